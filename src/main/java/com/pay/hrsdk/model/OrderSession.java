package com.pay.hrsdk.model;

import java.io.Serializable;

public class OrderSession implements Serializable{
	private String merchantId;//merchantId
	private String userId;//userId
	private String orderNumber;//orderNumber
	private String sign;//sign
	private  String token;// token id
	private String phone;
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String t) {
		this.token = t;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setPhone(String p) {
		this.phone = p;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}

}
