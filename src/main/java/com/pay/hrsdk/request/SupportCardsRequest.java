/*
 * Request that fetches the cards a merchant supports. Only merchantId is sent. parseResponse turns
 * each SupportCards entry that has a CardType into an AppConfig holding the bank name, type and
 * English short name, and appends it to supportCards.
 */
package com.pay.hrsdk.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pay.hrsdk.model.AppConfig;
import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.SafeJsonObject;

/**
 * QuerySupportCards.mob? 查询支持的银行卡
 */
public class SupportCardsRequest extends BaseMessage {

	// 商户号
	public String merchantId;

	/**
	 * Created once per request and only appended to, so parsing a second reply adds to the entries
	 * from the first.
	 */
	public ArrayList supportCards = new ArrayList();

	public SupportCardsRequest(ResponseCallback callback) {
		super("QuerySupportCards.mob?", callback);
	}

	/** 解析消息体 */
	@Override
	public boolean parseResponse(String response) {

		// True whenever the JSON parses, even with no SupportCards key, in which case the list is
		// unchanged.
		try {
			SafeJsonObject rootObject = new SafeJsonObject(response);
			// 请求结果
			parseHeader(rootObject);
			// 解析成功得到消息体
			if(rootObject.has("SupportCards")) {
				JSONArray array = rootObject.getJSONArray("SupportCards");
				if (array != null) {
					int count = array.length();
					for (int i = 0; i < count; i ++) {
						JSONObject serverObject = (JSONObject) array.get(i);
						AppConfig spCard = new AppConfig();
						// The bank name is set before the CardType check, but an entry without
						// CardType is dropped anyway, name included.
						if (serverObject.has("CardBankName")) {
							spCard.setBankName(serverObject.getString("CardBankName"));
						}
						// 只收录带卡类型的卡
						if (serverObject.has("CardType")) {
							spCard.setCardType(serverObject.getString("CardType"));
							if (serverObject.has("CardBankEn")) {
								spCard.setCardBankEn(serverObject.getString("CardBankEn"));
							}
							supportCards.add(spCard);
						}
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
		// Sorted order: ClientVerson, MerchantID, UASystem.
		java.util.Collections.sort(paramList);
		Iterator it = paramList.iterator();
		String signText = "";
		while (it.hasNext()) {

			String param = (String) it.next();
			signText += param + "&";
		}

		// The signature input is the constant "Android&1.0", not merchantId, so it is the same for
		// every merchant.
		return signText + PhoneUtils.sign("Android&1.0");
	}
}
