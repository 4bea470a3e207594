/*
 * SMS code countdown for the bind-card screen. Each tick makes codeButton unclickable and shows
 * the seconds left; on finish the button becomes clickable and enabled again with a retry label.
 */
package com.pay.hrsdk.ui;

import android.os.CountDownTimer;

/**
 * @Timer: 短信验证码倒计时触发器
 */
class BindCardCountDownTimer extends CountDownTimer {
    final PayByBindCardActivity activity;

    public BindCardCountDownTimer(PayByBindCardActivity payByBindCardActivity, long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.activity = payByBindCardActivity;
    }

    @Override
    public void onFinish() {
        activity.codeButton.setClickable(true);
        activity.codeButton.setText(" 重新获取 ");
        activity.codeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.codeButton.setClickable(false);
        // Integer seconds left, minus one: with 59,500 ms remaining, 59500 / 1000 = 59, so the
        // label shows 58.
        activity.codeButton.setText(" " + (millisUntilFinished / 1000 - 1) + "秒后获取");
    }

}
