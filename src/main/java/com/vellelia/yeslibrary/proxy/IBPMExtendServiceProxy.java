/*
 * Declares extended workflow task operations keyed by task and workitem oids, with advice text and
 * optional PPObject payloads. Every method returns void and may throw Exception, so callers see
 * results only as effects on the server.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;

public interface IBPMExtendServiceProxy {

	void endorseTask(Long oid, Long workitemOid, String advice) throws Exception;

	void transferTask(Long from, Long to, boolean systemCallback, String advice, int type, long timestamp, int operationType) throws Exception;

	void refuseTask(Long oid, int type, String advice) throws Exception;

	void launchTask(Long oid, String bizKey, PPObject ppObject, String advice, boolean execute) throws Exception;

	void BatchEndorseTask(long oid, PPObject ppObject, String adivce, boolean execute) throws Exception;
	
}
