/*
 * MetaTable describes one data table as a keyed collection of MetaColumn children, together with
 * table-level settings such as the DB name, mode, statement, filter, indexes, parameters and
 * sources. createChildMetaObject builds the children from parsed tags. doPostProcess then walks
 * the columns once: it binds columns with reserved keys (OID, SOID, VERID and others) to dedicated
 * fields, and appends an integer "_CF" column for each access-controlled column. initI18nColumn
 * similarly appends one copy of each multi-language column per configured language. Derived names
 * (binding table name, history table name and two index prefix variants) fall back to the key, and
 * each index prefix is cached the first time it is computed from the table name.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.solution.MetaLang;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaTable extends GenericKeyCollectionWithKey<MetaColumn> {

    public static final String TAG_NAME = "Table";

    /**
     * Identity of the table inside its collection, and the fallback physical name whenever
     * dbTableName is null or empty.
     */
    private String key = "";
    private String caption = "";
    private String dbTableName = "";
    /**
     * isHead treats 0 as the head table; any other value is a detail table, which
     * MetaTableCollection places by parentKey.
     */
    private int tableMode = 0;
    private int sourceType = 0;
    private boolean persist = true;
    private MetaStatement statement = null;
    private String formula = "";
    private String impl = "";
    private String parentKey = ""; // 当前ParentTable的Key
    private boolean hidden = false;
    private boolean uniquePrimary = false;
    private MetaTableFilter filter = null;
    private MetaIndexCollection indexCollection = null;
    private boolean loadInMidUse = true;

    private String indexPrefix = ""; // 索引前缀

    private String primaryKey = "";
    private boolean refreshFilter = false; //当前表的条件，是否在每次加载前都重新计算。

    /**
     * Cached prefix computed by getIndexPrefix2 when indexPrefix is empty. Nothing here resets
     * it, so later changes to the DB table name or key do not change it.
     */
    private String tempIndexPrefix = null;

    /**
     * Cached prefix computed by getIndexPrefix4Create when indexPrefix is empty, kept like
     * tempIndexPrefix above.
     */
    private String tempIndexPrefix4Create = null;

    // 系统固定字段
    private MetaColumn OID = null;
    private MetaColumn SOID = null;
    private MetaColumn POID = null;
    private MetaColumn VERID = null;
    private MetaColumn DVERID = null;
    private MetaColumn STATUS = null;
    private MetaColumn INSTANCEID = null;
    private MetaColumn CLUSTERID = null;
    private MetaColumn MAPKEY = null;
    private MetaColumn NO = null;
    private MetaColumn BILLDATE = null;
    private MetaColumn CREATETIME = null;
    private MetaColumn LAYER = null;
    private MetaColumn HIDDEN = null;
    private MetaColumn SEQUENCE = null;
    private MetaColumn CREATOR = null;
    private MetaColumn MODIFIER = null;
    private MetaColumn MODIFYTIME = null;
    private MetaColumn CHECKER = null;
    private MetaColumn CHECKERTIME = null;

    // 虚拟源字段
    private MetaColumn SrcOID = null;
    private MetaColumn SrcSOID = null;
    private MetaColumn MapCount = null;
    private MetaColumn SVERID = null;
    private MetaColumn SUBMITTER = null;

    private String hisTableName = "";

    /**
     * Stays -1 until MetaTableCollection.doPostProcess assigns 1, 2 or parent level + 1. That
     * method uses a value above 0 to recognise a parent that is already resolved.
     */
    private int levelID = -1; // 表的层级

    private MetaParameterCollection parameterCollection = null;

    private MetaTableSourceCollection sourceCollection = null; // 表的来源定义集合

    /**
     * Built lazily by getSortColumns and never reset, so columns added after the first call are
     * not included.
     */
    private List<MetaColumn> sortColumns = null;
    private String orderBy = "";
    private String groupBy = "";

    private boolean useCursor = false;

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Only the single nested objects are listed here, not the columns; any of them may still
        // be null if its tag never appeared.
        addAll(list, new Object[]{this.filter, this.parameterCollection,
                this.sourceCollection, this.statement, this.indexCollection});
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        // Column children are preprocessed and added to this collection at once. Each other
        // recognised tag creates an empty object, stores it in its field (replacing any earlier
        // one) and returns it. An unrecognised tag returns null.
        if ("Column".equals(tagName)) {
            MetaColumn column = new MetaColumn();
            obj = column;
            column.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add(column);
        } else if ("ParameterCollection".equals(tagName)) {
            this.parameterCollection = new MetaParameterCollection();
            obj = this.parameterCollection;
        } else if ("Statement".equals(tagName)) {
            this.statement = new MetaStatement();
            obj = this.statement;
        } else if ("TableSourceCollection".equals(tagName)) {
            this.sourceCollection = new MetaTableSourceCollection();
            obj = this.sourceCollection;
        } else if ("TableFilter".equals(tagName)) {
            this.filter = new MetaTableFilter();
            obj = this.filter;
        } else if ("IndexCollection".equals(tagName)) {
            this.indexCollection = new MetaIndexCollection();
            obj = this.indexCollection;
        }
        return obj;
    }

    public String getCaption() {
        return this.caption;
    }

    public int getTableMode() {
        return this.tableMode;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    // 是否为主表
    public boolean isHead() {
        return this.tableMode == 0;
    }

    // 是否需要持久
    public boolean isPersist() {
        return this.persist;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTableMode(int tableType) {
        this.tableMode = tableType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPersist(boolean bPersist) {
        this.persist = bPersist;
    }

    public void setDBTableName(String dbTableName) {
        this.dbTableName = dbTableName;
    }

    public String getDBTableName() {
        return this.dbTableName;
    }

    /**
     * 获取绑定的表名
     */
    public String getBindingDBTableName() {
        // A null or empty dbTableName falls back to the key; for example key "Orders" with no DB
        // name gives "Orders".
        return (this.dbTableName != null && !this.dbTableName.isEmpty()) ? this.dbTableName : this.key;
    }

    /**
     * 获取历史表的名称
     */
    public String getHistoryTableName() {
        // An explicit history name wins; otherwise "_HIS" is appended to the binding name, so key
        // "Orders" with no DB name gives "Orders_HIS".
        if (!TextUtils.isEmpty(hisTableName))
            return hisTableName;
        else
            return getBindingDBTableName() + "_HIS";
    }

    public String getStringStatement() {
        // Returns null rather than an empty string when no Statement child exists.
        return this.statement != null ? this.statement.getContent() : null;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getImpl() {
        return this.impl;
    }

    public MetaStatement getStatement() {
        return this.statement;
    }

    public void setStatement(MetaStatement statement) {
        this.statement = statement;
    }

    public MetaTableFilter getFilter() {
        return this.filter;
    }

    public void setFilter(MetaTableFilter filter) {
        this.filter = filter;
    }

    public List<MetaColumn> getSortColumns() {
        // The list is computed once from the columns present at the time, in collection order,
        // then reused on every later call.
        if (this.sortColumns == null) {
            List<MetaColumn> sortColumns = new ArrayList<MetaColumn>();
            for (MetaColumn column : this) {
                // Any non-zero sort value counts, whatever its sign.
                if (column.getSort() != 0) {
                    sortColumns.add(column);
                }
            }
            this.sortColumns = sortColumns;
        }
        return this.sortColumns;
    }

    public String getParentKey() {
        return this.parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setUniquePrimary(boolean uniquePrimary) {
        this.uniquePrimary = uniquePrimary;
    }

    public boolean isUniquePrimary() {
        return this.uniquePrimary;
    }

    public boolean isLoadInMidUse() {
        return loadInMidUse;
    }

    public void setLoadInMidUse(boolean onlyLoadInServer) {
        this.loadInMidUse = onlyLoadInServer;
    }

    public void setSourceCollection(MetaTableSourceCollection sourceCollection) {
        this.sourceCollection = sourceCollection;
    }

    public MetaTableSourceCollection getSourceCollection() {
        return sourceCollection;
    }

    public MetaIndexCollection getIndexCollection() {
        return indexCollection;
    }

    public void setIndexCollection(MetaIndexCollection indexCollection) {
        this.indexCollection = indexCollection;
    }

    public MetaColumn getOIDColumn() {
        return this.OID;
    }

    public MetaColumn getSOIDColumn() {
        return this.SOID;
    }

    public MetaColumn getPOIDColumn() {
        return this.POID;
    }

    public MetaColumn getVERIDColumn() {
        return this.VERID;
    }

    public MetaColumn getDVERIDColumn() {
        return this.DVERID;
    }

    public MetaColumn getSTATUSColumn(){return this.STATUS;}

    public MetaColumn getINSTANCEIDColumn() {
        return this.INSTANCEID;
    }

    public MetaColumn getCLUSTERIDColumn() {
        return this.CLUSTERID;
    }

    public MetaColumn getMAPKEYColumn() {
        return this.MAPKEY;
    }

    public MetaColumn getNOColumn() {
        return this.NO;
    }

    public MetaColumn getBILLDATEColumn() {
        return this.BILLDATE;
    }

    public MetaColumn getCREATETIMEColumn() {
        return this.CREATETIME;
    }

    public MetaColumn getLayerColumn() {
        return this.LAYER;
    }

    public MetaColumn getHiddenColumn() {
        return this.HIDDEN;
    }

    public MetaColumn getSequenceColumn() {
        return this.SEQUENCE;
    }

    public MetaColumn getCreatorColumn() {
        return this.CREATOR;
    }

    public MetaColumn getModifierColumn() {
        return this.MODIFIER;
    }

    public MetaColumn getModifytimeColumn() {
        return this.MODIFYTIME;
    }

    public MetaColumn getCHECKER() {
        return this.CHECKER;
    }

    public MetaColumn getCHECKERTIME() {
        return this.CHECKERTIME;
    }

    public String getOrderBy() {
        return this.orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public MetaColumn getSrcOIDColumn() {
        return this.SrcOID;
    }

    public MetaColumn getSrcSOIDColumn() {
        return this.SrcSOID;
    }

    public String getGroupBy() {
        return this.groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public String getPrimaryKey() {
        return this.primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setUseCursor(boolean value) {
        this.useCursor = value;
    }

    public boolean isUseCursor() {
        return this.useCursor;
    }

    public void setRefreshFilter(boolean refreshFilter) {
        this.refreshFilter = refreshFilter;
    }

    public boolean isRefreshFilter() {
        return this.refreshFilter;
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        LinkedList<MetaColumn> toBeAdded_CF = new LinkedList<>();
        // Keys are matched case-insensitively. If two columns match the same reserved key, the
        // later one wins. Only OID, SOID, POID, VERID, DVERID, MapKey and NO are also flagged as
        // system control fields; the other matches are only bound to their field.
        for (MetaColumn metaData : this) {
            String key = metaData.getKey();
            if ("OID".equalsIgnoreCase(key)) {
                this.OID = metaData;
                metaData.setSystemControlField(true);
            } else if ("SOID".equalsIgnoreCase(key)) {
                this.SOID = metaData;
                metaData.setSystemControlField(true);
            } else if ("POID".equalsIgnoreCase(key)) {
                this.POID = metaData;
                metaData.setSystemControlField(true);
            } else if ("VERID".equalsIgnoreCase(key)) {
                this.VERID = metaData;
                metaData.setSystemControlField(true);
            } else if ("DVERID".equalsIgnoreCase(key)) {
                this.DVERID = metaData;
                metaData.setSystemControlField(true);
            } else if ("Status".equalsIgnoreCase(key)) {
                this.STATUS = metaData;
            } else if ("InstanceID".equalsIgnoreCase(key)) {
                this.INSTANCEID = metaData;
            } else if ("ClusterID".equalsIgnoreCase(key)) {
                this.CLUSTERID = metaData;
            } else if ("MapKey".equalsIgnoreCase(key)) {
                this.MAPKEY = metaData;
                metaData.setSystemControlField(true);
            } else if ("NO".equalsIgnoreCase(key)) {
                this.NO = metaData;
                metaData.setSystemControlField(true);
            } else if ("CreateTime".equalsIgnoreCase(key)) {
                this.CREATETIME = metaData;
            } else if ("BillDate".equalsIgnoreCase(key)) {
                this.BILLDATE = metaData;
            } else if ("Layer".equalsIgnoreCase(key)) {
                this.LAYER = metaData;
            } else if ("Hidden".equalsIgnoreCase(key)) {
                this.HIDDEN = metaData;
            } else if ("Sequence".equalsIgnoreCase(key)) {
                this.SEQUENCE = metaData;
            } else if ("Creator".equalsIgnoreCase(key)) {
                this.CREATOR = metaData;
            } else if ("Modifier".equalsIgnoreCase(key)) {
                this.MODIFIER = metaData;
            } else if ("ModifyTime".equalsIgnoreCase(key)) {
                this.MODIFYTIME = metaData;
            } else if ("SrcOID".equalsIgnoreCase(key)) {
                this.SrcOID = metaData;
            } else if ("SrcSOID".equalsIgnoreCase(key)) {
                this.SrcSOID = metaData;
            } else if ("MapCount".equalsIgnoreCase(key)) {
                this.MapCount = metaData;
            } else if ("Checker".equalsIgnoreCase(key)) {
                this.CHECKER = metaData;
            } else if ("CheckerTime".equalsIgnoreCase(key)) {
                this.CHECKERTIME = metaData;
            } else if ("SVERID".equalsIgnoreCase(key)) {
                this.SVERID = metaData;
            } else if ("Submitter".equalsIgnoreCase(key)) {
                this.SUBMITTER = metaData;
            }

            //权限字段添加
            if (metaData.isAccessControl()) {
                MetaColumn colunm = new MetaColumn();
                colunm.setKey(metaData.getKey() + "_CF");
                colunm.setDataType(DataType.INT);
                colunm.setDefaultValue("0");
                colunm.setPersist(true);
                toBeAdded_CF.add(colunm);
            }
        }

        // The companions are added only after the loop, because adding inside it would change the
        // collection being iterated. The new "_CF" columns are also not themselves examined for
        // reserved keys or access control.
        for (MetaColumn column : toBeAdded_CF) {
            this.add(column);
        }
    }

    @Override
    public MetaTable clone() {
        // Every field set below is copied explicitly. The system-column fields, sortColumns and
        // the two cached prefixes are not among them.
        MetaTable newMetaObject = (MetaTable) super.clone();
        newMetaObject.setKey(this.key);
        newMetaObject.setCaption(this.caption);
        newMetaObject.setDBTableName(this.dbTableName);
        newMetaObject.setTableMode(this.tableMode);
        newMetaObject.setSourceType(this.sourceType);
        newMetaObject.setPersist(this.persist);
        // Statement, filter, index, parameter and source collections each get their own clone()
        // result rather than the same reference, so editing the copy does not touch them.
        newMetaObject.setStatement(this.statement == null ? null : this.statement.clone());
        newMetaObject.setFormula(this.formula);
        newMetaObject.setImpl(this.impl);
        newMetaObject.setParentKey(this.parentKey);
        newMetaObject.setHidden(this.hidden);
        newMetaObject.setUniquePrimary(this.uniquePrimary);
        newMetaObject.setFilter(this.filter != null ? this.filter.clone() : null);
        newMetaObject.setIndexCollection(this.indexCollection != null ? this.indexCollection.clone() : null);
        newMetaObject.setLoadInMidUse(this.loadInMidUse);
        newMetaObject.setIndexPrefix(this.indexPrefix);
        newMetaObject.setPrimaryKey(this.primaryKey);
        newMetaObject.setRefreshFilter(this.refreshFilter);

        newMetaObject.setLevelID(this.levelID);
        newMetaObject.setParameterCollection(this.parameterCollection != null ? this.parameterCollection.clone() : null);
        newMetaObject.setSourceCollection(this.sourceCollection != null ? this.sourceCollection.clone() : null);
        newMetaObject.setOrderBy(this.orderBy);
        newMetaObject.setGroupBy(this.groupBy);
        newMetaObject.setUseCursor(this.useCursor);
        newMetaObject.setHisTableName(this.hisTableName);

        return newMetaObject;
    }

    @Override
    public MetaTable newInstance() {
        return new MetaTable();
    }

    /**
     * 设置索引前缀
     */
    public void setIndexPrefix(String indexPrefix) {
        this.indexPrefix = indexPrefix;
    }

    /**
     * 获取当前的索引前缀
     */
    public String getIndexPrefix() {
        return this.indexPrefix;
    }

    /**
     * 获取创建索引的前缀
     */
    public String getIndexPrefix4Create() {
        // An explicit indexPrefix is returned unchanged. Otherwise the result is "I_" plus at most
        // the last 15 characters of the binding name. For example, "CustomerAddressBook" (19
        // characters) becomes "I_omerAddressBook", and "Orders" becomes "I_Orders".
        String prefix = "I_";
        if (this.indexPrefix == null || this.indexPrefix.isEmpty()) {
            if (this.tempIndexPrefix4Create != null)
                return this.tempIndexPrefix4Create;

            String tableName = this.getBindingDBTableName();
            // 根据表名获取索引的前缀名
            // 取表名最后15位加上前缀，若不到15位以表名为准
            int length = tableName.length();
            // substring(length - 15) keeps the tail, so long names that differ only at the start
            // share a prefix.
            String preTableName = length > 15 ? tableName.substring(length - 15) : tableName;
            prefix = prefix + preTableName;
            // Cached separately from the prefix of getIndexPrefix2.
            this.tempIndexPrefix4Create = prefix;
            return this.tempIndexPrefix4Create;
        }
        return this.indexPrefix;
    }

    /**
     * 按照指定规则进行生成 如果超过17 个字符，取第一个字符，最后一个字符，然后在中间按比例取字符
     */
    public String getIndexPrefix2() {
        String prefix = "I_";
        // The cache is consulted only while indexPrefix is empty; a non-empty indexPrefix always
        // takes precedence.
        if (this.indexPrefix == null || this.indexPrefix.isEmpty()) {
            if (this.tempIndexPrefix != null)
                return this.tempIndexPrefix;

            String tableName = this.getBindingDBTableName();

            // Boxing the length as Double makes nameLength / i in appendSplitChars a floating
            // division, so the picked positions are truncated fractions rather than integer
            // quotients.
            Double nameLength = new Double(tableName.length());
            // A name of up to 17 characters is used whole, for example "Orders" gives "I_Orders".
            if (nameLength <= 17) {
                prefix += tableName;
                tempIndexPrefix = prefix;
            } else {
                // Longer names become "I_" plus the first character, the last character and 15
                // characters picked by rounds i = 2..6 (1 + 2 + 3 + 4 + 5 picks), so the result is
                // always 19 characters.
                StringBuffer prefixBuilder = new StringBuffer(prefix);
                prefixBuilder.append(tableName.charAt(0));
                prefixBuilder.append(tableName.charAt(tableName.length() - 1));

                // For a 24-character name, the picked indexes are 12; 8, 16; 6, 12, 18; 4, 9, 14,
                // 19; 4, 8, 12, 16, 20. Repeats are possible. tempIndexPrefix is reassigned each
                // round, and the value after i = 6 is the one returned.
                for (int i = 2; i < 7; i++) {
                    appendSplitChars(tableName, nameLength, i, prefixBuilder);
                    tempIndexPrefix = prefixBuilder.toString();
                }
            }
            return tempIndexPrefix;
        }
        return this.indexPrefix;
    }

    /**
     * Splits the name into i equal parts and appends the character at each of the i - 1 inner
     * boundaries, at index (int)(nameLength / i * j) for j = 1..i-1. Because j < i, the index
     * stays below the name length.
     */
    private void appendSplitChars(String tableName, Double nameLength, int i, StringBuffer prefixBuilder) {
        int k = 0;
        double j = 1.0;
        while (j < i) {
            k = (int) ((nameLength / i) * j);
            j++;
            prefixBuilder.append(tableName.charAt(k));
        }
    }

    public int getLevelID() {
        return this.levelID;
    }

    public void setLevelID(int levelID) {
        this.levelID = levelID;
    }


    public MetaParameterCollection getParameterCollection() {
        return parameterCollection;
    }

    public void setParameterCollection(MetaParameterCollection parameterCollection) {
        this.parameterCollection = parameterCollection;
    }


    public MetaColumn getMapCount() {
        return MapCount;
    }

    public void setMapCount(MetaColumn mapCount) {
        MapCount = mapCount;
    }

    public MetaColumn getSVERID() {
        return SVERID;
    }

    public void setSVERID(MetaColumn SVERID) {
        this.SVERID = SVERID;
    }

    public MetaColumn getSUBMITTER() {
        return SUBMITTER;
    }

    public void setSUBMITTER(MetaColumn SUBMITTER) {
        this.SUBMITTER = SUBMITTER;
    }

    public String getHisTableName() {
        return hisTableName;
    }

    public void setHisTableName(String hisTableName) {
        this.hisTableName = hisTableName;
    }

    public void initI18nColumn(IMetaFactory factory) throws Exception {
        // With multi-language disabled, no columns are added.
        if (!factory.getSolution().isEnableMultiLang()) {
            return;
        }
        MetaLangConfig langConfig = factory.getSolution().getLangConfig();
        LinkedList<MetaColumn> addedMetaColumns = new LinkedList<MetaColumn>();
        for (MetaColumn column : this) {
            // Each multi-language column is cloned once per language in the solution's config.
            // Both the key and the binding DB column name get "_" plus the language suffix, so
            // "Name" bound to "NAME" with suffix "en" gives "Name_en" and "NAME_en".
            if (column.isSupportI18n()) {
                for (MetaLang langItem : langConfig) {
                    MetaColumn newI18nMetaColumn = column.clone();
                    newI18nMetaColumn.setKey(column.getKey() + "_" + langItem.getSuffix());
                    newI18nMetaColumn.setDBColumnName(column.getBindingDBColumnName() + "_" + langItem.getSuffix());
                    // The copies are marked as not multi-language, so they are not themselves
                    // expanded when the originals are.
                    newI18nMetaColumn.setSupportI18n(false);
                    addedMetaColumns.add(newI18nMetaColumn);
                }
            }
        }
        // Added after the scan for the same reason as the "_CF" columns in doPostProcess: the
        // collection must not change while it is iterated.
        for (MetaColumn column : addedMetaColumns) {
            this.add(column);
        }
    }
}
