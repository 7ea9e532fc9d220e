/*
 * Prepares, from one map definition and the source and target data objects it names, the lookups
 * and flags a mapping run needs. The constructor works in a fixed order: it checks the surplus
 * settings, resolves both data objects, and finds the focus and map-key fields on the primary
 * source table. It then prunes source fields and tables that cannot map, lists head tables on each
 * side, and builds the edge tree from the primary source table downward. Last, it sets target
 * types, constant values and conversion flags on source and feedback fields. The MetaMap passed in
 * is changed in place, and the getters expose the results.
 */
package com.vellelia.yeslibrary.meta.datamap.calculate;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.ConstUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.datamap.target.MetaFeedback;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetField;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MetaMapParas {

    /**
     * Keyed by source table key. An entry is created only when a table has a field with a
     * non-empty reference field key, and it is dropped again if that table is removed as empty.
     */
    private HashMap<String, RefFieldMap> refFieldMap = new HashMap<String, RefFieldMap>();
    private ArrayList<String> sourceHeadTableList = new ArrayList(); // 源数据对象中参与映射的表头表
    private ArrayList<String> targetHeadTableList = new ArrayList(); // 目标头表被源头表映射的列表

    /**
     * Set near the end of the constructor. It is true only when the map asks for relation values
     * and a map-key or focus field was found.
     */
    private boolean needMapValue = false; // 是否需要映射值,避免进行不必要的映射值检查

    private MetaMapEdge primaryMapEdge;

    private String key;

    private MetaMap meta;

    private String primarySourceTableKey; // 源主表的标识
    private String primaryTgtTableKey;  // 目标主表的标识

    private MetaSourceField focusField; // 源头合并 焦点字段 参与合并的 源头合并字段
    /**
     * Copied from the focus field, so it stays false when the primary source table has no focus
     * field.
     */
    private boolean isNegtive = false;
    /**
     * Data type of the focus field's target column in the primary target table, or null without a
     * focus field.
     */
    private Integer tgtFocusFieldDataType;

    private MetaSourceField mapKeyField; // 表体映射的映射键

    /**
     * The data objects are resolved through the factory, and a MetaException is thrown if either
     * key is unknown.
     */
    public MetaMapParas(MetaMap map, IMetaFactory factory) throws Exception {
        this.meta = map;
        logicCheck(this.meta);
        this.key = map.getKey();

        MetaDataObject srcDataObject = factory.getDataObject(this.meta.getSrcDataObjectKey());
        MetaDataObject tgtDataObject = factory.getDataObject(this.meta.getTgtDataObjectKey());
        if (srcDataObject == null) {
            throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo(R.string.NoDataObjectDefined, Arrays.asList(this.meta.getSrcDataObjectKey())));
        }
        if (tgtDataObject == null) {
            throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo(R.string.NoDataObjectDefined, Arrays.asList(this.meta.getTgtDataObjectKey())));
        }

        // 源头合并，焦点字段的确认
        for (MetaSourceTable sourceTable : this.meta.getSourceTableCollection()) {
            // Only primary source tables are scanned here. If several fields carry the same edge
            // type, each later one overwrites the earlier assignment, so the last one wins.
            if (sourceTable.isPrimary()) {
                this.primarySourceTableKey = sourceTable.getKey();
                this.primaryTgtTableKey = sourceTable.getTargetTableKey();
                for (MetaSourceField sourceField : sourceTable) {
                    if (sourceField.getEdgeType() == FieldType.EDGE_FOCUS) { // 焦点字段
                        this.focusField = sourceField;
                        this.isNegtive = this.focusField.isNegtive();
                        this.tgtFocusFieldDataType = tgtDataObject.getMetaTable(this.primaryTgtTableKey).get(this.focusField.getTargetFieldKey()).getDataType();
                    }

                    if (sourceField.getEdgeType() == FieldType.EDGE_MAP_KEY) { // 映射关系字段
                        this.mapKeyField = sourceField;
                        // The map key is always treated as VARCHAR. A constant is parsed as
                        // VARCHAR, a field column of another type is flagged for conversion, and
                        // any other field type is always flagged.
                        Integer mapKeyDataType = DataType.VARCHAR;
                        if (this.mapKeyField.getType() == FieldType.CONST) { // 常量
                            this.mapKeyField.setConstValue(ConstUtil.getValue(this.mapKeyField.getDefinition(), mapKeyDataType));
                        } else if (this.mapKeyField.getType() == FieldType.FIELD) { // 字段
                            Integer type = srcDataObject.getMetaTable(sourceTable.getKey()).get(this.mapKeyField.getDefinition()).getDataType();
                            if (!mapKeyDataType.equals(type)) {
                                this.mapKeyField.setNeedTypeConvert(true);
                                this.mapKeyField.setTargetFieldDataType(mapKeyDataType);
                            }
                        } else {
                            this.mapKeyField.setNeedTypeConvert(true);
                            this.mapKeyField.setTargetFieldDataType(mapKeyDataType);
                        }
                    }
                }
            }
        }

        //处理txml引用字段
        ArrayList<MetaSourceTable> removeTableList = new ArrayList<MetaSourceTable>();
        for (MetaSourceTable sourceTable : this.meta.getSourceTableCollection()) { //遍历所有源头表
            String sourceTableKey = sourceTable.getKey();
            // rfm is fetched once per table and created on the first field that has a reference
            // key, so tables without such fields get no entry.
            RefFieldMap rfm = refFieldMap.get(sourceTableKey);

            ArrayList<MetaSourceField> removeFieldList = new ArrayList<MetaSourceField>();
            for (MetaSourceField sourceField : sourceTable) {
            	//收集引用字段
                if (sourceField.getRefFieldKey() != null && sourceField.getRefFieldKey().length() > 0) {
                    if (rfm == null) {
                        rfm = new RefFieldMap(sourceTableKey);
                        this.refFieldMap.put(sourceTableKey, rfm);
                    }
                    rfm.add(sourceField.getDefinition(), sourceField.getRefFieldKey());
                }

                //边缘类型小于0的字段从源头表中移除
                if (sourceField.getEdgeType() < 0) {
                    removeFieldList.add(sourceField);//加入待移除集合
                } else {
                	
                    // 目标字段处理
                    if (sourceField.getTargetTableKey() == null || sourceField.getTargetTableKey().length() == 0) {
                        sourceField.setTargetTableKey(sourceTable.getTargetTableKey());
                    }
                    if (sourceField.getTargetTableKey() == null || sourceField.getTargetTableKey().length() == 0 ||
                            sourceField.getTargetFieldKey() == null || sourceField.getTargetFieldKey().length() == 0) {
                        removeFieldList.add(sourceField);
                        continue;
                    }
                    MetaTable metaTable = tgtDataObject.getMetaTable(sourceField.getTargetTableKey());
                    if (metaTable == null) {
                        // The error names the field's target table, which may be its own or the one
                        // inherited from its source table.
                        throw new MetaException(MetaException.MAP_TARGET_TABLE_MISS, new ErrorInfo(R.string.MapTargetTableMiss, Arrays.asList(sourceField.getTargetFieldKey(), sourceField.getTargetTableKey())));
                    }
                    MetaColumn col = metaTable.get(sourceField.getTargetFieldKey());
                    if (col == null) {
                        throw new MetaException(MetaException.MAP_TARGET_FIELD_MISS, new ErrorInfo(R.string.MapTargetFieldMiss, Arrays.asList(sourceField.getTargetFieldKey(), sourceField.getTargetTableKey())));
                    }
                }
            }

            for (MetaSourceField field : removeFieldList) {
                sourceTable.remove(field);
            }

            // A non-primary table left empty by pruning is scheduled for removal and its reference
            // entries are discarded. The primary table is kept even when empty.
            if (!sourceTable.isPrimary() && sourceTable.size() == 0) {
                removeTableList.add(sourceTable);
                this.refFieldMap.remove(sourceTableKey);
            }
        }

        //移除没有字段的非主源头表
        for (MetaSourceTable sourceTable : removeTableList) {
            this.meta.getSourceTableCollection().remove(sourceTable.getKey());
        }

        //处理表头源头的表关系
        for (MetaTable metaTable : srcDataObject.getTableCollection()) {
            if (metaTable.getTableMode() == TableMode.HEAD) {
                if (this.meta.getSourceTable(metaTable.getKey()) != null) {
                    this.sourceHeadTableList.add(metaTable.getKey());
                }
            }
        }

        //处理表头目标的表关系
        for (MetaTable metaTable : tgtDataObject.getTableCollection()) {
            if (metaTable.getTableMode() == TableMode.HEAD) {
                if (this.meta.getTargetTableCollection().get(metaTable.getKey()) != null) {
                    this.targetHeadTableList.add(metaTable.getKey());
                }
            }
        }

        // For example, a map-key field with getMapRelationValue true gives true, while with
        // neither field present the result is false whatever the flag says.
        this.needMapValue = (this.mapKeyField != null || this.focusField != null) && this.meta.getMapRelationValue();

        this.primaryMapEdge = this.getNewEdge(this.meta, this.primarySourceTableKey, srcDataObject, tgtDataObject);

        HashMap<String, MetaMapEdge> mapEdge = new HashMap<String, MetaMapEdge>();

        mapEdge.put(this.primarySourceTableKey, this.primaryMapEdge);

        //按父子关系逐层建立源头表的映射边,直到没有新增
        boolean modify = false;
        // Repeated passes attach an edge to a table once its parent already has one. Level-2
        // tables look up the edge stored under the main table key. The loop ends when a pass adds
        // nothing, so a grandchild listed before its child is linked on a later pass. Tables that
        // are not source tables of the map get no edge, and neither do their descendants.
        do {
            modify = false;
            for (MetaTable metaTable : srcDataObject.getTableCollection()) {
                MetaMapEdge leftEdge = mapEdge.get(metaTable.getLevelID() == 2 ? srcDataObject.getMainTableKey() : metaTable.getParentKey());//根据表的级别获得表的父表key
                MetaMapEdge rightEdge = mapEdge.get(metaTable.getKey());//根据当前表的key获得边缘
                if (leftEdge != null && rightEdge == null) {
                	//如果父表有值，且当前表没有边缘
                    if (this.meta.getSourceTable(metaTable.getKey()) != null) {//获取存在的源头表
                        rightEdge = this.getNewEdge(this.meta, metaTable.getKey(), srcDataObject, tgtDataObject);

                        leftEdge.putChildEdgeList(rightEdge);
                        mapEdge.put(rightEdge.getSourceTableKey(), rightEdge);
                        if (metaTable.getLevelID() == 2) {
                            rightEdge.setMainTableParent(true);//父表是主表
                        }

                        modify = true;
                    }
                }
            }
        } while (modify);

        //为源头字段处理目标表和目标字段:所属表没有取所属表的目标键
        for (MetaSourceTable sourceTable : this.meta.getSourceTableCollection()) {
            for (MetaSourceField field : sourceTable) {
                if (field.getTargetTableKey() == null || field.getTargetTableKey().length() == 0) {
                    field.setTargetTableKey(sourceTable.getTargetTableKey());
                }
                if (field.getTargetFieldKey() != null && field.getTargetFieldKey().length() != 0) {
                    // No null check is needed for fields kept by the pruning pass, because that
                    // pass already confirmed their target table and column exist.
                    MetaColumn col = tgtDataObject.getMetaTable(field.getTargetTableKey()).get(field.getTargetFieldKey());
                    field.setTargetFieldAccessControl(col.isAccessControl());//获得列是否需要进行目标字段权限控制
                    Integer dataType = col.getDataType();
                    if (field.getType() == FieldType.CONST) { // 常量
                        field.setConstValue(ConstUtil.getValue(field.getDefinition(), dataType));
                    } else if (field.getType() == FieldType.FIELD) { // 字段
                        Integer type = srcDataObject.getMetaTable(sourceTable.getKey()).get(field.getDefinition()).getDataType();
                        if (!dataType.equals(type)) {
                            field.setNeedTypeConvert(true);
                            field.setTargetFieldDataType(dataType);
                        }
                    } else {
                        field.setNeedTypeConvert(true);
                        field.setTargetFieldDataType(dataType);
                    }

                }
            }
        }

        // 为反馈字段设置数据类型
        for (MetaTargetTable metaTargetTable : this.meta.getTargetTableCollection()) {
            for (MetaTargetField targetField : metaTargetTable) {
                for (MetaFeedback metaFeedback : targetField) {
                    MetaColumn originColumn = factory.getDataObject(metaFeedback.getDataObjectKey()).getMetaTable(metaFeedback.getTableKey()).get(metaFeedback.getFieldKey());
                    metaFeedback.setTargetFieldDataType(originColumn.getDataType());
                    if (targetField.getType() == FieldType.CONST) { // 常量
                        metaFeedback.setConstValue(ConstUtil.getValue(targetField.getDefinition(), originColumn.getDataType()));
                    } else if (targetField.getType() == FieldType.FIELD) { // 字段
                        Integer dataType = tgtDataObject.getMetaTable(metaTargetTable.getKey()).get(targetField.getDefinition()).getDataType();
                        if (dataType != originColumn.getDataType()) {
                            metaFeedback.setNeedTypeConvert(true);
                        }
                    } else {
                        metaFeedback.setNeedTypeConvert(true);
                    }
                    // The trigger content is trimmed, and only a non-empty result is stored as the
                    // post class path.
                    if (metaFeedback.getPostTrigger() != null) {
                        String sql = metaFeedback.getPostTrigger().getContent().trim();
                        if (sql != null && sql.length() > 0) {
                            metaFeedback.setPostClassPath(sql);
                        }
                    }
                }
            }
        }
    }

    /**
     * When surplus is allowed, a max push value must be defined. The constructor calls this before
     * any lookup, so an invalid map fails before the data objects are resolved.
     */
    public static void logicCheck(MetaMap map) throws Exception {
        if (map.getAllowSurplus() && (map.getMaxPushValue() == null || map.getMaxPushValue().length() == 0)) {
            throw new MetaException(MetaException.MAX_PUSH_VALUE_UNDIFINED, new ErrorInfo(R.string.MaxPushValueUndefined, Arrays.asList(map.getKey())));
        }
    }


    //创建源头表的映射边并搜索其映射关系
    private MetaMapEdge getNewEdge(MetaMap map, String sourceTableKey, MetaDataObject srcDataObject, MetaDataObject tgtDataObject) {
        MetaMapEdge edge = new MetaMapEdge(sourceTableKey);
        edge.searchEdgeMap(map, srcDataObject, tgtDataObject);
        return edge;
    }

    public MetaMapEdge getPrimaryMapEdge() {
        return primaryMapEdge;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the live map built by the constructor, not a copy; the list getters below behave the
     * same way.
     */
    public HashMap<String, RefFieldMap> getRefFieldMap() {
        return refFieldMap;
    }

    public String getPrimarySourceTableKey() {
        return this.primarySourceTableKey;
    }

    public MetaSourceField getFocusField() {
        return this.focusField;
    }

    public String getPrimaryTgtTableKey() {
        return primaryTgtTableKey;
    }

    public ArrayList<String> getSourceHeadTableList() {
        return sourceHeadTableList;
    }

    public ArrayList<String> getTargetHeadTableList() {
        return targetHeadTableList;
    }

    public MetaMap getMeta() {
        return this.meta;
    }

    public MetaSourceField getMapKeyField() {
        return mapKeyField;
    }

    public boolean isNeedMapValue() {
        return needMapValue;
    }

    public Integer getTgtFocusFieldDataType() {
        return tgtFocusFieldDataType;
    }

	public boolean isNegtive() {
		return isNegtive;
	}

	public void setNegtive(boolean isNegtive) {
		this.isNegtive = isNegtive;
	}
}
