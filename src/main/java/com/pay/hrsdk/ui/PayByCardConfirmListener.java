/*
 * Confirm handler for the card payment dialog. It calls submitPayment, then creates and shows a
 * centred loading dialog in the activity's loadingDialog field. CardHandler dismisses that dialog
 * on the 10004 success or 10001 failure message.
 */
package com.pay.hrsdk.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.pay.hrsdk.dialog.LoadingDialog;
import com.pay.hrsdk.utils.ResourceUtil;

/**
 * @Dialog: 无卡支付确定
 */
class PayByCardConfirmListener implements DialogInterface.OnClickListener {
    final PayByCardActivity activity;

    PayByCardConfirmListener(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitPayment();
        activity.loadingDialog = new LoadingDialog(activity, ResourceUtil.getResourceId(activity.getApplication(), "style", "hr_dialog"));
        Window window = activity.loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        activity.loadingDialog.show();
    }
}
