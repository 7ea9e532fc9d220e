package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;

/**
 * Hooks for form-level events. The implementations shown push recalculation tasks onto
 * chainTaskQueue rather than computing in place. appendRow gets the new row index; deleteRow gets
 * none, so no removed row can be targeted.
 */
public interface IFormEvent {

    /**
     * 计算整个表单
     * @param chainTaskQueue
     * @param form
     */
    void calForm(IChainTaskQueue chainTaskQueue, IForm form);

    /**
     * 普通控件值改变
     * @param chainTaskQueue
     * @param form
     * @param component
     */
    void valueChange(IChainTaskQueue chainTaskQueue, IForm form, IComponent component);

    /**
     * 新添行
     * @param chainTaskQueue
     * @param form
     * @param listComponent
     * @param rowindex
     */
    void appendRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent, int rowindex);

    /**
     * 删除行
     * @param chainTaskQueue
     * @param form
     * @param listComponent
     */
    void deleteRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent);
}
