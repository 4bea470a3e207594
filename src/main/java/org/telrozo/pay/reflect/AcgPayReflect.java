/*
 * Names a payment method by class and static method, looked up by name only when invoked.
 * getAcgPayMethod returns the AliPay entry for priority 0 and null for any other priority, which
 * ends AcgPayTask's search.
 */
package org.telrozo.pay.reflect;

import android.app.Activity;
import android.util.Log;

import org.telrozo.pay.AcgPayListener;
import org.telrozo.pay.AcgPayProduct;
import org.telrozo.pay.AcgPayType;

public class AcgPayReflect {
	public AcgPayType mMode;
	private String mReflectClass;
	private String mReflectMethod;
	
	public AcgPayReflect(String reflectClass, String reflectMethod) {
		mReflectClass = reflectClass;
		mReflectMethod = reflectMethod;
	}

	public static AcgPayReflect getAcgPayMethod(int priority) {
		AcgPayReflect reflect = null;
		switch (priority) {
		case 0:
			reflect = new AcgPayReflect("org.telrozo.alipay.AliPay", "pay");
			reflect.mMode = AcgPayType.AliPay;
			break;
		default:
			break;
		}
		return reflect;
	}

	/** 以反射调用支付方式的静态方法 (Activity, AcgPayProduct, AcgPayListener) */
	public void invoke(Activity activity, AcgPayProduct product, AcgPayListener listener) {
		try {
			// The target must be a public static method taking (Activity, AcgPayProduct,
			// AcgPayListener), so it is invoked with a null receiver.
			Class.forName(mReflectClass)
					.getMethod(mReflectMethod, Activity.class, AcgPayProduct.class, AcgPayListener.class)
					.invoke(null, activity, product, listener);
		} catch (Exception e) {
			// Failures are logged and not rethrown, whether the class or method is missing or the
			// call itself throws.
			Log.e("AcgPay", "invoke " + mReflectClass + "." + mReflectMethod, e);
		}
	}
}
