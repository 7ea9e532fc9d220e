/*
 * Holds the metadata for a sliding layout panel made of one required main component and up to two
 * further components, along with a style, a slide position and optional left and right widths.
 * While the document is parsed, createChildMetaObject lets the base class handle each tag first.
 * Any other tag becomes a component built by the factory, and these fill the main, first and
 * second slots in that order. doPostProcess then requires a main component and passes
 * post-processing down to each filled slot. clone and getChildMetaObjects walk the same three
 * slots in the same order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.SlidingPositionType;
import com.vellelia.yeslibrary.common.def.SlidingStyleType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaSlidingLayoutPanel extends MetaComponent {

	private MetaComponent mainComponent;
	private MetaComponent firstComponent;
	private MetaComponent secondComponent;

	/**
	 * These defaults stay in force until a setter changes them, and clone copies whichever values
	 * are current.
	 */
	private int style = SlidingStyleType.DRAWER;
	private int slipPosition = SlidingPositionType.LEFT;

	/**
	 * Both widths stay null unless set, and clone gives the copy the same DefSize objects rather
	 * than new ones.
	 */
	private DefSize leftWidth = null;
	private DefSize rightWidth = null;

	public static final String TAG_NAME = "SlidingLayoutPanel";

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base post-processing runs before the slot check, so its work is done even when the
		// check below then fails.
		super.doPostProcess(flag, callback);

		// A panel whose document supplied no component child fails here, and the error carries
		// this panel's key.
		if (this.mainComponent == null) {
			throw new MetaException(MetaException.SLIDING_LAYOUT_PANEL_MUST_CONTAIN_MAIN_PANEL,
					new ErrorInfo(R.string.SlidingLayoutPanelMustContainAMainPanel, this.key));
		}
		// Children are processed main, then first, then second, all with the same flag and
		// callback; an empty optional slot is skipped.
		this.mainComponent.doPostProcess(flag, callback);
		if (this.firstComponent != null) {
			this.firstComponent.doPostProcess(flag, callback);
		}
		if (this.secondComponent != null) {
			this.secondComponent.doPostProcess(flag, callback);
		}
	}

	public DefSize getLeftWidth() {
		return this.leftWidth;
	}

	public void setLeftWidth(DefSize width) {
		this.leftWidth = width;
	}

	public DefSize getRightWidth() {
		return this.rightWidth;
	}

	public void setRightWidth(DefSize width) {
		this.rightWidth = width;
	}

	public int getSlipPosition() {
		return this.slipPosition;
	}

	public void setSlipPosition(int slipPosition) {
		this.slipPosition = slipPosition;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	@Override
	public MetaSlidingLayoutPanel clone() {
		// The base clone supplies the copy, and each child slot is then replaced by a clone of its
		// own, so the copy and the original share no child components; a null slot stays null.
		MetaSlidingLayoutPanel obj = (MetaSlidingLayoutPanel) super.clone();

		obj.setMainComponent(this.mainComponent == null ? null : this.mainComponent.clone());
		obj.setFirstComponent(this.firstComponent == null ? null : this.firstComponent.clone());
		obj.setSecondComponent(this.secondComponent == null ? null : this.secondComponent.clone());

		obj.setStyle(this.style);
		obj.setSlipPosition(this.slipPosition);
		obj.setLeftWidth(this.leftWidth);
		obj.setRightWidth(this.rightWidth);
		
		return obj;
	}
	@Override
	public MetaSlidingLayoutPanel newInstance() {
		return new MetaSlidingLayoutPanel();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// After whatever the base class lists, entries are added in the order main, first, second,
		// and an empty slot adds nothing.
		super.getChildMetaObjects(objs);
		if (this.mainComponent != null) {
			objs.add(this.mainComponent);
		}
		if (this.firstComponent != null) {
			objs.add(this.firstComponent);
		}
		if (this.secondComponent != null) {
			objs.add(this.secondComponent);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// The base class gets the first chance at every tag; only a tag it returns no object for
		// is turned into a component here.
		AbstractMetaObject obj = super.createChildMetaObject(env, doc, node, tagName, flag,
				runType);
		if (obj != null) {
			return obj;
		}

		MetaComponent childObj = MetaComponentFactory.getInstance().newComponent(tagName);
		// Slots fill in order of arrival: with component children A, B and C, A becomes main, B
		// first and C second. Each stored child is preprocessed at once with the same env, doc,
		// node, flag and runType.
		if (this.mainComponent == null) {
			this.mainComponent = childObj;
			mainComponent.preProcessMetaObject(env, doc, node, flag, runType);
		} else if (this.firstComponent == null) {
			this.firstComponent = childObj;
			firstComponent.preProcessMetaObject(env, doc, node, flag, runType);
		} else if (this.secondComponent == null) {
			this.secondComponent = childObj;
			secondComponent.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return childObj;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// This panel has no separate properties object, so callers get null.
		return null;
	}
	
	@Override
	public int getControlType() {
		return ControlType.SLIDINGLAYOUTPANEL;
	}

	/**
	 * The non-null promise holds once doPostProcess has passed its main-component check.
	 */
	@NonNull
	public MetaComponent getMainComponent() {
		return mainComponent;
	}

	public void setMainComponent(MetaComponent mainComponent) {
		this.mainComponent = mainComponent;
	}

	public MetaComponent getFirstComponent() {
		return firstComponent;
	}

	public void setFirstComponent(MetaComponent firstComponent) {
		this.firstComponent = firstComponent;
	}

	public MetaComponent getSecondComponent() {
		return secondComponent;
	}

	public void setSecondComponent(MetaComponent secondComponent) {
		this.secondComponent = secondComponent;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
