package com.elsario.ui.tab5;

import android.webkit.WebView;

import com.elsario.R;
import com.elsario.ui.BaseActivity;

/**
 * 关于我们: shows the page shipped in assets. Subclasses call initWebView after setContentView.
 */
public class AboutUsWebViewActivity extends BaseActivity {

    public void initWebView() {
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/aboutus.html");
    }
}
