/*
 * Maps the Project element to and from a MetaProject, covering key, caption, data path, parent
 * project, platform and the option rights flag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectAction extends BaseDomAction<MetaProject> {
	
	@Override
	public void load(Document doc, Element element, MetaProject object, int flag) {
		object.setKey(DomHelper.readAttr(element, "Key", ""));
		object.setCaption(DomHelper.readAttr(element, "Caption", ""));
		object.setDataPath(DomHelper.readAttr(element, "DataPath", ""));
		object.setParentProject(DomHelper.readAttr(element, "ParentProject", ""));
		// The Platform text is converted to the internal platform value by PlatformType.parse; a
		// missing attribute is parsed from "".
		object.setPlatform(PlatformType.parse(DomHelper.readAttr(element, "Platform", "")));
		// CheckOptRights defaults to true when the attribute is absent.
		object.setCheckOptRights(DomHelper.readAttr(element, "CheckOptRights", true));
	}
	
	@Override
	public void save(Document doc, Element element, MetaProject object, int flag) {
		DomHelper.writeAttr(element, "Key", object.getKey(), "");
		DomHelper.writeAttr(element, "Caption", object.getCaption(), "");
		DomHelper.writeAttr(element, "DataPath", object.getDataPath(), "");
		DomHelper.writeAttr(element, "ParentProject", object.getParentProject(), "");
		// The platform value is turned back into text with PlatformType.toString, the counterpart
		// of the parse used on load.
		DomHelper.writeAttr(element, "Platform", PlatformType.toString(object.getPlatform()), "");
		// true is passed here as well, matching the default used on load.
		DomHelper.writeAttr(element, "CheckOptRights", object.isCheckOptRights(), true);
	}
	
}
