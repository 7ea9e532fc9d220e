/*
 * Persists an upload button's target as three attributes: the target type, parsed through
 * UploadButtonTargetType, and the target control and column keys as plain text. Load skips any
 * attribute that is absent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.UploadButtonTargetType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUploadButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUploadButtonPropertiesAction extends DomPropertiesAction<MetaUploadButtonProperties> {

    @Override
    public void loadImpl(Document document, Element parent, MetaUploadButtonProperties properties, int version){
        String targetType = DomHelper.readAttr(parent, "TargetType", null);
        if (targetType != null){
            // A missing TargetType leaves the current type in place instead of parsing a default.
            properties.setTargetType(UploadButtonTargetType.parse(targetType));
        }
        String targetControl = DomHelper.readAttr(parent, "TargetControl", null);
        if (targetControl != null){
            properties.setTargetControl(targetControl);
        }
        String targetColumn = DomHelper.readAttr(parent, "TargetColumn", null);
        if (targetColumn != null){
            properties.setTargetColumn(targetColumn);
        }
    }

    @Override
    public void saveImpl(Document document, Element parent, MetaUploadButtonProperties properties, int version){
        // The type is turned back into text with UploadButtonTargetType.toString and written with
        // "Head" as its default; the two keys default to the empty string.
        DomHelper.writeAttr(parent, "TargetType", UploadButtonTargetType.toString(properties.getTargetType()), "Head");
        DomHelper.writeAttr(parent, "TargetControl", properties.getTargetControl(), "");
        DomHelper.writeAttr(parent, "TargetColumn", properties.getTargetColumn(), "");
    }
}
