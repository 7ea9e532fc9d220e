/*
 * Declares an empty class with no fields, no methods and no base class other than Object.
 */
package com.vellelia.yeslibrary.meta.common;

public class MetaIncludeCollection {
}
