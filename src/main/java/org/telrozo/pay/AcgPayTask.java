package org.telrozo.pay;

import android.app.Activity;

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
	
	public void pay() {
		
	}
}
