/*
 * Reads and writes one cell type definition element: the Key, CellType and DefaultValue attributes
 * are handled here, and the type-specific properties are passed to a properties action chosen by
 * the cell's type code. The constructor fills a map from control type code to properties action,
 * and load and save both look up that map once the type is known. On load, the type must be parsed
 * before the lookup, and the key must be read before dictionary properties receive it. A type code
 * with no map entry keeps only the three attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.common.def.CellType;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDynamicPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckListBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaComboBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountDownViewPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountUpPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCustomPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDatePickerPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDictPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGIFImagePropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaHyperLinkPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImagePropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaLabelPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberEditorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberInfoEditorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPopButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressIndicatorPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaScoreBarPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSearchBoxPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSliderPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSwitchPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextButtonPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextEditorPropertiesAction;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeDefAction extends BaseDomAction<MetaCellTypeDef>{

    /**
     * Keyed by ControlType code, filled in the constructor and only read afterwards; DICT,
     * COMPDICT and DYNAMICDICT each get their own MetaDictPropertiesAction instance.
     */
    private HashMap<Integer, BaseDomAction<AbstractMetaObject>> actionMap = null;

    public MetaCellTypeDefAction() {
        this.actionMap = new HashMap<Integer, BaseDomAction<AbstractMetaObject>>();
        // cell type code -> properties action
        Object[][] objects = new Object[][] {
                { ControlType.LABEL, new MetaLabelPropertiesAction() },
                { ControlType.BUTTON, new MetaButtonPropertiesAction() },
                { ControlType.TEXTEDITOR, new MetaTextEditorPropertiesAction() }, { ControlType.TEXTBUTTON, new MetaTextButtonPropertiesAction() },
                { ControlType.NUMBEREDITOR, new MetaNumberEditorPropertiesAction() }, { ControlType.CHECKBOX, new MetaCheckBoxPropertiesAction() },
                { ControlType.DICT, new MetaDictPropertiesAction() }, { ControlType.DATEPICKER, new MetaDatePickerPropertiesAction() },
                { ControlType.COMBOBOX, new MetaComboBoxPropertiesAction() }, { ControlType.CHECKLISTBOX, new MetaCheckListBoxPropertiesAction() },
                { ControlType.IMAGE, new MetaImagePropertiesAction() }, { ControlType.HYPERLINK, new MetaHyperLinkPropertiesAction() },
                { ControlType.COMPDICT, new MetaDictPropertiesAction() }, { ControlType.DYNAMICDICT, new MetaDictPropertiesAction() },
                { ControlType.CUSTOM, new MetaCustomPropertiesAction() },{ ControlType.DYNAMIC, new MetaDynamicPropertiesAction() },{
                    ControlType.SEARCHBOX,new MetaSearchBoxPropertiesAction()
                },{ControlType.SCOREBAR,new MetaScoreBarPropertiesAction()},{ControlType.SWITCH,new MetaSwitchPropertiesAction()},{ControlType.POPBUTTON,new MetaPopButtonPropertiesAction()},
                {ControlType.SLIDER,new MetaSliderPropertiesAction()},{ControlType.PROGRESSBAR,new MetaProgressBarPropertiesAction()},
                {ControlType.POPBUTTON,new MetaPopButtonPropertiesAction()},{ControlType.NUMBERINFOEDITOR,new MetaNumberInfoEditorPropertiesAction()},{ControlType.COUNTDOWNVIEW,new MetaCountDownViewPropertiesAction()},{ControlType.GIFIMAGE,new MetaGIFImagePropertiesAction()},{ControlType.PROGRESSINDICATOR,new MetaProgressIndicatorPropertiesAction()},{ControlType.COUNTUP,new MetaCountUpPropertiesAction()} };

        // If a code appears more than once in the table, put keeps the last action listed for it.
        for (int i = 0, n = objects.length; i < n; i++) {
            // Each row holds a boxed int code and an action; the generic cast is not checked at
            // runtime, so a mismatch between an action and the properties object of its type would
            // only show up inside load or save.
            this.actionMap.put((Integer) objects[i][0], (BaseDomAction<AbstractMetaObject>) objects[i][1]);
        }

    }

    @Override
    public void load(Document domDocument, Element dom, MetaCellTypeDef obj, int version) {
        // Missing attributes fall back to an empty key, the Label cell type and an empty default
        // value.
        obj.setKey(DomHelper.readAttr(dom, "Key", ""));
        // CellType.parse turns the attribute text into the type code that keys the action map and
        // is compared with ControlType constants below.
        obj.setType(CellType.parse(DomHelper.readAttr(dom, "CellType", "Label")));
        obj.setDefaultValue(DomHelper.readAttr(dom, "DefaultValue", ""));

        // Runs after setType, so the properties object it prepares can follow the parsed type
        // before it is handed to the action.
        obj.ensureProperties();

        // An unknown type code gives null here, and then only the three attributes above are
        // loaded.
        BaseDomAction<AbstractMetaObject> action = this.actionMap.get(obj.getType());
        if (action != null) {
            // The properties action is given the same element as this cell type def, not a child
            // of it.
            action.load(domDocument, dom, obj.getProperties(), version);
            // -- 在MetaCellTypeDef装载完毕之后在具体存取属性文件时同步装载Key字段.
            if (obj.getType() == ControlType.DICT || obj.getType() == ControlType.COMPDICT) {
                // Only DICT and COMPDICT get the key copied; DYNAMICDICT shares the dictionary
                // action but is not covered by this check, and the cast expects MetaDictProperties
                // for these two types.
                final MetaDictProperties propertiesDict = (MetaDictProperties) obj.getProperties();
                // Key was read at the start of load, so it is already set when it is copied.
                propertiesDict.setTypeDefKey(obj.getKey());
            }
        }
    }

    @Override
    public void save(Document domDocument, Element dom, MetaCellTypeDef obj, int version) {
        // The defaults passed here match the ones load uses, "" and "Label".
        DomHelper.writeAttr(dom, "Key", obj.getKey(), "");
        DomHelper.writeAttr(dom, "CellType", CellType.toString(obj.getType()), "Label");
        DomHelper.writeAttr(dom, "DefaultValue", obj.getDefaultValue(), "");

        // Ensured before the lookup, as in load, so the action works on the properties for the
        // current type.
        obj.ensureProperties();

        // With no action for the type, only the three attributes are written, into the same
        // element the action would also use.
        BaseDomAction<AbstractMetaObject> action = this.actionMap.get(obj.getType());
        if (action != null) {
            action.save(domDocument, dom, obj.getProperties(), version);
        }
    }

}
