/*
 * Loads and saves one grid cell whose XML element carries both the cell's own attributes and those
 * of an embedded control. load picks the control kind from CellType, builds that control through
 * MetaComponentFactory, finds its action in MetaFormActionMap by the control's tag name and lets
 * that action read the same element; the cell then takes its key from the control. save runs the
 * control's action on the element first and writes the cell's own attributes after it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.GroupType;
import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormActionMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridCellAction extends BaseDomAction<MetaGridCell> {

    @Override
    public void load(Document doc, Element ele, MetaGridCell obj, int superVersion) {
        String controlType = DomHelper.readAttr(ele, "CellType", "Label");
        obj.setCellType(ControlType.parse(controlType));

        String isSelect = DomHelper.readAttr(ele, "IsSelect", null);
        if (isSelect != null) {
            obj.setSelect(Boolean.parseBoolean(isSelect));
            // When IsSelect is present, the type text is replaced by ControlType.toString of the
            // parsed type, so the factory gets that canonical string; without IsSelect the raw
            // CellType text is passed on.
            controlType = ControlType.toString(obj.getCellType());
        }

        MetaComponent rootObj = MetaComponentFactory.getInstance().newComponent(controlType);
        String componentTag = rootObj == null ? "" : rootObj.getTagName();
        IMetaAction<AbstractMetaObject> componentAction = MetaFormActionMap.getInstance().getAction(componentTag);
        // All three must hold: a control was built, it has a properties object, and the mapped
        // action is a BaseDomAction. Otherwise load stops with an unsupported-control-type
        // MetaException, so rootObj is not null past this point.
        if (rootObj != null && rootObj.getProperties() != null && componentAction instanceof BaseDomAction) {
            ((BaseDomAction) componentAction).load(doc, ele, rootObj, superVersion);
        } else {
            throw new MetaException(MetaException.UNSUPPORTED_CONTROL_TYPE, new ErrorInfo(R.string.UnsupportedControlType, "ListViewColumn", controlType));
        }
        obj.setRoot(rootObj);
        // The key comes from the control just loaded from the same element, so this line must
        // follow the control's load.
        obj.setKey(rootObj.getKey());

        String isMerged = DomHelper.readAttr(ele, "IsMerged", null);
        // Merge and group attributes are applied only when present; when absent the cell keeps
        // whatever value it already holds.
        if (isMerged != null) {
            obj.setIsMerged(Boolean.parseBoolean(isMerged));
        }
        String isHeadMerged = DomHelper.readAttr(ele, "IsMergedHead", null);
        if (isHeadMerged != null) {
            obj.setIsMergedHead(Boolean.parseBoolean(isHeadMerged));
        }
        String mergedRowSpan = DomHelper.readAttr(ele, "MergedRowSpan", null);
        if (mergedRowSpan != null) {
            // Integer.parseInt throws NumberFormatException for text such as "2.5" or "two", which
            // ends the load.
            obj.setMergedRowSpan(Integer.parseInt(mergedRowSpan));
        }
        String mergedColumnSpan = DomHelper.readAttr(ele, "MergedColumnSpan", null);
        if (mergedColumnSpan != null) {
            obj.setMergedColumnSpan(Integer.parseInt(mergedColumnSpan));
        }

        String cellGroupType = DomHelper.readAttr(ele, "CellGroupType", null);
        if (cellGroupType != null) {
            obj.setCellGroupType(GroupType.parse(cellGroupType));
        }
        String cellSortType = DomHelper.readAttr(ele, "CellSortType", null);
        if (cellSortType != null) {
            obj.setCellSortType(SortType.parse(cellSortType));
        }
        String cellGroupItemKey = DomHelper.readAttr(ele, "CellGroupItemKey", null);
        if (cellGroupItemKey != null) {
            obj.setCellGroupItemKey(cellGroupItemKey);
        }
    }

    @Override
    public void save(Document doc, Element ele, MetaGridCell obj, int superVersion) {
        // Here the action is looked up by the cell type's string, whereas load looks it up by the
        // control's tag name. If no BaseDomAction is found or no control is attached, only the
        // cell's own attributes are written.
        IMetaAction<AbstractMetaObject> ca = MetaFormActionMap.getInstance().getAction(ControlType.toString(obj.getCellType()));
        MetaComponent rootObj = obj.getRoot();
        if (ca instanceof BaseDomAction && rootObj != null) {
            ((BaseDomAction) ca).save(doc, ele, rootObj, superVersion);
        }

        // These are written after the control's save on the same element, so the cell's values for
        // Key and CellType are the last ones written.
        DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
        DomHelper.writeAttr(ele, "CellType", ControlType.toString(obj.getCellType()), "Label");
        DomHelper.writeAttr(ele, "IsMerged", obj.isMerged(), false);
        DomHelper.writeAttr(ele, "IsMergedHead", obj.isMergedHead(), false);
        DomHelper.writeAttr(ele, "MergedRowSpan", obj.getMergedRowSpan(), 1);
        DomHelper.writeAttr(ele, "MergedColumnSpan", obj.getMergedColumnSpan(), 1);

        DomHelper.writeAttr(ele, "CellGroupType", GroupType.toString(obj.getCellGroupType()), "None");
        DomHelper.writeAttr(ele, "IsSelect", obj.isSelect(), false);
        DomHelper.writeAttr(ele, "CellSortType", SortType.toString(obj.getCellSortType()), "Asc");
        DomHelper.writeAttr(ele, "CellGroupItemKey", obj.getCellGroupItemKey(), "");
    }
}
