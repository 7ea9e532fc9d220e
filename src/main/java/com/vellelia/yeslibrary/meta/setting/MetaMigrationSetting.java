/*
 * Carries a single on/off flag for the MigrationSetting element, true unless the setter changes
 * it. It has no child elements, so child creation returns null and the child list is left as
 * given.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMigrationSetting extends AbstractMetaObject {

	public static final String TAG_NAME = "MigrationSetting";

	/**
	 * Defaults to true, so both a freshly constructed object and one from newInstance report the
	 * option as on.
	 */
	private boolean useOptimization = true;

	@Override
	public AbstractMetaObject clone() {
		// Unlike newInstance, which returns the default true, the copy takes this object's current
		// flag.
		MetaMigrationSetting obj = new MetaMigrationSetting();
		obj.setUseOptimization(this.useOptimization);
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMigrationSetting();
	}

	public boolean isUseOptimization() {
		return useOptimization;
	}

	public void setUseOptimization(boolean useOptimization) {
		this.useOptimization = useOptimization;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
