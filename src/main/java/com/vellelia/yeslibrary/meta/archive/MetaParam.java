package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A value of an archive field's condition, given as a formula (the script content), under the
 * "Param" tag.
 */
public class MetaParam extends MetaBaseScript {
	public static final String TAG_NAME = "Param";

	public MetaParam() {
		super(TAG_NAME);
	}

	@Override
	public MetaParam clone() {
		return (MetaParam) super.clone();
	}

	@Override
	public MetaParam newInstance() {
		return new MetaParam();
	}
}
