/*
 * Holds payment session values for the whole process in static fields, so there is one set of
 * values and each setter overwrites the last one. Request code and screens share data by writing
 * through the setters and reading through the getters, with no instances involved. String fields
 * read as null and status reads as 0 until they are set. Handler starts null, and cardList starts
 * as an empty list.
 */
package com.pay.hrsdk.config;

import android.os.Handler;

import java.util.ArrayList;

/**
 * 支付参数的全局存储
 */
public class PayConfig {

	// 用户状态，"1"为已开户
	private static String userStatus;
	// 实名姓名，用户信息查询所得
	private static String realName;
	// 用户姓名
	private static String userName;
	// 订单时间
	private static String orderDate;
	// 商户订单号
	private static String orderNumber;
	// 订单金额
	private static String transAmount;
	// 商品名称
	private static String productName;
	// 商户名称
	private static String merchantName;
	// 身份证号，用户信息查询所得
	private static String idNo;
	// 返回商户的结果：交易日期或失败信息
	private static String result;
	// 商户通知地址
	private static String notifyUrl;
	/**
	 * Plain value slot with no meaning given by the code here; it only moves through its getter
	 * and setter.
	 */
	private static String parameters;
	/**
	 * Stored and returned as given; nothing in this class reads or derives it.
	 */
	private static String md5Key;
	// 商户号
	private static String merchantId;
	// 商户用户号
	private static String userId;
	// 标记支付状态
	private static int status;
	// 消息通知
	private static Handler handler ;
	// 支持的卡列表
	private static ArrayList cardList = new ArrayList();

	/**
	 * Returns the stored list itself, so callers that add or remove items change the shared list
	 * directly.
	 */
	public static ArrayList getCardList() {
		return cardList;
	}

	/**
	 * Stores the reference as given; passing null makes later getCardList calls return null.
	 */
	public static void setCardList(ArrayList cardList) {
		PayConfig.cardList = cardList;
	}
	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Replaces any earlier handler; only the most recently set one is returned by getHandler.
	 */
	public static void setHandler(Handler handler) {
		PayConfig.handler = handler;
	}
	public static String getParameters() {
		return parameters;
	}

	public static void setParameters(String parameters) {
		PayConfig.parameters = parameters;
	}
	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		PayConfig.userId = userId;
	}
	public static String getUserStatus() {
		return userStatus;
	}

	public static void setUserStatus(String userStatus) {
		PayConfig.userStatus = userStatus;
	}

	public static String getRealName() {
		return realName;
	}

	public static void setRealName(String realName) {
		PayConfig.realName = realName;
	}

	public static String getIdNo() {
		return idNo;
	}

	public static void setIdNo(String idNo) {
		PayConfig.idNo = idNo;
	}

	public static String getResult() {
		return result;
	}

	public static void setResult(String result) {
		PayConfig.result = result;
	}

	public static String getNotifyUrl() {
		return notifyUrl;
	}

	public static void setNotifyUrl(String notifyUrl) {
		PayConfig.notifyUrl = notifyUrl;
	}

	public static String getMd5Key() {
		return md5Key;
	}

	public static void setMd5Key(String md5Key) {
		PayConfig.md5Key = md5Key;
	}

	public static String getMerchantId() {
		return merchantId;
	}

	public static void setMerchantId(String merchantId) {
		PayConfig.merchantId = merchantId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		PayConfig.userName = userName;
	}

	public static String getOrderDate() {
		return orderDate;
	}

	public static void setOrderDate(String orderDate) {
		PayConfig.orderDate = orderDate;
	}

	public static String getOrderNumber() {
		return orderNumber;
	}

	public static void setOrderNumber(String orderNumber) {
		PayConfig.orderNumber = orderNumber;
	}

	public static String getTransAmount() {
		return transAmount;
	}

	public static void setTransAmount(String transAmount) {
		PayConfig.transAmount = transAmount;
	}

	public static String getProductName() {
		return productName;
	}

	public static void setProductName(String productName) {
		PayConfig.productName = productName;
	}

	public static String getMerchantName() {
		return merchantName;
	}

	public static void setMerchantName(String merchantName) {
		PayConfig.merchantName = merchantName;
	}

	/**
	 * Returns 0 if nothing has set the status yet.
	 */
	public static int getStatus() {
		return status;
	}

	public static void setStatus(int status) {
		PayConfig.status = status;
	}
}
