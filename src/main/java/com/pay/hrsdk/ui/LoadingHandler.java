/*
 * Routes the user after the initial query. On 10000 it stores the user status. Status "0", or an
 * opened account with no bound cards, opens OrderFirstActivity; with bound cards it caches them in
 * PayConfig and opens OrderSecondActivity. Any other status, or a 10001 error, records failure
 * with a message and finishes all collected screens, which lets BaseActivity report the result.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.open.HRContainer;
import com.pay.hrsdk.utils.ActivityCollector;

/**
 * @处理器: 处理查询的结果
 */

class LoadingHandler extends Handler {
	final LoadingActivity activity;

	LoadingHandler(LoadingActivity ac){
		this.activity = ac;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			String sta = activity.queryRequest.userStatus ;
			PayConfig.setUserStatus(sta) ;
			if("0".equals(sta)){
				// 用户未开户
				activity.startActivity(new Intent(activity,OrderFirstActivity.class));
				activity.finish();
			}else if("1".equals(sta)){
				// 用户已开户，将订单信息、用户信息和用户已绑定的银行卡信息存入缓存
				PayConfig.setIdNo(activity.queryRequest.userIdNo);
				PayConfig.setRealName(activity.queryRequest.userName);
				PayConfig.setUserStatus(activity.queryRequest.userStatus);
				// 判断用户已绑定银行卡是否为空
				if(activity.queryRequest.bindingCards.size() == 0){
					// An empty bindingCards list is handled like a new user; the list must not be
					// null.
					activity.startActivity(new Intent(activity,OrderFirstActivity.class));
					activity.finish();
				}else {
					PayConfig.setCardList(activity.queryRequest.bindingCards);
					activity.startActivity(new Intent(activity,OrderSecondActivity.class));
					activity.finish();
				}
			}else{
				PayConfig.setStatus(HRContainer.ERROR_CODE_FAILURE);
				PayConfig.setResult("用户状态异常");
				ActivityCollector.getInstance().finishAll(activity.getApplicationContext());
			}
			break;
		case 10001:
			PayConfig.setStatus(HRContainer.ERROR_CODE_FAILURE);
			PayConfig.setResult(activity.response.getReturnMessage());
			ActivityCollector.getInstance().finishAll(activity.getApplicationContext());
			break;
		}
	}
}
