/*
 * Unit tests for the pay SDK's rules that need no server: how each request builds its signed
 * query, how responses fill request fields, the phone, name and ID-number checks, and
 * ClearEditText's digit grouping and clear button. Each expected Sign is an MD5 of some fields
 * joined with '&' and the key, computed here with the same formula.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.model.AppConfig;
import com.pay.hrsdk.model.OrderSession;
import com.pay.hrsdk.request.BindCardRequest;
import com.pay.hrsdk.request.CardBinRequest;
import com.pay.hrsdk.request.PayByCardRequest;
import com.pay.hrsdk.request.SendSmsRequest;
import com.pay.hrsdk.request.SupportCardsRequest;
import com.pay.hrsdk.request.UserInfoRequest;
import com.pay.hrsdk.utils.ClearEditText;
import com.pay.hrsdk.utils.PhoneUtils;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes; format treats a Byte argument as one unsigned byte,
	 * so every byte gives exactly two digits, e.g. -1 gives ff.
	 */
	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Test
	public void requestsBuildSortedQueryEndingInKeyedSign() throws Exception {
		// The key is global state in PayConfig, so every sign in this test is made with KEY.
		PayConfig.setMd5Key("KEY");
		UserInfoRequest user = new UserInfoRequest(null);
		user.merchantId = "M1";
		user.userId = "u1";
		// The query lists parameters sorted by name, but the Sign covers only some fields in a
		// fixed order: for user info it is MD5 of M1&u1&KEY.
		assertEquals("ClientVerson=1.0&MerchantID=M1&UASystem=Android&UserID=u1&Sign=" + md5("M1&u1&KEY"),
				user.buildSignText());

		SupportCardsRequest banks = new SupportCardsRequest(null);
		banks.merchantId = "M1";
		// The support-cards sign leaves out the merchant id and signs the system and client
		// version, Android&1.0, with the key.
		assertEquals("ClientVerson=1.0&MerchantID=M1&UASystem=Android&Sign=" + md5("Android&1.0&KEY"),
				banks.buildSignText());

		CardBinRequest bin = new CardBinRequest(null);
		bin.merchantId = "M1";
		bin.userId = "u1";
		bin.cardNo = "622202";
		assertEquals("CardNo=622202&ClientVerson=1.0&MerchantID=M1&UASystem=Android&UserID=u1&Sign="
				+ md5("M1&u1&622202&KEY"), bin.buildSignText());

		SendSmsRequest sms = new SendSmsRequest(null);
		sms.merchantId = "M1";
		sms.userId = "u1";
		sms.phoneNumber = "13800138000";
		sms.verifyType = "0";
		sms.orderNumber = "O1";
		sms.merchantName = "商户";
		sms.productName = "金币 x";
		sms.transAmount = "1.00";
		// Query values are URL-encoded (a space becomes +, so "金币 x" ends in +x), while the sign
		// uses raw values and leaves out both names; parameter names keep the server's spelling,
		// such as Productname and Transamt.
		assertEquals("ClientVerson=1.0&MerchantID=M1&MerchantName=%E5%95%86%E6%88%B7&OrderNumber=O1"
				+ "&PhoneNumber=13800138000&Productname=%E9%87%91%E5%B8%81+x&Transamt=1.00&UASystem=Android"
				+ "&UserID=u1&VerifyType=0&Sign=" + md5("M1&u1&13800138000&O1&1.00&KEY"), sms.buildSignText());

		BindCardRequest bound = new BindCardRequest(null);
		bound.merchantId = "M1";
		bound.userId = "u1";
		bound.orderNumber = "O1";
		bound.transAmount = "1.00";
		bound.cardIndex = "2";
		bound.bankPhoneNo = "139";
		bound.verifyCode = "123456";
		bound.merchantName = "m";
		bound.productName = "p";
		// Only the ending is checked: the sign order is merchant, user, order, amount, card index,
		// phone, code.
		assertTrue(bound.buildSignText().endsWith("&Sign=" + md5("M1&u1&O1&1.00&2&139&123456&KEY")));

		PayByCardRequest credit = new PayByCardRequest(null);
		credit.merchantId = "M1";
		credit.userId = "u1";
		credit.orderNumber = "O1";
		credit.transAmount = "1.00";
		credit.userName = "张三";
		credit.userIdNo = "ID";
		credit.cardNo = "C";
		credit.bankPhoneNo = "139";
		credit.verifyCode = "123456";
		credit.merchantName = "m";
		credit.productName = "p";
		String text = credit.buildSignText();
		// An unset idTypeCode is written as the text null rather than left out.
		assertTrue(text, text.contains("&UserName=%E5%BC%A0%E4%B8%89&") && text.contains("&idTypeCode=null&Sign="));
		assertTrue(text.endsWith("&Sign=" + md5("M1&u1&O1&1.00&张三&ID&C&139&123456&KEY")));
		// a missing name can't be encoded: only the sign is left
		credit.userName = null;
		assertTrue(credit.buildSignText().startsWith("Sign="));
	}

	@Test
	public void responsesParseIntoTheirFields() {
		UserInfoRequest user = new UserInfoRequest(null);
		// The success code 00000000 is kept in getErrorCode, and each bound card becomes an
		// OrderSession.
		assertTrue(user.parseResponse("{\"Errorcode\":\"00000000\",\"ReturnMessage\":\"成功\",\"UserStatus\":\"1\","
				+ "\"UserName\":\"张三\",\"UserIdNo\":\"110\",\"BindingCards\":[{\"CardBankName\":\"工商银行\","
				+ "\"CardType\":\"0\",\"CardBankEn\":\"ICBC\",\"CardnoEnd\":\"7890\",\"BankPhoneNo\":\"139\","
				+ "\"CardIndex\":\"3\"}]}"));
		assertEquals("00000000", user.getErrorCode());
		assertEquals("1", user.userStatus);
		assertEquals("张三", user.userName);
		assertEquals("110", user.userIdNo);
		OrderSession card = (OrderSession) user.bindingCards.get(0);
		assertEquals("工商银行", card.getBankName());
		assertEquals("0", card.getCardType());
		assertEquals("7890", card.getCardNoEnd());
		assertEquals("3", card.getCardIndex());

		SupportCardsRequest banks = new SupportCardsRequest(null);
		assertTrue(banks.parseResponse("{\"SupportCards\":[{\"CardBankName\":\"工商银行\",\"CardType\":\"1\","
				+ "\"CardBankEn\":\"ICBC\"},{\"CardBankName\":\"无类型\"}]}"));
		// The second entry has only a name and is dropped, so the list holds one bank.
		assertEquals(1, banks.supportCards.size());
		AppConfig bank = (AppConfig) banks.supportCards.get(0);
		assertEquals("工商银行", bank.getBankName());
		assertEquals("1", bank.getCardType());
		assertEquals("ICBC", bank.getCardBankEn());

		CardBinRequest bin = new CardBinRequest(null);
		// An error answer still parses as true; only its message is kept and the bank fields stay
		// null.
		assertTrue(bin.parseResponse("{\"Errorcode\":\"10000004\",\"ReturnMessage\":\"无法识别\"}"));
		assertEquals("无法识别", bin.getReturnMessage());
		assertNull(bin.bankName);
		assertTrue(bin.parseResponse("{\"BankName\":\"建设银行\",\"CardBankEn\":\"CCB\",\"CardType\":\"0\"}"));
		assertEquals("CCB", bin.cardBankEn);
		assertEquals("0", bin.cardType);
		// Text that isn't JSON makes parseResponse return false.
		assertFalse(bin.parseResponse("网络异常"));
	}

	@Test
	public void inputRules() {
		// Phones are 11 digits starting with 1; names need two or more characters, Chinese with a
		// middle dot passes and Latin letters fail; ID numbers are 15 digits, or 18 with an X
		// allowed only in the last place.
		assertTrue(PhoneUtils.isValidPhone("13800138000"));
		assertFalse(PhoneUtils.isValidPhone("23800138000"));
		assertFalse(PhoneUtils.isValidPhone("1380013800"));
		assertTrue(PhoneUtils.isValidName("张三"));
		assertTrue(PhoneUtils.isValidName("阿卜杜·热合曼"));
		assertFalse(PhoneUtils.isValidName("张"));
		assertFalse(PhoneUtils.isValidName("Tom"));
		assertTrue(PhoneUtils.isValidIdNo("110101900307123"));
		assertTrue(PhoneUtils.isValidIdNo("11010119900307123X"));
		assertFalse(PhoneUtils.isValidIdNo("1101011990030712"));
		assertFalse(PhoneUtils.isValidIdNo("1101011990030712X3"));
	}

	@Test
	public void clearEditTextGroupsDigitsAndClears() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ClearEditText edit = new ClearEditText(activity, null);
		// Formatting is off by default, so a typed space is kept.
		edit.setText("1234 5");
		assertEquals("1234 5", edit.getText().toString());
		edit.formatEnabled = true;
		edit.setText("62220212345678901");
		// With formatEnabled, digits are grouped by four from the left: 17 digits give 4+4+4+4+1.
		assertEquals("6222 0212 3456 7890 1", edit.getText().toString());
		edit.firstGroupShort = true;
		edit.setText("1380013 8000");
		// firstGroupShort shortens the first group to three digits, giving 3+4+4 for an 11-digit
		// phone; existing spaces are dropped before regrouping.
		assertEquals("138 0013 8000", edit.getText().toString());
		edit.layout(0, 0, 400, 60);
		// An ACTION_UP at x 399 in a 400-wide view lands at the right edge; it clears the text,
		// after which the right-hand drawable is gone.
		edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 399, 30, 0));
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}
}
