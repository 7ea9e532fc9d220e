/*
 * Runs the side-slip dictionary picker. The screen has a search box with history, a list of
 * results and, for multi-select, a bar that counts checked items and opens a screen listing them.
 * onViewCreated binds the views and styling and registers this proxy as the listener for clicks,
 * keys, focus and text. Focus on the search box decides what shows: while it has focus the history
 * is shown, and once focus leaves the results come back and the keyboard is hidden. Submitting
 * text or tapping a history entry clears the adapter and runs the inherited lookup. Both finish
 * and cancel save the histories back onto the BaseDict.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.MultiChoiceAdapter;
import com.vellelia.yeslibrary.ui.form.internal.component.select.RecyclerViewDivider;

import java.util.ArrayList;

public class DictFragmentProxy extends DictSelectFragmentProxy implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, TextWatcher, View.OnFocusChangeListener, View.OnKeyListener, MultiChoiceAdapter.OnCheckStateListener, DictSearchHistoryAdapter.OnStatusChangedListener {

	/**
	 * Links startDictSelectItemsActivity to the check in onActivityResult.
	 */
	private static final int REQUEST_CODE_SHOW_SELECT = 0;
	private EditText searchEt;
	private ImageView searchClearIv;
	private RecyclerView selectRv;
	private LinearLayoutCompat selectLayout;
	private TextView selectOptionsTv;
	private DictSearchHistoryAdapter historyAdapter;
	private LinearLayoutCompat historyLayout;

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Any ids not handled here fall through to the superclass.
		if (id == R.id.dict_sideslip_cancel_tv) {
			sideslipCancel(fgm.getActivity());
		} else if (id == R.id.dict_sideslip_search_clear_iv) {
			searchEt.setText("");
		} else if (id == R.id.dict_sideslip_finish_tv) {
			sideslipFinish(fgm.getActivity());
		} else if (id == R.id.dict_sideslip_search_clear_history_tv) {
			historyAdapter.clearHistories();
		} else if (id == R.id.dict_sideslip_select_options_tv) {//显示DictSelectItemsActivity
			startDictSelectItemsActivity();
		} else {
			super.onClick(view);
		}
	}

	@Override
	public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the multi layout holds the select layout, finish, select-all and options views,
		// which is why they are looked up only when isMulti is true.
		int layoutID = isMulti ? R.layout.component_dict_sideslip_multi : R.layout.component_dict_sideslip_single;
		return inflater.inflate(layoutID, container, false);
	}

	@Override
	public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
		fragment.getArguments();
		// Later handlers call getActivity and getContext on fgm, so it must be set before any
		// listener fires.
		this.fgm = fragment;
		Context context = fragment.getContext();
		//顶层LinearLayoutCompat

		view = AppProxyHelper.getFragmentRootView(view);
		// If no root view is found, nothing is bound and every view field stays null.
		if (view == null) {
			return;
		}
		LinearLayoutCompat layoutCompat = (LinearLayoutCompat) view;

		//搜索框以及清除文本图标
		LinearLayout searchLayout = (LinearLayout) view.findViewById(R.id.dict_sideslip_search_layout);
		searchEt = (EditText) view.findViewById(R.id.dict_sideslip_search_et);
		searchClearIv = (ImageView) view.findViewById(R.id.dict_sideslip_search_clear_iv);
		TextView cancelTv = (TextView) view.findViewById(R.id.dict_sideslip_cancel_tv);

		//选择列表以及历史Rv
		selectRv = (RecyclerView) view.findViewById(R.id.dict_sideslip_select_rv);
		historyLayout = (LinearLayoutCompat) view.findViewById(R.id.dict_sideslip_history_layout);
		RecyclerView historyRv = (RecyclerView) view.findViewById(R.id.dict_sideslip_history_rv);
		TextView clearHistoryTv = (TextView) view.findViewById(R.id.dict_sideslip_search_clear_history_tv);

		// The key listener sits on both the root and the search box, so Back is handled wherever
		// focus is.
		view.setOnKeyListener(this);

		boolean disableKeyboard = false;
		// If the disable-keyboard setting cannot be read, the error is logged and the keyboard
		// stays enabled.
		try {
			disableKeyboard = MetaUtil.isDisableKeyboard(form, ((BaseDict<?>) component).getMetaComp());
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		if (disableKeyboard) {
			ViewAttrsUtils.hideSystemInput(searchEt);
		}
		// The text is set before the watcher and focus listener are added, so the initial text
		// triggers neither.
		searchEt.setText(text);
		searchEt.setOnFocusChangeListener(this);
		searchEt.setOnEditorActionListener(this);
		searchEt.addTextChangedListener(this);
		searchEt.setOnKeyListener(this);
		searchClearIv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		clearHistoryTv.setOnClickListener(this);

		// The adapter starts from the component's stored histories and reports size changes
		// through onHistorySizeChanged.
		ArrayList<String> histories = ((BaseDict<?>) component).getPopHistories();
		historyAdapter = new DictSearchHistoryAdapter(histories);
		historyAdapter.setOnStatusChangedListener(this);
		historyRv.setLayoutManager(new LinearLayoutManager(context));
		historyRv.setAdapter(historyAdapter);

		CSSSelectViewInfo selectViewInfo = getSelectViewInfo();
		CSSAttrsHelper.loadSelectViewInfo(selectRv, selectViewInfo);
		// The plain divider separates the layout sections. The left-inset divider goes between
		// history rows and is also handed to onRecyclerViewCreated.
		Drawable divider = CSSAttrsHelper.newSeparatorDrawable(context, selectViewInfo);
		Drawable dividerLeft = CSSAttrsHelper.newSeparatorLeftDrawable(context, selectViewInfo);
		layoutCompat.setDividerDrawable(divider);
		historyLayout.setDividerDrawable(divider);
		historyRv.addItemDecoration(new RecyclerViewDivider(dividerLeft));

		//初始化自定义显示
		AttrsMap textEditorInfo = component.getTextEditorInfo();
		AttrsMap clearButtonInfo = component.getClearButtonInfo();
		AttrsMap cancelButtonInfo = component.getCancelButtonInfo();
		ResourceManager resourceManager = DefaultApplication.getAppProxy(fragment.getActivity()).getResourceManager();
		CSSAttrsHelper.loadBaseViewInfo(searchLayout, CSSAttrsHelper.newBaseViewInfo(resourceManager, textEditorInfo), false);
		CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(textEditorInfo, 16, Gravity.START);
		CSSAttrsHelper.loadTextInfo(searchEt, textInfo);

		CSSAttrsHelper.loadBaseViewInfo(clearHistoryTv, CSSAttrsHelper.newBaseViewInfo(resourceManager, clearButtonInfo), false);
		CSSAttrsHelper.loadTextInfo(clearHistoryTv, CSSAttrsHelper.newTextInfo(clearButtonInfo, 16, Gravity.CENTER_HORIZONTAL));
		CSSAttrsHelper.loadBaseViewInfo(cancelTv, CSSAttrsHelper.newBaseViewInfo(resourceManager, cancelButtonInfo), false);
		CSSAttrsHelper.loadTextInfo(cancelTv, CSSAttrsHelper.newTextInfo(cancelButtonInfo, 16, Gravity.CENTER_HORIZONTAL));

		if (isMulti) {
			selectLayout = (LinearLayoutCompat) view.findViewById(R.id.dict_sideslip_select_layout);
			TextView finishTv = (TextView) view.findViewById(R.id.dict_sideslip_finish_tv);
			selectAllCb = (CheckBox) view.findViewById(R.id.dict_sideslip_select_all_cb);
			selectOptionsTv = (TextView) view.findViewById(R.id.dict_sideslip_select_options_tv);
			selectLayout.setDividerDrawable(divider);
			// Passes the select-all box and finish button to the inherited multi-select setup.
			onSideSlipMultiViewCreated(selectAllCb, finishTv);

			selectOptionsTv.setOnClickListener(this);
			// Adds a tinted arrow at the end of the options label.
			Drawable dr = ViewAttrsUtils.getTintDrawable(context, R.drawable.dict_next, R.color.dict_sideslip_select_options);
			selectOptionsTv.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
		}
		onRecyclerViewCreated(fragment, selectRv, divider, dividerLeft, selectViewInfo);
		adapter.setEmptyResourceID(R.layout.component_dict_sideslip_list_empty_item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from DictSelectItemsActivity is used. Its returned values are applied
		// to the adapter's check state, and the list is redrawn.
		if (requestCode == REQUEST_CODE_SHOW_SELECT && resultCode == Activity.RESULT_OK) {
			ArrayList<Object> values = (ArrayList<Object>) data.getSerializableExtra("values");
			adapter.setCheck(values);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action records the text in history and searches. Returning false leaves the
		// default handling in place.
		String text = v.getText().toString();//将搜索文本加入历史记录
		historyAdapter.addHistory(text);
		lookup(text, fgm);
		// Clearing focus triggers onFocusChange(false), which switches back to the results and
		// hides the keyboard.
		searchEt.clearFocus();
		return false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs only while the box has focus, because the focus handler sets the icon itself
		// when focus changes.
		if (searchEt.isFocused()) {
			searchClearIv.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {//当光标在编辑框时 或者 没有选择项(selectView.visibility = GONE) 显示历史
		// The clear icon shows only while the box has focus and is not empty.
		searchClearIv.setVisibility(hasFocus && searchEt.getText().length() != 0 ? View.VISIBLE : View.GONE);
		// Having focus hides the results and shows the history; losing focus does the reverse.
		showSelectLayout(!hasFocus);
		if (!hasFocus) {//释放编辑框时,对应隐藏键盘
			InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of Back is handled. From the search box while the history is visible,
		// it just leaves the box; anywhere else it cancels the screen.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {//物理返回按钮时退出
			//搜索框 多开了历史Item时,关闭历史Item
			if (v.getId() == R.id.dict_sideslip_search_et && historyLayout.getVisibility() != View.GONE) {
				searchEt.clearFocus();
			} else {
				sideslipCancel(fgm.getActivity());
			}
			return true;
		}
		return false;
	}

	@Override
	public void onCheckedNumChanged(int checkedNum, int uncheckedNum) {
		super.onCheckedNumChanged(checkedNum, uncheckedNum);
		// Shows the checked count in the options label. The label is disabled at zero, so the
		// selected-items screen cannot open empty.
		String value = fgm.getActivity().getString(R.string.dict_sideslip_select_options_num, String.valueOf(checkedNum));
		selectOptionsTv.setText(value);
		selectOptionsTv.setEnabled(checkedNum != 0);
	}

	@Override
	public void onItemClick(String text) {
		// A tapped history entry fills the box and runs the search, but it is not added to history
		// again.
		searchEt.setText(text);
		lookup(text, fgm);
		searchEt.clearFocus();
	}

	@Override
	public void onHistorySizeChanged(int size) {
		View selector = isMulti ? selectLayout : selectRv;
		// History is shown only when entries exist and the results are hidden. Otherwise it
		// becomes INVISIBLE, which keeps its space in the layout. For example, clearing every
		// history entry gives size 0, so the layout turns INVISIBLE.
		int visibility = (size != 0 && selector.getVisibility() == View.GONE) ? View.VISIBLE : View.INVISIBLE;
		historyLayout.setVisibility(visibility);
	}

	@Override
	protected void sideslipFinish(Activity activity) {//保存搜索历史到SourceControl中
		BaseDict<?> baseDict = (BaseDict<?>) component;
		ArrayList<String> histories = historyAdapter.getHistories();
		baseDict.setPopHistories(histories);
		super.sideslipFinish(activity);
	}

	@Override
	protected void sideslipCancel(Activity activity) {//保存搜索历史到SourceControl中
		BaseDict<?> baseDict = (BaseDict<?>) component;
		ArrayList<String> histories = historyAdapter.getHistories();
		baseDict.setPopHistories(histories);
		activity.finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Clears the shown items and stores the text in the inherited field before calling the
	 * inherited lookup.
	 */
	private void lookup(String text, Fragment fragment) {
		FragmentActivity activity = fragment.getActivity();
		adapter.clear();
		this.text = text;
		lookup(activity);
	}

	/**
	 * When true, the result area is shown and history is gone. When false, results are gone and
	 * history is visible, or INVISIBLE when it has no entries.
	 */
	private void showSelectLayout(boolean showHistory) {
		if (showHistory) {
			if (isMulti) {
				selectLayout.setVisibility(View.VISIBLE);
			} else {
				selectRv.setVisibility(View.VISIBLE);
			}
			historyLayout.setVisibility(View.GONE);
		} else {
			if (isMulti) {
				selectLayout.setVisibility(View.GONE);
			} else {
				selectRv.setVisibility(View.GONE);
			}
			historyLayout.setVisibility(historyAdapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
		}
	}

	/**
	 * Sends the current values, plus the view and list-item style maps when they exist. The result
	 * comes back through onActivityResult under the same request code.
	 */
	private void startDictSelectItemsActivity() {
		Intent intent = new Intent(fgm.getContext(), DictSelectItemsActivity.class);
		intent.putExtra("values", adapter.getValue());
		AttrsMap viewAttrsMap = getViewInfo();
		if (viewAttrsMap != null) {
			intent.putExtra("ViewInfo", viewAttrsMap);
		}
		AttrsMap itemAttrsMap = getListItemInfo();
		if (itemAttrsMap != null) {
			intent.putExtra("ListItem", itemAttrsMap);
		}
		fgm.startActivityForResult(intent, REQUEST_CODE_SHOW_SELECT);
	}

}
