/*
 * Base for Robolectric tests that drive the pay flow from the demo screen against a local
 * PayGateway on a free port. Before each test it starts the gateway with one merchant and key,
 * points the SDK at it through the hrpay.server property, empties the ActivityCollector list and
 * sets up a fresh TestActivity; after the test the gateway is stopped. Subclasses press pay with
 * payOnDemo, then follow each started intent with open or afterLoading, which keep every new
 * controller so destroyFinished can tear down screens that finished. The static helpers poll and
 * idle the main looper, type and read text, and answer toasts and dialogs.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.hrsdk.ui.LoadingActivity;
import com.pay.hrsdk.utils.ActivityCollector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PayGateway;

/** Runs the pay flow as the demo screen starts it, against the local pay gateway. */
public abstract class PayFlowSupport {
	/**
	 * The only merchant and key the gateway is given in startGateway; fillDemo must send this
	 * pair, or the gateway answers with a merchant or sign error.
	 */
	static final String MERCHANT = "M100200";
	static final String KEY = "K100200";

	PayGateway gateway;
	TestActivity demo;
	/**
	 * Controllers of the screens built by open, kept so destroyFinished can run their lifecycle to
	 * the end; the demo activity isn't in this list.
	 */
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void startGateway() throws Exception {
		gateway = new PayGateway(Collections.singletonMap(MERCHANT, KEY));
		// ServerRoute.getBaseUrl returns this property when it is set, so the SDK's requests reach
		// the local gateway.
		System.setProperty("hrpay.server", gateway.url());
		// The collector is reached through getInstance and outlives one test, so activities left
		// by an earlier test are removed first.
		ActivityCollector.getInstance().activities.clear();
		demo = Robolectric.buildActivity(TestActivity.class).setup().get();
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	/** Fills the demo form with a valid order for this user and presses pay. */
	void payOnDemo(String userId) {
		fillDemo(demo, MERCHANT, KEY, userId);
		demo.findViewById(R.id.button_confirm).performClick();
	}

	/**
	 * The order fields are fixed (amount 12.50, a 14-digit order date), so only merchant, key and
	 * user change between tests.
	 */
	static void fillDemo(TestActivity demo, String merchant, String key, String userId) {
		type(demo, R.id.edit_merchant_id, merchant);
		type(demo, R.id.edit_MD5KEY, key);
		type(demo, R.id.edit_user_id, userId);
		type(demo, R.id.edit_order_no, "ORD20261212001");
		type(demo, R.id.edit_order_amt, "12.50");
		type(demo, R.id.edit_order_date, "20261212101530");
		type(demo, R.id.edit_product_name, "金币礼包");
		type(demo, R.id.edit_merchant_name, "测试商户");
		type(demo, R.id.edit_notifyUrl, "http://127.0.0.1/notify");
	}

	/** Opens the user lookup the demo screen started, then the order screen it leads to. */
	<T extends Activity> T afterLoading(Class<T> orderScreen) {
		// The pay press must have started LoadingActivity; open asserts this and builds it.
		LoadingActivity loading = open(demo, LoadingActivity.class);
		// the loading screen stays a second before it goes on
		waitUntil(() -> {
			// Each poll moves the main looper's clock on by 100 ms, so the loading delay passes in
			// simulated time while waitUntil's real sleeps leave time for work off the main
			// thread.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(loading).peekNextStartedActivity() != null;
		});
		T order = open(loading, orderScreen);
		// Loading is torn down here if it finished after starting the order screen.
		destroyFinished();
		return order;
	}

	/** Starts the screen that this activity asked for last. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T open(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so a second open from the same activity
		// needs a new start; no intent, or one for another class, fails the assertion.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + type.getSimpleName() + " from " + from, next != null
				&& next.getComponent().getClassName().equals(type.getName()));
		// The started intent is handed to the new activity, so it sees the extras its caller put
		// in.
		ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
		screens.add(controller);
		return controller.get();
	}

	/** Destroys the screens that have finished, as the system would. */
	void destroyFinished() {
		// Iterates over a copy because finished controllers are removed from screens inside the
		// loop.
		for (ActivityController<? extends Activity> screen : new ArrayList<ActivityController<? extends Activity>>(screens)) {
			if (screen.get().isFinishing()) {
				// Runs pause, stop and destroy in that order, as the system does for a finishing
				// activity.
				screen.pause().stop().destroy();
				screens.remove(screen);
			}
		}
		idle();
	}

	static void waitUntil(BooleanSupplier condition) {
		// Gives up after 10 seconds of wall-clock time; the condition is checked first, so one
		// that is already true returns without sleeping or idling.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// Sleeps 20 ms between polls, then runs queued main-looper tasks so work posted
				// from other threads is delivered; an interrupt is rethrown as
				// IllegalStateException.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			idle();
		}
	}

	static void waitForStart(Activity from) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void touch(View view) {
		// Sends only an ACTION_DOWN at (0, 0) with time 0; no ACTION_UP follows.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void confirmDialog() {
		// Acts on the most recent alert dialog shown: it clicks the positive button, then drains
		// the main looper so the click's effects run.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
