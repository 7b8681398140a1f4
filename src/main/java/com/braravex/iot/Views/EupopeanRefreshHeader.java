/*
 * Pull-to-refresh header that swaps a single line of text according to the pull state. It inflates
 * a layout holding one TextView, and the refresh layout then drives it through the header
 * callbacks. In those callbacks, fraction measures the pull distance against the trigger height.
 * Below 1 the text prompts the user to pull, above 1 it prompts release, during refresh it shows a
 * waiting text, and reset restores the pull prompt.
 */
package com.braravex.iot.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braravex.iot.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class EupopeanRefreshHeader extends FrameLayout implements IHeaderView {

    /**
     * These strings are read while fields are initialized, which happens after the FrameLayout
     * super constructor has stored the context and before init runs.
     */
    private String pullDownStr = getResources().getString(R.string.pull_refresh);
    private String releaseRefreshStr = getResources().getString(R.string.release_refresh);
    private String refreshingStr = getResources().getString(R.string.wait) + "......";
    TextView refreshTextView;

    public EupopeanRefreshHeader(Context context) {
        this(context, null);
    }

    public EupopeanRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EupopeanRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        View view = View.inflate(getContext(), R.layout.refresh_header, null);
        refreshTextView = view.findViewById(R.id.tv);
        addView(view);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // At exactly 1 neither branch runs, so the previous text stays. For example, a fraction of
        // 0.6 shows the pull prompt and 1.2 shows the release prompt.
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
        if (fraction > 1f) {
            refreshTextView.setText(releaseRefreshStr);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(refreshingStr);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // There is no finish animation, so the end callback fires at once and the layout continues
        // without waiting.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshTextView.setText(pullDownStr);
    }

    @Override
    public View getView() {
        return this;
    }
}
