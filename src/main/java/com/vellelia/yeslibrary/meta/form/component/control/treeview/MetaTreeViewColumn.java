/*
 * Describes one column of a tree view: its key, caption, width, the table and data column it
 * reads, and the control type used to show its cells. The control type decides which property set
 * the column holds. getProperties creates that set lazily through ensureProperties, and both child
 * parsing and child listing are forwarded to it. So a column must have its type set, and its
 * property set created, before nested tags can be parsed into it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

import java.util.LinkedList;

public class MetaTreeViewColumn extends AbstractMetaObject {
	public static final String TAG_NAME = "TreeViewColumn";
	
	private String key = "";
	private String caption = "";
	private DefSize width = null;
	private String tableKey = "";
	private String dataColumnKey = "";
	/**
	 * Defaults to LABEL, so a column whose type is never set gets label properties.
	 */
	private int columnType = ControlType.LABEL;
	/**
	 * Created on demand from columnType, or set directly, and stays null until one of those
	 * happens.
	 */
	private AbstractMetaObject properties = null;

    public void setProperties(AbstractMetaObject properties) {
        this.properties = properties;
    }

    public AbstractMetaObject getProperties() {
           // Because creation is lazy, changing columnType after the first call has no effect on
           // the property set already built.
           if (this.properties == null) {

                  ensureProperties();
           }

           return this.properties;
    }

    public void ensureProperties() {
           // Does nothing when properties already exists, so it can be called repeatedly.
           if (this.properties == null) {
                  // column type codes map to the matching control property sets
                  switch (this.columnType) {
                  case ControlType.LABEL: {
                         this.properties = new MetaLabelProperties();
                         break;

                  }

                  case ControlType.NUMBEREDITOR: {
                         this.properties = new MetaNumberEditorProperties();

                         break;

                  }

                  case ControlType.DICT: {
                         this.properties = new MetaDictProperties();

                         break;
                  }

                  case ControlType.BUTTON: {
                         this.properties = new MetaButtonProperties();
                         break;

                  }

                  case ControlType.CHECKBOX: {
                         this.properties = new MetaCheckBoxProperties();
                         break;

                  }

                  case ControlType.TEXTEDITOR: {
                         this.properties = new MetaTextEditorProperties();

                         break;
                  }

                  case ControlType.DATEPICKER: {
                         this.properties = new MetaDatePickerProperties();

                         break;
                  }

                  case ControlType.HYPERLINK: {
                         this.properties = new MetaHyperLinkProperties();

                         break;
                  }

                  // Any other type code, such as OTHER or WIZARDLIST, is rejected with a
                  // RuntimeException naming the type, so parsing fails rather than leaving
                  // properties null.
                  default:
                         throw new RuntimeException("treeview 中 不支持的控件类型:" + ControlType.toString(this.columnType));
                  }
           }
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
           // Without a property set the column reports no children, and this call does not create
           // one.
           if (this.properties != null) {
                  this.properties.getChildMetaObjects(children);
           }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                  Object flag, int runType) throws MetaException {
           // Returns null while properties is null, so tags under a column are only parsed after
           // getProperties or ensureProperties has run.
           return this.properties != null ? (this.properties.createChildMetaObject(env, doc, node, tagName, flag,
                         runType)) : null;

    }
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public void setWidth(DefSize width) {
		this.width = width;
	}
	
	public DefSize getWidth() {
		return width;
	}
	
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	
	public String getTableKey() {
		return tableKey;
	}
	
	public void setDataColumnKey(String dataColumnKey) {
		this.dataColumnKey = dataColumnKey;
	}
	
	public String getDataColumnKey() {
		return dataColumnKey;
	}
	
	/**
	 * The value is not checked here. Only the codes handled in ensureProperties succeed once the
	 * property set is built.
	 */
	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}
	
	public int getColumnType() {
		return columnType;
	}
	
	@Override
	public MetaTreeViewColumn clone() {
		// Copies every field onto a fresh instance. The width object is passed by reference, while
		// the property set is cloned so the two columns do not share it.
		MetaTreeViewColumn column = this.newInstance();
		column.setKey(key);
		column.setCaption(caption);
		column.setWidth(width);
		column.setTableKey(tableKey);
		column.setDataColumnKey(dataColumnKey);
		column.setColumnType(columnType);
		column.setProperties(properties == null ? null : properties.clone());
		return column;
	}
	
	@Override
	public MetaTreeViewColumn newInstance() {
		return new MetaTreeViewColumn();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
