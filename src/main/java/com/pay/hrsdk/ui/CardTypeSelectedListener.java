/*
 * Maps the card-type spinner row to cardType. Row 0 means none ("0") and clears bankCode; row 1 is
 * savings ("1") and hides the credit fields; row 2 is credit ("2") and shows them. Every
 * selection, row 0 included, then rebuilds the bank spinner for the new type.
 */
package com.pay.hrsdk.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Spinner: 银行卡类型选择
 */
class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PayByCardActivity activity;

    CardTypeSelectedListener(PayByCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> view,
                               View selectedView, int position, long id) {
        // 未选择卡类型，则卡类型为0，银行代码清空
        if (position == 0) {
            activity.cardType = "0";
            activity.bankCode = null;
            // 选择储蓄卡，则卡类型为1
        } else if (1 == position) {
            activity.cardType = "1";
            activity.creditLayout.setVisibility(View.GONE);
            // 选择信用卡，则卡类型为2
        } else if (2 == position) {
            activity.cardType = "2";
            activity.creditLayout.setVisibility(View.VISIBLE);
        }
        activity.setupBankSpinner();
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {
    }
}
