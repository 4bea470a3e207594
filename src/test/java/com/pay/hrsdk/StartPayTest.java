/*
 * Tests the input checks of HRPayService.startPay and the demo screen's merchant presets and
 * server choice. start applies one change to a valid PayMessage, passes it to startPay with a
 * main-looper Handler, runs the looper and returns the first message as "what obj". A rejected
 * field gives what 8003 and starts no screen; a valid message gets no reply and starts
 * LoadingActivity.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pay.hrsdk.net.route.ServerRoute;
import com.pay.hrsdk.open.HRPayService;
import com.pay.hrsdk.open.PayMessage;
import com.pay.hrsdk.ui.LoadingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPayTest {
	private final List<String> results = new ArrayList<String>();
	/**
	 * The handler runs on the main looper, so replies are recorded only once the looper is idled.
	 */
	private final Handler host = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			results.add(msg.what + " " + msg.obj);
		}
	};

	private static PayMessage valid() {
		PayMessage m = new PayMessage();
		m.setMerchantID("M100200");
		m.setUserID("u1");
		m.setProductname("金币");
		m.setMerchantName("测试商户");
		m.setTransamt("0.05");
		m.setOrderdate("20261212101530");
		m.setOrderNumber("ORD1");
		m.setMD5key("K");
		return m;
	}

	private String start(Activity activity, Consumer<PayMessage> change) {
		PayMessage m = valid();
		change.accept(m);
		// Cleared before each call, so only this call's first message is returned.
		results.clear();
		HRPayService.getInstance().startPay(activity, m, host);
		shadowOf(Looper.getMainLooper()).idle();
		return results.isEmpty() ? null : results.get(0);
	}

	@Test
	public void startPayRejectsEachBadFieldWith8003() {
		Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		// Each row changes one field of the valid message and pairs it with the rejection text
		// expected; besides missing and over-long values, the amounts 0.00 and 012 (leading zero)
		// are rejected.
		Object[][] cases = {
				{ (Consumer<PayMessage>) m -> m.setMerchantID(null), "缺少商户号" },
				{ (Consumer<PayMessage>) m -> m.setMerchantID("123456789012345"), "商户编号不能超过14位!" },
				{ (Consumer<PayMessage>) m -> m.setUserID(""), "缺少用户ID" },
				{ (Consumer<PayMessage>) m -> m.setUserID("u12345678901234"), "用户编号不能超过14位!" },
				{ (Consumer<PayMessage>) m -> m.setUserID("u_1"), "用户编号只能为字母或数字!" },
				{ (Consumer<PayMessage>) m -> m.setProductname(""), "缺少商品名称" },
				{ (Consumer<PayMessage>) m -> m.setProductname("1234567890123456"), "商品名称不能超过15位" },
				{ (Consumer<PayMessage>) m -> m.setMerchantName(""), "缺少商户名称" },
				{ (Consumer<PayMessage>) m -> m.setMerchantName("123456789012345678901"), "商户名称不能超过20位" },
				{ (Consumer<PayMessage>) m -> m.setTransamt(""), "缺少订单金额" },
				{ (Consumer<PayMessage>) m -> m.setTransamt("0.00"), "订单金额不正确!" },
				{ (Consumer<PayMessage>) m -> m.setTransamt("012"), "订单金额不正确!" },
				{ (Consumer<PayMessage>) m -> m.setTransamt("1234567890.5"), "订单金额不能超过10位" },
				{ (Consumer<PayMessage>) m -> m.setOrderdate(""), "缺少订单时间" },
				{ (Consumer<PayMessage>) m -> m.setOrderdate("2026121210"), "订单时间必须为14位" },
				{ (Consumer<PayMessage>) m -> m.setOrderNumber(""), "缺少订单号" },
				{ (Consumer<PayMessage>) m -> m.setOrderNumber("12345678901234567890123456"), "订单号不能超过30位" },
				{ (Consumer<PayMessage>) m -> m.setMD5key(""), "缺少KEY" } };
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Consumer<PayMessage> change = (Consumer<PayMessage>) c[0];
			// getNextStartedActivity also consumes any intent, so one case can't leak into the
			// next.
			assertEquals("8003 " + c[1], start(activity, change));
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		// The unchanged message gets no reply and starts the loading screen.
		assertNull(start(activity, m -> { }));
		assertEquals(LoadingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void demoRadiosFillMerchantAndPickTheRoute() {
		TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The credit-card radio fills preset merchant values whose id is too long, so pressing pay
		// shows the 8003 text as a toast, with no space after the code.
		demo.findViewById(R.id.RadioGroupCardtype_creditcard).performClick();
		assertEquals("YOUR_MERCHANT_ID_2", PayFlowSupport.text(demo, R.id.edit_merchant_id));
		assertEquals("YOUR_MERCHANT_KEY_2", PayFlowSupport.text(demo, R.id.edit_MD5KEY));
		demo.findViewById(R.id.button_confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8003商户编号不能超过14位!", ShadowToast.getTextOfLatestToast());
		demo.findViewById(R.id.RadioGroupCardtype_quickpayment).performClick();
		assertEquals("YOUR_MERCHANT_KEY_1", PayFlowSupport.text(demo, R.id.edit_MD5KEY));

		// Without the property, the base address follows the last pay start: the demo's debit
		// start, a message with parameters "1" and a plain message each leave a different one.
		System.clearProperty("hrpay.server");
		demo.findViewById(R.id.RadioGroupCardtype_debitcard).performClick();
		PayFlowSupport.fillDemo(demo, "M1", "K", "u1");
		demo.findViewById(R.id.button_confirm).performClick();
		assertEquals("https://www.pay.example/user/", ServerRoute.getBaseUrl());
		PayMessage credit = valid();
		credit.setParameters("1");
		HRPayService.getInstance().startPay(demo, credit, host);
		assertEquals("https://203.0.113.10/user/", ServerRoute.getBaseUrl());
		HRPayService.getInstance().startPay(demo, valid(), host);
		assertEquals("https://203.0.113.20/user/", ServerRoute.getBaseUrl());
		// Once set, the property is returned unchanged, ahead of any route.
		System.setProperty("hrpay.server", "http://127.0.0.1:9/user/");
		assertEquals("http://127.0.0.1:9/user/", ServerRoute.getBaseUrl());
	}
}
