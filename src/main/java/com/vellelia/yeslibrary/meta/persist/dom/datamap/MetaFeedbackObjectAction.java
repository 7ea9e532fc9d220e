/*
 * Reads and writes a feedback object's key and its X, Y, Width and Height values between element
 * attributes and a MetaFeedbackObject.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackObjectAction extends BaseDomAction<MetaFeedbackObject> {

	@Override
	public void load(Document doc, Element parentEle, MetaFeedbackObject metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(parentEle, MetaMapConstants.FEEDBACK_OBJECTKEY, ""));
		// The four geometry attributes go through the int overload of readAttr with -1 as the
		// default, a value set apart from any real coordinate or size of zero or more.
		metaObject.setX(DomHelper.readAttr(parentEle, MetaMapConstants.X, -1));
		metaObject.setY(DomHelper.readAttr(parentEle, MetaMapConstants.Y, -1));
		metaObject.setWidth(DomHelper.readAttr(parentEle, MetaMapConstants.WIDTH, -1));
		metaObject.setHeight(DomHelper.readAttr(parentEle, MetaMapConstants.HEIGHT, -1));
	}

	@Override
	public void save(Document doc, Element parentEle, MetaFeedbackObject metaObject, int version) {
		// The key is stored under the ObjectKey attribute, not Key. Save passes the same -1
		// defaults as load for the geometry values.
		DomHelper.writeAttr(parentEle, MetaMapConstants.FEEDBACK_OBJECTKEY, metaObject.getKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.X, metaObject.getX(), -1);
		DomHelper.writeAttr(parentEle, MetaMapConstants.Y, metaObject.getY(), -1);
		DomHelper.writeAttr(parentEle, MetaMapConstants.WIDTH, metaObject.getWidth(), -1);
		DomHelper.writeAttr(parentEle, MetaMapConstants.HEIGHT, metaObject.getHeight(), -1);
	}

}
