/*
 * Looks up SightFragment's views by id in the inflated layout and sends clicks on both top buttons
 * to onViewClicked, then undoes all of this in unbind. The bound fields are usable only between
 * construction and unbind, and unbind may run only once.
 */
package com.braravex.iot.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SightFragment_ViewBinding implements Unbinder {
    private SightFragment target;

    private View imgYesView;
    private View imgEditView;

    /**
     * Each findRequired call fails when the id is absent from source; the quoted text names the
     * field in that error.
     */
    public SightFragment_ViewBinding(final SightFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_Yes, "field 'imgYes' and method 'onViewClicked'");
        target.imgYes = Utils.castView(view, R.id.img_Yes, "field 'imgYes'", ImageView.class);
        // The view is kept so that unbind can remove its click listener.
        imgYesView = view;
        // The debouncing listener drops a tap that follows another too quickly, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        imgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtEditShow = Utils.findRequiredViewAsType(source, R.id.txtEditShow, "field 'txtEditShow'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }


    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw instead of clearing the bindings
        // again.
        SightFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgYes = null;
        target.imgEdit = null;
        target.recyclerView = null;
        target.txtEditShow = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from calling back into the fragment once it is
        // unbound.
        imgYesView.setOnClickListener(null);
        imgYesView = null;
        imgEditView.setOnClickListener(null);
        imgEditView = null;

    }
}
