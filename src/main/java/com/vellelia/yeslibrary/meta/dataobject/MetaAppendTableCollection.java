/*
 * Declares a class with no fields or methods, so it adds no behavior.
 */
package com.vellelia.yeslibrary.meta.dataobject;

public class MetaAppendTableCollection {

}
