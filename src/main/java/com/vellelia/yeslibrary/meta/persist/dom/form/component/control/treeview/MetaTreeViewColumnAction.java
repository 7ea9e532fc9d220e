/*
 * Maps a tree view column between its DOM element and its meta object. The column's own attributes
 * are read or written directly, then its type code selects a type-specific properties action,
 * which works on the column's properties object using the same element. The lookup table is built
 * once per instance in the constructor and only read afterwards, so load and save share it. A
 * column whose type has no entry keeps its own attributes but gets no properties handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeViewColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountUpPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDatePickerPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDictPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaHyperLinkPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaLabelPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberEditorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPopButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaScoreBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSliderPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSwitchPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextEditorPropertiesAction;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeViewColumnAction extends BaseDomAction<MetaTreeViewColumn> {
	/**
	 * Keyed by control type code. Every value is applied to the column's properties object rather
	 * than the column itself, so the values are typed on the generic meta object.
	 */
	private HashMap<Integer, BaseDomAction<AbstractMetaObject>> actionMap = null;

	/**
	 * The table holds plain objects, so each pair is cast back to a code and an action when copied
	 * into the map; that unchecked cast is what the suppression covers.
	 */
	@SuppressWarnings("unchecked")
	public MetaTreeViewColumnAction() {
		actionMap = new HashMap<Integer, BaseDomAction<AbstractMetaObject>>();
		// column type code -> properties action
		Object[][] objs = new Object[][] {
			new Object[] { ControlType.LABEL, new MetaLabelPropertiesAction() },
			new Object[] { ControlType.CHECKBOX, new MetaCheckBoxPropertiesAction() },
			new Object[] { ControlType.HYPERLINK, new MetaHyperLinkPropertiesAction() },
			new Object[] { ControlType.BUTTON, new MetaButtonPropertiesAction<>() },
			new Object[] { ControlType.DATEPICKER, new MetaDatePickerPropertiesAction() },
			new Object[] { ControlType.DICT, new MetaDictPropertiesAction() },
			new Object[] { ControlType.NUMBEREDITOR, new MetaNumberEditorPropertiesAction() },
			new Object[] { ControlType.TEXTEDITOR, new MetaTextEditorPropertiesAction<>() },
			new Object[] { ControlType.SCOREBAR, new MetaScoreBarPropertiesAction() },
			new Object[] { ControlType.SWITCH, new MetaSwitchPropertiesAction() },
			new Object[] { ControlType.POPBUTTON, new MetaPopButtonPropertiesAction() },
			new Object[] { ControlType.SLIDER, new MetaSliderPropertiesAction() },
			new Object[] { ControlType.PROGRESSBAR, new MetaProgressBarPropertiesAction() },
			new Object[] { ControlType.COUNTDOWNVIEW, new MetaCheckBoxPropertiesAction() },
			new Object[] { ControlType.COUNTUP, new MetaCountUpPropertiesAction() } };
		
		// A repeated code would keep only the last action put. CHECKBOX and COUNTDOWNVIEW each get
		// their own checkbox properties action.
		for (Object[] arr : objs) {
			actionMap.put((Integer) arr[0], (BaseDomAction<AbstractMetaObject>) arr[1]);
		}
	}

	@Override
	public void load(Document document, Element baseElm, MetaTreeViewColumn obj, int option) {
		obj.setKey(DomHelper.readAttr(baseElm, "Key", ""));
		obj.setCaption(DomHelper.readAttr(baseElm, "Caption", ""));

		// Both widths are read up front and a non-empty AndroidWidth wins. For example,
		// AndroidWidth "120" with Width "80" gives 120; with no AndroidWidth, Width is parsed
		// instead.
		String androidWidth = DomHelper.readAttr(baseElm, "AndroidWidth", "");
		String originWidth = DomHelper.readAttr(baseElm, "Width", "");
		if (!TextUtils.isEmpty(androidWidth)) {
			obj.setWidth(DefSize.parse(androidWidth));
		} else {
			obj.setWidth(DefSize.parse(originWidth));
		}
		
		obj.setTableKey(DomHelper.readAttr(baseElm, "TableKey", ""));
		obj.setDataColumnKey(DomHelper.readAttr(baseElm, "DataColumnKey", ""));
		// A missing ColumnType is read as Label, so an untyped column gets the label properties
		// action.
		obj.setColumnType(ControlType.parse(DomHelper.readAttr(baseElm, "ColumnType", "Label")));
		
		// The properties object must exist before delegation, since the type action loads into
		// whatever getProperties returns.
		obj.ensureProperties();
		
		BaseDomAction<AbstractMetaObject> action = this.actionMap.get(obj.getColumnType());
		// A code with no entry in the map skips properties loading silently.
		if (action != null ) {
			action.load(document, baseElm, obj.getProperties(), option);	
		}
	}

	@Override
	public void save(Document document, Element baseElm, MetaTreeViewColumn obj, int option) {
		DomHelper.writeAttr(baseElm, "Key", obj.getKey(), "");
		DomHelper.writeAttr(baseElm, "Caption", obj.getCaption(), "");

		// Only Width is written, never AndroidWidth, so a width loaded from AndroidWidth is saved
		// back under Width. A null width writes no attribute at all.
		DefSize defSize = obj.getWidth();
		if (defSize != null) {
			DomHelper.writeAttr(baseElm, "Width", defSize.toString(), "");
		}
		DomHelper.writeAttr(baseElm, "TableKey", obj.getTableKey(), "");
		
		DomHelper.writeAttr(baseElm, "DataColumnKey", obj.getDataColumnKey(), "");
		// Passes the same Label default that load uses.
		DomHelper.writeAttr(baseElm, "ColumnType", ControlType.toString(obj.getColumnType()), "Label");
		
		// Called here too, so a column built in code rather than loaded still has a properties
		// object for the type action to write from.
		obj.ensureProperties();
		
		BaseDomAction<AbstractMetaObject> action = this.actionMap.get(obj.getColumnType());
		if (action != null ) {
			action.save(document, baseElm, obj.getProperties(), option);
		}
	}
	
	
}
