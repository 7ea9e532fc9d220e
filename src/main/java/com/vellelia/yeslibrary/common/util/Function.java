package com.vellelia.yeslibrary.common.util;

/**
 * Takes one argument and returns a result; the dict selection steps use Void results.
 */
public interface Function<A, R> {
	R apply(A a);
}
