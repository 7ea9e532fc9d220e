/*
 * Holds the metadata for a pull-to-refresh container: an optional header and footer, one wrapped
 * root component, and the orientation of the loading animation. While the tree is parsed,
 * createChildMetaObject lets the base component claim a child tag first. Any tag it leaves becomes
 * the header, the footer, or else the root component. doPostProcess runs after parsing, requires
 * that a root component exists and forwards post-processing to it. clone gives the copy its own
 * header, footer and root through their clone methods.
 */
package com.vellelia.yeslibrary.meta.form.component.control.refresh;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaRefreshControl extends MetaComponent {

	public static final String TAG_NAME = "RefreshControl";

	private MetaRefreshHeader	header;
	private MetaRefreshFooter	footer;
	private MetaComponent	rootComp;
	/** 刷新时加载的动画显示位置 */
	private int					orientation	= OrientationType.Vertical;

	public MetaRefreshHeader getHeader() {
		return this.header;
	}

	public void setHeader(MetaRefreshHeader value) {
		this.header = value;
	}

	public MetaRefreshFooter getFooter() {
		return this.footer;
	}

	public void setFooter(MetaRefreshFooter value) {
		this.footer = value;
	}

	public MetaComponent getRootComp() {
		return this.rootComp;
	}

	public void setRootComp(MetaComponent val) {
		this.rootComp = val;
	}

	/**
	 * Creates the header lazily so the caller always gets a non-null header; later calls return
	 * the same instance.
	 */
	public MetaRefreshHeader ensureRefreshHeader() {
		if (this.header == null) {
			this.header = new MetaRefreshHeader();
		}
		return this.header;
	}

	/**
	 * Same lazy creation as ensureRefreshHeader, for the footer.
	 */
	public MetaRefreshFooter ensureRefreshFooter() {
		if (this.footer == null) {
			this.footer = new MetaRefreshFooter();
		}
		return this.footer;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int value) {
		this.orientation = value;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metas) {
		super.getChildMetaObjects(metas);
		// Base children come first, then header, footer and root in that order; any of the three
		// may still be null here.
		this.addAll(metas, new Object[] { this.header, this.footer, this.rootComp });
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Base post-processing has already run when this check fails; the error carries this
		// control's key so the faulty definition can be found.
		if (this.rootComp == null) {
			throw new MetaException(MetaException.NO_ROOT_CONTROL, new ErrorInfo(R.string.NoRootControl, this.key));
		}
		// The root component is post-processed explicitly here, after the base class.
		this.rootComp.doPostProcess(flag, callback);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject meta = super.createChildMetaObject(env, doc, node, tagName, flag, runType);

		// Only tags the base component did not turn into a child reach this branch.
		if (meta == null) {
			if (MetaRefreshHeader.TAG_NAME.equals(tagName)) {
				meta = this.header = new MetaRefreshHeader();
			} else if (MetaRefreshFooter.TAG_NAME.equals(tagName)) {
				meta = this.footer = new MetaRefreshFooter();
			} else {
				// 其它子节点都视为根控件
				meta = this.rootComp = MetaComponentFactory.getInstance().newComponent(tagName);
				// The new root is pre-processed against the same node before it is returned; if
				// several unrecognized tags appear, each one replaces rootComp, so only the last
				// becomes the root.
				this.rootComp.preProcessMetaObject(env, doc, node, flag, runType);
			}

		}
		return meta;
	}

	@Override
	public MetaRefreshControl clone() {
		MetaRefreshControl o = (MetaRefreshControl) super.clone();

		// Null sub-objects stay null in the copy.
		o.setHeader(this.header == null ? null : this.header.clone());
		o.setFooter(this.footer == null ? null : this.footer.clone());
		o.setRootComp(this.rootComp == null ? null : this.rootComp.clone());
		// Orientation is set on the copy explicitly as well.
		o.setOrientation(this.orientation);

		return o;
	}

	@Override
	public MetaRefreshControl newInstance() {
		return new MetaRefreshControl();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.REFRESHCONTROL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
