package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * A timer that acts on the open work item when it fires (pass, deny or abstain), recording the
 * user info text with the result.
 */
public abstract class AbstractWorkitemTimer extends AbstractTimer {

	private String userInfo = "";

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public AbstractMetaObject clone() {
		AbstractWorkitemTimer timer = (AbstractWorkitemTimer) super.clone();
		timer.setUserInfo(userInfo);
		return timer;
	}
}
