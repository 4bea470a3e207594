/*
 * Shows a loading layout while it asks for the configured user's info, then reports the outcome to
 * LoadingHandler as a message. onCreate sets the layout and calls loadUserInfo, which fills a
 * UserInfoRequest from PayConfig and sends it with this activity as callback. onResponse keeps the
 * response and posts message 10000 after a one-second delay, or 10001 at once.
 */
package com.pay.hrsdk.ui;

import android.os.Bundle;
import android.os.Handler;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.request.BaseMessage;
import com.pay.hrsdk.request.ResponseCallback;
import com.pay.hrsdk.request.UserInfoRequest;
import com.pay.hrsdk.utils.ResourceUtil;

public class LoadingActivity extends BaseActivity implements ResponseCallback {
    UserInfoRequest queryRequest;
    private Handler handler = new LoadingHandler(this);

    private void loadUserInfo() {
        queryRequest = new UserInfoRequest(this);
        queryRequest.merchantId = PayConfig.getMerchantId();
        queryRequest.userId = PayConfig.getUserId();
        queryRequest.send();
    }

    /**
     * Package-visible; onResponse sets it before it posts any message.
     */
    BaseMessage response;

    @Override
    public boolean onResponse(BaseMessage response) {
        this.response = response;
        // An error code of "00000000" with any business code other than "QueryUserInfo.mob?" posts
        // no message at all, while every other error code posts 10001.
        if ("00000000".equals(response.getErrorCode())) {
            if ("QueryUserInfo.mob?".equals(response.getBussCode())) {
                // 停留1秒后再跳转
                handler.sendEmptyMessageDelayed(10000, 1000);
            }
        } else {
            handler.sendEmptyMessage(10001);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceUtil.getResourceId(
                getApplicationContext(), "layout",
                "hrpay_activity_loading"));

        loadUserInfo();
    }
}
