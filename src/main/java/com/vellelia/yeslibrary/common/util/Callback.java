package com.vellelia.yeslibrary.common.util;

/**
 * A call-back with one argument and a result. It is handed down a tree walk (for example
 * AbstractMetaObject.doPostProcess) or to a loader that asks the caller for an object by key.
 * The call may throw; each caller decides how to report that.
 */
public interface Callback<A, R> {

	R call(A arg) throws Exception;

}
