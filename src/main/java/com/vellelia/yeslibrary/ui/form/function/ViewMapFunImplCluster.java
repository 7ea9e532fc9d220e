/*
 * Exposes two mapping functions, Map and MapEx. Each checks its argument count, then posts a job
 * through AsyncJobUtils and returns true before the job runs. Both report checkAsync true, so the
 * evaluator treats them as asynchronous. MapEx converts its arguments itself, while Map passes the
 * whole argument array on to MapJob.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.job.MapExJob;
import com.vellelia.yeslibrary.ui.task.job.MapJob;

public class ViewMapFunImplCluster extends BaseFunImplCluster {

	
	@Override
	public Object[][] getImplTable() {
		return new Object[][] { { "Map", new Map() },//String,...—单据映射 
			{ "MapEx", new MapEx() } //String,...—单据映射
		};
	}

	
	public class MapEx extends BaseViewFunctionImpl{
		@Override
		public boolean checkAsync(String signature, IEvalContext ctx, Object[] args) {
			return true;
		}
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			
			String processKey = getString(0);
			// A missing target form key raises MetaException MAP_MISS_FORMKEY, carrying the
			// process key in the error info.
			if(args.length<2){
				throw new MetaException(MetaException.MAP_MISS_FORMKEY,new ErrorInfo(R.string.MapMissFormKey,processKey));
			}
			String targetFormKey = TypeConvertor.toString(args[1]);
			//源单据
			if(args.length<3){
				throw new RuntimeException( ctx.getAppContext().getString(
						R.string.exc_fun_error_arguments,
						sig,
						Integer.valueOf(3))
				);
			}
			long oid = TypeConvertor.toLong(args[2]);
			
			MapExJob mapJob = new MapExJob(ctx,programExecutor,oid, processKey, targetFormKey);
			// The job holds the evaluation context and program executor along with the converted
			// oid and keys.
			AsyncJobUtils.postAsyncJob(ctx, mapJob, programExecutor);
			return true;
		}
	}

	public class Map extends BaseViewFunctionImpl{
		@Override
		public boolean checkAsync(String signature, IEvalContext ctx, Object[] args) {
			return true;
		}
		
		@Override
		public Object evalImpl(String sig, ViewEvalContext ctx, Object[] args,
				IExecutor programExecutor) throws Exception {
			
			String processKey = getString(0);
			// Only the presence of argument 1 is checked here. Any further arguments are not
			// validated before being handed to MapJob.
			if(args.length<2){
				throw new MetaException(MetaException.MAP_MISS_FORMKEY,new ErrorInfo(R.string.MapMissFormKey,processKey));
			}
			
			// The raw argument array goes to MapJob unconverted, unlike MapEx, which extracts and
			// converts its values first.
			MapJob mapJob = new MapJob(ctx, programExecutor,args);
			AsyncJobUtils.postAsyncJob(ctx, mapJob, programExecutor);
			return true;
		}
	
	}
}
