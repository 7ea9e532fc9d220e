/*
 * Declares the general server operations the client calls: logins and sessions, passwords and
 * certificates, allocation of identifiers and sequences, SQL queries and updates, service and
 * expression calls, and loading, saving and deleting documents by form or by data object. Every
 * method declares throws Exception, so a failed call surfaces as an exception. Only the methods
 * marked @Nullable may also return null.
 */
package com.vellelia.yeslibrary.proxy;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IServiceProxy {

    @Nullable
    JSONObject singleLogin(String ticketID) throws Exception;

    String getTempClientID() throws Exception;

    /**
     * Login results come back as a JSONObject. sessionParas travel with the login call, while
     * setSessionParas changes them later and reports its outcome as a boolean.
     */
    JSONObject login(String user, String pass, int loginMode, long comp, long org, String MID, String euip, String threadID, int verifyMode, Map<String, Object> sessionParas) throws Exception;

    @Nullable
    JSONObject loginWithoutCheck(int loginMode, long userId, String userCode, String pass, int verifyMode, Map<String, Object> sessionParas) throws Exception;

    JSONObject guestLogin(String loginKey, String secretKey, int loginMode, long operator, long compID, String MID, String euip, String UUID, int errorCode, Map<String, Object> sessionParas, Map<String, Object> sysParas) throws Exception;

    void logout() throws Exception;

    boolean checkSession() throws Exception;

    JSONObject queryUserInfoByCode(String userTicket) throws Exception;

    long getDate(String TimeZone) throws Exception;

    void changePWD(long userID, String Pwd, String newPwd) throws Exception;

    String getPublicKey() throws Exception;

    String getPasswordRule() throws Exception;

    boolean setSessionParas(Map<String, Object> sessionParas) throws Exception;

    boolean checkCertificate(long userID, int code, String password) throws Exception;

    JSONObject createTextForCheckCertificate(String userCode, String password) throws Exception;

    /**
     * applyNewOIDUnsafe takes no dictionary key, whereas applyNewOID allocates against a dictKey;
     * both return a boxed Long.
     */
    Long applyNewOIDUnsafe() throws Exception;

    Long applyNewOID(String dictKey) throws Exception;

    Integer applyNewSequence(String key, String FormKey) throws Exception;

    PairItemList getSupportLang() throws Exception;

    void batchDeleteData(String DictKey, ArrayList<Long> OIDs) throws Exception;

    void reMigrate(String DictKey) throws Exception;

    boolean containsValidateLevel(int ValidateLevel) throws Exception;

    boolean checkMD5(String Password, String SrcValue, boolean UsedMD5) throws Exception;

    boolean checkValidateCode(String ValidateCode, String SessionKey, int ValidateLevel) throws Exception;

    Bitmap QueryValidateImage(int Flag, int Height) throws Exception;

    /**
     * The SQL text and its values are passed separately, and paras is a List, so the values keep
     * their order. Queries return a DataTable and updates return an int; the named variants add a
     * name string alongside the SQL.
     */
    DataTable dbQuery(String sql, List<Object> paras) throws Exception;

    int dbUpdate(String sql, List<Object> paras) throws Exception;

    DataTable dbNamedQuery(String sql, String name, List<Object> paras) throws Exception;

    int dbNamedUpdate(String sql, String name, List<Object> paras) throws Exception;

    /**
     * invokeService and invokeUnsafeService each have two overloads: one takes parameters as a Map
     * from name to value, the other as an ordered ArrayList.
     */
    Object invokeService(String serviceKey, Document document, Map<String, Object> paras) throws Exception;

    Object invokeService(String serviceKey, Document document, ArrayList<Object> paras) throws Exception;

    Object invokeUnsafeService(String serviceKey, Document document, Map<String, Object> paras) throws Exception;

    Object invokeUnsafeService(String serviceKey, Document document, ArrayList<Object> paras) throws Exception;

    Object evalNamedMidExp(IForm form, String Paras, Document doc, String[] metaObjList, Object[] metaObjs) throws Exception;

    Object evalMidExp(IForm form, String Paras, Document doc, Object[] metaObjs) throws Exception;

    Document convertStatus(String docKey, Document document, Object Status) throws Exception;

    ParaTableCollection loadSysParaTables() throws Exception;

    int getTimezoneOffset() throws Exception;

    /**
     * Loading takes the form, its metadata, an OID, a filter map and condition parameters. The
     * save methods return a Document, while deleteByForm needs only a form key and a long key.
     */
    Document loadByForm(IForm form, MetaForm metaForm, long OID, FilterMap filterMap, ConditionParas paras) throws Exception;

    Document loadByDataObject(IForm form, MetaDataObject metaForm, long OID, FilterMap filterMap, ConditionParas paras) throws Exception;

    Document saveByForm(IForm form, String formKey, Document doc) throws Exception;

    Document saveByDataObject(IForm form, String formKey, Document doc) throws Exception;

    void deleteByForm(IForm form, String formKey, long key) throws Exception;

    int queryTicketID(String ticketID) throws Exception;
}
