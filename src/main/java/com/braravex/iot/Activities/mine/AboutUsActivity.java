/*
 * Shows the about page. The version text is the app name, a space and the version name from
 * CommonUtil, and the back area closes the activity.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.utils.CommonUtil;

/**
 * 关于我们：应用版本与隐私说明
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setStatus(R.id.title);
        ((TextView) findViewById(R.id.txtVersion)).setText(getString(R.string.app_name) + " " + CommonUtil.getVerName(this));
        findViewById(R.id.back_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
