/*
 * Request for a direct card payment with credit card details (CVN2, expiry year and month) added
 * to the holder, card and order fields. parseResponse keeps the raw reply and extracts the order
 * number and transaction date. buildSignText sorts the key=value parameters, URL-encodes the name,
 * product and merchant text, and appends a signature over nine raw values. The signature leaves
 * out the credit card fields.
 */
package com.pay.hrsdk.request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.SafeJsonObject;

/**
 * PayByCard.mob? 直接刷卡支付
 */
public class PayByCardRequest extends BaseMessage {

	// 商户号
	public String merchantId;
	// 平台用户号
	public String userId;
	// 持卡人姓名
	public String userName;
	// 持卡人身份证号
	public String userIdNo;
	// 持卡人银行卡类型
	public String cardType;
	// 持卡人银行卡的卡号
	public String cardNo;
	// 持卡人银行卡所属银行
	public String cardBankName;
	// 持卡人银行预留手机号码
	public String bankPhoneNo;
	// 持卡人银行短信验证码
	public String verifyCode;
	// 信用卡信息
	/** 信用卡背面的末三位数字 */
	public String cvn2;
	/** 信用卡有效期的年份 */
	public String valYear;
	/** 信用卡有效期的月份 */
	public String valMonth;
	/** 是否是绑定卡 */
	public String isBindCard;
	// 商户订单日期
	public String orderDate;
	// 商户订单号
	public String orderNumber;
	// 商品名称，签名时按UTF-8编码
	public String productName;
	// 支付交易金额
	public String transAmount;
	// 商户通知路径
	public String notifyUrl;
	// 证件类型代码
	public String idTypeCode;
	// 商户名称
	public String merchantName;

	// 返回的订单号
	public String resultOrderNumber;
	// 返回的交易日期
	public String resultTransDate;
	
	// 保存原文
	private String rawResponse;

	public PayByCardRequest(ResponseCallback callback) {
		super("PayByCard.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// Saved before parsing, so getRawResponse works even if the text is not valid JSON.
		rawResponse = response;
		try {
			SafeJsonObject rootObject = new SafeJsonObject(response);
			// 请求结果
			parseHeader(rootObject);
			// 解析成功得到消息体
			// 订单号码
			if(rootObject.has("OrderNumber")) {
				resultOrderNumber = rootObject.getString("OrderNumber");
			}
			// 交易日期
			if(rootObject.has("TransDate")) {
				resultTransDate = rootObject.getString("TransDate");
			}
			// True even when OrderNumber or TransDate is absent; false only on a JSONException.
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String buildSignText() {

		List paramList = new ArrayList();
		paramList.add("UASystem=Android");
		paramList.add("ClientVerson=1.0");
		paramList.add("MerchantID=" + merchantId);
		paramList.add("UserIdNo=" + userIdNo);
		// Spelled UserID, so "UserID=" sorts before "UserIdNo=" because 'D' < 'd'.
		paramList.add("UserID=" + userId);
		paramList.add("Orderdate=" + orderDate);
		paramList.add("UserName=" + userName);
		paramList.add("OrderNumber=" + orderNumber);
		paramList.add("MerchantName=" + merchantName);
		paramList.add("Productname=" + productName);
		paramList.add("idTypeCode=" + idTypeCode);
		paramList.add("CardType=" + cardType);
		paramList.add("Cardno=" + cardNo);
		paramList.add("CardBankName=" + cardBankName);
		paramList.add("BankPhoneNo=" + bankPhoneNo);
		paramList.add("Verifycode=" + verifyCode);
		// Sorting puts the card keys in the order CVN2, CardBankName, CardType, Cardno: 'V' < 'a',
		// then 'B' < 'T' < 'n' at the fifth character.
		paramList.add("CVN2=" + cvn2);
		paramList.add("Transamt=" + transAmount);
		paramList.add("ValYear=" + valYear);
		paramList.add("ValMonth=" + valMonth);
		paramList.add("IsBindCard=" + isBindCard);
		paramList.add("NotifyUrl=" + notifyUrl);
		String signText = "";
		// 签名结果
		String sign = PhoneUtils.sign(merchantId + "&" + userId + "&"
				+ orderNumber + "&" + transAmount + "&" + userName + "&"
				+ userIdNo + "&" + cardNo + "&" + bankPhoneNo + "&" + verifyCode);
		// An exception here is swallowed, leaving signText with whatever was appended before it;
		// the signature is appended regardless.
		try {
			// The raw name, product and merchant entries are removed by exact match and re-added
			// URL-encoded; sorting afterwards fixes their positions.
			paramList.remove("UserName=" + userName);
			paramList.remove("Productname=" + productName);
			paramList.remove("MerchantName=" + merchantName);
			paramList.add("UserName=" + URLEncoder.encode(userName, "UTF-8"));
			paramList.add("Productname=" + URLEncoder.encode(productName, "UTF-8"));
			paramList.add("MerchantName=" + URLEncoder.encode(merchantName, "UTF-8"));
			java.util.Collections.sort(paramList);
			Iterator it = paramList.iterator();
			while (it.hasNext()) {

				String param = (String) it.next();
				signText += param + "&";
			}
		} catch (Exception e) {

		}

		// Ends with "...&idTypeCode=...&" and then the signature, because the lowercase key sorts
		// after all the uppercase ones.
		return signText + sign;
	}

	public String getRawResponse() {
		return rawResponse;
	}

}
