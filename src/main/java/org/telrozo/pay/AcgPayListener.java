package org.telrozo.pay;

/**
 * Callback that receives the product and its outcome once a payment finishes.
 */
public interface AcgPayListener {
	void onPayFinished(AcgPayProduct payProduct, AcgPayResult payResult); 
}
