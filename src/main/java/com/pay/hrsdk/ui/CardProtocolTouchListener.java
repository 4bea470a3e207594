/*
 * Opens ProtocolActivity from the card payment screen on each touch event the view receives. It
 * returns false, so the view still handles the event itself.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * @onTouch: 查看银行卡支付协议
 */
class CardProtocolTouchListener implements View.OnTouchListener {
    final PayByCardActivity activity;

    CardProtocolTouchListener(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {        // 跳转到协议界面
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
        return false;
    }
}
