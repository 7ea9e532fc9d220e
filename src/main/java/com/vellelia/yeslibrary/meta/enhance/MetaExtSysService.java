/*
 * Reads "Service" children exactly as MetaExtService does, but under the "ExtSysService" tag, and
 * narrows clone and newInstance to this type so MetaEnhance.clone needs no cast.
 */
package com.vellelia.yeslibrary.meta.enhance;

public class MetaExtSysService extends MetaExtService {
	
	public static final String TAG_NAME = "ExtSysService";

	@Override
	public MetaExtSysService clone() {
		return (MetaExtSysService)super.clone();
	}
	
	@Override
	public MetaExtSysService newInstance() {
		return new MetaExtSysService();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
