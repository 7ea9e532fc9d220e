/*
 * Implements the BPM extension service locally: endorsing, batch endorsing, launching, refusing
 * and transferring tasks all have empty bodies, so each call returns normally and changes nothing.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.IBPMExtendServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class LocalBPMExtendServiceProxy implements IBPMExtendServiceProxy {

	private final IAppProxy proxy;

	/**
	 * Only the app proxy is kept; the form argument is not stored.
	 */
	public LocalBPMExtendServiceProxy(IForm form, IAppProxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * Returns at once whatever the oid, parts or autoCommit flag, and raises no exception.
	 */
	@Override
	public void BatchEndorseTask(long oid, PPObject parts, String endorseName, boolean autoCommit) throws Exception {
	}

	@Override
	public void endorseTask(Long workitemID, Long userID, String userName) throws Exception {
	}

	@Override
	public void launchTask(Long sourceOID, String targetProcessKey, PPObject option, String endorseName, boolean fromHandle) throws Exception {
	}

	@Override
	public void refuseTask(Long oid, int refuseType, String comment) throws Exception {
	}

	@Override
	public void transferTask(Long oid, Long operator, boolean share, String toParticipator, int shareType, long receiver, int receiverType) throws Exception {
	}

}
