package com.selsalor.jzgx.patients.common.utils;

import android.view.View;
import android.view.ViewStub;

import com.selsalor.jzgx.patients.common.R;

/**
 * Swaps between a content view and a loading/empty view inflated from a ViewStub, optionally
 * making that empty view clickable.
 */
public class ViewStubUtils {
    private View contentView;
    private View loadView;

    /**
     * The stub is inflated at once, and a ViewStub can be inflated only one time, so each stub
     * should back only one instance.
     */
    public ViewStubUtils(View contentView, ViewStub viewStub) {
        initViewStub(contentView, viewStub);
    }

    private void initViewStub(View contentView, ViewStub viewStub) {
        this.contentView = contentView;
        viewStub.setLayoutResource(R.layout.include_item_vs_load);
        this.loadView = viewStub.inflate();
    }

    /**
     * Checks only contentView before changing visibility.
     */
    public void showEmptyView() {
        if (contentView == null) return;
        contentView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * A false argument changes nothing; it does not bring the content back, for that call
     * showContentView.
     */
    public void showEmptyView(boolean isDataEmpty) {
        if (contentView == null || loadView == null) return;
        if (isDataEmpty) {
            contentView.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
        }
    }

    public void showContentView() {
        if (contentView == null || loadView == null) return;
        contentView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
    }

    /**
     * Routes taps on the inflated empty view through RxViewUtils.
     */
    public void setEmptyOnClickListener(RxViewUtils.OnClickListener listener) {
        if (loadView == null) return;
        RxViewUtils.setOnClickListener(loadView, listener);
    }
}
