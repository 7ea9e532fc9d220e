/*
 * Extends the view-group contract with linear-layout settings. Each method matches a
 * LinearLayoutCompat method by signature, so LinearLayoutImpl implements them through inheritance.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.graphics.drawable.Drawable;

public interface ILinearLayoutImpl extends IViewGroupImpl {

    void setOrientation(int orientation);

    int getOrientation();

    void setWeightSum(float weightSum);

    void setDividerDrawable(Drawable divider);

    void setShowDividers(int showDividers);

    void setBaselineAligned(boolean baselineAligned);
}
