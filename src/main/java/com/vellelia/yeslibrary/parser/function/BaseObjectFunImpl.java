/*
 * Base class for script functions called on a view object. eval stores the call's argument array,
 * casts the context to T and hands off to evalFun. The getters then read positions in that stored
 * array, giving null or a caller default when the position is past the end or holds null, and
 * otherwise converting through TypeConvertor. In this class checkAsync returns false.
 */
package com.vellelia.yeslibrary.parser.function;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseObjectFunImpl<T extends ViewObjectContext<?>> implements IFunImpl {
	/**
	 * Arguments of the latest eval call, shared by every getter. Getters are only meaningful
	 * inside evalFun, and one instance should not serve two calls at once.
	 */
	private Object[] args;

	@Override
	public Object eval(String funName, IEvalContext ctx, Object[] args, IExecutor callback) throws Exception {
		// Stored before evalFun runs so that getters used inside it see this call's arguments.
		this.args = args;
		//noinspection unchecked
		return evalFun(funName, (T) ctx, args, callback);
	}
	
	@Override
	public boolean checkAsync(String funName, IEvalContext ctx, Object[] args) {
		return false;
	}

	public abstract Object evalFun(String funName, T ctx, Object[] args, IExecutor callback) throws Exception;

	/**
	 * With two arguments, has(1) is true and has(2) is false.
	 */
	public final boolean has(int sub) {
		return args.length > sub;
	}

	@Nullable
	public final Object get(int sub) {
		return has(sub) ? args[sub] : null;
	}

	/**
	 * def applies only when the position is absent, so a present null comes back as null. The
	 * typed getters below instead substitute def for a null as well.
	 */
	@Nullable
	public final Object get(int sub, Object def) {
		return has(sub) ? args[sub] : def;
	}

	@Nullable
	public final String getString(int sub) {
		Object value = get(sub);
		return value == null ? null : TypeConvertor.toString(value);
	}

	/**
	 * Absent and null both yield def; with one argument, getString(3, "x") returns "x".
	 */
	public final String getString(int sub, String def) {
		Object obj = get(sub);
		return obj != null ? TypeConvertor.toString(obj) : def;
	}

	@Nullable
	public final Integer getInt(int sub) {
		Object obj = get(sub);

		return obj == null ? null : TypeConvertor.toInteger(obj);
	}

	@NonNull
	public final Integer getInt(int sub, int def) {
		Object obj = get(sub);

		return obj != null ? TypeConvertor.toInteger(obj) : def;
	}

	@Nullable
	public final Boolean getBoolean(int sub) {
		Object obj = get(sub);

		return obj == null ? null : TypeConvertor.toBoolean(obj);
	}

	@NonNull
	public final Boolean getBoolean(int sub, boolean def) {
		Object obj = get(sub);

		return obj != null ? TypeConvertor.toBoolean(obj) : def;
	}

	@Nullable
	public final Long getLong(int sub) {
		Object obj = get(sub);
		return obj == null ? null : TypeConvertor.toLong(obj);
	}

	@NonNull
	public final Long getLong(int sub, long def) {
		Object obj = get(sub);

		return obj != null ? TypeConvertor.toLong(obj) : def;
	}

	@Nullable
	public final BigDecimal getBigDecimal(int sub) {
		Object obj = get(sub);
		return obj == null ? null : TypeConvertor.toBigDecimal(obj);
	}

	public final BigDecimal getBigDecimal(int sub, BigDecimal def) {
		Object obj = get(sub);

		return obj != null ? TypeConvertor.toBigDecimal(obj) : def;
	}

	@Nullable
	public final Double getDouble(int sub) {
		Object obj = get(sub);
		return obj == null ? null : TypeConvertor.toDouble(obj);
	}

	@NonNull
	public final Double getDouble(int sub, double def) {
		Object obj = get(sub);

		return obj != null ? TypeConvertor.toDouble(obj) : def;
	}

	/**
	 * Copies args from sub to the end into a new modifiable list. With 3 args, getList(1) holds
	 * args[1] and args[2], and getList(3) is empty. A sub past args.length makes subList throw
	 * IndexOutOfBoundsException.
	 */
	@NonNull
	public final List<Object> getList(int sub) {
		List<Object> result;

		result = new ArrayList<Object>(Arrays.asList(args).subList(sub, args.length));

		return result;
	}

	/**
	 * Same tail as getList but as an array, and a sub past the end gives an empty array instead of
	 * throwing. With 3 args, getArray(1) has length 2, and getArray(3) and getArray(5) have length
	 * 0.
	 */
	@NonNull
	public final Object[] getArray(int sub) {
		Object[] result;

		if (args.length >= sub) {
			result = new Object[args.length - sub];

			System.arraycopy(args, sub, result, 0, result.length);
		} else {
			result = new Object[0];
		}

		return result;
	}

	/**
	 * Returns the argument only when it already is a JSONObject, with no conversion; an absent
	 * argument, null or any other type gives null.
	 */
	@Nullable
	public final JSONObject getJSONObject(int sub) {
		JSONObject result = null;

		if (get(sub) instanceof JSONObject) {
			result = (JSONObject) get(sub);
		}

		return result;
	}

	@Nullable
	public final JSONArray getJSONArray(int sub) {
		JSONArray result = null;

		if (get(sub) instanceof JSONArray) {
			result = (JSONArray) get(sub);
		}

		return result;
	}

	/**
	 * Like getJSONObject, this only passes through an actual DataTable.
	 */
	@Nullable
	public final DataTable getDataTable(int sub) {
		DataTable result;

		if (get(sub) instanceof DataTable) {
			result = (DataTable) get(sub);
		} else {
			result = null;
		}

		return result;
	}
}
