/*
 * Copies the five string fields of a MetaMigrationValueCompare (ColumnKey, TableKey, Value,
 * Description and ErrorInfo) between attributes of one DOM element and the object. load and save
 * use the same attribute names and the same empty-string default. No conversion is applied, so
 * Value is stored and read back as plain attribute text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationValueCompare;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationValueCompareAction extends BaseDomAction<MetaMigrationValueCompare> {
    @Override
    public void load(Document document, Element element, MetaMigrationValueCompare compare, int i) {
        compare.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
        compare.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
        compare.setValue(DomHelper.readAttr(element, "Value", ""));
        compare.setDescription(DomHelper.readAttr(element, "Description", ""));
        compare.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
    }

    @Override
    public void save(Document document, Element element, MetaMigrationValueCompare compare, int i) {
        DomHelper.writeAttr(element, "ColumnKey", compare.getColumnKey(), "");
        DomHelper.writeAttr(element, "TableKey", compare.getTableKey(), "");
        DomHelper.writeAttr(element, "Value", compare.getValue(), "");
        DomHelper.writeAttr(element, "Description", compare.getDescription(), "");
        DomHelper.writeAttr(element, "ErrorInfo", compare.getErrorInfo(), "");
    }
}
