/*
 * Request for a user's account details. It sends merchantId and userId. parseResponse fills
 * userStatus, userName and userIdNo, and rebuilds bindingCards as OrderSession objects from the
 * BindingCards array, copying whichever card keys each entry has.
 */
package com.pay.hrsdk.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pay.hrsdk.model.OrderSession;
import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.SafeJsonObject;

/**
 * QueryUserInfo.mob? 用户信息查询接口
 */
public class UserInfoRequest extends BaseMessage {

	// 商户号
	public String merchantId;
	// 商户用户号
	public String userId;

	// 返回的用户信息及已绑定的银行卡
	public String userStatus;
	/**
	 * Null unless the reply has UserName.
	 */
	public String userName;
	/**
	 * Null unless the reply has UserIdNo.
	 */
	public String userIdNo;
	/**
	 * Starts empty and is replaced only when a reply has BindingCards, so a reply without that key
	 * keeps the earlier list.
	 */
	public ArrayList bindingCards = new ArrayList();

	public UserInfoRequest(ResponseCallback callback) {
		super("QueryUserInfo.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// True whenever the JSON parses, whichever keys are present.
		try {
			SafeJsonObject rootObject = new SafeJsonObject(response);
			// 请求结果
			parseHeader(rootObject);
			// 解析成功得到消息体
			// 用户状态
			if(rootObject.has("UserStatus")) {
				userStatus = rootObject.getString("UserStatus");
			}
			// userName
			if(rootObject.has("UserName")) {
				userName = rootObject.getString("UserName");
			}
			// userIdNo
			if(rootObject.has("UserIdNo")) {
				userIdNo = rootObject.getString("UserIdNo");
			}
			// bindingCards
			if(rootObject.has("BindingCards")) {
				JSONArray array = rootObject.getJSONArray("BindingCards");
				if (array != null) {
					// A fresh list per reply, so cards from an earlier parse are not mixed in.
					bindingCards = new ArrayList();
					int count = array.length();
					for (int i = 0; i < count; i ++) {
						JSONObject serverObject = (JSONObject) array.get(i);
						OrderSession bindCard = new OrderSession();
						if (serverObject.has("CardBankName")) {
							bindCard.setBankName(serverObject.getString("CardBankName"));
						}
						if (serverObject.has("CardType")) {
							bindCard.setCardType(serverObject.getString("CardType"));
						}
						if (serverObject.has("CardBankEn")) {
							bindCard.setCardBankEn(serverObject.getString("CardBankEn"));
						}
						if (serverObject.has("CardnoEnd")) {
							bindCard.setCardNoEnd(serverObject.getString("CardnoEnd"));
						}
						if (serverObject.has("BankPhoneNo")) {
							bindCard.setBankPhoneNo(serverObject.getString("BankPhoneNo"));
						}
						if (serverObject.has("CardIndex")) {
							bindCard.setCardIndex(serverObject.getString("CardIndex"));
						}
						// Each array entry is added even if it carries none of the card keys, so
						// the list length matches the array length.
						bindingCards.add(bindCard);
					}
				}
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
		// Sorted order: ClientVerson, MerchantID, UASystem, UserID; 'A' < 's' puts UASystem before
		// UserID.
		java.util.Collections.sort(paramList);
		Iterator it = paramList.iterator();
		String signText = "";
		while (it.hasNext()) {

			String param = (String) it.next();
			signText += param + "&";
		}

		// The signature covers merchantId&userId only, while the fixed system and version entries
		// are sent unsigned.
		return signText + PhoneUtils.sign(merchantId + "&" + userId);
	}
}
