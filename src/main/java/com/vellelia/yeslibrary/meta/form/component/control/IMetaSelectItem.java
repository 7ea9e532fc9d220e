package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

/**
 * A control whose items come from one source, chosen by getSourceType: static items, a formula,
 * a query, the form's status collection or a parameter group.
 */
public interface IMetaSelectItem {
    int getSourceType();

    MetaListBoxItemCollection getItems();

    MetaBaseScript getFormulaItems();

    String getGlobalItems();

    String getGroupKey();

    String getItemsDependency();

    MetaQueryDef getQueryDef();
}
