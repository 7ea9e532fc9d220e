/*
 * Holds the settings of a step-style progress indicator: where its rows come from (a source type,
 * a table key and the columns holding title, message and time), drawing order and direction, icons
 * and colours for the completed and uncompleted states, scrolling, and a nested item collection.
 * When the definition is read, createChildMetaObject is the only method here that builds that
 * collection from markup, and it stores it in the field. clone copies each field onto a new
 * instance and passes the collection through the collection's own clone instead of reusing the
 * same reference.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;

import java.util.LinkedList;

public class MetaProgressIndicatorProperties extends AbstractMetaObject {
	private int sourceType; // 数据源类型

	/**
	 * The table and column keys are only stored; nothing in this class checks them against the
	 * source type.
	 */
	private String tableKey; // 表格key
	private String titleColumnKey; // 标题列key
	private String messageColumnKey; // 说明信息列key
	private String dataTimeColumnKey; // 时间列key

	private boolean reverseDraw; // 是否倒序渲染
	private int orientation; // 进度条的步骤条方向

	private String completedIcon; // 已完成状态的图标key
	private String attentionIcon; // 提醒状态的图标key
	private String defaultIcon; // 默认状态图标key

	private String unCompletedLineColor; // 未完成状态下时间轴连接线颜色
	private String completedLineColor; // 完成状态下时间轴连接线颜色
	private String unCompletedTextColor; // 未完成状态下文本颜色
	private String completedTextColor; // 完成状态下时间轴文本颜色

	/**
	 * Set to true by the constructor, while the other flag, reverseDraw, starts false. The getter
	 * keeps the field's name isScroll and the setter is setScroll.
	 */
	private boolean isScroll; // 是否可滚动
	/**
	 * Stays null until createChildMetaObject meets a ProgressItemCollection element or the setter
	 * is called, so callers of the getter must allow for null.
	 */
	private MetaProgressItemCollection metaProgressItemCollection;

	/**
	 * Only three fields get explicit values here; the keys, icons and colours stay null and
	 * reverseDraw stays false through Java's field defaults.
	 */
	public MetaProgressIndicatorProperties() {
		this.sourceType = 0;
		this.orientation = OrientationType.Horizontal;
		this.isScroll = true;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTitleColumnKey() {
		return titleColumnKey;
	}

	public void setTitleColumnKey(String titleColumnKey) {
		this.titleColumnKey = titleColumnKey;
	}

	public String getMessageColumnKey() {
		return messageColumnKey;
	}

	public void setMessageColumnKey(String messageColumnKey) {
		this.messageColumnKey = messageColumnKey;
	}

	public String getDataTimeColumnKey() {
		return dataTimeColumnKey;
	}

	public void setDataTimeColumnKey(String dataTimeColumnKey) {
		this.dataTimeColumnKey = dataTimeColumnKey;
	}

	public boolean isReverseDraw() {
		return reverseDraw;
	}

	public void setReverseDraw(boolean reverseDraw) {
		this.reverseDraw = reverseDraw;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getCompletedIcon() {
		return completedIcon;
	}

	public void setCompletedIcon(String completedIcon) {
		this.completedIcon = completedIcon;
	}

	public String getAttentionIcon() {
		return attentionIcon;
	}

	public void setAttentionIcon(String attentionIcon) {
		this.attentionIcon = attentionIcon;
	}

	public String getDefaultIcon() {
		return defaultIcon;
	}

	public void setDefaultIcon(String defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	public String getUnCompletedLineColor() {
		return unCompletedLineColor;
	}

	public void setUnCompletedLineColor(String unCompletedLineColor) {
		this.unCompletedLineColor = unCompletedLineColor;
	}

	public String getCompletedLineColor() {
		return completedLineColor;
	}

	public void setCompletedLineColor(String completedLineColor) {
		this.completedLineColor = completedLineColor;
	}

	public String getUnCompletedTextColor() {
		return unCompletedTextColor;
	}

	public void setUnCompletedTextColor(String unCompletedTextColor) {
		this.unCompletedTextColor = unCompletedTextColor;
	}

	public String getCompletedTextColor() {
		return completedTextColor;
	}

	public void setCompletedTextColor(String completedTextColor) {
		this.completedTextColor = completedTextColor;
	}

	public boolean isScroll() {
		return isScroll;
	}

	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	public MetaProgressItemCollection getMetaProgressItemCollection() {
		return metaProgressItemCollection;
	}

	public void setMetaProgressItemCollection(MetaProgressItemCollection metaProgressItemCollection) {
		this.metaProgressItemCollection = metaProgressItemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Only a "ProgressItemCollection" element, matched without regard to case, creates a child. It
	 * is stored in the field as well as returned, so the parsed items end up on this object. Any
	 * other name returns null, and a null tagName throws NullPointerException.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		if (tagName.equalsIgnoreCase("ProgressItemCollection")) {
			obj = this.metaProgressItemCollection = new MetaProgressItemCollection();
			// The new collection is handed the same env, document, node, flag and run type before
			// it is returned to the caller.
			obj.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return obj;
	}

	@Override
	public MetaProgressIndicatorProperties clone() {
		MetaProgressIndicatorProperties srcObj = this;
		MetaProgressIndicatorProperties newObj = this.newInstance();
		newObj.setUnCompletedTextColor(srcObj.unCompletedTextColor);
		newObj.setCompletedTextColor(srcObj.completedTextColor);
		newObj.setUnCompletedLineColor(srcObj.unCompletedLineColor);
		newObj.setCompletedLineColor(srcObj.completedLineColor);
		newObj.setCompletedIcon(srcObj.completedIcon);
		newObj.setOrientation(srcObj.orientation);
		newObj.setDefaultIcon(srcObj.defaultIcon);
		newObj.setAttentionIcon(srcObj.attentionIcon);
		newObj.setDataTimeColumnKey(srcObj.dataTimeColumnKey);
		newObj.setSourceType(srcObj.sourceType);
		newObj.setMessageColumnKey(srcObj.messageColumnKey);
		newObj.setTitleColumnKey(srcObj.titleColumnKey);
		newObj.setScroll(srcObj.isScroll);
		newObj.setReverseDraw(srcObj.reverseDraw);
		newObj.setTableKey(srcObj.tableKey);
		// A null collection stays null in the copy; otherwise the copy receives whatever the
		// collection's clone returns.
		newObj.setMetaProgressItemCollection(
				srcObj.metaProgressItemCollection == null ? null : this.metaProgressItemCollection.clone());
		return newObj;
	}

	@Override
	public MetaProgressIndicatorProperties newInstance() {
		return new MetaProgressIndicatorProperties();
	}

}
