/*
 * Boolean form component backed by a switch widget, mirroring CheckBox. Values flow to the widget
 * through setImplValue, with null shown as off. User flips post a chained task that sets this
 * component's value. The change listener is attached on bind only when the component is editable
 * and is removed on unbind.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ISwitchImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataBoolean;

public class Switch extends BaseTextComponent<MetaSwitch, ISwitchImpl, Boolean> implements CompoundButton.OnCheckedChangeListener {
    public Switch(MetaSwitch metaComp, IForm form, @Nullable IListComponent parentList) {
        super(metaComp, form, parentList);
    }

    @Override
    protected IUnitData<Boolean> createUnitData() {
        return new UnitDataBoolean();
    }

    @Override
    protected void onBindImpl(@NonNull ISwitchImpl impl) {
        super.onBindImpl(impl);
        // Read-only switches get no listener, so flipping the widget never changes the stored
        // value.
        impl.setOnCheckedChangeListener(componentMetaData.isOnlyShow() ? null : this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ISwitchImpl impl) {
        super.onUnBindImpl(impl);
        // Detaching on unbind stops later widget changes from posting tasks for this component.
        impl.setOnCheckedChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull ISwitchImpl impl, Boolean value) {
        // Null unboxes to false, so an unset value shows the switch as off.
        boolean checked = value == null ? false : value;
        impl.setChecked(checked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(buttonView);
        // The new on/off state is boxed and set on this component by the posted task.
        taskQueueEntry.setValue(this, isChecked, true);
        taskQueueEntry.post();
    }

    @Override
    public int getComponentType() {
        // Fixed type code for switches.
        return 274;
    }
}
