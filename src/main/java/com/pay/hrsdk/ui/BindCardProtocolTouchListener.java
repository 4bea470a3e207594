/*
 * Opens ProtocolActivity on every touch event the view receives, not only a tap. Returning false
 * leaves the event for the view's other handling.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * @onTouch: 查看绑卡协议
 */
class BindCardProtocolTouchListener implements View.OnTouchListener {
    final PayByBindCardActivity activity;

    BindCardProtocolTouchListener(PayByBindCardActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {        // 切换到协议界面
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
        return false;
    }
}
