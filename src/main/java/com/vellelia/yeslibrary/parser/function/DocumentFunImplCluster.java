/*
 * Package-private script functions on a Document. get reads the entry for a stringified key, and
 * set stores a DataTable under such a key.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

class DocumentFunImplCluster extends BaseFunImplCluster {
	private class Get extends ObjFunctionImpl<Document> {

		@Override
		public Object evalFun(String name, ViewObjectContext<Document> ctx, Object[] args, IExecutor callback)
				throws Exception {
			Document self = ctx.get();
			String key = getString(0);
			return self.get(key);
		}

	}

	/**
	 * The second argument passes through getDataTable, so any value that is not a DataTable, or a
	 * missing one, is stored as null. Returns true.
	 */
	private class Set extends ObjFunctionImpl<Document> {

		@Override
		public Object evalFun(String name, ViewObjectContext<Document> ctx, Object[] args, IExecutor callback)
				throws Exception {
			DataTable dt = getDataTable(1);
			Document self = ctx.get();
			String key = getString(0);
			self.put(key, dt);
			return true;
		}

	}

	@Override
	public Object[][] getImplTable() {
		return new Object[][] { { "get", new Get() }, { "set", new Set() }, };
	}
}
