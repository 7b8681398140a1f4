/*
 * Wires PurchaseServiceActivity's three clickable views. Each view is found under the source view,
 * cast into the activity field and given a debounced listener that calls onViewClicked. The views
 * are also kept here so unbind can remove the listeners. unbind clears the activity fields and may
 * be called only once; a second call throws IllegalStateException.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class PurchaseServiceActivity_ViewBinding implements Unbinder {
    private PurchaseServiceActivity target;

    private View leftForkClick;
    private View packYearClick;
    private View monthlySubscriptionClick;

    public PurchaseServiceActivity_ViewBinding(PurchaseServiceActivity target) {
        // With no explicit root given, lookups start at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseServiceActivity_ViewBinding(final PurchaseServiceActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails at once, and the message quotes the field and
        // method names.
        View view = Utils.findRequiredView(source, R.id.left_fork, "field 'leftFork' and method 'onViewClicked'");
        target.leftFork = Utils.castView(view, R.id.left_fork, "field 'leftFork'", ImageView.class);
        leftForkClick = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.pack_year, "field 'packYear' and method 'onViewClicked'");
        target.packYear = Utils.castView(view, R.id.pack_year, "field 'packYear'", TextView.class);
        packYearClick = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.monthly_subscription, "field 'monthlySubscription' and method 'onViewClicked'");
        target.monthlySubscription = Utils.castView(view, R.id.monthly_subscription, "field 'monthlySubscription'", TextView.class);
        monthlySubscriptionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseServiceActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftFork = null;
        target.packYear = null;
        target.monthlySubscription = null;

        // The listeners are cleared so the views stop referencing the activity through them.
        leftForkClick.setOnClickListener(null);
        leftForkClick = null;
        packYearClick.setOnClickListener(null);
        packYearClick = null;
        monthlySubscriptionClick.setOnClickListener(null);
        monthlySubscriptionClick = null;
    }
}
