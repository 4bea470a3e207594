/*
 * Tests WxJniUtils, the game plug-in that talks to WeChat, with the WeChat package installed in
 * the shadow package manager and a local unified-order server reached through the wxpay.url
 * property. Setup fills every setting and then calls init. Each request leaves an intent addressed
 * to com.tencent.mm, whose extras sent reads, and reply builds an entry activity from a reply
 * intent and checks that it finishes at once. ShadowWxJniUtils records the callbacks to the engine
 * as strings. The last test checks the signing rules of Util and XMLHelper directly.
 */
package com.telrozo.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.obvilor.hzyzq.wxapi.WXEntryActivity;
import com.obvilor.hzyzq.wxapi.WXPayEntryActivity;
import com.telrozo.maala.MaalaPanxi;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowWxJniUtils;
import standin.UnifiedOrderServer;

@RunWith(RobolectricTestRunner.class)
public class WxPluginTest {
	private static final String NOT_INSTALLED = "未检测到微信！请确认安装微信后再试！";
	private Activity game;
	private UnifiedOrderServer payServer;

	@Before
	public void launchGameWithWeChat() throws Exception {
		// calls is static and outlives one test, so it is emptied before each launch.
		ShadowWxJniUtils.calls.clear();
		game = Robolectric.buildActivity(MaalaPanxi.class).setup().get();
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Installing this package makes isWxAppInstalled true; the no-WeChat test removes it
		// again.
		shadowOf(game.getPackageManager()).installPackage(weChat);
		// The server holds the same API key that setAppKey sets below; an order signed with
		// another key fails, which the pay test relies on.
		payServer = new UnifiedOrderServer("APIKEY1");
		System.setProperty("wxpay.url", payServer.url());
		WxJniUtils.setAppID("wxapp1");
		WxJniUtils.setAppSecret("secret1");
		WxJniUtils.setMCH_ID("1900000109");
		WxJniUtils.setAppKey("APIKEY1");
		WxJniUtils.setNotifyUrl("http://127.0.0.1/wxnotify");
		WxJniUtils.setIp("127.0.0.1");
		WxJniUtils.setAppName("游戏");
		WxJniUtils.setDebug(true);
		// init runs after the settings, so the request intents carry app id wxapp1.
		WxJniUtils.init();
	}

	@After
	public void stopServer() {
		payServer.stop();
	}

	private Bundle sent() {
		// Consumes the next started intent, so each request is read once, and checks that it is
		// addressed to the WeChat package.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getPackage());
		return intent.getExtras();
	}

	private void reply(Class<? extends Activity> entry, int type, int errCode, String code) {
		Intent intent = new Intent().putExtra("wx_type", type).putExtra("wx_err_code", errCode)
				.putExtra("wx_auth_code", code);
		// Entry activities handle the reply during setup and must finish right away.
		assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
	}

	/**
	 * Upper-case hex MD5, the form the WeChat pay signs use.
	 */
	private static String md5Upper(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString();
	}

	@Test
	public void settingsFillConstants_initRegistersTheApp() {
		assertEquals("wxapp1", Constants.APP_ID);
		assertEquals("secret1", Constants.APP_SECRET);
		assertEquals("1900000109", Constants.MCH_ID);
		assertEquals("APIKEY1", Constants.APP_KEY);
		assertEquals("http://127.0.0.1/wxnotify", Constants.NOTIFY_URL);
		assertEquals("127.0.0.1", Constants.IP);
		assertEquals("游戏", Constants.APP_NAME);
		assertTrue(Constants.DEBUG);
		assertTrue(WxJniUtils.isWxAppInstalled());
		WxJniUtils.sendAuthReq();
		assertEquals("wxapp1", sent().getString("wx_app_id"));
	}

	@Test
	public void loginSendsAuthRequest_replyReachesEngine() {
		WxJniUtils.sendAuthReq();
		Bundle request = sent();
		// Auth requests have type 1 and ask for the snsapi_userinfo scope.
		assertEquals(1, request.getInt("wx_type"));
		assertEquals("snsapi_userinfo", request.getString("wx_auth_scope"));
		reply(WXEntryActivity.class, 1, 0, "CODE1");
		reply(WXEntryActivity.class, 1, -2, null);
		// A success passes the code through; a cancel (err code -2, no code) passes false and an
		// empty code.
		assertEquals(Arrays.asList("onWxAuthResult(true, CODE1)", "onWxAuthResult(false, )"), ShadowWxJniUtils.calls);
	}

	@Test
	public void sharesWebPageAppDataAndImage_replyReachesEngine() throws Exception {
		WxJniUtils.sendWXWebPageReq(1, "http://game.example/", "标题", "描述");
		Bundle page = sent();
		// Shares have type 2, and every kind sent here carries a non-empty thumbnail; the image
		// share also carries the image bytes.
		assertEquals(2, page.getInt("wx_type"));
		assertEquals(1, page.getInt("wx_share_scene"));
		assertEquals("WXWebpageObject", page.getString("wx_msg_media"));
		assertEquals("http://game.example/", page.getString("wx_webpage_url"));
		assertEquals("标题", page.getString("wx_msg_title"));
		assertTrue(page.getByteArray("wx_msg_thumb").length > 0);

		WxJniUtils.sendAppContentData(0, "http://game.example/", "t", "d");
		Bundle app = sent();
		assertEquals("WXAppExtendObject", app.getString("wx_msg_media"));
		assertEquals("<xml>extend info</xml>", app.getString("wx_app_ext_info"));
		assertTrue(app.getByteArray("wx_msg_thumb").length > 0);

		File image = new File(game.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		WxJniUtils.sendWXImageReq(0, image.getPath());
		Bundle shot = sent();
		assertEquals("WXImageObject", shot.getString("wx_msg_media"));
		assertTrue(shot.getByteArray("wx_image_data").length > 0);
		assertTrue(shot.getByteArray("wx_msg_thumb").length > 0);

		// A missing file shows a toast with its path and sends nothing.
		WxJniUtils.sendWXImageReq(0, "/no/such.png");
		assertEquals("图片不存在! path = /no/such.png", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());

		reply(WXEntryActivity.class, 2, 0, null);
		// The share reply reports only success or failure.
		assertEquals(Arrays.asList("onWxSharedResult(true)"), ShadowWxJniUtils.calls);
	}

	@Test
	public void payPostsSignedOrder_sendsSignedPayRequest_replyGivesOrderNumber() throws Exception {
		// pay posts an order for 600 with the app name as body and the game order id as
		// out_trade_no, then shows a toast and sends a type 5 request.
		WxJniUtils.pay("G001", 600);
		assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
		assertEquals("游戏", payServer.orders.get(0).get("body"));
		assertEquals("600", payServer.orders.get(0).get("total_fee"));
		assertEquals("G001", payServer.orders.get(0).get("out_trade_no"));
		assertEquals("APP", payServer.orders.get(0).get("trade_type"));
		Bundle pay = sent();
		assertEquals(5, pay.getInt("wx_type"));
		assertEquals("Sign=WXPay", pay.getString("wx_pay_package"));
		assertTrue(pay.getString("wx_pay_prepayid").startsWith("wx"));
		// The client sign is an upper-case MD5 of the six fields in name order, joined with &,
		// followed by key= and the API key.
		assertEquals(md5Upper("appid=wxapp1&noncestr=" + pay.getString("wx_pay_noncestr")
				+ "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + pay.getString("wx_pay_prepayid")
				+ "&timestamp=" + pay.getString("wx_pay_timestamp") + "&key=APIKEY1"), pay.getString("wx_pay_sign"));

		reply(WXPayEntryActivity.class, 5, 0, null);
		// The reply reaches the engine with its error code and the order number given to pay.
		assertEquals(Arrays.asList("onWxPayResult(0, G001)"), ShadowWxJniUtils.calls);

		// A key the server doesn't hold makes the order fail: a failure toast and no request.
		WxJniUtils.setAppKey("WRONGKEY");
		WxJniUtils.pay("G002", 600);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void withoutWeChatEachCallWarnsAndSendsNothing() {
		shadowOf(game.getPackageManager()).removePackage("com.tencent.mm");
		// Each of the five entry points checks for WeChat first; reset clears the previous toast
		// so each assertion sees only its own.
		Runnable[] calls = { WxJniUtils::sendAuthReq, () -> WxJniUtils.sendWXWebPageReq(0, "u", "t", "d"),
				() -> WxJniUtils.sendAppContentData(0, "u", "t", "d"), () -> WxJniUtils.sendWXImageReq(0, "p"),
				() -> WxJniUtils.pay("G003", 1) };
		for (Runnable call : calls) {
			ShadowToast.reset();
			call.run();
			assertEquals(NOT_INSTALLED, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(game).getNextStartedActivity());
		}
		// pay stops before posting any order.
		assertTrue(payServer.orders.isEmpty());
	}

	@Test
	public void signXmlAndSecondSignRules() throws Exception {
		Constants.APP_ID = "wxapp1";
		// An empty IP shows that empty fields are left out of the sign.
		Constants.IP = "";
		String order = Util.genProductArgs(1, "G9");
		org.w3c.dom.Element xml = XMLHelper.getXMLContent(order);
		// The signed fields in name order, each as name=value&, with key= and the API key appended
		// last.
		String[] names = { "appid", "body", "mch_id", "nonce_str", "notify_url", "out_trade_no", "total_fee", "trade_type" };
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			text.append(name).append('=').append(XMLHelper.getValue(xml, name)).append('&');
		}
		// the empty spbill_create_ip is left out of the sign
		assertEquals("", XMLHelper.getValue(xml, "spbill_create_ip"));
		assertEquals(md5Upper(text + "key=APIKEY1"), XMLHelper.getValue(xml, "sign"));
		assertNull(XMLHelper.getValue(xml, "prepay_id"));

		// A reply with result_code FAIL gives null and no second sign.
		assertNull(Util.secondSign("<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code></xml>"));
		// A reply with only prepay_id is enough; the pairs come back as appid, noncestr, package,
		// partnerid, prepayid, timestamp, sign.
		java.util.List<org.apache.http.NameValuePair> second = Util.secondSign("<xml><prepay_id>wx42</prepay_id></xml>");
		assertEquals("wx42", Util.getSendReqValue(second, "prepayid"));
		String round = Util.generatePOSTXML(second);
		// generatePOSTXML keeps the sign when it writes the pairs as XML.
		assertEquals(Util.getSendReqValue(second, "sign"), XMLHelper.getValue(XMLHelper.getXMLContent(round), "sign"));
		assertArrayEquals(new String[] { "appid", "noncestr", "package", "partnerid", "prepayid", "timestamp", "sign" },
				second.stream().map(p -> p.getName()).toArray());
	}
}
