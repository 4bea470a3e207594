/*
 * Watches the card number field. onTextChanged keeps the latest text. afterTextChanged strips
 * spaces and, once six or more digits are present and no lookup has loaded, queries the card BIN
 * using the first six.
 */
package com.pay.hrsdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * @TextWatcher: 银行卡号识别
 */
class CardNumberTextWatcher implements TextWatcher {
    final PayByCardActivity activity;

    CardNumberTextWatcher(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.cardNoInput = s; // 记录用户输入的内容
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        String value = activity.cardNoInput.toString();
        // 当输入长度达到6且尚未加载时，触发查询服务
        if (value.replace(" ", "").length() >= 6 && !activity.loaded) {
            // Example: "1234 56" strips to 123456, six characters, so cardNo becomes 123456. Once
            // CardHandler's 10012 reply sets loaded, later digits do not query again until the
            // length drops below six.
            activity.cardNo =  value.replace(" ", "").substring(0, 6);
            activity.queryCardBin();
        }
        if (value.replace(" ", "").length() < 6) {
            // 将加载标识清零
            activity.loaded = false;
        }
        // Deleting from six down to five hides the card-type row, as does clearing the field.
        if (value.replace(" ", "").length() == 0 || value.replace(" ", "").length() == 5) {
            // 将银行卡类型隐藏
            activity.cardTypeLayout.setVisibility(View.GONE);
        }
    }
}
