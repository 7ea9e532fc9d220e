/*
 * Holds the font settings of a report display (name, size, bold and italic) as plain fields that
 * start empty, unset, and false. clone copies each field into a new instance. The font is a leaf:
 * getChildMetaObjects adds nothing and createChildMetaObject returns null for every tag.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Font of a report display. A size of -1 means no size is set.
 */
public class MetaReportFont extends AbstractMetaObject {
	public static final String TAG_NAME = "Font";

	private String name = "";
	/**
	 * -1 is the unset marker; setSize stores any int unchecked, so readers of getSize must test
	 * for -1 before using the value.
	 */
	private int size = -1;
	private boolean bold = false;
	private boolean italic = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A font owns no child objects, so no tag name yields one.
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportFont();
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds a fresh font and copies all four fields; the name string is shared, which is
		// harmless since Java strings are immutable.
		MetaReportFont obj = new MetaReportFont();
		obj.setName(name);
		obj.setSize(size);
		obj.setBold(bold);
		obj.setItalic(italic);
		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
