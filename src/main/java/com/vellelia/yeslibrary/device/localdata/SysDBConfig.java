package com.vellelia.yeslibrary.device.localdata;

/**
 * A write to the local database: runs when called and gives its result.
 */
public interface SysDBConfig<T> {
	T call() throws Exception;
}
