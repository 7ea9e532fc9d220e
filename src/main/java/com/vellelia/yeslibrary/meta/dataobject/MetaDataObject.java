/*
 * Holds the metadata of one data object: its identity, type codes, numbering prefixes, access
 * flags and optional child collections such as tables, statuses, check rules and the load, save
 * and delete process hooks. During parsing, createChildMetaObject builds a child for each
 * recognised tag and stores it in its field, and getChildMetaObjects hands those fields back for
 * traversal. doPostProcess then resolves the main table, sets cache flags on dictionary columns,
 * adds MapCount columns and copies parameter data types. The query and display column lists, the
 * migration last-point table and the migration parameters are built lazily on first request, so
 * the main table must be resolved before those getters run.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaExtendCollection;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.datamigration.calculate.MigrationDatabjectParas;
import com.vellelia.yeslibrary.meta.datamigration.calculate.MigrationExtensionUtil;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as one node in the meta tree: getTagName reports TAG_NAME, newInstance gives a blank
 * object, and clone copies the child collections one by one.
 */
public class MetaDataObject extends AbstractMetaObject {

    /**
     * 对象名
     */
    public static final String TAG_NAME = "DataObject";

    /**
     * 对象的唯一标识
     */
    private String key = "";

    /**
     * 标题(显示文字)
     */
    private String caption = "";

    /**
     * 对象分类
     */
    private int primaryType = 1;

    /**
     * 对象细分类
     */
    private int secondaryType = 2;

    /**
     * 主表标识
     */
    private String mainTableKey = "";

    /**
     * 单据单号前缀
     */
    private String noPrefix = "";

    /**
     * 通用单据单号前缀
     */
    private String customNoPrefix = "";

    /**
     * 零前缀
     */
    private int zeroPrefix = 6;

    /**
     * 数据迁移更新策略
     */
    private int migrationUpdateStrategy = 2;

    /**
     * 关联对象Key
     */
    private String relateObjectKey = "";

    /**
     * 是否检查权限
     */
    private boolean authenticate = true;

    /**
     * 禁止保存
     */
    private boolean forbiddenSave = false;

    /**
     * 禁止加载
     */
    private boolean forbiddenLoad = false;

    /**
     * 禁止删除
     */
    private boolean forbiddenDelete = false;

    /**
     * 数据对象的数据表集合
     */
    private MetaTableCollection tableCollection = null;

    /**
     * 数据对象状态集合
     */
    private MetaStatusCollection statusCollection = null;

    /**
     * 数据对象检查条件集合
     */
    private MetaCheckRuleCollection checkRuleCollection = null;

    /**
     * 加载前处理集合
     */
    private MetaPreLoadProcess preLoadProcess = null;

    /**
     * 加载后处理集合
     */
    private MetaPostLoadProcess postLoadProcess = null;

    /**
     * 保存前处理集合
     */
    private MetaPreSaveProcess preSaveProcess = null;

    /**
     * 保存后处理集合
     */
    private MetaPostSaveProcess postSaveProcess = null;

    /**
     * 删除前处理集合
     */
    private MetaPreDeleteProcess preDeleteProcess = null;

    /**
     * 删除后处理集合
     */
    private MetaPostDeleteProcess postDeleteProcess = null;

    /**
     * 对象上的扩展集合
     */
    private MetaExtendCollection extendCollection = null;

    /**
     * 对象上的迁移检查规则集合
     */
    private MetaMigrationCheckRuleCollection migrationCheckRuleCollection = null;

    /**
     * 对象上的安全提供者集合
     */
    private MetaSecurityProviderCollection securityProviderCollection = null;

    /**
     * 对象上的状态触发器集合
     */
    private MetaStatusTriggerCollection statusTriggerCollection = null;

    private MetaRelation relation = null;

    private MetaHistory history = null;

    /**
     * 对象上的批量更新集合
     */
    private MetaBatchPersist batchPersist = null;

    private MetaMacroCollection macroCollection = null;
    
    private MetaNamedProcess namedProcess = null;

    private MetaEmbedTableCollection embedTables = null;

    private IMetaProject project = null;

    /**
     * Resolved from mainTableKey by doPostProcess, or by clone from its copied table collection;
     * stays null before that, or when the key matches no table.
     */
    private MetaTable mainTable = null;

    private boolean templateProcessed = false;

    /**
     * Semicolon-separated column keys of the main table, such as "Code;Name"; getQueryColumns
     * turns it into the cached list below on its first call.
     */
    private String strQueryColumns = null;

    private List<MetaColumn> queryColumns = null;

    /**
     * Same format as strQueryColumns and read by getDisplayColumns, which doPostProcess calls for
     * dictionary objects, so it must be set before those objects are post-processed.
     */
    private String strDisplayColumns = null;

    private List<MetaColumn> displayColumns = null;

    /**
     * Built lazily by getMigrationLastPointTable from the main table, or copied by clone; remains
     * null when the main table has no Period group column.
     */
    private MetaTable migrationLastPointTable = null;

    private boolean providerInit = false;
    
    private String IOProvider = "";
    
    /**
     * Defaults to true; doPostProcess switches it off for CHAINDICT objects, and clone carries the
     * current value over.
     */
    private boolean maintainDict = true;
    
    /**
     * Created when an OIDFilter tag is parsed, or set through setOIDFilter, and listed last among
     * the children in getChildMetaObjects.
     */
    private MetaOIDFilter OIDFilter = null;
    
    // 缓存构建好的迁移参数对象
    private volatile MigrationDatabjectParas migrationDatabjectParas = null;

    /**
     * Appends the child objects to al in a fixed order. All twenty child fields are passed, null
     * ones included, and addAll decides what happens to the nulls; project, mainTable and the
     * lazily built tables are not passed as children.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> al) {
        addAll(al, new AbstractMetaObject[] { 
                this.tableCollection, 
                this.statusCollection, 
                this.checkRuleCollection, 
                this.preLoadProcess, 
                this.postLoadProcess,
                this.preSaveProcess, 
                this.postSaveProcess, 
                this.preDeleteProcess, 
                this.postDeleteProcess, 
                this.extendCollection, 
                this.migrationCheckRuleCollection, 
                this.relation, 
                this.history, 
                this.batchPersist, 
                this.securityProviderCollection, 
                this.statusTriggerCollection,
                this.macroCollection,
                this.namedProcess,
                this.embedTables,
                this.OIDFilter
        });
    }


    /**
     * Looks the key up without a null check, so it fails with NullPointerException if no
     * TableCollection was parsed or set; getTable is the variant that tolerates a missing
     * collection.
     */
    public MetaTable getMetaTable(String tableKey) {
        return this.tableCollection.get(tableKey);
    }
    
    
    /**
     * Scans the tables in collection order and returns the first whose DB table name equals the
     * argument exactly (case-sensitive String.equals), or null when none matches; like
     * getMetaTable, it needs the table collection to be present.
     */
    public MetaTable getMetaTableByDBTableName(String dbTableName) {
    	for(int i=0;i<tableCollection.size();i++){
    		MetaTable table = this.tableCollection.get(i);
    		if(table.getDBTableName().equals(dbTableName)){
    			return table;
    		}
    	}
    	return null;
    }



    /**
     * Called once per child tag while parsing: a recognised tag gets a fresh child object, which
     * is stored in its field (replacing any earlier one) and returned so the caller can fill it;
     * env, doc, node, flag and runType are not used here.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject child = null;
        // This is the only tag compared ignoring case, so "tablecollection" matches here, while
        // "relation" would not match "Relation" below.
        if ("TableCollection".equalsIgnoreCase(tagName)) {
            child = this.tableCollection = new MetaTableCollection();
        } else if ("CheckRuleCollection".equals(tagName)) {
            child = this.checkRuleCollection = new MetaCheckRuleCollection();
        } else if ("PreLoadProcess".equals(tagName)) {
            child = this.preLoadProcess = new MetaPreLoadProcess();
        } else if ("PostLoadProcess".equals(tagName)) {
            child = this.postLoadProcess = new MetaPostLoadProcess();
        } else if ("PreSaveProcess".equals(tagName)) {
            child = this.preSaveProcess = new MetaPreSaveProcess();
        } else if ("PostSaveProcess".equals(tagName)) {
            child = this.postSaveProcess = new MetaPostSaveProcess();
        } else if ("PreDeleteProcess".equals(tagName)) {
            child = this.preDeleteProcess = new MetaPreDeleteProcess();
        } else if ("PostDeleteProcess".equals(tagName)) {
            child = this.postDeleteProcess = new MetaPostDeleteProcess();
        } else if ("ExtendCollection".equals(tagName)) {
            child = this.extendCollection = new MetaExtendCollection();
        } else if ("MigrationCheckRuleCollection".equals(tagName)) {
            child = this.migrationCheckRuleCollection = new MetaMigrationCheckRuleCollection();
        } else if ("Relation".equals(tagName)) {
            child = this.relation = new MetaRelation();
        } else if ("StatusCollection".equals(tagName)) {
            child = statusCollection = new MetaStatusCollection();
        } else if ("History".equals(tagName)) {
            child = this.history = new MetaHistory();
        } else if ("BatchPersist".equals(tagName)) {
            child = this.batchPersist = new MetaBatchPersist();
        } else if ("SecurityProviderCollection".equals(tagName)) {
            child = this.securityProviderCollection = new MetaSecurityProviderCollection();
        } else if ("StatusTriggerCollection".equals(tagName)) {
            child = this.statusTriggerCollection = new MetaStatusTriggerCollection();
        } else if ("MacroCollection".equals(tagName)) {
            child = this.macroCollection = new MetaMacroCollection();
        } else if ("NamedProcess".equals(tagName)) {
            child = this.namedProcess = new MetaNamedProcess();
        } else if ("EmbedTableCollection".equals(tagName)) {
            child = this.embedTables = new MetaEmbedTableCollection();
        } else if ("OIDFilter".equals(tagName)) {
            child = this.OIDFilter = new MetaOIDFilter();
        }
        // Null for an unrecognised tag name.
        return child;
    }

    public String getNoPrefix() {
        return noPrefix;
    }

    public void setNoPrefix(String noPrefix) {
        this.noPrefix = noPrefix;
    }

    public void setCustomNoPrefix(String customNoPrefix) {
        this.customNoPrefix = customNoPrefix;
    }

    public String getCustomNoPrefix() {
        return customNoPrefix;
    }

    public MetaHistory getHistory() {
        return this.history;
    }

    public void setHistory(MetaHistory history) {
        this.history = history;
    }


    public String getKey() {
        return key;
    }

    public String getCaption() {
        return caption;
    }

    public int getPrimaryType() {
        return primaryType;
    }

    public int getSecondaryType() {
        return secondaryType;
    }

    public MetaTableCollection getTableCollection() {
        return tableCollection;
    }

    public void setTableCollection(MetaTableCollection tableCollection) {
        this.tableCollection = tableCollection;
    }

    public MetaSecurityProviderCollection getSecurityProviderCollection() {
        return securityProviderCollection;
    }

    public void setSecurityProviderCollection(MetaSecurityProviderCollection securityProviderCollection) {
        this.securityProviderCollection = securityProviderCollection;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setSecondaryType(int secondary) {
        this.secondaryType = secondary;
    }

    public MetaStatusCollection getStatusCollection() {
        return statusCollection;
    }

    public void setStatusCollection(MetaStatusCollection statusCollection) {
        this.statusCollection = statusCollection;
    }

    public String getMainTableKey() {
        return mainTableKey;
    }

    public void setMainTableKey(String mainTableKey) {
        this.mainTableKey = mainTableKey;
    }

    public void setCheckRuleCollection(MetaCheckRuleCollection checkRuleCollection) {
        this.checkRuleCollection = checkRuleCollection;
    }

    public MetaCheckRuleCollection getCheckRuleCollection() {
        return checkRuleCollection;
    }

    public void setPreLoadProcess(MetaPreLoadProcess preLoadProcess) {
        this.preLoadProcess = preLoadProcess;
    }

    public MetaPreLoadProcess getPreLoadProcess() {
        return preLoadProcess;
    }

    public void setPostLoadProcess(MetaPostLoadProcess postLoadProcess) {
        this.postLoadProcess = postLoadProcess;
    }

    public MetaPostLoadProcess getPostLoadProcess() {
        return postLoadProcess;
    }

    public void setPreSaveProcess(MetaPreSaveProcess preSaveProcess) {
        this.preSaveProcess = preSaveProcess;
    }

    public MetaPreSaveProcess getPreSaveProcess() {
        return preSaveProcess;
    }

    public void setPostSaveProcess(MetaPostSaveProcess postSaveProcess) {
        this.postSaveProcess = postSaveProcess;
    }

    public MetaPostSaveProcess getPostSaveProcess() {
        return postSaveProcess;
    }

    public void setPreDeleteProcess(MetaPreDeleteProcess preDeleteProcess) {
        this.preDeleteProcess = preDeleteProcess;
    }

    public MetaPreDeleteProcess getPreDeleteProcess() {
        return preDeleteProcess;
    }

    public void setPostDeleteProcess(MetaPostDeleteProcess postDeleteProcess) {
    	this.postDeleteProcess = postDeleteProcess;
    }

    public MetaPostDeleteProcess getPostDeleteProcess() {
    	return postDeleteProcess;
    }

    public void setTemplateProcessed(boolean templateProcessed) {
        this.templateProcessed = templateProcessed;
    }

    public boolean isTemplateProcessed() {
        return templateProcessed;
    }

    public MetaRelation getRelation() {
        return relation;
    }

    public void setRelation(MetaRelation relation) {
        this.relation = relation;
    }
    
    public void setOIDFilter(MetaOIDFilter filter) {
        this.OIDFilter = filter;
    }
    
    public MetaOIDFilter getOIDFilter() {
        return this.OIDFilter;
    }

    public void setBatchPersist(MetaBatchPersist batchPersist) {
        this.batchPersist = batchPersist;
    }

    public MetaBatchPersist getBatchPersist() {
        return batchPersist;
    }

    public void setStatusTriggerCollection(MetaStatusTriggerCollection statusTriggerCollection) {
        this.statusTriggerCollection = statusTriggerCollection;
    }

    public MetaStatusTriggerCollection getStatusTriggerCollection() {
        return statusTriggerCollection;
    }

    /**
     * Needs the table collection to be present; returns false, rather than failing, when the table
     * key is unknown.
     */
    public boolean contains(String tableKey, String fieldKey) {
        MetaTable table = this.tableCollection.get(tableKey);
        return table != null ? table.containsKey(fieldKey) : false;
    }

    /**
     * True when the key names a table; like contains(tableKey, fieldKey), it dereferences the
     * table collection directly.
     */
    public boolean contains(String tableKey) {
        return this.tableCollection.get(tableKey) != null;
    }

    /**
     * Builds the copy through the setters: child objects are cloned when present, project is
     * shared by reference, and the query and display key strings are copied, so the clone rebuilds
     * its own column lists on first use.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaDataObject dataObject = new MetaDataObject();

        dataObject.setTableCollection(this.tableCollection == null ? null : (MetaTableCollection) this.tableCollection.clone());
        dataObject.setKey(this.key);
        dataObject.setCaption(this.caption);
        dataObject.setPrimaryType(this.primaryType);
        dataObject.setSecondaryType(this.secondaryType);
        dataObject.setMainTableKey(this.mainTableKey);
        dataObject.setNoPrefix(this.noPrefix);
        dataObject.setStatusCollection(this.statusCollection == null ? null : (MetaStatusCollection) this.statusCollection.clone());
        dataObject.setCheckRuleCollection(this.checkRuleCollection == null ? null:(MetaCheckRuleCollection)this.checkRuleCollection.clone());
        dataObject.setPreLoadProcess(this.preLoadProcess == null ? null : (MetaPreLoadProcess) this.preLoadProcess.clone());
        dataObject.setPostLoadProcess(this.postLoadProcess == null ? null : (MetaPostLoadProcess) this.postLoadProcess.clone());
        dataObject.setPreSaveProcess(this.preSaveProcess == null ? null : (MetaPreSaveProcess) this.preSaveProcess.clone());
        dataObject.setPostSaveProcess(this.postSaveProcess == null ? null : (MetaPostSaveProcess) this.postSaveProcess.clone());
        dataObject.setPreDeleteProcess(this.preDeleteProcess == null ? null : (MetaPreDeleteProcess) this.preDeleteProcess.clone());
        dataObject.setPostDeleteProcess(this.postDeleteProcess == null ? null : (MetaPostDeleteProcess) this.postDeleteProcess.clone());
        dataObject.setProject(this.project);
        dataObject.setExtendCollection(this.extendCollection == null ? null : (MetaExtendCollection) this.extendCollection.clone());
        dataObject.setMigrationCheckRuleCollection(this.migrationCheckRuleCollection == null ? null: (MetaMigrationCheckRuleCollection)this.migrationCheckRuleCollection.clone());
        // setQueryColumns and setDisplayColumns skip null, so an unset source string leaves the
        // clone's string null as well.
        dataObject.setQueryColumns(this.strQueryColumns);
        dataObject.setDisplayColumns(this.strDisplayColumns);
        dataObject.setMigrationLastPointTable(this.migrationLastPointTable == null ? null :  this.migrationLastPointTable.clone());
        dataObject.setHistory(this.history == null ? null : (MetaHistory)this.history.clone());
        dataObject.setRelation(this.relation == null ? null : (MetaRelation)this.relation.clone());
        dataObject.setBatchPersist(this.batchPersist == null ? null : (MetaBatchPersist)this.batchPersist.clone());
        dataObject.setSecurityProviderCollection(this.securityProviderCollection == null ? null : (MetaSecurityProviderCollection)this.securityProviderCollection.clone());
        dataObject.setStatusTriggerCollection(this.statusTriggerCollection == null ? null : (MetaStatusTriggerCollection)this.statusTriggerCollection.clone());
        // Resolved only after the copied table collection is in place, so the clone's main table
        // points into its own tables rather than the original's; getTable yields null when there
        // is no collection.
        dataObject.mainTable = dataObject.getTable(dataObject.getMainTableKey());
        dataObject.setMaintainDict(this.maintainDict);
        dataObject.setMacroCollection(this.macroCollection == null ? null : (MetaMacroCollection)this.macroCollection.clone());
        dataObject.setNamedProcess(this.namedProcess == null ? null : (MetaNamedProcess)this.namedProcess.clone());
        dataObject.setEmbedTables(this.embedTables == null ? null : (MetaEmbedTableCollection)this.embedTables.clone());
        return dataObject;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaDataObject();
    }

    /**
     * Null when the table key is unknown; for a known table, the column lookup is left to that
     * table.
     */
    public MetaColumn findColumn(String tableKey, String columnKey) {
        MetaTable table = this.tableCollection.get(tableKey);
        return table != null ? table.get(columnKey) : null;
    }

    /**
     * Gives the same answer as contains(tableKey, fieldKey), since both check containsKey on the
     * looked-up table.
     */
    public boolean hasColumn(String tableKey, String columnKey) {
        MetaTable table = this.tableCollection.get(tableKey);
        if (table != null)
            return table.containsKey(columnKey);
        return false;
    }

    /**
     * Runs after the whole object has been parsed. The table collection is post-processed first so
     * the main table can be looked up, then the dictionary checks run, then each table is finished
     * in collection order; template objects return at once, which leaves mainTable null.
     */
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        if (getPrimaryType() == DataObjectPrimaryType.TEMPLATE) {
            return;
        }
        
        if (this.tableCollection != null) {
            // The collection gets the main table key first; the main table is fetched only after
            // this step.
            this.tableCollection.doPostProcess(this.mainTableKey);

            this.mainTable = this.tableCollection.get(this.mainTableKey);
            // 检查主表是否存在
            if (this.getSecondaryType() == DataObjectSecondaryType.DICT || this.getSecondaryType() == DataObjectSecondaryType.CHAINDICT) {
                // A dictionary needs a main table, so a missing or mistyped mainTableKey fails
                // here with PRIMARY_TABLE_NOT_DEFINED, naming this object's key.
                if (this.mainTable == null) {
                    throw new MetaException(MetaException.PRIMARY_TABLE_NOT_DEFINED, new ErrorInfo(R.string.PrimaryTableNotDefined, Arrays.asList(new String[] { this.key })));
                }
                boolean hasCache = false;
                // The fixed system columns OID, Code, Name, NodeType, Enable and ParentID are
                // always cached; other columns are cached when they have a non-zero sort or are
                // display columns. hasCache is set only in the sort branch, so a Code column with
                // sort 1 does not count as a sorted column.
                for (MetaColumn c : this.mainTable) {
                    if ("OID".equals(c.getKey())) {
                        c.setCache(true);
                    } else if ("Code".equals(c.getKey())) {
                        c.setCache(true);
                    } else if ("Name".equals(c.getKey())) {
                        c.setCache(true);
                    } else if ("NodeType".equals(c.getKey())) {
                        c.setCache(true);
                    } else if ("Enable".equals(c.getKey())) {
                        c.setCache(true);
                    } else if ("ParentID".equals(c.getKey())) {
                        c.setCache(true);
                    } else if (c.getSort() != 0) {
                        hasCache = true;
                        c.setCache(true);
                    } else if (this.getDisplayColumns().contains(c)) {
                        c.setCache(true);
                    }                  
                }
                // When no non-system column has a sort, the first display column gets sort 1; for
                // example, the display string "Name;Code" gives Name sort 1. This needs
                // strDisplayColumns to be set, and it is parsed against the main table resolved
                // above.
                if (hasCache == false) {
                    String firstColKey = getDisplayColumns().get(0).getKey();
                    this.mainTable.get(firstColKey).setSort(1);
                }
                // Chain dictionaries share the cache setup above with plain dictionaries but
                // additionally turn off dictionary maintenance.
                if (this.getSecondaryType() == DataObjectSecondaryType.CHAINDICT) {
                    this.setMaintainDict(false);
                }
            }
            
            // Each table is post-processed before its MapCount and parameter fixes, and the
            // callback runs once per table, after that table is done.
            for (MetaTable table : this.tableCollection) {
                table.doPostProcess(flag, callback);
                
                // For objects with primaryType 0, every persisted table lacking a MapCount column
                // gets one that is INT, defaults to "0" and is persisted.
                if (this.primaryType == 0 && table.isPersist() && table.getMapCount() == null) {
                    MetaColumn column = new MetaColumn();
                    column.setKey("MapCount");
                    column.setDataType(DataType.INT);
                    column.setDefaultValue("0");
                    column.setPersist(true);
                    table.add(column);
                }
                
                // Each parameter takes the data type of its target column. An empty target table
                // means the column is looked up in the current table; a missing table, column or
                // target column name leaves the parameter's data type unchanged.
                MetaParameterCollection paras = table.getParameterCollection(); 
                if (paras != null) {
                    for (MetaParameter para : paras) {
                        MetaTable t;
                        String targetTable = para.getTargetTable();
                        String targetColumn = para.getTargetColumn();
                        if (targetTable != null && targetTable.length() > 0) {
                            t = this.getMetaTable(targetTable);
                        } else {
                            t = table;
                        }
                        if (t == null || targetColumn == null || targetColumn.isEmpty()) {
                            continue;
                        }
                        MetaColumn column = t.get(targetColumn);
                        if (column == null) {
                            continue;
                        }
                        para.setDataType(column.getDataType());
                    }
                }
                
                // The callback receives this data object, not the table. Any exception from it, a
                // MetaException included, is logged and rethrown as MIGRATIONEXTENSION_ERROR with
                // this object's key, which stops processing of the remaining tables.
                if (callback != null) {
                    try {
                        callback.call(this);
                    }
                    catch(Exception e) {
                        LogUtils.printStackTrace(e);
                        throw new MetaException(MetaException.MIGRATIONEXTENSION_ERROR, new ErrorInfo(R.string.MigrationExtensionError, Arrays.asList(new String[] {this.key})));
                    }
                }
            }
        }
    }

    public IMetaProject getProject() {
        return project;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public MetaTable getMainTable() {
        return mainTable;
    }

    /**
     * For callers that require a main table: throws the same PRIMARY_TABLE_NOT_DEFINED error as
     * doPostProcess when none was resolved, including calls made before post-processing.
     */
    public MetaTable getMainTableNotNull() {
        if (this.mainTable == null) {
            throw new MetaException(MetaException.PRIMARY_TABLE_NOT_DEFINED, new ErrorInfo(R.string.PrimaryTableNotDefined, Arrays.asList(new String[] { this.key })));
        }
        return this.mainTable;
    }

    public void setExtendCollection(MetaExtendCollection extendCollection) {
        this.extendCollection = extendCollection;
    }

    public MetaExtendCollection getExtendCollection() {
        return this.extendCollection;
    }

    public MetaMigrationCheckRuleCollection getMigrationCheckRuleCollection() {
        return migrationCheckRuleCollection;
    }

    public void setMigrationCheckRuleCollection(MetaMigrationCheckRuleCollection migrationCheckRuleCollection) {
        this.migrationCheckRuleCollection = migrationCheckRuleCollection;
    }

    /**
     * Null or empty input is ignored, so an existing string cannot be cleared this way. The cached
     * list is not reset either, so the string must be set before the first getQueryColumns call.
     */
    public void setQueryColumns(String columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        this.strQueryColumns = columns;
    }

    public String getQueryColumnsStr() {
        return this.strQueryColumns;
    }

    /**
     * Follows the same rules as setQueryColumns, with the cached list held in displayColumns.
     */
    public void setDisplayColumns(String columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        this.strDisplayColumns = columns;
    }

    public String getDisplayColumnsStr() {
        return this.strDisplayColumns;
    }

    /**
     * Built once, on the first call: the key string is split on ";" and each key is looked up in
     * the main table, keeping the string's order, so "Code;Name" gives the Code column then the
     * Name column. Both the key string and the main table must exist by then, and later changes to
     * either are not reflected.
     */
    public List<MetaColumn> getQueryColumns() {
        if (this.queryColumns == null) {
            List<MetaColumn> list = new ArrayList<MetaColumn>();
            String[] keys = this.strQueryColumns.split(";");
            for (String k : keys) {
                list.add(this.getMainTable().get(k));
            }
            this.queryColumns = list;
        }
        return this.queryColumns;
    }

    /**
     * Same lazy build as getQueryColumns, from strDisplayColumns; doPostProcess relies on it for
     * dictionary cache flags and for the default sort column.
     */
    public List<MetaColumn> getDisplayColumns() {
        if (this.displayColumns == null) {
            List<MetaColumn> list = new ArrayList<MetaColumn>();
            String[] keys = this.strDisplayColumns.split(";");
            for (String k : keys) {
                list.add(this.getMainTable().get(k));
            }
            this.displayColumns = list;
        }
        return this.displayColumns;
    }

    /**
     * Only objects with primaryType 0 and secondaryType 6 have a last-point table; all others get
     * null. The table is built at most once under a lock on this object, but when
     * newPeriodPointTable returns null the field stays null and the build is retried on each call.
     */
    public MetaTable getMigrationLastPointTable() {
        if (this.primaryType != 0 || this.secondaryType != 6) {
            return null;
        }
        if (this.mainTable != null && this.migrationLastPointTable == null) {
            synchronized (MetaDataObject.this) {
                if (this.migrationLastPointTable == null) {
                    this.migrationLastPointTable = newPeriodPointTable(mainTable);
                }
            }
        }
        return this.migrationLastPointTable;
    }

    public void setMigrationLastPointTable(MetaTable migrationLastPointTable) {
        this.migrationLastPointTable = migrationLastPointTable;
    }

    /**
     * Returns null when no table collection exists, unlike getMetaTable.
     */
    public MetaTable getTable(String tableKey) {
        return this.tableCollection != null ? this.tableCollection.get(tableKey) : null;
    }

    public int getMigrationUpdateStrategy() {
        return migrationUpdateStrategy;
    }

    public void setMigrationUpdateStrategy(int migrationUpdateStrategy) {
        this.migrationUpdateStrategy = migrationUpdateStrategy;
    }

    /**
     * Only entity objects with tables produce schema tables, through SchemaCreator; every other
     * case returns null, not an empty list.
     */
    public ArrayList<MetaSchemaTable> getSchemeTableList() {
        if (this.tableCollection != null && this.getPrimaryType() == DataObjectPrimaryType.ENTITY) {
            SchemaCreator creator = new SchemaCreator(this);
            return creator.getSchemeTableList();
        }
        return null;
    }

    @Override
    public String getTagName() {
        return MetaDataObject.TAG_NAME;
    }

    public void setIOProvider(String iOProvider) {
        IOProvider = iOProvider;
    }

    public String getIOProvider() {
        return IOProvider;
    }

    public boolean isMaintainDict() {
        return maintainDict;
    }


    public void setMaintainDict(boolean maintainDict) {
        this.maintainDict = maintainDict;
    }


    public void setMacroCollection(MetaMacroCollection macroCollection) {
        this.macroCollection = macroCollection;
    }

    public MetaMacroCollection getMacroCollection() {
        return this.macroCollection;
    }


    public void setNamedProcess(MetaNamedProcess namedProcess) {
        this.namedProcess = namedProcess;    
    }

    public MetaNamedProcess getNamedProcess() {
        return this.namedProcess;
    }


    public String getRelateObjectKey() {
        return relateObjectKey;
    }


    public void setRelateObjectKey(String relateObjectKey) {
        this.relateObjectKey = relateObjectKey;
    }


    public int getZeroPrefix() {
        return zeroPrefix;
    }


    public void setZeroPrefix(int zeroPrefix) {
        this.zeroPrefix = zeroPrefix;
    }


    public void setEmbedTables(MetaEmbedTableCollection tables) {
        this.embedTables = tables;
    }


    public MetaEmbedTableCollection getEmbedTables() {
        return this.embedTables;
    }


    public void setAuthenticate(boolean authenticate) {
        this.authenticate = authenticate;

    }


    public boolean isAuthenticate() {
        return this.authenticate;

    }
    

    /**
     * Derives the last-point table: each group column of the source is cloned, with Period
     * granularity reset to None, and then the source's OID, SOID, VERID, DVERID and POID columns
     * are appended as returned, without cloning.
     */
    private MetaTable newPeriodPointTable(MetaTable tableMetaTurnover) {
        MetaTable migrationLastPointTable = new MetaTable();
        // The key is the bound DB table name plus "_LP", so T_Stock becomes T_Stock_LP.
        migrationLastPointTable.setKey(tableMetaTurnover.getBindingDBTableName() + "_LP");
        boolean haveDim = false;
        for (MetaColumn col : tableMetaTurnover) {
            if (!col.isGroup()) {
                continue;
            }
            MetaColumn pointDim = col.clone();
            if (col.getGroupType() == DataGroupGranularity.Period) {
                haveDim = true;
                pointDim.setGroupType(DataGroupGranularity.None);
            }
            migrationLastPointTable.add(pointDim);
        }
        migrationLastPointTable.add(tableMetaTurnover.getOIDColumn());
        migrationLastPointTable.add(tableMetaTurnover.getSOIDColumn());
        migrationLastPointTable.add(tableMetaTurnover.getVERIDColumn());
        migrationLastPointTable.add(tableMetaTurnover.getDVERIDColumn());
        migrationLastPointTable.add(tableMetaTurnover.getPOIDColumn());
        // A source without any Period group column yields null, even though the new table has
        // already been filled.
        if (!haveDim)
            return null;
        return migrationLastPointTable;
    }


    /**
     * Built once and cached in the volatile field under a lock on this object; the factory of the
     * first call is used, and factories passed later are ignored.
     */
    public MigrationDatabjectParas getMigrationDatabjectParas(IMetaFactory factory) throws Exception {
        if (this.migrationDatabjectParas == null) {
            synchronized (MetaDataObject.this) {
                if (this.migrationDatabjectParas == null) {
                    this.migrationDatabjectParas = new MigrationDatabjectParas(factory, this);    
                }
            }
        }
        return this.migrationDatabjectParas;
    }


    /**
     * Narrows grouping for objects with primaryType 0 and secondaryType 6 that have a migration
     * extension and a main table: each Discrete group column that the extension does not list as a
     * group field is reset to None, changing the main table's columns in place. For example, with
     * Discrete columns A and B and an extension naming only A, B becomes None; Period and other
     * granularities are left alone.
     */
    public void calcMigrationExtension(IMetaFactory factory) throws Exception {
        if (this.primaryType != 0 || this.secondaryType != 6) {
            return;
        }
        MetaMigrationExtension iMigrationExtension = MigrationExtensionUtil.findMigrationExtension(factory, this, this.key);
        if (iMigrationExtension == null) {
            return;
        }
        MetaTable mainTable = this.getMainTable();
        if (mainTable == null) {
            return;
        }
        for (MetaColumn col : mainTable) {
            if (col.getGroupType() != DataGroupGranularity.Discrete) {
                continue;
            }
            if (!iMigrationExtension.isGroupField(col.getKey())) {
                col.setGroupType(DataGroupGranularity.None);
            }
        }
    }


    public boolean isForbiddenSave() {
        return forbiddenSave;
    }


    public void setForbiddenSave(boolean forbiddenSave) {
        this.forbiddenSave = forbiddenSave;
    }


    public boolean isForbiddenLoad() {
        return forbiddenLoad;
    }


    public void setForbiddenLoad(boolean forbiddenLoad) {
        this.forbiddenLoad = forbiddenLoad;
    }


    public boolean isForbiddenDelete() {
        return forbiddenDelete;
    }


    public void setForbiddenDelete(boolean forbiddenDelete) {
        this.forbiddenDelete = forbiddenDelete;
    }


    public boolean isProviderInit() {
        return providerInit;
    }


    public void setProviderInit(boolean providerInit) {
        this.providerInit = providerInit;
    }


}
