/*
 * Stores the ID type code matching the chosen spinner row in the payment activity. The spinner's
 * rows must therefore line up with CardDictionary.idTypeCodes, and a position past the array's end
 * throws.
 */
package com.pay.hrsdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pay.hrsdk.config.CardDictionary;

/**
 * @Spinner: 证件号选择
 */
class CardCodeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PayByCardActivity activity;

    CardCodeSelectedListener(PayByCardActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.idTypeCode = CardDictionary.idTypeCodes[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 无特殊动作
    }
}
