/*
 * Holds the definition of one data migration from a source data object to a target data object,
 * with its status settings, row and head conditions, and child collections of source tables,
 * target tables and error infos. A reader fills it by calling createChildMetaObject once per
 * recognised child tag, and getChildMetaObjects hands the same three collections back for
 * traversal. clone copies the scalar settings and clones each child collection, while
 * getMigrationParas builds the computed migration parameters lazily, once per instance, from this
 * definition and a factory.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamigration.calculate.MetaMigrationParas;
import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfoCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaDataMigration extends KeyPairMetaObject {
    public static final String TAG_NAME = "DataMigration";
    private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = "";
	private String tgtDataObjectKey = "";
	private String statusFieldKey = "";
	private String statusValue = "";
	private String condition = "";
	private String headCondition = "";
    private MetaDMSourceTableCollection sourceTableCollection = null;
    private MetaDMTargetTableCollection targetTableCollection = null;
    /**
     * Built on first request by getMigrationParas and then reused; it is volatile so a thread that
     * sees it non-null also sees the fully constructed object, which the double-checked locking
     * below relies on.
     */
    private volatile MetaMigrationParas migrationParas = null;
    private MetaDataMigrationErrorInfoCollection errorInfoCollection = null;
    private IMetaProject project = null;

    /**
     * Appends the three child collections in a fixed order: source tables, target tables, then
     * error infos; a collection not yet created is added as a null entry, so callers must expect
     * nulls in the list.
     */
    public void getChildMetaObjects(LinkedList<Object> tagObjList) {
        tagObjList.add(sourceTableCollection);
        tagObjList.add(targetTableCollection);
        tagObjList.add(errorInfoCollection);
    }

    /**
     * Matches the tag name exactly and case-sensitively, creates an empty collection for it,
     * stores it in the matching field and returns it so the caller can fill it; a second tag of
     * the same name replaces the earlier collection, and an unknown tag yields null.
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        if ("SourceTableCollection".equals(tagName)) {
            sourceTableCollection = new MetaDMSourceTableCollection();
            return sourceTableCollection;
        }
        if ("TargetTableCollection".equals(tagName)) {
            targetTableCollection = new MetaDMTargetTableCollection();
            return targetTableCollection;
        }
        if ("ErrorInfoCollection".equals(tagName)) {
            errorInfoCollection = new MetaDataMigrationErrorInfoCollection();
            return errorInfoCollection;
        }
        return null;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setStatusFieldKey(String statusFieldKey) {
        this.statusFieldKey = statusFieldKey;
    }

    public String getStatusFieldKey() {
        return statusFieldKey;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

	public void setHeadCondition(String headCondition){
		this.headCondition = headCondition;
	}
	public String getHeadCondition(){
		return headCondition;
	}

    public void setSourceTableCollection(MetaDMSourceTableCollection sourceTableCollection) {
        this.sourceTableCollection = sourceTableCollection;
    }

    public MetaDMSourceTableCollection getSourceTableCollection() {
        return sourceTableCollection;
    }

    public void setTargetTableCollection(MetaDMTargetTableCollection targetTableCollection) {
        this.targetTableCollection = targetTableCollection;
    }

    public MetaDMTargetTableCollection getTargetTableCollection() {
        return targetTableCollection;
    }

    public void setSrcDataObjectKey(String srcDataObjectKey) {
        this.srcDataObjectKey = srcDataObjectKey;
    }

    public String getSrcDataObjectKey() {
        return srcDataObjectKey;
    }

    public void setTgtDataObjectKey(String tgtDataObjectKey) {
        this.tgtDataObjectKey = tgtDataObjectKey;
    }

    public String getTgtDataObjectKey() {
        return tgtDataObjectKey;
    }

    /**
     * Scalar settings are copied and each child collection is cloned when present, while the
     * project reference is shared with the copy; migrationParas is not carried over, so the copy
     * builds its own parameters on its first request.
     */
    public MetaDataMigration clone() {
        MetaDataMigration migration = new MetaDataMigration();
        migration.setKey(this.key);
        migration.setCaption(this.caption);
        migration.setDescription(this.description);
        migration.setSrcDataObjectKey(this.srcDataObjectKey);
        migration.setTgtDataObjectKey(this.tgtDataObjectKey);
        migration.setStatusFieldKey(this.statusFieldKey);
        migration.setStatusValue(this.statusValue);
        migration.setCondition(this.condition);
		migration.setHeadCondition(this.headCondition);
        migration.setSourceTableCollection(this.sourceTableCollection == null ? null : (MetaDMSourceTableCollection) this.sourceTableCollection.clone());
        migration.setTargetTableCollection(this.targetTableCollection == null ? null : (MetaDMTargetTableCollection) this.targetTableCollection.clone());
        migration.setProject(this.project);
        migration.setErrorInfoCollection(this.errorInfoCollection != null ? this.errorInfoCollection.clone() : null);
        return migration;
    }

    /**
     * Returns the parameters built from this definition, creating them only on the first call;
     * later calls return the cached object and ignore the factory argument. If the constructor
     * throws, the field stays null and the exception propagates, so the next call tries again.
     */
    public MetaMigrationParas getMigrationParas(IMetaFactory mangingMetaFactory)
            throws Exception {
        // The unsynchronised check lets every call after the first skip the lock; the second check
        // inside the lock stops two threads that both saw null from building the parameters twice.
        if (this.migrationParas == null) {
            synchronized (this) {
                if (this.migrationParas == null) {
                    this.migrationParas = new MetaMigrationParas(this, mangingMetaFactory);
                }
            }
        }
        return this.migrationParas;
    }

    public MetaDataMigrationErrorInfoCollection getErrorInfoCollection() {
        return errorInfoCollection;
    }

    public void setErrorInfoCollection(MetaDataMigrationErrorInfoCollection errorInfoCollection) {
        this.errorInfoCollection = errorInfoCollection;
    }

    public IMetaProject getProject() {
        return project;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaDataMigration newInstance() {
        return new MetaDataMigration();
    }

}
