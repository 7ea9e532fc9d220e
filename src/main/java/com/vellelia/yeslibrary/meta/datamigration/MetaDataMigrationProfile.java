/*
 * Describes one migration profile: its key, caption and description, source and target data object
 * keys, status settings, a condition and a resource name, plus references to its MetaDataMigration
 * definition and its project. Every field is set and read through plain accessors, and the source
 * key is what MetaDataMigrationList groups profiles by.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

public class MetaDataMigrationProfile extends KeyPairMetaObject {
	
	private String key = "";
    private String caption= "";
    private String description = "";
    /**
     * Grouping key read by MetaDataMigrationList.add at the moment the profile is added, so
     * changing it afterwards does not move the profile to another tree.
     */
    private String srcDataObjectKey = "";
    private String tgtDataObjectKey = "";
    /**
     * statusFieldKey and condition start as null rather than empty, unlike the other strings, so
     * readers must check for null as well as for an empty value.
     */
    private String statusFieldKey = null;
    private String statusValue = "";
    private String condition = null;

    private String resource = null;
    
    /**
     * Link to the full migration definition; it is stored as given and never filled in by this
     * class.
     */
    private MetaDataMigration dataMigration = null;
    
    private IMetaProject project = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getResource() {
		return resource;
	}

	public void setDataMigration(MetaDataMigration dataMigration) {
		this.dataMigration = dataMigration;
	}

	public MetaDataMigration getDataMigration() {
		return dataMigration;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public IMetaProject getProject() {
		return project;
	}

	public AbstractMetaObject clone() {
		return null;
	}

	public AbstractMetaObject newInstance() {
		return null;
	}

	public void getChildMetaObjects(LinkedList<Object> objList) {
		
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	public String getTagName() {
		return null;
	}
	

}
