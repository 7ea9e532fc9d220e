/*
 * Schedules the enabled timer tasks of a form's meta definition on a main-thread Handler and, when
 * each fires, pushes the task's content as an evaluation onto the form's chain queue. regisetTask
 * posts each task after its delay, and a repeating task reposts itself after its period until
 * paused.
 */
package com.vellelia.yeslibrary.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.meta.form.MetaTimerTask;
import com.vellelia.yeslibrary.meta.form.MetaTimerTaskCollection;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class TimerTaskManager implements Handler.Callback, ITimerTaskManager {

	/**
	 * Holds only the most recently registered task; earlier ones keep running through the handler
	 * but cannot be reached here.
	 */
	private TimerTask timerTask;

	final Handler handler;

	public TimerTaskManager() {
		handler = new Handler(Looper.getMainLooper(), this);
	}

	@Override
	public void regisetTask(IForm iForm) {
		MetaTimerTaskCollection timerTaskCollection = iForm.getMetaForm().getTimerTaskCollection();
		if (timerTaskCollection == null) {
			return;
		}
		for (MetaTimerTask metaTimerTask : timerTaskCollection) {
			if (!metaTimerTask.isEnable()) {
				continue;
			}
			timerTask = new TimerTask(iForm, metaTimerTask);
			handler.postDelayed(timerTask, metaTimerTask.getDelay());
		}
	}

	public TimerTask getTimerTask() {
		return timerTask;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	public class TimerTask implements Runnable {
		final MetaTimerTask metaTimerTask;
		IForm form;

		boolean isPause = false;

		public TimerTask(IForm form, MetaTimerTask metaTimerTask) {
			this.form = form;
			this.metaTimerTask = metaTimerTask;
		}

		@Override
		public void run() {
			if (form != null) {
				EvalScope scope = new EvalScope();
				ViewEvalContext context = CalEvalHelper.buildContext(form, null);
				CalEvalHelper.CalEvalTask task = new CalEvalHelper.CalEvalTask(form, context, metaTimerTask.getContent(), scope, null) {
					@Override
					public IDelayDo doTask() throws Exception {
						try {
							return super.doTask();
						} catch (Exception e) {
							// Errors from the evaluation propagate only when the meta task asks
							// for it; otherwise the task ends with no result.
							if (metaTimerTask.isThrowException()) {
								throw e;
							} else {
								return null;
							}
						}
					}
				};
				form.getChainQueue().push(task);
				// pause only stops this repost, so a run already posted still fires once more.
				if (metaTimerTask.isRepeat() && !isPause) {
					handler.postDelayed(this, metaTimerTask.getPeriod());
				}
			}
		}

		public void go() {
			if (isPause) {
				isPause = false;
				// Drops a pending post before running at once, so the task is not scheduled twice.
				handler.removeCallbacks(this);
				run();
			}
		}

		public void pause() {
			isPause = true;
		}
	}
}
