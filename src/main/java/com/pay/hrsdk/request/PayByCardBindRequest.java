/*
 * Request for a direct card payment that also carries an IsBindCard flag. It uses the same
 * PayByCard.mob? code as PayByCardRequest but sends no CVN2, ValYear or ValMonth. parseResponse
 * keeps the raw reply and pulls out the order number and transaction date. buildSignText sorts the
 * parameters, URL-encodes three text fields and appends a signature over nine raw values.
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
 * PayByCard.mob? 直接刷卡绑定支付
 */
public class PayByCardBindRequest extends BaseMessage {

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
	// 是否是绑定卡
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

	public PayByCardBindRequest(ResponseCallback callback) {
		super("PayByCard.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// Kept before parsing, so the raw text is available even when parsing fails.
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
			// True even if OrderNumber or TransDate is missing, in which case the result fields
			// stay null.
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
		// Written as UserId, not UserID, so it sorts as "UserId=" before "UserIdNo=" ('=' < 'N')
		// and "UserName=".
		paramList.add("UserId=" + userId);
		paramList.add("Orderdate=" + orderDate);
		paramList.add("UserName=" + userName);
		paramList.add("OrderNumber=" + orderNumber);
		paramList.add("MerchantName=" + merchantName);
		paramList.add("Productname=" + productName);
		// The lowercase key sorts after all the uppercase ones, so idTypeCode is the last
		// parameter before the signature.
		paramList.add("idTypeCode=" + idTypeCode);
		paramList.add("CardType=" + cardType);
		paramList.add("Cardno=" + cardNo);
		paramList.add("CardBankName=" + cardBankName);
		paramList.add("BankPhoneNo=" + bankPhoneNo);
		paramList.add("Verifycode=" + verifyCode);
		paramList.add("Transamt=" + transAmount);
		paramList.add("IsBindCard=" + isBindCard);
		paramList.add("NotifyUrl=" + notifyUrl);
		String signText = "";
		// 签名结果
		String sign = PhoneUtils.sign(merchantId + "&" + userId + "&"
				+ orderNumber + "&" + transAmount + "&" + userName + "&"
				+ userIdNo + "&" + cardNo + "&" + bankPhoneNo + "&" + verifyCode);
		// Any exception here is swallowed; signText then holds only what was appended before it,
		// possibly nothing, and the signature is still appended.
		try {
			// Removal matches the exact raw string added above, so the unencoded entry is replaced
			// rather than duplicated; non-ASCII characters become %XX UTF-8 bytes.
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

		// Output shape is "k1=v1&...&idTypeCode=...&" followed by the signature.
		return signText + sign;
	}

	public String getRawResponse() {
		return rawResponse;
	}

}
