/*
 * Makes the SQLite tables of a data object match its metadata. For each persisted table it looks
 * up the stored CREATE statement in sqlite_master. If the table is missing it creates it;
 * otherwise it parses the column names from that statement and adds the missing ones with ALTER
 * TABLE. Columns are only ever added, never dropped or retyped.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 校验单据同步表数据结构是否匹配.
 * 只校验字段,字段不匹配的情况直接使用alter语句进行ADD.
 */
public class CheckTable implements Callable<Boolean> {
	final MetaDataObject dataObject;
	final SQLiteDatabase database;

	public CheckTable(final SQLiteDatabase database, final MetaDataObject dataObject) {
		this.database = database;
		this.dataObject = dataObject;
	}

	@Override
	public Boolean call() throws Exception {
		// Only data objects whose primary type is 0 are checked; any other type returns false
		// without touching the database.
		if (this.dataObject.getPrimaryType() != 0) {
			return false;
		}

		MetaTableCollection tableCollection = this.dataObject.getTableCollection();
		if (tableCollection != null) {
			// 逐个校验
			for (MetaTable table : tableCollection) {
				this.checkTable(table);
			}
		}

		return null;
	}

	/**
	 * 校验表结构
	 */
	void checkTable(final MetaTable table) {
		if (!table.isPersist()) {
			return;
		}

		// sqlite_master keeps one row per table, and its third column, read below at index 2,
		// holds the CREATE statement that updateTable parses.
		Cursor cursorTable = this.database.query("sqlite_master", new String[] { "type", "name", "sql" }, "type=? AND name=?",
				new String[] { "table", table.getBindingDBTableName() }, null, null, null);
		try {
			if (cursorTable.getCount() == 0) {
				// 新建表
				this.createTable(table);
			} else {
				// 表已存在, 增加缺失字段
				cursorTable.moveToFirst();
				String sql = cursorTable.getString(2);
				this.updateTable(sql, table);
			}
		} finally {
			cursorTable.close();
		}
	}

	void createTable(final MetaTable table) {
		StringBuilder sql = new StringBuilder();
		sql.append(String.format("CREATE TABLE '%s' (", table.getBindingDBTableName()));
		// Besides the metadata columns, every table gets the bookkeeping columns _id
		// (autoincrement key), _pid (parent row id) and _state. The metadata columns are declared
		// without a type, which SQLite accepts.
		sql.append(String.format("'%s' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,", "_id"));
		sql.append(String.format("'%s' INTEGER ,", "_pid"));

		// 添加字段
		for (MetaColumn mc : table) {
			if (!mc.isPersist()) {
				continue;
			}
			sql.append(String.format("'%s'", mc.getBindingDBColumnName()));
			sql.append(',');
		}

		// 添加状态字段
		sql.append(String.format(" '%s' INTEGER )", "_state"));

		this.database.execSQL(sql.toString());
	}

	/**
	 * 更新表结构.
	 */
	void updateTable(final String sql, final MetaTable table) {
		Set<String> columnSet = CheckTable.matchSql(sql);
		HashSet<String> appendColumn = new HashSet<String>();
		for (MetaColumn mc : table) {
			if (!mc.isPersist()) {
				continue;
			}
			String dbColumnName = mc.getBindingDBColumnName();
			if (!columnSet.contains(dbColumnName)) {
				appendColumn.add(dbColumnName);
			}
		}

		try {
			// All the ALTER statements run in one transaction, so they are committed together or
			// not at all.
			this.database.beginTransaction();

			for (String column : appendColumn) {
				this.database.execSQL(String.format("alter table '%s' add '%s' ", table.getBindingDBTableName(), column));
			}

			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Parses column names from a CREATE statement. A name is expected after a '(' outside any
	 * quoted name, or after a ','. A quoted name runs to the matching quote, and a bare name must
	 * be followed by a space. For example, "CREATE TABLE 't' ('_id' INTEGER ,'A', '_state' INTEGER
	 * )" yields _id, A and _state. Type words such as INTEGER are skipped, because stmt goes false
	 * once a name is taken.
	 */
	private static Set<String> matchSql(final String sql) {
		HashSet<String> set = new HashSet<String>();
		boolean stmt = false;
		int state = 0;
		int len = sql.length();
		int start = -1;
		for (int i = 0; i < len; i++) {
			char ch = sql.charAt(i);
			switch (ch) {
			case ',':
				stmt = true;
				continue;

			case '(':
				if (state == 0) {
					stmt = true;
				}
				continue;

			case ')':
				if (state == 0) {
					stmt = false;
				}
				continue;

			case '"':
				if (!stmt) {
					continue;
				}
				if (state == 0) {
					state = 1;
					start = i;
					continue;
				}
				if (state != 1) {
					continue;
				}
				break;

			case '\'':
				if (!stmt) {
					continue;
				}
				if (state == 0) {
					state = 2;
					start = i;
					continue;
				}
				if (state != 2) {
					continue;
				}
				break;

			default:
				if (stmt) {
					if (ch != ' ' && state == 0) {
						state = 3;
						start = i;
						continue;
					}

					if (state == 3 && ch == ' ') {
						break;
					}
				}

				continue;
			}

			// start points at the opening quote, or at the character before a bare name, so start
			// + 1 drops it. The name then ends just before i.
			String column = sql.substring(start + 1, i);
			set.add(column);
			stmt = false;
			state = 0;
		}

		return set;
	}
}
