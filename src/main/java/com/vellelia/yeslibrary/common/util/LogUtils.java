/*
 * Offers Android Log-style static methods, but only e(...) and printStackTrace write anything:
 * each turns its input into a stack trace and appends it, with a timestamp, to a text file in a
 * YigoLog folder under the first external cache directory, taking the Context from
 * CoreException.context. Every other method ignores its arguments, returning 0 where it returns
 * int.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.vellelia.yeslibrary.common.exception.CoreException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
	private final static boolean SHOW_LOG = false;
	private final static String LOG_FILE_NAME_1 = "log.txt";
	private final static String LOG_FILE_NAME_2 = "log_last.txt";
	/**
	 * Size threshold in bytes (2 * 1024 * 1024 = 2,097,152); it is checked before each write, so a
	 * file can end slightly larger than this.
	 */
	private final static int LOG_FILE_MAX_SIZE = 2 * 1024 * 1024;
	
	@Nullable
	public static File getLogPath(Context context) {
		File f = ContextCompat.getExternalCacheDirs(context)[0];
		File path = new File(f, "YigoLog");
		if (!path.exists()) {
			if (!path.mkdirs()) {
				return null;
			}
		}
		return path;
	}
	
	private static void saveErrorLog(Throwable e) {
		FileOutputStream fo = null;
		try {
		    Context context = CoreException.context;
			File path = LogUtils.getLogPath(context);
			if (path == null) {
				return;
			}
			// Rotation: log.txt gets the entry while under the cap; once it is full, log_last.txt
			// takes entries until it is full too. With both full, log.txt is deleted, log_last.txt
			// is renamed to log.txt, and the entry starts a fresh log_last.txt, so the oldest
			// file's contents are dropped.
			File f1 = new File(path, LOG_FILE_NAME_1);
			File f = f1;
			if (f.exists()) {
			    if (f.length() >= LOG_FILE_MAX_SIZE) {
			        File f2 = new File(path, LOG_FILE_NAME_2);
			        if (f2.exists()) {
			            if (f2.length() >= LOG_FILE_MAX_SIZE) {
			                f1.delete();
			                f2.renameTo(f1);
            			    f = new File(path, LOG_FILE_NAME_2);
			            } else {
            			    f = f2;
			            }
			        } else {
        			    f = f2;
			        }
			    }
			}
			// Opened in append mode so earlier entries survive; each entry is the timestamp, a
			// space, then the full stack trace.
			fo = new FileOutputStream(f, true);
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.getDefault()).format(new Date())
					+ " ";
			fo.write(time.getBytes());
			PrintStream ps = new PrintStream(fo);
			e.printStackTrace(ps);
			fo.flush();
		} catch (Exception e1) {
		} finally {
			if (fo != null) {
				try {
					fo.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	
	private static void saveErrorLog(String tag, String msg) {
		// The text is wrapped in an Exception so it goes through the same stack-trace writer; the
		// recorded trace starts inside this method and shows the caller below it.
		Exception e = new Exception(tag + ": " + msg);
		saveErrorLog(e);
	}

	public static int v(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int e(String tag, String msg) {
		saveErrorLog(tag, msg);
		return 0;
	}

	/**
	 * Only tr's stack trace is written; tag and msg are not recorded.
	 */
	public static int e(String tag, String msg, Throwable tr) {
		saveErrorLog(tr);
		return 0;
	}

	public static void printStackTrace(Throwable tr) {
		saveErrorLog(tr);
	}

	public static int v(String tag, String msg) {
		return 0;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int i(String tag, String msg) {
		return 0;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int d(String tag, String msg) {
		return 0;
	}

	public static int w(String tag, String msg) {
		return 0;
	}

	public static int w(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int w(String tag, Throwable tr) {
		return 0;
	}

	public static int wtf(String tag, String msg) {
		return 0;
	}

	public static int wtf(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int wtf(String tag, Throwable tr) {
		return 0;
	}

	public static int println(int priority, String tag, String msg) {
		return 0;
	}

	public static void print(char c) {
	}

	public static void println(char c) {
	}

	public static void print(char[] chars) {
	}

	public static void println(char[] chars) {
	}

	public static void print(double d) {
	}

	public static void println(double d) {
	}

	public static void print(float f) {
	}

	public static void println(float f) {
	}

	public static void print(int i) {
	}

	public static void println(int i) {
	}

	public static void print(long l) {
	}

	public static void println(long l) {
	}

	public static void print(Object obj) {
	}

	public static void println(Object obj) {
	}

	public static void print(String s) {
	}

	public static void println(String s) {
	}

	public static void print(boolean b) {
	}

	public static void println(boolean b) {
	}

	public static void println() {
	}
}
