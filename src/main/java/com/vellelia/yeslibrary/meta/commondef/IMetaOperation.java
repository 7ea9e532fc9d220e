/*
 * Declares the properties that a single operation and an operation collection share: key, caption,
 * action script, enable and visible expressions with their dependency strings, and icon.
 * MetaOperation and MetaOperationCollection both implement it.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public interface IMetaOperation {
	void setKey(String key);

	String getKey();

	void setCaption(String caption);

	String getCaption();

	void setAction(MetaBaseScript action);

	MetaBaseScript getAction();
	
	void setEnable(String enable);
	
	String getEnable();
	
	void setVisible(String visible);
	
	String getVisible();
	
	//依赖的公式
	void setEnableDependency(String dependency);
	
	String getEnableDependency();
	
	void setVisibleDependency(String dependency);
	
	String getVisibleDependency();
	
	void setIcon(String icon);
	
	String getIcon();
}
