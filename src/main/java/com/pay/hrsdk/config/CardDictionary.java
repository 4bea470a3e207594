package com.pay.hrsdk.config;

/**
 * 卡类型自带字典
 */
public class CardDictionary {

	/** 卡类型 */
	public static final String[] cardTypeNames = new String[] { "储蓄卡", "信用卡" };

	/** 证件类型 */
	public static final String[] idTypeNames = new String[] { "居民身份证",
			"护照", "军人身份证", "股东代码证", "武警身份证", "港澳身份证", "台湾居民身份证", "外国公民护照", "户口本",
			"临时身份证", "警察证", "其它证件" };

	/** 证件类型代码 */
	public static final String[] idTypeCodes = new String[] { "0", "1", "2",
			"5", "A", "B", "C", "D", "E", "F", "G", "Z" };

}
