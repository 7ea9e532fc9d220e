/*
 * Holds the shared constant "Resource"; the class has no other members.
 */
package com.vellelia.yeslibrary.meta.common;

public class MetaResourceInfo {
	public static final String RESOURCE_FOLD = "Resource";
}
