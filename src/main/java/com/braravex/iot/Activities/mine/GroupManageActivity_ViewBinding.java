/*
 * Binds GroupManageActivity's imgEdit, imgYes and recyclerView fields. Clicks on those two images
 * and on the back area go to onViewClicked; the back area gets a listener but no field. With only
 * the activity given, the decor view is the source. Required lookups throw on a missing id or
 * wrong type, and unbind clears fields and listeners once, throwing if called again.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
    private GroupManageActivity target;

    private View imgEditView;
    private View imgYesView;
    /**
     * Kept only so unbind can remove the back area's listener, since the activity has no field for
     * that view.
     */
    private View backAreaView;

    public GroupManageActivity_ViewBinding(GroupManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        imgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_Yes, "field 'imgYes' and method 'onViewClicked'");
        target.imgYes = Utils.castView(view, R.id.img_Yes, "field 'imgYes'", ImageView.class);
        imgYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description names only the method, because the back area is not stored in a field.
        view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
        backAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupManageActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgEdit = null;
        target.imgYes = null;
        target.recyclerView = null;

        // Listeners are cleared after the fields, so the views no longer reach the activity.
        imgEditView.setOnClickListener(null);
        imgEditView = null;
        imgYesView.setOnClickListener(null);
        imgYesView = null;
        backAreaView.setOnClickListener(null);
        backAreaView = null;
    }
}
