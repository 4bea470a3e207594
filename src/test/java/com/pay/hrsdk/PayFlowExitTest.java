/*
 * Robolectric tests of two ways a payment ends without paying, each checked through the toast the
 * host shows: backing out of the flow, and an error from the gateway.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pay.hrsdk.ui.LoadingActivity;
import com.pay.hrsdk.ui.OrderFirstActivity;
import com.pay.hrsdk.ui.PayByCardActivity;
import com.pay.hrsdk.ui.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayFlowExitTest extends PayFlowSupport {

	@Test
	public void agreementOpens_thenBackingOutHands8002ToHost() {
		payOnDemo("u3");
		OrderFirstActivity order = afterLoading(OrderFirstActivity.class);
		order.findViewById(R.id.button_confirm).performClick();
		PayByCardActivity card = open(order, PayByCardActivity.class);

		touch(card.findViewById(R.id.text_procotol));
		ProtocolActivity protocol = open(card, ProtocolActivity.class);
		assertEquals("服务协议", text(protocol, R.id.text_top_title));
		// The agreement page is loaded from the app's raw resources, not from the network.
		assertEquals("file:///android_res/raw/protocol.htm",
				shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
		protocol.findViewById(R.id.button_back).performClick();
		// Backs out of each screen in turn; the back press on the order screen ends the flow and
		// hands 8002 with its message to the host.
		card.findViewById(R.id.button_back).performClick();
		destroyFinished();
		order.findViewById(R.id.button_back).performClick();
		destroyFinished();
		assertEquals("8002取消支付", lastToast());
	}

	@Test
	public void serverErrorHands8001WithItsMessage() {
		// the gateway has no key for this merchant
		fillDemo(demo, "M999", KEY, "u3");
		demo.findViewById(R.id.button_confirm).performClick();
		LoadingActivity loading = open(demo, LoadingActivity.class);
		// An unknown merchant ends the loading screen, and the host gets 8001 together with the
		// gateway's message.
		waitUntil(loading::isFinishing);
		destroyFinished();
		assertEquals("8001商户不存在", lastToast());
	}
}
