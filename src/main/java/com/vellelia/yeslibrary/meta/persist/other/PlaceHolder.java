/*
 * Declares an empty public class with no fields or methods.
 */
package com.vellelia.yeslibrary.meta.persist.other;

public class PlaceHolder {
}
