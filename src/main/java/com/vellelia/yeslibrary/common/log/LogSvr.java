/*
 * Static holder for the process-wide ILogSvr; getInstance returns null until setInstance is
 * called.
 */
package com.vellelia.yeslibrary.common.log;

public class LogSvr {
	private static ILogSvr instance = null;
	
	public static void setInstance(ILogSvr logSvr) {
		instance = logSvr;
	}
	
	public static ILogSvr getInstance(){
		return instance;
	}
}
