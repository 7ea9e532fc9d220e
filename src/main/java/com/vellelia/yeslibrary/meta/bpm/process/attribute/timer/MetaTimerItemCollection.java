/*
 * Holds timer meta objects, turning each recognised tag into the matching timer subclass.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaTimerItemCollection extends AbstractBPMCollection<AbstractTimer> {

	public static final String TAG_NAME = "TimerItemCollection";

	/**
	 * Compares the tag ignoring case, so "timeritem" also yields a MetaTimerItem. The four tag
	 * names differ, so at most one check matches, and an unknown tag returns null.
	 */
	@Override
	protected AbstractTimer createChildMetaElement(String tagName) {
		AbstractTimer metaObj = null;

		if (tagName.equalsIgnoreCase(MetaTimerItem.TAG_NAME)) {
			metaObj = new MetaTimerItem();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoAbstain.TAG_NAME)) {
			metaObj = new MetaTimerAutoAbstain();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoDeny.TAG_NAME)) {
			metaObj = new MetaTimerAutoDeny();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoPass.TAG_NAME)) {
			metaObj = new MetaTimerAutoPass();
		}

		return metaObj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerItemCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
