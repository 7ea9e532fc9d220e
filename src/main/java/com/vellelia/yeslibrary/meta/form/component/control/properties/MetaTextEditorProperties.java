/*
 * Holds the settings of a text editor: a length limit, invalid characters, a case mode, prompt
 * text, trimming, focus options, a mask, icons, embedded text with its size and colour, an IME
 * options value, and scripts stored under the KeyEnter and OnFocus tags. Only the two scripts are
 * child objects. Parsing creates them from their tags, and getChildMetaObjects lists the non-null
 * ones. clone clones the scripts and copies every other value directly.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTextEditorProperties extends AbstractMetaObject {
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
    private int embedTextSize;
    private String embedTextColor;
    private int imeOptions;
    private MetaBaseScript onFocus;

    public MetaTextEditorProperties() {
        super();
        // maxLength, embedTextSize and imeOptions start at -1, and embedTextColor starts at null
        // while the other strings start empty. Code reading these values has to allow for those
        // defaults.
        this.maxLength = -1;
        this.invalidChars = "";
        this.caseType = 0;
        this.promptText = "";
        this.trim = false;
        // selectOnFocus defaults to false here but to true in MetaTextButtonProperties.
        this.selectOnFocus = false;
        this.mask = "";
        this.icon = "";
        this.preIcon = "";
        this.embedText = "";
        this.holdFocus = false;
        // Both scripts stay null until their tag is parsed or a setter supplies one.
        this.keyEnter = null;
        this.embedTextSize = -1;
        this.embedTextColor = null;
        this.imeOptions = -1;
        this.onFocus = null;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    /**
     * Stored without any check; it stays at -1 until this is called.
     */
    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    public int getEmbedTextSize() {
        return embedTextSize;
    }

    public void setEmbedTextSize(int embedTextSize) {
        this.embedTextSize = embedTextSize;
    }

    public String getEmbedTextColor() {
        return embedTextColor;
    }

    /**
     * Accepts null, which is also the default value.
     */
    public void setEmbedTextColor(String embedTextColor) {
        this.embedTextColor = embedTextColor;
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

    public MetaBaseScript getOnFocus() {
        return onFocus;
    }

    public void setOnFocus(MetaBaseScript onFocus) {
        this.onFocus = onFocus;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Null scripts are skipped, so the list gains zero, one or two entries, with keyEnter
        // first.
        if (this.keyEnter != null) {
            list.add(this.keyEnter);
        }
        if (this.onFocus != null) {
            list.add(this.onFocus);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // A repeated KeyEnter or OnFocus tag replaces the earlier script with a newly created one.
        // Unknown tags give null, so the caller gets no child.
        if ("KeyEnter".equals(tagName)) {
            this.keyEnter = new MetaBaseScript("KeyEnter");
            child = this.keyEnter;
        } else if ("OnFocus".equals(tagName)) {
            this.onFocus = new MetaBaseScript("OnFocus");
            child = this.onFocus;
        }
        return child;
    }

    @Override
    public MetaTextEditorProperties clone() {
        MetaTextEditorProperties metaTextEditorProperties = newInstance();
        // Each setter only assigns its own field, so the order of these calls does not change the
        // result.
        metaTextEditorProperties.setMaxLength(this.maxLength);
        metaTextEditorProperties.setInvalidChars(this.invalidChars);
        metaTextEditorProperties.setCaseType(this.caseType);
        metaTextEditorProperties.setPromptText(this.promptText);
        metaTextEditorProperties.setTrim(this.trim);
        metaTextEditorProperties.setSelectOnFocus(this.selectOnFocus);
        metaTextEditorProperties.setMask(this.mask);
        metaTextEditorProperties.setIcon(this.icon);
        metaTextEditorProperties.setPreIcon(this.preIcon);
        metaTextEditorProperties.setEmbedText(this.embedText);
        metaTextEditorProperties.setHoldFocus(this.holdFocus);
        // Scripts are cloned rather than shared, so later edits to them stay separate; null stays
        // null.
        metaTextEditorProperties.setKeyEnter(this.keyEnter == null ? null : this.keyEnter.clone());
        metaTextEditorProperties.setEmbedTextColor(this.embedTextColor);
        metaTextEditorProperties.setEmbedTextSize(this.embedTextSize);
        metaTextEditorProperties.setImeOptions(this.imeOptions);
        metaTextEditorProperties.setOnFocus(this.onFocus == null ? null : this.onFocus.clone());
        return metaTextEditorProperties;
    }

    @Override
    public MetaTextEditorProperties newInstance() {
        return new MetaTextEditorProperties();
    }

    @Override
    public String getTagName() {
        // Reports no tag name of its own.
        return null;
    }
}
