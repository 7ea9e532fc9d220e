package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPasswordEditorProperties;

public class MetaPasswordEditor extends MetaComponent {
    public static final String TAG_NAME = "PasswordEditor";

    private MetaPasswordEditorProperties properties = new MetaPasswordEditorProperties();


    public boolean isShowSwitchIcon() {
        return this.properties.isShowSwitchIcon();
    }

    public boolean isSafeInput() {
        return this.properties.isSafeInput();
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    public int getMaxLength() {
        return this.properties.getMaxLength();
    }

    public String getInvalidChars() {
        return this.properties.getInvalidChars();
    }

    public int getCaseType() {
        return this.properties.getCaseType();
    }

    public boolean isTrim() {
        return this.properties.isTrim();
    }

    public boolean isSelectOnFocus() {
        return this.properties.isSelectOnFocus();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public int getImeOptions() {
        return this.properties.getImeOptions();
    }

    public MetaBaseScript getKeyEnter() {
        return this.properties.getKeyEnter();
    }

    public MetaBaseScript getOnFocus() {
        return this.properties.getOnFocus();
    }


    @Override
    public MetaPasswordEditor clone() {
        MetaPasswordEditor copy = (MetaPasswordEditor) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaPasswordEditor newInstance() {
        return new MetaPasswordEditor();
    }


    @Override
    public MetaPasswordEditorProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaPasswordEditorProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.PASSWORDEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
