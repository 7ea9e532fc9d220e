/*
 * Describes a validation input box as form metadata. Its only setting, a prompt text, is stored
 * directly on the object, and cloning carries it over to the copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaValidateBox extends MetaComponent {

    public static final String TAG_NAME = "ValidateBox";

    /**
     * Empty by default, not null. The setter accepts null without checking.
     */
    private String promptText = "";

    public MetaValidateBox() {
        super();
    }

    @Override
    public String getTagName() {
        return MetaValidateBox.TAG_NAME;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    @Override
    public MetaValidateBox newInstance() {
        return new MetaValidateBox();
    }

    @Override
    public MetaValidateBox clone() {
        // The prompt string is immutable, so sharing the reference between the original and the
        // copy is enough.
        MetaValidateBox obj = (MetaValidateBox) super.clone();
        obj.setPromptText(this.promptText);
        return obj;
    }

    @Override
    public int getControlType() {
        return ControlType.VALIDATEBOX;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }
}
