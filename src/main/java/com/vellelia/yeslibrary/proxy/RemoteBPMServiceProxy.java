/*
 * Turns each BPM operation into a flat array of key/value pairs and hands it to one shared
 * Request, which the constructor builds from the app URL and the "/servlet" suffix and, when a
 * form is given, loads with that form's parameters. Every pair array names a "service" and a
 * "cmd": "BPM" for most calls, "BPMDefService" for two. The remaining pairs carry the call's
 * arguments, often under different key names and mostly turned into strings. Calls that return
 * data take the reply object from doRequest and turn it into a WorkitemInfo, TransBPMPath,
 * DataTable or boolean, with a fallback when the reply is missing or of another type.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.bpm.meta.transform.graph.TransBPMPath;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteBPMServiceProxy implements IBPMServiceProxy {
    private static final String SERVICE_END = "/servlet";
    /**
     * Single Request shared by every operation of this instance, so whatever setFormParas stored
     * in the constructor stays on it for each later call.
     */
    private Request request = null;

    /**
     * Runs ParameterUtil.refreshParameter on the form before copying form.getParas() onto the
     * request, so the request holds the parameters as they stand after the refresh; with a null
     * form no parameters are attached.
     */
    public RemoteBPMServiceProxy(IForm form, IAppProxy proxy) throws Exception {
        this.request = new Request(proxy, proxy.getAppData().getUrl(), "/servlet");
        if (form != null) {
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    private void processPara(IForm form) throws Exception {
        if (form != null) {
            ParameterUtil paraUtil = new ParameterUtil(form);
            paraUtil.refreshParameter();
        }
    }

    /**
     * The new version is sent as its decimal text, e.g. 3 becomes "3".
     */
    @Override
    public void updateProcessDefinition(String processKey, int newVersion) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPMDefService"}, {"cmd", "UpdateProcessDefinition"}, {"processKey", processKey}, {"version", Integer.toString(newVersion)}});
    }

    /**
     * The "document" pair, holding the document's JSON text, is added only when doc is non-null;
     * otherwise the same command goes out without it.
     */
    @Override
    public void startInstance(String formKey, long oid, String processKey, @Nullable Document doc) throws Exception {
        if (doc != null) {
            this.request
                    .doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "StartInstance"}, {"formKey", formKey}, {"processKey", processKey}, {"oid", Long.toString(oid)}, {"document", doc.toJSON().toString()}});
        } else {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "StartInstance"}, {"formKey", formKey}, {"processKey", processKey}, {"oid", Long.toString(oid)}});
        }
    }

    /**
     * Returns null unless the reply is a JSONObject, in which case a fresh WorkitemInfo is filled
     * from it with fromJSON.
     */
    @Override
    public WorkitemInfo downloadWorkitemInfo(long workitemID) throws Exception {
        Object result = this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "LoadWorkitemInfo"}, {"workitemID", Long.toString(workitemID)}});
        WorkitemInfo workitemInfo = null;
        if (result instanceof JSONObject) {
            JSONObject json = (JSONObject) result;
            workitemInfo = new WorkitemInfo();
            workitemInfo.fromJSON(json);
        }

        return workitemInfo;
    }

    /**
     * workitemInfo is already a string and is passed unchanged; the document pair is optional, as
     * in startInstance.
     */
    @Override
    public void commitWorkitem(String workitemInfo, @Nullable Document doc) throws Exception {
        if (doc != null) {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "CommitWorkitem"}, {"workitemInfo", workitemInfo}, {"document", doc.toJSON().toString()}});
        } else {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "CommitWorkitem"}, {"workitemInfo", workitemInfo}});
        }
    }

    /**
     * The oid is sent under the key "instanceID".
     */
    @Override
    public void inverseState(long oid, int stateIndex) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "InverseState"}, {"instanceID", Long.toString(oid)}, {"stateIndex", Integer.toString(stateIndex)}});
    }

    /**
     * The popup flag is sent as "logicCheck", as the text "true" or "false".
     */
    @Override
    public void rollbackToWorkitem(long workitemID, boolean popup) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RollbackToWorkitem"}, {"workitemID", Long.toString(workitemID)}, {"logicCheck", Boolean.toString(popup)}});
    }

    /**
     * processKey goes out under "nodeKey", and both dates become epoch milliseconds through
     * getTime, so neither may be null; e.g. new Date(0) is sent as "0".
     */
    @Override
    public void addDelegateData(int type, long srcOperatoID, long tgtOperatoID, int objectType, String objectKey, String processKey, Date startTime, boolean alwaysValid, Date endTime) throws Exception {
        this.request
                .doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "AddDelegateData"}, {"delegateType", Integer.toString(type)}, {"srcOperatorID", Long.toString(srcOperatoID)}, {"tgtOperatorID", Long.toString(tgtOperatoID)}, {
                        "objectType", Integer.toString(objectType)}, {"objectKey", objectKey}, {"nodeKey", processKey}, {"startTime", Long.toString(startTime.getTime())}, {"alwaysValid", Boolean.toString(alwaysValid)}, {
                        "endTime", Long.toString(endTime.getTime())}});
    }

    @Override
    public void deleteDelegateData(long delegateID) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "DeleteDelegateData"}, {"delegateID", Long.toString(delegateID)}});
    }

    @Override
    public void restartInstance(long destInstanceID) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RestartInstance"}, {"instanceID", Long.toString(destInstanceID)}});
    }

    @Override
    public void killInstance(long instanceID, String description) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "KillInstance"}, {"instanceID", Long.toString(instanceID)}, {"userInfo", description}});
    }

    /**
     * Packs the ids into a JSON array and sends its text as "OIDListStr", e.g. [5, 7] becomes
     * "[5,7]" and an empty list "[]"; longValue() unboxes each element, so a null element throws
     * NullPointerException.
     */
    @Override
    public void batchCommitWorkitem(List<Long> oidList, int binaryResult, String userInfo) throws Exception {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = oidList.iterator();

        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            jsonArray.put(l.longValue());
        }

        this.request.doRequest(
                new Object[][]{{"service", "BPM"}, {"cmd", "BatchCommitWorkitem"}, {"OIDListStr", jsonArray.toString()}, {"binaryResult", Integer.toString(binaryResult)}, {"userInfo", userInfo}});
    }

    /**
     * Same packing as batchCommitWorkitem, but the Long objects are put directly and the array
     * text goes out under "WIDListStr".
     */
    @Override
    public void batchCommitWorkitemByWID(List<Long> widList, int binaryResult, String userInfo) throws Exception {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = widList.iterator();

        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            jsonArray.put(l);
        }

        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "BatchCommitWorkitemByWID"}, {"WIDListStr", jsonArray.toString()}, {"binaryResult", Integer.toString(binaryResult)}, {"userInfo", userInfo}});
    }

    /**
     * onUse travels as "true" or "false" under the same key.
     */
    @Override
    public void updateDelegateDataState(long delegateID, boolean onUse) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "UpdateDelegateDataState"}, {"delegateID", Long.toString(delegateID)}, {"onUse", Boolean.toString(onUse)}});
    }

    /**
     * Unlike most calls, the oid is passed as a boxed long value rather than as a string.
     */
    @Override
    public void restartInstanceByOID(long oid) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RestartInstanceByOID"}, {"OID", oid}});
    }

    /**
     * Casts the reply to JSONObject and reads its "result" entry; org.json's getBoolean throws
     * JSONException when the entry is missing or not a boolean or "true"/"false" text.
     */
    @Override
    public boolean isInstanceStarted(Long oid) throws Exception {
        JSONObject object = (JSONObject) this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "IsInstanceStarted"}, {"OID", oid}});
        return object.getBoolean("result");
    }

    /**
     * A null reply gives null; any other reply is cast to JSONObject and used to fill a new
     * TransBPMPath.
     */
    @Override
    public TransBPMPath loadProcessPath(Long oid) throws Exception {
        Object obj = this.request.doRequest(new Object[][]{{"service", "BPMDefService"}, {"cmd", "LoadProcessPath"}, {"OID", oid}});
        TransBPMPath transBpmPath = null;
        if (obj != null) {
            JSONObject json = (JSONObject) obj;
            transBpmPath = new TransBPMPath();
            transBpmPath.fromJSON(json);
        }

        return transBpmPath;
    }

    /**
     * The ids are packed into a JSON array as in the other batch calls, and the action node key is
     * sent alongside the process key.
     */
    @Override
    public void batchStateAction(String processKey, String actionNodeKey, List<Long> oidList, int binaryResult, String userInfo) throws Exception {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = oidList.iterator();

        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            jsonArray.put(l);
        }

        this.request.doRequest(
                new Object[][]{{"service", "BPM"}, {"cmd", "BatchStateAction"}, {"OIDListStr", jsonArray.toString()}, {"processKey", processKey}, {"binaryResult", Integer.toString(binaryResult)}, {"userInfo", userInfo}, {
                        "actionNodeKey", actionNodeKey}});
    }

    /**
     * The directory path is sent as "AttachmentInfo" and the file name as "AttachmentPara".
     */
    @Override
    public void registerAttachment(long instanceOID, String attachKey, long attachmentOID, String dirPath, String fileName) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RegisterAttachment"}, {"OID", Long.toString(instanceOID)}, {"Key", attachKey}, {"AttachmentOID", Long.toString(attachmentOID)}, {
                "AttachmentInfo", dirPath}, {"AttachmentPara", fileName}});
    }

    @Override
    public void endInstance(Long oid, String userInfo) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "EndInstance"}, {"instanceID", Long.toString(oid)}, {"userInfo", userInfo}});
    }

    /**
     * The instance id key here is "InstanceID" with a capital I, as in dirStartInstance.
     */
    @Override
    public void reviveInstance(Long oid, String description) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "ReviveInstance"}, {"InstanceID", Long.toString(oid)}, {"userInfo", description}});
    }

    /**
     * Long.toString unboxes both Long parameters, so both must be non-null.
     */
    @Override
    public void distributeWorkitem(Long currentWorkitemID, Long assignedOperatorID) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "DistributeWorkitem"}, {"workitemID", Long.toString(currentWorkitemID)}, {"operatorID", Long.toString(assignedOperatorID)}});
    }

    /**
     * Sends the id array under "WIDListStr", the same key batchCommitWorkitemByWID uses.
     */
    @Override
    public void batchDistributeWorkitem(List<Long> workitemIDs, Long assignedOperatorID) throws Exception {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = workitemIDs.iterator();

        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            jsonArray.put(l);
        }

        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "BatchDistributeWorkitem"}, {"WIDListStr", jsonArray.toString()}, {"operatorID", Long.toString(assignedOperatorID)}});
    }

    @Override
    public void cancelDistributeWorkitem(Long workitemID) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "CancelDistributeWorkitem"}, {"workitemID", Long.toString(workitemID)}});
    }

    /**
     * The source instance id is sent under the plain "instanceID" key.
     */
    @Override
    public void pauseInstance(Long srcInstanceID, String description) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "PauseInstance"}, {"instanceID", Long.toString(srcInstanceID)}, {"userInfo", description}});
    }

    @Override
    public void resume(Long instanceID, String description) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "Resume"}, {"instanceID", Long.toString(instanceID)}, {"userInfo", description}});
    }

    /**
     * The key spelled "workiteminfo" is all lower case here, unlike commitWorkitem's
     * "workitemInfo".
     */
    @Override
    public void transferToNode(String transferInfo, @Nullable Document document) throws Exception {
        if (document != null) {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "TransferToNode"}, {"workiteminfo", transferInfo}, {"document", document.toJSON().toString()}});
        } else {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "TransferToNode"}, {"workiteminfo", transferInfo}});
        }
    }

    /**
     * archiveNodeKey is sent as "nodeID", contaiSubProcess as "ignoreDeep" and workitemID as
     * "version", all as raw int or boolean values; a non-null reply is cast to DataTable.
     */
    @Override
    public DataTable getValidNodes(int archiveNodeKey, String processKey, long instanceID, boolean contaiSubProcess, int workitemID) throws Exception {
        // Default result, so a null reply yields an empty table instead of null.
        DataTable dt = new DataTable();
        Object res = this.request.doRequest(
                new Object[][]{{"service", "BPM"}, {"cmd", "GetValidNodes"}, {"nodeID", archiveNodeKey}, {"processKey", processKey}, {"instanceID", Long.toString(instanceID)}, {"ignoreDeep", contaiSubProcess}, {
                        "version", workitemID}});
        if (res != null) {
            dt = (DataTable) res;
        }

        return dt;
    }

    /**
     * Same fallback as getValidNodes: an empty DataTable when the reply is null.
     */
    @Override
    public DataTable getNextNodeParticipator(Long workitemID, String processKey) throws Exception {
        DataTable dt = new DataTable();
        Object res = this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "GetNextNodeParticipator"}, {"workitemID", Long.toString(workitemID)}, {"processKey", processKey}});
        if (res != null) {
            dt = (DataTable) res;
        }

        return dt;
    }

    /**
     * includeWorkitem is sent as "keepParts" and auditResult as its Integer object; the document
     * pair is present only for a non-null document.
     */
    @Override
    public void dirStartInstance(Long instanceID, Integer auditResult, @Nullable Document document, boolean includeWorkitem) throws Exception {
        if (document != null) {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "DirStartInstance"}, {"InstanceID", instanceID}, {"document", document.toJSON().toString()}, {"auditResult", auditResult}, {
                    "keepParts", includeWorkitem}});
        } else {
            this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "DirStartInstance"}, {"InstanceID", instanceID}, {"auditResult", auditResult}, {"keepParts", includeWorkitem}});
        }

    }

    /**
     * The workitem is serialized with toJSON, so it must be non-null.
     */
    @Override
    public void refuseToOperator(WorkitemInfo workitem, long operatorID) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RefuseToOperator"}, {"workitemInfo", workitem.toJSON().toString()}, {"operatorID", operatorID}});
    }

    /**
     * The current and destination node keys go out as "sourceNode" and "targetNode".
     */
    @Override
    public void forcibleMove(long instanceID, int currentNodeKey, int destNodeKey) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "ForcibleMove"}, {"instanceID", instanceID}, {"sourceNode", currentNodeKey}, {"targetNode", destNodeKey}});
    }

    /**
     * Any reply that is not a JSONObject, null included, counts as false.
     */
    @Override
    public boolean isTransit(Long workitemID) throws Exception {
        Object obj = this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "IsTransit"}, {"workitemID", workitemID}});
        return !(obj instanceof JSONObject) ? false : ((JSONObject) obj).getBoolean("result");
    }

    /**
     * A null message is sent as an empty string.
     */
    @Override
    public void recallInstance(long instanceID, String message) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RecallInstanceJob"}, {"instanceID", Long.toString(instanceID)}, {"userInfo", message == null ? "" : message}});
    }

    /**
     * Same "RecallInstanceJob" command as recallInstance, but it names the target by "OID" rather
     * than "instanceID".
     */
    @Override
    public void recallInstanceByOID(long oid, String message) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "RecallInstanceJob"}, {"OID", Long.toString(oid)}, {"userInfo", message == null ? "" : message}});
    }

    @Override
    public void manualTransferToNode(String workitemInfo) throws Exception {
        this.request.doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "ManualTransferToNode"}, {"manualTransferInfo", workitemInfo}});
    }

    /**
     * The operator ids are packed into a JSON array, batKey is sent as "nodeKey" and isFront as
     * "isInsert".
     */
    @Override
    public void addParticipators(ArrayList<Long> operatorList, String batKey, Long oid, Boolean isFront) throws Exception {
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = operatorList.iterator();

        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            jsonArray.put(l);
        }

        this.request
                .doRequest(new Object[][]{{"service", "BPM"}, {"cmd", "AddParticipators"}, {"operatorListStr", jsonArray.toString()}, {"nodeKey", batKey}, {"instanceID", oid}, {"isInsert", isFront}});
    }
}
