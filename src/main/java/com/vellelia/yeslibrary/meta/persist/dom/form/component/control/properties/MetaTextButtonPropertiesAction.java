/*
 * Maps a text button's properties to eleven attributes of one DOM element, covering maximum
 * length, letter case, prompt, invalid characters, trimming, focus behaviour, mask, two icons and
 * embedded text. loadImpl converts numbers with Integer.parseInt, flags with Boolean.parseBoolean
 * and Case through MetaTextEditor.parseCaseType, and calls a setter only when its attribute
 * exists. saveImpl writes each attribute back with a default, turning the case type into text with
 * MetaTextEditor.getCaseTypeStr.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTextButtonPropertiesAction extends DomPropertiesAction<MetaTextButtonProperties> {

    @Override
    public void loadImpl(Document doc, Element nodeEle, MetaTextButtonProperties properties, int version) {
        // MaxLength uses Integer.parseInt, so text such as "abc" throws NumberFormatException and
        // the remaining attributes are not read. Its save default is 255.
        String nodeTag = DomHelper.readAttr(nodeEle, "MaxLength", null);
        if (nodeTag != null){
            properties.setMaxLength(Integer.parseInt(nodeTag));
        }
        
        // The XML name is Case while the property is caseType. parseCaseType and getCaseTypeStr on
        // MetaTextEditor convert in the two directions, with "None" as the save default.
        nodeTag = DomHelper.readAttr(nodeEle, "Case", null);
        if (nodeTag != null){
            properties.setCaseType(MetaTextEditor.parseCaseType(nodeTag));
        }

        nodeTag = DomHelper.readAttr(nodeEle, "PromptText", null);
        if (nodeTag != null){
            properties.setPromptText(nodeTag);
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "InvalidChars", null);
        if (nodeTag != null){
            properties.setInvalidChars(nodeTag);
        }

        // Trim, SelectOnFocus and HoldFocus load as true only for "true" in any letter case. Their
        // save defaults are false, true and false.
        nodeTag = DomHelper.readAttr(nodeEle, "Trim", null);
        if (nodeTag != null){
            properties.setTrim(Boolean.parseBoolean(nodeTag));
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "SelectOnFocus", null);
        if (nodeTag != null){
            properties.setSelectOnFocus(Boolean.parseBoolean(nodeTag));
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "Mask", null);
        if (nodeTag != null){
            properties.setMask(nodeTag);
        }
              
        nodeTag = DomHelper.readAttr(nodeEle, "Icon", null);
        if (nodeTag != null){
            properties.setIcon(nodeTag);
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "PreIcon", null);
        if (nodeTag != null){
            properties.setPreIcon(nodeTag);
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "EmbedText", null);
        if (nodeTag != null){
            properties.setEmbedText(nodeTag);
        }
        
        nodeTag = DomHelper.readAttr(nodeEle, "HoldFocus", null);
        if (nodeTag != null){
            properties.setHoldFocus(Boolean.parseBoolean(nodeTag));
        }
    }

    @Override
    public void saveImpl(Document doc, Element nodeEle, MetaTextButtonProperties properties, int version) {
        DomHelper.writeAttr(nodeEle, "MaxLength", properties.getMaxLength(), 255);
        DomHelper.writeAttr(nodeEle, "Case", MetaTextEditor.getCaseTypeStr(properties.getCaseType()), "None");
        DomHelper.writeAttr(nodeEle, "PromptText", properties.getPromptText(), "");
        DomHelper.writeAttr(nodeEle, "InvalidChars", properties.getInvalidChars(), "");
        DomHelper.writeAttr(nodeEle, "Trim", properties.isTrim(), false);
        DomHelper.writeAttr(nodeEle, "SelectOnFocus", properties.isSelectOnFocus(), true);
        DomHelper.writeAttr(nodeEle, "Mask", properties.getMask(), "");
        DomHelper.writeAttr(nodeEle, "Icon", properties.getIcon(), "");
        DomHelper.writeAttr(nodeEle, "PreIcon", properties.getPreIcon(), "");
        DomHelper.writeAttr(nodeEle, "EmbedText", properties.getEmbedText(), "");
        DomHelper.writeAttr(nodeEle, "HoldFocus", properties.isHoldFocus(), false);
    }
}
