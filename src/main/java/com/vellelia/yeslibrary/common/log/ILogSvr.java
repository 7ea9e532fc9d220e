/*
 * Logging contract with four levels plus a getFile accessor; LogSvr holds the active
 * implementation.
 */
package com.vellelia.yeslibrary.common.log;

public interface ILogSvr {
    public void debug(String msg);

    public void info(String msg);

    public void warn(String msg);

    public void error(String msg, Exception e);
    
    public void debug(String msg, Exception e);
    
    public String getFile();
}
