/*
 * Script functions on the DataTable held by a view object context. They cover clearing rows,
 * cursor movement, appending or inserting rows, sorting, size and deep cloning. Most inner classes
 * fetch the table with ctx.get() and return the result of a single DataTable call. getImplTable
 * binds each function name, plus aliases for clear and beforeFirst, to one instance.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

public class DataTableFunImplCluster extends BaseFunImplCluster {

	/**
	 * Deletes every row and returns the table itself rather than a flag.
	 */
	private class Clear extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			main.deleteAll();
			
			return main;
		}
		
	}

	/**
	 * Returns true whatever beforeFirst does to the cursor.
	 */
	private class BeforeFirst extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			main.beforeFirst();
			
			return true;
		}
	}
	
	private class Append extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.append();
		}
		
	}
	
	/**
	 * Criteria depend on the argument count. No arguments clears them with setSort(null), and one
	 * argument sorts by that column with flag false. More arguments are read as pairs. In every
	 * branch sort() then applies the criteria and the table is returned.
	 */
	private class Sort extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			SortCriteria[] sortList;
			if (args.length == 0) {
				main.setSort(null);
			} else if (args.length == 1) {
				main.setSort(getString(0), false);
			} else {
				// arguments come in pairs: column name, ascending flag
				sortList = new SortCriteria[args.length / 2];
				// Pair i reads args[2i] as the column and args[2i+1] as the flag. With 5 args, 5 /
				// 2 gives 2 pairs and args[4] is ignored.
				for (int i = 0; i < sortList.length; i++) {
					sortList[i] = new SortCriteria(TypeConvertor.toString(args[i * 2]), TypeConvertor.toBoolean(args[i * 2 + 1]));
				}
				main.setSort(sortList);
			}
			main.sort();
			return main;
		}
		
	}
	
	private class Size extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.size();
		}
	}
	
	private class Previous extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.previous();
		}
	}
	
	private class Next extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.next();
		}
	}
	
	private class Insert extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			// getInt(0) is null when the argument is missing or null, and the row then goes in at
			// getPos(), the current cursor position. Otherwise it goes at the given index.
			Integer pos = getInt(0);
			
			return main.insert(pos == null ? main.getPos() : pos);
		}
	}
	
	private class First extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.first();
		}
	}
	
	/**
	 * Returns what deepClone produces; the context still refers to the original table.
	 */
	private class Clone extends ObjFunctionImpl<DataTable> {

		@Override
		public Object evalFun(String name, ViewObjectContext<DataTable> ctx, Object[] args, IExecutor callback) throws Exception {
			DataTable main = ctx.get();
			
			return main.deepClone();
		}
	}
	
	@Override
	public Object[][] getImplTable() {
        // clear answers to three names and beforeFirst to two, while every other function answers
        // to one.
        return new Object[][] {
    		{ "clear", "deleteAll", "deleteall", new Clear() },
    		{ "beforeFirst", "beforefirst", new BeforeFirst() },
        	{ "append", new Append() },
        	{ "sort", new Sort() },
        	{ "size", new Size() },
        	{ "previous", new Previous() },
        	{ "next", new Next() },
        	{ "insert", new Insert() },
        	{ "first", new First() },
        	{ "clone", new Clone() },
        };
	}

}
