/*
 * Request that looks up a card number's bank. It sends merchantId, userId and cardNo. On reply it
 * fills bankName, cardBankEn and cardType from the JSON, leaving any absent key's field null.
 */
package com.pay.hrsdk.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.SafeJsonObject;

/**
 * QueryCardBin.mob? 查询银行卡的BIN
 */
public class CardBinRequest extends BaseMessage {

	// 商户号
	public String merchantId;
	// 商户用户号
	public String userId;
	// 卡号
	public String cardNo;
	
	// 卡类型
	public String cardType;
	// 卡名称
	public String bankName;
	// 英文简称
	public String cardBankEn;

	public CardBinRequest(ResponseCallback callback) {
		super("QueryCardBin.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// Returns true whenever the JSON parses, whether or not the three keys are present.
		try {
			SafeJsonObject rootObject = new SafeJsonObject(response);
			// 请求结果
			parseHeader(rootObject);
			// 解析成功得到消息体
			//BankName
			if(rootObject.has("BankName")) {
				bankName = rootObject.getString("BankName");
			}
			// 英文简称
			if(rootObject.has("CardBankEn")) {
				cardBankEn = rootObject.getString("CardBankEn");
			}
			// 卡类型
			if(rootObject.has("CardType")) {
				cardType = rootObject.getString("CardType");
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
		paramList.add("UASystem=Android");//固定的不用传值
		paramList.add("ClientVerson=1.0");//固定的不用传值
		paramList.add("MerchantID=" + merchantId);
		paramList.add("UserID=" + userId);
		paramList.add("CardNo=" + cardNo);
		// Sorted result: CardNo, ClientVerson, MerchantID, UASystem, UserID. CardNo comes before
		// ClientVerson because 'a' < 'l', and UASystem before UserID because 'A' < 's'.
		java.util.Collections.sort(paramList);
		Iterator it = paramList.iterator();
		String signText = "";
		while (it.hasNext()) {

			String param = (String) it.next();
			signText += param + "&";
		}

		// The signature covers merchantId&userId&cardNo, while the fixed system and version
		// entries are sent but not signed.
		return signText + PhoneUtils.sign(merchantId + "&" + userId + "&" + cardNo);
	}
}
