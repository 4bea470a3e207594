/*
 * Listens to the card-type radio group and pushes the matching pay type code and merchant
 * credentials into TestActivity through its static accessors.
 */
package com.pay.hrsdk;

import android.widget.RadioGroup;

/**
 * 卡类型选择监听器
 */
class CardTypeListener implements RadioGroup.OnCheckedChangeListener {

	final TestActivity activity;

	CardTypeListener(TestActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Quick payment sets "0", credit card "1" and debit card "2". Credit and debit share the
		// second id/key pair. A checked id matching none of the three leaves everything unchanged.
		if (checkedId == R.id.RadioGroupCardtype_quickpayment) {
			TestActivity.setPayType(activity, "0");// 快捷支付
			TestActivity.getMerchantIdView(activity).setText("YOUR_MERCHANT_ID_1");
			TestActivity.getMerchantKeyView(activity).setText("YOUR_MERCHANT_KEY_1");
		}
		else if (checkedId == R.id.RadioGroupCardtype_creditcard) {
			TestActivity.setPayType(activity, "1");// 信用卡支付
			TestActivity.getMerchantIdView(activity).setText("YOUR_MERCHANT_ID_2");
			TestActivity.getMerchantKeyView(activity).setText("YOUR_MERCHANT_KEY_2");
		}
		else if (checkedId == R.id.RadioGroupCardtype_debitcard) {
			TestActivity.setPayType(activity, "2");// 储蓄卡支付
			TestActivity.getMerchantIdView(activity).setText("YOUR_MERCHANT_ID_2");
			TestActivity.getMerchantKeyView(activity).setText("YOUR_MERCHANT_KEY_2");
		}
	}
}
