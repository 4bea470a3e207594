/*
 * Abstract base for every request. Each instance takes a sequential id from a static counter and
 * carries its business code, which names the endpoint path. It also holds parameters, status and a
 * callback. send hands the message to the QueueWorker singleton. Subclasses implement
 * parseResponse and buildSignText and call parseHeader to fill the shared error fields.
 */
package com.pay.hrsdk.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.pay.hrsdk.net.queue.QueueWorker;
import com.pay.hrsdk.utils.ActivityHelper;

/**
 * 基础消息，所有消息的基类
 */
public abstract class BaseMessage {
	
	// 消息ID计数
	private static int idCounter = 0;
	// 消息ID
	private int messageId;
	// 消息业务代码，对应url
	protected String bussCode;
	// 请求参数集合
	protected Map params = new HashMap();
	// 消息状态
	private int status;
	// 消息发送结束标记
	private boolean done;
	// 消息返回回调
	public ResponseCallback callback;
	// 辅助类
	protected final static ActivityHelper helper = new ActivityHelper();
	// 返回状态代码
	protected String errorCode;
	// 返回错误信息
	protected String returnMessage;

	/**
	 * Leaves bussCode and callback null, so a subclass using this constructor must set them
	 * itself.
	 */
	public BaseMessage() {
		
		// Post-increment: the first message built gets id 0, the next 1, and so on. The counter is
		// shared by all subclasses.
		messageId = idCounter++;
		status = 0;
		done = false;
	}

	public BaseMessage(String bussCode, ResponseCallback callback) {
		
		this.messageId = idCounter ++;
		this.bussCode = bussCode;
		this.callback = callback;

		this.status = 0;
		this.done = false;
	}

	/** 获得请求码 */
	public String getBussCode() {
		return bussCode;
	}

	/** 设置消息状态 */
	public void setStatus(int status) {
		this.status = status;
	}


	/** 解析返回信息，成功为true */
	public abstract boolean parseResponse(String response);

	/** 解析返回result部分 */
	protected boolean parseHeader(JSONObject rootObject) {
		
		// Returns true even when neither key is present, leaving errorCode and returnMessage null.
		// It returns false only if reading a present value throws.
		try {
			if(rootObject.has("Errorcode")) {
				errorCode = rootObject.getString("Errorcode");
			}
			if(rootObject.has("ReturnMessage")) {
				returnMessage = rootObject.getString("ReturnMessage");
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** 获得errorCode */
	public String getErrorCode() {
		return errorCode;
	}

	/** 获得returnMessage */
	public String getReturnMessage() {
		return returnMessage;
	}

	/** 添加消息至队列，发送 */
	public void send() {

		// Only queues the message; the response comes back later through callback, not as a return
		// value.
		QueueWorker.getInstance().enqueue(this);
	}

	/**
	 * 构建排序后的请求参数串，末尾附带签名
	 * */
	public abstract String buildSignText();

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {

		return "TFTMessage [mId=" + messageId + ", status=" + status
				+ ", mBussCode=" + bussCode + "]";
	}
}
