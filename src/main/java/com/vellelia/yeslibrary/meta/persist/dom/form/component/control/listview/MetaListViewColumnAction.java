/*
 * Maps one list-view column, whose XML element holds both the cell control's attributes and the
 * column's own. Load turns the ColumnType into a component through MetaComponentFactory, finds
 * that component's DOM action in MetaFormActionMap by tag name, and lets it read the same element.
 * The column then takes its key from the component. Save runs the component's action on the
 * element first and then writes the column attributes, so where names overlap the column's values
 * are written last.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormActionMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewColumnAction extends BaseDomAction<MetaListViewColumn> {

	@Override
	public void load(Document document, Element ele, MetaListViewColumn column, int formVersion) {
		// With no ColumnType the column becomes a Label.
		String controlType = DomHelper.readAttr(ele, "ColumnType", "Label");
		column.setColumnType(ControlType.parse(controlType));

		// When IsSelect is present, controlType is replaced by the parsed type turned back into
		// text, so the factory gets ControlType's own spelling and not the raw attribute.
		String isSelect = DomHelper.readAttr(ele, "IsSelect", null);
		if (isSelect != null) {
			column.setSelect(Boolean.parseBoolean(isSelect));
			controlType = ControlType.toString(column.getColumnType());
		}

		// The factory returns null for a type name it cannot build.
		MetaComponent metaComp = MetaComponentFactory.getInstance().newComponent(controlType);
		// An empty tag name keeps getTagName from being called on a null component while still
		// allowing the map lookup.
		String tagName = metaComp == null ? "" : metaComp.getTagName();
		IMetaAction<AbstractMetaObject> action = MetaFormActionMap.getInstance().getAction(tagName);
		// Throws an unsupported-control MetaException naming the type when no component was built,
		// it has no properties, or its tag has no DOM action.
		if (metaComp == null || metaComp.getProperties() == null || !(action instanceof BaseDomAction<?>)) {
			throw new MetaException(MetaException.UNSUPPORTED_CONTROL_TYPE, new ErrorInfo(R.string.UnsupportedControlType, "ListViewColumn", controlType));
		} else if (action instanceof BaseDomAction<?>) {
			// The map hands back IMetaAction<AbstractMetaObject>, so the cast goes through a
			// wildcard to reach an action typed for MetaComponent.
			@SuppressWarnings("unchecked")
			BaseDomAction<MetaComponent> baseDomAction = (BaseDomAction<MetaComponent>) (BaseDomAction<?>) action;
			// The component reads the same element the column reads, so component attributes and
			// column attributes share one XML node.
			baseDomAction.load(document, ele, metaComp, formVersion);
		}
		column.setComponent(metaComp);
		// The column key comes from the component just loaded; the column never reads Key itself.
		column.setKey(metaComp.getKey());

		// Each optional attribute below is applied only when present, so an absent one keeps the
		// column's current value and is not reset.
		String value = DomHelper.readAttr(ele, "DataColumnKey", null);
		if (value != null) {
			column.setDataColumnKey(value);
		}
		value = DomHelper.readAttr(ele, "Width", null);
		if (value != null) {
			column.setWidth(DefSize.parse(value));
		}
		value = DomHelper.readAttr(ele, "TableKey", null);
		if (value != null) {
			column.setDataTableKey(value);
		}

		value = DomHelper.readAttr(ele, "DefaultValue", null);
		if (value != null) {
			column.setDefaultValue(value);
		}

		value = DomHelper.readAttr(ele, "DefaultFormulaValue", null);
		if (value != null) {
			column.setDefaultFormulaValue(value);
		}

		// isSelect is reused here to hold the IsSequence text.
		isSelect = DomHelper.readAttr(ele, "IsSequence", null);
		if (isSelect != null) {
			column.setSequence(Boolean.parseBoolean(isSelect));
		}

	}

	@Override
	public void save(Document document, Element ele, MetaListViewColumn column, int formVersion) {
		// Finds the component's action by the column type's string form.
		IMetaAction<AbstractMetaObject> action = MetaFormActionMap.getInstance().getAction(ControlType.toString(column.getColumnType()));
		MetaComponent mComp = column.getComponent();
		// With no matching DOM action or no component, only the column attributes are written.
		if (action instanceof BaseDomAction<?> && mComp != null) {
			@SuppressWarnings("unchecked")
			BaseDomAction<MetaComponent> baseDomAction = (BaseDomAction<MetaComponent>) (BaseDomAction<?>) action;
			baseDomAction.save(document, ele, mComp, formVersion);
		}
		// Written after the component's save, so the column key is the one left on the shared
		// element.
		DomHelper.writeAttr(ele, "Key", column.getKey(), "");
		DomHelper.writeAttr(ele, "DataColumnKey", column.getDataColumnKey(), "");
		DefSize size = column.getWidth();
		// Width is written only when set; a null width writes nothing.
		if (size != null) {
			DomHelper.writeAttr(ele, "Width", size.toString(), "75px");
		}
		DomHelper.writeAttr(ele, "TableKey", column.getDataTableKey(), "");
		DomHelper.writeAttr(ele, "ColumnType", ControlType.toString(column.getColumnType()), "Label");
		DomHelper.writeAttr(ele, "DefaultValue", column.getDefaultValue(), "");
		DomHelper.writeAttr(ele, "DefaultFormulaValue", column.getDefaultFormulaValue(), "");

		DomHelper.writeAttr(ele, "IsSequence", column.isSequence(), false);
		DomHelper.writeAttr(ele, "IsSelect", column.isSelect(), false);

	}

}
