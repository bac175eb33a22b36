/*
 * Shows a web page on a titled screen. The URL comes either straight from the caller or from the
 * server's answer for an agreement type. goThis and goThisGG build the launching Intent. initView
 * reads its extras, configures the WebView, and then either loads the URL at once or calls
 * getHtmlUrl, whose response sets the title and loads the page. The WebView callbacks share the
 * progress bar, and onDestroy tears the WebView down.
 */
package com.daldavia.secondary.ui.constant;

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

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseTitleActivity;
import com.daldavia.secondary.bean.res.UrlRes;

import java.util.HashMap;
import java.util.Map;

public class AgreementActivity extends BaseTitleActivity {
    private ProgressBar progressBar;
    private WebView webView;

    /**
     * Opens the screen by agreement type only; with no "url" extra, initView falls through to
     * getHtmlUrl(type) to look the page up on the server.
     */
    public static void goThis(Context context, String title, String type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 首页公告查看
     *
     * @param context
     * @param title
     * @param url
     */
    public static void goThisGG(Context context,  String title, String url) {
        // Opens an announcement by direct URL. A null or empty title becomes "详情" here, so the
        // "协议" default in initView never applies on this path.
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", TextUtils.isEmpty(title) ? "详情" : title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String type = getIntent().getStringExtra("type");

        setTitleText(TextUtils.isEmpty(title) ? "协议" : title);

        webView = (WebView) findViewById(R.id.wb);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        progressBar = findViewById(R.id.progressBar1);
        // Shows the progress bar when a page starts loading and hides it when the page finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
        // Moves the progress bar with the load percentage reported by the WebView, from 0 to 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version check;
        // compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A caller-supplied URL wins. Only when it is null or empty is the server asked for the
        // page, using the "type" extra.
        if (TextUtils.isEmpty(url)) {
            getHtmlUrl(type);
        } else {
            webView.loadUrl(url);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }


    @Override
    public void onNoDataViewClick() {

    }

    @Override
    public void onNoNetworkViewClick() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews and destroy release the WebView's resources, and nulling the field makes
        // the null check skip it afterward. The catch keeps a teardown failure from escaping
        // onDestroy.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取协议网页地址
     */
    private void getHtmlUrl(String type) {
        // Without a connection the no-network view is shown and no request is made.
        // onNoNetworkViewClick is empty, so tapping that view does not retry.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HTTPUtils.getInstance().get(this, MyUrl.RULE_DETAILS, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int state, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // State 1 means msg holds the JSON body, which is parsed into UrlRes; its query
                // supplies both the page title and the URL to load. Any other state shows msg as a
                // toast.
                if (state == 1) {
                    UrlRes urlRes = HTTPUtils.getGson().fromJson(msg, UrlRes.class);
                    setTitleText(urlRes.getQuery().getPageTitle());
                    webView.loadUrl(urlRes.getQuery().getUrl());
                } else {
                    showToast(msg);

                }
            }

            @Override
            public void onError(int error, String msg) {
                // A failed request only closes the loading dialog and toasts the message, so the
                // WebView stays empty.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);

            }
        });
    }

}
