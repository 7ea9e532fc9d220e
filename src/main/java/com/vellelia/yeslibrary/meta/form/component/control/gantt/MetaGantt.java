/*
 * Defines a Gantt form control whose only own content is a parameter set. The constructor starts
 * with an empty set, and a Paras child tag replaces it with a fresh one. clone gives the copy its
 * own cloned set.
 */
package com.vellelia.yeslibrary.meta.form.component.control.gantt;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaParas;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaGantt extends MetaComponent {
	public final static String TAG_NAME = "Gantt";

	private MetaParas paras = null;

	public MetaGantt() {
		this.paras = new MetaParas();
	}

	public MetaParas getParas() {
		return paras;
	}

	public void setParas(MetaParas paras) {
		this.paras = paras;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		super.getChildMetaObjects(childObjects);
		// The parameter set is reported after the inherited children.
		addAll(childObjects, new Object[]{this.paras});
	}

	@Override
	public MetaGantt newInstance() {
		return new MetaGantt();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		// Only Paras is handled; any other tag yields null and is not passed on to MetaComponent.
		if ("Paras".equals(tagName)) {
			this.paras = new MetaParas();
			childObject = this.paras;
		}
		return childObject;
	}

	@Override
	public MetaGantt clone() {
		MetaGantt newObj = (MetaGantt) super.clone();
		// setParas can leave paras null, so the copy checks before cloning.
		newObj.setParas(this.paras == null ? null : this.paras.clone());

		return newObj;
	}

	@Override
	public int getControlType() {

		return ControlType.GANTT;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
