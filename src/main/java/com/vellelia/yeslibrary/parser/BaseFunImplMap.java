/*
 * Registry from function names to implementations. Names arrive one at a time, from cluster
 * tables, or from a provider's clusters, and every path ends in a put on the one map. A later
 * registration of a name therefore replaces the earlier one. Lookups go through containsFun and
 * getFunctionImpl.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IFuncImplMap;
import com.vellelia.yeslibrary.parser.base.IFunctionProvider;

public class BaseFunImplMap implements IFuncImplMap {
	private StringHashMap<IFunImpl> functionImplMap = null;

	public BaseFunImplMap() {
		functionImplMap = new StringHashMap<IFunImpl>();
	}

	public void regFunctionImpl(String funcName, IFunImpl funImpl) {
		functionImplMap.put(funcName, funImpl);
	}

	public void regFunctionImplCluster(IFunImplCluster funImplCluster) {
		Object[][] table = funImplCluster.getImplTable();
		// A null table registers nothing.
		int count = table == null ? 0 : table.length;

		// Each line lists function names followed by the implementation in the last slot
		for (int i = 0; i < count; i++) {
			Object[] line = table[i];
			// Example: the row {"max", "maximum", impl} gives max = 2, so both names map to impl.
			// A row holding only an implementation registers no names.
			int max = line.length - 1;
			IFunImpl funImpl = (IFunImpl) line[max];

			for (int j = 0; j < max; j++) {
				String name = (String) line[j];
				functionImplMap.put(name, funImpl);
			}
		}
	}

	public void regFunctionImplCluster(IFunImplCluster[] funImplClusters) {
		for (int i = 0; i < funImplClusters.length; i++) {
			IFunImplCluster cluster = funImplClusters[i];
			this.regFunctionImplCluster(cluster);
		}
	}

	public void regFunctionProvider(IFunctionProvider provider) {
		IFunImplCluster[] clusters = provider.getClusters();

		// A provider whose getClusters returns null adds nothing.
		if (clusters != null) {
			this.regFunctionImplCluster(clusters);
		}
	}

	public boolean containsFun(String funcName) {
		return this.functionImplMap.containsKey(funcName);
	}

	public IFunImpl getFunctionImpl(String funcName) {
		return functionImplMap.get(funcName);
	}
}
