/*
 * Entry point for a payment: startPay checks the caller's PayMessage field by field, stops at the
 * first failing check and sends the Handler a message with what set to ERROR_CODE_MISSING_ARGUMENT
 * and a text reason. Otherwise it copies every field into static PayConfig state and opens
 * LoadingActivity. The handler is stored in PayConfig with the rest, so later stages can report to
 * the same caller. getInstance lazily creates one shared service.
 */
package com.pay.hrsdk.open;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.ui.LoadingActivity;
import com.pay.hrsdk.utils.ActivityHelper;

import java.util.regex.Pattern;

public class HRPayService {
	private static HRPayService instance;
	public static HRPayService getInstance() {
		if (instance == null) {
			instance = new HRPayService();
		}
		return instance;
	}
	
	ActivityHelper logger = new ActivityHelper();

	public void startPay(Activity activity, PayMessage message, Handler handler) {

		String merchantId = message.getMerchantID();
		String userid = message.getUserID();
		String orderNumber = message.getOrderNumber();
		String productName = message.getProductname();
		String merchantName = message.getMerchantName();
		String transAmount = message.getTransamt();		
		String orderTime = message.getOrderdate();
		String notifyUrl = message.getNotifyUrl();
		String md5Key = message.getMD5key();
		String parameters = message.getParameters();

		// 检查参数
		if (("".equals(merchantId)) || (merchantId == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少商户号"));
			return;
		} else if (merchantId.length() > 14) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "商户编号不能超过14位!"));
			return;
		} else if (("".equals(userid)) || (userid == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少用户ID"));
			return;
		} else if (userid.length() > 14) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "用户编号不能超过14位!"));
			return;
		} else if (!Pattern.compile("[0-9a-zA-Z]{1,20}").matcher(userid).matches()) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "用户编号只能为字母或数字!"));
			return;
		} else if (("".equals(productName))|| (productName == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少商品名称"));
			return;
		} else if (productName.length() > 15) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "商品名称不能超过15位"));
			return;
		} else if (("".equals(merchantName))|| (merchantName == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少商户名称"));
			return;
		} else if (merchantName.length() > 20) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "商户名称不能超过20位"));
			return;
		} else if (("".equals(transAmount))|| (transAmount == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少订单金额"));
			return;
		} else if (!Pattern.compile("[1-9]\\d{0,9}(\\.\\d{1,2})?|0\\.[1-9]\\d?|0\\.0[1-9]").matcher(transAmount).matches()) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "订单金额不正确!"));
			return;
		} else if (transAmount.length() > 10) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "订单金额不能超过10位"));
			return;
		} else if (("".equals(orderTime)) || (orderTime == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少订单时间"));
			return;
		} else if (orderTime.length() != 14) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "订单时间必须为14位"));			
			return;
		} else if (("".equals(orderNumber)) || (orderNumber == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少订单号"));
			return;
		} else if (orderNumber.length() > 25) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT,"订单号不能超过30位"));
			return;
		}  else if (("".equals(md5Key)) || (md5Key == null)) {
			handler.sendMessage(handler.obtainMessage(HRContainer.ERROR_CODE_MISSING_ARGUMENT, "缺少KEY"));
			return;
		} 

		PayConfig.setHandler(handler);
		PayConfig.setMerchantId(merchantId);
		PayConfig.setUserId(userid);
		// Names are trimmed only after the length checks, so surrounding spaces count toward the
		// 15- and 20-character limits but are not stored.
		PayConfig.setProductName(productName.trim());
		PayConfig.setMerchantName(merchantName.trim());
		PayConfig.setTransAmount(transAmount);
		PayConfig.setOrderDate(orderTime);
		PayConfig.setOrderNumber(orderNumber);
		PayConfig.setNotifyUrl(notifyUrl);
		PayConfig.setMd5Key(md5Key);
		PayConfig.setParameters(parameters);
		// The stored outcome starts as cancel with matching text, so unless a later step
		// overwrites it, cancel is what PayConfig holds.
		PayConfig.setStatus(HRContainer.ERROR_CODE_CANCEL);
		PayConfig.setResult("取消支付");

		// Every PayConfig field is written before the activity starts, because the intent carries
		// no extras to the next screen.
		Intent intent = new Intent(activity, LoadingActivity.class);
		activity.startActivity(intent);
	}

}
