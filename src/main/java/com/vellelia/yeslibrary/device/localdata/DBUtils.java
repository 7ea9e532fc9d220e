/*
 * Static helpers for the local SQLite store. They read and advance sqlite_sequence counters, and
 * convert values between DataTable types and column types. Their where-clause helpers inline the
 * arguments as literals instead of binding them: each '?' becomes %s, and String.format fills in
 * values from toSqlLiterals. The last helper appends a filter with where or and, depending on
 * whether the statement already has a top-level where.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBUtils {

	/**
	 * 获取表当前最大ID种子.
	 */
	public static long getIDSeed(SQLiteDatabase db, String table) {
		long seed = 0;
		// The columns are passed as the single string "name,seq", so seq is read at index 1. A
		// table with no counter row gives 0.
		Cursor cursor = db.query("sqlite_sequence", new String[] { "name,seq" }, "name=?", new String[] { table }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				seed = cursor.getLong(1);
			}
		} finally {
			cursor.close();
		}

		return seed;
	}

	/**
	 * 申请返回新ID.
	 */
	public static long applyNewID(SQLiteDatabase db, String table) {
		// This advances the table's counter and returns the new value. A seq of 41 becomes 42,
		// which is stored and returned, while a table with no counter row gets a new row with 1.
		long seed = 0;
		Cursor cursor = db.query("sqlite_sequence", new String[] { "name,seq" }, "name=?", new String[] { table }, null, null, null);
		try {
			ContentValues values = new ContentValues();
			if (cursor.moveToFirst()) {
				seed = cursor.getLong(1) + 1;
				values.put("seq", seed);
				// 原来的记录的次数加1
				db.update("sqlite_sequence", values, "name=?", new String[] { table });
			} else {
				seed = 1;
				values.put("name", table);
				values.put("seq", seed);
				// 插入新的计数表记录
				db.insert("sqlite_sequence", null, values);
			}
		} finally {
			cursor.close();
		}

		return seed;
	}

	/** DataTable转换为DB适用的数据类型 */
	public static Object dataTable2DB(Object val) {
		if (val instanceof Date) {
			Date date = TypeConvertor.toDate(val);
			return new java.sql.Date(date.getTime()).getTime();
		}
		if (val instanceof Boolean) {
			return TypeConvertor.toInteger(val);
		}

		if (val instanceof Long) {
			return TypeConvertor.toLong(val);
		}

		return TypeConvertor.toString(val);
	}

	/** DataTable转换为DB适用的数据类型 */
	public static void dataTable2DB(ContentValues values, String key, int type, Object val) {
		// A null is stored as SQL NULL before the declared type is looked at.
		if (val == null) {
			values.putNull(key);

			return;
		}

		switch (type) {
		case DataType.INT:
		case DataType.BOOLEAN:
			values.put(key, TypeConvertor.toInteger(val));
			break;
		case DataType.DATETIME:// 日期时间
			Date date = TypeConvertor.toDate(val);
			values.put(key, new java.sql.Date(date.getTime()).getTime());
			break;
		case DataType.DATE:// 日期
			// A DATE keeps only the calendar day, as the millisecond value of local midnight.
			values.put(key, getOnlyDate(val).getTime());
			break;

		case DataType.NUMERIC:// 高精度数字
		case DataType.DOUBLE:
			// NUMERIC values are stored as double, so any digits beyond double precision are lost.
			values.put(key, TypeConvertor.toBigDecimal(val).doubleValue());
			break;

		case DataType.FLOAT:
			values.put(key, TypeConvertor.toBigDecimal(val).floatValue());
			break;

		case DataType.LONG:
			values.put(key, TypeConvertor.toLong(val));
			break;

		default:
			values.put(key, TypeConvertor.toString(val));
			break;
		}
	}

	/** DB转换为 DataTable适用的数据类型 */
	public static Object db2DataTable(int type, Cursor cursor, int column) {
		Object val;
		switch (type) {
		case DataType.INT:
			val = cursor.getInt(column);
			break;
		case DataType.DATETIME:
		case DataType.DATE:// 日期
			val = new Date(cursor.getLong(column));
			break;

		case DataType.BOOLEAN:
			val = TypeConvertor.toBoolean(cursor.getInt(column));
			break;

		case DataType.NUMERIC:// 高精度数字
			val = TypeConvertor.toBigDecimal(cursor.getDouble(column));
			break;

		case DataType.FLOAT:
			val = cursor.getFloat(column);
			break;

		case DataType.DOUBLE:
			val = cursor.getDouble(column);
			break;

		case DataType.LONG:
			val = cursor.getLong(column);
			break;

		default:
			val = cursor.getString(column);
			break;
		}

		return val;
	}

	public static Date getOnlyDate(Object value) {
		Date date = TypeConvertor.toDate(value);
		// The Calendar uses the device's default time zone, so "midnight" is local midnight.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		return c.getTime();
	}

	/**
	 * 删除数据，参数使用一般where语句,替换所有参数用?,例: DBUtils.delete(db,"aTable","_id=?",new Object[]{rid})
	 */
	public static int delete(final SQLiteDatabase db, final String table, final String clause, final Object[] args) {
		// The arguments are inlined as text, so "_id=?" with {7} becomes "_id=7", and a string a'b
		// becomes 'a''b'. The number of ? marks has to equal the number of arguments for
		// String.format.
		String where = String.format(clause.replace("?", "%s"), toSqlLiterals(args));
		return db.delete(table, where, null);
	}

	/**
	 * 更新数据，参数使用一般where语句,替换所有参数用?
	 */
	public static int update(final SQLiteDatabase db, final String table, final ContentValues values, final String clause, final Object[] args) {
		String where = String.format(clause.replace("?", "%s"), toSqlLiterals(args));
		return db.update(table, values, where, null);
	}

	/**
	 * 查询一般Select数据参数使用一般where语句,替换所有参数用?
	 */
	public static Cursor query(final SQLiteDatabase db, final String table, final String[] columns, final String clause, final Object[] args) {
		// An empty clause is passed through unchanged, which lets a query run with no where clause
		// and no arguments.
		String where = TextUtils.isEmpty(clause) ? clause : String.format(clause.replace("?", "%s"), toSqlLiterals(args));
		return db.query(table, columns, where, null, null, null, null);
	}

	/**
	 * 查询一般Select数据参数使用一般where语句,替换所有参数用?
	 */
	public static Cursor query(final SQLiteDatabase db, final String table, final String[] columns, final String clause, final Object[] args,
			final String groupBy, final String having, final String orderBy) {
		String where = String.format(clause.replace("?", "%s"), toSqlLiterals(args));
		return db.query(table, columns, where, null, groupBy, having, orderBy, null);
	}

	/**
	 * 执行RawQuery语句,使用一般where语句,替换所有参数用?
	 */
	public static Cursor rawQuery(final SQLiteDatabase db, final String sql, final Object[] args) {
		// This rewrites the caller's args array in place with DB-ready values. For the SQL text,
		// Numbers keep their original object, so an Integer 5 inlines as 5 and not as the quoted
		// string that dataTable2DB would produce.
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object value = args[i];
			args[i] = DBUtils.dataTable2DB(value);
			values[i] = value instanceof Number ? value : args[i];
		}
		String where = String.format(sql.replace("?", "%s"), toSqlLiterals(values));
		return db.rawQuery(where, null);
	}

	/**
	 * 将参数转换为SQL字面量,数字与布尔值原样输出,其余按字符串转义并加引号
	 */
	private static Object[] toSqlLiterals(final Object[] args) {
		if (args == null) {
			return null;
		}
		Object[] literals = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];
			// Numbers and Booleans are printed bare, while a null prints as the text null.
			if (arg == null || arg instanceof Number || arg instanceof Boolean) {
				literals[i] = arg;
			} else {
				literals[i] = DatabaseUtils.sqlEscapeString(arg.toString());
			}
		}
		return literals;
	}

	/**
	 * 附加Filter语句
	 */
	public static String appendSQLFilter(final String statement, final String filter) {
		// For example, "select * from t" with "a=1" gives "select * from t where a=1"; if the
		// statement already has a top-level where, " and a=1" is appended instead.
		if (TextUtils.isEmpty(filter)) {
			return statement;
		}

		StringBuilder builder = new StringBuilder(statement);
		builder.append(containWhere(statement) ? " and " : " where ");
		builder.append(filter);

		return builder.toString();
	}

	/**
	 * 检查SQL语句中是否存在Where语句
	 */
	private static boolean containWhere(final String sql) {
		// Removes each top-level parenthesised span so that a where inside a subquery does not
		// count. The spans are deleted from last to first so the earlier offsets stay valid. A
		// "where" found at index 0 is not counted.
		if (sql == null || sql.length() == 0) {
			return false;
		}
		ArrayList<Integer> start = new ArrayList<Integer>();
		ArrayList<Integer> end = new ArrayList<Integer>();
		int len = sql.length();
		int deep = 0;
		for (int i = 0; i < len; i++) {
			char ch = sql.charAt(i);
			if (ch == '(') {
				if (deep++ == 0) {
					start.add(Integer.valueOf(i));
				}
			} else if (ch == ')' && --deep == 0) {
				end.add(Integer.valueOf(i + 1));
			}
		}
		StringBuilder builder = new StringBuilder(sql.toLowerCase());
		for (int i = end.size() - 1; i >= 0; i--) {
            builder.delete(start.get(i), end.get(i));
        }
		
		return builder.indexOf("where") > 0;
	}
}
