/*
 * Plain holder for the caller's order input, read once by HRPayService.startPay, which enforces
 * the limits: merchant ID up to 14 characters, user ID 1 to 14 letters or digits, product name up
 * to 15, merchant name up to 20, amount a positive decimal with up to two fraction digits and 10
 * characters, order date exactly 14 characters, order number up to 25 and a non-empty key.
 * notifyUrl and parameters are passed on unchecked.
 */
package com.pay.hrsdk.open;

public class PayMessage {
	private String MerchantID; // 商户ID
	private String UserID; // 用户ID
	private String OrderNumber; // 订单号
	private String Transamt; // 金额
	private String Orderdate; // 订单时间
	private String MerchantName; // 商户名称
	private String Productname; // 商品名称
	private String MD5key; // KEY
	private String notifyUrl;//通知地址
	/**
	 * Copied to PayConfig unchanged; ServerRoute picks the server from the values "1" and "2".
	 */
	private String parameters;
	
	public String getMD5key() {
		return MD5key;
	}
	public void setMD5key(String md5key) {
		MD5key = md5key;
	}
	public String getMerchantID() {
		return MerchantID;
	}
	public void setMerchantID(String merchantID) {
		MerchantID = merchantID;
	}
	public String getMerchantName() {
		return MerchantName;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public String getOrderdate() {
		return Orderdate;
	}
	public void setOrderdate(String orderdate) {
		Orderdate = orderdate;
	}
	public String getParameters() {
		return parameters;
	}
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
	public String getProductname() {
		return Productname;
	}
	public void setProductname(String productname) {
		Productname = productname;
	}
	public String getTransamt() {
		return Transamt;
	}
	public void setTransamt(String transamt) {
		Transamt = transamt;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	
}
