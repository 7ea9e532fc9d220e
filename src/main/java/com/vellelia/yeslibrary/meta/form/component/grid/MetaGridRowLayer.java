package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * The rows of a grid in display order: fixed rows above and below the data area.
 */
public class MetaGridRowLayer implements IMetaGridRowObject {
    private ArrayList<IMetaGridRowObject> objects = new ArrayList<IMetaGridRowObject>();

    public void addObject(IMetaGridRowObject object) {
        this.objects.add(object);
    }

    public void add(int index, IMetaGridRowObject object) {
        this.objects.add(index, object);
    }

    @Override
    public int getObjectCount() {
        return this.objects.size();
    }

    @Override
    public IMetaGridRowObject getObject(int index) {
        return this.objects.get(index);
    }

    @Override
    public int getObjectType() {
        return Area;
    }

    /**
     * Collects the rows under this object, depth first, in display order.
     */
    @Override
    public void getAll(int level, ArrayList<IMetaGridRowObject> list) {
        for (IMetaGridRowObject object : this.objects) {
            if (object.getObjectType() == Row) {
                list.add(object);
            } else {
                object.getAll(level + 1, list);
            }
        }
    }

    @Override
    public void printDebugInfo(int level) {
        for (IMetaGridRowObject object : this.objects) {
            object.printDebugInfo(level + 1);
        }
    }

    /**
     * The outermost row group, that of the data area; null when the grid has no detail row.
     */
    public MetaGridRowGroup getRootGroup() {
        for (IMetaGridRowObject object : this.objects) {
            if (object instanceof MetaGridRowArea) {
                return ((MetaGridRowArea) object).getRootGroup();
            }
        }
        return null;
    }

    private MetaGridRowLayer newCopy() {
        return new MetaGridRowLayer();
    }

    @Override
    public MetaGridRowLayer clone() {
        MetaGridRowLayer copy = newCopy();
        for (IMetaGridRowObject object : this.objects) {
            copy.addObject(object);
        }
        return copy;
    }
}
