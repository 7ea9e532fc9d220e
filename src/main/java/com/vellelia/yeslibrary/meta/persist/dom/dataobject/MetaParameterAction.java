/*
 * Maps a MetaParameter's eight fields between DOM attributes and the object. SourceType and
 * DataType are converted by ParameterSourceType.parse and DataType.parse on load, and by
 * ParameterSourceType.format and DataType.toString on save. Save differs from load in one place:
 * DataType is written only when TargetColumn is empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParameterAction extends BaseDomAction<MetaParameter> {
    @Override
    public void load(Document document, Element element, MetaParameter parameter, int i) {
        parameter.setFormula(DomHelper.readAttr(element, "Formula", ""));
        // SourceType defaults to "Formula" here and in save, so the two defaults must change
        // together.
        parameter.setSourceType(ParameterSourceType.parse(DomHelper.readAttr(element, "SourceType", "Formula")));
        parameter.setTargetColumn(DomHelper.readAttr(element, "TargetColumn", ""));
        parameter.setTargetTable(DomHelper.readAttr(element, "TargetTable", ""));
        parameter.setDataType(DataType.parse(DomHelper.readAttr(element, "DataType", "")));
        parameter.setFieldKey(DomHelper.readAttr(element, "FieldKey", ""));
        parameter.setValue(DomHelper.readAttr(element, "Value", ""));
        parameter.setDescription(DomHelper.readAttr(element, "Description", ""));
    }

    @Override
    public void save(Document document, Element element, MetaParameter parameter, int i) {
        DomHelper.writeAttr(element, "Formula", parameter.getFormula(), "");
        DomHelper.writeAttr(element, "SourceType", ParameterSourceType.format(parameter.getSourceType()), "Formula");
        DomHelper.writeAttr(element, "TargetColumn", parameter.getTargetColumn(), "");
        DomHelper.writeAttr(element, "TargetTable", parameter.getTargetTable(), "");
        // DataType is written only when TargetColumn is null or has length 0. For example,
        // TargetColumn "AMOUNT" writes no DataType attribute, and a later load reads DataType with
        // its "" default. TargetColumn "" writes DataType as usual.
        if ((parameter.getTargetColumn() == null) || (parameter.getTargetColumn().length() == 0)) {
            DomHelper.writeAttr(element, "DataType", DataType.toString(parameter.getDataType()), "");
        }
        DomHelper.writeAttr(element, "FieldKey", parameter.getFieldKey(), "");
        DomHelper.writeAttr(element, "Value", parameter.getValue(), "");
        DomHelper.writeAttr(element, "Description", parameter.getDescription(), "");
    }
}
