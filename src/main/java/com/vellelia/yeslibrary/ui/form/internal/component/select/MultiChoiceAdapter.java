/*
 * Multi-select list adapter. set holds every checked item and can hold items that are not in the
 * current list, because clear and addAll leave it alone. listCheckedSet exists only while a
 * listener is set and tracks which checked items are in the current list. Clicks, checkAll,
 * checkNone and setCheck update both sets. getValue turns set into a value through utils. The
 * listener hears about the item count and both checked counts whenever they may have changed.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class MultiChoiceAdapter<I extends IItem> extends SelectAdapter<I> {

    public interface OnCheckStateListener {
        /**
         * 多选框项目总数变化
         *
         * @param itemCount 多选框项目总数
         */
        void onItemCountChanged(int itemCount);

        /**
         * 多选框选中项目数量变化
         *
         * @param checkedCount     当前选中项目总数
         * @param listCheckedCount 列表选中项目总数
         */
        void onCheckedNumChanged(int checkedCount, int listCheckedCount);
    }

    /**
     * Kept across clear and setItems, so a selection survives reloading the list.
     */
    private final HashSet<I> set;
    /**
     * Null whenever there is no listener. setOnCheckListener rebuilds it from the current list.
     */
    private HashSet<I> listCheckedSet;
    @Nullable
    private OnCheckStateListener mOnCheckStateListener;

    MultiChoiceAdapter(IItemUtils<I> utils, @Nullable CSSSelectListItem itemParams) {
        super(utils, itemParams);
        this.set = new HashSet<>();
    }

    @Override
    public SelectAdapter<I>.CheckedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectAdapter<I>.CheckedVH vh = super.onCreateViewHolder(parent, viewType);
        CheckedTextView tv = vh.tv;
        if (tv != null) {
            Drawable[]dr = tv.getCompoundDrawables();
            // Adds the tinted check box only when the layout gave no left drawable. The new
            // array's other three slots are null, so top, right and bottom drawables are removed.
            if (dr[0] == null){
                dr = new Drawable[4];
                dr[0] = ViewAttrsUtils.getTintDrawable(parent.getContext(), R.drawable.abc_btn_check_material,  R.color.select_list_multi_item_button_tint);
                tv.setCompoundDrawablesWithIntrinsicBounds(dr[0], dr[1], dr[2], dr[3]);
            }
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(SelectAdapter.CheckedVH holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckedTextView tv = holder.tv;
        if (tv != null) {
            I item = list.get(position);
            tv.setText(item.getCaption());
            // Checked state is read from set on every bind, so recycled rows show the right mark.
            tv.setChecked(set.contains(item));
        }
    }

    @Override
    public void onClick(View v) {
        // 忽略单击间隔内的重复点击
        if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            return;
        }
        // Expects the clicked view's tag to hold its list position as an Integer.
        Integer position = (Integer) v.getTag();
        I item = list.get(position);
        // Toggles the item in both sets so they stay in step.
        if (set.contains(item)) {
            set.remove(item);
            if (listCheckedSet != null) {
                listCheckedSet.remove(item);
            }
        } else {
            set.add(item);
            if (listCheckedSet != null) {
                listCheckedSet.add(item);
            }
        }
        onCheckedNumChanged();
        // Rebinds the row so its check mark is redrawn.
        this.notifyItemChanged(position);
    }

    @Override
    public void setItems(ArrayList<I> list) {
        super.setItems(list);
        onItemCountChanged();
    }

    @Override
    public Serializable getValue() {
        // Built from the whole set, including checked items not in the current list.
        return utils.getValue(set);
    }

    @Override
    public void setCheck(@Nullable Serializable value) {
        // A null value leaves the current selection untouched.
        if (value != null) {
            if (set.size() != 0) set.clear();
            // Replaces the selection with whatever utils resolves from the current list for this
            // value.
            set.addAll(utils.getSelect(list, value));
            if (listCheckedSet != null){
                if (listCheckedSet.size() != 0) listCheckedSet.clear();
                for (I item:list){
                    if (set.contains(item)){
                        listCheckedSet.add(item);
                    }
                }
            }
            onCheckedNumChanged();
        }
    }

    @Override
    public void addAll(I[] data) {
        // An empty array returns early, without notifying the listener.
        if (data.length == 0) return;
        super.addAll(data);
        if (listCheckedSet != null) {
            for (I i : data) {
                // Added items that were checked before count as list-checked straight away.
                if (set.contains(i)) {
                    listCheckedSet.add(i);
                }
            }
        }
        onItemCountChanged();
    }

    @Override
    public void clear() {
        // set is kept, so earlier checks reappear if the same items come back, while the
        // list-checked count drops to zero.
        super.clear();
        if (listCheckedSet != null) {
            listCheckedSet.clear();
        }
        onItemCountChanged();
    }

    /**
     * 将列表中所有项目都设为选中状态
     */
    public void checkAll() {
        // An empty list returns without notifying the listener.
        if (list.size() == 0) return;
        boolean changed = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            I item = list.get(i);
            if (!set.contains(item)) {
                changed = true;
                set.add(item);
                if (listCheckedSet != null) {
                    listCheckedSet.add(item);
                }
                // Only rows whose state changed are rebound.
                this.notifyItemChanged(i);
            }
        }
        // The listener is called only if at least one item changed.
        if (changed)
            onCheckedNumChanged();
    }

    /**
     * 将列表中所有项目都设为未选中状态
     */
    public void checkNone() {
        if (list.size() == 0) return;
        boolean changed = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            I item = list.get(i);
            if (set.contains(item)) {
                changed = true;
                set.remove(item);
                if (listCheckedSet != null) {
                    listCheckedSet.remove(item);
                }
                this.notifyItemChanged(i);
            }
        }
        if (changed)
            onCheckedNumChanged();
    }

    /**
     * 设置多选框项目状态变化监听器
     *
     * @param listener 监听器
     */
    public void setOnCheckListener(@Nullable OnCheckStateListener listener) {
        mOnCheckStateListener = listener;
        // The listener and listCheckedSet are set together, so the callbacks below can read
        // listCheckedSet whenever a listener exists.
        if (listener == null) {
            listCheckedSet = null;
        } else {
            listCheckedSet = new HashSet<>();
            for (I i : list) {
                if (set.contains(i)) {
                    listCheckedSet.add(i);
                }
            }
        }
        // Gives the new listener the current counts at once.
        onItemCountChanged();
    }

    @Override
    protected int getResource() {
        return R.layout.component_select_list_multi_item;
    }

    /**
     * Reports the total checked count and the checked count within the current list, in that
     * order.
     */
    private void onCheckedNumChanged() {
        if (mOnCheckStateListener != null) {
            mOnCheckStateListener.onCheckedNumChanged(set.size(), listCheckedSet.size());
        }
    }

    private void onItemCountChanged() {
        if (mOnCheckStateListener != null) {
            mOnCheckStateListener.onItemCountChanged(list.size());
            mOnCheckStateListener.onCheckedNumChanged(set.size(), listCheckedSet.size());
        }
    }
}
