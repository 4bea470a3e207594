/*
 * Shows the finished order's amount, product, merchant, order number and time on a success screen,
 * all read from PayConfig. The confirm button, the back button and the hardware back key each call
 * ActivityCollector.finishAll instead of finishing only this screen.
 */
package com.pay.hrsdk.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.utils.ActivityCollector;
import com.pay.hrsdk.utils.ResourceUtil;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
	private TextView amountView, orderNameView, merchantNameView, orderNumView,
			orderDateView;
	private Button confirmButton, backButton;
	
	private int confirmButtonId, backButtonId;

	@Override
	public void onClick(View v) {
		if (v.getId() == backButtonId || v.getId() == confirmButtonId) {
			ActivityCollector.getInstance().finishAll(getApplicationContext());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplicationContext(), "layout",
				"hrpay_activity_pay_success"));
		amountView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_amt"));
		amountView.setText(PayConfig.getTransAmount());
		orderNameView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_order_name"));
		orderNameView.setText(PayConfig.getProductName());
		merchantNameView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_merchant_name"));
		merchantNameView.setText(PayConfig.getMerchantName());
		orderNumView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_order_num"));
		orderNumView.setText(PayConfig.getOrderNumber());
		orderDateView = (TextView) findViewById(ResourceUtil.getResourceId(
				getApplicationContext(), "id", "text_order_date"));
		String orderDate = PayConfig.getOrderDate();
		// Only a 14-character order date is reformatted, using fixed slices, so "AAAABBCCDDEEFF"
		// shows as "AAAA-BB-CC DD:EE:FF"; a date of any other length shows an empty field.
		if (orderDate.length() == 14) {
			orderDate = orderDate.substring(0, 4) + "-"
					+ orderDate.substring(4, 6) + "-"
					+ orderDate.substring(6, 8) + " "
					+ orderDate.substring(8, 10) + ":"
					+ orderDate.substring(10, 12) + ":"
					+ orderDate.substring(12, 14);
		}else{
			orderDate = "";
		}
		orderDateView.setText(orderDate);
		confirmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_confirm");
		confirmButton = (Button) findViewById(confirmButtonId);
		confirmButton.setOnClickListener(this);
		backButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_back");
		backButton = (Button) findViewById(backButtonId);
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits finishAll to the first event of a held back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ActivityCollector.getInstance().finishAll(getApplicationContext());
		}
		// Back is consumed, so the default finish never runs; other keys keep their default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
