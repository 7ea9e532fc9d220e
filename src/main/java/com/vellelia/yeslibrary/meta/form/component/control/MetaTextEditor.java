package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

public class MetaTextEditor extends MetaComponent {
    public static final String TAG_NAME = "TextEditor";

    /**
     * Protected so that the password editor and the text area can hold their own kind of text
     * properties here.
     */
    protected MetaTextEditorProperties properties = new MetaTextEditorProperties();


    public boolean isTrim() {
        return this.properties.isTrim();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public MetaBaseScript getKeyEnter() {
        return this.properties.getKeyEnter();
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

    public String getMask() {
        return this.properties.getMask();
    }

    public String getPreIcon() {
        return this.properties.getPreIcon();
    }

    public String getEmbedText() {
        return this.properties.getEmbedText();
    }

    public boolean isHoldFocus() {
        return this.properties.isHoldFocus();
    }

    public boolean isSelectOnFocus() {
        return this.properties.isSelectOnFocus();
    }

    public int getImeOptions() {
        return this.properties.getImeOptions();
    }

    public MetaBaseScript getOnFocus() {
        return this.properties.getOnFocus();
    }

    public int getEmbedTextSize() {
        return this.properties.getEmbedTextSize();
    }

    public String getEmbedTextColor() {
        return this.properties.getEmbedTextColor();
    }


    /**
     * Case names of the Case attribute: None keeps the input, Lower forces lower case and Upper
     * forces upper case. Unknown names read as None.
     */
    public static int parseCaseType(String caseType) {
        if ("Lower".equalsIgnoreCase(caseType)) {
            return 1;
        } else if ("Upper".equalsIgnoreCase(caseType)) {
            return 2;
        }
        return 0;
    }

    public static String getCaseTypeStr(int caseType) {
        switch (caseType) {
            case 1:
                return "Lower";
            case 2:
                return "Upper";
            default:
                return "None";
        }
    }


    @Override
    public MetaTextEditor clone() {
        MetaTextEditor copy = (MetaTextEditor) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaTextEditor newInstance() {
        return new MetaTextEditor();
    }


    @Override
    public MetaTextEditorProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaTextEditorProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.TEXTEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
