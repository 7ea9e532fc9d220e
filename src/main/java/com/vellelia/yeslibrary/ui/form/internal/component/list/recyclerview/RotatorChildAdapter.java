/*
 * Adapter for a single page of a RotatorList. It covers a slice of maxCountPerPage items that
 * starts at page index times maxCountPerPage, and adds that start to each position before
 * delegating to RecyclerAdapter. Its size comes from the owner's childCountList, so it follows
 * whatever RotatorList last computed for that page.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 旋转器中每一个组件的适配器
 */

class RotatorChildAdapter extends RecyclerAdapter {
    private final int index;
    private final int startPos;
    private final RotatorList comp;

    RotatorChildAdapter(RotatorList comp, int index, Context context) {
        super(comp, context);
        this.comp = comp;
        this.index = index;
        // maxCountPerPage is read once, here. For example, page 2 with 6 per page starts at item
        // 12.
        startPos = index * comp.maxCountPerPage;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // -5: 提示图片的视图类型
        if (viewType == -5) {
            final FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(comp.generateLayoutParams());
            // The prompt image is added after the parent's next global layout. The listener
            // removes itself, so the image is added only once.
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    layout.addView(comp.createPromptImageView(parent.getContext()));
                }
            });
            return new RecyclerViewHolder(layout);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The view type is taken at the shifted position. Negative types, such as the -5 prompt
        // layout, bind no data.
        int viewType = getItemViewType(position);
        if (viewType >= 0) {
            super.onBindViewHolder(holder, startPos + position);
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the owner, so index must lie within childCountList.
        return comp.childCountList.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position + startPos);
    }
}
