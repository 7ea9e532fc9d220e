/*
 * Implements IServiceProxy by turning each operation into a request to the application server
 * through the one Request object built in the constructor. Each method builds an Object[][] of
 * name/value pairs, every one with a "service" entry and most with a "cmd" entry, then passes it
 * to request.doRequest and casts the returned Object to the type the caller expects. The form's
 * user Paras go as a JSON string under "parameters", and documents go as JSON strings. Returned
 * documents get the caller's MetaDataObject attached. The login methods first fetch the server
 * public key and send their login info encrypted with it.
 */
package com.vellelia.yeslibrary.proxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ServerVersion;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.tools.json.YesJSONUtil;
import com.vellelia.yeslibrary.common.tools.zip.GZIPTools;
import com.vellelia.yeslibrary.common.util.CharacterDecoder;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteServiceProxy implements IServiceProxy {

    /**
     * Servlet path handed to Request together with the application URL taken from the app data.
     */
    private final static String SERVICE_END = "/servlet";

    /**
     * Used to read app data (URL, temp client ID, public-key encryption) and to check the server
     * version.
     */
    private final IAppProxy appProxy;

    /**
     * Built once and reused for every call, so form parameters set on it in the constructor stay
     * with all later requests from this proxy.
     */
    private final Request request;

    /**
     * When a form is given, the ParameterUtil refresh runs before the form's Paras are handed to
     * the request, so the request gets them only after the refresh; with a null form neither step
     * runs and the request has no form parameters.
     */
    public RemoteServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
        this.appProxy = appProxy;
        this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);

        if (form != null) {
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    /**
     * Repeats the null check the constructor already makes, so it can also be called directly with
     * a null form without effect.
     */
    private void processPara(IForm form) throws Exception {
        if (form != null) {
            ParameterUtil parameterUtil = new ParameterUtil(form);
            parameterUtil.refreshParameter();
        }
    }

    /**
     * The cmd is empty. The response is cast straight to String. The login methods call this once
     * per login to get the key they encrypt with.
     */
    @Override
    public String getPublicKey() throws Exception {
        Object[][] req = new Object[][]{{"service", "GetPublicKey"}, {"cmd", ""}};
        Object obj = this.request.doRequest(req);
        return (String) obj;
    }

    /**
     * Asks the Authenticate service for a temporary client ID and casts the response to String.
     */
    @Override
    public String getTempClientID() throws Exception {
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "CreateTempClientID"}};
        Object obj = this.request.doRequest(req);
        return (String) obj;
    }

    /**
     * Loads one record by data object and OID. The data object key is sent twice, as objectKey and
     * as dataObjectKey, and the OID is sent as a decimal string. Null filterMap or condition paras
     * are sent as empty strings. A null response gives null; otherwise the returned Document gets
     * the passed MetaDataObject attached before it is returned.
     */
    @Override
    public Document loadByDataObject(IForm form, MetaDataObject dataObject, long oid, FilterMap filterMap, ConditionParas paras) throws Exception {
        // 参数
        Paras usrParas = null;
        if (form != null) {
            usrParas = form.getParas();
        }

        // Stays an empty string when there is no form or the form has no Paras, so "parameters" is
        // always present in the request.
        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }
        // 发送请求
        Object[][] req = new Object[][]{{"service", "LoadData"}, {"cmd", ""}, {"parameters", formParas}, {"objectKey", dataObject.getKey()}, {"dataObjectKey", dataObject.getKey()},
                {"oid", Long.toString(oid)}, {"filterMap", filterMap == null ? "" : filterMap.toJSON().toString()},
                {"condition", paras == null ? "" : paras.toJSONString()}};
        Object obj = this.request.doRequest(req);

        Document document = null;
        if (obj != null) {
            document = (Document) obj;
            document.setMetaDataObject(dataObject);
        }
        return document;
    }

    /**
     * Same flow as loadByDataObject, but the server is addressed by form key. The metadata
     * attached to the result comes from the form's data source. metaForm.getDataSource() is read
     * only when a document comes back.
     */
    @Override
    public Document loadByForm(IForm form, MetaForm metaForm, long oid, FilterMap filterMap, ConditionParas paras) throws Exception {
        // 参数
        Paras usrParas = null;
        if (form != null) {
            usrParas = form.getParas();
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }

        // 发送请求
        Object[][] req = new Object[][]{{"service", "LoadFormData"}, {"cmd", ""}, {"parameters", formParas}, {"formKey", metaForm.getKey()}, {"oid", Long.toString(oid)},
                {"filterMap", filterMap == null ? "" : filterMap.toJSON().toString()}, {"condition", paras == null ? "" : paras.toJSONString()}};
        Object obj = this.request.doRequest(req);

        Document document = null;
        if (obj != null) {
            // Only the data object of the form's data source is attached; the form itself is not
            // stored on the document.
            MetaDataObject dataObject = metaForm.getDataSource().getDataObject();
            document = (Document) obj;
            document.setMetaDataObject(dataObject);
        }
        return document;

    }

    /**
     * The document must be non-null because it is serialized before the request is sent. When the
     * server returns a document, that document gets the input document's MetaDataObject. A null
     * response is passed on as null, unlike saveByForm.
     */
    @Override
    public Document saveByDataObject(IForm form, String dataObjectKey, Document document) throws Exception {
        // 参数
        Paras usrParas = null;
        if (form != null) {
            usrParas = form.getParas();
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }
        String docStr = document.toJSON().toString();
        // 发送请求
        Object[][] req = new Object[][]{{"service", "SaveData"}, {"cmd", ""}, {"parameters", formParas}, {"dataObjectKey", dataObjectKey}, {"document", docStr}};
        Object obj = this.request.doRequest(req);
        Document saveDoc = null;
        if (obj != null) {
            MetaDataObject dataObject = document.getMetaDataObject();
            saveDoc = (Document) obj;
            saveDoc.setMetaDataObject(dataObject);
        }
        return saveDoc;
    }

    /**
     * Saves through the form key. A save that returns nothing is treated as an error here rather
     * than returned as null.
     */
    @Override
    public Document saveByForm(IForm form, String formKey, Document document) throws Exception {
        // 参数
        Paras usrParas = null;
        if (form != null) {
            usrParas = form.getParas();
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }

        // 发送请求
        String docStr = document.toJSON().toString();
        Object[][] req = new Object[][]{{"service", "SaveFormData"}, {"cmd", ""}, {"parameters", formParas}, {"formKey", formKey}, {"document", docStr}};
        Object obj = this.request.doRequest(req);

        // Callers of saveByForm can therefore rely on a non-null result whenever no exception is
        // thrown.
        if (obj == null) {
            throw new ViewException(ViewException.AFTER_SAVE_NO_DOCUMENT, new ErrorInfo(R.string.AfterSaveNoDocument));
        }
        // The metadata comes from the document that was sent, so the saved copy keeps the same
        // data object description.
        MetaDataObject dataObject = document.getMetaDataObject();
        Document saveDoc = (Document) obj;
        saveDoc.setMetaDataObject(dataObject);

        return saveDoc;
    }

    /**
     * Returns the server's JSONObject response as is. When the server fails the version check
     * against "2.0.3", the validate code is first checked with a separate CheckValidate request.
     * The plain login fields, including the password, are packed into a JSON object, and that
     * object is encrypted with the freshly fetched public key.
     */
    @Override
    public JSONObject login(String user, String password, int mode, long role, long clusterID, String tmpClientID, String validateCode, String signedStr, int ticketid, Map<String, Object> paras) throws Exception {

        JSONObject param = new JSONObject();

        if (!ServerVersion.checkVersion(this.appProxy, "2.0.3")) {
            this.checkValidateCode(tmpClientID, validateCode, mode);
        }

        param.put("user", user);
        param.put("mode", mode);
        param.put("password", password);
        param.put("role", role);
        param.put("clusterID", clusterID);
        param.put("ticketid", ticketid);
        param.put("validatecode", validateCode);

        // The JSON text holds the plain password and must go only into encryption, never into the
        // request itself.
        String loginInfo = param.toString();
        String publicKey = this.getPublicKey();
        String cryptLoginInfo = this.appProxy.getAppData().encryptByPublic(loginInfo, publicKey);
        // The password is encrypted a second time on its own, so the request carries it both
        // inside logininfo and as a separate field.
        String cryptPassword = this.appProxy.getAppData().encryptByPublic(password, publicKey);

        // mode is sent as an int, while role and clusterID are converted to strings. ticketid
        // travels only inside the encrypted logininfo. A null paras map is sent as an empty
        // string.
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "Login"}, {"tmpclientid", tmpClientID}, {"signedstr", signedStr}, {"logininfo", cryptLoginInfo},
                {"paras", paras != null ? JSONUtil.toJSON(paras) : ""}, {"user", user}, {"mode", mode}, {"password", cryptPassword}, {"role", Long.toString(role)},
                {"clusterID", Long.toString(clusterID)}, {"validatecode", validateCode}};
        Object obj = this.request.doRequest(req);

        return (JSONObject) obj;
    }

    /**
     * Follows login, with cmd GuestLogin. The password is sent only inside the encrypted login
     * info, never as a separate field. customParas are added to that info only when the map is
     * non-null and has at least one entry.
     */
    @Override
    public JSONObject guestLogin(String user, String password, int mode, long role, long clusterID, String tmpClientID, String validateCode, String signedStr, int ticketid, Map<String, Object> paras, Map<String, Object> customParas) throws Exception {

        JSONObject param = new JSONObject();

        if (!ServerVersion.checkVersion(this.appProxy, "2.0.3")) {
            this.checkValidateCode(tmpClientID, validateCode, mode);
        }

        param.put("user", user);
        param.put("mode", mode);
        param.put("password", password);
        param.put("role", role);
        param.put("clusterID", clusterID);
        param.put("ticketid", ticketid);
        param.put("validatecode", validateCode);
        // An empty map and a null map give the same result: no "customParas" key in the login
        // info.
        if (customParas != null && !customParas.isEmpty()) {
            param.put("customParas", YesJSONUtil.toJSONObject(customParas));
        }
        String loginInfo = param.toString();
        String publicKey = this.getPublicKey();
        String cryptLoginInfo = this.appProxy.getAppData().encryptByPublic(loginInfo, publicKey);

        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "GuestLogin"}, {"tmpclientid", tmpClientID}, {"signedstr", signedStr}, {"logininfo", cryptLoginInfo},
                {"paras", paras != null ? JSONUtil.toJSON(paras) : ""}, {"validatecode", validateCode}};

        Object obj = this.request.doRequest(req);

        return (JSONObject) obj;
    }

    @Override
    public void logout() throws Exception {
        // Fire-and-forget; any response value is ignored.
        Object[][] req =
                new Object[][]{{"service", "Authenticate"}, {"cmd", "Logout"}};
        this.request.doRequest(req);
    }

    /**
     * A null validate code is sent as an empty string; the tmpclientid and mode are passed through
     * unchanged. The response is unboxed as a Boolean.
     */
    @Override
    public boolean checkValidateCode(String tmpclientid, String validatecode, int mode) throws Exception {
        Object[][] req =
                new Object[][]{{"service", "Authenticate"}, {"cmd", "CheckValidate"}, {"tmpclientid", tmpclientid}, {"validatecode", validatecode == null ? "" : validatecode}, {"mode", mode}};
        Object obj = this.request.doRequest(req);
        return (Boolean) obj;
    }

    /**
     * Deletes one record through the form. Unlike the load methods, the OID is placed in the
     * request as a long, not converted to a string.
     */
    @Override
    public void deleteByForm(IForm form, String formKey, long oid) throws Exception {
        // 参数
        Paras usrParas = null;
        if (form != null) {
            usrParas = form.getParas();
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }

        Object[][] req = new Object[][]{
                {"service", "DeleteData"},
                {"cmd", "DeleteFormData"},
                {"parameters", formParas},
                {"formKey", formKey},
                {"oid", oid},
        };

        this.request.doRequest(req);
    }

    /**
     * Builds a JSONArray of the OIDs, so a list of 5 and 7 is sent as the text [5,7]. The data
     * object key goes under both "ObjectKey" and "dataObjectKey". An empty list sends [].
     */
    @Override
    public void batchDeleteData(String dataObjectKey, ArrayList<Long> oidList) throws Exception {
        JSONArray oids = new JSONArray();
        for (Long oid : oidList) {
            // The cast unboxes each Long so the array holds primitive long values.
            oids.put((long) oid);
        }

        Object[][] req = new Object[][]{{"service", "DeleteData"}, {"cmd", "BatchDeleteData"}, {"ObjectKey", dataObjectKey}, {"dataObjectKey", dataObjectKey}, {"OIDListStr", oids.toString()}};

        this.request.doRequest(req);
    }

    /**
     * The named query key is sent under the "sql" name, and the parameter list goes as a JSONArray
     * object rather than as its string form. The response is cast to DataTable.
     */
    @Override
    public DataTable dbNamedQuery(String formKey, String key, List<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);

        Object[][] req = new Object[][]{{"service", "DBQuery"}, {"cmd", "DBNamedQuery"}, {"formKey", formKey}, {"sql", key}, {"paras", jsonArray}};
        Object obj = this.request.doRequest(req);

        return (DataTable) obj;
    }

    /**
     * Sends raw SQL text and its positional parameters; the result is cast to DataTable.
     */
    @Override
    public DataTable dbQuery(String sql, List<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);

        Object[][] req = new Object[][]{
                {"service", "DBQuery"},
                {"cmd", "DBQuery"},
                {"sql", sql},
                {"paras", jsonArray}
        };
        Object obj = this.request.doRequest(req);
        return (DataTable) obj;
    }

    /**
     * The datetype argument itself becomes the cmd of the DateService, and the response is unboxed
     * as a Long.
     */
    @Override
    public long getDate(String datetype) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "DateService"},
                {"cmd", datetype}
        };

        Object obj = this.request.doRequest(req);

        return (Long) obj;
    }

    /**
     * Named update addressed by form key and statement key; the response is the affected count as
     * an Integer.
     */
    @Override
    public int dbNamedUpdate(String formKey, String sql, List<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);
        Object[][] req = new Object[][]{
                {"service", "DBUpdate"},
                {"cmd", "DBNamedUpdate"},
                {"formKey", formKey},
                {"sql", sql},
                {"paras", jsonArray}
        };

        Object obj = this.request.doRequest(req);

        return (Integer) obj;
    }

    /**
     * Raw SQL update; the response is unboxed as an Integer.
     */
    @Override
    public int dbUpdate(String sql, List<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);
        Object[][] req = new Object[][]{
                {"service", "DBUpdate"},
                {"cmd", "DBUpdate"},
                {"sql", sql},
                {"paras", jsonArray}
        };

        Object obj = this.request.doRequest(req);

        return (Integer) obj;
    }

    /**
     * List-parameter variant. It has no "cmd" entry, and the parameters go as a JSON array string.
     */
    @Override
    public Object invokeService(String svrName, Document document, ArrayList<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);
        JSONObject jsonObjDoc = null;
        if (document != null) {
            // The shadow flag is switched on only around toJSON and then switched back off, so the
            // document's own setting is false after the call whatever it was before.
            document.setWithShadow(true);
            jsonObjDoc = document.toJSON();
            document.setWithShadow(false);
        }

        // A null document is sent as an empty string.
        Object[][] req = new Object[][]{
                {"service", "InvokeService"},
                {"extSvrName", svrName},
                {"document", jsonObjDoc != null ? jsonObjDoc.toString() : ""},
                {"paras", jsonArray.toString()}
        };

        return this.request.doRequest(req);
    }

    /**
     * Same as the list-parameter invokeService, but the service is InvokeUnsafeService.
     */
    @Override
    public Object invokeUnsafeService(String svrName, Document document, ArrayList<Object> paras) throws Exception {
        JSONArray jsonArray = YesJSONUtil.toJSONArray(paras);
        JSONObject jsonObjDoc = null;
        if (document != null) {
            document.setWithShadow(true);
            jsonObjDoc = document.toJSON();
            document.setWithShadow(false);
        }

        Object[][] req = new Object[][]{
                {"service", "InvokeUnsafeService"},
                {"extSvrName", svrName},
                {"document", jsonObjDoc != null ? jsonObjDoc.toString() : ""},
                {"paras", jsonArray.toString()}
        };

        return this.request.doRequest(req);
    }

    /**
     * Map-parameter variant, with cmd InvokeExtService2. Unlike the list variant, the document is
     * serialized without touching the shadow flag, and the parameters go as a JSONObject rather
     * than a string.
     */
    @Override
    public Object invokeService(String svrName, Document document, Map<String, Object> paras) throws Exception {
        JSONObject jsonObjDoc = null;
        if (document != null) {
            jsonObjDoc = document.toJSON();
        }

        JSONObject jsonParas = YesJSONUtil.toJSONObject(paras);

        Object[][] req = new Object[][]{
                {"service", "InvokeService"},
                {"cmd", "InvokeExtService2"},
                {"extSvrName", svrName},
                {"document", jsonObjDoc != null ? jsonObjDoc.toString() : ""},
                {"paras", jsonParas},
        };

        return this.request.doRequest(req);
    }

    /**
     * Same as the map-parameter invokeService, but it addresses InvokeUnsafeService.
     */
    @Override
    public Object invokeUnsafeService(String svrName, Document document, Map<String, Object> paras) throws Exception {
        JSONObject jsonObjDoc = null;
        if (document != null) {
            jsonObjDoc = document.toJSON();
        }

        JSONObject jsonParas = YesJSONUtil.toJSONObject(paras);

        Object[][] req = new Object[][]{
                {"service", "InvokeUnsafeService"},
                {"cmd", "InvokeExtService2"},
                {"extSvrName", svrName},
                {"document", jsonObjDoc != null ? jsonObjDoc.toString() : ""},
                {"paras", jsonParas},
        };

        return this.request.doRequest(req);
    }

    /**
     * Asks DateService for the server timezone offset and unboxes it as an Integer.
     */
    @Override
    public int getTimezoneOffset() throws Exception {
        Object[][] req = new Object[][]{
                {"service", "DateService"},
                {"cmd", "ServerTimezoneOffset"},
        };

        Object obj = this.request.doRequest(req);
        return (Integer) obj;
    }

    /**
     * A String value is flagged with isKey true, and any other type with false; the value itself
     * is sent unchanged as "status". The table key goes under both objectKey and dataObjectKey.
     * The result is null unless the response is a Document, which then gets the input document's
     * metadata.
     */
    @Override
    public Document convertStatus(String tableKey, Document document, Object value) throws Exception {
        boolean isKey = value instanceof String;
        String docStr = document.toJSON().toString();

        Object[][] req = new Object[][]{
                {"service", "ConvertStatus"},
                {"cmd", ""},
                {"objectKey", tableKey},
                {"dataObjectKey", tableKey},
                {"document", docStr},
                {"isKey", isKey},
                {"status", value},
        };

        Object obj = this.request.doRequest(req);
        Document retValue = null;
        if (obj instanceof Document) {
            MetaDataObject metaDataObject = document.getMetaDataObject();
            retValue = (Document) obj;
            retValue.setMetaDataObject(metaDataObject);
        }
        return retValue;
    }

    /**
     * Each argument becomes a JSON object with "value" and "dataType". Document gives type 8 and
     * DataTable gives 9, both with their JSON as value. Boxed types get the codes below. paras
     * must be non-null. A null document is sent as an empty string.
     */
    @Override
    public Object evalMidExp(IForm form, String midExp, Document document, Object[] paras) throws Exception {
        JSONArray tempparas = new JSONArray();
        Paras usrParas = null;

        if (form != null) {
            usrParas = form.getParas();
        }

        // Example: paras {3, "a"} becomes
        // [{"value":3,"dataType":1001},{"value":"a","dataType":1002}].
        for (int i = 0; i < paras.length; i++) {
            Object obj = paras[i];
            JSONObject jsonObj = new JSONObject();
            if (obj instanceof Document) {
                jsonObj.put("value", ((Document) obj).toJSON());
                jsonObj.put("dataType", 8);
            } else if (obj instanceof DataTable) {
                jsonObj.put("value", ((DataTable) obj).toJSON());
                jsonObj.put("dataType", 9);
            } else {
                // The specific boxed types are tested before the general Number case, so a Short
                // or a BigDecimal falls through to 1005. A value of any other type, or null, gets
                // no dataType key at all.
                jsonObj.put("value", obj);
                if (obj instanceof Integer) {
                    jsonObj.put("dataType", 1001);
                } else if (obj instanceof Double) {
                    jsonObj.put("dataType", 1006);
                } else if (obj instanceof Float) {
                    jsonObj.put("dataType", 1007);
                } else if (obj instanceof Long) {
                    jsonObj.put("dataType", 1010);
                } else if (obj instanceof String) {
                    jsonObj.put("dataType", 1002);
                } else if (obj instanceof Date) {
                    jsonObj.put("dataType", 1003);
                } else if (obj instanceof Boolean) {
                    jsonObj.put("dataType", 1009);
                } else if (obj instanceof Number) {
                    jsonObj.put("dataType", 1005);
                }
            }
            tempparas.put(jsonObj);
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }

        String docStr = document != null ? document.toJSON().toString() : "";

        Object[][] req = new Object[][]{
                {"service", "EvalMidExp"},
                {"cmd", "EvalMidExp"},
                {"parameters", formParas},
                {"exp", midExp},
                {"document", docStr},
                {"paras", tempparas.toString()},
        };

        return this.request.doRequest(req);

    }

    /**
     * Same encoding as evalMidExp, plus a "key" taken from keys[i] for each argument, so keys
     * needs at least as many entries as paras. The expression name is sent as "key". The form's
     * key goes as "formKey".
     */
    @Override
    public Object evalNamedMidExp(IForm form, String midExp, Document document, String[] keys, Object[] paras) throws Exception {
        JSONArray tempparas = new JSONArray();

        Paras usrParas = null;

        if (form != null) {
            usrParas = form.getParas();
        }

        for (int i = 0; i < paras.length; i++) {
            Object obj = paras[i];
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("key", keys[i]);
            if (obj instanceof Document) {
                jsonObj.put("value", ((Document) obj).toJSON());
                jsonObj.put("dataType", 8);
            } else if (obj instanceof DataTable) {
                jsonObj.put("value", ((DataTable) obj).toJSON());
                jsonObj.put("dataType", 9);
            } else {
                jsonObj.put("value", obj);
                if (obj instanceof Integer) {
                    jsonObj.put("dataType", 1001);
                } else if (obj instanceof Double) {
                    jsonObj.put("dataType", 1006);
                } else if (obj instanceof Float) {
                    jsonObj.put("dataType", 1007);
                } else if (obj instanceof Long) {
                    jsonObj.put("dataType", 1010);
                } else if (obj instanceof String) {
                    jsonObj.put("dataType", 1002);
                } else if (obj instanceof Date) {
                    jsonObj.put("dataType", 1003);
                } else if (obj instanceof Boolean) {
                    jsonObj.put("dataType", 1009);
                } else if (obj instanceof Number) {
                    jsonObj.put("dataType", 1005);
                }
            }
            tempparas.put(jsonObj);
        }

        String formParas = "";
        if (usrParas != null) {
            formParas = usrParas.toJSON().toString();
        }

        String docStr = document != null ? document.toJSON().toString() : "";

        // form is dereferenced here without a null check, so this method needs a non-null form.
        String formKey = form.getMetaForm().getKey();

        Object[][] req = new Object[][]{
                {"service", "EvalMidExp"},
                {"cmd", "EvalNamedMidExp"},
                {"parameters", formParas},
                {"formKey", formKey},
                {"key", midExp},
                {"document", docStr},
                {"paras", tempparas.toString()},
        };

        return this.request.doRequest(req);

    }

    /**
     * The response is expected to be a JSONObject, and its "OID" field is read as a long.
     */
    @Override
    public Long applyNewOID(String tableKey) throws Exception {

        Object[][] req = new Object[][]{
                {"service", "ApplyNewOID"},
                {"cmd", ""},
                {"dataObjectKey", tableKey}
        };

        Object obj = this.request.doRequest(req);

        JSONObject retJsonObj = (JSONObject) obj;
        return retJsonObj.getLong("OID");
    }

    /**
     * Same response handling as applyNewOID, but no data object key is sent.
     */
    @Override
    public Long applyNewOIDUnsafe() throws Exception {
        Object[][] req = new Object[][]{
                {"service", "ApplyNewOIDUnsafe"},
                {"cmd", ""},
        };

        Object obj = this.request.doRequest(req);

        return ((JSONObject) obj).getLong("OID");
    }

    /**
     * The table key is sent under both "DataObjectKey" and "dataObjectKey". The prefix goes as
     * "NoPrefix". The response is unboxed as an Integer.
     */
    @Override
    public Integer applyNewSequence(String tableKey, String prefix) throws Exception {
        Object[][] req = new Object[][]{{"service", "ApplyNewSequence"}, {"cmd", ""}, {"DataObjectKey", tableKey}, {"dataObjectKey", tableKey}, {"NoPrefix", prefix}};
        Object obj = this.request.doRequest(req);
        return (Integer) obj;
    }

    /**
     * When isAppCheck is true, it returns true at once and sends no request. Otherwise it asks
     * MobileService first and falls back to the CheckMD5 service only when the first answer is
     * null. If both answers are null, the check counts as passed.
     */
    @Override
    public boolean checkMD5(String md5, String appKey, boolean isAppCheck) throws Exception {
        if (isAppCheck) {
            return true;
        }

        Object retObj = null;
        retObj = this.getMD5(md5, appKey, "MobileService");
        if (retObj == null) {
            retObj = this.getMD5(md5, appKey, "CheckMD5");
            if (retObj == null) {
                return true;
            }
        }

        return (Boolean) retObj;

    }

    /**
     * The cmd is always CheckMD5. Only the service name changes between the two attempts in
     * checkMD5.
     */
    private Object getMD5(String md5, String appKey, String serviceName) throws Exception {
        Object[][] req = new Object[][]{
                {"service", serviceName},
                {"cmd", "CheckMD5"},
                {"md5", md5},
                {"appKey", appKey}
        };

        return this.request.doRequest(req);
    }

    /**
     * Asks whether the server uses the given validate level and unboxes the answer as a Boolean.
     */
    @Override
    public boolean containsValidateLevel(int level) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "Authenticate"},
                {"cmd", "ContainsValidateLevel"},
                {"level", level}
        };

        Object obj = this.request.doRequest(req);

        return (Boolean) obj;
    }

    /**
     * The ticket ID is sent under the name "mode", not "ticketid".
     */
    @Override
    public boolean checkCertificate(long userID, int ticketID, String signedStr) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "Authenticate"},
                {"cmd", "CheckCertificate"},
                {"userid", userID},
                {"mode", ticketID},
                {"signedstr", signedStr}
        };

        Object obj = this.request.doRequest(req);

        return (Boolean) obj;
    }

    /**
     * Returns the server's JSONObject for the given key and client name, or null if the server
     * sends back null.
     */
    @Override
    public JSONObject createTextForCheckCertificate(String keyForCreate, String clientName) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "Authenticate"},
                {"cmd", "CreateTextForCheckCertificate"},
                {"keyforcreate", keyForCreate},
                {"clientname", clientName}
        };

        Object obj = this.request.doRequest(req);

        JSONObject result = (JSONObject) obj;

        return result;
    }

    /**
     * Looks up user info by user code and returns the JSONObject response, or null when there is
     * none.
     */
    @Override
    public JSONObject queryUserInfoByCode(String userCode) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "Authenticate"},
                {"cmd", "QueryUserInfoByCode"},
                {"usercode", userCode}
        };

        Object obj = this.request.doRequest(req);

        JSONObject result = (JSONObject) obj;

        return result;
    }

    /**
     * Asks for the ticket ID tied to the temporary client ID and unboxes it as an Integer.
     */
    @Override
    public int queryTicketID(String tmpClientID) throws Exception {
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "QueryTicketID"}, {"tmpclientid", tmpClientID}};
        Object obj = this.request.doRequest(req);
        return (Integer) obj;
    }

    /**
     * Fetches the password rule as a String.
     */
    @Override
    public String getPasswordRule() throws Exception {
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "GetPasswordRule"}};
        Object obj = this.request.doRequest(req);
        return (String) obj;
    }

    /**
     * Goes to the SessionRights service rather than Authenticate. The passwords are placed in the
     * request exactly as passed in.
     */
    @Override
    public void changePWD(long operatorID, String password, String newPassword) throws Exception {
        Object[][] req = new Object[][]{{"service", "SessionRights"}, {"cmd", "ChangePWD"}, {"operatorID", operatorID}, {"password", password}, {"newPassword", newPassword}};
        this.request.doRequest(req);
    }

    /**
     * Returns true only for a Boolean true response. A null or non-Boolean response gives false
     * rather than a cast error.
     */
    @Override
    public boolean checkSession() throws Exception {
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "CheckSession"}};
        Object obj = this.request.doRequest(req);
        if ((obj instanceof Boolean) && ((Boolean) obj)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null unless the response is a JSONObject; otherwise that object fills a new
     * PairItemList.
     */
    @Override
    public PairItemList getSupportLang() throws Exception {
        Object[][] req = new Object[][]{{"service", "GetSupportLang"}, {"cmd", ""}};

        Object obj = this.request.doRequest(req);

        PairItemList pairItemList = null;

        if (obj instanceof JSONObject) {
            JSONObject retJsonObj = (JSONObject) obj;
            pairItemList = new PairItemList();
            pairItemList.fromJSON(retJsonObj);
        }

        return pairItemList;
    }

    /**
     * Sends the temporary client ID held in the app data together with the requested size. The
     * response's "result" field is Base64 text of gzip-compressed image bytes, which are decoded
     * in that order.
     */
    @Override
    public Bitmap QueryValidateImage(int width, int height) throws Exception {
        Object[][] req = new Object[][]{
                {"service", "Authenticate"},
                {"cmd", "QueryValidateImage"},
                {"tmpClientID", this.appProxy.getAppData().getTempClientID()},
                {"width", width},
                {"height", height}
        };

        Object obj = this.request.doRequest(req);

        JSONObject result = (JSONObject) obj;

        String imgData = (String) result.get("result");

        CharacterDecoder charDecoder = new CharacterDecoder.BASE64Decoder();

        // Base64 decode, then gunzip the image bytes
        byte[] byteArr = charDecoder.decodeBuffer(imgData);
        byteArr = GZIPTools.decompress(byteArr);

        // BitmapFactory returns null when the bytes do not form a decodable image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);

        return bitmap;
    }

    /**
     * Uses the HttpAuthenticate service, sending the map as a JSONObject, and unboxes the reply as
     * a Boolean.
     */
    @Override
    public boolean setSessionParas(Map<String, Object> paras) throws Exception {
        JSONObject jsParas = YesJSONUtil.toJSONObject(paras);

        Object[][] req = new Object[][]{{"service", "HttpAuthenticate"}, {"cmd", "SetSessionParas"}, {"paras", jsParas}};

        Object ret = this.request.doRequest(req);

        return (Boolean) ret;
    }

    /**
     * Always returns a collection. It stays unfilled when the response is not a JSONObject.
     */
    @Override
    public ParaTableCollection loadSysParaTables() throws Exception {
        Object[][] req = new Object[][]{
                {"service", "LoadSysPara"},
                {"cmd", ""}
        };
        Object ret = this.request.doRequest(req);
        ParaTableCollection collection = new ParaTableCollection();
        if(ret instanceof JSONObject){
            collection.fromJSON((JSONObject) ret);
        }
        return collection;
    }

    /**
     * Sends no user or password. Only mode, clusterID and ticketid go into the encrypted login
     * info. Returns null unless the server answers with a JSONObject.
     */
    @Nullable
    @Override
    public JSONObject loginWithoutCheck(int mode, long clusterID, String tmpClientID, String signedStr, int ticketid, Map<String, Object> paras) throws Exception {
        JSONObject param = new JSONObject();
        param.put("mode", mode);
        param.put("clusterID", clusterID);
        param.put("ticketid", ticketid);

        String loginInfo = param.toString();
        String publicKey = this.getPublicKey();
        String cryptLoginInfo = this.appProxy.getAppData().encryptByPublic(loginInfo, publicKey);

        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "LoginWithoutCheck"}, {"tmpclientid", tmpClientID}, {"signedstr", signedStr}, {"logininfo", cryptLoginInfo},
                {"paras", paras != null ? JSONUtil.toJSON(paras) : ""}, {"mode", mode},
                {"clusterID", Long.toString(clusterID)}};
        Object obj = this.request.doRequest(req);
        return (obj instanceof JSONObject) ? (JSONObject) obj : null;
    }

    /**
     * Logs in with a token alone; any response other than a JSONObject gives null.
     */
    @Nullable
    @Override
    public JSONObject singleLogin(String loginToken) throws Exception {
        Object[][] req = new Object[][]{{"service", "Authenticate"}, {"cmd", "SingleLogin"}, {"loginToken", loginToken}};
        Object obj = this.request.doRequest(req);
        return (obj instanceof JSONObject) ? (JSONObject) obj : null;
    }

    /**
     * The migration key is sent under "dataObjectKey", and the response is ignored.
     */
    @Override
    public void reMigrate(String migrationKey) throws Exception {
        Object[][] req = new Object[][]{{"service", "Migration"}, {"cmd", "ReMigrate"}, {"dataObjectKey", migrationKey}};
        this.request.doRequest(req);
    }
}
