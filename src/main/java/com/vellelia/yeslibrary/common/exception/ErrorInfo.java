/*
 * Holds a string resource id and format arguments, which are turned into text on demand through a
 * Context.
 */
package com.vellelia.yeslibrary.common.exception;

import android.content.Context;
import android.support.annotation.StringRes;

import java.util.List;

public class ErrorInfo {

	@StringRes
	private int str_id;
	private Object[] paras;

	public ErrorInfo(@StringRes int id) {
		this.str_id = id;
		this.paras = new Object[] {};
	}

	public ErrorInfo(@StringRes int id, Object... paras) {
		this.str_id = id;
		// A single List argument is spread into the arguments, so a two-item list fills two
		// placeholders.
		if (paras.length == 1 && paras[0] instanceof List<?>) {
			List<?> list = (List<?>) paras[0];
			this.paras = list.toArray();
		} else {
			this.paras = paras;
		}
	}

	@StringRes
	public int getID() {
		return this.str_id;
	}

	public Object[] getParas() {
		return this.paras;
	}

	public String getText(Context context) {

		return context.getResources().getString(str_id, paras);
	}
}
