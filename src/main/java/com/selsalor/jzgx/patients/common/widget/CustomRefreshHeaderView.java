package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.selsalor.jzgx.patients.common.R;

/**
 * The app's pull-to-refresh header: a line that follows the pull (pull, release, refreshing,
 * done) with a spinner while refreshing.
 */
public class CustomRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    private final ImageView ivBackground;
    private final ProgressBar pbRefresh;
    private final TextView tvRefresh;
    private final String[] texts;

    public CustomRefreshHeaderView(Context context) {
        this(context, new String[]{"下拉刷新", "释放立即刷新", "正在刷新…", "刷新完成", "刷新失败"});
    }

    /**
     * @param texts the lines for pulling, released enough, refreshing, done and failed
     */
    protected CustomRefreshHeaderView(Context context, String[] texts) {
        // There is no AttributeSet, so the header is built in code only.
        super(context, null, 0);
        this.texts = texts;
        // The layout is inflated into this view itself, so the layout's root becomes its child.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_refresh_header, this);
        ivBackground = findViewById(R.id.iv_refresh_bg);
        pbRefresh = findViewById(R.id.pb_refresh);
        tvRefresh = findViewById(R.id.tv_refresh_text);
        // texts needs at least five entries, since indices 0 to 4 are read.
        tvRefresh.setText(texts[0]);
    }

    /**
     * Shows the header's background picture (for screens whose top is coloured) and turns the
     * line white to read on it.
     */
    public CustomRefreshHeaderView setImageBackgroundVisiablity(boolean visible) {
        ivBackground.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The line is white over the picture and gray without it.
        tvRefresh.setTextColor(visible ? Color.WHITE : getResources().getColor(R.color.COLOR_GRAY_999999));
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh also hide the spinner, which resets the header after a
            // finished refresh.
            case None:
            case PullDownToRefresh:
                pbRefresh.setVisibility(View.GONE);
                tvRefresh.setText(texts[0]);
                break;
            // ReleaseToRefresh changes only the line. Any other state, such as a finish, keeps
            // what onFinish showed.
            case ReleaseToRefresh:
                tvRefresh.setText(texts[1]);
                break;
            // RefreshReleased shows the spinner as soon as the finger lifts, before Refreshing
            // begins.
            case RefreshReleased:
            case Refreshing:
                pbRefresh.setVisibility(View.VISIBLE);
                tvRefresh.setText(texts[2]);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        pbRefresh.setVisibility(View.GONE);
        // The returned 500 is in milliseconds.
        tvRefresh.setText(success ? texts[3] : texts[4]);
        // Keeps the closing line in view for a moment before the header goes back.
        return 500;
    }
}
