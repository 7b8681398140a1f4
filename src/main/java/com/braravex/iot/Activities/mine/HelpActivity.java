/*
 * Shows a fixed help screen as a vertical scrolling list of 23 drawable images, under a title bar
 * whose left text is set to the "me" page string. onCreate inflates the layout, binds the views
 * through ButterKnife, and then initAdapter builds the list and attaches it to the RecyclerView.
 * The title-bar back area and the system back key leave through the same path. Each first opens
 * MainActivity when the shared UsedConstants.isNeedBackToMain flag is set, and then finishes this
 * screen.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.mine.adapter.HelpImageAdapter;
import com.braravex.iot.R;
import com.braravex.iot.beans.me.HelpInfoBean;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    /**
     * Scroll list that shows one adapter item per entry of helpInfoBeanList; initAdapter gives it
     * its layout manager and adapter.
     */
    @BindView(R.id.help_imgs)
    RecyclerView helpImgs;

    /**
     * Built lazily by initAdapter, and entry order is display order: help_img_1 appears at the top
     * and help_img_23 at the bottom.
     */
    private List<HelpInfoBean> helpInfoBeanList;
    /**
     * Created once and kept, so the RecyclerView is given its layout manager and adapter only on
     * the first initAdapter call.
     */
    private HelpImageAdapter helpImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up each
        // annotated view in the window's decor view and throws on any it cannot find.
        setContentView(R.layout.activity_me_help);
        ButterKnife.bind(this);
        // Valid only after bind; before it, leftText is still null.
        leftText.setText(R.string.me_page);
        setStatus(R.id.title);
        // Runs last because it needs helpImgs, which bind has just filled in.
        initAdapter();
    }

    /*初始化数据*/
    private void initAdapter() {
        // The null check makes the list build only once, so a repeat call keeps the 23 existing
        // entries instead of appending duplicates.
        if (helpInfoBeanList == null) {
            helpInfoBeanList = new ArrayList<>();
            // Each bean carries only a drawable resource id, set through setIamgePath, which the
            // adapter item shows as an image.
            HelpInfoBean helpInfoBean = new HelpInfoBean();
            helpInfoBean.setIamgePath(R.drawable.help_img_1);
            HelpInfoBean helpInfoBean1 = new HelpInfoBean();
            helpInfoBean1.setIamgePath(R.drawable.help_img_2);
            HelpInfoBean helpInfoBean2 = new HelpInfoBean();
            helpInfoBean2.setIamgePath(R.drawable.help_img_3);
            HelpInfoBean helpInfoBean3 = new HelpInfoBean();
            helpInfoBean3.setIamgePath(R.drawable.help_img_4);
            HelpInfoBean helpInfoBean4 = new HelpInfoBean();
            helpInfoBean4.setIamgePath(R.drawable.help_img_5);
            HelpInfoBean helpInfoBean5 = new HelpInfoBean();
            helpInfoBean5.setIamgePath(R.drawable.help_img_6);
            HelpInfoBean helpInfoBean6 = new HelpInfoBean();
            helpInfoBean6.setIamgePath(R.drawable.help_img_7);
            HelpInfoBean helpInfoBean7 = new HelpInfoBean();
            helpInfoBean7.setIamgePath(R.drawable.help_img_8);
            HelpInfoBean helpInfoBean8 = new HelpInfoBean();
            helpInfoBean8.setIamgePath(R.drawable.help_img_9);
            HelpInfoBean helpInfoBean9 = new HelpInfoBean();
            helpInfoBean9.setIamgePath(R.drawable.help_img_10);
            HelpInfoBean helpInfoBean10 = new HelpInfoBean();
            helpInfoBean10.setIamgePath(R.drawable.help_img_11);
            HelpInfoBean helpInfoBean11 = new HelpInfoBean();
            helpInfoBean11.setIamgePath(R.drawable.help_img_12);
            HelpInfoBean helpInfoBean12 = new HelpInfoBean();
            helpInfoBean12.setIamgePath(R.drawable.help_img_13);
            HelpInfoBean helpInfoBean13 = new HelpInfoBean();
            helpInfoBean13.setIamgePath(R.drawable.help_img_14);
            HelpInfoBean helpInfoBean14 = new HelpInfoBean();
            helpInfoBean14.setIamgePath(R.drawable.help_img_15);
            HelpInfoBean helpInfoBean15 = new HelpInfoBean();
            helpInfoBean15.setIamgePath(R.drawable.help_img_16);
            HelpInfoBean helpInfoBean16 = new HelpInfoBean();
            helpInfoBean16.setIamgePath(R.drawable.help_img_17);
            HelpInfoBean helpInfoBean17 = new HelpInfoBean();
            helpInfoBean17.setIamgePath(R.drawable.help_img_18);
            HelpInfoBean helpInfoBean18 = new HelpInfoBean();
            helpInfoBean18.setIamgePath(R.drawable.help_img_19);
            HelpInfoBean helpInfoBean19 = new HelpInfoBean();
            helpInfoBean19.setIamgePath(R.drawable.help_img_20);
            HelpInfoBean helpInfoBean20 = new HelpInfoBean();
            helpInfoBean20.setIamgePath(R.drawable.help_img_21);
            HelpInfoBean helpInfoBean21 = new HelpInfoBean();
            helpInfoBean21.setIamgePath(R.drawable.help_img_22);
            HelpInfoBean helpInfoBean22 = new HelpInfoBean();
            helpInfoBean22.setIamgePath(R.drawable.help_img_23);
            // Entries are added in numeric order, so list index i holds help_img_(i+1): index 0 is
            // help_img_1 and index 22 is help_img_23.
            helpInfoBeanList.add(helpInfoBean);
            helpInfoBeanList.add(helpInfoBean1);
            helpInfoBeanList.add(helpInfoBean2);
            helpInfoBeanList.add(helpInfoBean3);
            helpInfoBeanList.add(helpInfoBean4);
            helpInfoBeanList.add(helpInfoBean5);
            helpInfoBeanList.add(helpInfoBean6);
            helpInfoBeanList.add(helpInfoBean7);
            helpInfoBeanList.add(helpInfoBean8);
            helpInfoBeanList.add(helpInfoBean9);
            helpInfoBeanList.add(helpInfoBean10);
            helpInfoBeanList.add(helpInfoBean11);
            helpInfoBeanList.add(helpInfoBean12);
            helpInfoBeanList.add(helpInfoBean13);
            helpInfoBeanList.add(helpInfoBean14);
            helpInfoBeanList.add(helpInfoBean15);
            helpInfoBeanList.add(helpInfoBean16);
            helpInfoBeanList.add(helpInfoBean17);
            helpInfoBeanList.add(helpInfoBean18);
            helpInfoBeanList.add(helpInfoBean19);
            helpInfoBeanList.add(helpInfoBean20);
            helpInfoBeanList.add(helpInfoBean21);
            helpInfoBeanList.add(helpInfoBean22);
        }
        // Same guard for the adapter, so a second call neither replaces the adapter nor installs a
        // new layout manager.
        if (helpImageAdapter == null) {
            // The adapter gets the row layout for each image item together with the list built
            // above.
            helpImageAdapter = new HelpImageAdapter(R.layout.adapter_help_image_item, helpInfoBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);/*垂直*/
            helpImgs.setLayoutManager(linearLayoutManager);
            helpImgs.setAdapter(helpImageAdapter);
        }
    }

    /**
     * When the flag is set, opening MainActivity before finish lands the user on the main screen
     * rather than on whatever activity lies beneath this one. With the flag clear, finish simply
     * returns to the previous screen.
     */
    @OnClick(R.id.back_area)
    public void onViewClicked() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(this, MainActivity.class);
        }
        finish();
    }
}
