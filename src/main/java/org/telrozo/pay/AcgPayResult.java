/*
 * Wraps a payment Status, and only Success counts as success, not Wait, Fail or Cancel.
 */
package org.telrozo.pay;

public class AcgPayResult {
	public static enum Status {
		Success, Fail, Wait, Cancel
	}
	
	Status mStatus;
	
	public AcgPayResult(Status status) {
		mStatus = status;
	}
	
	public boolean isSuccess() {
		return mStatus == Status.Success;
	}
}
