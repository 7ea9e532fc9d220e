/*
 * Handles a change in a depended field for a dictionary component. The task re-chooses the
 * dictionary's filter. It queues a SetValueTask with a null value when the new filter depends on
 * the changed key. It also queues one when a filter existed before and none is chosen now.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseOnlyShowDict;

import java.util.List;

//依赖字段变动后，字典重新选择过滤条件，必要时清空自己的值
class CalDictFilterDependencyTask extends ChainTask {

    private final IComponent comp;
    private final String dependedKey;

    private CalDictFilterDependencyTask(IChainTaskQueue queue, IComponent comp, String dependedKey) {
        super(queue);
        this.comp = comp;
        this.dependedKey = dependedKey;
    }

    static CalDictFilterDependencyTask newInstance(IChainTaskQueue queue, IComponent comp, String dependedKey) {
        return new CalDictFilterDependencyTask(queue, comp, dependedKey);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (comp instanceof BaseOnlyShowDict) {
            BaseOnlyShowDict sDict = (BaseOnlyShowDict) comp;
            // The old filter is read before reChooseFilter replaces it. Only that way can the
            // filter-to-none transition be detected.
            MetaFilter oldFilter = sDict.getMetaFilter();
            sDict.reChooseFilter();
            MetaFilter fi = sDict.getMetaFilter();
            if (fi != null) {
                List<String> depFields = fi.getDependedFields();
                // For example, a new filter whose depended fields are [Dept], with dependedKey
                // Dept, clears the value. A filter depending only on [Org] keeps it.
                boolean ret = depFields != null && depFields.contains(dependedKey);
                if (ret) {
                    this.getChainTaskQueue().push(new SetValueTask(comp, null, true));
                }
            } else if (oldFilter != null) {
                this.getChainTaskQueue().push(new SetValueTask(comp, null, true));
            }
        }
        return super.doTask();
    }
}
