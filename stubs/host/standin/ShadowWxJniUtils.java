/*
 * Stand-in for the game engine's side of WxJniUtils: the three callbacks are native methods that
 * the engine implements. Under Robolectric (see robolectric.properties) this shadow answers them:
 * it records and prints each call.
 */
package standin;

import com.telrozo.plugin.WxJniUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WxJniUtils.class)
public class ShadowWxJniUtils {
	/** Every callback the engine received, in order, as "name(arguments)". */
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		calls.add(call);
		System.out.println("[engine] " + call);
	}

	@Implementation
	protected static void onWxAuthResult(boolean success, String code) {
		record("onWxAuthResult(" + success + ", " + code + ")");
	}

	@Implementation
	protected static void onWxSharedResult(boolean success) {
		record("onWxSharedResult(" + success + ")");
	}

	@Implementation
	protected static void onWxPayResult(int errCode, String orderNumber) {
		record("onWxPayResult(" + errCode + ", " + orderNumber + ")");
	}
}
