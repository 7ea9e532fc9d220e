package com.vellelia.yeslibrary.app;

import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * Runs the timer tasks of a form's metadata (MetaTimerTaskCollection).
 */
public interface ITimerTaskManager {

	/**
	 * Schedules every enabled timer task of the form.
	 */
	void regisetTask(IForm form);
}
