/*
 * Inflates one navigation row, finds its icon, caption and badge views, and then applies the
 * adapter's shared text colour, font size, background and padding.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.ui.form.impl.BadgeViewImpl;

class ItemViewHolder extends RecyclerView.ViewHolder {

	AppCompatImageView image;
	AppCompatTextView text;
	BadgeViewImpl number;

	ItemViewHolder(ViewGroup parent, int resid, @Nullable RowBackgroundBuilder back, @Nullable Integer fore, int fontSize, @Nullable int[] paddingArray) {
		super(LayoutInflater.from(parent.getContext()).inflate(resid, parent, false));

		// Which view ids are looked up depends on which of the two layouts was inflated; any other
		// layout id leaves all three fields null.
		if (resid == R.layout.component_navigationlist_tilelist_item) {
			this.image = itemView.findViewById(R.id.navigationList_titleList_icon_iv);
			this.text = itemView.findViewById(R.id.navigationList_titleList_text_tv);
			this.number = itemView.findViewById(R.id.navigationList_titleList_number_tv);
		} else if (resid == R.layout.component_navigationlist_list_item) {
			this.image = itemView.findViewById(R.id.navigationList_list_icon_iv);
			this.text = itemView.findViewById(R.id.navigationList_list_text_tv);
			this.number = itemView.findViewById(R.id.navigationList_list_number_tv);
		}

		if (fore != null) {
			this.text.setTextColor(fore);
		}

		// Zero or a negative size keeps the layout's text size; the one-argument setTextSize takes
		// scaled pixels.
		if (fontSize > 0) {
			this.text.setTextSize(fontSize);
		}

		if (back != null) {
			back.loadView(itemView);
		}

		if (paddingArray != null) {
			// The array is read as left, top, right and bottom, so it must have at least four
			// entries.
			itemView.setPadding(paddingArray[0], paddingArray[1], paddingArray[2], paddingArray[3]);
		}
	}
}
