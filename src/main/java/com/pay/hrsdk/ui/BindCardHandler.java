/*
 * Handles messages for the bind-card payment screen. Codes 10005 (success) and 10001 (failure)
 * both close the loading dialog. Success records status, name, order number and transaction date
 * in PayConfig, then moves to PaySuccessActivity. Failure shows the server message as a toast and
 * stores it as the result, leaving the screen open. Code 10003 starts a 60-second SMS countdown
 * with one-second ticks; any other code is ignored.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.open.HRContainer;

/**
 * @Handler: 处理订单支付结果
 */
class BindCardHandler extends Handler {
    final PayByBindCardActivity activity;

    BindCardHandler(PayByBindCardActivity payByBindCardActivity){
        this.activity = payByBindCardActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10005:
                if (activity.loadingDialog != null)
                    activity.loadingDialog.dismiss();
                PayConfig.setStatus(HRContainer.ERROR_CODE_SUCCESS);
                PayConfig.setUserName(PayConfig.getRealName());
                PayConfig.setOrderNumber(activity.bindCardRequest.resultOrderNumber);
                // On success the stored result is the transaction date, while on failure it is the
                // error message.
                PayConfig.setResult(activity.bindCardRequest.resultTransDate);
                //跳转到成功支付的界面
                activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                activity.finish();
                break;
            case 10001:
                if (activity.loadingDialog != null)
                    activity.loadingDialog.dismiss();
                //向客户端返回交易失败信息
                Toast.makeText(activity.getApplicationContext(), activity.response.getReturnMessage() , Toast.LENGTH_LONG).show();
                PayConfig.setStatus(HRContainer.ERROR_CODE_FAILURE);
                PayConfig.setResult(activity.response.getReturnMessage());
                break;
            case 10003:
                activity.smsCountDown = new BindCardCountDownTimer(activity, 60000, 1000);
                activity.smsCountDown.start();
                break ;
        }
    }

}
