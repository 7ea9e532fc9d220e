/*
 * Base RecyclerView adapter for a selectable item list. It copies the items into its own list and
 * inflates a row layout chosen by the subclass. It styles the CheckedTextView that is the first
 * child of each row and registers this adapter as that view's click listener. When an empty-layout
 * ID is set and the list is empty, it reports one placeholder row of a separate view type instead
 * of zero rows. Checking logic and the selected value are left to subclasses through setCheck and
 * getValue.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("WeakerAccess")
public abstract class SelectAdapter<I extends IItem> extends RecyclerView.Adapter<SelectAdapter<I>.CheckedVH> implements IItemsSrc.CallBack<I>, View.OnClickListener {
    /**
     * Returned only for the placeholder row; any real item row uses NORMAL_VIEW_TYPE.
     */
    private static final int EMPTY_VIEW_TYPE = -1;
    private static final int NORMAL_VIEW_TYPE = 0;
    /**
     * Null means no placeholder, so an empty list shows zero rows.
     */
    @LayoutRes
    @Nullable
    private Integer emptyResourceID;

    /**
     * Item helper handed in by the creator; unused here, kept for subclasses in this package.
     */
    final IItemUtils<I> utils;
    protected final ArrayList<I> list;
    @Nullable
    private final CSSSelectListItem listItem;


    SelectAdapter(IItemUtils<I> util, @Nullable CSSSelectListItem listItem) {
        this.utils = util;
        list = new ArrayList<>();
        this.listItem = listItem;
    }

    @Override
    public SelectAdapter<I>.CheckedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The placeholder holder gets a null tv, which onBindViewHolder checks before tagging.
        if (viewType == EMPTY_VIEW_TYPE && emptyResourceID != null) {
            View view = inflater.inflate(emptyResourceID, parent, false);
            return new CheckedVH(view, null);
        }

        // Precondition: the subclass layout's root must be a ViewGroup whose first child is a
        // CheckedTextView, or these casts throw.
        ViewGroup group = ((ViewGroup) inflater.inflate(getResource(), parent, false));

        CheckedTextView tv = ((CheckedTextView) group.getChildAt(0));
        CSSAttrsHelper.loadSelectListItem(tv, listItem);
        tv.setOnClickListener(this);
        return new CheckedVH(group, tv);

    }

    @Override
    public void onBindViewHolder(SelectAdapter<I>.CheckedVH holder, int position) {
        if (getItemViewType(position) == NORMAL_VIEW_TYPE && holder.tv != null) {
            // The adapter position stored as the tag lets the single shared click listener tell
            // which item was clicked; rebinding a recycled row overwrites the old position.
            holder.tv.setTag(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0 && emptyResourceID != null) {
            return EMPTY_VIEW_TYPE;
        } else {
            return NORMAL_VIEW_TYPE;
        }
    }

    @Override
    public void setItems(ArrayList<I> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // Example: with an empty list and an ID set, the count is 1 and position 0 has type -1;
        // with the ID null the count is 0.
        if (emptyResourceID != null && size == 0) {
            return 1;
        }
        return size;
    }

    /**
     * Real item count, without the placeholder row that getItemCount may add.
     */
    public int getDataSize() {
        return list.size();
    }

    public void addAll(I[] items) {
        if (items.length == 0) {
            return;
        }
        int start = list.size();
        Collections.addAll(list, items);
        // When the list was empty, a placeholder row may have occupied position 0, so a range
        // insert would miscount rows; a full refresh is used instead. Adding 3 items to 5 calls
        // notifyItemRangeInserted(5, 3).
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, items.length);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the ID and does not notify, so already-bound rows are not redrawn.
     */
    public void setEmptyResourceID(@Nullable @LayoutRes Integer id) {
        emptyResourceID = id;
    }

    public abstract void setCheck(@Nullable Serializable values);

    public abstract Serializable getValue();

    @LayoutRes
    protected abstract int getResource();

    /**
     * Holder for both row kinds; tv is null only for the placeholder.
     */
    final class CheckedVH extends RecyclerView.ViewHolder {
        @Nullable
        final CheckedTextView tv;

        CheckedVH(View itemView, @Nullable CheckedTextView tv) {
            super(itemView);
            this.tv = tv;
        }
    }
}
