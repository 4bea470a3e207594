/*
 * Logs each loading progress value the WebView reports, from 0 to 100, under the tag aaa; the held
 * activity is not used.
 */
package com.pay.hrsdk.ui;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @WebChromeClient: 输出加载进度
 */
class ProtocolWebChromeClient extends WebChromeClient {
    final ProtocolActivity activity;

    ProtocolWebChromeClient(ProtocolActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 显示进度
        Log.i("aaa", "*****" + newProgress);
    }
}
