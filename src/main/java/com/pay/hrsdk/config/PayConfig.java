package com.pay.hrsdk.config;

import android.os.Handler;

import java.util.ArrayList;

/**
 * 支付参数的全局存储
 */
public class PayConfig {

	// 商户号
	private static String merchantId;
	// 平台用户号
	private static String userId;
	// 用户姓名
	private static String userName;
	// 身份证号
	private static String idNo;
	// 手机号码
	private static String phone;
	// 卡类型
	private static String cardType;
	// 卡号
	private static String cardNo;
	// 银行名称
	private static String bankName;
	// 商户订单号
	private static String orderNumber;
	// 交易日期
	private static String transDate;
	// 商户通知地址，由startPay存入，支付请求读取
	private static String amount;
	private static String sessionId;
	private static String notifyUrl;
	private static String signKey;
	// 标记token
	private static String token;
	// 标记支付状态
	private static int status;
	// 消息通知
	private static Handler handler ;
	// 支持的卡列表
	private static ArrayList cardList = new ArrayList();

	/**
	 * All fields are static, so one set of payment parameters is shared by the whole process and
	 * each setter overwrites the last value.
	 */
	public static ArrayList getCardList() {
		return cardList;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getCardList.
	 */
	public static void setCardList(ArrayList cardList) {
		PayConfig.cardList = cardList;
	}
	public static Handler getHandler() {
		return handler;
	}

	public static void setHandler(Handler handler) {
		PayConfig.handler = handler;
	}
	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		PayConfig.sessionId = sessionId;
	}
	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		PayConfig.token = token;
	}
	public static String getMerchantId() {
		return merchantId;
	}

	public static void setMerchantId(String merchantId) {
		PayConfig.merchantId = merchantId;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		PayConfig.userId = userId;
	}

	public static String getOrderNumber() {
		return orderNumber;
	}

	public static void setOrderNumber(String orderNumber) {
		PayConfig.orderNumber = orderNumber;
	}

	public static String getTransDate() {
		return transDate;
	}

	public static void setTransDate(String transDate) {
		PayConfig.transDate = transDate;
	}

	/**
	 * startPay stores the merchant's notify URL here; payment requests read it back.
	 */
	public static String getAmount() {
		return amount;
	}

	public static void setAmount(String amount) {
		PayConfig.amount = amount;
	}

	public static String getNotifyUrl() {
		return notifyUrl;
	}

	public static void setNotifyUrl(String notifyUrl) {
		PayConfig.notifyUrl = notifyUrl;
	}

	public static String getSignKey() {
		return signKey;
	}

	public static void setSignKey(String signKey) {
		PayConfig.signKey = signKey;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		PayConfig.userName = userName;
	}

	public static String getIdNo() {
		return idNo;
	}

	public static void setIdNo(String idNo) {
		PayConfig.idNo = idNo;
	}

	public static String getPhone() {
		return phone;
	}

	public static void setPhone(String phone) {
		PayConfig.phone = phone;
	}

	public static String getCardType() {
		return cardType;
	}

	public static void setCardType(String cardType) {
		PayConfig.cardType = cardType;
	}

	public static String getCardNo() {
		return cardNo;
	}

	public static void setCardNo(String cardNo) {
		PayConfig.cardNo = cardNo;
	}

	public static String getBankName() {
		return bankName;
	}

	public static void setBankName(String bankName) {
		PayConfig.bankName = bankName;
	}

	public static int getStatus() {
		return status;
	}

	public static void setStatus(int status) {
		PayConfig.status = status;
	}
}
