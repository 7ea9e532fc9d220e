package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextAreaProperties;

public class MetaTextArea extends MetaComponent {
    public static final String TAG_NAME = "TextArea";

    private MetaTextAreaProperties properties = new MetaTextAreaProperties();


    public String getIcon() {
        return this.properties.getIcon();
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
    public MetaTextArea clone() {
        MetaTextArea copy = (MetaTextArea) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaTextArea newInstance() {
        return new MetaTextArea();
    }


    @Override
    public MetaTextAreaProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaTextAreaProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.TEXTAREA;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
