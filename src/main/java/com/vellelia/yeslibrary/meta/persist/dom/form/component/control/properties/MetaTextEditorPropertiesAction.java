/*
 * Maps a text editor's properties to and from attributes on one DOM element. loadImpl reads each
 * attribute and, only when it is present, converts it and calls the matching setter; saveImpl
 * writes every property back under the same attribute name together with a default value. Text
 * attributes pass through unchanged, numbers go through Integer.parseInt, flags through
 * Boolean.parseBoolean, and the case and IME options through their own parse and toString helpers.
 * Both methods handle the attributes in the same order, but no step depends on another.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Bounded by MetaTextEditorProperties so that actions for subclasses of those properties can reuse
 * the same attribute mapping.
 */
public class MetaTextEditorPropertiesAction<T extends MetaTextEditorProperties> extends DomPropertiesAction<T> {

    @Override
    public void loadImpl(Document document, Element parent, T properties, int version){
        // A null from readAttr, which is the default passed here, means the attribute is missing,
        // so the property keeps whatever value it already held. MaxLength="20" sets 20; text that
        // is not an integer makes parseInt throw NumberFormatException, and no attribute after
        // this one is read.
        String maxLength = DomHelper.readAttr(parent, "MaxLength", null);
        if (maxLength != null) {
            properties.setMaxLength(Integer.parseInt(maxLength));
        }
        String caseType = DomHelper.readAttr(parent, "Case", null);
        if (caseType != null){
            properties.setCaseType(MetaTextEditor.parseCaseType(caseType));
        }
        String promptText = DomHelper.readAttr(parent, "PromptText", null);
        if (promptText != null){
            properties.setPromptText(promptText);
        }
        String invalidChars = DomHelper.readAttr(parent, "InvalidChars", null);
        if (invalidChars != null){
            properties.setInvalidChars(invalidChars);
        }
        String trim = DomHelper.readAttr(parent, "Trim", null);
        if (trim != null){
            // Boolean.parseBoolean ignores case and accepts only "true": Trim="TRUE" sets true,
            // while "yes" or "1" sets false rather than failing.
            properties.setTrim(Boolean.parseBoolean(trim));
        }
        String selectOnFocus = DomHelper.readAttr(parent, "SelectOnFocus", null);
        if (selectOnFocus != null){
            properties.setSelectOnFocus(Boolean.parseBoolean(selectOnFocus));
        }
        String strMask = DomHelper.readAttr(parent, "Mask", null);
        if (strMask != null) {
            properties.setMask(strMask);
        }
        String icon = DomHelper.readAttr(parent, "Icon", null);
        if (icon != null){
            properties.setIcon(icon);
        }
        String preIcon = DomHelper.readAttr(parent, "PreIcon", null);
        if (preIcon != null){
            properties.setPreIcon(preIcon);
        }
        String emebedTxt = DomHelper.readAttr(parent, "EmbedText", null);
        if (emebedTxt != null){
            properties.setEmbedText(emebedTxt);
        }
        String holdFocus = DomHelper.readAttr(parent, "HoldFocus", null);
        if (holdFocus != null){
            properties.setHoldFocus(Boolean.parseBoolean(holdFocus));
        }
        String embedSize = DomHelper.readAttr(parent, "EmbedTextSize", null);
        if (embedSize != null){
            properties.setEmbedTextSize(Integer.parseInt(embedSize));
        }
        String embedColor = DomHelper.readAttr(parent, "EmbedTextColor", null);
        if (embedColor != null){
            properties.setEmbedTextColor(embedColor);
        }
        String imeOptions = DomHelper.readAttr(parent, "ImeOptions", null);
        if (imeOptions != null){
            properties.setImeOptions(EditorImeOptions.parse(imeOptions));
        }
    }

    @Override
    public void saveImpl(Document document, Element parent, T properties, int version){
        // Each call pairs a value with its default: -1 for the two sizes, "None" for the case,
        // false for the flags and the empty string for text.
        DomHelper.writeAttr(parent, "MaxLength", properties.getMaxLength(), -1);
        DomHelper.writeAttr(parent, "Case", MetaTextEditor.getCaseTypeStr(properties.getCaseType()), "None");
        DomHelper.writeAttr(parent, "PromptText", properties.getPromptText(), "");
        DomHelper.writeAttr(parent, "InvalidChars", properties.getInvalidChars(), "");
        DomHelper.writeAttr(parent, "Trim", properties.isTrim(), false);
        DomHelper.writeAttr(parent, "SelectOnFocus", properties.isSelectOnFocus(), false);
        DomHelper.writeAttr(parent, "Mask", properties.getMask(), "");
        DomHelper.writeAttr(parent, "Icon", properties.getIcon(), "");
        DomHelper.writeAttr(parent, "PreIcon", properties.getPreIcon(), "");
        DomHelper.writeAttr(parent, "EmbedText", properties.getEmbedText(), "");
        DomHelper.writeAttr(parent, "HoldFocus", properties.isHoldFocus(), false);
        DomHelper.writeAttr(parent, "EmbedTextSize", properties.getEmbedTextSize(), -1);
        DomHelper.writeAttr(parent, "EmbedTextColor", properties.getEmbedTextColor(), "");
        DomHelper.writeAttr(parent, "ImeOptions", EditorImeOptions.toString(properties.getImeOptions()), "");
    }

}
