/*
 * Picks the server base URL from the PayConfig parameters: "1" and "2" each select a fixed
 * alternative and anything else the default, and an hrpay.server system property overrides all
 * three.
 */
package com.pay.hrsdk.net.route;

import com.pay.hrsdk.config.PayConfig;

public class ServerRoute {

	public static String getBaseUrl() {
		String BaseServerPath = "https://203.0.113.20/user/";
		if ("1".equals(PayConfig.getParameters())) {
			BaseServerPath = "https://203.0.113.10/user/";
		} else if ("2".equals(PayConfig.getParameters())) {
			BaseServerPath = "https://www.pay.example/user/";
		}
		return System.getProperty("hrpay.server", BaseServerPath);
	}

}
