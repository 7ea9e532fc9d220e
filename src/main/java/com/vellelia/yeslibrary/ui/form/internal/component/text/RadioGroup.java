/*
 * Holds the radio buttons that share one group key, together with their single head.
 * onCheckedChanged clears every other bound widget when one becomes checked. setSelected checks
 * the first button whose selected value equals the string form of the given value.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现单选效果
 */
public class RadioGroup {
    /**
     * Kept in registration order, which decides the winner in setSelected when several buttons
     * share a selected value.
     */
    private List<RadioButton> buttons;
    /**
     * Null until a button marked as head registers; RadioButton prevents a second head from being
     * set.
     */
    private RadioButton groupHead;

    public RadioGroup() {
        buttons = new ArrayList<>();
        groupHead = null;
    }

    public void addButton(RadioButton button) {
        this.buttons.add(button);
    }

    public void onCheckedChanged(IRadioButtonImpl button, boolean newCheckedState) {
        if (newCheckedState) {
            // 单选，自己之外的RadioButton设置为Uncheck.
            for (RadioButton radioButton : buttons) {
                IRadioButtonImpl buttonImpl = radioButton.getImpl();
                // Buttons without a bound impl are skipped, and the firing widget is recognised by
                // equals.
                if (buttonImpl != null && !buttonImpl.equals(button)) {
                    buttonImpl.setChecked(false);
                }
            }
        }
    }

    public void setSelected(Object value) {
        for (RadioButton radioButton : buttons) {
            String radioButtonValue = radioButton.getMetaComp().getSelectedValue();
            // Each button's selected value must be non-null because it is the receiver. A value
            // that matches no button checks nothing and leaves the current checks as they are.
            if (radioButtonValue.equals(TypeConvertor.toString(value))) {
                IRadioButtonImpl buttonImpl = radioButton.getImpl();
                if (buttonImpl != null)
                    buttonImpl.setChecked(true);
                // The search stops at the first match, even when that button has no bound impl.
                break;
            }
        }
    }

    public RadioButton getGroupHead() {
        return groupHead;
    }

    public void setGroupHead(RadioButton groupHead) {
        this.groupHead = groupHead;
    }

}
