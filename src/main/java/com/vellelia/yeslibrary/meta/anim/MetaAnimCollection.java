/*
 * Builds the top-level collection of animation items from an "AnimCollection" element. Each
 * recognised child tag becomes a new item that is preprocessed and then added to this
 * GenericKeyCollection; unknown tags produce nothing. Unlike an AnimSet, it also accepts
 * "LayoutAnim" children.
 */
package com.vellelia.yeslibrary.meta.anim;

import com.vellelia.yeslibrary.meta.anim.Item.MetaAlphaAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAnimSet;
import com.vellelia.yeslibrary.meta.anim.Item.MetaLayoutAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaRotateAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaScaleAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaTranslateAnim;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAnimCollection extends GenericKeyCollection<MetaAnimItem>{
	public static final String TAG_NAME="AnimCollection";
	/**
	 * Reports no child objects, even though items are added during parsing.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv,
			Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		switch(tagName){
			case "RotateAnim":
				obj = new MetaRotateAnim();
				break;
			case "ScaleAnim":
				obj = new MetaScaleAnim();
				break;
			case "TranslateAnim":
				obj = new MetaTranslateAnim();
				break;
			case "AlphaAnim":
				obj = new MetaAlphaAnim();
				break;
			case "AnimSet":
				obj = new MetaAnimSet();
				break;
			case "LayoutAnim":
				obj = new MetaLayoutAnim();
				break;
		}
		// An unknown tag leaves obj null, so nothing is preprocessed or added and null is returned
		// to the caller.
		if( obj != null ){
			obj.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add((MetaAnimItem)obj);
		}
		return obj;
	}

	@Override
	public MetaAnimCollection newInstance() {
		return new MetaAnimCollection();
	}

	/**
	 * Only the inherited clone is applied, narrowed to this type.
	 */
	@Override
	public MetaAnimCollection clone() {
		return (MetaAnimCollection)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
