/*
 * Nodes of the row tree of a grid: each group holds its rows and nested groups in display order,
 * with its key, the cell it groups by and a link to the enclosing group. getAll flattens the tree
 * depth first, adding objects of type Row and recursing into every other object with the level
 * raised by one; printDebugInfo walks the same way. The group cell and parent are set after
 * construction and stay null until a builder sets them.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * A group of rows: the detail rows of one value of the group cell, between the head and tail group
 * rows. Groups nest from the outermost group cell inwards.
 */
public class MetaGridRowGroup implements IMetaGridRowObject {
    private ArrayList<IMetaGridRowObject> objects = new ArrayList<IMetaGridRowObject>();
    /**
     * Set only by the constructor and never changed, since there is no setter.
     */
    private String key = "";
    private MetaGridCell groupCell = null;
    /**
     * Null for an outermost group.
     */
    private MetaGridRowGroup parentGroup = null;

    public MetaGridRowGroup(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public MetaGridCell getGroupCell() {
        return this.groupCell;
    }

    public void setGroupCell(MetaGridCell groupCell) {
        this.groupCell = groupCell;
    }

    public MetaGridRowGroup getParentGroup() {
        return this.parentGroup;
    }

    public void setParentGroup(MetaGridRowGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public void addObject(IMetaGridRowObject object) {
        this.objects.add(object);
    }

    /**
     * Inserts before the object now at index and shifts later ones; index must lie between 0 and
     * the count, or ArrayList throws IndexOutOfBoundsException.
     */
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
        return Group;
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

    private MetaGridRowGroup newCopy() {
        MetaGridRowGroup copy = new MetaGridRowGroup(this.key);
        copy.setGroupCell(this.groupCell);
        copy.setParentGroup(this.parentGroup);
        return copy;
    }

    @Override
    public MetaGridRowGroup clone() {
        // The copy gets its own object list but shares the contained objects, the group cell and
        // the parent with this group, so a child changed through the copy is changed here too.
        MetaGridRowGroup copy = newCopy();
        for (IMetaGridRowObject object : this.objects) {
            copy.addObject(object);
        }
        return copy;
    }
}
