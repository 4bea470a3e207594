/*
 * Demo screen for the pay SDK. onCreate binds nine text fields and the card-type radio group. Each
 * tap on confirm copies the fields' current texts and the chosen payType into a new PayMessage. It
 * hands that message to HRPayService, with a ToastHandler to report the outcome. The static
 * accessors let other classes in this package set payType or reach the merchant ID and key fields.
 */
package com.pay.hrsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pay.hrsdk.open.HRPayService;
import com.pay.hrsdk.open.PayMessage;

/**
 * SDK演示界面：填写订单信息后调起支付
 */
public class TestActivity extends Activity implements View.OnClickListener {

	private EditText merchantIdEdit, md5KeyEdit, userIdEdit, orderNoEdit, amountEdit,
			orderDateEdit, productNameEdit, merchantNameEdit, notifyUrlEdit;
	/**
	 * Stays null until setPayType is called, so a confirm made before any card type is chosen
	 * passes null as the message parameters.
	 */
	private String payType;

	static void setPayType(TestActivity activity, String payType) {
		activity.payType = payType;
	}

	static EditText getMerchantIdView(TestActivity activity) {
		return activity.merchantIdEdit;
	}

	static EditText getMerchantKeyView(TestActivity activity) {
		return activity.md5KeyEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		merchantIdEdit = (EditText) findViewById(R.id.edit_merchant_id);
		md5KeyEdit = (EditText) findViewById(R.id.edit_MD5KEY);
		userIdEdit = (EditText) findViewById(R.id.edit_user_id);
		orderNoEdit = (EditText) findViewById(R.id.edit_order_no);
		amountEdit = (EditText) findViewById(R.id.edit_order_amt);
		orderDateEdit = (EditText) findViewById(R.id.edit_order_date);
		productNameEdit = (EditText) findViewById(R.id.edit_product_name);
		merchantNameEdit = (EditText) findViewById(R.id.edit_merchant_name);
		notifyUrlEdit = (EditText) findViewById(R.id.edit_notifyUrl);
		((RadioGroup) findViewById(R.id.RadioGroupCardtype))
				.setOnCheckedChangeListener(new CardTypeListener(this));
		// The activity is its own click listener, so onClick here is the only route to startPay.
		findViewById(R.id.button_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PayMessage message = new PayMessage();
		// Texts go in exactly as typed, with no trimming or checks at this point, and an empty
		// field becomes an empty string.
		message.setMerchantID(merchantIdEdit.getText().toString());
		message.setMD5key(md5KeyEdit.getText().toString());
		message.setUserID(userIdEdit.getText().toString());
		message.setOrderNumber(orderNoEdit.getText().toString());
		message.setTransamt(amountEdit.getText().toString());
		message.setOrderdate(orderDateEdit.getText().toString());
		message.setProductname(productNameEdit.getText().toString());
		message.setMerchantName(merchantNameEdit.getText().toString());
		message.setNotifyUrl(notifyUrlEdit.getText().toString());
		message.setParameters(payType);
		// A new PayMessage is built on every click, so values from an earlier attempt never carry
		// over.
		HRPayService.getInstance().startPay(this, message, new ToastHandler(this));
	}
}
