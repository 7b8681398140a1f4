/*
 * A dialog that shows device warning entries in a vertical RecyclerView, through a
 * DeviceWarningAdapter over the list passed to the constructor. Tapping the more_message image
 * dismisses it. Views are bound in onCreate, unbound in onStop and bound again in onStart.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DeviceWarningAdapter;
import com.braravex.iot.beans.DeviceWarningInfoBean;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.List;

public class MoreWarningMessage extends Dialog {
    private Context context;
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.more_message)
    ImageView moreMessage;
    @BindView(R.id.warning_list)
    RecyclerView warningList;
    private DeviceWarningAdapter deviceWarningAdapter;

    /**
     * Handed straight to the adapter in onCreate. This class does not copy it.
     */
    List<DeviceWarningInfoBean> deviceWarningInfoBeanList;

    public MoreWarningMessage(Context context, int themeResId, List<DeviceWarningInfoBean> warningInfoBeanList) {
        super(context, themeResId);
        this.context = context;
        this.deviceWarningInfoBeanList = warningInfoBeanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then set as the whole content view, so the dialog's window
        // decides its size.
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_more_warning_info, null, false);
        setContentView(view);
        unbinder = ButterKnife.bind(this);

        // The adapter, layout manager and divider are set up only once per instance. If onCreate
        // runs again, only the data is replaced, so decorations do not stack.
        if (null == deviceWarningAdapter) {
            deviceWarningAdapter = new DeviceWarningAdapter(R.layout.adapter_warning_info, deviceWarningInfoBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            deviceWarningAdapter.setContext(context);
            warningList.setLayoutManager(layoutManager);
            warningList.addItemDecoration(new RxRecyclerViewDivider(

                    0, 0, 3, 0));
            warningList.setAdapter(deviceWarningAdapter);
        } else {
            deviceWarningAdapter.setNewData(deviceWarningInfoBeanList);
        }

    }

    @OnClick({R.id.more_message})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds again only when onStop has cleared the views. On the first show, onCreate has
        // already bound them.
        if (null == unbinder) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinds without a null check, so it relies on onCreate or onStart having bound. Afterwards
        // the bound views are null until onStart binds them again.
        unbinder.unbind();
        unbinder = null;
    }
}
