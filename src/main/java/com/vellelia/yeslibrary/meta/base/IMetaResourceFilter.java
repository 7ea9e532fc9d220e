package com.vellelia.yeslibrary.meta.base;

/**
 * Chooses which of the listed resources a scan loads.
 */
public interface IMetaResourceFilter {

	boolean isAccepted(String resource);

}
