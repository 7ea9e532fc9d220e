/*
 * Numeric base for bar-style components. The value is held as a BigDecimal through UnitDataNum.
 * dataConvert checks an incoming value against the meta's minimum, maximum and step, and
 * setImplValue turns a stored value into a bar position by subtracting the minimum and dividing by
 * the step. Subclasses choose the meta and view types.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaProgressBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;

public abstract class BaseProgressBar<M extends MetaComponent & IMetaProgressBar, I extends IProgressBarImpl>
        extends BaseComponent<M, I, BigDecimal> {

    BaseProgressBar(M meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
    }


    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNum();
    }

    @Override
    protected void setImplValue(@NonNull I impl, BigDecimal data) {
        super.setImplValue(impl, data);
        // A null value shows as 0 here. intValue drops any fraction. Example with min 10 and step
        // 5: a value of 25 gives progress 15, which sets the bar to position 3.
        int value = data == null ? 0 : data.intValue(); //实际数值
        int progress = value - meta.getMinPos(); //进度位置
        impl.setProgress(meta.getStepValue() > 0?progress / meta.getStepValue():progress);
    }

    @Override
    protected BigDecimal dataConvert(Object o) {
        // Null or an empty string means no value, and it skips all range checks.
        if (o == null || "".equals(o)){
            return null;
        }
        BigDecimal value = TypeConvertor.toBigDecimal(o); //实际数值
        // The checks use only the integer part, but the returned BigDecimal keeps any fraction.
        int point = value.intValue();
        if (point < meta.getMinPos()) {
            throw new MetaException(83, new ErrorInfo(R.string.ComponentValueLessThanMin, getKey()));
        }
        if (point > meta.getMaxPos()) {
            throw new MetaException(84, new ErrorInfo(R.string.ComponentValueGreaterThanMax, getKey()));
        }
        // A step of 0 or less turns off the alignment check, so any value inside the range is
        // accepted.
        if (meta.getStepValue() > 0){
            // Example with min 10 and step 5: 22 gives 12 % 5 = 2 and is rejected, while 25 gives
            // 15 % 5 = 0 and passes.
            if ((point - meta.getMinPos()) % meta.getStepValue() != 0){
                throw new MetaException(85, new ErrorInfo(R.string.ComponentValueMinusMinCanNotBeDivisibleByStep, getKey()));
            }
        }
        return value;
    }
}
