/*
 * Radio button component whose value lives on a shared group head rather than on each button. The
 * constructor registers the button with the form's RadioGroup for its group key and claims
 * headship when its meta marks it as head. Value reads, writes and old-value reads on any member
 * are then redirected to the head through private accessors that call the inherited
 * implementations. Only the head pushes values to the widgets, through RadioGroup.setSelected. A
 * user check first unchecks the rest of the group, then posts the selected value, or null on
 * uncheck, to the head.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

/**
 * 单选框
 */
public class RadioButton extends BaseTextComponent<MetaRadioButton, IRadioButtonImpl, String> implements CompoundButton.OnCheckedChangeListener {

    /**
     * The group is obtained from the form by group key, so every button with the same key shares
     * this instance and its head.
     */
    private final RadioGroup radioGroup;

    public RadioButton(MetaRadioButton metaRadioButton, IForm form, @Nullable IListComponent parentList) {
        super(metaRadioButton, form, parentList);
        radioGroup = form.getRadioGroup(metaRadioButton.getGroupKey());
        radioGroup.addButton(this);
        // A second head in one group is an error: construction fails with a ViewException that
        // carries the group key.
        if (metaRadioButton.isGroupHead()) {
            if (radioGroup.getGroupHead() == null) {
                radioGroup.setGroupHead(this);
            } else {
                throw new ViewException(119, new ErrorInfo(R.string.RadioGroupMultiHead, metaRadioButton.getGroupKey()));
            }
        }
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull IRadioButtonImpl impl) {
        super.onBindImpl(impl);
        impl.setOnCheckedChangeListener(componentMetaData.isOnlyShow() ? null : this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRadioButtonImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnCheckedChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IRadioButtonImpl impl, String value) {
        // Non-head buttons ignore value pushes, so the group selection is applied once, through
        // the head.
        if (this == getHead()) {
            radioGroup.setSelected(value);
        }
    }

    @Override
    public String getValue() {
        // If no head has registered yet, getHead returns this button, so the button's own value is
        // returned.
        return getHead().getSuperValue();
    }

    @Override
    public String getOldValue() {
        return getHead().getSuperOldValue();
    }

    @Override
    public boolean setValue(Object value) {
        // Writing through any member changes the single group value held by the head and returns
        // the head's result.
        return getHead().setSuperValue(value);
    }

    @Override
    public void reset() {
        // Only the head resets, so the shared value is not reset once per member.
        if (getHead() != this) {
            return;
        }
        super.reset();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other widgets here fires their own listeners, so their null tasks are
        // posted before this button's task.
        radioGroup.onCheckedChanged((IRadioButtonImpl) buttonView, isChecked);
        ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(buttonView);
        // For a button whose selected value is "A", checking posts "A" to the head and clearing
        // posts null.
        taskQueueEntry.setValue(getHead(), isChecked ? meta.getSelectedValue() : null, true);
        taskQueueEntry.post();
    }

    /**
     * A button marked as head always returns itself; any other button returns the registered head,
     * or itself while none exists.
     */
    private RadioButton getHead() {
        if (meta.isGroupHead()) {
            return this;
        }
        RadioButton head = radioGroup.getGroupHead();
        return head == null ? this : head;
    }

    /**
     * These accessors call the inherited BaseComponent behaviour directly, bypassing this class's
     * overrides that redirect to the head.
     */
    private String getSuperValue() {
        return super.getValue();
    }

    private String getSuperOldValue() {
        return super.getOldValue();
    }

    private boolean setSuperValue(Object value) {
        return super.setValue(value);
    }

    @Override
    public int getComponentType() {
        return 213;
    }


}
