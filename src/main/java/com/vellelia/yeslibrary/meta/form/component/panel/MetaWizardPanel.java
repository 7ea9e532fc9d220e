/*
 * Describes a wizard panel whose child components, kept by MetaPanel, become items of a wizard
 * layout, together with a position value and an optional Finish script. A Finish tag, matched
 * without regard to case, becomes the script, and every other tag goes to the base class. clone
 * copies the position and clones the script.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutWizardItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaWizardLayout;

import java.util.LinkedList;

public class MetaWizardPanel extends MetaPanel//向导面板
{
	private int wizardPosition;
	private MetaBaseScript finish;
	public static final String TAG_NAME = "WizardPanel";
	
	/**
	 * The position defaults to 0, and there is no script until a Finish tag is parsed or setFinish
	 * is called.
	 */
	public MetaWizardPanel() {
		this.wizardPosition = 0;
		this.finish = null;
	}
	
	public int getWizardPosition() {
		return this.wizardPosition;
	}
	
	public void setWizardPosition(final int position) {
		this.wizardPosition = position;
	}
	
	public MetaBaseScript getFinish() {
		return this.finish;
	}
	
	public void setFinish(final MetaBaseScript finish) {
		this.finish = finish;
	}
	
	@Override
	public void getChildMetaObjects(final LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		// The script is listed after the base class's children, and only when present.
		if (this.finish != null) {
			metaObjects.add(this.finish);
		}
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(final IMetaEnv env, final Object doc, final Object node, final String tagName, final Object flag, final int runType) throws MetaException {
		// A repeated Finish tag replaces the earlier script.
		if (tagName.equalsIgnoreCase("Finish")) {
			this.finish = new MetaBaseScript("Finish");
			return this.finish;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}
	
	@Override
	public MetaWizardPanel clone() {
		final MetaWizardPanel o = (MetaWizardPanel)super.clone();
		o.setWizardPosition(this.wizardPosition);
		o.setFinish((this.finish == null) ? null : this.finish.clone());
		return o;
	}
	
	@Override
	public MetaWizardPanel newInstance() {
		return new MetaWizardPanel();
	}
	
	@Override
	public MetaWizardLayout newLayout() {
		final MetaWizardLayout o = new MetaWizardLayout();
		// There is one wizard item per child component, in componentArray order, and only its key
		// and caption are carried into the layout.
		for (final MetaComponent subCom : this.componentArray) {
			final MetaLayoutWizardItem item = new MetaLayoutWizardItem();
			item.setKey(subCom.getKey());
			item.setCaption(subCom.getCaption());
			o.add(item);
		}
		return o;
	}
	
	@Override
	public int getControlType() {
		return ControlType.WIZARDPANEL;
	}
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
