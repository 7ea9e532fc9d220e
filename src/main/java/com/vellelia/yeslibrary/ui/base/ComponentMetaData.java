/*
 * Holds the runtime data that sits beside a component's static MetaComponent: its key, owning
 * form, list flag, data parent, inherited table key, only-show flag, pluggable behaviors and
 * registered UI check rules. The constructor derives all of these and then validates the binding
 * against the form's data object. It throws a RuntimeException while the component is being built
 * if the table key or column key does not resolve. Children of a list point to their parent
 * metadata through dataParent, so the table key and the binding flag are resolved by walking that
 * chain.
 */
package com.vellelia.yeslibrary.ui.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 每个组件对应一个ComponentMetaData,里面包含一些动态的数据(元数据里是静态的部分)
 */

public final class ComponentMetaData<C extends IComponent, V extends IComponentImpl> implements Iterable<ComponentMetaDataBehavior<C, V>> {
    private final String key;
    private final MetaComponent meta;
    private final IForm form;
    private final IAppProxy appProxy;
    private final String tableKey;
    private final boolean isDataBinding;
    private final boolean isList;
    /**
     * Parent metadata for a child of a list-like component, or null for a top-level component;
     * when set, its table key replaces this component's own.
     */
    private final ComponentMetaData dataParent;
    private final boolean onlyShow;

    /**
     * Created on the first registerUICheckRuler call, so it stays null for a component that has no
     * rules.
     */
    private HashSet<MetaUICheckRule> checkRuleSet;

    private boolean isSub;

    /**
     * Behaviors are kept in the order they were added, and iterator() walks this list directly.
     */
    private ArrayList<ComponentMetaDataBehavior<C, V>> behaviors = new ArrayList<ComponentMetaDataBehavior<C, V>>();

    public ComponentMetaData(String key, MetaComponent meta, IForm form, boolean isList, ComponentMetaData dataParent) {

        this.key = key;
        this.meta = meta;
        this.form = form;
        this.isList = isList;
        this.dataParent = dataParent;
        // meta and dataParent must already be assigned when the binding flag two lines below is
        // computed, because isWithBinding reads the column key through meta and
        // isParentWithBinding walks getParentMetaData.
        appProxy = form.getAppProxy();
        //数据绑定标识,控件本身绑定了ColumnKey且所有的父控件都有TableKey时才为true,如果任何一个父控件没有TableKey，则为false
        isDataBinding = isWithBinding(this) && isParentWithBinding(this);

        // The table key is inherited, so every member of a parent chain ends up with the top
        // ancestor's own meta table key; for example, a grid cell under a parentless grid gets the
        // grid's key, and the cell's own meta table key is ignored.
        if (dataParent != null) {
            this.tableKey = dataParent.getTableKey();
        } else {
            this.tableKey = meta.getTableKey();
        }
        // An explicit OnlyShow in the meta wins; otherwise a child of a data parent defaults to
        // true and a top-level component to false, and TextChangedWatcher reads this flag.
        Boolean onlyShow = meta.getOnlyShow();
        if (onlyShow != null) {
            this.onlyShow = onlyShow.booleanValue();
        } else {
            this.onlyShow = dataParent != null;
        }

        //检查数据绑定(TableKey与ColumnKey),有任何问题则抛出异常
        MetaTable metaTable = checkTableKey();
        checkColumnKey(metaTable);
    }

    /**
     * Returns null for an empty table key, meaning there is nothing to validate; otherwise it
     * resolves the key in the main data object of the form's data source, and a missing data
     * object or an unknown table both reach the exception carrying this component's key.
     */
    @Nullable
    private MetaTable checkTableKey() {
        if (TextUtils.isEmpty(tableKey)) {
            return null;
        }
        MetaDataObject dataObject = form.getMetaForm().getDataSource().getDataObject();
        if (dataObject != null) {
            MetaTable metaTable = dataObject.getTable(tableKey);
            if (metaTable != null) {//控件上绑定的TableKey在数据源中的主对象中不存在，则抛出异常
                return metaTable;
            }
        }
        throw new RuntimeException(I18nStringUtil.getString(form.getAppProxy().getContext(), R.string.exc_state_databinging_notablekey, key));
    }

    /**
     * Only looks up the column when the meta column key is non-empty and a table was resolved,
     * otherwise it returns null unchecked; an unknown column throws with the component key, table
     * key and column key as message arguments.
     */
    @Nullable
    private MetaColumn checkColumnKey(MetaTable metaTable) {
        MetaColumn metaColumn = null;
        String columnKey = meta.getColumnKey();
        if (!TextUtils.isEmpty(columnKey) && metaTable != null) {
            metaColumn = metaTable.get(columnKey);
            if (metaColumn == null) {
                throw new RuntimeException(I18nStringUtil.getString(form.getAppProxy().getContext(), R.string.exc_state_databinging_notablekey, key, metaTable.getKey(), columnKey));
            }
        }
        return metaColumn;
    }

    public boolean isList() {
        return isList;
    }

    public ComponentMetaData getParentMetaData() {
        return dataParent;
    }

    public void addMetaDataBehavior(ComponentMetaDataBehavior<C, V> cvComponentMetaDataBehavior) {
        behaviors.add(cvComponentMetaDataBehavior);
    }

    @Override
    public Iterator<ComponentMetaDataBehavior<C, V>> iterator() {
        return behaviors.iterator();
    }

    public String getKey() {
        return key;
    }

    public MetaComponent getMeta() {
        return meta;
    }

    public IForm getForm() {
        return form;
    }

    public IAppProxy getAppProxy() {
        return appProxy;
    }

    /**
     * Returns the parent's key string rather than the parent object; getParentMetaData gives the
     * object.
     */
    public String getDataParent() {
        return dataParent == null ? null : dataParent.getKey();
    }

    public String getTableKey() {
        return tableKey;
    }

    public String getColumnKey() {
        return meta.getColumnKey();
    }

    public boolean isDataBinding() {
        return isDataBinding;
    }

    /**
     * Because rules are held in a HashSet, registering an equal rule twice keeps one entry, and
     * registration order is not preserved.
     */
    public void registerUICheckRuler(MetaUICheckRule rule) {
        if (checkRuleSet == null) {
            checkRuleSet = new HashSet<MetaUICheckRule>();
        }
        checkRuleSet.add(rule);
    }

    /**
     * Returns an empty list when no rule was ever registered, so callers can loop without a null
     * check; otherwise it returns the set itself.
     */
    public Iterable<MetaUICheckRule> checkRuleIterable() {
        if (checkRuleSet == null) {
            return Collections.emptyList();
        }
        return checkRuleSet;
    }

    /**
     * Stops with false at the first ancestor whose table key is empty, and returns true when there
     * is no parent at all. Since table keys are inherited down the chain, this amounts to testing
     * the top ancestor: a cell under a grid with table key T gives true, and a cell under a grid
     * with none gives false.
     */
    private boolean isParentWithBinding(ComponentMetaData metaData) {
        ComponentMetaData parent = metaData.getParentMetaData();
        while (parent != null) {
            if (TextUtils.isEmpty(parent.getTableKey())) {
                return false;
            }
            parent = parent.getParentMetaData();
        }
        return true;
    }

    /**
     * Only the column key counts here; table keys are checked separately through the parents.
     */
    private boolean isWithBinding(ComponentMetaData metaData) {
        return !TextUtils.isEmpty(metaData.getColumnKey());
    }

    public boolean isSub() {
        return isSub;
    }

    public boolean isOnlyShow() {
        return onlyShow;
    }
}
