/*
 * Purchase-service screen with three clickable views bound through ButterKnife; tapping the close
 * icon finishes the activity. The Unbinder from bind is kept so onDestroy can release the
 * bindings.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;

public class PurchaseServiceActivity extends BaseActivity {
    @BindView(R.id.left_fork)
    ImageView leftFork;
    @BindView(R.id.monthly_subscription)
    TextView monthlySubscription;
    @BindView(R.id.pack_year)
    TextView packYear;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_service);
        // The Unbinder is stored so that onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.left_fork, R.id.pack_year, R.id.monthly_subscription})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_fork:
                finish();
                break;
            case R.id.pack_year:
                break;
            case R.id.monthly_subscription:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if binding never happened.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
