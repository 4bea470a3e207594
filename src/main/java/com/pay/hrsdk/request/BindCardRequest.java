/*
 * Request for paying with an already bound card. The caller fills the public fields, then calls
 * send. parseResponse keeps the raw reply and extracts the order number and transaction date.
 * buildSignText returns sorted key=value pairs, each followed by &, and then a signature taken
 * over seven raw field values joined by & in fixed order.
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
 * PayByBindCard.mob? 绑卡支付
 */
public class BindCardRequest extends BaseMessage {

	// 商户号
	public String merchantId;
	// 平台用户号
	public String userId;
	// 商户订单日期
	public String orderDate;
	// 绑卡序号
	public String cardIndex;
	// 商户订单号
	public String orderNumber;
	// 商品名称，签名时按UTF-8编码
	public String productName;
	// 银行卡预留手机号
	public String bankPhoneNo;
	// 短信验证码
	public String verifyCode;
	// 支付交易金额
	public String transAmount;
	// 商户通知路径
	public String notifyUrl;
	// 商户名称
	public String merchantName;

	// 返回的订单号
	public String resultOrderNumber;
	// 返回的交易日期
	public String resultTransDate;
	
	// 保存原文
	private String rawResponse;

	public BindCardRequest(ResponseCallback callback) {
		super("PayByBindCard.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// Stored before parsing, so getRawResponse still has the text when the JSON turns out to
		// be invalid.
		rawResponse = response;
		try {
			// Returns true even when OrderNumber or TransDate is absent; those result fields then
			// stay null. False only on a JSONException.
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
		paramList.add("UserID=" + userId);
		paramList.add("Orderdate=" + orderDate);
		paramList.add("CardIndex=" + cardIndex);
		paramList.add("OrderNumber=" + orderNumber);
		paramList.add("MerchantName=" + merchantName);
		paramList.add("Productname=" + productName);
		paramList.add("BankPhoneNo=" + bankPhoneNo);
		paramList.add("Verifycode=" + verifyCode);
		paramList.add("Transamt=" + transAmount);
		paramList.add("NotifyUrl=" + notifyUrl);
		String signText = "";
		// 签名结果
		String sign = PhoneUtils.sign(merchantId + "&" + userId + "&"
				+ orderNumber + "&" + transAmount + "&" + cardIndex + "&"
				+ bankPhoneNo + "&" + verifyCode);
		// If anything in this block throws, the exception is swallowed and signText keeps only
		// what was appended so far; if it throws before the loop, the result is the bare
		// signature.
		try {
			// The plain entries are swapped for UTF-8 URL-encoded ones, e.g. "A B" becomes "A+B".
			// Sorting afterwards means where they are added does not matter.
			paramList.remove("Productname=" + productName);
			paramList.remove("MerchantName=" + merchantName);
			paramList.add("Productname=" + URLEncoder.encode(productName, "UTF-8"));
			paramList.add("MerchantName=" + URLEncoder.encode(merchantName, "UTF-8"));
			// Natural String order is case-sensitive, so "BankPhoneNo=..." comes before
			// "CardIndex=..." and "Transamt=..." before "UASystem=...".
			java.util.Collections.sort(paramList);
			Iterator it = paramList.iterator();
			while (it.hasNext()) {

				String param = (String) it.next();
				signText += param + "&";
			}
		} catch (Exception e) {

		}

		// Every parameter already ends in &, so the result reads "k1=v1&...&kN=vN&" followed by
		// the signature.
		return signText + sign;
	}

	public String getRawResponse() {
		return rawResponse;
	}
	
	

}
