/*
 * EditText that shows a clear icon on its right while it holds text and empties itself when that
 * icon is tapped. When formatEnabled is set, it also regroups its content with spaces after each
 * edit. It listens to its own text changes and touches, so both flags take effect on the next
 * edit.
 */
package com.pay.hrsdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框，可按组以空格分隔输入的数字
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnTouchListener {

	/** 输入时按4位一组加空格 */
	public boolean formatEnabled = false;
	/** 第一组只有3位（手机号 3-4-4） */
	public boolean firstGroupShort = false;

	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Bounds must be set here because setCompoundDrawables, used below, draws the icon at its
		// existing bounds and does not size it.
		clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		addTextChangedListener(this);
		setOnTouchListener(this);
	}

	/**
	 * A lift inside a strip at the right edge, inside the padding and as wide as the icon, counts
	 * as a tap on the icon; any other touch returns false so normal editing goes on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 点击右侧的清除图标时清空内容
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
			setText("");
			return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		setCompoundDrawables(null, null, s.length() > 0 ? clearIcon : null, null);
		if (!formatEnabled) {
			return;
		}
		// Spaces are stripped first so old separators are not counted; any other characters are
		// kept and grouped as they are.
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		// With firstGroupShort, 13800138000 gets spaces before indexes 3 and 7 and becomes 138
		// 0013 8000; without it, 6222021234567890 becomes 6222 0212 3456 7890.
		int groupEnd = firstGroupShort ? 3 : 4;
		for (int i = 0; i < digits.length(); i++) {
			if (i == groupEnd) {
				grouped.append(' ');
				groupEnd += 4;
			}
			grouped.append(digits.charAt(i));
		}
		// setText triggers afterTextChanged again, but on that pass the text already matches, so
		// the cycle stops after one round; the cursor is then moved to the end.
		if (!grouped.toString().equals(s.toString())) {
			setText(grouped);
			setSelection(grouped.length());
		}
	}
}
