package com.vellelia.yeslibrary.compat.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

/**
 * A page layout whose centred item is shown at full size and whose neighbours shrink to the
 * minimum scale one page away, with the given gap between them.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final int itemSpace;
    private final float minScale;

    public ScaleLayoutManager(Builder builder) {
        super(builder.context, builder.orientation);
        this.itemSpace = builder.itemSpace;
        this.minScale = builder.minScale;
    }

    @Override
    protected float setInterval() {
        // Half of the full-size item plus half of a shrunk neighbour, then the gap.
        return mDecoratedMeasurement * (1 + minScale) / 2f + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float fraction = mInterval <= 0 ? 0 : Math.min(1f, Math.abs(targetOffset) / mInterval);
        float scale = 1f - (1f - minScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }

    public static class Builder {
        private final Context context;
        private final int itemSpace;
        private int orientation = HORIZONTAL;
        private float minScale = 0.8f;

        public Builder(Context context, int itemSpace) {
            this.context = context;
            this.itemSpace = itemSpace;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }
    }
}
