/*
 * Starts a payment for an activity. Product and listener are set through chained setters before
 * pay() runs. pay() asks AcgPayReflect for methods by rising priority and invokes the first one
 * that fits mType. mType is always Auto here.
 */
package org.telrozo.pay;

import android.app.Activity;

import org.telrozo.pay.reflect.AcgPayReflect;

public class AcgPayTask {

	protected Activity mContext;
	protected AcgPayProduct mPayProduct;
	protected AcgPayType mType;
	protected AcgPayListener mPayListener;
	
	public AcgPayTask(Activity context) {
		mContext = context;
		mType = AcgPayType.Auto;
	}
	
	public AcgPayTask setPayProduct(AcgPayProduct payProduct) {
		mPayProduct = payProduct;
		return this;
	}
	
	public AcgPayTask setPayListener(AcgPayListener listener) {
		mPayListener = listener;
		return this;
	}
	
	/** Auto和Priority按优先级从0起取第一个支付方式，其它类型取同类型的支付方式 */
	public void pay() {
		for (int priority = 0; ; priority++) {
			AcgPayReflect reflect = AcgPayReflect.getAcgPayMethod(priority);
			// A null entry ends the search, and no listener call happens.
			if (reflect == null) {
				return;
			}
			// With Auto or Priority the first entry is taken whatever its mode.
			if (mType == AcgPayType.Auto || mType == AcgPayType.Priority || reflect.mMode == mType) {
				reflect.invoke(mContext, mPayProduct, mPayListener);
				return;
			}
		}
	}
}
