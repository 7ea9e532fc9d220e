/*
 * Shows an in-app popup keyboard in place of the system input method for the EditText inputs of
 * bound text editors, and types into whichever field is current. bindTextEditor attaches touch and
 * focus listeners; a touch release or focus gain calls show, which records mCurrentEditText, pops
 * the window at the bottom if it is hidden, and scrolls the content up when the field would be
 * covered. Key presses then arrive through onKey and onText and edit that field's text at the
 * cursor. Any dismissal runs onDismiss, which clears mCurrentEditText and undoes the scroll. The
 * letter, number and symbol layouts are reshuffled each time they are put on screen.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class KeyboardManager implements KeyboardView.OnKeyboardActionListener, PopupWindow.OnDismissListener, View.OnKeyListener, View.OnTouchListener, View.OnFocusChangeListener {

	/**
	 * Layout-switch codes read from integer resources; onKey compares primaryCode against them to
	 * swap keyboards.
	 */
	private final int mChangeLetterKeyCode;
	private final int mChangeNumberKeyCode;
	private final int mChangeSymbolKeyCode;
	/**
	 * The same three Keyboard instances are reused, so shift state and shuffled key order carry
	 * over from one show to the next.
	 */
	private final Keyboard            mLetterKeyboard, mNumberKeyboard, mSymbolKeyboard;
	private final PopupWindow mKeyboardWindow;
	private final View        mDecorView, mKeyboardWindowView, mContentView;
	private final KeyboardView mKeyboardView;
	/**
	 * mKeyboardWindowHeight is measured once and cached; mScrollDistance keeps the exact upward
	 * scroll that was applied, so onDismiss can reverse that amount.
	 */
	private int mKeyboardWindowHeight, mScrollDistance;

	/**
	 * Field that receives key input; null when nothing is bound or after dismissal, and the key
	 * callbacks return early in that case.
	 */
	@Nullable
	private EditText mCurrentEditText;

	/**
	 * Vibration length in milliseconds for each key press.
	 */
	private static final int KEY_PRESS_VIBRATE_DURATION = 10;

	KeyboardManager(Activity activity) {

		Resources resources = activity.getResources();
		mChangeLetterKeyCode = resources.getInteger(R.integer.keyboard_code_change_letter);
		mChangeNumberKeyCode = resources.getInteger(R.integer.keyboard_code_change_number);
		mChangeSymbolKeyCode = resources.getInteger(R.integer.keyboard_code_change_symbol);

		mLetterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
		mNumberKeyboard = new Keyboard(activity, R.xml.keyboard_number);
		mSymbolKeyboard = new Keyboard(activity, R.xml.keyboard_symbol);

		mKeyboardWindowView = View.inflate(activity, R.layout.keyboard_window, null);
		mKeyboardView = mKeyboardWindowView.findViewById(R.id.keyboard_keyboard);

		// Icon loading failures are only logged, so the keyboard is still built without the custom
		// logo.
		try {
			//修改键盘顶部的应用Logo
			Drawable logoDrawable = activity.getApplicationInfo().loadIcon(activity.getPackageManager());
			if (logoDrawable != null) {
				ImageView logoIv = mKeyboardWindowView.findViewById(R.id.keyboard_icon_iv);
				logoIv.setImageDrawable(logoDrawable);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}

		mKeyboardView.setOnKeyboardActionListener(this);

		mKeyboardWindow = new PopupWindow(mKeyboardWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mKeyboardWindow.setOnDismissListener(this);

		Window window = activity.getWindow();
		mDecorView = window.getDecorView();
		mContentView = window.findViewById(android.R.id.content);

	}

	/**
	 * Non-EditText inputs are ignored; the keyboard itself appears later, on touch release or
	 * focus gain.
	 */
	public void bindTextEditor(ITextEditorImpl textEditor) {
		//只支持可编辑的输入框
		TextView inputTv = textEditor.getInputTextTv();

		if (inputTv instanceof EditText) {
			inputTv.setOnTouchListener(this);
			textEditor.addOnFocusChangeListener(this);
			ViewAttrsUtils.hideSystemInput(inputTv);
		}
	}

	public void unbindTextEditor(ITextEditorImpl textEditor) {
		//只支持可编辑的输入框
		TextView inputTv = textEditor.getInputTextTv();

		if (inputTv instanceof EditText) {
			inputTv.setOnTouchListener(null);
			textEditor.removeOnFocusChangeListener(this);
			// Dropping the reference makes key events that arrive after unbinding do nothing.
			if (mCurrentEditText == inputTv) {
				mCurrentEditText = null;
			}
		}
	}

	/**
	 * Synchronized together with hide; an early return for the same field keeps repeated taps from
	 * reshuffling keys, and the previous field loses its key listener so only the current one
	 * handles back.
	 */
	private synchronized void show(View anchorView, EditText requestFocusView) {
		if (this.mCurrentEditText == requestFocusView) {
			//已经显示对应EditText的键盘
			return;
		}
		if (this.mCurrentEditText != null) {
			this.mCurrentEditText.setOnKeyListener(null);
		}

		this.mCurrentEditText = requestFocusView;

		//再次隐藏系统输入法
		ViewAttrsUtils.hideSystemInput(requestFocusView);

		requestFocusView.requestFocus();

		//如果键盘没有弹出
		if (!mKeyboardWindow.isShowing()) {
			// When the window is already up, moving to another field keeps the current layout and
			// scroll.
			showKeyboard(anchorView);
		}

		requestFocusView.setOnKeyListener(this);
	}

	private void showKeyboard(View anchorView) {
		// Unshifting first means the letter keyboard always opens in lower case.
		boolean letterKeyboardShifted = mLetterKeyboard.isShifted();
		if (letterKeyboardShifted) {
			//重置大小写状态
			shiftKeys(mLetterKeyboard);
		}

		//随机字母键盘上的各按键
		randomKeys(mLetterKeyboard);

		mKeyboardView.setKeyboard(mLetterKeyboard);//默认显示字母键盘
		mKeyboardWindow.showAtLocation(mDecorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		//计算键盘窗口的高度，只计算一次
		if (mKeyboardWindowHeight <= 0) {
			int keyboardSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			mKeyboardWindowView.measure(keyboardSpec, keyboardSpec);
			mKeyboardWindowHeight = mKeyboardWindowView.getMeasuredHeight();
		}

		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);

		// Bottom edge of the anchor on screen; e.g. anchor bottom 1500, window height 1920,
		// keyboard 600 gives top 1320 and a 180 px scroll, while a negative result scrolls
		// nothing.
		int y = location[1] + anchorView.getMeasuredHeight();
		Activity activity = ViewAttrsUtils.getActivityFromView(anchorView);
		int screenHeight = ViewAttrsUtils.getWindowHeight(activity);
		int keyboardTopY = screenHeight - mKeyboardWindowHeight;

		//输入框被键盘遮挡时，向上滚动内容
		mScrollDistance = y - keyboardTopY;
		if (mScrollDistance > 0) {
			mContentView.scrollBy(0, mScrollDistance);
		}
	}

	/**
	 * Returns whether the window was showing; dismissing fires onDismiss, which does the cleanup.
	 */
	public synchronized boolean hide() {
		if (mKeyboardWindow.isShowing()) {
			mKeyboardWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onPress(int primaryCode) {
		Context context = mKeyboardWindowView.getContext();
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// API 26 and later uses VibrationEffect; older devices use the duration-only call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				vibrator.vibrate(VibrationEffect.createOneShot(KEY_PRESS_VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(KEY_PRESS_VIBRATE_DURATION);
			}
		}
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {

		if (mCurrentEditText == null) {
			//键盘按钮的点击可能在解绑后才执行
			return;
		}

		Editable editable = mCurrentEditText.getText();
		int start = mCurrentEditText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			hide();
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (editable != null && editable.length() > 0) {
				// Removes the one character before the selection start; at position 0 nothing is
				// deleted.
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			}
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			//根据当前大小写状态修改Keyboard.Key中的codes数组和label的大小写
			shiftKeys(mLetterKeyboard);
			// shiftKeys changes labels in place, so every key must be redrawn.
			mKeyboardView.invalidateAllKeys();
		} else if (primaryCode == Keyboard.KEYCODE_DONE) {
			//模拟回车键的按下和抬起事件
			EditText editText = mCurrentEditText;
			// A full Enter down/up pair lets the field's own key handling react before the
			// keyboard closes.
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			hide();
		} else if (primaryCode == mChangeLetterKeyCode) {
			randomKeys(mLetterKeyboard);
			mKeyboardView.setKeyboard(mLetterKeyboard);
		} else if (primaryCode == mChangeNumberKeyCode) {
			randomKeys(mNumberKeyboard);
			mKeyboardView.setKeyboard(mNumberKeyboard);
		} else if (primaryCode == mChangeSymbolKeyCode) {
			randomKeys(mSymbolKeyboard);
			mKeyboardView.setKeyboard(mSymbolKeyboard);
		} else {
			// Any other code is inserted as one character at the cursor, e.g. code 97 inserts "a".
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	@Override
	public void onText(CharSequence text) {

		if (mCurrentEditText == null) {
			return;
		}
		//在光标位置插入文本，而不是追加到文本最后
		int selectionStart = mCurrentEditText.getSelectionStart();
		Editable editable = mCurrentEditText.getText();
		// Rebuilds the whole text, e.g. "abc" with cursor 1 and text "xy" gives "axybc" with the
		// cursor set to 3.
		String newText = editable.subSequence(0, selectionStart) + text.toString() + editable.subSequence(selectionStart, editable.length());
		mCurrentEditText.setText(newText);

		//设置文本后重新定位光标到插入文本之后
		Editable pastedEdt = mCurrentEditText.getText();
		Selection.setSelection(pastedEdt, selectionStart + text.length());
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}

	@Override
	public void onDismiss() {
		if (mCurrentEditText != null) {
			mCurrentEditText.setOnKeyListener(null);
		}
		this.mCurrentEditText = null;
		//还原键盘弹出时滚动的内容
		if (mScrollDistance > 0) {
			int scrollDistance = mScrollDistance;
			mScrollDistance = 0;
			mContentView.scrollBy(0, -scrollDistance);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only a back-key press is consumed and closes the keyboard; all other keys pass through
		// to the field.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			hide();
			return true;
		}
		return false;
	}

	/**
	 * 点击EditText抬起时显示自定义键盘，不消耗触摸事件
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view instanceof EditText && event.getAction() == MotionEvent.ACTION_UP) {
			show(view, (EditText) view);
		}

		// Returning false leaves the touch to the EditText, so cursor placement still works.
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (view instanceof EditText) {
				show(view, (EditText) view);
			}
		} else {
			// Only the field the keyboard is serving can close it on focus loss.
			if (mCurrentEditText == view) {
				hide();
			}
		}
	}

	/**
	 * 切换大小写按钮
	 */
	private void shiftKeys(Keyboard keyboard) {
		// Flips the shift flag, then toggles each single-letter label's case and moves codes[0] by
		// 32 to match, e.g. label "q" code 113 becomes "Q" code 81; other keys stay unchanged, and
		// calling it twice restores the original.
		keyboard.setShifted(!keyboard.isShifted());
		List<Keyboard.Key> keyList = keyboard.getKeys();
		for (Keyboard.Key key : keyList) {
			if (!TextUtils.isEmpty(key.label)) {
				char keyChar = key.label.charAt(0);
				if (keyChar >= 'a' && keyChar <= 'z') {//小写字母
					key.label = key.label.toString().toUpperCase();
					key.codes[0] += 'A' - 'a';
				} else if (keyChar >= 'A' && keyChar <= 'Z') {//大写字母
					key.label = key.label.toString().toLowerCase();
					key.codes[0] += 'a' - 'A';
				}
			}
		}
	}

	/**
	 * 随机键盘按钮
	 */
	private void randomKeys(Keyboard keyboard) {
		List<Keyboard.Key> keys = keyboard.getKeys();

		//记录可随机按键的位置和键值，打乱键值后重新填充到这些位置
		List<Integer> differentKeys = new ArrayList<>();
		List<Pair<int[], CharSequence>> unRandomKeys = new ArrayList<>();
		int index = 0, size = keys.size();
		for (; index < size; index++) {
			Keyboard.Key key = keys.get(index);
			//功能按钮和空格不参与随机
			if (key.codes[0] > ' ') {
				differentKeys.add(index);

				// Each key's codes array and label move as a pair, so the inserted character
				// always matches the label shown.
				Pair<int[], CharSequence> keyValue = new Pair<>(key.codes, key.label);
				unRandomKeys.add(keyValue);
			}
		}

		Collections.shuffle(unRandomKeys);

		int differentLength = differentKeys.size();
		for (index = 0; index < differentLength; index++) {
			// Key positions and sizes do not change; only the shuffled content is written back
			// into the recorded slots.
			Keyboard.Key key = keys.get(differentKeys.get(index));

			Pair<int[], CharSequence> keyValue = unRandomKeys.get(index);
			key.codes = keyValue.first;
			key.label = keyValue.second;
		}
	}

}
