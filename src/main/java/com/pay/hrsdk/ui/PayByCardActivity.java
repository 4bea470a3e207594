/*
 * Collects bank card payment details on one screen, checks them locally, and sends four kinds of
 * server requests: the supported-card list on creation, a card BIN lookup, an SMS code and the
 * payment itself. Each request is built from PayConfig order data plus this activity's fields, and
 * reports back through onResponse. onResponse stores the returned object and posts a numeric
 * message to CardHandler, which does the follow-up UI work. The confirm click validates every
 * field in a fixed order before a confirmation dialog opens, and fills the fields that
 * submitPayment later reads. cardType chooses which payment request is built, and bankCode must be
 * non-null before payment is allowed.
 */
package com.pay.hrsdk.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pay.hrsdk.config.CardDictionary;
import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.dialog.LoadingDialog;
import com.pay.hrsdk.model.AppConfig;
import com.pay.hrsdk.request.BaseMessage;
import com.pay.hrsdk.request.CardBinRequest;
import com.pay.hrsdk.request.PayByCardBindRequest;
import com.pay.hrsdk.request.PayByCardRequest;
import com.pay.hrsdk.request.ResponseCallback;
import com.pay.hrsdk.request.SendSmsRequest;
import com.pay.hrsdk.request.SupportCardsRequest;
import com.pay.hrsdk.utils.ClearEditText;
import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡支付
 */
public class PayByCardActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, ResponseCallback {
	private TextView titleView;
	private Button backButton;
	private int confirmButtonId, backButtonId;
	private int codeButtonId, warmButtonId;
	private Button confirmButton, warmButton;
	Button codeButton;
	private ClearEditText cardNoEdit, phoneEdit, nameEdit, idNoEdit;
	private EditText validEdit, validMonthEdit, validYearEdit, cvvEdit;
	private TextView protocolText;
	LinearLayout creditLayout;
	private CheckBox protocolCheck, bindCardCheck;
	private Spinner bankSpinner, cardTypeSpinner, idTypeSpinner;
	LinearLayout cardTypeLayout;
	private LinearLayout idTypeLayout;
	LinearLayout firstLayout, secondLayout;
	/**
	 * Card kind code: "1" builds the savings request and "2" the credit request. The default "0"
	 * matches neither, so submitPayment sends nothing and setupBankSpinner shows only its
	 * placeholder.
	 */
	String cardType = "0";
	/**
	 * Identity document type code, copied into both kinds of payment request.
	 */
	String idTypeCode = "0";
	TextView bankNameView, cardTypeView;
	String cardNo;
	private String phone, userName, userIdNo, validMonth, validYear, cvv,
			smsCode;
	boolean loaded = false;
	String pendingText;
	/**
	 * Stays null until a bank is picked. onClick refuses to pay while it is null, and both payment
	 * requests send it as cardBankName.
	 */
	String bankCode = null;
	String binType;
	/**
	 * Bank lists holding AppConfig entries, one for savings cards and one for credit cards;
	 * setupBankSpinner reads their bank names.
	 */
	ArrayList savingBanks = new ArrayList();
	ArrayList creditBanks = new ArrayList();
	/**
	 * Points at savingBanks or creditBanks, or at an empty list when no card kind is chosen. Its
	 * index i matches bank spinner position i + 1, because position 0 is the placeholder.
	 */
	ArrayList currentBanks;
	CharSequence cardNoInput;
	/**
	 * Shared by all three spinner setups, so it holds whichever adapter was built last.
	 */
	private ArrayAdapter spinnerAdapter;

	ArrayList cardList;
	/**
	 * Most recent server reply of any kind, whether it succeeded or failed.
	 */
	BaseMessage lastResponse;
	private SendSmsRequest smsRequest;
	CardBinRequest cardBinRequest;
	SupportCardsRequest supportCardsRequest;
	PayByCardRequest creditPayRequest;
	PayByCardBindRequest savingPayRequest;

	private TextWatcher cardNoWatcher = new CardNumberTextWatcher(this);

	/**
	 * Receives the numeric codes posted by onResponse.
	 */
	private Handler handler = new CardHandler(this);

	/**
	 * May be null; onResponse cancels it only when an SMS request fails.
	 */
	CardCountDownTimer smsTimer;

	/**
	 * Asks the server for the merchant's supported cards. onCreate calls it once, and a successful
	 * reply is stored in supportCardsRequest before message 10002 is posted.
	 */
	private void querySupportCards() {
		supportCardsRequest = new SupportCardsRequest(this);
		supportCardsRequest.merchantId = PayConfig.getMerchantId();
		supportCardsRequest.send();
	}

	/**
	 * 向服务器发送获取短信验证码请求
	 */
	private void requestSmsCode() {
		// Uses the phone number that onClick has already stripped of spaces and validated;
		// verifyType is fixed at "0".
		smsRequest = new SendSmsRequest(this);
		smsRequest.merchantId = PayConfig.getMerchantId();
		smsRequest.merchantName = PayConfig.getMerchantName();
		smsRequest.orderNumber = PayConfig.getOrderNumber();
		smsRequest.phoneNumber = phone;
		smsRequest.productName = PayConfig.getProductName();
		smsRequest.transAmount = PayConfig.getTransAmount();
		smsRequest.userId = PayConfig.getUserId();
		smsRequest.verifyType = "0";
		smsRequest.send();
	}

	/**
	 * 向服务器查询银行卡识别信息
	 */
	final void queryCardBin() {
		// Sends the current cardNo field as it stands. A successful reply with a blank bank name
		// is handled the same way as a failed lookup.
		cardBinRequest = new CardBinRequest(this);
		cardBinRequest.cardNo = cardNo;
		cardBinRequest.merchantId = PayConfig.getMerchantId();
		cardBinRequest.userId = PayConfig.getUserId();
		cardBinRequest.send();
	}

	/**
	 * 向服务器发出支付请求
	 */
	final void submitPayment() {
		// The internal code differs from the code that is sent. cardType "1" goes out as request
		// cardType "0" through PayByCardBindRequest. cardType "2" goes out as "1" through
		// PayByCardRequest, with expiry and CVV added.
		if ("1".equals(cardType)) {
			savingPayRequest = new PayByCardBindRequest(this);
			savingPayRequest.merchantId = PayConfig.getMerchantId();
			savingPayRequest.userId = PayConfig.getUserId();
			savingPayRequest.merchantName = PayConfig.getMerchantName();
			savingPayRequest.orderNumber = PayConfig.getOrderNumber();
			savingPayRequest.productName = PayConfig.getProductName();
			savingPayRequest.orderDate = PayConfig.getOrderDate();
			savingPayRequest.transAmount = PayConfig.getTransAmount();
			savingPayRequest.cardNo = cardNo;
			savingPayRequest.cardType = "0";
			savingPayRequest.cardBankName = bankCode;
			// When the user status is "1", the name and ID number come from PayConfig, not from
			// the masked and disabled input fields. Sending the field text here would send the "*"
			// mask.
			if("1".equals(PayConfig.getUserStatus())){
				savingPayRequest.userName = PayConfig.getRealName();
				savingPayRequest.userIdNo = PayConfig.getIdNo();
			} else {
				savingPayRequest.userName = userName;
				savingPayRequest.userIdNo = userIdNo;
			}
			savingPayRequest.idTypeCode = idTypeCode;
			savingPayRequest.bankPhoneNo = phone;
			savingPayRequest.verifyCode = smsCode;
			// isBindCard follows the bind checkbox at the moment of sending: "1" when checked, "0"
			// otherwise.
			if (bindCardCheck.isChecked())
				savingPayRequest.isBindCard = "1";
			else
				savingPayRequest.isBindCard = "0";
			savingPayRequest.notifyUrl = PayConfig.getNotifyUrl();
			savingPayRequest.send();
		} else if ("2".equals(cardType)) {
			creditPayRequest = new PayByCardRequest(this);
			creditPayRequest.merchantId = PayConfig.getMerchantId();
			creditPayRequest.merchantName = PayConfig.getMerchantName();
			creditPayRequest.userId = PayConfig.getUserId();
			creditPayRequest.orderNumber = PayConfig.getOrderNumber();
			creditPayRequest.productName = PayConfig.getProductName();
			creditPayRequest.orderDate = PayConfig.getOrderDate();
			creditPayRequest.transAmount = PayConfig.getTransAmount();
			creditPayRequest.cardNo = cardNo;
			creditPayRequest.cardType = "1";
			creditPayRequest.cardBankName = bankCode;
			// Same real-name rule as the savings branch: the masked field text is replaced by the
			// PayConfig values.
			if("1".equals(PayConfig.getUserStatus())){
				creditPayRequest.userName = PayConfig.getRealName();
				creditPayRequest.userIdNo = PayConfig.getIdNo();
			} else {
				creditPayRequest.userName = userName;
				creditPayRequest.userIdNo = userIdNo;
			}
			creditPayRequest.idTypeCode = idTypeCode;
			// Expiry month and year are the two-character strings that onClick has already
			// checked.
			creditPayRequest.valMonth = validMonth;
			creditPayRequest.valYear = validYear;
			creditPayRequest.cvn2 = cvv;
			creditPayRequest.bankPhoneNo = phone;
			creditPayRequest.verifyCode = smsCode;
			if (bindCardCheck.isChecked())
				creditPayRequest.isBindCard = "1";
			else
				creditPayRequest.isBindCard = "0";
			creditPayRequest.notifyUrl = PayConfig.getNotifyUrl();
			creditPayRequest.send();
		}
	}

	/**
	 * 初始化银行卡种类的下拉选择框
	 */
	final void setupCardTypeSpinner() {
		// Position 0 is a prompt entry, so the real card kinds start at position 1.
		String[] cardTypes = { "选卡类型", "储蓄卡", "信用卡" };
		// 列表适配器
		spinnerAdapter = new ArrayAdapter(
				PayByCardActivity.this,
				ResourceUtil.getResourceId(getApplicationContext(), "layout", "hrpay_spinner"),
				cardTypes);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(spinnerAdapter);
		cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(
				this));// 点击时调用
		cardTypeSpinner.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化银行的下拉选择框
	 */
	final void setupBankSpinner() {
		// The new empty list is kept only when cardType is neither "1" nor "2". Otherwise the
		// shared bank list itself is used, not a copy.
		currentBanks = new ArrayList();
		if ("1".equals(cardType))
			currentBanks = savingBanks;
		else if ("2".equals(cardType))
			currentBanks = creditBanks;
		// The list always starts with the prompt. With an empty bank list the spinner offers only
		// that entry; with two banks it holds three entries.
		List list = new ArrayList();
		list.add("选开户行");
		for (int i = 0; i < currentBanks.size(); i++)
			list.add(((AppConfig) currentBanks.get(i)).getBankName());
		// 列表适配器
		spinnerAdapter = new ArrayAdapter(
				PayByCardActivity.this,
				ResourceUtil.getResourceId(getApplicationContext(), "layout", "hrpay_spinner"),
				list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankSpinner.setAdapter(spinnerAdapter);
		bankSpinner
				.setOnItemSelectedListener(new BankSelectedListener(this));// 点击时调用
		bankSpinner.setVisibility(View.VISIBLE);
	}
	/**
	 * 初始化证件种类的下拉选择框
	 */
	private void setupIdTypeSpinner() {
		List list = new ArrayList();
		// Entries keep the order of CardDictionary.idTypeNames, so each spinner position equals
		// the array index.
		for (int i = 0; i < CardDictionary.idTypeNames.length; i++) {
			list.add(CardDictionary.idTypeNames[i]);
		}
		// 列表适配器
		spinnerAdapter = new ArrayAdapter(
				PayByCardActivity.this,
				ResourceUtil.getResourceId(getApplicationContext(), "layout",
						"hrpay_spinner"), list);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		idTypeSpinner.setAdapter(spinnerAdapter);
		idTypeSpinner.setOnItemSelectedListener(new CardCodeSelectedListener(this));// 点击时调用
		idTypeSpinner.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onResponse(BaseMessage response) {
		// Stored before any check, so the handler can read the latest reply whatever its outcome.
		lastResponse = response;
		// Only this error code takes the success branch; the business code then says which request
		// answered.
		if ("00000000".equals(response.getErrorCode())) {
			if ("SendSMS.mob?".equals(response.getBussCode())) {
				// The reply is cast back to the request type that matches its business code, and
				// replaces the stored request object.
				smsRequest = (SendSmsRequest) response;
				handler.sendEmptyMessage(10003);
			} else if ("QueryCardBin.mob?".equals(response.getBussCode())) {
				cardBinRequest = (CardBinRequest) response;
				// A successful lookup with a null or empty bank name posts 10014, the same message
				// as a failed lookup.
				if (cardBinRequest.bankName == null
						|| "".equals(cardBinRequest.bankName)) {
					handler.sendEmptyMessage(10014);
				} else {
					handler.sendEmptyMessage(10012);
				}
			} else if ("QuerySupportCards.mob?".equals(response.getBussCode())) {
				supportCardsRequest = (SupportCardsRequest) response;
				handler.sendEmptyMessage(10002);
			} else if ("PayByCard.mob?".equals(response.getBussCode())) {
				// The payment reply type is chosen by the current cardType, so cardType must still
				// match the kind that was submitted.
				if ("1".equals(cardType))
					savingPayRequest = (PayByCardBindRequest) response;
				else if ("2".equals(cardType))
					creditPayRequest = (PayByCardRequest) response;
				handler.sendEmptyMessage(10004);
			}
		} else {
			// A failed card lookup posts 10014; every other failure posts 10001.
			if ("QueryCardBin.mob?".equals(response.getBussCode())) {
				handler.sendEmptyMessage(10014);
			} else {
				if ("SendSMS.mob?".equals(response.getBussCode())) {
					// A failed SMS request stops any running countdown and re-enables the code
					// button, which onClick disabled before sending, so the user can ask again.
					if (smsTimer != null) {
						smsTimer.cancel();
					}
					codeButton.setEnabled(true);
					codeButton.setText("重新获取");
				}
				handler.sendEmptyMessage(10001);
			}
		}
		// Returns false for every reply.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == warmButtonId) {
			new AlertDialog.Builder(this).setTitle("有效期印刷在信用卡号左下方,格式为月/年")
					.setPositiveButton("知道了", new PayByCardCancelListener(this))
					.show();

		} else if (v.getId() == codeButtonId) {
			// Trims the text, then removes every inner space, so the check sees only digits
			// whatever grouping the field displays.
			phone = phoneEdit.getText().toString().trim();// 去左右空格
			phone = phone.replace(" ", "");
			if (phone.length() == 0) {
				Toast.makeText(getApplicationContext(), "请输入手机号!",
						Toast.LENGTH_LONG).show();
			} else if (!PhoneUtils.isValidPhone(phone)) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号!",
						Toast.LENGTH_LONG).show();
			} else {
				requestSmsCode();
				// Disabled right after sending so the same code is not requested twice; onResponse
				// re-enables it when the SMS request fails.
				codeButton.setEnabled(false);
			}
		} else if (v.getId() == confirmButtonId) {
			// Checks run in a fixed order and stop at the first problem with a toast: card number,
			// bank, name, ID number, credit expiry and CVV, phone, SMS code, then the agreement
			// checkbox.
			cardNo = cardNoEdit.getText().toString();
			cardNo = cardNo.replace(" ", "");
			if (cardNo.length() == 0) {
				Toast.makeText(getApplicationContext(), "请输入银行卡号!",
						Toast.LENGTH_LONG).show();
			} else if (cardNo.length() > 0 && cardNo.length() < 16) {
				Toast.makeText(getApplicationContext(), "请输入正确的银行卡号!",
						Toast.LENGTH_LONG).show();
			} else {
				if (bankCode == null) {
					Toast.makeText(getApplicationContext(), "请选择卡类型和开户行!",
							Toast.LENGTH_LONG).show();
				} else {
					userName = nameEdit.getText().toString();
					userName = userName.replace(" ", "");
					if (userName.length() == 0) {
						Toast.makeText(getApplicationContext(), "请输入姓名!",
								Toast.LENGTH_LONG).show();
					} else if (!PhoneUtils.isValidName(userName) && !"1".equals(PayConfig.getUserStatus())) {
						Toast.makeText(getApplicationContext(), "请输入正确的姓名!",
								Toast.LENGTH_LONG).show();
					} else {
						userIdNo = idNoEdit.getText().toString();
						userIdNo = userIdNo.replace(" ", "");
						if (userIdNo.length() == 0) {
							Toast.makeText(getApplicationContext(),
									"请输入身份证号!", Toast.LENGTH_LONG).show();
						} else if (!PhoneUtils.isValidIdNo(userIdNo) && !"1".equals(PayConfig.getUserStatus())) {
							Toast.makeText(getApplicationContext(),
									"请输入正确的身份证号!", Toast.LENGTH_LONG).show();
						} else {
							// Only credit cards need expiry and CVV. Month and year must each be
							// exactly two characters and the CVV exactly three; a failure returns
							// early instead of nesting further.
							if ("2".equals(cardType)) {
								validMonth = validMonthEdit.getText()
										.toString();
								validMonth = validMonth.replace(" ", "");
								validYear = validYearEdit.getText().toString();
								validYear = validYear.replace(" ", "");
								if (validMonth.length() != 2
										|| validYear.length() != 2) {
									Toast.makeText(getApplicationContext(),
											"请输入信用卡的有效期!",
											Toast.LENGTH_LONG).show();
									return;
								}
								cvv = cvvEdit.getText().toString();
								cvv = cvv.replace(" ", "");
								if (cvv.length() != 3) {
									Toast.makeText(getApplicationContext(),
											"请输入3位信用卡安全码!",
											Toast.LENGTH_LONG).show();
									return;
								}
							}
							phone = phoneEdit.getText().toString();
							phone = phone.replace(" ", "");
							if (phone.length() == 0) {
								Toast.makeText(getApplicationContext(), "请输入手机号!",
										Toast.LENGTH_LONG).show();
							} else if (!PhoneUtils.isValidPhone(phone)) {
								Toast.makeText(getApplicationContext(),
										"请输入正确的手机号!", Toast.LENGTH_LONG).show();
							} else {
								smsCode = validEdit.getText().toString();
								smsCode = smsCode.replace(" ", "");
								if (smsCode.length() == 0) {
									Toast.makeText(getApplicationContext(),
											"请输入短信验证码!", Toast.LENGTH_LONG).show();
								} else if (smsCode.length() < 6) {
									Toast.makeText(getApplicationContext(),
											"请输入完整的短信验证码!", Toast.LENGTH_LONG)
											.show();
								} else {
									if (!protocolCheck.isChecked()) {
										Toast.makeText(
												getApplicationContext(),
												"需要同意并勾选《服务协议》才能完成支付!",
												Toast.LENGTH_LONG).show();
									} else {
										// Payment is not sent here; the dialog's positive button
										// is handled by PayByCardConfirmListener.
										new AlertDialog.Builder(this)
												.setTitle("确认支付吗?")
												.setPositiveButton(
														"确定",
														new PayByCardConfirmListener(
																this))
												.setNegativeButton(
														"取消",
														new PayByCardDismissListener(
																this)).show();
									}
								}
							}
						}
					}
				}
			}
		} else if (v.getId() == backButtonId) {
			finish();
		}
	}

	/**
	 * Binds every view by looking up its resource name through ResourceUtil, applies the real-name
	 * masking and wires the listeners. It then fills the ID type spinner, sends the supported-card
	 * query and shows the loading dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplicationContext(), "layout",
				"hrpay_activity_paybycard"));
		titleView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_top_title"));
		titleView.setText("银行卡支付");
		cardNoEdit = (ClearEditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_card_no"));
		// Later reads of this field and of the phone field strip spaces before any check.
		cardNoEdit.formatEnabled = true;
		cardNoEdit.addTextChangedListener(cardNoWatcher);
		phoneEdit = (ClearEditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_tel"));
		phoneEdit.formatEnabled = true;
		phoneEdit.firstGroupShort = true;
		validEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_valid"));
		nameEdit = (ClearEditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_name"));
		idNoEdit = (ClearEditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_id"));
		idTypeLayout = (LinearLayout) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "Linear_id_type"));
		// 实名信息已给定时，只显示打码后的姓名和证件号，且不可修改
		if("1".equals(PayConfig.getUserStatus())) {
			// The length check keeps substring(1) from throwing on an empty name; a name "ABC"
			// shows as "*BC".
			if(PayConfig.getRealName().length() >= 1) {
				nameEdit.setText("*" + PayConfig.getRealName().substring(1));
			}
			nameEdit.setEnabled(false);
			// Keeps the first and last characters with sixteen stars between them, whatever the
			// real length, so "A123B" shows as "A****************B". An ID of one or two
			// characters leaves the field empty.
			if(PayConfig.getIdNo().length()>2) {
				idNoEdit.setText(PayConfig.getIdNo().substring(0, 1) 
						+ "****************" 
						+ PayConfig.getIdNo().substring(PayConfig.getIdNo().length() - 1));
			}
			idNoEdit.setEnabled(false);
			idTypeLayout.setVisibility(View.GONE);
		}
		validMonthEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_valid_m"));
		validYearEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_valid_y"));
		cvvEdit = (EditText) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "edit_safe_code"));
		protocolCheck = (CheckBox) findViewById(ResourceUtil.getResourceId(
				getApplicationContext(), "id", "checkbox_protocol"));
		bindCardCheck = (CheckBox) findViewById(ResourceUtil.
				getResourceId(getApplicationContext(), "id", "checkbox_bind_card"));
		warmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_warm");
		warmButton = (Button) findViewById(warmButtonId);
		warmButton.setOnClickListener(this);
		codeButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_code");
		codeButton = (Button) findViewById(codeButtonId);
		codeButton.setOnClickListener(this);
		confirmButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_confirm");
		confirmButton = (Button) findViewById(confirmButtonId);
		confirmButton.setOnClickListener(this);
		backButtonId = ResourceUtil.getResourceId(getApplicationContext(), "id",
				"button_back");
		backButton = (Button) findViewById(backButtonId);
		backButton.setOnClickListener(this);
		protocolText = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_procotol"));
		protocolText.setOnTouchListener(new CardProtocolTouchListener(this));
		bankSpinner = (Spinner) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "spinner_bank_name"));
		cardTypeSpinner = (Spinner) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "spinner_card_type"));
		idTypeSpinner = (Spinner) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "spinner_id_type"));
		cardTypeLayout = (LinearLayout) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "Linear_card_type"));
		firstLayout = (LinearLayout) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "Linear_1"));
		secondLayout = (LinearLayout) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "Linear_2"));
		creditLayout = (LinearLayout) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "Linear_credit"));
		bankNameView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_bank_name"));
		cardTypeView = (TextView) findViewById(ResourceUtil.getResourceId(getApplicationContext(),
				"id", "text_card_type"));
		// The query is sent before the loading dialog is shown; its reply arrives later through
		// onResponse.
		setupIdTypeSpinner();
		querySupportCards();
		loadingDialog = new LoadingDialog(PayByCardActivity.this, ResourceUtil.getResourceId(getApplication(),
				"style", "hr_dialog"));
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.show();
	}

	/**
	 * Never consumes touch events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
