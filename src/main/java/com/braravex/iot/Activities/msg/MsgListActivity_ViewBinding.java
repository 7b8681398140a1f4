/*
 * Wires MsgListActivity's views and clicks for ButterKnife: the constructor fills the activity's
 * view fields from a source view and sets the click listeners, and unbind undoes both. Five views
 * forward their clicks to onViewClicked through ButterKnife's debouncing listener, which filters
 * rapid repeat clicks. Each of these views is kept in a field so that unbind can remove its
 * listener. Construction must come before any use of the bound fields, and unbind may run only
 * once.
 */
package com.braravex.iot.Activities.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MsgListActivity_ViewBinding implements Unbinder {
    private MsgListActivity target;

    private View rightIconView;
    private View txtSelectView;
    private View txtDeleteView;
    private View backAreaView;
    private View rightSendMsgView;

    /**
     * Uses the window's decor view as the lookup root, so each id must be somewhere in the
     * activity's content.
     */
    public MsgListActivity_ViewBinding(MsgListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails at once, with the quoted field or method description, when source
     * lacks the id.
     */
    public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
        this.target = target;

        View view;
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        // right_icon is both a field and a click target, so it is found as a plain View, cast for
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtNameDevice = Utils.findRequiredViewAsType(source, R.id.txtNameDevice, "field 'txtNameDevice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txtSelect, "field 'txtSelect' and method 'onViewClicked'");
        target.txtSelect = Utils.castView(view, R.id.txtSelect, "field 'txtSelect'", TextView.class);
        txtSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_area, txtDelete and right_sendMsg have no field in the activity; only the kept view
        // reference and its listener exist.
        view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
        backAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtDelete, "method 'onViewClicked'");
        txtDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_sendMsg, "method 'onViewClicked'");
        rightSendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound view field of the activity reads null.
        target.leftText = null;
        target.rightIcon = null;
        target.txtNameDevice = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.llEdit = null;
        target.txtSelect = null;

        // Detaches each click listener so the views stop calling back into the activity.
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        txtSelectView.setOnClickListener(null);
        txtSelectView = null;
        backAreaView.setOnClickListener(null);
        backAreaView = null;
        txtDeleteView.setOnClickListener(null);
        txtDeleteView = null;
        rightSendMsgView.setOnClickListener(null);
        rightSendMsgView = null;
    }
}
