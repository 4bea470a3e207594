/*
 * Tests the Alipay payment path: AcgPayTask takes a product and a listener, and pay reports an
 * AcgPayResult for that product on the main looper. ResultUtils turns the result text into a
 * status, memo and result, and OrderUtils builds the order text. The test expects a result set on
 * PayTask to be used once, so a second payment comes back as Fail.
 */
package org.telrozo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.telrozo.maala.MaalaPanxi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telrozo.alipay.tool.OrderUtils;
import org.telrozo.alipay.tool.ResultUtils;

@RunWith(RobolectricTestRunner.class)
public class AcgPayTest {

	private AcgPayResult pay(Activity activity, AcgPayProduct product) throws Exception {
		final List<AcgPayResult> results = new ArrayList<AcgPayResult>();
		new AcgPayTask(activity).setPayProduct(product).setPayListener(new AcgPayListener() {
			public void onPayFinished(AcgPayProduct paid, AcgPayResult result) {
				// The listener must receive the same product object and run on the main looper.
				assertSame(product, paid);
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				results.add(result);
			}
		}).pay();
		// Sleeps and idles until the listener runs or 10 s pass; with no result, get(0) then
		// throws IndexOutOfBoundsException.
		long end = System.currentTimeMillis() + 10000;
		while (results.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.get(0);
	}

	@Test
	public void taskPaysThroughAlipay_successOnlyWhenPaid() throws Exception {
		Activity activity = Robolectric.buildActivity(MaalaPanxi.class).setup().get();
		AcgPayProduct product = new AcgPayProduct();
		product.setID("p1");
		product.setName("金币");
		product.setDescription("100金币");
		product.setPrice(6f);
		PayTask.setResult("resultStatus={9000};memo={};result={success=\"true\"}");
		assertTrue(pay(activity, product).isSuccess());
		AcgPayResult unpaid = pay(activity, product);
		assertFalse(unpaid.isSuccess());
		assertEquals(AcgPayResult.Status.Fail, unpaid.mStatus);
	}

	@Test
	public void resultAndOrderRules() {
		// Status 9000 maps to Success and 8000 to Wait; 4000 and null map to Fail.
		assertEquals(AcgPayResult.Status.Success, ResultUtils.buildAcgPayResult("resultStatus={9000};memo={}").mStatus);
		assertEquals(AcgPayResult.Status.Wait, ResultUtils.buildAcgPayResult("resultStatus={8000};memo={}").mStatus);
		assertEquals(AcgPayResult.Status.Fail, ResultUtils.buildAcgPayResult("resultStatus={4000}").mStatus);
		assertEquals(AcgPayResult.Status.Fail, ResultUtils.buildAcgPayResult(null).mStatus);
		String answer = "resultStatus={9000};memo={处理成功};result={out_trade_no=\"1\"}";
		assertEquals("out_trade_no=\"1\"", ResultUtils.getResult(answer));
		assertEquals("处理成功", ResultUtils.getMemo(answer));
		// A missing memo gives an empty string, not null.
		assertEquals("", ResultUtils.getMemo("resultStatus={9000}"));

		String order = OrderUtils.getOrderInfo("金币", "100金币", "6.0");
		assertTrue(order, order.contains("&subject=\"金币\"&body=\"100金币\"&total_fee=\"6.0\"&"));
		// Pulls out the out_trade_no value: 15 characters, 10 digits, an optional hyphen, then 4
		// or 5 digits.
		String tradeNo = order.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1");
		assertEquals(15, tradeNo.length());
		assertTrue(tradeNo, tradeNo.matches("\\d{10}-?\\d{4,5}"));
	}
}
