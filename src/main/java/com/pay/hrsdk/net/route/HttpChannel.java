/*
 * Sends one BaseMessage over HTTP: the message builds its signed query text, which is appended to
 * the server base URL and the business code, and the response text goes back to the message for
 * parsing.
 */
package com.pay.hrsdk.net.route;

import com.pay.hrsdk.net.HttpPoster;
import com.pay.hrsdk.request.BaseMessage;

public class HttpChannel extends PayChannel {
	private String response = null;

	@Override
	public boolean process(BaseMessage request) {
		boolean success = false;
		// A null sign text skips the network call, and process returns false.
		String sign = request.buildSignText();
		
		if (sign != null) {
			String baseUrl = ServerRoute.getBaseUrl();
			// For example, if getBussCode returns "SendSMS.mob?", the URL becomes the base path,
			// then "SendSMS.mob?", then "ClientVerson=1.0&...&" followed by the sign.
			HttpPoster poster = new HttpPoster(baseUrl+ request.getBussCode() + sign, request.getBussCode());
			poster.execute();
			this.response = poster.getResponse();
			if (this.response != null) {
				success = request.parseResponse(this.response);
			}
		}
		return success;
	}

}
