/*
 * Another card payment dialog button handler that, like the cancel one, performs no action and
 * never reads its activity.
 */
package com.pay.hrsdk.ui;

import android.content.DialogInterface;

/**
 * @Dialog: 取消
 */
class PayByCardDismissListener implements DialogInterface.OnClickListener {
    final PayByCardActivity activity;

    PayByCardDismissListener(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
