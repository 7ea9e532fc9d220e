/*
 * Holds the settings of a dictionary control: item key, root, selection and rights flags, state
 * mask, edit type, a type definition key and an optional filter collection. Every child element
 * read under it is handed to a filter collection that is created on first use. After reading,
 * doPostProcess copies the type definition key into every filter and then runs the caller's
 * callback, turning any failure into an item-key error. calItemKey replaces the item key with a
 * system parameter value when the source type asks for that.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DictItemKeySourceType;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDictProperties extends AbstractMetaObject {
	private boolean isDynamic = false;
	private String itemKey = "";
	private String root = "";
	private boolean isAllowMultiSelection = false;
	private boolean independent = false;
	private boolean isIgnoreRights = false;
	private boolean isCompDict = false;
	/**
	 * Unlike the other strings, this starts as null rather than empty.
	 */
	private String refKey = null;
	private int stateMask = DictStateMask.Enable;
	private int editType = SelectEditType.SIDESLIP;

	/**
	 * Stays null until a child element is read or setFilters is called.
	 */
	private MetaItemFilterCollection filters = null;
	private String typeDefKey = "";
	private int itemKeySourceType = DictItemKeySourceType.DATAOBJECT; //0:常量，1:系统参数
	/**
	 * Read only by calItemKey, and only when the source type is PARA.
	 */
	private String itemKeySource = "";
	private boolean editable = true;
	
	public void setRoot(String root) {
		this.root = root;
	}

	public String getRoot() {
		return root;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	public String getRefKey() {
		return refKey;
	}

	public String getTypeDefKey() {
		return typeDefKey;
	}

	public void setTypeDefKey(String typeDefKey) {
		this.typeDefKey = typeDefKey;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	public boolean isDynamic() {
		return isDynamic;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setAllowMultiSelection(boolean isAllowMultiSelection) {
		this.isAllowMultiSelection = isAllowMultiSelection;
	}

	public boolean isAllowMultiSelection() {
		return isAllowMultiSelection;
	}

	public void setIndependent(boolean independent) {
		this.independent = independent;
	}

	public boolean isIndependent() {
		return independent;
	}

	public void setIgnoreRights(boolean isIgnoreRights) {
		this.isIgnoreRights = isIgnoreRights;
	}

	public boolean isIgnoreRights() {
		return isIgnoreRights;
	}

	public void setStateMask(int stateMask) {
		this.stateMask = stateMask;
	}

	public int getStateMask() {
		return stateMask;
	}

	public int getEditType() {
		return editType;
	}

	public void setEditType(int editType) {
		this.editType = editType;
	}

	public void setCompDict(boolean isCompDict) {
		this.isCompDict = isCompDict;
	}

	public boolean isCompDict() {
		return isCompDict;
	}

	public void setFilters(MetaItemFilterCollection filters) {
		this.filters = filters;
	}

	public MetaItemFilterCollection getFilters() {
		return this.filters;
	}

	public void setItemKeySourceType(int itemKeySourceType) {
		this.itemKeySourceType = itemKeySourceType;
	}

	public int getItemKeySourceType() {
		return itemKeySourceType;
	}

	public void setItemKeySource(String itemKeySource) {
		this.itemKeySource = itemKeySource;
	}

	public String getItemKeySource() {
		return itemKeySource;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		if (this.filters != null) {
			// Delegates to the filter collection instead of adding the collection object itself.
			this.filters.getChildMetaObjects(childList);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
		// Every tag goes to the filter collection, so after the first child element filters is
		// non-null whatever the tag was.
		if (filters == null) {
			this.filters = new MetaItemFilterCollection();
		}
		return this.filters.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public MetaDictProperties clone() {
		MetaDictProperties ret = this.newInstance();
		ret.setDynamic(this.isDynamic);
		ret.setRefKey(this.refKey);
		ret.setItemKey(this.itemKey);
		ret.setAllowMultiSelection(this.isAllowMultiSelection);
		ret.setIndependent(this.independent);
		ret.setIgnoreRights(this.isIgnoreRights);
		ret.setCompDict(this.isCompDict);
		ret.setRoot(this.root);
		ret.setStateMask(this.stateMask);
		ret.setEditType(this.editType);
		// Filters are deep-copied; every other field is a primitive or a string and is copied by
		// value.
		ret.setFilters(this.filters == null ? null : this.filters.clone());
		ret.setTypeDefKey(this.typeDefKey);
		ret.setItemKeySourceType(this.itemKeySourceType);
		ret.setItemKeySource(this.itemKeySource);
		ret.setEditable(this.editable);
		return ret;
	}

	@Override
	public MetaDictProperties newInstance() {
		return new MetaDictProperties();
	}

	/**
	 * Sets itemKey from system parameters only when itemKeySourceType is PARA; otherwise the key
	 * is left unchanged. itemKeySource must contain a dot. For "Table.Key", the split on a literal
	 * dot gives ["Table", "Key"], and getPara("Table", "Key") on the entry found by strFKey
	 * becomes the item key. Without a dot, reading parts[1] throws ArrayIndexOutOfBoundsException,
	 * and anything after a second dot is ignored.
	 */
	public void calItemKey(String strFKey) {
		if (this.itemKeySourceType == DictItemKeySourceType.PARA) {
			String[] parts = this.itemKeySource.split("[.]");
			this.itemKey = ParaTableCollection.getInstance().get(strFKey).getPara(parts[0], parts[1]);
		}
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The type definition key is pushed into each filter before the callback runs, so the
		// callback already sees it on every filter.
		if (this.filters != null) {
			for (MetaItemFilter filter : this.filters) {
				filter.setTypeDefKey(this.typeDefKey);
			}
		}
		if (callback != null) {
			try {
		        callback.call(this);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
	 			throw new MetaException(MetaException.ITEMKEY_ERROR, new ErrorInfo(R.string.ItemKeyError));
			}
		}
	}
}
