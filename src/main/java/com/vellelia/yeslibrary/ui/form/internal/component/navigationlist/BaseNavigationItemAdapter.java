/*
 * Binds navigation entries into RecyclerView rows for two adapters that differ only in where
 * captions, icons, scale types and click scripts come from. The constructor's style values pass
 * unchanged into each new ItemViewHolder, and every row's item view uses the adapter itself as its
 * click listener. Subclasses call the five-argument onBindViewHolder, which stores the row
 * position as a view tag that their onClick reads back.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

abstract class BaseNavigationItemAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

	final NavigationList comp;

	@Nullable
	private final RowBackgroundBuilder backBuilder;

	@Nullable
	private final Integer foreColor;

	private final int fontSize;

	@Nullable
	private final ImageView.ScaleType scaleType;

	@Nullable
	private final int[] paddingArray;

	private final int generatedId;

	BaseNavigationItemAdapter(NavigationList comp, int generatedId, @Nullable RowBackgroundBuilder back, @Nullable Integer fore, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray) {
		this.comp = comp;
		this.generatedId = generatedId;
		this.backBuilder = back;
		this.foreColor = fore;
		this.fontSize = fontSize;
		this.scaleType = scaleType;
		this.paddingArray = paddingArray;
	}

	@NonNull
	@Override
	public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Style values are applied once, when a holder is created, not on each bind.
		ItemViewHolder vh = new ItemViewHolder(parent, this.generatedId, this.backBuilder, this.foreColor, this.fontSize, this.paddingArray);
		vh.itemView.setOnClickListener(this);
		return vh;
	}

	void onBindViewHolder(ItemViewHolder holder, int position, @Nullable String caption, @Nullable String icon, @Nullable Integer scaleType) {
		holder.itemView.setTag(R.id.component_row_index, position);

		// Only style 1 hides the text view of an empty caption; in other styles its visibility is
		// left as it is.
		if (this.comp.getMetaComp().getStyle() == 1) {
			holder.text.setVisibility(TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE);
		}

		holder.text.setText(caption);

		IAppProxy appProxy = this.comp.getForm().getAppProxy();
		Drawable drawable = AppProxyHelper.getDrawable(appProxy, icon);
		holder.image.setImageDrawable(drawable);

		// A per-item scale type wins over the adapter default: with a null item value and a
		// FIT_CENTER default, FIT_CENTER is applied. If both are null the holder keeps the scale
		// type it already had, which on a recycled view may come from an earlier row.
		ImageView.ScaleType scaleTypeNew = scaleType == null ? null : ComponentHelper.parseScaleType(scaleType);
		ImageView.ScaleType appliedScaleType = scaleTypeNew == null ? this.scaleType : scaleTypeNew;

		if (appliedScaleType != null) {
			holder.image.setScaleType(appliedScaleType);
		}

		// The badge is shown only when numberMap has a value for this position; otherwise it is
		// hidden so a recycled row does not keep an earlier badge.
		if (this.comp.numberMap.get(position) != null) {
			holder.number.setVisibility(View.VISIBLE);
			holder.number.setNumber(this.comp.numberMap.get(position));
			holder.number.show();
		} else {
			holder.number.setVisibility(View.GONE);
		}
	}

}
