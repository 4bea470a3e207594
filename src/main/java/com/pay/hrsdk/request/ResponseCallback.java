package com.pay.hrsdk.request;

/**
 * Called with the finished message so the handler can read its parsed fields and error code.
 */
public interface ResponseCallback {

	/**
	 * 响应回调
	 * 
	 * @return 成功返回true
	 */
	public boolean onResponse(BaseMessage msg);
}
