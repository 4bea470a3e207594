/*
 * Robolectric flow test, built on helpers inherited from PayFlowSupport, for a user who already
 * has bound cards. Two earlier card payments that bind their cards are sent straight through
 * HttpChannel. Then the order screen, the card picker, the new-card screen and the bound-card
 * payment are driven through their views.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.net.route.HttpChannel;
import com.pay.hrsdk.request.PayByCardBindRequest;
import com.pay.hrsdk.request.SendSmsRequest;
import com.pay.hrsdk.ui.OrderSecondActivity;
import com.pay.hrsdk.ui.PayByBindCardActivity;
import com.pay.hrsdk.ui.PayByCardActivity;
import com.pay.hrsdk.ui.PaySuccessActivity;
import com.pay.hrsdk.ui.SelectCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundCardPayTest extends PayFlowSupport {

	/** A paid card payment that asks to bind the card, as an earlier order of this user. */
	private void bindCard(String cardNo, String bankCode, String cardType) {
		// The SMS request must be processed first, because the verifyCode read from it afterwards
		// is what the binding payment sends.
		SendSmsRequest sms = new SendSmsRequest(null);
		sms.merchantId = MERCHANT;
		sms.userId = "u2";
		sms.phoneNumber = "13900139000";
		sms.orderNumber = "ORD-OLD";
		sms.merchantName = "测试商户";
		sms.productName = "金币";
		sms.transAmount = "1.00";
		new HttpChannel().process(sms);
		PayByCardBindRequest pay = new PayByCardBindRequest(null);
		pay.merchantId = MERCHANT;
		pay.userId = "u2";
		pay.userName = "张三";
		pay.userIdNo = "110101199003071234";
		pay.cardType = cardType;
		pay.cardNo = cardNo;
		pay.cardBankName = bankCode;
		pay.bankPhoneNo = "13900139000";
		pay.verifyCode = sms.verifyCode;
		// Asks for the card to be bound, so that later orders for u2 can list it.
		pay.isBindCard = "1";
		pay.orderDate = "20261201000000";
		pay.orderNumber = "ORD-OLD";
		pay.productName = "金币";
		pay.merchantName = "测试商户";
		pay.transAmount = "1.00";
		pay.idTypeCode = "0";
		pay.notifyUrl = "";
		new HttpChannel().process(pay);
		// 00000000 is the success code expected from the gateway; any other code fails the test
		// right here.
		assertEquals("00000000", pay.getErrorCode());
	}

	private SelectCardActivity openCardList(OrderSecondActivity order) {
		touch(order.findViewById(R.id.Relative_cards));
		return open(order, SelectCardActivity.class);
	}

	@Test
	public void boundCardsListed_pickAnotherOrNewCard_payWithBoundCard() {
		gateway.setPaying(true);
		payOnDemo("u2");
		// The debit card, type 0, is bound first and the credit card, type 1, second; the order
		// screen then shows the first bound card by its last four digits.
		bindCard("6222021234567890", "ICBC", "0");
		bindCard("4392251111114321", "CMB", "1");
		OrderSecondActivity order = afterLoading(OrderSecondActivity.class);
		assertEquals("工商银行(储蓄卡)", text(order, R.id.text_card_type));
		assertEquals("尾号7890", text(order, R.id.text_card_no));
		assertEquals("ORD20261212001", text(order, R.id.text_order_num));

		SelectCardActivity list = openCardList(order);
		ListView cards = (ListView) list.findViewById(R.id.list_cards);
		// The list holds the two bound cards, with the new-card entry at index 2.
		assertEquals(3, cards.getCount());
		// populateItems makes the list create its row views, so the first row's text can be read.
		shadowOf(cards).populateItems();
		assertEquals("工商银行7890(储蓄卡)", text(list, R.id.name));
		shadowOf(cards).performItemClick(1);
		assertTrue(list.isFinishing());
		// Robolectric does not pass results between activities by itself, so the picker's result
		// code and intent are fed back to the order screen by hand.
		Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
		shadowOf(order).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("招商银行(信用卡)", text(order, R.id.text_card_type));
		assertEquals("尾号4321", text(order, R.id.text_card_no));

		// "使用新卡" opens the card screen with the holder's name and id masked
		SelectCardActivity list2 = openCardList(order);
		shadowOf((ListView) list2.findViewById(R.id.list_cards)).performItemClick(2);
		PayByCardActivity card = open(list2, PayByCardActivity.class);
		// The name keeps only its last character and the ID only its first and last; the name
		// cannot be edited and the ID-type row is hidden.
		assertEquals("*三", text(card, R.id.edit_name));
		assertEquals("1****************4", text(card, R.id.edit_id));
		assertFalse(card.findViewById(R.id.edit_name).isEnabled());
		assertEquals(View.GONE, card.findViewById(R.id.Linear_id_type).getVisibility());
		// Closed and destroyed so that the order screen is again on top of the flow.
		card.finish();
		destroyFinished();

		order.findViewById(R.id.button_confirm).performClick();
		PayByBindCardActivity bound = open(order, PayByBindCardActivity.class);
		assertEquals("招商银行(信用卡)", text(bound, R.id.text_bank_name));
		assertEquals("尾号4321", text(bound, R.id.text_card_type));
		type(bound, R.id.edit_tel, "13900139000");
		bound.findViewById(R.id.button_code).performClick();
		waitUntil(() -> text(bound, R.id.button_code).endsWith("秒后获取"));
		// The gateway recorded this code for this phone, so the confirm that follows is accepted.
		type(bound, R.id.edit_valid, gateway.smsSentTo("13900139000"));
		((CheckBox) bound.findViewById(R.id.checkbox_protocol)).setChecked(true);
		bound.findViewById(R.id.button_confirm).performClick();
		confirmDialog();
		waitForStart(bound);
		PaySuccessActivity success = open(bound, PaySuccessActivity.class);
		assertEquals("ORD20261212001", text(success, R.id.text_order_num));
		// The holder name from the earlier binding is stored in PayConfig once the bound-card
		// payment succeeds.
		assertEquals("张三", PayConfig.getUserName());
	}
}
