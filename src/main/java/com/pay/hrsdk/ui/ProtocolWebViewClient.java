package com.pay.hrsdk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 *   @WebViewClient: 在当前WebView中加载链接
 */
class ProtocolWebViewClient extends WebViewClient {
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded here, so true keeps the WebView from loading it a second time.
        view.loadUrl(url);
        return true;
    }

}
