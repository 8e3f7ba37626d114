/*
 * Shows a fixed remote page in a WebView inside a lazily loaded fragment. initView finds the views
 * and shows the progress bar, and loadData later configures and loads the page, so loadData
 * depends on the fields that initView assigns. Page progress drives the bar until the load
 * completes. The page itself never follows a link: each link the page navigates to opens in
 * BaseWebViewActivity under the news tab title.
 */
package com.selsalor.jzgx.patients.moudle_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;

public class NewsFragment extends LazyLoadFragment{

    private ProgressBar emptyProgress;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        webView = (WebView) findViewById(R.id.webview);
        emptyProgress = (ProgressBar) findViewById(R.id.emptyProgress);
        // The bar is visible from the start, and only the progress callback in loadData hides it.
        emptyProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch the page from the network rather than from its
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView webview, int progress) {
                emptyProgress.setProgress(progress);
                // Progress runs from 0 to 100, so the bar is hidden once the page reports that it
                // has fully loaded.
                if (progress >= 100){
                    emptyProgress.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getContext(),BaseWebViewActivity.class);
                intent.putExtra("title", getString(R.string.tab_news));
                intent.putExtra("web_url", url);
                getContext().startActivity(intent);
                return true;
            }
        });
        webView.loadUrl("https://cdn.health-portal.example/twListnew/index.html");
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void updateStatusBar() {
        super.updateStatusBar();
        if (getActivity() != null)
            StatuBarUtils.barFragment(this, R.color.COLOR_WHITE_FFFFFF);
    }
}
