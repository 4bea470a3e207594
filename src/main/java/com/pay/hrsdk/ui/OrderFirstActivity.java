/*
 * Displays an order summary taken from PayConfig and offers two buttons. The summary shows the
 * amount, product name, merchant name, order number and a reformatted order date. Confirm opens
 * PayByCardActivity and back finishes this screen. onCreate looks up the button ids by name
 * through ResourceUtil and keeps them in fields so onClick can compare against them.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.utils.ResourceUtil;

public class OrderFirstActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resource id resolved at runtime from the name "button_back"; it stays 0 until onCreate runs.
     */
    private int backButtonId;
    private Button backButton;

    private TextView orderNameView;

    private TextView merchantNameView;
    private TextView orderNumView;
    private TextView orderDateView;

    private TextView amountView;

    private int confirmButtonId;
    private Button confirmButton;

    @Override
    public void onClick(View arg0) {
        // Views are matched against the ids stored in onCreate, so a click from any other view
        // falls through and does nothing.
        int id = arg0.getId();
        if (id == confirmButtonId) {
            // PayByCardActivity is started on top and this activity is not finished, so returning
            // from there lands back on this summary.
            startActivity(new Intent(OrderFirstActivity.this, PayByCardActivity.class));
        } else if (id == backButtonId) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceUtil.getResourceId(
                getApplicationContext(), "layout",
                "hrpay_activity_order_first"));

        amountView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_amt"));
        amountView.setText(PayConfig.getTransAmount());

        orderNameView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_order_name"));
        orderNameView.setText(PayConfig.getProductName());

        merchantNameView = (TextView) findViewById(ResourceUtil.getResourceId(
                getApplicationContext(), "id", "text_merchant_name"));
        merchantNameView.setText(PayConfig.getMerchantName());

        orderNumView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_order_num"));
        orderNumView.setText(PayConfig.getOrderNumber());

        orderDateView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_order_date"));

        // yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
        String date = PayConfig.getOrderDate();
        String d = "";
        // Only a 14-character string is reformatted, and any other length leaves the date view
        // empty. For example, "abcdefghijklmn" becomes "abcd-ef-gh ij:kl:mn" by cutting at offsets
        // 4, 6, 8, 10 and 12.
        if (date.length() == 14) {
            d += date.substring(0, 4);
            d += "-";
            d += date.substring(4, 6);
            d += "-";
            d += date.substring(6, 8);
            d += " ";
            d += date.substring(8, 10);
            d += ":";
            d += date.substring(10, 12);
            d += ":";
            d += date.substring(12, 14);
        }
        orderDateView.setText(d);

        confirmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
                "button_confirm");
        confirmButton = (Button) findViewById(confirmButtonId);
        // Registering this activity as the listener routes both buttons through onClick.
        confirmButton.setOnClickListener(this);

        backButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id", "button_back");
        backButton = (Button) findViewById(backButtonId);
        backButton.setOnClickListener(this);
    }
}
