/*
 * Cancel button handler for the card payment dialog. Its click does nothing itself, and the held
 * activity is never used.
 */
package com.pay.hrsdk.ui;

import android.content.DialogInterface;

/**
 * @Dialog: 无卡支付 取消
 */
class PayByCardCancelListener implements DialogInterface.OnClickListener {
    final PayByCardActivity activity;

    PayByCardCancelListener(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
