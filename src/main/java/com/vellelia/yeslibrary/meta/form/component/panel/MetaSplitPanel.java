/*
 * Describes a split panel that lays out its child components along one orientation, with one
 * SplitSize entry per child giving that child's size. SplitSize tags are collected into a list in
 * document order, and every other tag goes to the MetaPanel base. Entries pair with components by
 * index. doPostProcess rejects the panel unless every component has an entry with a non-null size.
 * newLayout turns each component and its matching size into a split layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class MetaSplitPanel extends MetaPanel {

	private int orientation;
	private ArrayList<MetaSplitSize> splitSizeArray;

	public static final String TAG_NAME = "SplitPanel";

	public MetaSplitPanel() {
		// Orientation is horizontal unless a setter changes it, and the list starts empty so that
		// SplitSize tags can be appended straight away.
		this.orientation = OrientationType.Horizontal;
		this.splitSizeArray = new ArrayList<MetaSplitSize>();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return this.orientation;
	}

	public void getChildMetaObjects(LinkedList<Object> objs) {
		super.getChildMetaObjects(objs);
		// The list goes in as a single entry, not as its elements one by one.
		if (this.splitSizeArray != null)
			objs.add(this.splitSizeArray);
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// This tag match is case-sensitive. Each SplitSize is appended, so its position in the
		// document decides which component it sizes.
		if ("SplitSize".equals(tagName)) {
			obj = new MetaSplitSize();
			this.splitSizeArray.add((MetaSplitSize) obj);
		}
		if (obj == null) {
			obj = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return obj;
	}

	public void setSplitSize(ArrayList<MetaSplitSize> sizeArray) {
		this.splitSizeArray = sizeArray;
	}

	public ArrayList<MetaSplitSize> getSplitSize() {
		return this.splitSizeArray;
	}

	public MetaSplitPanel clone() {
		MetaSplitPanel panel = (MetaSplitPanel) super.clone();
		panel.setOrientation(this.orientation);

		// Each entry is cloned into a fresh list, so adding or replacing entries in the copy's
		// list leaves the original untouched.
		ArrayList<MetaSplitSize> nSplitSizeArray = new ArrayList<MetaSplitSize>();
		for (MetaSplitSize metaSplitSize : this.splitSizeArray) {
			nSplitSizeArray.add(metaSplitSize.clone());
		}

		panel.setSplitSize(nSplitSizeArray);
		return panel;
	}

	public MetaSplitPanel newInstance() {
		return new MetaSplitPanel();
	}
	
	public MetaSplitLayout newLayout() {
		MetaSplitLayout splitLayout = new MetaSplitLayout();
		splitLayout.setOrientation(this.orientation);
		// Items follow componentArray order and take the size at the same index. For example,
		// three components and two sizes give three items, and the third has no size set.
		int size = this.componentArray.size();
		for (int i = 0; i < size; i++) {
			MetaComponent subCom = this.componentArray.get(i);
			MetaLayoutSplitItem item = new MetaLayoutSplitItem();
			item.setKey(subCom.getKey());

			if (i < this.splitSizeArray.size())
				item.setSize(this.splitSizeArray.get(i).getSize());
			splitLayout.add(item);
		}
		return splitLayout;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Every component needs a size at its own index. ArrayList.get throws
		// IndexOutOfBoundsException when the list is too short, and that case gets the same error
		// as a null entry or a null size, naming this panel's key and the component's key. For
		// example, components A and B with only one SplitSize fail at B.
		for (int i = 0; i < this.componentArray.size(); i++) {
			try {
				MetaSplitSize splitSize = this.splitSizeArray.get(i);
				if (splitSize == null || splitSize.getSize() == null) {
					throw new MetaException(MetaException.NO_DEFINITION_OF_SIZE,
							new ErrorInfo(R.string.NoDefinitionOfSize, this.key, componentArray.get(i).getKey()));
				}
			} catch (IndexOutOfBoundsException e) {
				throw new MetaException(MetaException.NO_DEFINITION_OF_SIZE,
						new ErrorInfo(R.string.NoDefinitionOfSize, this.key, componentArray.get(i).getKey()));
			}
		}
	}
	@Override
	public int getControlType() {
		return ControlType.SPLITPANEL;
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
