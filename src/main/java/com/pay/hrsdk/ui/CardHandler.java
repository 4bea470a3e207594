/*
 * Message handler for the card payment screen. It dispatches on codes and reads the results that
 * the activity's request objects left behind. 10002 fills the bank lists from the supported-cards
 * query, and 10012 applies a card BIN lookup and shows the detected card layout. 10014 switches to
 * the layout with card-type and bank spinners, 10003 starts the SMS countdown, 10004 records a
 * successful payment and 10001 a failure. The loaded flag it sets is read by CardNumberTextWatcher
 * to decide whether to query the BIN again.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.open.HRContainer;
import com.pay.hrsdk.model.AppConfig;

import java.util.ArrayList;

/**
 * @Handler: 处理查询结果数据以及订单支付结果
 */
class CardHandler extends Handler{
    final PayByCardActivity activity ;

    CardHandler(PayByCardActivity payByCardActivity){
        this.activity = payByCardActivity ;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10004:
                if (activity.loadingDialog != null)
                    activity.loadingDialog.dismiss();
                // 储蓄卡支付结果
                if ("1".equals(activity.cardType)) {
                    // cardType "1" is savings and "2" is credit. For any other value no name,
                    // order number or date is stored, yet status is still set to success below.
                    PayConfig.setUserName(activity.savingPayRequest.userName);
                    PayConfig.setOrderNumber(activity.savingPayRequest.resultOrderNumber);
                    PayConfig.setResult(activity.savingPayRequest.resultTransDate);
                    // 信用卡支付结果
                } else if ("2".equals(activity.cardType)) {
                    PayConfig.setUserName(activity.creditPayRequest.userName);
                    PayConfig.setOrderNumber(activity.creditPayRequest.resultOrderNumber);
                    PayConfig.setResult(activity.creditPayRequest.resultTransDate);
                }
                PayConfig.setStatus(HRContainer.ERROR_CODE_SUCCESS);
                activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                activity.finish();
                break;
            case 10002: // 支持银行列表查询成功
                if (activity.loadingDialog != null){
                    activity.loadingDialog.dismiss();
                }
                // A null list only shows a toast and leaves the screen open, while an empty list
                // shows a toast and closes the screen.
                activity.cardList = activity.supportCardsRequest.supportCards;
                if (activity.cardList == null) {
                    Toast.makeText(activity.getApplicationContext(), "数据异常!", Toast.LENGTH_LONG).show();
                } else if (activity.cardList.size() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "暂无支持的银行!", Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    // Both lists are rebuilt from scratch on each reply. Example: banks typed 0, 1
                    // and 2 give savingBanks = first and third and creditBanks = second and third.
                    // Any other type value lands in neither list.
                    int size = activity.cardList.size();
                    activity.savingBanks = new ArrayList<AppConfig>();
                    activity.creditBanks = new ArrayList<AppConfig>();
                    for (int i = 0; i < size; i++) {
                        String type = ((AppConfig) activity.cardList.get(i)).getCardType();
                        // Type "2" banks take both kinds of card, so they go into both lists.
                        if ("0".equals(type) || "2".equals(type)) {
                            activity.savingBanks.add(activity.cardList.get(i));
                        }
                        if ("1".equals(type) || "2".equals(type)) {
                            activity.creditBanks.add(activity.cardList.get(i));
                        }
                    }
                    // loaded 标识查询银行卡是否加载
                    activity.loaded = false;
                }
                break;
            case 10012:
                // bankCode and binType come straight from the BIN reply. binType "0" maps to
                // cardType "1" (savings) and "1" maps to "2" (credit), so BIN and payment codes
                // differ by one. For any other binType, cardType is left unchanged while the
                // layouts below still switch.
                activity.bankCode = activity.cardBinRequest.cardBankEn;
                activity.binType = activity.cardBinRequest.cardType;
                activity.bankNameView.setText(activity.cardBinRequest.bankName);
                if ("0".equals(activity.binType)) {
                    activity.cardTypeView.setText("储蓄卡");
                    activity.cardType = "1";
                    activity.creditLayout.setVisibility(View.GONE);
                } else if ("1".equals(activity.binType)) {
                    activity.cardTypeView.setText("信用卡");
                    activity.cardType = "2";
                    activity.creditLayout.setVisibility(View.VISIBLE);
                }
                // firstLayout is shown and the spinner layout hidden; 10014 does the reverse.
                // Setting loaded to true then stops CardNumberTextWatcher from querying again.
                activity.cardTypeLayout.setVisibility(View.VISIBLE);
                activity.firstLayout.setVisibility(View.VISIBLE);
                activity.secondLayout.setVisibility(View.GONE);
                // loaded 标识动作已经加载一次
                activity.loaded = true;
                break;
            case 10014:
                // setupBankSpinner also runs again from CardTypeSelectedListener whenever a card
                // type is picked.
                activity.cardTypeLayout.setVisibility(View.VISIBLE);
                activity.firstLayout.setVisibility(View.GONE);
                activity.secondLayout.setVisibility(View.VISIBLE);
                // 首先加载银行卡属性选择列表
                activity.setupCardTypeSpinner();
                // 然后加载银行列表
                activity.setupBankSpinner();
                break;
            case 10003:
                // A new sixty-second countdown with one-second ticks is made on each 10003.
                activity.smsTimer = new CardCountDownTimer(activity, 60000, 1000);
                activity.smsTimer.start();
                break;
            case 10001:
                if (activity.loadingDialog != null)
                    activity.loadingDialog.dismiss();
                // lastResponse must be set before 10001 is sent, or this line throws. Status
                // becomes failure, but the screen stays open.
                Toast.makeText(activity.getApplicationContext(), activity.lastResponse.getReturnMessage(), Toast.LENGTH_LONG).show();
                PayConfig.setStatus(HRContainer.ERROR_CODE_FAILURE);
                PayConfig.setResult(activity.lastResponse.getReturnMessage());
                break;
            default:
                break;
        }
    }

}
