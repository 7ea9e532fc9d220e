package com.vellelia.yeslibrary.ui.form.expr;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 函数Base类 方便按位置获取参数
 */
public abstract class BaseViewFunctionImpl implements IFunImpl {
	
	/**
	 * Arguments of the latest eval call; every accessor reads these, so they only reflect the call
	 * in progress on this instance.
	 */
	private Object[] args;
	
	@Override
	public final Object eval(String funName, IEvalContext context, Object[] vars, IExecutor executor) throws Exception {
		this.args = vars;
		// The context has to be a ViewEvalContext, otherwise the cast throws ClassCastException.
		return this.evalImpl(funName, (ViewEvalContext)context, vars, executor);
	}
	
	/**
	 * 是否有参数
	 * @param index 位置 从0开始
	 * @return true/false
	 */
	public final boolean has(int index) {
		// Index is zero-based; e.g. with 2 arguments, has(1) is true and has(2) is false.
		return this.args.length > index;
	}
	
	/**
	 * 根据位置获取值
	 * @param index index 位置 从0开始
	 */
	public @Nullable final Object get(int index) {
		return this.has(index) ? this.args[index] : null;
	}
	
	/**
	 * 根据位置获取值
	 * @param index 位置 从0开始
	 */
	public @Nullable final Object get(int index, Object defaultValue) {
		return this.has(index) ? this.args[index] : defaultValue;
	}
	
	/**
	 * 根据位置获取String
	 * @param index 位置 从0开始
	 */
	public @Nullable final String getString(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toString(object);
	}
	
	/**
	 * 根据位置获取String
	 * @param index 位置 从0开始
	 */
	public final String getString(int index, String defaultValue) {
		Object object = this.get(index);
		// A null argument and a missing one both yield the default.
		return object != null ? TypeConvertor.toString(object) : defaultValue;
	}
	
	/**
	 * 根据位置获取Integer
	 * @param index 位置 从0开始
	 */
	public @Nullable  final Integer getInt(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toInteger(object);
	}
	
	/**
	 * 根据位置获取Integer
	 * @param index 位置 从0开始
	 */
	public @NonNull final Integer getInt(int index, int defaultValue) {
		Object object = this.get(index);
		// A missing or null argument gives defaultValue; any other value is converted rather than
		// type-checked.
		return object != null ? TypeConvertor.toInteger(object) : defaultValue;
	}
	
	/**
	 * 根据位置获取Boolean
	 * @param index 位置 从0开始
	 */
	public @Nullable final Boolean getBoolean(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toBoolean(object);
	}
	
	/**
	 * 根据位置获取Boolean
	 * @param index 位置 从0开始
	 */
	public @NonNull final Boolean getBoolean(int index, boolean defaultValue) {
		Object object = this.get(index);
		return object != null ? TypeConvertor.toBoolean(object) : defaultValue;
	}
	
	/**
	 * 根据位置获取Long
	 * @param index 位置 从0开始
	 */
	public @Nullable final Long getLong(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toLong(object);
	}
	
	/**
	 * 根据位置获取Long
	 * @param index 位置 从0开始
	 */
	public @NonNull final Long getLong(int index, long defaultValue) {
		Object object = this.get(index);
		return object != null ? TypeConvertor.toLong(object) : defaultValue;
	}
	
	/**
	 * 根据位置获取BigDecimal
	 * @param index 位置 从0开始
	 */
	public @Nullable final BigDecimal getBigDecimal(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toBigDecimal(object);
	}
	
	/**
	 * 根据位置获取BigDecimal
	 * @param index 位置 从0开始
	 */
	public final BigDecimal getBigDecimal(int index, BigDecimal defaultValue) {
		Object object = this.get(index);
		return object != null ? TypeConvertor.toBigDecimal(object) : defaultValue;
	}
	
	/**
	 * 根据位置获取Double
	 * @param index 位置 从0开始
	 */
	public @Nullable final Double getDouble(int index) {
		Object object = this.get(index);
		return object == null ? null : TypeConvertor.toDouble(object);
	}
	
	/**
	 * 根据位置获取Double
	 * @param index 位置 从0开始
	 */
	public @NonNull final Double getDouble(int index, double defaultValue) {
		Object object = this.get(index);
		return object != null ? TypeConvertor.toDouble(object) : defaultValue;
	}
	
	public @NonNull final List<Object> getList(int index) {
		// Returns a new, modifiable list of the arguments from index to the end.
		if(args.length < index) {
			return new ArrayList<Object>();
		}
		return new ArrayList<Object>(Arrays.asList(this.args).subList(index, this.args.length));
	}
	
	public @NonNull final Object[] getArray(int index) {
		// An index past the end yields an empty array; e.g. 3 arguments and index 1 give a
		// 2-element copy.
		if(args.length < index) {
			return new Object[0];
		}
		Object[] res = new Object[args.length - index];
		System.arraycopy(args, index, res, 0, res.length);
		return res;
	}
	
	/**
	 * 根据位置获取JSONObject
	 * @param index 位置 从0开始
	 */
	public final @Nullable JSONObject getJSONObject(int index) {
		// Null both when the argument is missing and when it is of another type.
		return this.get(index) instanceof JSONObject ? (JSONObject) this.get(index) : null;
	}
	
	/**
	 * 根据位置获取JSONArray
	 * @param index 位置 从0开始
	 */
	public final @Nullable JSONArray getJSONArray(int index) {
		return this.get(index) instanceof JSONArray ? (JSONArray) this.get(index) : null;
	}
	
	/**
	 * 根据位置获取DataTable
	 * @param index 位置 从0开始
	 */
	public final @Nullable DataTable getDataTable(int index) {
		return this.get(index) instanceof DataTable ? (DataTable) this.get(index) : null;
	}
	
	/**
	 * 默认全部返回false
	 */
	@Override
	public boolean checkAsync(String funName, IEvalContext context, Object[] vars) {
		// Reports every function as not asynchronous unless a subclass overrides this.
		return false;
	}
	
	/**
	 * 子类继承该方法
	 * @param funName
	 * @param context
	 * @param args
	 * @param executor
	 * @throws Exception
	 */
	public abstract Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception;
}
