/*
 * Describes a component-level overrides element of the meta model: it reports the tag
 * ComponentOverrides and the type code OverridesType.Component, and it has no children, because
 * creating a child always returns null and collecting children adds nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.view.overrides;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaComponentOverrides extends MetaBaseComponentOverrides {

	public static final String TAG_NAME = "ComponentOverrides";

	@Override
	public MetaComponentOverrides clone() {
		// There are no fields of its own, so the inherited clone is enough and only its result is
		// narrowed to this type.
		return (MetaComponentOverrides) super.clone();
	}

	@Override
	public MetaComponentOverrides newInstance() {
		return new MetaComponentOverrides();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> items) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getType() {
		return OverridesType.Component;
	}

}
