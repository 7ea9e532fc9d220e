package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Root of the solution's BPM file: the deploy records and the form/data object to process maps.
 * The profile map holds the process definition profiles found by the process scan, keyed by
 * process key plus "_V" plus version; it is filled by the scan and never read from the file.
 */
public class MetaBPM extends AbstractMetaObject {
	public static final String TAG_NAME = "BPM";

	private String initDate = "";
	private MetaProcessDeployInfoCollection deployInfoCollection = new MetaProcessDeployInfoCollection();
	private MetaProcessMapCollection processMapCollection = new MetaProcessMapCollection();
	private HashMap<String, Object> profileMap = new HashMap<String, Object>();

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	public MetaProcessDeployInfoCollection getMetaBPMDeployInfoCollection() {
		return deployInfoCollection;
	}

	public MetaProcessMapCollection getMetaProcessMapCollection() {
		return processMapCollection;
	}

	public HashMap<String, Object> getProfileMap() {
		return profileMap;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		list.add(deployInfoCollection);
		list.add(processMapCollection);
	}

	/**
	 * The two collections are created with this object and filled in place, so references taken
	 * before loading stay valid.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (MetaProcessDeployInfoCollection.TAG_NAME.equalsIgnoreCase(tagName)) {
			child = deployInfoCollection;
		} else if (MetaProcessMapCollection.TAG_NAME.equalsIgnoreCase(tagName)) {
			child = processMapCollection;
		}
		if (child != null) {
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPM();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaBPM bpm = new MetaBPM();
		bpm.setInitDate(initDate);
		bpm.deployInfoCollection = (MetaProcessDeployInfoCollection) deployInfoCollection.clone();
		bpm.processMapCollection = (MetaProcessMapCollection) processMapCollection.clone();
		bpm.profileMap.putAll(profileMap);
		return bpm;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
