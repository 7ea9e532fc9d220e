/*
 * Maps the element names found in a dynamic cell definition to the DOM actions that load and save
 * them, as a lookup table supplied to the MetaActionMap base. The names cover the cell type table,
 * group and def, query definitions with statements and parameters, item filters with filter
 * values, and script bodies. A single instance is created lazily and shared.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDefaultItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterValueAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaItemFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaQueryDefAction;

public class MetaDynamicCellActionMap extends MetaActionMap {

    private static MetaDynamicCellActionMap instance;

    @Override
    protected Object[][] getActionLookupTable() {
        // One script action instance serves both FormulaItems and OnClick, since both hold script
        // bodies; every other entry gets its own action object, created anew on each call of this
        // method.
        MetaBaseScriptAction baseObjectAction = new MetaBaseScriptAction();
        return new Object[][] {
                { "CellTypeTable", new MetaCellTypeTableAction() },
                { "CellTypeGroup", new MetaCellTypeGroupAction() },
                { "CellTypeDef", new MetaCellTypeDefAction() },
                { "FormulaItems", baseObjectAction },
                { "QueryDef", new MetaQueryDefAction() },
                { "Statement", new MetaStatementAction() },
                { "ParameterCollection", new MetaParameterCollectionAction() },
                { "Parameter", new MetaParameterAction() },
                { "ItemFilter", new MetaItemFilterAction() },
                { "Item", new MetaDefaultItemAction() },
                { "Filter", new MetaFilterAction() },
                { "FilterValue", new MetaFilterValueAction() },
                { "OnClick", baseObjectAction } };
    }

    public static MetaDynamicCellActionMap getInstance() {
        // Created on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new MetaDynamicCellActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        // Returns null because this map supplies no host action table.
        return null;
    }
}
