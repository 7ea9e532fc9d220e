package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMColumn;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMMColumnAction extends BaseDomAction<MetaBPMMColumn> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaBPMMColumn obj, int mode) {
		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setCaption(DomHelper.readAttr(domElement, "Caption", ""));
		obj.setDefaultValue(DomHelper.readAttr(domElement, "DefaultValue", ""));
		obj.setDBColumnName(DomHelper.readAttr(domElement, "DBColumnName", ""));
		// DataType must be read before Length, Precision and Scale, because their defaults depend
		// on it. A missing DataType is parsed from "-1".
		obj.setDataType(DataType.parse(DomHelper.readAttr(domElement, "DataType", "-1")));
		// With no Length attribute, DataType.VARCHAR gets 255 and every other type gets 0.
		// DataType.NUMERIC likewise gets Precision 16 and Scale 2.
		obj.setLength(DomHelper.readAttr(domElement, "Length", obj.getDataType() == DataType.VARCHAR ? 255 : 0));
		obj.setPrecision(DomHelper.readAttr(domElement, "Precision", obj.getDataType() == DataType.NUMERIC ? 16 : 0));
		obj.setScale(DomHelper.readAttr(domElement, "Scale", obj.getDataType() == DataType.NUMERIC ? 2 : 0));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaBPMMColumn obj, int mode) {
		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(domElement, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(domElement, "DefaultValue", obj.getDefaultValue(), "");
		DomHelper.writeAttr(domElement, "DBColumnName", obj.getDBColumnName(), "");
		DomHelper.writeAttr(domElement, "DataType", DataType.toString(obj.getDataType()), "-1");
		// Only DataType.VARCHAR saves its own length. Every other type saves 0, which is also its
		// load default.
		DomHelper.writeAttr(domElement, "Length", obj.getDataType() == DataType.VARCHAR ? obj.getLength() : 0, obj.getDataType() == DataType.VARCHAR ? 255 : 0);
		// precision and scale are only written for numeric columns
		if(obj.getDataType() == DataType.NUMERIC) {
			// Written without a default check, so a NUMERIC column always carries both attributes,
			// even at 16 and 2.
			domElement.setAttribute("Precision", Integer.toString(obj.getDataType() == DataType.NUMERIC ? obj.getPrecision() : 0));
			domElement.setAttribute("Scale", Integer.toString(obj.getDataType() == DataType.NUMERIC ? obj.getScale() : 0));
		}
	}

}
