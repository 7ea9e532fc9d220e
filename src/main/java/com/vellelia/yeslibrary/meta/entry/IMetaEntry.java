/*
 * Read view shared by MetaEntry and MetaEntryItem: key, caption, icon, visibility, project and
 * OnClick script.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public interface IMetaEntry {
	public MetaBaseScript getOnClick();
	public String getKey();
	public String getCaption();
	public String getIcon();
	public String getVisible();
	public String getProject(); 
}
