/*
 * Builds numeric editors from their metadata. A single behaviour does the work. In progress, it
 * prepares a view factory that creates a single-line view, either editable or display-only, and it
 * localises the prompt, builds a NumberFormat and rounding mode, computes the keyboard input type
 * and, for display-only views, parses the colour for negative values. Load passes the factory,
 * format, rounding mode, colour and currency locale to the NumberEditor, and sets the input type
 * and IME options on the view. Text defaults to start alignment, vertically centred.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.NumericUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorOnlyShowImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.NumberEditor;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberEditorBuilder extends BaseTextComponentBuilder<NumberEditor, MetaNumberEditor, ITextEditorImpl> {
	@Override
	protected NumberEditor create(MetaNumberEditor meta, IForm mForm, IListComponent mContainer) {
		return new NumberEditor(meta, mForm, mContainer);
	}

	@Override
	protected void onProcessMetaData(IForm mForm, MetaComponent metaComponent, final MetaNumberEditor meta,
			final ComponentMetaData<NumberEditor, ITextEditorImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(mForm, metaComponent, meta, componentMetaData);
		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<NumberEditor, ITextEditorImpl>() {
			private IViewHandler<ITextEditorImpl, MetaNumberEditor> viewHandler;
			private NumberFormat format;
			private RoundingMode mode;

			private int type;
			@Nullable
			private Integer negtiveForeColor;

			@Nullable
			private Locale currencyLocale;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
				viewHandler = new IViewHandler<ITextEditorImpl, MetaNumberEditor>() {
					@Override
					public ITextEditorImpl createImpl(Context context, MetaNumberEditor meta, ComponentMetaData componentMetaData) {
						final ITextEditorImpl impl;
						// Hint and select-on-focus only matter when the user can edit, so
						// display-only views skip them.
						if (componentMetaData.isOnlyShow()) {
							impl = new TextEditorOnlyShowImpl(context);
						} else {
							impl = new TextEditorImpl(context);
						}
						impl.setSingleLine(true);
						if (!componentMetaData.isOnlyShow()) {
							impl.setHint(meta.getPromptText());
							impl.setSelectAllOnFocus(meta.isSelectOnFocus());
						}
						return impl;
					}
				};

				// The localised prompt replaces the meta's own value; the factory's setHint reads
				// the prompt from the meta it is given.
				MetaNumberEditor meta = (MetaNumberEditor) componentMetaData.getMeta();
				meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
				format = initFormat(meta);
				mode = NumericUtil.roundMode(meta.getRoundingMode());

				// Signed numbers are always allowed. The decimal flag is added only for
				// non-integer editors, so integer input has no decimal point.
				type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
				if (!meta.isIntegerValue()) {
					type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
				}
				// Only display-only views parse a negative-value colour; editable views pass null.
				negtiveForeColor = componentMetaData.isOnlyShow() ? ViewAttrsUtils.parseColor(meta.getNegtiveForeColor()) : null;
			}

			@Override
			public void load(ComponentMetaData componentMetaData, final NumberEditor component) {
				component.setViewHandler(viewHandler);
				// currencyLocale is filled by initFormat during progress and stays null unless the
				// format style is 1 or 2.
				component.setInfo(format, mode, negtiveForeColor, currencyLocale);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ITextEditorImpl impl) {
				// Uses the input type computed in progress; a negative IME option leaves the
				// view's own setting.
				impl.setInputType(type);
				int imeOptions = ((MetaNumberEditor) componentMetaData.getMeta()).getImeOptions();
				if (imeOptions >= 0) {
					impl.setImeOptions(imeOptions);
				}
			}

			// Format style 0 gives a percent format, so 0.25 shows as 25%. Style 1 gives a US
			// currency format and style 2 a China currency format. Any other style gives a plain
			// number format shaped by integer mode, scale and the strip-trailing-zeros flag.
			private NumberFormat initFormat(MetaNumberEditor meta) {
				NumberFormat numFormat;
				switch (meta.getFormatStyle()) {
					case 0: {// 百分比
						numFormat = NumberFormat.getPercentInstance();
						break;
					}
					case 1: {// 美元新式
						currencyLocale = Locale.US;
						numFormat = NumberFormat.getCurrencyInstance(currencyLocale);
						break;
					}
					case 2: {// 人民币
						currencyLocale = Locale.CHINA;
						numFormat = NumberFormat.getCurrencyInstance(currencyLocale);
						break;
					}
					// 数字格式使用数字格式
					default: {
						if (meta.isIntegerValue()) {
							numFormat = NumberFormat.getIntegerInstance();
							numFormat.setMaximumFractionDigits(0);
							numFormat.setMinimumFractionDigits(0);
						} else {
							numFormat = DecimalFormat.getInstance();
							// 精度
							int scale = meta.getScale();
							// Scale is the number of decimals. With scale 2, 1.5 shows as 1.50, or
							// as 1.5 when trailing zeros are stripped. A scale of 0 or less sets
							// no practical limit on decimals.
							if (scale > 0) {
								numFormat.setMaximumFractionDigits(scale);
								if (meta.getStripTrailingZeros()) {
									numFormat.setMinimumFractionDigits(0);
								} else {
									numFormat.setMinimumFractionDigits(scale);
								}
							} else {
								// 取消精度
								numFormat.setMaximumFractionDigits(Integer.MAX_VALUE);
								numFormat.setMinimumFractionDigits(0);
							}
							break;
						}

					}
				}
				// 最大整数位
				int precision = meta.getPrecision();
				// Precision caps the integer digits for every style, and NumberFormat drops the
				// high-order ones, so with precision 3 the value 12345 formats as 345.
				if (precision > 0) {
					numFormat.setMaximumIntegerDigits(precision);
				}
				// 最小整数位为1
				numFormat.setMinimumIntegerDigits(1);
				numFormat.setGroupingUsed(meta.isUseGroupingSeparator());
				return numFormat;
			}
		});
	}

	@Override
	protected int getDefaultHGravity(ComponentMetaData componentMetaData) {
		return Gravity.START;
	}

	@Override
	protected int getDefaultVGravity(ComponentMetaData componentMetaData) {
		return Gravity.CENTER_VERTICAL;
	}
}
