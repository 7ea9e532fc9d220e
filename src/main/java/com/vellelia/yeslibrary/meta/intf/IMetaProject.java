/*
 * Contract for a project: exposes its key, platform code and data path.
 */
package com.vellelia.yeslibrary.meta.intf;

public interface IMetaProject {

	public abstract String getKey();

	public abstract int getPlatform();
	
	public abstract String getDataPath();
}
