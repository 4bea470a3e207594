/*
 * Serializable holder for one bound card: its card index, bank name, card number tail, reserved
 * phone number, card type and bank English name. Every field has a setter, but only card index,
 * bank name, card type and card number tail have getters here.
 */
package com.pay.hrsdk.model;

import java.io.Serializable;

public class OrderSession implements Serializable{
	private String cardIndex;//绑卡索引
	private String bankName;//银行名称
	private String cardNoEnd;//卡号尾号
	private String bankPhoneNo;//银行预留手机号
	private  String cardType;// 卡类型
	/**
	 * Bank English name; it can be set but has no getter in this class.
	 */
	private String cardBankEn;
	public String getCardIndex() {
		return cardIndex;
	}
	public void setCardIndex(String cardIndex) {
		this.cardIndex = cardIndex;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCardNoEnd() {
		return cardNoEnd;
	}
	public void setCardBankEn(String cardBankEn) {
		this.cardBankEn = cardBankEn;
	}
	public void setCardNoEnd(String cardNoEnd) {
		this.cardNoEnd = cardNoEnd;
	}
	public void setBankPhoneNo(String bankPhoneNo) {
		this.bankPhoneNo = bankPhoneNo;
	}

}
