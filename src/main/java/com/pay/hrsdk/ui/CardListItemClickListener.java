/*
 * Handles taps in the saved-card list. The row one past the saved cards, the trailing new-card
 * row, opens PayByCardActivity and closes the picker. Any other row returns that card to the
 * caller.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.model.OrderSession;

/**
 * 实现点击列表项动作 CardListItemClickListener.java
 */
class CardListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCardActivity activity;

    CardListItemClickListener(SelectCardActivity selectCardActivity){
        this.activity = selectCardActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // 处理点击条目事件
        //【添加新卡】
        if (position == PayConfig.getCardList().size()) {
            Intent intent = new Intent(activity, PayByCardActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // 【已存储的卡】
            activity.resultCode = 100;
            // Rows map one to one onto PayConfig.getCardList(), so position indexes it directly.
            // The card goes back under the key MYBANKCARD with result code 100.
            activity.bankCard = (OrderSession) PayConfig.getCardList().get(position);
            activity.resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("MYBANKCARD", activity.bankCard);
            activity.resultIntent.putExtras(bundle);
            activity.setResult(activity.resultCode, activity.resultIntent);
            activity.finish();
        }
    }

}
