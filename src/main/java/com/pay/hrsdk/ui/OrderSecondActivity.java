/*
 * Shows the same order summary as OrderFirstActivity plus a chosen bank card, and forwards that
 * card to PayByBindCardActivity on confirm. onCreate preselects the first card from PayConfig's
 * card list and attaches a touch listener to the cards area. onActivityResult replaces the
 * selection when a result arrives with request code 0 and result code 100. Both the labels and the
 * confirm intent read the selection from selectedCard, so the card passed on is always the one
 * shown last.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.model.OrderSession;
import com.pay.hrsdk.utils.ResourceUtil;

public class OrderSecondActivity extends BaseActivity implements View.OnClickListener {

    private int backButtonId;
    private Button backButton;

    private TextView orderNameView;

    private TextView merchantNameView;
    private TextView orderNumView;
    private TextView orderDateView;

    private TextView amountView;

    private int confirmButtonId;
    private Button confirmButton;
    private TextView cardNoView;
    private TextView cardTypeView;
    private RelativeLayout cardsLayout;

    /**
     * Package-visible; it starts as the first card of the list and is replaced only in
     * onActivityResult.
     */
    OrderSession selectedCard;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0
                && resultCode == 100) {
            // The "MYBANKCARD" key matches the one onClick writes and PayByBindCardActivity reads.
            // The data intent must be non-null here, because the extra is read without a check.
            selectedCard = (OrderSession) data.getSerializableExtra("MYBANKCARD");
            // A card type of "0" labels the card as a debit card (储蓄卡); any other type, including
            // null, labels it as a credit card (信用卡).
            if ("0".equals(selectedCard.getCardType())) {
                cardTypeView.setText(selectedCard.getBankName()
                        + "(储蓄卡)");
            } else {
                cardTypeView.setText(selectedCard.getBankName()
                        + "(信用卡)");
            }
            // "尾号" means trailing digits; the label shows whatever getCardNoEnd returns.
            cardNoView.setText("尾号" + selectedCard.getCardNoEnd());
        }
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == confirmButtonId) {
            Intent intent = new Intent(OrderSecondActivity.this,
                    PayByBindCardActivity.class);
            // Passes the card as a Serializable extra under "MYBANKCARD", which
            // PayByBindCardActivity reads back in its onCreate.
            intent.putExtra("MYBANKCARD", selectedCard);
            startActivity(intent);
        } else if (id == backButtonId) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceUtil.getResourceId(
                getApplicationContext(), "layout",
                "hrpay_activity_order_second"));

        List<OrderSession> cardList = PayConfig.getCardList();
        // The card list must hold at least one card, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        selectedCard = cardList.get(0);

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
        // The same 14-character rule as OrderFirstActivity applies: only that length is split into
        // date and time parts, and other lengths leave the view blank.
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

        cardTypeView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_card_type"));
        cardNoView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_card_no"));
        // Mirrors the labelling in onActivityResult, so the preselected card and any later choice
        // are shown the same way.
        if ("0".equals(selectedCard.getCardType())) {
            cardTypeView.setText(selectedCard.getBankName()
                    + "(储蓄卡)");
        } else {
            cardTypeView.setText(selectedCard.getBankName()
                    + "(信用卡)");
        }

        cardNoView.setText("尾号" + selectedCard.getCardNoEnd());

        cardsLayout = (RelativeLayout) findViewById(ResourceUtil.getResourceId(
                getApplicationContext(), "id", "Relative_cards"));
        // The cards area reacts to touches through SelectCardTouchListener, which is given this
        // activity, rather than through onClick.
        cardsLayout.setOnTouchListener(new SelectCardTouchListener(this));

        confirmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
                "button_confirm");
        confirmButton = (Button) findViewById(confirmButtonId);
        confirmButton.setOnClickListener(this);

        backButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id", "button_back");
        backButton = (Button) findViewById(backButtonId);
        backButton.setOnClickListener(this);
    }
}
