/*
 * Indexes a form's components two ways: top-level component instances by insertion order and by
 * key, and component metadata by key. List metadata is also indexed by table key and by
 * registration order. find turns a key plus an optional row index into a component instance, and
 * goes through the owning list component when the key belongs to a cell. Metadata must be
 * registered before find is called with a row index.
 */
package com.vellelia.yeslibrary.ui.model.base;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;

import java.util.ArrayList;

public class IDLookup {
    private ArrayList<IComponent> headComponentArray = null;
    private StringHashMap<IComponent> headComponentMap = null;

    private StringHashMap<ComponentMetaData> componentMetaDataMap = null;
    private StringHashMap<ComponentMetaData> listCompWithTableKeyMap = null;
    private ArrayList<ComponentMetaData> listCompArray = null;

    public IDLookup() {
        this.headComponentArray = new ArrayList<>();
        this.headComponentMap = new StringHashMap<>();
        this.componentMetaDataMap = new StringHashMap<>();
        this.listCompWithTableKeyMap = new StringHashMap<>();
        this.listCompArray = new ArrayList<>();
    }

    /**
     * Only parentless, non-sub components are accepted: sub metadata throws
     * UnsupportedOperationException and a component with a parent throws RuntimeException. The
     * array and the map are filled together, so index and key lookups see the same components.
     */
    public void addHeadComponent(IComponent component) {
        if (component.getComponentMetaData().isSub()) {
            throw new UnsupportedOperationException();
        } else if (component.getParent() != null) {
            throw new RuntimeException("非头组件不能使用该方法");
        } else {
            this.headComponentArray.add(component);
            this.headComponentMap.put(component.getKey(), component);
        }
    }

    public int getHeadComponentCount() {
        return this.headComponentArray.size();
    }

    public IComponent getHeadComponent(int index) {
        return this.headComponentArray.get(index);
    }

    public IComponent getHeadComponent(String key) {
        return this.headComponentMap.get(key);
    }

    /**
     * Every metadata is keyed by its own key; list metadata is also keyed by table key and
     * appended, so getListComponentAt follows registration order.
     */
    public void registerComponentMetaData(ComponentMetaData metaData) {
        this.componentMetaDataMap.put(metaData.getKey(), metaData);
        if (metaData.isList()) {
            this.listCompWithTableKeyMap.put(metaData.getTableKey(), metaData);
            this.listCompArray.add(metaData);
        }
    }

    /**
     * Despite the parameter name, the argument is matched against table keys, not component keys.
     */
    public ComponentMetaData getListComponentByTableKey(String componentKey) {
        return this.listCompWithTableKeyMap.get(componentKey);
    }

    public ComponentMetaData getListComponentAt(int index) {
        return this.listCompArray.get(index);
    }

    public ComponentMetaData getMetaData(String key) {
        return this.componentMetaDataMap.get(key);
    }

    public Iterable<ComponentMetaData> metaDataIterable() {
        return this.componentMetaDataMap.values();
    }

    /**
     * With a null rowIndex this is a plain head lookup. With a row, an unregistered key throws
     * NullPointerException. Metadata without a parent also resolves as a head component. Otherwise
     * the parent list's head component is cast to IListComponent and asked for its cell. For
     * example, key A under list L with rowIndex 2 returns L's cell for A at row 2.
     */
    public IComponent find(String key, Integer rowIndex) {
        if (rowIndex == null) {
            return this.getHeadComponent(key);
        } else {
            ComponentMetaData currentMetaData = this.componentMetaDataMap.get(key);
            if (currentMetaData == null) {
                throw new NullPointerException();
            } else {
                ComponentMetaData listMetaData = currentMetaData.getParentMetaData();
                if (listMetaData == null) {
                    return this.getHeadComponent(key);
                } else {
                    IListComponent listComponent = (IListComponent) this.getHeadComponent(listMetaData.getKey());
                    return listComponent.getCellComponent(rowIndex, key);
                }
            }
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes alter index lookups but not the key
     * map.
     */
    public ArrayList<IComponent> getHeadComponentList() {
        return this.headComponentArray;
    }
}
