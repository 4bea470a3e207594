/*
 * Robolectric tests for a user with no bound card. cardScreen drives the demo to the first-order
 * screen, checks the order details shown there, and opens the card-entry screen. One test
 * completes a payment; the other walks through every validation message on confirm.
 */
package com.pay.hrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.pay.hrsdk.ui.OrderFirstActivity;
import com.pay.hrsdk.ui.PayByCardActivity;
import com.pay.hrsdk.ui.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewUserPayTest extends PayFlowSupport {

	private PayByCardActivity cardScreen() {
		payOnDemo("u1");
		OrderFirstActivity order = afterLoading(OrderFirstActivity.class);
		assertEquals("12.50", text(order, R.id.text_amt));
		assertEquals("金币礼包", text(order, R.id.text_order_name));
		assertEquals("测试商户", text(order, R.id.text_merchant_name));
		assertEquals("ORD20261212001", text(order, R.id.text_order_num));
		assertEquals("2026-12-12 10:15:30", text(order, R.id.text_order_date));
		order.findViewById(R.id.button_confirm).performClick();
		PayByCardActivity card = open(order, PayByCardActivity.class);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return card;
	}

	@Test
	public void newUserPaysByCard_successScreen_hostGets8000() {
		PayByCardActivity card = cardScreen();
		type(card, R.id.edit_card_no, "6222021234567890");
		// The bank name is filled in some time after the digits are typed, hence the wait. The
		// number then shows in groups of four, and for a debit card the credit row stays hidden.
		waitUntil(() -> "工商银行".equals(text(card, R.id.text_bank_name)));
		assertEquals("储蓄卡", text(card, R.id.text_card_type));
		assertEquals("6222 0212 3456 7890", text(card, R.id.edit_card_no));
		assertEquals(View.VISIBLE, card.findViewById(R.id.Linear_card_type).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.Linear_credit).getVisibility());

		type(card, R.id.edit_name, "张三");
		type(card, R.id.edit_id, "11010119900307123X");
		type(card, R.id.edit_tel, "13800138000");
		// Phone numbers are grouped 3-4-4.
		assertEquals("138 0013 8000", text(card, R.id.edit_tel));
		card.findViewById(R.id.button_code).performClick();
		// After the request, the button shows a countdown and stays disabled while it runs.
		waitUntil(() -> text(card, R.id.button_code).endsWith("秒后获取"));
		assertFalse(card.findViewById(R.id.button_code).isEnabled());
		type(card, R.id.edit_valid, gateway.smsSentTo("13800138000"));
		((CheckBox) card.findViewById(R.id.checkbox_protocol)).setChecked(true);
		((CheckBox) card.findViewById(R.id.checkbox_bind_card)).setChecked(true);
		gateway.setPaying(true);
		card.findViewById(R.id.button_confirm).performClick();
		confirmDialog();
		waitForStart(card);

		PaySuccessActivity success = open(card, PaySuccessActivity.class);
		destroyFinished();
		assertEquals("ORD20261212001", text(success, R.id.text_order_num));
		assertEquals("12.50", text(success, R.id.text_amt));
		success.findViewById(R.id.button_confirm).performClick();
		destroyFinished();
		// The host's result must be 8000 followed by exactly 14 digits.
		assertTrue(lastToast(), lastToast().matches("8000\\d{14}"));
	}

	@Test
	public void unknownBinShowsPickers_confirmChecksEachFieldInOrder() {
		PayByCardActivity card = cardScreen();
		// Each step replaces the card number: first empty, then too short, then a 16-digit number
		// whose bank is not recognised.
		String[][] steps = {
				{ "", "请输入银行卡号!" }, { "62220", "请输入正确的银行卡号!" },
				{ "9999991234567890", "请选择卡类型和开户行!" } };
		for (String[] step : steps) {
			type(card, R.id.edit_card_no, step[0]);
			// Short numbers need no wait; a full-length number waits until the first row is
			// hidden, when the card-type and bank pickers take over.
			waitUntil(() -> step[0].length() < 16 || card.findViewById(R.id.Linear_1).getVisibility() == View.GONE);
			card.findViewById(R.id.button_confirm).performClick();
			assertEquals(step[1], lastToast());
		}
		assertEquals(View.VISIBLE, card.findViewById(R.id.Linear_2).getVisibility());
		Spinner types = (Spinner) card.findViewById(R.id.spinner_card_type);
		Spinner banks = (Spinner) card.findViewById(R.id.spinner_bank_name);
		// The card-type spinner has three entries, and choosing index 2 shows the credit-card
		// fields. Index 2 of the four banks is then picked.
		assertEquals(3, types.getCount());
		types.getOnItemSelectedListener().onItemSelected(types, null, 2, 2);
		assertEquals(View.VISIBLE, card.findViewById(R.id.Linear_credit).getVisibility());
		assertEquals(4, banks.getCount());
		assertEquals("招商银行", banks.getItemAtPosition(2));
		assertEquals("中国银行", banks.getItemAtPosition(3));
		banks.getOnItemSelectedListener().onItemSelected(banks, null, 2, 2);

		// Each row sets one field and expects the message of the next check that fails, so the
		// table fixes the order of checks. That order is name, ID, expiry month and year (the
		// month alone is not enough), the 3-digit security code, phone, the 6-digit SMS code, then
		// the agreement.
		String[][] fields = {
				{ "edit_name", "", "请输入姓名!" }, { "edit_name", "Tom", "请输入正确的姓名!" },
				{ "edit_name", "张三", "请输入身份证号!" }, { "edit_id", "123", "请输入正确的身份证号!" },
				{ "edit_id", "110101199003071234", "请输入信用卡的有效期!" },
				{ "edit_valid_m", "05", "请输入信用卡的有效期!" }, { "edit_valid_y", "27", "请输入3位信用卡安全码!" },
				{ "edit_safe_code", "123", "请输入手机号!" }, { "edit_tel", "12345", "请输入正确的手机号!" },
				{ "edit_tel", "13800138000", "请输入短信验证码!" }, { "edit_valid", "123", "请输入完整的短信验证码!" },
				{ "edit_valid", "123456", "需要同意并勾选《服务协议》才能完成支付!" } };
		// Field IDs are looked up by name, the same way ResourceUtil does it, and a failing row's
		// assertion message names the field and its value.
		for (String[] field : fields) {
			type(card, card.getResources().getIdentifier(field[0], "id", card.getPackageName()), field[1]);
			card.findViewById(R.id.button_confirm).performClick();
			assertEquals(field[0] + "=" + field[1], field[2], lastToast());
		}
		((CheckBox) card.findViewById(R.id.checkbox_protocol)).setChecked(true);
		card.findViewById(R.id.button_confirm).performClick();
		// With every field valid, confirm first shows an alert dialog, and the gateway's answer
		// comes only after that dialog is confirmed.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		confirmDialog();
		// no code was sent to this phone: the gateway refuses and the screen stays for a retry
		waitUntil(() -> "短信验证码错误".equals(lastToast()));
		assertFalse(card.isFinishing());
	}
}
