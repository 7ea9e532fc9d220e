/*
 * The checked set is the one piece of state shared by rows and the select-all box. It starts as
 * every item in the "values" extra, or as the set saved under "checked" when the activity is
 * recreated. A row tap toggles one item and then re-syncs the box with its listener detached. A
 * box tap replaces the whole set and rebinds every row. Finish walks items in order and keeps
 * those in checked.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.select.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows the items checked in a multi-select dictionary ("values") so that some can be unchecked.
 * Finish returns the items still checked under "values" with RESULT_OK, in the order they came;
 * back leaves the selection as it was.
 */
public class DictSelectItemsActivity extends AfterInitActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Filled once in onCreate; a row's adapter position indexes this list and is stored as the
	 * row's tag.
	 */
	private final ArrayList<Item> items = new ArrayList<>();
	/**
	 * A HashSet, so items that are equal share one entry and one checked state.
	 */
	private final HashSet<Item> checked = new HashSet<>();
	private CheckBox selectAllCb;
	private ItemsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.component_select_sideslip_multi);

		Intent intent = getIntent();
		// If the extra is missing, the list stays empty, no rows are shown and finish returns an
		// empty list.
		ArrayList<Item> values = (ArrayList<Item>) intent.getSerializableExtra("values");
		if (values != null) {
			items.addAll(values);
		}
		// Every item comes in checked, since the list holds the current selection.
		if (savedInstanceState != null && savedInstanceState.getSerializable("checked") != null) {
			// Restoring the saved set keeps the user's uncheckings across recreation instead of
			// re-checking everything.
			checked.addAll((ArrayList<Item>) savedInstanceState.getSerializable("checked"));
		} else {
			checked.addAll(items);
		}

		ResourceManager resourceManager = DefaultApplication.getAppProxy(this).getResourceManager();
		AttrsMap viewInfo = intent.getParcelableExtra("ViewInfo");
		AttrsMap listItemInfo = intent.getParcelableExtra("ListItem");
		CSSSelectViewInfo selectViewInfo = CSSAttrsHelper.newSelectViewInfo(resourceManager, viewInfo);
		CSSSelectListItem listItem = CSSAttrsHelper.newSelectListItem(resourceManager, listItemInfo);

		// The same drawable separates the button bar from the list and the rows from each other.
		Drawable divider = CSSAttrsHelper.newSeparatorDrawable(this, selectViewInfo);
		// The layout's root LinearLayoutCompat separates the button bar from the list.
		View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		if (content instanceof LinearLayoutCompat) {
			((LinearLayoutCompat) content).setDividerDrawable(divider);
		}

		RecyclerView recyclerView = findViewById(R.id.select_sideslip_rv);
		CSSAttrsHelper.loadSelectViewInfo(recyclerView, selectViewInfo);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new RecyclerViewDivider(divider));
		adapter = new ItemsAdapter(listItem);
		recyclerView.setAdapter(adapter);

		selectAllCb = findViewById(R.id.select_sideslip_select_all_cb);
		// Set before the listener is attached, so this initial state does not clear or refill
		// checked. With 3 items and 3 checked it is on; with 2 restored as checked it is off; an
		// empty list leaves it off.
		selectAllCb.setChecked(!items.isEmpty() && checked.size() == items.size());
		selectAllCb.setOnCheckedChangeListener(this);
		TextView finishTv = findViewById(R.id.select_sideslip_finish_tv);
		finishTv.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copied to a list because the set is not stored directly; order is lost, but finish takes
		// its order from items.
		outState.putSerializable("checked", new ArrayList<>(checked));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_sideslip_finish_tv) {
			ArrayList<Item> values = new ArrayList<>();
			// Iterating items rather than checked keeps the incoming order: items A, B, C with
			// checked {C, A} give [A, C].
			for (Item item : items) {
				if (checked.contains(item)) {
					values.add(item);
				}
			}
			Intent data = new Intent();
			data.putExtra("values", values);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// A row: its tag holds the position.
			Item item = items.get((Integer) v.getTag());
			// remove returns false when the item was absent, so this one test toggles it in either
			// direction.
			if (!checked.remove(item)) {
				checked.add(item);
			}
			((CheckedTextView) v).setChecked(checked.contains(item));
			// Only the box's state follows the rows; its listener must not check or uncheck all.
			selectAllCb.setOnCheckedChangeListener(null);
			selectAllCb.setChecked(checked.size() == items.size());
			selectAllCb.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reached only from a tap on the box itself, since row clicks detach this listener first;
		// the result is all or none.
		checked.clear();
		if (isChecked) {
			checked.addAll(items);
		}
		// Rebinding every row makes each CheckedTextView show the new membership.
		adapter.notifyDataSetChanged();
	}

	private class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.VH> {
		private final CSSSelectListItem listItem;

		ItemsAdapter(CSSSelectListItem listItem) {
			this.listItem = listItem;
		}

		@Override
		public VH onCreateViewHolder(ViewGroup parent, int viewType) {
			ViewGroup group = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.component_select_list_multi_item, parent, false);
			CheckedTextView tv = (CheckedTextView) group.getChildAt(0);
			CSSAttrsHelper.loadSelectListItem(tv, listItem);
			// The activity is the shared click listener; onClick tells a row from the finish
			// button by view id.
			tv.setOnClickListener(DictSelectItemsActivity.this);
			return new VH(group, tv);
		}

		@Override
		public void onBindViewHolder(VH holder, int position) {
			Item item = items.get(position);
			// Set on every bind because recycled holders move between positions, and onClick reads
			// this tag as an index.
			holder.tv.setTag(position);
			holder.tv.setText(item.getCaption());
			holder.tv.setChecked(checked.contains(item));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		class VH extends RecyclerView.ViewHolder {
			final CheckedTextView tv;

			VH(View itemView, CheckedTextView tv) {
				super(itemView);
				this.tv = tv;
			}
		}
	}
}
