/*
 * Contract for column objects: each reports one of three kind codes, gathers objects into a list
 * by level, and prints debug output.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

public interface IMetaGridColumnObject {
	public static final int Column = 0;
	public static final int Group = 1;
	public static final int Area = 2;

	public int getObjectType();

	public void getAll(int level, ArrayList<IMetaGridColumnObject> list);

	public void printDebugInfo(int level);
}
