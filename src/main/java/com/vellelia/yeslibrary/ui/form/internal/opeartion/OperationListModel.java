/*
 * Tree node for an operation collection that keeps two child lists: staticOps, filled by the
 * adapter's initial build, and ops, the children currently shown, with the static ones first and
 * dynamic ones appended. Iteration, size and getList all read ops. clearDynamicChilds resets ops
 * to the static list, while clearChilds empties both before a full rebuild.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationListModel extends OperationModel implements Iterable<OperationModel> {

    private final ArrayList<OperationModel> staticOps;
    private final ArrayList<OperationModel> ops;

    OperationListModel(OperationAdapter dataAdapter, MetaOperationCollection metaOp) {
        super(dataAdapter, metaOp);
        this.staticOps = new ArrayList<>();
        this.ops = new ArrayList<>();
    }

    @Override
    public MetaOperationCollection getMeta() {
        return (MetaOperationCollection) super.getMeta();
    }

    void addStaticChild(OperationModel operationModel) {
        this.staticOps.add(operationModel);
        this.ops.add(operationModel);
    }

    void addDynamicChild(OperationModel operationModel) {
        this.ops.add(operationModel);
    }

    void clearDynamicChilds()
    {
        // Rebuilding from staticOps keeps the static children in their original order and drops
        // every dynamic one.
        this.ops.clear();
        this.ops.addAll(this.staticOps);
    }

    void clearChilds()
    {
        this.staticOps.clear();
        this.ops.clear();
    }

    @Override
    public Iterator<OperationModel> iterator() {
        return this.ops.iterator();
    }

    /**
     * Counts direct children only, dynamic ones included.
     */
    public int size()
    {
        return this.ops.size();
    }

    /**
     * 只读，不可以对此list做改动(add、remove)等
     */
    public ArrayList<OperationModel> getList() {
        return ops;
    }
}
