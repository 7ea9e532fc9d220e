/*
 * Holds one timer task's schedule and action, built from child tags. createChildMetaObject turns a
 * known tag into a new period or action and stores it in the matching field. It then runs that
 * child's preProcessMetaObject before returning it. getChildMetaObjects reports both fields, and
 * clone copies each through its own clone, so the copy shares neither child with the source.
 */
package com.vellelia.yeslibrary.meta.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.timer.action.MetaAbstractAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerMidFormula;
import com.vellelia.yeslibrary.meta.timer.action.TimerSeDevClass;
import com.vellelia.yeslibrary.meta.timer.action.TimerWorkitemCommit;
import com.vellelia.yeslibrary.meta.timer.period.Moment;
import com.vellelia.yeslibrary.meta.timer.period.Period;
import com.vellelia.yeslibrary.meta.timer.period.WorkDay;

import java.util.LinkedList;

public class MetaTimerTask extends AbstractMetaObject {
	public static final String TAG_NAME = "TimerTask";

	private Period period;

	private MetaAbstractAction timerAction;

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
		// Either entry may be null when no matching tag was read, and both are still added.
		result.add(period);
		result.add(timerAction);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;

		// Tag names match without regard to case. A second tag of the same kind replaces the
		// first, so only the last period and the last action are kept. An unknown tag leaves both
		// fields unchanged and returns null.
		if (tagName.equalsIgnoreCase(TimerMidFormula.TAG_NAME)) {
			// The chained assignment makes the local and the field the same object, so the
			// preprocessing below configures the stored instance.
			child = timerAction = new TimerMidFormula();

		} else if (tagName.equalsIgnoreCase(TimerSeDevClass.TAG_NAME)) {
			child = timerAction = new TimerSeDevClass();

		} else if (tagName.equalsIgnoreCase("TimerWorkitemCommit")) {
			child = timerAction = new TimerWorkitemCommit();

		} else if (tagName.equalsIgnoreCase("Moment")) {
			child = period = new Moment();

		} else if (tagName.equalsIgnoreCase(WorkDay.TAG_NAME)) {
			child = period = new WorkDay();

		}

		if (child != null) {
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}

		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaTimerTask ret = (MetaTimerTask) this.newInstance();

		// A null child stays null instead of being cloned.
		ret.setPeriod(period == null ? null : (Period) period.clone());
		ret.setTimerAction(timerAction != null ? (MetaAbstractAction) timerAction.clone() : null);

		return ret;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerTask();
	}

	public Period getPeriod() {
		return period;
	}

	public MetaAbstractAction getTimerAction() {
		return timerAction;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public void setTimerAction(MetaAbstractAction timerAction) {
		this.timerAction = timerAction;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
