/*
 * Exposes script functions that read, edit, scroll and reload a form's list components (grid rows,
 * table rows, recycler lists) and its document tables. getImplTable pairs each script name with an
 * inner implementation. Most implementations resolve their target list from argument 0 through
 * ViewEvalContextHelper before acting on it. Functions that move or create rows (SetRowIndex,
 * InsertRow, CopyGridRow) also call updateRowContext so later expressions see the new current row.
 * InsertRow and CopyGridRow notify UIProcessUtil after their edits, and so does DeleteRow.
 * ReloadTable and ReloadGrid report checkAsync true and post a job through AsyncJobUtils instead
 * of working inline.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.DataTableUtil;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;
import com.vellelia.yeslibrary.ui.task.job.ReloadGridJob;
import com.vellelia.yeslibrary.ui.task.job.ReloadTableJob;

import java.math.BigDecimal;
import java.util.HashMap;

public class ViewGridFunImplCluster extends BaseFunImplCluster {
	
	@Override
	public Object[][] getImplTable() {
		// Each row is a two-element pair of script name and implementation. The trailing comment
		// on each row gives the expected argument types, with optional ones in brackets.
		return new Object[][] { 
				{ "CheckDuplicate", new CheckDuplicateImpl() },  //String,String,...—检查重复数据 
				{ "ClearAllRows", new ClearAllRowsImpl() },  //String—清空所有数据行 
				{ "CopyGridRow", new CopyGridRowImpl() },  //String,int,[String],...—复制指定行 
				{ "DeleteRow", new DeleteRowImpl() },  //String,int—删除指定行 
				{ "FillGridData", new FillGridDataImpl() }, //String,DataTable,[bool]—向表格追加数据
				{ "FillGrid", new FillGridImpl() },  //String,DataTable,String,...—按列填充表格 
				{ "GetCellCaption", new GetCellCaptionImpl() },  //String,int,String—返回表格中某个单元格的显示文本 
				{ "GetCellValue", new GetCellValueImpl() },  //String,int,String—返回表格中某个单元格的值 
				{ "GetFocusRow", new GetFocusRowImpl() },  //String—返回表格控件中光标行号 
				{ "GetRowCount", new GetRowCountImpl() },  //String—取表格控件总行数 
				{ "GetRowIndex", new GetRowIndexImpl() },  //String—取表格控件数据行迭代器当前行号 
				{ "InsertRow", new InsertRowImpl() },  //String,int—插入指定行，返回值为插入行的序号 
				{ "ReloadGrid", new ReloadGridImpl() },  //String,[bool],[String],[String]—刷新数据表视图 
				{ "ReloadTable", new ReloadTableImpl() },  //String—刷新数据表视图 
				{ "ReloadTableInThread", new ReloadTableInThreadImpl() },  //String—异步刷新数据表视图 
				{ "RepaintGrid", new RepaintGridImpl() },  //String—刷新表格显示 
				{ "ReplaceTable", new ReplaceTableImpl() },  //String,DataTable—替换数据表 
				{ "GetDataTable", new GetDataTableImpl() },  //String—获取数据表 
				{ "SetCellValue", new SetCellValueImpl() },  //String,int,String,Object,[bool]—设置表格中单元格的值 
				{ "SetFocusRow", new SetFocusRowImpl() },  //String,int—设置表格控件中光标行号 
				{ "SetRowIndex", new SetRowIndexImpl() },  //String,int—设置表格控件行 
				{ "Sum", new SumImpl() },  //String—计算表格内一列的和
				{ "ScrollTo", new ScrollToImpl() } //String,int—向指定位置滚动
				};
	}

	private class ScrollToImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args, IExecutor programExecutor) throws Exception {
			IListComponent list = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// Argument 1 falls back to 0 when absent, so a call with only the list key scrolls to
			// the top.
			list.scrollTo(getInt(1,0));
			return true;
		}
	}
	
	private class SumImpl extends BaseViewFunctionImpl{
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args, IExecutor programExecutor) throws Exception {
			String parentExpr = getString(0);
			// The same expression in argument 0 finds both the parent list and, through
			// findComponent, the cell inside each row that gets summed.
			IListComponent ic = ViewEvalContextHelper.findParentComponent(ctx, parentExpr);
			// The sum starts at zero, so a list with no rows yields 0. Rows holding 1, 2 and 3
			// give 6.
			BigDecimal sum = new BigDecimal(0);
			for(IRowInfo row : ic){
				IComponent comp = row.findComponent(parentExpr);
				Object cellValue = comp.getValue();
				sum  = sum.add(TypeConvertor.toBigDecimal(cellValue));
			}
			return sum;
		}
	}
	
	private class SetRowIndexImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {

			String compKey = getString(0);
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx,compKey);
			int newIndex = getInt(1);
			// Only the evaluation context's current row changes. Nothing is scrolled or selected,
			// unlike SetFocusRow.
			ctx.updateRowContext(ic, newIndex);

			return Boolean.TRUE;
		}
	}
	
	private class SetFocusRowImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			String compKey = getString(0);
			final IListComponent ic = ViewEvalContextHelper.findListComponent(ctx,compKey);

			int index = getInt(1,0);
			// The list scrolls before selection is attempted. The focus-changed script below runs
			// only when setSelectPosition returns true.
			ic.scrollTo(index);
			// The event script depends on the metadata type. A table row uses its own script, and
			// a grid row uses its owning grid's script through the GridDetailRow cast. A recycler
			// view uses its own script, and any other type passes null.
			if(ic.getListSelectManager().setSelectPosition(index)){
				// 按控件类型取焦点行变化事件
				ChainTaskHelper.evalBaseScript(ic,
						ic.getMetaComp() instanceof MetaTableRow
						? ((MetaTableRow) ic.getMetaComp()).getFocusRowChanged()
						: ic.getMetaComp() instanceof MetaGridRow
						? ((GridDetailRow) ic).getGrid().getMetaComp().getFocusRowChanged()
						: ic.getMetaComp() instanceof MetaRecyclerView
						? ((MetaRecyclerView) ic.getMetaComp()).getFocusRowChanged() : null, null, null);
			}

			return Boolean.TRUE;
		}
	}
	
	private class SetCellValueImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args, IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// The row index from argument 1 is resolved through the context, with null as the
			// fallback, before the cell in argument 2 is looked up.
			int rowIndex = ctx.getRowIndex(ic,getInt(1),null);
			IComponent comp = ViewEvalContextHelper.findCellComponent(ctx, ic, rowIndex, get(2));
			Object newValue = get(3);
			// Argument 4 defaults to true, so the change is marked dirty unless the caller passes
			// false.
			boolean markDirty = getBoolean(4,true);
			ChainTaskHelper.setValueAtImpl(ctx,comp,newValue,markDirty);
			return Boolean.TRUE;
		}
	}
	
	private class ReplaceTableImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String signature, ViewEvalContext ctx, Object[] args, IExecutor programExecutor) throws Exception {
			IForm form = ctx.getForm();
			Document doc = form.getDocument();
			// With fewer than two arguments the call fails with a message that names the signature
			// and the required count of 2.
			if(args.length < 2){
				throw new RuntimeException(ctx.getAppContext().getString(
						R.string.exc_fun_error_arguments,
						signature,
						Integer.valueOf(2))
				);
			}
			String tableKey = TypeConvertor.toString(args[0]);
			Object newTableObj = args[1];
			//参数不是数据表时直接忽略
			if (!(newTableObj instanceof DataTable)) {
				return true;
			}
			DataTable newTable = (DataTable) newTableObj;
			DataTable targetTable = doc.get(tableKey);
			// The target's metadata is kept and used for column lookup and type conversion. The
			// source only decides which rows and columns are offered.
			DataTableMetaData targetMetaData = targetTable.getMetaData();
			// The target table object is reused and emptied, so holders of this same object see
			// the replaced rows.
			targetTable.clear();
			DataTableMetaData newMetaData = newTable.getMetaData();
			MetaTable metaTable = doc.getMetaDataObject().getMetaTable(tableKey);
			
			newTable.beforeFirst();
			while(newTable.next()){
				// One new target row is created per source row. The state, cell and local-info
				// calls that follow are made on the target table right after this newRow call.
				DocumentUtil.newRow(metaTable,targetTable);
				
				//复制状态
				targetTable.setState(newTable.getState());
				
				int columnCount = newMetaData.getColumnCount();
				for(int i = 0 ; i < columnCount ; i++){
					String columnKey = newMetaData.getColumnInfo(i).getColumnKey();
					//注意列的顺序可能不一样，列数可能不一样，新的数据集可以少一些列，多余的列不往里copy
					int targetColumnIndex = targetMetaData.findColumnIndexByKey(columnKey);
					if(targetColumnIndex != -1){
						Object newObj = newTable.getObject(columnKey);
						//新建若干行后，需要将每一行中字段的值转换为目标数据集相匹配的类型
						Object toObj = TypeConvertor.toDataType(targetMetaData.getColumnInfo(targetColumnIndex).getDataType(),newObj);
						targetTable.setObject(columnKey,toObj);
					}
				}
				// The _id, _pid and _state local entries are carried across so each copied row
				// keeps its local identity and parent link.
				Object localId = newTable.getLocalInfo("_id");
				Object parentLocalId = newTable.getLocalInfo("_pid");
				Object localState = newTable.getLocalInfo("_state");
				targetTable.putLocalInfo("_id", localId);
				targetTable.putLocalInfo("_pid", parentLocalId);
				targetTable.putLocalInfo("_state", localState);
			}
			// The cursor is rewound and the same table object is registered on the form under its
			// own key.
			targetTable.beforeFirst();
			form.setTable(targetTable.getKey(),targetTable);
			return Boolean.TRUE;
		}
	}
	
	private class GetDataTableImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
						 		IExecutor programExecutor) throws Exception {
			Document doc = ctx.getForm().getDocument();
			// A form without a document yields null rather than failing.
			if(doc!=null)
				return doc.get(getString(0));
			
			return null;
		}
	}
	
	private class RepaintGridImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx,Object[] args,IExecutor programExecutor) throws Exception {
			String gridKey = getString(0);
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, gridKey);
			// Runs the list's refreshImpl directly. No job is posted, unlike ReloadGrid.
			ic.refreshImpl();
			return Boolean.TRUE;
		}
	}
    
    private class ReloadTableInThreadImpl extends BaseViewFunctionImpl {
        
        @Override
        public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args, IExecutor programExecutor)
                throws Exception {
        	// Returns the result of runInAsyncThread, rather than posting through AsyncJobUtils
        	// and returning true as ReloadTable does.
        	return new ReloadTableJob(ctx.getForm(), getString(0)).runInAsyncThread();
        }
    }
	
	private class ReloadTableImpl extends BaseViewFunctionImpl {
		@Override
		public boolean checkAsync(String sig, IEvalContext ctx, Object[] args) {
			// Returning true marks the function as asynchronous to the evaluator that calls
			// checkAsync.
			return true;
		}
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx,Object[] args, IExecutor programExecutor) throws Exception {
			ReloadTableJob job = new ReloadTableJob(ctx.getForm(), getString(0));
			// The job is only posted here, with the program executor, and true is returned before
			// the job has run.
			AsyncJobUtils.postAsyncJob(ctx, job, programExecutor);
			return true;
		}
	}

	
	private class ReloadGridImpl extends BaseViewFunctionImpl {
		
		@Override
		public boolean checkAsync(String sig, IEvalContext ctx, Object[] args) {
			return true;
		}
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
										 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// Argument 3 equal to "new" in any case gives 1. Any other value gives 0.
			int defaultConditionInt = ("new".equalsIgnoreCase(getString(3))) ? 1 : 0;
			
			// Argument 1 defaults to false and argument 2 to an empty string.
			ReloadGridJob reloadGridJob = new ReloadGridJob(ic, getBoolean(1,false), getString(2,""), defaultConditionInt);
			AsyncJobUtils.postAsyncJob(ctx, reloadGridJob, programExecutor);
			
			return true;
		}
	}
	
	private class InsertRowImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			
			String gridKey = getString(0);
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx,gridKey);
			Integer index = getInt(1);
			// A missing or negative index appends. With 5 rows, -1 inserts at index 5.
			if(index==null || index.intValue()<0){
				index = ic.size();//新增行
			}
			// The index returned by insertRow, not the requested one, is used for the row context,
			// the notification and the return value.
			int newIndex = ic.insertRow(index.intValue());
			ctx.updateRowContext(ic, newIndex);
			
			UIProcessUtil.listInsertRow(ic, newIndex);
			return newIndex;
		}
	}
	
	@Deprecated
	private class GetRowIndexImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// Reads the context's current iteration row for this list, not the selected row that
			// GetFocusRow reports.
			int index = ctx.getRowIndex(ic);
			return index;
		}
	}
	
	private class GetRowCountImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx,Object[] args,IExecutor programExecutor) throws Exception {
			String gridKey = getString(0);
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, gridKey);
			return ic.size();
		}
	}
	
	private class GetFocusRowImpl extends BaseViewFunctionImpl{
        @Override
        public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
                                 IExecutor programExecutor) throws Exception {
            String gridKey = getString(0);
            final IListComponent ic = ViewEvalContextHelper.findListComponent(ctx,gridKey);
            Integer curIndex = ic.getListSelectManager().getSelectPosition();
            // With no selection the function returns -1.
            if(curIndex == null){
                return -1;
            }
            return curIndex.intValue();
        }
    }

	private class GetCellValueImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx,Object[] args,IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));

			int rowIndex = ctx.getRowIndex(ic,getInt(1),null);
			IComponent comp = ViewEvalContextHelper.findCellComponent(ctx, ic, rowIndex,get(2));
			Object value = comp.getValue();
			// The raw cell value goes through ExprValueUtil.convertValue before it reaches the
			// script.
			return ExprValueUtil.convertValue(value);
		}
	}
	
	private class GetCellCaptionImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args, IExecutor programExecutor) throws Exception {
		    IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			int rowIndex = ctx.getRowIndex(ic,getInt(1),null);
            IComponent comp = ViewEvalContextHelper.findCellComponent(ctx, ic, rowIndex, get(2));
			String caption = comp.getShowText();
			// A null display text comes back as an empty string, so scripts always get a String.
			return caption == null ? "" : caption;
		}
	}
	
	@Deprecated
	private class FillGridImpl extends BaseViewFunctionImpl   {
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
							   IExecutor programExecutor) throws Exception {

			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// Argument 1 is cast to DataTable.
			DataTable dt = (DataTable) get(1,null);
			
			dt.beforeFirst();

			int i = 0;
			// Filling stops when either the data rows or the list's existing rows run out, and no
			// rows are added. With 10 data rows and 3 list rows, only the first 3 are filled.
			while(dt.next() && i<ic.size()){
				 // Each argument from index 2 onward is both the source column key and the target
				 // cell key for row i.
				 for(int j = 2; j < args.length ; j++){
			        	String target  = getString(j);
			        	Object sourceObj = dt.getObject(target);
			        	Object targetObj = ViewEvalContextHelper.findCellComponent(ctx, target, Integer.valueOf(i));
			        	ChainTaskHelper.setValueAtImpl(ctx,(IComponent)targetObj, sourceObj, true);			        			        
		         }
				
				 i+=1;
			}

			return true;
		}
	}
	
	private class  FillGridDataImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			DataTable dt = ic.getDataTable();
			// A list without a backing table leaves everything untouched and still returns true.
			if(dt==null){
				return true;
			}
			// Argument 2 defaults to false, which appends to the existing rows. Passing true
			// deletes them first.
			boolean clearAll = getBoolean(2,false);
			if(clearAll){
				dt.deleteAll();//清空
			}
			DataTable newData = (DataTable) get(1, null);
			// The source is rewound before DataTableUtil.append copies its rows into the list's
			// table.
			newData.beforeFirst();
			DataTableUtil.append(newData, dt);
			// The table is re-registered on the form and the list refreshed so the appended rows
			// appear.
			ctx.getForm().setTable(dt.getKey(), dt);
			ic.refreshImpl();
			
			return true;
		}
	}
	
	private class DeleteRowImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));

			// The row index from argument 1 is resolved through the context before the row is
			// deleted.
			int index = ctx.getRowIndex(ic,getInt(1),null);
			ic.deleteRow(index);
			
			UIProcessUtil.listDeleteRow(ic);
			return true;
		}
	}

	private class CopyGridRowImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// An index that resolves below 0 returns -1 without copying anything.
			int curIndex = ctx.getRowIndex(ic,getInt(1),-1);
			if(curIndex<0){
				return -1;
			}
			
			HashMap<String,Object> params = new HashMap<String,Object>();
			// Argument 2 is a comma-separated list of column keys that pairs in order with the
			// arguments after it. "A,B" needs exactly arguments 3 and 4, mapping A to argument 3
			// and B to argument 4. A count mismatch throws.
			String gridParams = getString(2);
			if(!TextUtils.isEmpty(gridParams)){
				String [] array = gridParams.split(",");
				if((array.length>0) && (array.length != (args.length-3))){
					throw new RuntimeException( ctx.getAppContext().getString(R.string.exc_fun_param_num_unequal) );
				}
				int index = 0;
				for(String col : array){
					params.put(col, get(3+index));
					index++;
				}
			}
			//复制行
			int newIndex = ic.insertRow(curIndex+1);
			ctx.updateRowContext(ic, newIndex);
			IRowInfo curRow = ic.getRowInfo(curIndex);
			IRowInfo newRow = ic.getRowInfo(newIndex);
			for(IComponent comp : newRow){
				String colKey = comp.getKey();
				Object defaultValue = params.get(colKey);
				// An override of null falls back to the source cell, so a column cannot be forced
				// to null through the parameters.
				Object colValue = defaultValue==null?curRow.findComponent(colKey).getValue():defaultValue;
				// Each value is set through setValueAtImpl with markDirty true.
				ChainTaskHelper.setValueAtImpl(ctx,comp,colValue,true);
			}
			
			UIProcessUtil.listInsertRow(ic, newIndex);
			return newIndex;
		}
	}
	
	private class ClearAllRowsImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
								 IExecutor programExecutor) throws Exception {
			IListComponent ic = ViewEvalContextHelper.findListComponent(ctx, getString(0));
			// The rows are cleared and refreshImpl runs immediately after; no row notification is
			// sent, unlike DeleteRow.
			ic.clear();
			ic.refreshImpl();
			return true;
		}
	}

	private class CheckDuplicateImpl extends BaseViewFunctionImpl{
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx,Object[] args,IExecutor programExecutor) throws Exception {
			String parentExpr = getString(0);
			IListComponent ic = ViewEvalContextHelper.findParentComponent(ctx, parentExpr);
			// The array holds every argument, including the parent expression at index 0, and is
			// passed whole to checkDuplicate.
			String[] params = new String[args.length];
			for(int i=0;i<args.length;i++){
				String cmpExpr = getString(i);
				params[i] = cmpExpr;
			}
			// The result of checkDuplicate is returned to the script unchanged.
			return ic.checkDuplicate(params);
		}
	}
	
}
