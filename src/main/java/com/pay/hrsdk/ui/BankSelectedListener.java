package com.pay.hrsdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pay.hrsdk.model.AppConfig;

/**
 * @Spinner: 银行选择
 */
class BankSelectedListener implements AdapterView.OnItemSelectedListener {
    final PayByCardActivity activity;

    BankSelectedListener(PayByCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> view,
                               View selectedView, int position, long id) {
        // 请选择时
        if (position == 0) {
            activity.bankCode = null;
            // 选择具体银行时
        } else {
            // Position minus one indexes currentBanks; that bank's short name becomes the bank code.
            activity.bankCode = ((AppConfig) activity.currentBanks.get(position - 1)).getCardBankEn();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
