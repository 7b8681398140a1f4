/*
 * Shows a popup that lists three sensitivity levels vertically and reports the chosen level
 * through a callback. onCreateContentView inflates the layout, wires the cancel button to dismiss,
 * and calls bindData, which builds the label list and the adapter only once. A tap on a row maps
 * its position to one of three Constant values and passes that value to the callback set by
 * setCallBack. The popup stays open after a pick, and only the cancel button closes it.
 */
package com.braravex.iot.Views.popwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Interfaces.SensitivitySetCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.SensitivitySetAdapter;
import com.braravex.iot.utils.Constant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SensitivitySetPop extends BasePopupWindow implements View.OnClickListener{

    private Context context;
    private RecyclerView recyclerView;
    private SensitivitySetAdapter sensitivitySetAdapter;
    private List<String> levelList;
    private TextView cancel;
    private LayoutInflater layoutInflater;
    /**
     * Optional listener: while it is null, taps on rows send nothing anywhere.
     */
    private SensitivitySetCallBack sensitivitySetCallBack;

    public SensitivitySetPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        layoutInflater = LayoutInflater.from(getContext());
        // context must be set before bindData runs, because bindData reads string resources
        // through it.
        context = getContext();
        View view = createPopupById(R.layout.sensitivity_set_pop_layout);
        recyclerView = view.findViewById(R.id.sensitivity_level);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        bindData();
        return view;
    }

    public void setCallBack(SensitivitySetCallBack sensitivitySetCallBack){
        this.sensitivitySetCallBack = sensitivitySetCallBack;
    }
    /**
     * The null checks make this idempotent: a second call neither rebuilds the labels nor adds
     * another divider decoration to the list.
     */
    private void bindData() {
        if(levelList == null){
            levelList = new ArrayList<>();
            // Insertion order matters, because the click handler switches on the row position: low
            // is 0, middle is 1 and high is 2.
            levelList.add(context.getResources().getString(R.string.low));
            levelList.add(context.getResources().getString(R.string.middle_level));
            levelList.add(context.getResources().getString(R.string.high));
        }
        if(sensitivitySetAdapter == null){
            sensitivitySetAdapter = new SensitivitySetAdapter(R.layout.adapter_sensitivity_layout, levelList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(sensitivitySetAdapter);
            recyclerView.addItemDecoration(new RxRecyclerViewDivider(0, 0, 0, 15));
            sensitivitySetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Reports the level but leaves the popup open. Positions outside 0 to 2 match no
                // case and send nothing.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // low / middle / high map to sensitivity values 40 / 20 / 10
                    switch (position){
                        case 0:
                            if(sensitivitySetCallBack != null)
                                sensitivitySetCallBack.SensitivitySet(Constant.sensitivityLow);
                            break;
                        case 1:
                            if(sensitivitySetCallBack != null)
                                sensitivitySetCallBack.SensitivitySet(Constant.sensitivityMiddle);
                            break;
                        case 2:
                            if(sensitivitySetCallBack != null)
                                sensitivitySetCallBack.SensitivitySet(Constant.sensitivityHigh);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so a click here closes the
        // popup without calling the callback.
        dismiss();
    }
}
