/*
 * Shows a web page in a WebView under a title bar and, once the page finishes loading, may call
 * one JavaScript function in that page, chosen by an integer carried in the launching intent.
 * goThisGG packs the title, url and state into extras, and initView reads them back. initView then
 * wires a progress bar and a background cover view to the page-load callbacks, configures the
 * WebView settings, and finally loads the url. onDestroy tears the WebView down.
 */
package com.daldavia.secondary.ui.constant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseTitleActivity;

public class NewHouseWebActivity extends BaseTitleActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private View viewBg;

    /**
     * Launches this screen. A null or empty title is replaced with "详情" before it is stored, so
     * initView's "协议" fallback only applies when the activity is started by some other intent. The
     * state selects the script hook run after each load; values not listed in the switch run none.
     */
    public static void goThisGG(Context context, String gTitle, String url, int state) {
        Intent intent = new Intent(context, NewHouseWebActivity.class);
        intent.putExtra("title", TextUtils.isEmpty(gTitle) ? "详情" : gTitle);
        intent.putExtra("url", url);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_house_web;
    }

    @Override
    public void onNoNetworkViewClick() {
    }

    @Override
    public void onNoDataViewClick() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // Defaults to 0 when the extra is absent, which lands in the default branch, so no
        // JavaScript is invoked.
        final int state = getIntent().getIntExtra("state", 0);
        setTitleText(TextUtils.isEmpty(title) ? "协议" : title);
        webView = findViewById(R.id.wb);
        viewBg = findViewById(R.id.wb_bg);
        webView.setWebViewClient(new WebViewClient() {
            //重写url跳转的方法
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在该方法中调用loadUrl方法加载新的url地址
                view.loadUrl(url);
                return false;
            }
        });

        progressBar = findViewById(R.id.progressBar1);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null checks let these callbacks run harmlessly if the bar were missing from
                // the layout.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                //重要，网页加载完成要触发初始化按钮加载页面
                viewBg.setVisibility(View.GONE);
                // Runs after every finished page load, including navigations inside the page, so
                // the chosen function is called each time; for example, state 12 calls touchB()
                // and state 8 calls touchE().
                switch (state){
                    case 25:
                        webView.loadUrl("javascript:touchA()");
                        break;
                    case 12:
                        webView.loadUrl("javascript:touchB()");
                        break;
                    case 14:
                        webView.loadUrl("javascript:touchC()");
                        break;
                    case 15:
                        webView.loadUrl("javascript:touchD()");
                        break;
                    case 8:
                        webView.loadUrl("javascript:touchE()");
                        break;
                    case 21:
                        webView.loadUrl("javascript:touchF()");
                        break;
                    case 23:
                        webView.loadUrl("javascript:touchG()");
                        break;
                    case 13:
                        webView.loadUrl("javascript:touchH()");
                        break;
                    default:
                        break;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and feeds the bar, while the WebViewClient
                // callbacks above show and hide it.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the javascript: calls made in onPageFinished; wide viewport
        // with overview mode fits the page to the screen width, and LOAD_NO_CACHE fetches the page
        // from the network every time.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁前先把所有内容置空
        try {
            // Views are removed before destroy, and the field is nulled so a repeated call skips
            // the teardown.
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
