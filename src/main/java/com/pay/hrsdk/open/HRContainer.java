/*
 * Result codes passed as the what field of Handler messages sent to the caller; startPay sends
 * ERROR_CODE_MISSING_ARGUMENT when validation fails.
 */
package com.pay.hrsdk.open;

public class HRContainer {
	public static final int ERROR_CODE_FAILURE = 8001;
	public static final int ERROR_CODE_CANCEL = 8002;
	public static final int ERROR_CODE_SUCCESS = 8000;
	public static final int ERROR_CODE_MISSING_ARGUMENT = 8003;
}
