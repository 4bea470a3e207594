/*
 * Cancel handler for the bind-card payment dialog. Its click does nothing itself, and the activity
 * it holds is never used.
 */
package com.pay.hrsdk.ui;

import android.content.DialogInterface;

/**
 * @Dialog: 取消
 */
class BindCardCancelListener implements DialogInterface.OnClickListener {
    final PayByBindCardActivity activity;

    BindCardCancelListener(PayByBindCardActivity payByBindCardActivity){
        this.activity = payByBindCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
