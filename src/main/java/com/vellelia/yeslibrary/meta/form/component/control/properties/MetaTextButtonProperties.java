/*
 * Holds the settings of a text field with a button: a length limit, a string of invalid
 * characters, a case mode, prompt text, trimming, focus options, an input mask, icons, embedded
 * text, and two scripts kept under the OnClick and KeyEnter tags. The two scripts are the only
 * child objects. createChildMetaObject builds them from their tags during parsing, and
 * getChildMetaObjects passes both to the inherited addAll. clone copies every plain value through
 * its setter and clones the two scripts.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTextButtonProperties extends AbstractMetaObject {
    /**
     * Null until an OnClick tag is parsed or setOnClick is called; keyEnter below starts null the
     * same way.
     */
    private MetaBaseScript onClick;
    private int maxLength;
    private String invalidChars;
    private int caseType;
    private String promptText;
    private boolean trim;
    private boolean selectOnFocus;
    private String mask;
    private String icon;
    private String preIcon;
    private String embedText;
    private boolean holdFocus;
    private MetaBaseScript keyEnter;

    public MetaTextButtonProperties() {
        super();
        this.onClick = null;
        // Defaults differ from MetaTextEditorProperties: here the length limit starts at 255 and
        // selectOnFocus at true.
        this.maxLength = 255;
        this.invalidChars = "";
        this.caseType = 0;
        this.promptText = "";
        this.trim = false;
        this.selectOnFocus = true;
        this.mask = "";
        this.icon = "";
        this.preIcon = "";
        this.embedText = "";
        this.holdFocus = false;
        this.keyEnter = null;
    }


    public void setKeyEnter(MetaBaseScript keyEnter) {
        this.keyEnter = keyEnter;
    }

    public MetaBaseScript getKeyEnter() {
        return keyEnter;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setInvalidChars(String invalidChars) {
        this.invalidChars = invalidChars;
    }

    public String getInvalidChars() {
        return invalidChars;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public int getCaseType() {
        return caseType;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getPromptText() {
        return promptText;
    }

    public boolean isTrim() {
        return trim;
    }

    public void setTrim(boolean trim) {
        this.trim = trim;
    }

    public boolean isSelectOnFocus() {
        return selectOnFocus;
    }

    public void setSelectOnFocus(boolean selectOnFocus) {
        this.selectOnFocus = selectOnFocus;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPreIcon(String preIcon) {
        this.preIcon = preIcon;
    }

    public String getPreIcon() {
        return preIcon;
    }

    public String getEmbedText() {
        return embedText;
    }

    public void setEmbedText(String embedText) {
        this.embedText = embedText;
    }

    public void setHoldFocus(boolean holdFocus) {
        this.holdFocus = holdFocus;
    }

    public boolean isHoldFocus() {
        return holdFocus;
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.onClick = onClick;
    }

    public MetaBaseScript getOnClick() {
        return onClick;

    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Both scripts are passed even when null, as one array in the order onClick, keyEnter.
        addAll(list, new AbstractMetaObject[]{onClick, keyEnter});
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        // Each matching tag replaces the field with a new script named after the tag, so a
        // repeated OnClick or KeyEnter keeps only the last one. Any other tag returns null.
        AbstractMetaObject child = null;
        if ("OnClick".equals(tagName)) {
            this.onClick = new MetaBaseScript("OnClick");
            child = this.onClick;
        } else if ("KeyEnter".equals(tagName)) {
            this.keyEnter = new MetaBaseScript("KeyEnter");
            child = this.keyEnter;
        }
        return child;
    }

    @Override
    public MetaTextButtonProperties clone() {
        MetaTextButtonProperties metaTextButtonProperties = newInstance();
        // The scripts are cloned, so edits to the copy's scripts do not reach this object's
        // scripts; null stays null.
        metaTextButtonProperties.setOnClick(this.onClick == null ? null : this.onClick.clone());
        // Primitive values are copied directly. Strings are immutable, so sharing their references
        // keeps the copy independent.
        metaTextButtonProperties.setMaxLength(this.maxLength);
        metaTextButtonProperties.setInvalidChars(this.invalidChars);
        metaTextButtonProperties.setCaseType(this.caseType);
        metaTextButtonProperties.setPromptText(this.promptText);
        metaTextButtonProperties.setTrim(this.trim);
        metaTextButtonProperties.setSelectOnFocus(this.selectOnFocus);
        metaTextButtonProperties.setMask(this.mask);
        metaTextButtonProperties.setIcon(this.icon);
        metaTextButtonProperties.setPreIcon(this.preIcon);
        metaTextButtonProperties.setEmbedText(this.embedText);
        metaTextButtonProperties.setHoldFocus(this.holdFocus);
        metaTextButtonProperties.setKeyEnter(this.keyEnter == null ? null : this.keyEnter.clone());
        return metaTextButtonProperties;
    }

    @Override
    public MetaTextButtonProperties newInstance() {
        return new MetaTextButtonProperties();
    }

    @Override
    public String getTagName() {
        // Reports no tag name of its own.
        return null;
    }
}
