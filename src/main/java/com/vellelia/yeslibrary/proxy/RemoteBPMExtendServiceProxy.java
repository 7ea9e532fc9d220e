/*
 * Sends workflow task operations to the server. Each method packs the service name "BPMExtend", a
 * command name and its arguments into key and value pairs. It passes them to one shared Request
 * aimed at the app URL plus "/servlet". The results of doRequest are ignored, so these methods
 * report failure only by throwing.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.ui.base.IForm;

public class RemoteBPMExtendServiceProxy implements IBPMExtendServiceProxy {

    private static final String SERVICE_END = "/servlet";

    RemoteBPMExtendServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
        request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
        // Parameters are refreshed before form.getParas is handed to the request, so the request
        // carries their current values. With a null form, no form parameters are set.
        if (form != null) {
            processPara(form);
            request.setFormParas(form.getParas());
        }
    }

    private void processPara(IForm form) throws Exception {
        if (form != null) {
            new ParameterUtil(form).refreshParameter();
        }
    }

    private final Request request;

    @Override
    public void transferTask(Long workItemID, Long participant, boolean canEndorse, String path, int prevAction, long finishMode, int transfetType) throws Exception {
        // Several arguments go out under other key names: participant as OperatorID, canEndorse as
        // CreateRecord, path as UserInfo, prevAction as AuditResult and finishMode as SrcOpt.
        // Long.toString unboxes the Long arguments, so a null workItemID or participant throws
        // NullPointerException.
        request.doRequest(new Object[][]{
                {"service", "BPMExtend"},
                {"cmd", "TransferTask"},
                {"WorkitemID", Long.toString(workItemID)},
                {"OperatorID", Long.toString(participant)},
                {"CreateRecord", Boolean.toString(canEndorse)},
                {"UserInfo", path},
                {"AuditResult", prevAction},
                {"SrcOpt", finishMode},
                {"transferType", transfetType}
        });
    }

    @Override
    public void endorseTask(Long workItemID, Long operatorID, String path) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPMExtend"},
                {"cmd", "EndorseTask"},
                {"WorkitemID", Long.toString(workItemID)},
                {"OperatorID", Long.toString(operatorID)},
                {"LaunchInfo", path}
        });
    }

    @Override
    public void launchTask(Long baseTask, String targetNodeKey, PPObject ppObject, String source, boolean isAdd) throws Exception {
        // isAdd is sent as HideActiveWorkitem and the PPObject as its JSON text; a null ppObject
        // throws NullPointerException.
        request.doRequest(new Object[][]{
                {"service", "BPMExtend"},
                {"cmd", "LaunchTask"},
                {"WorkitemID", Long.toString(baseTask)},
                {"NodeKey", targetNodeKey},
                {"LaunchInfo", source},
                {"HideActiveWorkitem", isAdd},
                {"PPObject", ppObject.toJSON().toString()}
        });
    }

    @Override
    public void refuseTask(Long workItemID, int prevAction, String path) throws Exception {
        // Here the keys are auditResult and userInfo in lower camel case, and prevAction is sent
        // as a string, unlike transferTask's AuditResult and UserInfo.
        request.doRequest(new Object[][]{
                {"service", "BPMExtend"},
                {"cmd", "RefuseTask"},
                {"WorkitemID", Long.toString(workItemID)},
                {"auditResult", Integer.toString(prevAction)},
                {"userInfo", path}
        });
    }

    @Override
    public void BatchEndorseTask(long workitemID, PPObject para, String userInfo, boolean inOrder) throws Exception {
        request.doRequest(new Object[][]{
                {"service", "BPMExtend"},
                {"cmd", "BatchEndorseTask"},
                {"WorkitemID", Long.toString(workitemID)},
                {"PPObject", para.toJSON().toString()},
                {"LaunchInfo", userInfo},
                {"InOrder", Boolean.toString(inOrder)}
        });
    }

}
