/*
 * For a selection-item component, clears its item list and queues a SetValueTask that sets the
 * value to null, so a stale selection does not outlive its item list. Components that are not
 * ISelectItem are left unchanged.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.ISelectItem;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

/**
 * 处理控件项目数据源依赖
 */
class CalComponentItemsDependencyTask extends ChainTask {

    private final IComponent comp;

    private CalComponentItemsDependencyTask(IChainTaskQueue queue, IComponent comp) {
        super(queue);
        this.comp = comp;
    }

    public static CalComponentItemsDependencyTask newInstance(IChainTaskQueue queue, IComponent comp) {
        return new CalComponentItemsDependencyTask(queue, comp);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (comp instanceof ISelectItem) {
            ISelectItem sItem = (ISelectItem) comp;
            sItem.clearItems();
            //清空控件的值
            this.getChainTaskQueue().push(new SetValueTask(comp, null, true));
        }
        return super.doTask();
    }
}
