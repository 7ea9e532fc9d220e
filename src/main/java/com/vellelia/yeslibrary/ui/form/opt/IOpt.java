package com.vellelia.yeslibrary.ui.form.opt;

import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

/**
 * 表单操作（新增、加载、显示、检查...），由表单的操作队列依次执行
 */
public interface IOpt {
	/**
	 * 设置操作的监听
	 */
	void setOptListener(IOptListener listener);

	/**
	 * 执行操作
	 *
	 * @return 需要放入表单任务队列中执行的任务，没有时为null
	 */
	ChainTask doOpt() throws Exception;
}
