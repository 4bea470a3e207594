/*
 * SMS code countdown for the card payment screen, the same as the bind-card one but without the
 * leading space on the tick label. Ticks block clicks and show the seconds left; finishing
 * re-enables the button.
 */
package com.pay.hrsdk.ui;

import android.os.CountDownTimer;

/**
 * @Timer: 短信验证码倒计时触发器
 */
class CardCountDownTimer  extends CountDownTimer {
    final PayByCardActivity activity;

    /**
     *
     * @param millisInFuture: 倒计时总时间
     * @param countDownInterval: 计时器触发时间间隔
     */
    public CardCountDownTimer(PayByCardActivity payByCardActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = payByCardActivity ;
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
        // Integer division, then minus one: with 30,400 ms left, 30400 / 1000 = 30, so the label
        // reads 29秒后获取.
        activity.codeButton.setText(millisUntilFinished / 1000 - 1 + "秒后获取");
    }

}
