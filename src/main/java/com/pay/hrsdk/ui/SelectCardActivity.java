/*
 * Dialog-style screen listing the user's bound cards from PayConfig, each with bank, last digits
 * and card type, followed by a final 使用新卡 row. The card chosen earlier arrives as the MYBANKCARD
 * extra and gets a check icon. Taps go to CardListItemClickListener, which either returns a card
 * with result code 100 or opens the new-card payment screen.
 */
package com.pay.hrsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pay.hrsdk.config.CardDictionary;
import com.pay.hrsdk.config.PayConfig;
import com.pay.hrsdk.model.OrderSession;
import com.pay.hrsdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCardActivity extends BaseActivity implements View.OnClickListener {

	private ListView cardListView; // 列表控件
	private List cardList; // 控件列表数据
	OrderSession bankCard; // 当次选择的银行卡
	Intent resultIntent = new Intent();
	/**
	 * Replaced by 100 when a saved card is tapped.
	 */
	int resultCode = 103;

	// 加载列表数据
	private void loadCards() {
		cardList = new ArrayList();
		ArrayList cards = PayConfig.getCardList(); // 已经绑定的银行卡列表
		int size = cards.size();
		for (int i = 0; i < size; i++) {
			HashMap bank = new HashMap();
			OrderSession card = (OrderSession) cards.get(i);
			String number = card.getCardNoEnd();
			// The card type is parsed as an index into cardTypeNames, so a non-numeric or
			// out-of-range type throws here.
			bank.put("name", card.getBankName() + number + "(" + CardDictionary.cardTypeNames[Integer.parseInt(card.getCardType())] + ")");
			// Only the row whose last digits equal those of the card passed in gets the check icon;
			// bankCard must be non-null.
			if (bankCard.getCardNoEnd().equals(card.getCardNoEnd()))
				bank.put("status", ResourceUtil.getResourceId(getApplication(), "drawable","hrpay_icon_gou"));
			cardList.add(bank);
		}
		// The new-card row is always last, at an index equal to the number of bound cards, which
		// is how CardListItemClickListener tells it apart.
		HashMap bank = new HashMap();
		bank.put("name", "使用新卡");
		bank.put("status", ResourceUtil.getResourceId(getApplication(), "drawable","hrpay_right_s"));
		cardList.add(bank);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "hrpay_activity_select_card"));
		Window window = this.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		setFinishOnTouchOutside(false);
		Intent intent = getIntent();
		// This must happen before loadCards, which compares every card against bankCard.
		bankCard = (OrderSession) intent.getSerializableExtra("MYBANKCARD");
		// 获取相应的控件
		cardListView = (ListView) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "list_cards"));
		// 加载绑定的银行卡到列表
		loadCards();
		// Each row map's name and status keys bind to the views with ids name and status in the
		// item layout, in that order.
		SimpleAdapter adapter = new SimpleAdapter(this, cardList, ResourceUtil.getResourceId(getApplication(), "layout",
				"hrpay_item_select_card"),
				new String[] { "name", "status" },
				new int[] { ResourceUtil.getResourceId(getApplication(), "id", "name"),
						ResourceUtil.getResourceId(getApplication(), "id", "status") });
		cardListView.setAdapter(adapter);
		cardListView.setOnItemClickListener(new CardListItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
