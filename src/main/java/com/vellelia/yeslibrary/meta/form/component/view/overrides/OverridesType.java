/*
 * Integer codes for the kind of view an overrides element applies to; MetaComponentOverrides
 * reports Component.
 */
package com.vellelia.yeslibrary.meta.form.component.view.overrides;

public class OverridesType {
	public final static int Component = 1;

	public final static int ListView = 2;

	public final static int Grid = 3;

	public final static int TableView = 4;

}
