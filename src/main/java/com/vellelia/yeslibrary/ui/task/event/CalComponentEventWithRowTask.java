/*
 * Runs a per-cell task for every row of a list component. The constructor resolves the list once
 * from the metadata's data parent and remembers the cell key. doTask reads the current row count,
 * fetches the cell component of each row, and pushes whatever task the builder creates for it onto
 * the chain queue.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

public class CalComponentEventWithRowTask extends ChainTask {

    /**
     * Maps one row's cell component to the chain task that should run for it.
     */
    public interface IComponentEventTaskBuilder {

        ChainTask build(IComponent cellComponent);
    }

    final IDLookup idLookup;

    final IListComponent listConponent;

    final String cellKey;

    final IComponentEventTaskBuilder eventTaskBuilder;

    private CalComponentEventWithRowTask(IChainTaskQueue queue, IDLookup idLookup, ComponentMetaData metaData, IComponentEventTaskBuilder eventTaskBuilder) {
        super(queue);
        this.idLookup = idLookup;
        // The data parent's component must be an IListComponent, or this cast throws
        // ClassCastException.
        this.listConponent = (IListComponent) idLookup.find(metaData.getDataParent(), null);
        this.cellKey = metaData.getKey();
        this.eventTaskBuilder = eventTaskBuilder;
    }

    public static CalComponentEventWithRowTask newInstance(IChainTaskQueue queue, IDLookup idLookup, ComponentMetaData metaData, IComponentEventTaskBuilder eventTaskBuilder) {
        return new CalComponentEventWithRowTask(queue, idLookup, metaData, eventTaskBuilder);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        // The size is read when the task runs, not at construction, so rows added in between are
        // included. An empty list queues nothing.
        int size = this.listConponent.size();
        for (int i = 0; i < size; i++) {
            IComponent cellComp = this.listConponent.getCellComponent(i, this.cellKey);
            getChainTaskQueue().push(this.eventTaskBuilder.build(cellComp));
        }
        return null;
    }
}
