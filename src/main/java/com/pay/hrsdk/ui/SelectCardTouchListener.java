/*
 * Opens SelectCardActivity on each touch event, passing OrderSecondActivity's selectedCard under
 * MYBANKCARD and waiting for a result with request code 0. The picker returns result code 100 with
 * the chosen card under the same key.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * @onTouch: 进入到银行卡选择页面
 */
class SelectCardTouchListener implements View.OnTouchListener {
    final OrderSecondActivity activity;

    SelectCardTouchListener(OrderSecondActivity orderSecondActivity){
        this.activity = orderSecondActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {        // 切换到银行卡选择界面
        Intent intent = new Intent(activity, SelectCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MYBANKCARD", activity.selectedCard);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
        return false;
    }
}
