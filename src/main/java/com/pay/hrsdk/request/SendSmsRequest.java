/*
 * Request that carries merchant, user, phone and order fields to the "SendSMS.mob?" business code
 * and reads an optional Verifycode from the reply. Callers fill the public fields; buildSignText
 * then makes the sorted query string ending in a signature, and parseResponse reads the JSON reply
 * into this object.
 */
package com.pay.hrsdk.request;

import com.pay.hrsdk.utils.PhoneUtils;
import com.pay.hrsdk.utils.SafeJsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class SendSmsRequest extends BaseMessage {
    public String merchantId;
    public String userId;
    public String phoneNumber;
    public String verifyType;
    public String orderNumber;
    public String merchantName;
    public String productName;
    public String transAmount;
    public String verifyCode;

    public SendSmsRequest(ResponseCallback callback) {
        super("SendSMS.mob?", callback);
    }

    @Override
    public boolean parseResponse(String response) {
        // True here only means the reply parsed as JSON; the header fields read by parseHeader are
        // not checked here, and a missing Verifycode leaves verifyCode unchanged.
        boolean success = true;
        try {
            SafeJsonObject json = new SafeJsonObject(response);
            parseHeader(json);
            if (json.has("Verifycode")) {
                verifyCode = json.getString("Verifycode");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public String buildSignText() {
        String result = "";
        List<String> list = new ArrayList<String>();
        list.add("UASystem=Android");
        list.add("ClientVerson=1.0");
        list.add("MerchantID=" + merchantId);
        list.add("UserID=" + userId);
        list.add("PhoneNumber=" + phoneNumber);
        list.add("VerifyType=" + verifyType);
        list.add("OrderNumber=" + orderNumber);
        list.add("MerchantName=" + merchantName);
        list.add("Productname=" + productName);
        list.add("Transamt=" + transAmount);
        // generate sign
        String signStr = merchantId + "&" + userId + "&" + phoneNumber
                + "&" + orderNumber + '&' + transAmount;
        String sign = PhoneUtils.sign(signStr);
        try {
            // The raw name entries are swapped for URL-encoded ones after signing, so the sign
            // uses raw text while the URL carries encoded text; if encoding throws, as with a null
            // name, the catch leaves result empty and only the sign is returned.
            list.remove("Productname=" + productName);
            list.remove("MerchantName=" + merchantName);
            list.add("Productname=" + URLEncoder.encode(productName, "UTF-8"));
            list.add("MerchantName=" + URLEncoder.encode(merchantName, "UTF-8"));
            // Sorting by text gives a fixed order: ClientVerson, MerchantID, MerchantName,
            // OrderNumber, PhoneNumber, Productname, Transamt, UASystem, UserID, VerifyType. Each
            // entry ends with '&', so the sign follows directly after the last one.
            Collections.sort(list);
            for (String item : list)
                result += item + "&";
        } catch (Exception e) {
        }
        result += sign;
        return result;
    }

}
