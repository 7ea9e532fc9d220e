package com.vellelia.yeslibrary.common.util;

/**
 * Receives one value, usually the result of an asynchronous step (a script result, a chosen
 * filter).
 */
public interface Consumer<T> {
	void accept(T t);
}
