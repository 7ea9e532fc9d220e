/*
 * Script functions on an org.json JSONArray held by a view object context. They read, null-check,
 * write and remove elements by index, and report the length and the serialised text. The functions
 * that take an index throw a RuntimeException when called with no arguments. Its message comes
 * from a localised string resource filled with the function name and the required count 1. Indexes
 * are converted with TypeConvertor.toInteger before reaching the JSONArray call.
 */
package com.vellelia.yeslibrary.parser.function;

import android.os.Build;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;

public class JSONArrayFunImplCluster extends BaseFunImplCluster {
	/**
	 * Returns the array's JSON text from JSONArray.toString.
	 */
	private class ToString extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback)
				throws Exception {
			JSONArray self = ctx.get();
			return self.toString();
		}

	}

	private class Remove extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			JSONArray self = ctx.get();
			int index = TypeConvertor.toInteger(args[0]);
			Object ret = null;
			if (Build.VERSION.SDK_INT < 19) {
				// JSONArray.remove is not available before API 19, remove from the backing list directly
				Field field = self.getClass().getDeclaredField("values");
				field.setAccessible(true);
				@SuppressWarnings("unchecked")
				List<Object> values = (List<Object>) field.get(self);
				// An index out of range leaves the array unchanged and returns null, which is also
				// what JSONArray.remove returns for such an index.
				if (index >= 0 && index < values.size()) {
					ret = values.remove(index);
				}
			} else {
                ret = self.remove(index);
            }
			return ret;
		}
	}

	/**
	 * put(index, value) requires only the index. Without a second argument, get(1) gives null and
	 * null is stored.
	 */
	private class Put extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback)
				throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			int index = TypeConvertor.toInteger(get(0));
			Object value = get(1);
			JSONArray self = ctx.get();
			// JSONArray.put returns the array itself and pads with nulls when the index is past
			// the end.
			return self.put(index, value);
		}

	}

	private class Length extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback)
				throws Exception {
			JSONArray self = ctx.get();
			return self.length();
		}

	}

	/**
	 * Uses JSONArray.isNull, which is true both for a JSON null and for an index with no value.
	 */
	private class IsNull extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback)
				throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			JSONArray self = ctx.get();
			int index = TypeConvertor.toInteger(args[0]);
			return self.isNull(index);
		}

	}

	/**
	 * JSONArray.get throws JSONException when the index has no value or holds null, so isNull can
	 * be checked first.
	 */
	private class Get extends ObjFunctionImpl<JSONArray> {

		@Override
		public Object evalFun(String name, ViewObjectContext<JSONArray> ctx, Object[] args, IExecutor callback) throws Exception {
			if (args.length < 1) {
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, name, 1));
			}
			JSONArray self = ctx.get();
			int index = TypeConvertor.toInteger(args[0]);
			return self.get(index);
		}

	}

	@Override
	public Object[][] getImplTable() {
        // Only isNull has a second, lower-case name.
        return new Object[][] {
        	{ "get", new Get() },
        	{ "isNull", "isnull", new IsNull() },
        	{ "length", new Length() },
        	{ "put", new Put() },
        	{ "remove", new Remove() },
        	{ "toString", new ToString() },
        };
	}
}
