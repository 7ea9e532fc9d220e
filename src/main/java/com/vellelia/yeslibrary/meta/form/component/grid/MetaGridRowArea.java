package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * The data area of a grid: the outermost row group with the total rows before or after it.
 */
public class MetaGridRowArea implements IMetaGridRowObject {
    private ArrayList<IMetaGridRowObject> objects = new ArrayList<IMetaGridRowObject>();
    private MetaGridRowGroup rootGroup = null;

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
     * Finds the row group of the area once its rows are all in place.
     */
    public void extract() {
        this.rootGroup = null;
        for (IMetaGridRowObject object : this.objects) {
            if (object.getObjectType() == Group) {
                this.rootGroup = (MetaGridRowGroup) object;
                break;
            }
        }
    }

    public MetaGridRowGroup getRootGroup() {
        return this.rootGroup;
    }

    private MetaGridRowArea newCopy() {
        MetaGridRowArea copy = new MetaGridRowArea();
        copy.rootGroup = this.rootGroup;
        return copy;
    }

    @Override
    public MetaGridRowArea clone() {
        MetaGridRowArea copy = newCopy();
        for (IMetaGridRowObject object : this.objects) {
            copy.addObject(object);
        }
        return copy;
    }
}
