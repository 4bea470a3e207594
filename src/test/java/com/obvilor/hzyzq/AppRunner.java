/*
 * Everything runs in one Robolectric test method, in a 360 by 720 dp window with native graphics
 * so that drawing produces real pixels. The two local servers are created first, and their URLs
 * are set as the hrpay.server and wxpay.url system properties before any screen is built. Both
 * servers are stopped only after the last screen. show and printTexts turn a built activity into
 * console text and an image file.
 */
package com.obvilor.hzyzq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pay.hrsdk.TestActivity;
import com.telrozo.maala.MaalaPanxi;
import com.telrozo.maala.util.GameDataSubmit;
import com.telrozo.maala.util.TelrozoConfig;
import com.telrozo.plugin.WxJniUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.PayGateway;
import standin.UnifiedOrderServer;

/**
 * Starts the app as it runs here (not a test): the pay stand-ins on this machine, the game's
 * launcher, the engine's calls into the WeChat plug-in, then the pay SDK's demo screen. For each
 * screen it prints its texts and writes target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppRunner {

	@Test
	public void run() throws Exception {
		Map<String, String> merchants = new HashMap<String, String>();
		merchants.put("YOUR_MERCHANT_ID_1", "YOUR_MERCHANT_KEY_1");
		merchants.put("YOUR_MERCHANT_ID_2", "YOUR_MERCHANT_KEY_2");
		PayGateway gateway = new PayGateway(merchants);
		UnifiedOrderServer wxPay = new UnifiedOrderServer("YOUR_WX_API_KEY");
		// Set before any activity is built, so anything that reads these properties during setup
		// already sees the local servers.
		System.setProperty("hrpay.server", gateway.url());
		System.setProperty("wxpay.url", wxPay.url());
		System.out.println("pay gateway at " + gateway.url() + ", unified order at " + wxPay.url());

		// setup() takes the activity through create, start, resume and visible, so its onCreate,
		// including the WeChat registration, has run before show draws it.
		show(Robolectric.buildActivity(MaalaPanxi.class).setup().get());

		// the engine's part
		WxJniUtils.setAppID("YOUR_WX_APP_ID");
		WxJniUtils.setAppSecret("YOUR_WX_APP_SECRET");
		WxJniUtils.setMCH_ID("YOUR_WX_MCH_ID");
		WxJniUtils.setAppKey("YOUR_WX_API_KEY");
		WxJniUtils.setNotifyUrl("http://127.0.0.1/notify");
		WxJniUtils.setIp("127.0.0.1");
		WxJniUtils.setAppName("hzyzq");
		WxJniUtils.init();
		System.out.println("spid = " + TelrozoConfig.getSpid());
		GameDataSubmit.JavaSubmit("game_start");

		show(Robolectric.buildActivity(TestActivity.class).setup().get());
		gateway.stop();
		wxPay.stop();
	}

	private static void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name + " ==");
		View decor = activity.getWindow().getDecorView();
		printTexts(decor);
		// The decor view was laid out during setup, so its size gives a bitmap that covers the
		// whole window.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens when needed; a later screen with the same class name overwrites
		// the earlier file.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file.getPath());
	}

	private static void printTexts(View view) {
		// EditText is also a TextView, so input fields print their text, or their hint in brackets
		// when empty; hidden views are skipped.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
		}
		// Walks the tree depth-first in child order, so the output follows the layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
