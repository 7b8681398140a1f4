/*
 * Walks the user through a fixed series of animated instruction images, one step per Next tap.
 * Setup waits for the first window focus because it sizes the image from its measured width. After
 * the last step, the next tap returns RESULT_OK to the caller with the product id from the
 * launching intent. While open, the screen also listens on the shared bus and shows a toast when a
 * device-added event arrives.
 */
package com.braravex.iot.Activities.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StepInstructionActivity extends BaseActivity {

    /**
     * Stays null until init runs; onWindowFocusChanged uses that null as its "not yet set up"
     * test.
     */
    private int[] StepPicArray;
    /**
     * Zero-based step position; it is shown to the user as STEP n+1.
     */
    private int stepIndex = 0;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.step_icon)
    ImageView stepIcon;
    @BindView(R.id.step_info)
    TextView stepInfo;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.step_title)
    TextView stepTitle;
    @BindView(R.id.next_button)
    TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_instruction_lyout);
        ButterKnife.bind(this);
        holeBase.setBackgroundColor(ContextCompat.getColor(this,R.color.color_F0F0F0));
        rightText.setText("");
        // The bus subscription starts in onCreate, before init, so events can arrive while the
        // steps are not yet shown.
        registRxBus();
        setStatus(R.id.title);
    }
    /**
     * Read from the launching intent in init and handed back under the "productId" extra when the
     * last step is passed.
     */
    private String productId;
    private void init() {
        // The cast requires stepIcon's parent to be a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) stepIcon.getLayoutParams();
        LogUtil.getInstance().e("width","width:"+stepIcon.getMeasuredWidth());
        // Height is half the measured width plus 50 pixels; for example, a width of 600 gives a
        // height of 350.
        linearLayoutParams.height = stepIcon.getMeasuredWidth() / 2+50;
        stepIcon.setLayoutParams(linearLayoutParams);
        productId = getIntent().getStringExtra(IntentUtil.getInStance().Param);
        stepTitle.setText(productId);
        // The array length sets the number of steps, five here, and its order is the order in
        // which they are shown.
        StepPicArray = new int[]{R.drawable.lock_p_one_add_notice, R.drawable.sensor_one_notice_icon,
                R.drawable.lock_f_one_add_notice, R.drawable.repeater_add_notice_icon, R.drawable.wait_device_add_smoke};
        dealNextStep(true);
    }

    private void dealNextStep(boolean fromFtart) {
        // With five images, Next moves the index 0→1→2→3→4. The next tap makes it 5, which fails
        // the bounds test and ends the screen.
        stepIndex = fromFtart ? 0 : stepIndex + 1;
        if (stepIndex < StepPicArray.length) {
            LoadImageUtil.getInstance().showGifImage(mActivity, StepPicArray[stepIndex], stepIcon);
            stepInfo.setText("STEP" + (stepIndex + 1));
            // On the final step, the button label changes to signal that the next tap completes
            // the sequence.
            if (stepIndex == StepPicArray.length - 1)
                nextButton.setText(getResources().getString(R.string.smoke_check_success));
        } else {
            // The launching intent is reused as the result data, so the caller gets its own extras
            // back plus productId.
            Intent intent = getIntent();
            intent.putExtra("productId",productId);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, so the null check makes init run once, after layout,
        // when the measured width is no longer 0.
        if (hasFocus && StepPicArray == null)
            init();
    }

    @OnClick(R.id.back_area)
    public void onViewClicked() {
        // Finishing without setResult leaves Android's default RESULT_CANCELED for the caller.
        finish();
    }

    @OnClick(R.id.next_button)
    public void onNextClicked() {
        dealNextStep(false);
    }

    @Override
    public void registRxBus() {
        // Events are observed on the main thread because the handlers show toasts and read
        // resources.
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        if (msgEvent.getRequest() == 107) {
                            String serialNumber = msgEvent.getMsg();
                            List<DeviceFromServerBaseBean.DevlistBean> noGateWayList = UserAccountUtil.getInstance().getDevlistBeansNoGateWay();
                            // Walks the non-gateway devices until the reported serial number is found
                            for (DeviceFromServerBaseBean.DevlistBean devlistBean : noGateWayList) {
                                if (TextUtils.equals(devlistBean.getSn(), serialNumber)) {
                                    break;
                                }
                            }

                        } else if (msgEvent.getRequest() == RxBusEventId.AddDeviceSuccess) {
                            // A success event only shows a toast; it neither advances the steps
                            // nor finishes the screen.
                            ToastUtils.show(mActivity, getResources().getString(R.string.device_added));
                        }
                    }
                }));
    }


}
