/*
 * Shows a BigDecimal value as a RatingBar rating and, when the user changes the rating, posts the
 * new value through ChainTaskQueueEntry. The listener is attached only while a view is bound.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RatingBar;

import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.IRatingBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;

public class ScoreBar extends BaseComponent<MetaScoreBar, IRatingBarImpl, BigDecimal> implements RatingBar.OnRatingBarChangeListener {

    @NonNull
    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNum();
    }

    public ScoreBar(MetaScoreBar meta, IForm form, @Nullable IListComponent listComp) {
        super(meta, form, listComp);

    }

    @Override
    protected void onBindImpl(@NonNull IRatingBarImpl impl) {
        super.onBindImpl(impl);
        impl.setOnRatingBarChangeListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRatingBarImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnRatingBarChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IRatingBarImpl impl, BigDecimal value) {
        // A null value shows as zero stars; other values are narrowed to float.
        impl.setRating(null == value ? 0 : value.floatValue());
    }


    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only user changes are posted; setRating calls from setImplValue also fire this listener
        // but are ignored, so a value shown programmatically is not written back.
        if (fromUser) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(ratingBar);
            // The float rating is converted with dataConvert before it becomes the component
            // value.
            entry.setValue(this, dataConvert(rating), true);
            entry.post();
        }
    }

    @Override
    public int getComponentType() {
        return 273;
    }
}
