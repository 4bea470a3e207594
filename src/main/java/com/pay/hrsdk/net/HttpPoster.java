/*
 * Sends one HTTP request to a URL and keeps either the response text or a fixed JSON error string.
 * Callers construct it, call execute, then read getResponse. readStream drains a stream into a
 * UTF-8 string, and disableSslVerification installs a TLS socket factory for all later
 * HttpsURLConnection use.
 */
package com.pay.hrsdk.net;

import com.pay.hrsdk.utils.ActivityHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpPoster {
	private String url;
	private String body;
	private String response;

	public HttpPoster(String url, String body) {
		this.url = url;
		this.body = body;
	}

	/**
	 * Reads in 4096-byte chunks until read returns -1, then decodes the whole buffer at once, so
	 * UTF-8 characters split across chunks still decode whole; the stream is not closed here.
	 */
	public static String readStream(InputStream stream) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count = 0;
		while ((count = stream.read(buffer, 0, buffer.length)) != -1) {
			bo.write(buffer, 0, count);
		}
		return new String(bo.toByteArray(), "UTF-8");
	}

	public static void disableSslVerification() {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// Null key and trust managers make SSLContext use the platform defaults; the factory
			// applies to every later HttpsURLConnection in the process, and any failure is only
			// printed.
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ActivityHelper logger = new ActivityHelper();
	public void execute() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setRequestMethod("POST");
			
			connection.connect();
			// The body is read before the status check; getInputStream throws for error statuses
			// such as 404 or 500, which leads to the catch and code 77777777, while other non-200
			// statuses such as 204 reach the 88888888 branch.
			this.response = readStream(connection.getInputStream());

			if (connection.getResponseCode() != 200) {
				this.response = "{\"Errorcode\":\"88888888\",\"ReturnMessage\":\"网络异常\"}";
				// request and response are not logged on this path
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.debug("****************Exception:" + ex.toString());
			this.response = "{\"Errorcode\":\"77777777\",\"ReturnMessage\":\"网络异常\"}";
		} finally {
			// This finally block also runs on the early return, so the connection is released on
			// every path.
			if (connection != null) {
				connection.disconnect();
			}
		}

		logger.debug("Request:" + url);
		logger.debug("Response:" + response);
	}

	public String getResponse() {
		return this.response;
	}
}
