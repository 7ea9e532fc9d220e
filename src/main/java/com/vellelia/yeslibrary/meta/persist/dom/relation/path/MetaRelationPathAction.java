/*
 * Maps a relation path element to a MetaRelationPath, covering key, caption, form key, target key,
 * a PathTargetType and three numeric fields. Unlike the other actions, the numbers travel as
 * strings: load parses them with Integer.parseInt and save formats them with Integer.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.def.PathTargetType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationPathAction extends BaseDomAction<MetaRelationPath> {

	@Override
	public void load(Document node, Element element, MetaRelationPath obj, int version) {

		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// The default string "-1" parses to -1. A non-numeric IDSeed, X or Y value makes parseInt
		// throw NumberFormatException.
		obj.setIDseed(Integer.parseInt(DomHelper.readAttr(element, "IDSeed", "-1")));
		obj.setFormkey(DomHelper.readAttr(element, "FormKey", ""));
		obj.setTargetkey(DomHelper.readAttr(element, "TargetKey", ""));
		obj.setType(PathTargetType.parse(DomHelper.readAttr(element, "Type", "")));
		obj.setX(Integer.parseInt(DomHelper.readAttr(element, "X", "-1")));
		obj.setY(Integer.parseInt(DomHelper.readAttr(element, "Y", "-1")));
	}

	@Override
	public void save(Document node, Element element, MetaRelationPath obj, int version) {

		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		// Integer.toString(-1) gives "-1", which equals the default, so a seed of -1 is written as
		// the same string that load falls back to.
		DomHelper.writeAttr(element, "IDSeed", Integer.toString(obj.getIDseed()), "-1");
		DomHelper.writeAttr(element, "FormKey", obj.getFormkey(), "");
		DomHelper.writeAttr(element, "TargetKey", obj.getTargetkey(), "");
		// Type goes through PathTargetType.toString, the counterpart of the parse call used in
		// load.
		DomHelper.writeAttr(element, "Type", PathTargetType.toString(obj.getType()), "");
		DomHelper.writeAttr(element, "X", Integer.toString(obj.getX()), "-1");
		DomHelper.writeAttr(element, "Y", Integer.toString(obj.getY()), "-1");
	}

}
