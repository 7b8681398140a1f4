/*
 * A dialog showing a title, a vertical list of strings and a cancel button. Tapping a row hands
 * that row's string to the NormalListDialogCallBack, and cancel dismisses the dialog and then
 * reports dialogCancel. The views are bound and the adapter is built in onCreate, which Dialog
 * runs on the first show(). setDialogTitle and setData therefore need that to have happened, or
 * they reach null fields.
 */
package com.braravex.iot.Views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.NormalListDialogCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DialogNormalListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DialogNormalList extends Dialog {

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    RecyclerView dialogContent;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * The list the adapter displays. The click handler indexes into it by position, so it must
     * stay the same list the adapter holds.
     */
    private List<String> itemList;
    private DialogNormalListAdapter dialogNormalListAdapter;
    private NormalListDialogCallBack normalListDialogCallBack;
    private Context context;

    public DialogNormalList(Context context, int themeResId, List<String> itemList) {
        super(context, themeResId);
        this.context = context;
        this.itemList = itemList;


    }

    public DialogNormalList(Context context, List<String> itemList) {
        super(context);
        this.context = context;
        this.itemList = itemList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_dialog_normal_list);
        ButterKnife.bind(this);
        // This has to come after ButterKnife.bind, because initAdapter uses the bound
        // RecyclerView.
        initAdapter();
    }

    private void initAdapter() {

        // The adapter is built once from the list given at construction and is reused if onCreate
        // runs again.
        if (dialogNormalListAdapter == null) {
            dialogNormalListAdapter = new DialogNormalListAdapter(R.layout.adapter_dialog_normal_list_item, itemList);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogContent.setLayoutManager(layoutManager);
        dialogContent.setAdapter(dialogNormalListAdapter);
        dialogNormalListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (normalListDialogCallBack != null) {
                    // The string is read from itemList, not from the adapter. For example, a tap
                    // on position 2 reports itemList.get(2).
                    normalListDialogCallBack.itemSeleted(itemList.get(position));
                }

            }
        });
    }

    public void setSelectListener(NormalListDialogCallBack listener) {
        normalListDialogCallBack = listener;
    }

    public void setData(List<String> data) {
        // The field and the adapter data are replaced together, so click positions still index the
        // list being shown.
        this.itemList = data;
        dialogNormalListAdapter.setNewData(data);
        dialogNormalListAdapter.notifyDataSetChanged();
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        // The dialog is dismissed before the listener is told, so the listener runs with the
        // dialog already gone.
        dismiss();
        if (normalListDialogCallBack != null) {
            normalListDialogCallBack.dialogCancel();
        }

    }
}
