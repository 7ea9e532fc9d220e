/*
 * Chooses the query policy for a dictionary from its metadata. A COMPDICT dictionary gets a
 * CompDictPolicy filled with the metadata of each relation layer, and any other dictionary gets a
 * DefaultDictPolicy built from its own metadata. DictIO calls createDictPolicy at the start of
 * every load, lookup and locate.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.tools.dict.item.DictMetaDatasFactory;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;

public class DictPolicyFactory {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static DictPolicyFactory INSTANCE;

	public static DictPolicyFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DictPolicyFactory();
		}
		return INSTANCE;
	}

	/**
	 * 创建IdictPolicy
	 */
	public IDictPolicy createDictPolicy(IAppProxy appProxy, String itemKey) throws Exception {
		IDictPolicy dictPolicy = null;
		MetaDataObject metaData = appProxy.getMetaFactory().getDataObject(itemKey);
		// A COMPDICT builds a compound policy from every relation layer in order. An undefined layer
		// key throws before that layer's metadata is added.
		if (metaData.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {
			MetaRelation metaRelation = metaData.getRelation();
			CompDictPolicy comp = new CompDictPolicy(appProxy, metaRelation);
			dictPolicy = comp;
			for (MetaLayer ml : metaRelation) {
				if (appProxy.getMetaFactory().getDataObject(ml.getItemKey()) == null) {
					throw new RuntimeException(I18nStringUtil.getString(appProxy.getContext(), R.string.ItemKeyNotDefined, ml.getItemKey()));
				}
				comp.addMetaDatas(DictMetaDatasFactory.getInstance().getDictMetaDatas(appProxy, ml.getItemKey()));
			}
		} else {
			// A non-compound dictionary's metadata comes from the same DictMetaDatasFactory used
			// for each compound layer.
			dictPolicy = new DefaultDictPolicy(DictMetaDatasFactory.getInstance().getDictMetaDatas(appProxy, itemKey));
		}
		return dictPolicy;
	}
}
