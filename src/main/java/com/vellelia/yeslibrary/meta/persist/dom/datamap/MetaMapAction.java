/*
 * Transfers the top-level settings of a data map between the Map element's attributes and a
 * MetaMap. These settings are the key, caption and description, the source and target data object
 * keys, the push limits, the surplus and remainder settings, the map condition and two further
 * flags. Load and save use the same attribute names and the same defaults, so a value equal to its
 * default means the same thing on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMapAction extends BaseDomAction<MetaMap> {
	@Override
	public void load(Document doc, Element parentEle, MetaMap metaObject, int version) {
		// Key, Caption and Description use literal attribute names; the rest come from
		// MetaMapConstants.
		metaObject.setKey(DomHelper.readAttr(parentEle, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(parentEle, "Caption", ""));
		metaObject.setDescription(DomHelper.readAttr(parentEle, "Description", ""));
		
		metaObject.setSrcDataObjectKey(DomHelper.readAttr(parentEle, MetaMapConstants.SRC_DATA_OBJECT_KEY, ""));
		metaObject.setTgtDataObjectKey(DomHelper.readAttr(parentEle, MetaMapConstants.TGT_DATA_OBJECT_KEY, ""));
		// Among the boolean settings, MapRelationValue, AllowRemainderPush and MarkMapCount
		// default to true, and AllowSurplus and PullDataOnly default to false. Save passes the
		// same defaults.
		metaObject.setMapRelationValue(DomHelper.readAttr(parentEle, MetaMapConstants.MAP_RELATION_VALUE, true));
		// Max and min push values are read as strings with "" as the default and are not parsed
		// into numbers here.
		metaObject.setMaxPushValue(DomHelper.readAttr(parentEle, MetaMapConstants.MAX_PUSH_VALUE, ""));
		metaObject.setMinPushValue(DomHelper.readAttr(parentEle, MetaMapConstants.MIN_PUSH_VALUE, ""));

		metaObject.setAllowSurplus(DomHelper.readAttr(parentEle, MetaMapConstants.ALLOW_SURPLUS, false));
		
		metaObject.setRemainderPushValue(DomHelper.readAttr(parentEle, MetaMapConstants.REMAINDER_PUSH_VALUE, ""));
		metaObject.setAllowRemainderPush(DomHelper.readAttr(parentEle, MetaMapConstants.ALLOW_REMAINDER_PUSH, true));
		
		metaObject.setMapCondition(DomHelper.readAttr(parentEle, MetaMapConstants.MAP_CONDITION, ""));

		metaObject.setPullDataOnly(DomHelper.readAttr(parentEle, MetaMapConstants.MAP_PULL_DATA_ONLY, false));
		
		metaObject.setMarkMapCount(DomHelper.readAttr(parentEle, MetaMapConstants.MAP_MARK_MAP_COUNT, true));
	}

	@Override
	public void save(Document doc, Element parentEle, MetaMap metaObject, int version) {
		DomHelper.writeAttr(parentEle, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(parentEle, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(parentEle, "Description", metaObject.getDescription(), "");
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.SRC_DATA_OBJECT_KEY, metaObject.getSrcDataObjectKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.TGT_DATA_OBJECT_KEY, metaObject.getTgtDataObjectKey(), "");
		// getMapRelationValue, getAllowSurplus and getAllowRemainderPush return objects that are
		// unboxed through booleanValue. Each must be non-null before save is called, or a
		// NullPointerException is thrown.
		DomHelper.writeAttr(parentEle, MetaMapConstants.MAP_RELATION_VALUE, metaObject.getMapRelationValue().booleanValue(), true);
		DomHelper.writeAttr(parentEle, MetaMapConstants.MAX_PUSH_VALUE, metaObject.getMaxPushValue(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.MIN_PUSH_VALUE, metaObject.getMinPushValue(), "");

		DomHelper.writeAttr(parentEle, MetaMapConstants.ALLOW_SURPLUS, metaObject.getAllowSurplus().booleanValue(), false);
		DomHelper.writeAttr(parentEle, MetaMapConstants.ALLOW_SURPLUS, metaObject.getAllowSurplus().booleanValue(), false);

		DomHelper.writeAttr(parentEle, MetaMapConstants.REMAINDER_PUSH_VALUE, metaObject.getRemainderPushValue(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.ALLOW_REMAINDER_PUSH, metaObject.getAllowRemainderPush().booleanValue(), true);
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.MAP_CONDITION, metaObject.getMapCondition(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.MAP_PULL_DATA_ONLY, metaObject.isPullDataOnly(), false);
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.MAP_MARK_MAP_COUNT, metaObject.isMarkMapCount(), true);
		
	}
	
}
