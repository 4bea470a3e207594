/*
 * Covers two jobs: shrinking and encoding bitmaps for WeChat sharing, and the app side of WeChat
 * Pay. genProductArgs builds and signs the unified-order XML from the Constants values, and
 * sendPost posts a body to a URL. secondSign takes the reply's prepay_id and returns the signed
 * parameter list for the client pay request. getSendReqValue reads single fields back out of that
 * list. Both signatures come from genSign, so Constants must be filled before either one is built.
 */
package com.telrozo.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pay.hrsdk.net.HttpPoster;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;

/**
 * 微信分享图片处理及微信支付的下单、签名
 */
public class Util {
	// 分享图片的最大字节数
	private static final int MAX_IMAGE_BYTES = 100 * 1024;

	/** 按JPEG质量逐步压缩，直到不超过MAX_IMAGE_BYTES */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Quality steps through 100, 90 and so on down to 10, so there are at most ten encodings.
		// For example, 300 KB at 100 and 90 KB at 90 stops at 90. If even quality 10 is too large,
		// that result is kept anyway.
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, output);
		while (output.size() > MAX_IMAGE_BYTES && quality > 10) {
			output.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, output);
		}
		byte[] data = output.toByteArray();
		// Returns a newly decoded bitmap, so the caller gets the compression artefacts; the input
		// bitmap is not recycled here.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes only after compress has read the pixels; once it happens, the caller
		// must not use bmp again.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/** 统一下单的请求XML */
	public static String genProductArgs(int total_fee, String orderNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", Constants.APP_ID));
		params.add(new BasicNameValuePair("body", Constants.APP_NAME));
		params.add(new BasicNameValuePair("mch_id", Constants.MCH_ID));
		params.add(new BasicNameValuePair("nonce_str", genNonceStr()));
		params.add(new BasicNameValuePair("notify_url", Constants.NOTIFY_URL));
		params.add(new BasicNameValuePair("out_trade_no", orderNumber));
		params.add(new BasicNameValuePair("spbill_create_ip", Constants.IP));
		// total_fee is sent as the integer given, with no unit conversion here.
		params.add(new BasicNameValuePair("total_fee", String.valueOf(total_fee)));
		params.add(new BasicNameValuePair("trade_type", "APP"));
		// sign is appended last, so genSign sees only the nine fields above and the signature
		// never covers itself.
		params.add(new BasicNameValuePair("sign", genSign(params)));
		return generatePOSTXML(params);
	}

	/** 签名：参数按名称排序，拼成k=v&...&key=APP_KEY，取MD5大写十六进制；空值不参与签名 */
	private static String genSign(List<NameValuePair> params) {
		// Sorting a copy leaves the caller's list, and therefore the XML field order, unchanged.
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			public int compare(NameValuePair a, NameValuePair b) {
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder text = new StringBuilder();
		for (NameValuePair pair : sorted) {
			// A pair with an empty value, such as an unset NOTIFY_URL, is left out of the signed
			// text but still appears in the XML.
			if (pair.getValue() != null && pair.getValue().length() > 0) {
				text.append(pair.getName()).append('=').append(pair.getValue()).append('&');
			}
		}
		// The signed text has the form appid=A&body=B&...&trade_type=APP&key=APP_KEY. Its MD5 is
		// returned as 32 uppercase hex digits.
		text.append("key=").append(Constants.APP_KEY);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String sendPost(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream output = connection.getOutputStream();
			output.write(body.getBytes("UTF-8"));
			output.close();
			// The body is written and its stream closed before the response is read; the finally
			// block disconnects on success and on failure alike.
			return HttpPoster.readStream(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/** 由统一下单结果生成调起支付的参数及其签名；结果中没有prepay_id时为null */
	public static List<NameValuePair> secondSign(String resultXML) throws Exception {
		Element root = XMLHelper.getXMLContent(resultXML);
		String prepayId = XMLHelper.getValue(root, "prepay_id");
		if (prepayId == null) {
			return null;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", Constants.APP_ID));
		params.add(new BasicNameValuePair("noncestr", genNonceStr()));
		params.add(new BasicNameValuePair("package", "Sign=WXPay"));
		params.add(new BasicNameValuePair("partnerid", Constants.MCH_ID));
		params.add(new BasicNameValuePair("prepayid", prepayId));
		// The timestamp is in seconds, not milliseconds. The nonce above is freshly generated, so
		// it differs from the one sent in the order request.
		params.add(new BasicNameValuePair("timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
		// Signed over the six fields above, using the same rules as the order request.
		params.add(new BasicNameValuePair("sign", genSign(params)));
		return params;
	}

	public static String generatePOSTXML(List<NameValuePair> params) {
		StringBuilder xml = new StringBuilder("<xml>");
		for (NameValuePair pair : params) {
			// Values go in unchanged and in list order; for example, [appid=a, sign=S] gives
			// <xml><appid>a</appid><sign>S</sign></xml>.
			xml.append('<').append(pair.getName()).append('>').append(pair.getValue())
					.append("</").append(pair.getName()).append('>');
		}
		return xml.append("</xml>").toString();
	}

	public static String getSendReqValue(List<NameValuePair> params, String key) {
		// The first pair with exactly that name wins; null is returned when there is none.
		for (NameValuePair pair : params) {
			if (pair.getName().equals(key)) {
				return pair.getValue();
			}
		}
		return null;
	}

	private static String genNonceStr() {
		// A random UUID with its hyphens removed, which leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
