/*
 * Holds the settings of one data map together with its child parts, read from the map element's
 * tags. createChildMetaObject builds the child for each recognised tag and stores it in the
 * matching field, getChildMetaObjects hands those children back in a fixed order, and clone copies
 * the settings and clones each child. The source and target table collections exist from
 * construction, while feedback, related maps, error info, split and post-process stay null until
 * their tag is read. getDataMapParas builds the calculation parameters from this map and a factory
 * on first use and caches them on the instance.
 */
package com.vellelia.yeslibrary.meta.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.datamap.calculate.MetaMapParas;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackCollection;
import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfoCollection;
import com.vellelia.yeslibrary.meta.datamap.relatedatamap.MetaRelateDataMapCollection;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTableCollection;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplit;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTableCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

/**
 * A data map (the root "Map" element of a data map file): it pushes a document of the source data
 * object into a new document of the target data object, table by table and field by field, and can
 * write values back to other objects (feedback). The push is limited by the max, min and remainder
 * push value formulas.
 */
public class MetaMap extends AbstractMetaObject {
	public static final String TAG_NAME = "Map";

	private String key = "";
	private String caption = "";
	private String description = "";
	private String srcDataObjectKey = "";
	private String tgtDataObjectKey = "";
	/**
	 * mapRelationValue, allowSurplus and allowRemainderPush are Boolean objects, not primitives,
	 * so a setter can store null and the getter returns it unchanged.
	 */
	private Boolean mapRelationValue = true;
	/**
	 * The max, min and remainder push values hold formula text as written; this class stores them
	 * and never evaluates them.
	 */
	private String maxPushValue = "";
	private String minPushValue = "";
	private Boolean allowSurplus = false;
	private String remainderPushValue = "";
	private Boolean allowRemainderPush = true;
	private String mapCondition = "";
	private boolean pullDataOnly = false;
	private boolean markMapCount = true;

	/**
	 * Both collections start non-null, and createChildMetaObject only ever replaces them with new
	 * ones, so their getters return a collection even when the file lacks those tags.
	 */
	private MetaSourceTableCollection sourceTableCollection = new MetaSourceTableCollection();
	private MetaTargetTableCollection targetTableCollection = new MetaTargetTableCollection();
	/**
	 * These five children stay null until their tag is read, so their getters can return null.
	 */
	private MetaFeedbackCollection feedbackCollection = null;
	private MetaRelateDataMapCollection relateDataMapCollection = null;
	private MetaDataMapErrorInfoCollection errorInfoCollection = null;
	private MetaSplit split = null;
	private MetaBaseScript postProcess = null;

	/**
	 * The project whose DataMap folder the map was read from; set by the scan.
	 */
	private IMetaProject project = null;

	/**
	 * Built on first request. Building it prunes and completes this map's source fields against
	 * the data objects, so it is made once per map.
	 */
	private MetaMapParas dataMapParas = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSrcDataObjectKey() {
		return srcDataObjectKey;
	}

	public void setSrcDataObjectKey(String srcDataObjectKey) {
		this.srcDataObjectKey = srcDataObjectKey;
	}

	public String getTgtDataObjectKey() {
		return tgtDataObjectKey;
	}

	public void setTgtDataObjectKey(String tgtDataObjectKey) {
		this.tgtDataObjectKey = tgtDataObjectKey;
	}

	public Boolean getMapRelationValue() {
		return mapRelationValue;
	}

	public void setMapRelationValue(Boolean mapRelationValue) {
		this.mapRelationValue = mapRelationValue;
	}

	public String getMaxPushValue() {
		return maxPushValue;
	}

	public void setMaxPushValue(String maxPushValue) {
		this.maxPushValue = maxPushValue;
	}

	public String getMinPushValue() {
		return minPushValue;
	}

	public void setMinPushValue(String minPushValue) {
		this.minPushValue = minPushValue;
	}

	public Boolean getAllowSurplus() {
		return allowSurplus;
	}

	public void setAllowSurplus(Boolean allowSurplus) {
		this.allowSurplus = allowSurplus;
	}

	public String getRemainderPushValue() {
		return remainderPushValue;
	}

	public void setRemainderPushValue(String remainderPushValue) {
		this.remainderPushValue = remainderPushValue;
	}

	public Boolean getAllowRemainderPush() {
		return allowRemainderPush;
	}

	public void setAllowRemainderPush(Boolean allowRemainderPush) {
		this.allowRemainderPush = allowRemainderPush;
	}

	public String getMapCondition() {
		return mapCondition;
	}

	public void setMapCondition(String mapCondition) {
		this.mapCondition = mapCondition;
	}

	public boolean isPullDataOnly() {
		return pullDataOnly;
	}

	public void setPullDataOnly(boolean pullDataOnly) {
		this.pullDataOnly = pullDataOnly;
	}

	public boolean isMarkMapCount() {
		return markMapCount;
	}

	public void setMarkMapCount(boolean markMapCount) {
		this.markMapCount = markMapCount;
	}

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public MetaSourceTableCollection getSourceTableCollection() {
		return sourceTableCollection;
	}

	/**
	 * Null when the map has no source table with this key.
	 */
	public MetaSourceTable getSourceTable(String tableKey) {
		// The lookup goes to whatever collection the field holds now, so after a source table
		// collection tag has been read it searches the newly built collection, not the one made
		// with the map.
		return sourceTableCollection.get(tableKey);
	}

	public MetaTargetTableCollection getTargetTableCollection() {
		return targetTableCollection;
	}

	public MetaFeedbackCollection getFeedbackCollection() {
		return feedbackCollection;
	}

	public MetaRelateDataMapCollection getRelateDataMapCollection() {
		return relateDataMapCollection;
	}

	public MetaDataMapErrorInfoCollection getErrorInfoCollection() {
		return errorInfoCollection;
	}

	public MetaSplit getSplit() {
		return split;
	}

	public MetaBaseScript getPostProcess() {
		return postProcess;
	}

	public MetaMapParas getDataMapParas(IMetaFactory factory) throws Exception {
		// If the MetaMapParas constructor throws, the field stays null and the next call tries
		// again; once it is built, later calls return the cached object whatever factory they
		// pass.
		if (dataMapParas == null) {
			dataMapParas = new MetaMapParas(this, factory);
		}
		return dataMapParas;
	}

	/**
	 * Each known tag replaces the child read earlier under that tag; other tags give null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tags are compared with equals, so a tag that differs only in letter case matches no
		// branch and the method returns null.
		if (MetaSourceTableCollection.TAG_NAME.equals(tagName)) {
			// The chained assignment stores the new child both in its field and in child, so the
			// preProcessMetaObject call below fills the same object the getters return.
			child = sourceTableCollection = new MetaSourceTableCollection();
		} else if (MetaTargetTableCollection.TAG_NAME.equals(tagName)) {
			child = targetTableCollection = new MetaTargetTableCollection();
		} else if (MetaFeedbackCollection.TAG_NAME.equals(tagName)) {
			child = feedbackCollection = new MetaFeedbackCollection();
		} else if (MetaRelateDataMapCollection.TAG_NAME.equals(tagName)) {
			child = relateDataMapCollection = new MetaRelateDataMapCollection();
		} else if (MetaDataMapErrorInfoCollection.TAG_NAME.equals(tagName)) {
			child = errorInfoCollection = new MetaDataMapErrorInfoCollection();
		} else if (MetaSplit.TAG_NAME.equals(tagName)) {
			child = split = new MetaSplit();
		} else if ("PostProcess".equals(tagName)) {
			child = postProcess = new MetaBaseScript(tagName);
		}
		// Only a recognised tag reaches preProcessMetaObject, which gets the same env, doc, node,
		// flag and runType this method received.
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Children are passed in a fixed order: source, target, feedback, related maps, error
		// info, split, post-process; null fields are passed as they stand.
		addAll2(list, sourceTableCollection, targetTableCollection, feedbackCollection, relateDataMapCollection,
				errorInfoCollection, split, postProcess);
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMap();
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built with new, so its constructor-made source and target collections are
		// overwritten by the clones below, and dataMapParas is not copied, which makes the clone
		// build its own parameters on first request.
		MetaMap map = new MetaMap();
		map.setKey(key);
		map.setCaption(caption);
		map.setDescription(description);
		map.setSrcDataObjectKey(srcDataObjectKey);
		map.setTgtDataObjectKey(tgtDataObjectKey);
		map.setMapRelationValue(mapRelationValue);
		map.setMaxPushValue(maxPushValue);
		map.setMinPushValue(minPushValue);
		map.setAllowSurplus(allowSurplus);
		map.setRemainderPushValue(remainderPushValue);
		map.setAllowRemainderPush(allowRemainderPush);
		map.setMapCondition(mapCondition);
		map.setPullDataOnly(pullDataOnly);
		map.setMarkMapCount(markMapCount);
		// Only the project reference is copied, so the clone and the original point at the same
		// project object.
		map.setProject(project);
		// Each child is cloned only when present, so a null child stays null in the copy instead
		// of failing on clone.
		map.sourceTableCollection = sourceTableCollection == null ? null : (MetaSourceTableCollection) sourceTableCollection.clone();
		map.targetTableCollection = targetTableCollection == null ? null : (MetaTargetTableCollection) targetTableCollection.clone();
		map.feedbackCollection = feedbackCollection == null ? null : (MetaFeedbackCollection) feedbackCollection.clone();
		map.relateDataMapCollection = relateDataMapCollection == null ? null : (MetaRelateDataMapCollection) relateDataMapCollection.clone();
		map.errorInfoCollection = errorInfoCollection == null ? null : errorInfoCollection.clone();
		map.split = split == null ? null : (MetaSplit) split.clone();
		map.postProcess = postProcess == null ? null : postProcess.clone();
		return map;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
