/*
 * Runs one SQL statement on the given database after each bound argument has passed through
 * DBUtils.dataTable2DB, which turns DataTable-side values into values for the database.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public class ExecLocalDB implements Callable<Void> {
    final SQLiteDatabase database;
    final Object[] args;
    final String sql;

    public ExecLocalDB(SQLiteDatabase database, String sql, Object[] args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public Void call() throws Exception {
        // args must not be null, because its length sizes the converted array; argument order is
        // kept.
        Object[] os = new Object[args.length];
        for (int i = 0; i < os.length; i++) {
            os[i] = DBUtils.dataTable2DB(this.args[i]);
        }
        database.execSQL(this.sql, os);
        return null;
    }
}
