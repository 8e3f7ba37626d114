package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.selsalor.jzgx.patients.common.R;

/**
 * The app's load-more footer: a spinner while a page loads, a "tap to retry" line when it failed
 * and a closing line (its text set through the Builder) when there is no more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    private final String loadEndText;

    private CustomLoadMoreView(String loadEndText) {
        this.loadEndText = loadEndText;
    }

    /**
     * The footer with the default closing line. The adapter is the list it is made for; the footer
     * itself is the same for every list.
     */
    public static CustomLoadMoreView getDefaultLoadMoreView(BaseQuickAdapter adapter, Context context) {
        // Every call builds a new footer with the default closing line.
        return getBuilder(adapter, context).build();
    }

    public static Builder getBuilder(BaseQuickAdapter adapter, Context context) {
        // Only the context is read, for the default closing line. The adapter is not read.
        return new Builder(context);
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // super.convert shows the loading, fail or end view for the current status. The end text
        // is then set again on every bind.
        super.convert(holder);
        holder.setText(R.id.tv_load_end, loadEndText);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the three ids returned below and tv_load_end.
        return R.layout.layout_custom_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    public static class Builder {
        private String loadEndText;

        private Builder(Context context) {
            // This default applies unless setLoadEndText replaces it.
            loadEndText = context.getString(R.string.brvah_load_end);
        }

        public Builder setLoadEndText(String loadEndText) {
            this.loadEndText = loadEndText;
            return this;
        }

        public CustomLoadMoreView build() {
            // Each build gives a new footer holding the current text. Later setLoadEndText calls
            // do not change footers already built.
            return new CustomLoadMoreView(loadEndText);
        }
    }
}
