package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;

import java.util.LinkedList;

/**
 * A Project entry of the solution's project collection. Only key and caption come from the file;
 * the project and its entry tree are set once the project folder has been loaded, and stay null
 * until then.
 */
public class MetaProjectProfile extends KeyPairMetaObject {
	public static final String TAG_NAME = "Project";

	private String key = "";
	private String caption = "";
	private MetaProject project = null;
	private MetaEntry entry = null;

	@Override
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

	public MetaProject getProject() {
		return project;
	}

	public void setProject(MetaProject project) {
		this.project = project;
	}

	public MetaEntry getEntry() {
		return entry;
	}

	public void setEntry(MetaEntry entry) {
		this.entry = entry;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProjectProfile();
	}

	/**
	 * The copy shares the loaded project and entry with this profile.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaProjectProfile profile = new MetaProjectProfile();
		profile.setKey(key);
		profile.setCaption(caption);
		profile.setProject(project);
		profile.setEntry(entry);
		return profile;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
