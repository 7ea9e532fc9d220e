/*
 * Contract for grid row objects: each reports one of the three kind codes, gathers objects into a
 * list by level, gives indexed access to contained objects, and prints debug output.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

public interface IMetaGridRowObject {
	public static final int Row = 0;
	public static final int Group = 1;
	public static final int Area = 2;

	public int getObjectType();

	public void getAll(int level, ArrayList<IMetaGridRowObject> list);

	public int getObjectCount();

	public IMetaGridRowObject getObject(int index);

	public void printDebugInfo(int level);
}
