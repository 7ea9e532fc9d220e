/*
 * Static helpers resolve metadata settings by falling back through layers and returning the first
 * hit. The layers are a value on the form or data object itself, then the common definition of its
 * project (getCommonDef with the project key), then the common definition fetched with an empty or
 * null key. Mobile settings (navigation bar, vibration, animation, keyboard) follow the same
 * pattern through getMobileDef. The localized-string helpers return the caller's default when
 * multi-language is off. Otherwise they try a form, process or data-object string table, then the
 * project's strings, then the solution's strings.
 */
package com.vellelia.yeslibrary.meta.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.Media;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.PairItem;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRuleCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaFont;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaTheme;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaThemeCollection;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and no fields, so no call leaves state behind for another; every
 * lookup re-reads what it needs from the objects passed in.
 */
public class MetaUtil {

    /**
     * Two levels: the form project's common definition, then the one returned for an empty key.
     * The fallback runs only when the first level yields null (no definition, no para table or no
     * entry for key), and the result is null when both miss.
     */
    @Nullable
    public static MetaParaGroup getParaGroup(IMetaFactory factory, MetaForm metaForm, String key) throws Exception {
        MetaCommonDef commonDef = factory.getCommonDef(metaForm.getProject().getKey());
        MetaParaGroup paraGroup = commonDef != null && commonDef.getParaTable() != null ? commonDef.getParaTable().get(key) : null;
        if (paraGroup == null) {
            commonDef = factory.getCommonDef("");
            if (commonDef != null && commonDef.getParaTable() != null) {
                paraGroup = commonDef.getParaTable().get(key);
            }
        }

        return paraGroup;
    }

    /**
     * Same two-level lookup as getParaGroup, over operation collections. The entry found is cast
     * to MetaOperation, so it must be one; getOperatorByRefKey returns the interface type instead.
     */
    @Nullable
    public static MetaOperation getRefOperation(IMetaFactory metaFactory, MetaForm metaForm, String operationKey) throws Exception {
        MetaCommonDef def = metaFactory.getCommonDef(metaForm.getProject().getKey());
        MetaOperation refOperation = null;
        if (def != null && def.getOperationCollection() != null) {
            refOperation = (MetaOperation) def.getOperationCollection().get(operationKey);
        }

        if (refOperation == null) {
            def = metaFactory.getCommonDef("");
            if (def != null && def.getOperationCollection() != null) {
                refOperation = (MetaOperation) def.getOperationCollection().get(operationKey);
            }
        }

        return refOperation;
    }

    /**
     * Fills in an operation that refers to a shared definition through its ref key. On the first
     * successful call it copies the referenced operation into metaOperation and marks it inited,
     * so later calls skip the lookup and return true. It returns false only when the operation is
     * not yet inited and getRefOperation finds nothing; the flag then stays unset, so the next
     * call tries again.
     */
    public static boolean processOperationRefKey(IMetaFactory metaFactory, MetaForm metaForm, MetaOperation metaOperation) throws Exception {
        boolean error = false;
        if (!metaOperation.isRefKeyInited()) {
            error = true;
            MetaOperation refOper = getRefOperation(metaFactory, metaForm, metaOperation.getRefKey());
            if (refOper != null) {
                error = false;
                metaOperation.setRefKeyInited(true);
                metaOperation.copyFrom(refOper);
            }
        }

        return !error;
    }


    /**
     * Loads the form by key. If a data object can be resolved for it, the data-object overload
     * below decides; otherwise this falls back from the project common definition to the empty-key
     * one.
     */
    @Nullable
    public static MetaStatusCollection getStatusCollection(IMetaFactory factory, String formKey) throws Exception {
        MetaForm form = factory.getMetaForm(formKey);
        MetaDataObject metaDataObject = MetaUtil.getDataObject(factory, form);
        if (metaDataObject == null) {
            MetaProject metaProject = (MetaProject) form.getProject();
            String key = metaProject.getKey();
            MetaCommonDef commonDef = factory.getCommonDef(key);
            MetaStatusCollection status = commonDef != null ? commonDef.getStatusCollection() : null;
            // Unlike the para and operation lookups, an empty collection counts as missing here
            // too. A project that declares zero statuses therefore defers to the empty-key
            // definition, whose collection may itself be null or empty.
            if (status == null || status.size() == 0) {
                commonDef = factory.getCommonDef("");
                if (commonDef != null) {
                    status = commonDef.getStatusCollection();
                }
            }

            return status;
        }
        return getStatusCollection(factory, metaDataObject);
    }

    /**
     * Four-step chain, each step run only while the current result is null or empty: the data
     * object's own statuses, those of its related data object, the project common definition, then
     * the empty-key one. Example: own collection empty, related object has 3 statuses → those 3
     * are returned and the project is never consulted. Returns null for a null data object.
     */
    @Nullable
    public static MetaStatusCollection getStatusCollection(IMetaFactory factory, MetaDataObject dataObject) throws Exception {
        if (dataObject == null) {
            return null;
        }
        MetaStatusCollection status = dataObject.getStatusCollection();
        if (status == null || status.size() == 0) {
            String key = dataObject.getRelateObjectKey();
            // The related object is tried only for a non-empty key that the factory resolves;
            // otherwise status keeps the data object's own null or empty value and the next check
            // moves on.
            if (key != null && !key.isEmpty()) {
                MetaDataObject relateDataObject = factory.getDataObject(key);
                if (relateDataObject != null) {
                    status = relateDataObject.getStatusCollection();
                }
            }

            // Reached both when no related object exists and when it has no statuses, so a related
            // object with an empty collection still falls through to the project level.
            if (status == null || status.size() == 0) {
                MetaProject metaProject = (MetaProject) dataObject.getProject();
                MetaCommonDef commonDef = factory.getCommonDef(metaProject.getKey());
                if (commonDef != null) {
                    status = commonDef.getStatusCollection();
                }

                if (status == null || status.size() == 0) {
                    commonDef = factory.getCommonDef("");
                    if (commonDef != null) {
                        status = commonDef.getStatusCollection();
                    }
                }
            }
        }
        return status;
    }

    /**
     * Searches statusKey only in the first non-empty collection found by the data-object chain; a
     * key missing there is not looked for in lower levels. Instead of returning null, it throws
     * MetaException with NO_STATUS_KEY and the key as the message argument.
     */
    @NonNull
    public static MetaStatus getStatusNotNull(IMetaFactory factory, MetaDataObject dataObject, String statusKey) throws Exception {
        MetaStatusCollection statusCollection = getStatusCollection(factory, dataObject);
        if (statusCollection != null) {
            MetaStatus status = statusCollection.get(statusKey);
            if (status != null) {
                return status;
            }
        }

        throw new MetaException(MetaException.NO_STATUS_KEY, new ErrorInfo(R.string.NoStatusKey,statusKey));
    }

    /**
     * Project common definition first, then the empty-key one. A null or empty rule collection
     * triggers the fallback, and the whole collection of the winning level is returned, not
     * merged.
     */
    @Nullable
    public static MetaCheckRuleCollection getMetaCheckRuleCollection(IMetaFactory factory, MetaDataObject metaDataObject) throws Exception {
        MetaProject metaProject = (MetaProject) metaDataObject.getProject();
        MetaCommonDef commonDef = factory.getCommonDef(metaProject.getKey());
        MetaCheckRuleCollection checkRules = commonDef != null? commonDef.getCheckRuleCollection() : null;
        if (checkRules == null || checkRules.size() == 0) {
            commonDef = factory.getCommonDef("");
            if (commonDef != null) {
                checkRules = commonDef.getCheckRuleCollection();
            }
        }

        return checkRules;
    }

    /**
     * Null when the form has no data source. A non-empty ref key takes priority and is resolved
     * through the factory; only without one is the data source's embedded data object used.
     * Callers such as getStatusCollection treat a null result as "no data object".
     */
    @Nullable
    public static MetaDataObject getDataObject(IMetaFactory factory, MetaForm metaForm) throws Exception {
        MetaDataSource ds = metaForm.getDataSource();
        if (ds == null) {
            return null;
        }
        MetaDataObject dataObject = null;
        String key = ds.getRefObjectKey();
        if (key != null && !key.isEmpty()) {
            dataObject = factory.getDataObject(key);
        } else {
            dataObject = ds.getDataObject();
        }

        return dataObject;
    }

    /**
     * Builds key/caption pairs from every registered form profile, in the order the factory's form
     * list iterates. The result is never null; it is empty when no profile matches.
     */
    @NonNull
    public static PairItemList getFormByType(IMetaFactory factory, String formTypes) throws Exception {
        Iterator<MetaFormProfile> iterator = factory.getMetaFormList().iterator();
        PairItemList items = new PairItemList();

        while (iterator.hasNext()) {
            MetaFormProfile next = iterator.next();
            // A null or empty formTypes keeps every profile. Otherwise a profile is kept when the
            // string form of its form type is found in formTypes by StringUtil.instr with a comma
            // separator, so formTypes is a comma-separated list of type names.
            if (TextUtils.isEmpty(formTypes)) {
                items.add(new PairItem(next.getKey(), next.getCaption()));
            } else {
                if (StringUtil.instr(formTypes, FormType.toString(next.getFormType()), ",")) {
                    items.add(new PairItem(next.getKey(), next.getCaption()));
                }
            }
        }

        return items;
    }


    /**
     * Returns the whole collection of the first level that has a non-empty one: form, project
     * common definition, then empty-key common definition. Levels are not merged, so a form with a
     * single macro hides every project macro; findMacro does the per-name fallback instead.
     */
    @Nullable
    public static MetaMacroCollection getMacroCollection(IMetaFactory metaFactory, MetaForm metaForm) throws Exception {
        MetaMacroCollection macroCollection = metaForm.getMacroCollection();

        MetaProject metaProject;

        if (macroCollection == null || macroCollection.isEmpty()) {
            metaProject = (MetaProject) metaForm.getProject();
            String key = metaProject.getKey();
            MetaCommonDef commonDef = metaFactory.getCommonDef(key);
            if (commonDef != null) {
                macroCollection = commonDef.getMacroCollection();
            }
        }

        if (macroCollection == null || macroCollection.isEmpty()) {
            MetaCommonDef commonDef = metaFactory.getCommonDef("");
            if (commonDef != null) {
                macroCollection = commonDef.getMacroCollection();
            }
        }

        return macroCollection;

    }

    /**
     * Looks for the load script on the form, then the project common definition, then the
     * empty-key one. A level is skipped when it has no script collection or its collection has no
     * load script. The fallback is per script kind, so a form can keep its own save script and
     * still inherit the load script.
     */
    @Nullable
    public static MetaScript getLoadScript(IMetaFactory factory, MetaForm metaForm) throws Exception {

        MetaProject metaProject;

        MetaScriptCollection collection = metaForm.getScriptCollection();
        MetaScript load = null;
        if (collection != null) {
            load = collection.getLoad();
        }

        metaProject = (MetaProject) metaForm.getProject();

        if (load == null) {
            MetaCommonDef commonDef = factory.getCommonDef(metaProject.getKey());
            if (commonDef != null) {
                collection = commonDef.getScriptCollection();
                if (collection != null) {
                    load = collection.getLoad();
                }

            }

        }

        if (load == null) {
            MetaCommonDef commonDef = factory.getCommonDef("");
            if (commonDef != null) {
                collection = commonDef.getScriptCollection();
                if (collection != null) {
                    load = collection.getLoad();
                }

            }

        }

        return load;

    }

    /**
     * Same three-level chain as getLoadScript, resolved independently for the save script.
     */
    @Nullable
    public static MetaScript getSaveScript(IMetaFactory factory, MetaForm metaForm) throws Exception {
        MetaProject metaProject;
        MetaScriptCollection collection = metaForm.getScriptCollection();
        MetaScript save = null;
        if (collection != null) {
            save = collection.getSave();
        }

        metaProject = (MetaProject) metaForm.getProject();

        if (save == null) {
            MetaCommonDef commonDef = factory.getCommonDef(metaProject.getKey());
            if (commonDef != null) {
                collection = commonDef.getScriptCollection();
                if (collection != null) {
                    save = collection.getSave();
                }
            }
        }

        if (save == null) {
            MetaCommonDef commonDef = factory.getCommonDef("");
            if (commonDef != null) {
                collection = commonDef.getScriptCollection();
                if (collection != null) {
                    save = collection.getSave();
                }
            }
        }
        return save;

    }

    /**
     * Collects, in collection order, the tables of the form's data object whose parent key equals
     * tableKey. Tables with a null parent key never match, so passing null yields an empty list
     * rather than the top-level tables. The list is new and never null; with no data object or no
     * tables it is empty.
     */
    @NonNull
    public static List<MetaTable> getChildrenTable(IMetaFactory factory, MetaForm form, String tableKey) throws Exception {

        MetaDataObject metaDataObject = getDataObject(factory, form);
        MetaTableCollection metaTableCollection = metaDataObject != null ? metaDataObject.getTableCollection() : null;
        List<MetaTable> result = new ArrayList<>();
        if (metaTableCollection != null) {
            for (MetaTable metaTable : metaTableCollection) {
                if(metaTable.getParentKey() != null && metaTable.getParentKey().equals(tableKey)){
                    result.add(metaTable);
                }
            }
        }
        return result;
    }

    /**
     * Null for a null or empty tableKey, a form without a data object, or a data object without
     * tables. Otherwise the result is whatever the table collection's get returns for the key.
     */
    @Nullable
    public static MetaTable getBindingMetaTable(IMetaFactory factory, MetaForm form, String tableKey) throws Exception {

        MetaDataObject metaDataObject = getDataObject(factory, form);
        MetaTableCollection metaTableCollection = metaDataObject != null ? metaDataObject.getTableCollection() : null;
        MetaTable metaTable = null;
        if (tableKey != null && !tableKey.isEmpty()) {
            if (metaTableCollection != null) {
                metaTable = metaTableCollection.get(tableKey);
            }
        }

        return metaTable;
    }

    /**
     * 获取单据自身多语言
     *
     * @param bindItemKey 多语言字符串key
     * @param itemKey     多语言字符串项目key
     * @param paraKey1    多语言字符串参数1
     * @param defaultVal  默认值
     * @throws Exception
     */
    public static String getString(IMetaFactory metaFactory, String bindItemKey, String projectKey, String itemKey, String paraKey1, String defaultVal) throws Exception {
        // With multi-language off, defaultVal comes back without any table being read.
        if (!metaFactory.getSolution().isEnableMultiLang()) {
            return defaultVal;
        }

        String ret = null;

        // Project strings are read only for a non-empty projectKey, which must then name a project
        // the factory can return. A null answer falls through to the solution strings, and
        // defaultVal is used only when both miss.
        if(!TextUtils.isEmpty(projectKey)){
            MetaProject metaProject = metaFactory.getMetaProject(projectKey);
            ret = metaProject.getStrings().getString(bindItemKey, itemKey, paraKey1);
        }

        if (ret == null) {
            ret = metaFactory.getSolution().getStrings().getString(bindItemKey, itemKey, paraKey1);
        }

        return ret == null ? defaultVal : ret;
    }

    /**
     * 获取单据多语言
     *
     * @param bindItemKey 多语言字符串key
     * @param itemKey     多语言字符串项目key
     * @param paraKey1    多语言字符串参数1
     * @param defaultVal  默认值
     * @throws Exception
     */
    public static String getFormLocaleString(IMetaFactory metaFactory, String bindItemKey, String formKey, String itemKey, String paraKey1, String defaultVal) throws Exception {
        // With multi-language off, defaultVal is returned at once.
        if (!metaFactory.getSolution().isEnableMultiLang()) {
            return defaultVal;
        }

        String ret = null;

        // First try the form's own string table for this bind key. If that is absent or has no
        // entry, the form's project strings are tried, then the solution strings. formKey must
        // name a loadable form, because its project is read on the fallback path.
        MetaStringTable formMetaStringTable = metaFactory.getMetaStringTable(formKey, bindItemKey);
        if (formMetaStringTable != null) {
            ret = formMetaStringTable.getString(bindItemKey, itemKey, paraKey1);
        }

        if (ret == null) {
            MetaForm metaForm = metaFactory.getMetaForm(formKey);
            MetaProject metaProject = (MetaProject) metaForm.getProject();
            ret = metaProject.getStrings().getString(bindItemKey, itemKey, paraKey1);
            if (ret == null) {
                ret = metaFactory.getSolution().getStrings().getString(bindItemKey, itemKey, paraKey1);
            }
        }

        return ret == null ? defaultVal : ret;
    }


    /**
     * Localizes a data object's own caption, always with item key "DataObj" and the data object
     * key as parameter. dataObjectKey must have an entry in getDataObjectList and be resolvable by
     * getDataObject, because both results are used directly.
     */
    public static String getDataObjectString(IMetaFactory metaFactory, String bindItemKey, String dataObjectKey, String defaultVal) throws Exception {
        if (!metaFactory.getSolution().isEnableMultiLang()) {
            return defaultVal;
        }

        String ret = null;

        MetaDataObject dataObjectMetaObject = metaFactory.getDataObject(dataObjectKey);
        String formKey = metaFactory.getDataObjectList().get(dataObjectKey).getFormKey();

        MetaStringTable dataObjectMetaStringTable;
        // The first table depends on the data-object list entry. When it names a form, that form's
        // string table for bindItemKey is used; otherwise the data object's own string table is
        // used. Project strings (of the data object's project) and solution strings follow when
        // that yields null.
        if (TextUtils.isEmpty(formKey)) {
            dataObjectMetaStringTable = metaFactory.getDataObjMetaStringTable(dataObjectKey);
        } else {
            dataObjectMetaStringTable = metaFactory.getMetaStringTable(formKey, bindItemKey);
        }

        if (dataObjectMetaStringTable != null) {
            ret = dataObjectMetaStringTable.getString(bindItemKey, "DataObj", dataObjectKey);
        }

        if (ret == null) {
            MetaProject metaProject = metaFactory.getMetaProject(dataObjectMetaObject.getProject().getKey());
            ret = metaProject.getStrings().getString(bindItemKey, "DataObj", dataObjectKey);
            if (ret == null) {
                ret = metaFactory.getSolution().getStrings().getString(bindItemKey, "DataObj", dataObjectKey);
            }
        }

        return ret == null ? defaultVal : ret;
    }

    /**
     * 获取数据对象列多语言
     *
     * @param bindItemKey 绑定key
     * @param columnKey   列key
     * @param paraKey1    参数1
     * @param defaultVal  默认值
     * @throws Exception
     */
    public static String getDataObjectString(IMetaFactory metaFactory, String bindItemKey, String dataObjectKey, String columnKey, String paraKey1, String defaultVal) throws Exception {

        // With multi-language off, defaultVal is returned without touching the data object.
        if (!metaFactory.getSolution().isEnableMultiLang()) {
            return defaultVal;
        }

        String ret = null;

        MetaDataObject dataObjectMetaObject = metaFactory.getDataObject(dataObjectKey);
        String formKey = metaFactory.getDataObjectList().get(dataObjectKey).getFormKey();

        MetaStringTable dataObjectMetaStringTable;

        if (TextUtils.isEmpty(formKey)) {
            dataObjectMetaStringTable = metaFactory.getDataObjMetaStringTable(dataObjectKey);
        } else {
            dataObjectMetaStringTable = metaFactory.getMetaStringTable(formKey, bindItemKey);
        }

        if (dataObjectMetaStringTable != null) {
            // Only this first lookup includes the column: columnKey "Amount" gives item key
            // "DataObj_Column_Amount". The project and solution lookups below use the plain
            // "DataObj_Column" item with paraKey1, so columnKey has no effect on them.
            ret = dataObjectMetaStringTable.getString(bindItemKey, "DataObj_Column_" + columnKey, paraKey1);
        }

        if (ret == null) {
            MetaProject metaProject = metaFactory.getMetaProject(dataObjectMetaObject.getProject().getKey());
            ret = metaProject.getStrings().getString(bindItemKey, "DataObj_Column", paraKey1);
            if (ret == null) {
                ret = metaFactory.getSolution().getStrings().getString(bindItemKey, "DataObj_Column", paraKey1);
            }
        }

        return ret == null ? defaultVal : ret;
    }

    /**
     * 获取流程多语言
     *
     * @param projectKey  工程key
     * @param processKey  流程key
     * @param bindItemKey 绑定的key
     * @param itemKey     项目key
     * @param paraKey1    参数1
     * @param defaultVal  默认值
     * @throws Exception
     */
    public static String getProcessString(IMetaFactory metaFactory, String projectKey, String processKey, String bindItemKey, String itemKey, String paraKey1, String defaultVal) throws Exception {

        // Order is the process string table for processKey, then the strings of the project named
        // by projectKey, then the solution strings, with defaultVal when all miss or
        // multi-language is off. projectKey must name a project the factory returns, because its
        // strings are read directly on the fallback path.
        if (!metaFactory.getSolution().isEnableMultiLang()) {
            return defaultVal;
        }

        String ret = null;

        MetaStringTable flowMetaStringTable = metaFactory.getProcessMetaStringTable(processKey);

        if (flowMetaStringTable != null) {
            ret = flowMetaStringTable.getString(bindItemKey, itemKey, paraKey1);
        }

        if (ret == null) {
            MetaProject metaProject = metaFactory.getMetaProject(projectKey);
            ret = metaProject.getStrings().getString(bindItemKey, itemKey, paraKey1);
            if (ret == null) {
                ret = metaFactory.getSolution().getStrings().getString(bindItemKey, itemKey, paraKey1);
            }
        }

        return ret == null ? defaultVal : ret;
    }

    /**
     * Returns the first view in collection order whose media qualifies for Android. Returns null
     * when the body has no view collection or no view qualifies. The form must have a body, as
     * getMetaBody() is dereferenced directly.
     */
    public static MetaView getSupportMetaView(MetaForm metaForm) {
        MetaViewCollection metaViewCollection = metaForm.getMetaBody().getViewCollection();
        if (metaViewCollection != null) {
            for (MetaView metaView : metaViewCollection) {
            	int media = metaView.getMedia();
                // A media of 0 is accepted as-is. Any other value must have the Media.ANDROID bit
                // (0x10) set, so 0x11 passes and 0x01 does not. The first matching view in
                // collection order wins.
                if (media == 0 || (media & Media.ANDROID) != 0) {
                    return metaView;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only a theme whose media equals "ANDROID" exactly, case included. Unlike
     * isSupportAndroid, values such as "Android", "Mobile", "All" or a "|"-joined list do not
     * match here. The first match in collection order wins, and the result is null otherwise.
     */
    public static MetaTheme getSupportMetaTheme(MetaForm metaForm) {
        MetaThemeCollection metaThemeCollection = metaForm.getMetaBody().getThemeCollection();
        if (metaThemeCollection != null) {
            for (MetaTheme metaTheme : metaThemeCollection) {
                if("ANDROID".equals(metaTheme.getMedia()))
                    return metaTheme;
            }
        }
        return null;
    }

    /**
     * Same project-then-empty-key lookup as getRefOperation, but the entry is cast only to
     * IMetaOperation. Any operation implementation is returned, not only MetaOperation.
     */
    @Nullable
    public static IMetaOperation getOperatorByRefKey(IMetaFactory factory, MetaForm metaForm, String key) throws Exception {
        MetaCommonDef commonDef = factory.getCommonDef(metaForm.getProject().getKey());
        IMetaOperation operation = commonDef != null && commonDef.getOperationCollection() != null ? (IMetaOperation)commonDef.getOperationCollection().get(key) : null;
        if (operation == null) {
            commonDef = factory.getCommonDef("");
            if (commonDef != null && commonDef.getOperationCollection() != null) {
                operation = (IMetaOperation)commonDef.getOperationCollection().get(key);
            }
        }

        return operation;
    }

    /**
     * Reads the flag as a string from the form, then the project's mobile definition, then the
     * mobile definition for a null key. The first non-empty string wins and goes through
     * toBoolean. A level set to "false" stops the search just like "true", since only emptiness
     * moves on. A null result means no level set it.
     */
    @Nullable
    public static Boolean hasNavigationBar(IForm form) throws Exception {
        final IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
        String hasNavigationBar = form.getMetaForm().getHasNavigationBar();
        if (TextUtils.isEmpty(hasNavigationBar)) {
            MetaMobileDef metaMobileDef = metaFactory.getMobileDef(form.getMetaForm().getProject().getKey());
            if (metaMobileDef != null)
                hasNavigationBar = metaMobileDef.getHasNavigationBar();
        }
        if (TextUtils.isEmpty(hasNavigationBar)) {
            MetaMobileDef metaMobileDef = metaFactory.getMobileDef(null);
            if (metaMobileDef != null)
                hasNavigationBar = metaMobileDef.getHasNavigationBar();
        }

        return toBoolean(hasNavigationBar);
    }

    /**
     * Three-state parse: null or "" → null. Anything else goes through Boolean.parseBoolean, which
     * yields true only for "true" in any letter case, so "yes" or "1" become false rather than
     * null.
     */
    @Nullable
    public static Boolean toBoolean(@Nullable String boolValue) {
        return TextUtils.isEmpty(boolValue) ? null : (Boolean) Boolean.parseBoolean(boolValue);
    }

    /**
     * Unlike getMacroCollection, this searches each level by name (form, project common
     * definition, empty-key common definition). A macro missing on the form is therefore still
     * found in the project even when the form has other macros.
     */
    @Nullable
    public static MetaMacro findMacro(IMetaFactory metaFactory, MetaForm metaForm, String macroName) {
        try {

            MetaMacro macro = null;
            MetaMacroCollection macroCollection = metaForm.getMacroCollection();
            if (macroCollection != null) {
                macro = macroCollection.get(macroName);
            }

            if (macro == null) {
                MetaProject metaProject = (MetaProject) metaForm.getProject();
                MetaCommonDef commonDef = metaFactory.getCommonDef(metaProject.getKey());
                if (commonDef != null) {
                    macroCollection = commonDef.getMacroCollection();
                    if (macroCollection != null) {
                        macro = macroCollection.get(macroName);
                    }
                }
            }

            if (macro == null) {
                MetaCommonDef commonDef = metaFactory.getCommonDef("");
                if (commonDef != null) {
                    macroCollection = commonDef.getMacroCollection();
                    if (macroCollection != null) {
                        macro = macroCollection.get(macroName);
                    }
                }
            }

            return macro;

        } catch (Exception exception) {
            LogUtils.printStackTrace(exception);
        }

        return null;
    }

    /**
     * Same per-name, three-level search as the form overload, starting from the data object's own
     * macros and its project. Exceptions are logged and turned into null.
     */
    @Nullable
    public static MetaMacro findMacro(IMetaFactory metaFactory,MetaDataObject metaDataObject, String macroName) {
        try {

            MetaMacro macro = null;
            MetaMacroCollection macroCollection = metaDataObject.getMacroCollection();
            if (macroCollection != null) {
                macro = macroCollection.get(macroName);
            }

            if (macro == null) {
                MetaProject metaProject = (MetaProject) metaDataObject.getProject();
                MetaCommonDef commonDef = metaFactory.getCommonDef(metaProject.getKey());
                if (commonDef != null) {
                    macroCollection = commonDef.getMacroCollection();
                    if (macroCollection != null) {
                        macro = macroCollection.get(macroName);
                    }
                }
            }

            if (macro == null) {
                MetaCommonDef commonDef = metaFactory.getCommonDef("");
                if (commonDef != null) {
                    macroCollection = commonDef.getMacroCollection();
                    if (macroCollection != null) {
                        macro = macroCollection.get(macroName);
                    }
                }
            }

            return macro;

        } catch (Exception exception) {
            LogUtils.printStackTrace(exception);
        }

        return null;
    }

    /**
     * 判断字符串是否支持移动端
     */
    public static boolean isSupportAndroid(String media) {
        // Splits on the literal '|' and returns true at the first token that equals, ignoring
        // case, Android, AndroidPhone, AndroidPad, Mobile or All. "Web|androidpad" → true;
        // "Web|iOS" → false. Tokens are not trimmed, so "Web| Android" → false. An empty string
        // yields one empty token and false, and media must not be null.
        boolean result = false;
        String[] split = media.split("\\|");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equalsIgnoreCase("Android")) {
                return true;
            } else if (split[i].equalsIgnoreCase("AndroidPhone")) {
                return true;
            } else if (split[i].equalsIgnoreCase("AndroidPad")) {
                return true;
            } else if (split[i].equalsIgnoreCase("Mobile")) {
                return true;
            } else if (split[i].equalsIgnoreCase("All")) {
                return true;
            }
        }
        return result;
    }

    /**
     * Overlays format onto the component's format, which ensureFormat supplies, copying only
     * values that are set. Alignments and font size count as set when ≥ 0, colours and font name
     * when non-empty, bold and italic when non-null. Example: hAlign −1 with vAlign 2 changes only
     * vAlign and leaves the component's horizontal alignment as it was.
     */
    public static void loadFormat(MetaFormat format, MetaComponent component) {
        MetaFormat thisFormat = component.ensureFormat();

        int hAlign = format.getHAlign();
        if (hAlign >= 0) {
            thisFormat.setHAlign(hAlign);
        }
        int vAlign = format.getVAlign();
        if (vAlign >= 0) {
            thisFormat.setVAlign(vAlign);
        }

        String foreColor = format.getForeColor();
        if (!TextUtils.isEmpty(foreColor)) {
            thisFormat.setForeColor(foreColor);
        }
        String backColor = format.getBackColor();
        if (!TextUtils.isEmpty(backColor)) {
            thisFormat.setBackColor(backColor);
        }
        String highlightBackColor = format.getHighlightBackColor();
        if (!TextUtils.isEmpty(highlightBackColor)) {
            thisFormat.setHighlightBackColor(highlightBackColor);
        }

        MetaFont font = format.getFont();
        // The component's font is changed in place, field by field. A new font object is created
        // only when the source carries a font and the component has none, so a source without a
        // font leaves the component's font untouched.
        if (font != null) {
            MetaFont thisFont = thisFormat.getFont();
            if (thisFont == null) {
                thisFont = new MetaFont();
                thisFormat.setFont(thisFont);
            }
            String fontName = font.getName();
            if (!TextUtils.isEmpty(fontName)) {
                thisFont.setName(fontName);
            }
            int size = font.getSize();
            if (size >= 0) {
                thisFont.setSize(size);
            }
            Boolean bold = font.getBold();
            if (bold != null) {
                thisFont.setBold(bold);
            }
            Boolean italic = font.getItalic();
            if (italic != null) {
                thisFont.setItalic(italic);
            }
        }
    }

    /**
     * Falls back to "SLIDE" only when the form sets no animation type (null or empty); no project
     * or global level is consulted here, unlike getAnimItem.
     */
    @NonNull
    public static String getFormAnim(IForm form) {
        String formAnim = form.getMetaForm().getAnimationType();
        if(TextUtils.isEmpty(formAnim)) {
            formAnim = "SLIDE";
        }
        return formAnim;
    }

    /**
     * Form query collection, then the project common definition, then the common definition
     * fetched with a null key (the other common-definition lookups pass an empty string). Each
     * later level runs only when the query is still null. formKey must name a loadable form, since
     * its collection and project are read directly.
     */
    public static MetaQuery getQuery(IMetaFactory metaFactory, String formKey, String queryKey) throws Exception {
        MetaForm metaForm = metaFactory.getMetaForm(formKey);
        MetaQueryCollection queryCollection = metaForm.getQueryCollection();
        MetaQuery query = queryCollection != null? queryCollection.get(queryKey) : null;
        if(query == null){
            MetaCommonDef commonDef = metaFactory.getCommonDef(metaForm.getProject().getKey());
            if(commonDef != null){
                queryCollection = commonDef.getQueryCollection();
                if(queryCollection != null){
                    query = queryCollection.get(queryKey);
                }
            }
        }

        if(query == null){
            MetaCommonDef commonDef = metaFactory.getCommonDef(null);
            if(commonDef != null){
                queryCollection = commonDef.getQueryCollection();
                if(queryCollection != null){
                    query = queryCollection.get(queryKey);
                }
            }
        }

        return query;
    }

    /**
     * Goes through the form's app proxy to its metadata factory and applies the factory overload.
     */
    public static boolean isEnableMultiLang(IForm form) throws Exception {
        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        return MetaUtil.isEnableMultiLang(factory);
    }

    /**
     * A null factory yields false instead of an exception; otherwise the solution's multi-language
     * flag decides.
     */
    public static boolean isEnableMultiLang(IMetaFactory factory) throws Exception {
        return factory != null && factory.getSolution().isEnableMultiLang();
    }

    /**
     * Reads only the mobile definition for a null key, with no project level. When none exists the
     * answer is true, so following the system language is the default.
     */
    public static boolean isSysLanguage(IMetaFactory factory) throws Exception {
        MetaMobileDef metaMobileDef = factory.getMobileDef(null);
        return metaMobileDef == null || metaMobileDef.isSysLanguage();
    }

    /**
     * Two levels only, with no form-level setting: the project's mobile definition, then the one
     * for a null key. Either is skipped when it has no vibrator definition or no item for key.
     * Returns null when both miss.
     */
    @Nullable
    public static MetaVibratorItem getVibratorItem(IForm form, String key) throws Exception{
        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        MetaMobileDef metaMobileDef = factory.getMobileDef(form.getMetaForm().getProject().getKey());
        MetaVibratorDef vibratorDef = null;
        MetaVibratorItem vibratorItem = null;
        if(metaMobileDef != null) {
            vibratorDef = metaMobileDef.getVibratorDef();
            if(vibratorDef != null){
                vibratorItem = vibratorDef.get(key);
            }
        }

        if(vibratorItem == null){
            metaMobileDef = factory.getMobileDef(null);
            if(metaMobileDef != null){
                vibratorDef = metaMobileDef.getVibratorDef();
                if(vibratorDef != null){
                    vibratorItem = vibratorDef.get(key);
                }
            }
        }
        return vibratorItem;
    }

    /**
     * Three levels: the form's own animation collection, then the project's mobile definition,
     * then the one for a null key. The first non-null item for key wins, and the result is null
     * when none has it.
     */
    @Nullable
    public static MetaAnimItem getAnimItem(IForm form, String key) throws Exception{
        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        MetaForm metaForm = form.getMetaForm();
        MetaAnimCollection animCollection = null;
        MetaAnimItem animItem = null;

        animCollection = metaForm.getAnimCollection();

        if(animCollection != null){
            animItem = animCollection.get(key);
        }

        if(animItem == null) {
            MetaMobileDef metaMobileDef = factory.getMobileDef(metaForm.getProject().getKey());
            if (metaMobileDef != null) {
                animCollection = metaMobileDef.getAnimCollection();
                if (animCollection != null) {
                    animItem = animCollection.get(key);
                }
            }
        }

        if(animItem == null){
            MetaMobileDef metaMobileDef = factory.getMobileDef(null);
            if(metaMobileDef != null){
                animCollection = metaMobileDef.getAnimCollection();
                if (animCollection != null) {
                    animItem = animCollection.get(key);
                }
            }
        }

        return animItem;
    }

    /**
     * A Boolean of null means "not set" at each level: component, form, project mobile definition,
     * then the mobile definition for a null key. The first non-null value wins, and false is
     * returned if none is set. Example: component null, form false, project true → false, since
     * the form's explicit value ends the search.
     */
    public static boolean isDisableKeyboard(@NonNull IForm form, @NonNull MetaComponent component) throws Exception{
        Boolean disableKeyboard = component.isDisableKeyboard();
        if(disableKeyboard != null){
            return disableKeyboard;
        }

        disableKeyboard = form.getMetaForm().isDisableKeyboard();
        if(disableKeyboard != null){
            return disableKeyboard;
        }

        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        MetaMobileDef metaMobileDef = factory.getMobileDef(form.getMetaForm().getProject().getKey());
        if(metaMobileDef != null) {
            disableKeyboard = metaMobileDef.isDisableKeyboard();
            if (disableKeyboard != null) {
                return disableKeyboard;
            }
        }

        metaMobileDef = factory.getMobileDef(null);
        if(metaMobileDef != null) {
            disableKeyboard = metaMobileDef.isDisableKeyboard();
            if (disableKeyboard != null) {
                return disableKeyboard;
            }
        }

        return false;
    }

    /**
     * Consults only the mobile definition for a null key, ignoring component, form and project
     * settings. Returns false when that definition is missing or leaves the flag unset.
     */
    public static boolean isDisableKeyboardByMobileDef(IForm form) throws Exception {
        IMetaFactory factory = form.getAppProxy().getMetaFactory();
        MetaMobileDef metaMobileDef = factory.getMobileDef(null);
        if(metaMobileDef != null) {
            Boolean disableKeyboard = metaMobileDef.isDisableKeyboard();
            if (disableKeyboard != null) {
                return disableKeyboard;
            }
        }
        return false;
    }
}
