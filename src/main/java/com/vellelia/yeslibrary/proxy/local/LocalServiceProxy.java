/*
 * Runs the service-proxy calls on the device, with no server behind them. Loading, saving and
 * deleting go through the LocalDataManager instance for the held app proxy, and most form-bound
 * calls first refresh that form's parameters. Named and raw SQL calls run against local data, with
 * the list values used as positional parameters. Login-style calls return fixed JSON built around
 * the current time. Session, password, certificate and validation checks answer true, and remote
 * service invocations return null. Calls taking a form key find the data object through the form's
 * data source, while the data-object calls look the key up directly.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.graphics.Bitmap;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ParameterUtil;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

public class LocalServiceProxy implements IServiceProxy {
    /**
     * Supplies the meta factory, the Android context and the app data, and is the argument to
     * every LocalDataManager.getInstance call in this class.
     */
    private final IAppProxy appProxy;

    /**
     * The form argument is not stored; each call that needs a form receives its own.
     */
    public LocalServiceProxy(IForm form, IAppProxy appProxy) {
        this.appProxy = appProxy;
    }

    /**
     * 通过 appProxy来获取Document数据
     */
    @Override
    public Document loadByDataObject(IForm form, MetaDataObject dataObject, long oid, FilterMap columnMap, ConditionParas globalParas) throws Exception {
        // Refreshes the form's parameters before loading so the load sees their current values; a
        // null form skips the refresh.
        processPara(form);
        return LocalDataManager.getInstance(this.appProxy).loadByDataObject(form, dataObject, oid, columnMap, globalParas);
    }

    @Override
    public Document loadByForm(IForm form, MetaForm metaForm, long oid, FilterMap columnMap, ConditionParas globalParas) throws Exception {
        processPara(form);
        return LocalDataManager.getInstance(this.appProxy).loadByForm(form, metaForm, oid, columnMap, globalParas);
    }

    @Override
    public Document saveByDataObject(IForm form, String key, Document document) throws Exception {
        processPara(form);
        // Here the key is read as a data object key, unlike saveByForm, where it is a form key
        // resolved through the form's data source.
        MetaDataObject metaDataObject = appProxy.getMetaFactory().getDataObject(key);
        return LocalDataManager.getInstance(this.appProxy).saveLocalData(metaDataObject, document);
    }

    @Override
    public Document saveByForm(IForm form, String key, Document document) throws Exception {
        processPara(form);
        // The key names a form, so the data object comes from that form's data source; the
        // document is saved against that data object.
        MetaDataObject metaDataObject = getDataObject(this.appProxy, key);
        return LocalDataManager.getInstance(this.appProxy).saveLocalData(metaDataObject, document);
    }

    @Override
    public Long applyNewOID(String dataObjectKey) throws Exception {
        // Returns the constant 1 for any key and keeps no counter.
        return 1l;
    }

    @Override
    public Long applyNewOIDUnsafe() throws Exception {
        return 1l;
    }

    @Override
    public Integer applyNewSequence(String key, String code) throws Exception {
        // Returns the fixed value -1 for any key and code.
        return -1;
    }

    @Override
    public void reMigrate(String transKey) throws Exception {

    }

    @Override
    public void deleteByForm(IForm form, String key, long oid) throws Exception {
        processPara(form);
        // The form key is resolved to its data object, and the row with this OID is deleted from
        // local data.
        MetaDataObject metaDataObject = getDataObject(this.appProxy, key);
        LocalDataManager.getInstance(this.appProxy).deleteLocalData(metaDataObject, oid);
    }

    @Override
    public void batchDeleteData(String key, ArrayList<Long> oids) throws Exception {
        // The key is a data object key, and no form parameters are refreshed because this call has
        // no form.
        MetaDataObject metaDataObject = appProxy.getMetaFactory().getDataObject(key);
        // The TreeSet drops duplicate OIDs and sorts them ascending, so [5, 2, 5] deletes 2 and
        // then 5, once each; a null element makes the TreeSet constructor throw
        // NullPointerException.
        TreeSet<Long> tempOids = new TreeSet<>(oids);
        for (Long oid : tempOids) {
            LocalDataManager.getInstance(this.appProxy).deleteLocalData(metaDataObject, oid);
        }
    }

    @Override
    public JSONObject login(String userNameOrEmail, String password, int loginType, long userOID, long sessionID, String extendedInformation, String clientVerDate, String accessDevice, int oauthType, Map<String, Object> sessionParas) throws Exception {
        // The credentials are ignored; clientID is the current Date's toString, Time is the same
        // moment in epoch milliseconds, and UserID is 0.
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    @Override
    public JSONObject loginWithoutCheck(int loginType, long userOID, String oauthCode, String userOAuthCode, int oauthType, Map<String, Object> sessionParas) throws Exception {
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    @Override
    public JSONObject singleLogin(String code) throws Exception {
        // Same fixed shape as login, plus an empty Code entry; the code argument is not read.
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        result.put("Code", "");
        return result;
    }

    @Override
    public JSONObject guestLogin(String tenantCode, String languageCode, int loginType, long solutionOID, long pageSize, String ip, String clientVerDate, String guestID, int description, Map<String, Object> loginInfo, Map<String, Object> sessionParas) throws Exception {
        // Same fixed record as login; none of the tenant, language or guest arguments are read.
        JSONObject result = new JSONObject();
        result.put("clientID", new Date().toString());
        result.put("UserID", 0L);
        result.put("Time", new Date().getTime());
        result.put("Name", "");
        result.put("SessionParas", "");
        return result;
    }

    @Override
    public void logout() throws Exception {

    }

    @Override
    public Object invokeService(String uri, Document clientDoc, ArrayList<Object> params) throws Exception {
        // With no server, remote service calls return null, so callers must handle a null result.
        return null;
    }

    @Override
    public Object invokeUnsafeService(String uri, Document clientDoc, ArrayList<Object> params) throws Exception {
        return null;
    }

    @Override
    public Object invokeService(String uri, Document clientDoc, Map<String, Object> params) throws Exception {
        return null;
    }

    @Override
    public Object invokeUnsafeService(String uri, Document clientDoc, Map<String, Object> params) throws Exception {
        return null;
    }

    @Override
    public DataTable dbNamedQuery(String dataObjectKey, String queryKey, List<Object> values) throws Exception {
        // Finds the named query declared on the data object; if it is missing, a MetaException is
        // thrown with a localized message naming both the query key and the data object key.
        MetaQuery metaQuery = MetaUtil.getQuery(appProxy.getMetaFactory(), dataObjectKey, queryKey);
        if (metaQuery == null)
            throw new MetaException(MetaException.NAMED_QUERY_NOT_FOUND, I18nStringUtil.getString(this.appProxy.getContext(), R.string.NamedQueryNotFound, queryKey, dataObjectKey));
        // The statement text runs with the list items as positional parameters, in list order.
        return LocalDataManager.getInstance(this.appProxy).dbQuery(metaQuery.getStatement().getContent(), values.toArray());
    }

    @Override
    public DataTable dbQuery(String sql, List<Object> values) throws Exception {
        return LocalDataManager.getInstance(this.appProxy).dbQuery(sql, values.toArray());
    }

    @Override
    public int dbNamedUpdate(String dataObjectKey, String namedExecuterKey, List<Object> values) throws Exception {
        MetaQuery metaQuery = MetaUtil.getQuery(appProxy.getMetaFactory(), dataObjectKey, namedExecuterKey);
        if (metaQuery == null)
            throw new MetaException(MetaException.NAMED_QUERY_NOT_FOUND, I18nStringUtil.getString(this.appProxy.getContext(), R.string.NamedQueryNotFound, namedExecuterKey, dataObjectKey));
        LocalDataManager.getInstance(this.appProxy).execSql(metaQuery.getStatement().getContent(), values.toArray());
        // Returns 1 whatever number of rows the statement touched.
        return 1;
    }

    @Override
    public int dbUpdate(String sql, List<Object> values) throws Exception {
        LocalDataManager.getInstance(this.appProxy).execSql(sql, values.toArray());
        return 1;
    }

    @Override
    public boolean checkSession() throws Exception {
        // The local session is always reported as valid.
        return true;
    }

    @Override
    public String getPublicKey() throws Exception {
        return "";
    }

    @Override
    public boolean setSessionParas(Map<String, Object> sessionParas) throws Exception {
        return true;
    }

    @Override
    public void changePWD(long sOID, String oldPwdEncrypted, String newPwdEncrypted) throws Exception {

    }

    @Override
    public String getTempClientID() throws Exception {
        return "";
    }

    @Override
    public String getPasswordRule() throws Exception {
        return "";
    }

    @Override
    public int queryTicketID(String key) throws Exception {
        return 0;
    }

    @Override
    public boolean containsValidateLevel(int validateLevel) throws Exception {
        return true;
    }

    @Override
    public JSONObject queryUserInfoByCode(String code) throws Exception {
        JSONObject result = new JSONObject();
        result.put("userid", -1);
        result.put("username", "");
        return result;
    }

    @Override
    public JSONObject createTextForCheckCertificate(String key, String value) throws Exception {
        JSONObject result = new JSONObject();
        result.put("random", "");
        result.put("alias", "");
        return result;
    }

    @Override
    public boolean checkCertificate(long userid, int random, String alias) throws Exception {
        return true;
    }

    @Override
    public Bitmap QueryValidateImage(int width, int height) throws Exception {
        return null;
    }

    @Override
    public boolean checkValidateCode(String key, String code, int password) throws Exception {
        return true;
    }

    @Override
    public long getDate(String format) throws Exception {
        // The format argument is ignored; the result is the device's current time in epoch
        // milliseconds.
        return new Date().getTime();
    }

    @Override
    public int getTimezoneOffset() throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Zone offset plus daylight offset gives the local distance from UTC in milliseconds,
        // which is turned into minutes and negated, so UTC+8 gives 28,800,000 ms, then 480
        // minutes, then -480.
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return -(offset / (60 * 1000));
    }

    @Override
    public boolean checkMD5(String password, String correctMD5, boolean checkAnyPwd) throws Exception {
        return true;
    }

    @Override
    public PairItemList getSupportLang() throws Exception {
        return null;
    }

    @Override
    public ParaTableCollection loadSysParaTables() throws Exception {
        // Returns an empty collection, not null, so callers can iterate it directly.
        return new ParaTableCollection();
    }

    @Override
    public Document convertStatus(String identification, Document upsertData, Object validStatus) throws Exception {
        // Only the first row of the main table gets the new Status; if that table has no rows,
        // nothing is set, but the document is still saved.
        MetaDataObject dataObject = upsertData.getMetaDataObject();
        MetaTable mainTable = dataObject.getMainTableNotNull();
        DataTable dataTable = upsertData.get(mainTable.getKey());
        if (dataTable.first()) {
            // A String status is looked up by key in the data object's status collection and its
            // value is used; any other value is cast to Integer, so another type throws
            // ClassCastException and a null fails on unboxing.
            dataTable.setInt("Status", validStatus instanceof String
                    ? MetaUtil.getStatusCollection(appProxy.getMetaFactory(), dataObject).get((String) validStatus).getValue() : (Integer) validStatus);
        }
        return LocalDataManager.getInstance(this.appProxy).saveLocalData(dataObject, upsertData);
    }

    @Override
    public Object evalMidExp(IForm iForm, String oid, Document document, Object[] objects) throws Exception {
        // Refreshes the form parameters and then returns null without evaluating anything.
        processPara(iForm);
        return null;
    }

    @Override
    public Object evalNamedMidExp(IForm iForm, String oid, Document document, String[] strings, Object[] objects) throws Exception {
        processPara(iForm);
        return null;
    }

    /**
     * A null form is allowed and simply skips the refresh.
     */
    private void processPara(IForm form) throws Exception {
        if (form != null)
            new ParameterUtil(form).refreshParameter();
    }

    private MetaDataObject getDataObject(IAppProxy appProxy, String formKey) throws Exception {
        // Resolves in the chain form key, then MetaForm, then data source, then data object; a
        // missing form or data source breaks the chain with an exception.
        return appProxy.getMetaFactory().getMetaForm(formKey).getDataSource().getDataObject();
    }
}
