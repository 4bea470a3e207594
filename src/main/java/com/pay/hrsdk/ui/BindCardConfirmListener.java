/*
 * Confirm handler for the bind-card payment dialog. It starts the payment through payByBindCard,
 * then creates and shows a centred loading dialog in the activity's loadingDialog field.
 * BindCardHandler dismisses that dialog when the 10005 success or 10001 failure message arrives.
 */
package com.pay.hrsdk.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.pay.hrsdk.dialog.LoadingDialog;
import com.pay.hrsdk.utils.ResourceUtil;

/**
 * @Dialog: 支付确定
 */
class BindCardConfirmListener implements DialogInterface.OnClickListener {
    final PayByBindCardActivity activity;

    BindCardConfirmListener(PayByBindCardActivity payByBindCardActivity){
        this.activity = payByBindCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.payByBindCard();
        // 提交支付后显示加载框

        activity.loadingDialog = new LoadingDialog(activity, ResourceUtil.getResourceId(activity.getApplication(), "style", "hr_dialog"));
        Window window = activity.loadingDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        activity.loadingDialog.show();
    }
}
