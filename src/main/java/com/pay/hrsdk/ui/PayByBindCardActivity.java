/*
 * Collects a phone number and an SMS verification code for a card already chosen, then pays the
 * order with that card. The code button validates the phone and sends a SendSmsRequest. The
 * confirm button validates the phone, the code and the protocol checkbox before showing a
 * confirmation dialog. payByBindCard builds a BindCardRequest from PayConfig, the entered phone
 * and code, and the selected card's index. onResponse is the callback for both requests; it tells
 * them apart by business code and posts a message to BindCardHandler.
 */
package com.pay.hrsdk.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.model.OrderSession;
import com.pay.hrsdk.request.BaseMessage;
import com.pay.hrsdk.request.BindCardRequest;
import com.pay.hrsdk.request.ResponseCallback;
import com.pay.hrsdk.request.SendSmsRequest;
import com.pay.hrsdk.utils.ClearEditText;
import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.ResourceUtil;

public class PayByBindCardActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    private int backButtonId;
    private Button backButton;
    private int codeButtonId;
    Button codeButton;
    private int confirmButtonId;
    private Button confirmButton;
    private TextView protocolText;
    private CheckBox protocolCheck;
    private TextView titleView;

    /**
     * onClick reads the text from this field and removes spaces from it before checking it.
     */
    private ClearEditText phoneEdit;
    private EditText codeEdit;
    /**
     * Set by onClick and read later by sendSms and payByBindCard, so their requests carry whatever
     * the last click stored.
     */
    private String phone;
    private String smsCode;

    private String cardIndex;
    private OrderSession selectedCard;

    private TextView bankNameView;
    private TextView cardTypeView;

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == codeButtonId) {
            // trim drops leading and trailing whitespace, then replace removes every inner space,
            // so digits typed in space-separated groups validate as one number.
            phone = phoneEdit.getText().toString().trim();
            phone = phone.replace(" ", "");
            // An empty string and an invalid number get different toasts; only a number accepted
            // by PhoneUtils.isValidPhone reaches sendSms.
            if (phone.length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入手机号!", Toast.LENGTH_LONG)
                        .show();
            } else if (!PhoneUtils.isValidPhone(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号!", Toast.LENGTH_LONG)
                        .show();
            } else {
                sendSms();
                // The button is disabled right after the request is sent, so a second tap here
                // cannot send another SMS.
                codeButton.setEnabled(false);
            }
        } else if (id == confirmButtonId) {
            // Unlike the code path, this path does not trim, so only space characters are removed
            // before validation.
            phone = phoneEdit.getText().toString();
            phone = phone.replace(" ", "");
            if (phone.length() == 0) {
                Toast.makeText(getApplicationContext(), "请输入手机号!", Toast.LENGTH_LONG)
                        .show();
            } else if (!PhoneUtils.isValidPhone(phone)) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号!", Toast.LENGTH_LONG)
                        .show();
            } else {
                smsCode = codeEdit.getText().toString();
                smsCode = smsCode.replace(" ", "");
                if (smsCode.length() == 0) {
                    Toast.makeText(getApplicationContext(), "请输入短信验证码!", Toast.LENGTH_LONG)
                            .show();
                } else if (smsCode.length() < 6) {
                    Toast.makeText(getApplicationContext(), "请输入完整的短信验证码!", Toast.LENGTH_LONG)
                            .show();
                } else if (!protocolCheck.isChecked()) {
                    Toast.makeText(getApplicationContext(),
                            "需要同意并勾选《服务协议》才能完成支付!",
                            Toast.LENGTH_LONG).show();
                } else {
                    // No payment is sent from here. BindCardConfirmListener and
                    // BindCardCancelListener handle the dialog's buttons, and each is given this
                    // activity.
                    new AlertDialog.Builder(this).setTitle("确认支付吗?")
                            .setPositiveButton("确定", new BindCardConfirmListener(this))
                            .setNegativeButton("取消", new BindCardCancelListener(this)).show();
                }
            }
        } else if (id == backButtonId) {
            finish();
        }
    }

    private void sendSms() {
        sendSmsRequest = new SendSmsRequest(this);
        sendSmsRequest.merchantId = PayConfig.getMerchantId();
        sendSmsRequest.merchantName = PayConfig.getMerchantName();
        sendSmsRequest.orderNumber = PayConfig.getOrderNumber();
        sendSmsRequest.phoneNumber = phone;
        sendSmsRequest.productName = PayConfig.getProductName();
        sendSmsRequest.transAmount = PayConfig.getTransAmount();
        sendSmsRequest.userId = PayConfig.getUserId();
        sendSmsRequest.verifyType = "0";
        sendSmsRequest.send();
    }

    private Handler handler = new BindCardHandler(this);

    BaseMessage response;
    private SendSmsRequest sendSmsRequest;
    BindCardRequest bindCardRequest;

    /**
     * Package-visible and final. Its request depends on phone and smsCode as last set by onClick
     * and on the selectedCard read in onCreate.
     */
    final void payByBindCard() {
        bindCardRequest = new BindCardRequest(this);
        bindCardRequest.merchantId = PayConfig.getMerchantId();
        bindCardRequest.merchantName = PayConfig.getMerchantName();
        bindCardRequest.userId = PayConfig.getUserId();
        bindCardRequest.orderNumber = PayConfig.getOrderNumber();
        bindCardRequest.orderDate = PayConfig.getOrderDate();
        bindCardRequest.transAmount = PayConfig.getTransAmount();
        bindCardRequest.productName = PayConfig.getProductName();
        bindCardRequest.cardIndex = cardIndex;
        bindCardRequest.bankPhoneNo = phone;
        bindCardRequest.verifyCode = smsCode;
        // This assignment replaces the cardIndex set a few lines above, so the request carries the
        // selected card's index.
        bindCardRequest.cardIndex = selectedCard.getCardIndex();
        bindCardRequest.notifyUrl = PayConfig.getNotifyUrl();
        // The request was constructed with this activity as callback, so its answer arrives in
        // onResponse under the business code "PayByBindCard.mob?".
        bindCardRequest.send();
    }

    BindCardCountDownTimer smsCountDown;

    @Override
    public boolean onResponse(BaseMessage response) {
        this.response = response;
        if ("00000000".equals(response.getErrorCode())) {
            if ("SendSMS.mob?".equals(response.getBussCode())) {
                // The response is cast back to the request class and stored over the field. The
                // object delivered for this business code must therefore be a SendSmsRequest, or a
                // ClassCastException follows.
                sendSmsRequest = (SendSmsRequest) response;
                handler.sendEmptyMessage(10003);
            } else if ("PayByBindCard.mob?".equals(response.getBussCode())) {
                bindCardRequest = (BindCardRequest) response;
                handler.sendEmptyMessage(10005);
            }
        } else {
            // Any error code other than "00000000" posts 10001 for either request. A matching
            // error code with an unknown business code posts nothing.
            handler.sendEmptyMessage(10001);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceUtil.getResourceId(
                getApplicationContext(), "layout",
                "hrpay_activity_paybybindcard"));

        // Requires the "MYBANKCARD" extra; without it, selectedCard is null and the getCardType call
        // below throws.
        selectedCard = (OrderSession) getIntent().getSerializableExtra("MYBANKCARD");

        titleView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_top_title"));
        // The title is set in code rather than in the layout; "银行卡支付" means bank card payment.
        titleView.setText("银行卡支付");

        phoneEdit = (ClearEditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "edit_tel"));
        phoneEdit.formatEnabled = true;
        phoneEdit.firstGroupShort = true;
        codeEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "edit_valid"));
        protocolCheck = (CheckBox) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "checkbox_protocol"));

        codeButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id", "button_code");
        codeButton = (Button) findViewById(codeButtonId);
        codeButton.setOnClickListener(this);

        confirmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
                "button_confirm");
        confirmButton = (Button) findViewById(confirmButtonId);
        confirmButton.setOnClickListener(this);

        backButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id", "button_back");
        backButton = (Button) findViewById(backButtonId);
        backButton.setOnClickListener(this);

        protocolText = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_procotol"));
        protocolText.setOnTouchListener(new BindCardProtocolTouchListener(this));

        bankNameView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_bank_name"));
        cardTypeView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
                "id", "text_card_type"));

        // Here bankNameView gets the bank name with the debit or credit label, and cardTypeView
        // gets the trailing-digits text. This is the same content that OrderSecondActivity shows
        // in its cardTypeView and cardNoView.
        if ("0".equals(selectedCard.getCardType())) {
            bankNameView.setText(selectedCard.getBankName()
                    + "(储蓄卡)");
        } else {
            bankNameView.setText(selectedCard.getBankName()
                    + "(信用卡)");
        }

        cardTypeView.setText("尾号" + selectedCard.getCardNoEnd());
    }
}
