/*
 * Numeric editing component holding a BigDecimal. While the view has focus it shows the raw
 * plain-string value, and while it does not, it shows text from the supplied NumberFormat, with
 * optional zero text and a colour for negative values. valueToText and dataConvert read the format
 * and rounding mode stored by setInfo, so setInfo has to run before values are shown or parsed.
 * Focus loss and enter-type editor actions parse the text through dataConvert, which fixes scale
 * and rounding, and post the result as the new value. While the view is focused,
 * DigitsLengthTextWatcher trims typed or pasted input to the integer and fraction digit limits
 * derived from precision and scale.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberEditor extends BaseTextComponent<MetaNumberEditor, ITextEditorImpl, BigDecimal> implements TextView.OnEditorActionListener, View.OnFocusChangeListener, IPromptTextComponent {

    /**
     * Formats values shown while the view lacks focus.
     */
    private NumberFormat format;
    /**
     * Rounding used by dataConvert when it fixes the scale.
     */
    private RoundingMode mode;
    /**
     * Colour for negative values; when null, setImplText leaves the text colour alone.
     */
    @Nullable
    private Integer negtiveForeColor;
    /**
     * Default text colour read from the view once when no explicit foreColor exists, reused to
     * restore non-negative values after a negative one was recoloured.
     */
    @Nullable
    private Integer originalForeColor;
    /**
     * Exists only for editable components with a positive precision or scale; it is added on focus
     * gain and removed on focus loss.
     */
    @Nullable
    private DigitsLengthTextWatcher digitsLengthTextWatcher;
    @Nullable
    private final TextChangedWatcher textChangedWatcher;

    public NumberEditor(MetaNumberEditor meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
        this.textChangedWatcher = TextChangedWatcher.newInstance(this);
    }

    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNum();
    }

    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);
        // Editable components also listen for editor actions; onUnBindImpl clears the same three
        // listeners.
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(this);
            impl.setOnFocusChangeListener(this);
            if (textChangedWatcher != null) {
                impl.addTextChangedListener(this.textChangedWatcher);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(null);
            impl.setOnFocusChangeListener(null);
            if (textChangedWatcher != null) {
                impl.removeTextChangedListener(this.textChangedWatcher);
            }
        }
    }

    @Override
    protected void setImplValue(@NonNull ITextEditorImpl impl, BigDecimal value) {
        String text = this.valueToText(value, impl);
        this.setImplText(impl, text, value);
    }

    /**
     * Writes display text, moves the cursor to the end and recolours by sign.
     */
    private void setImplText(@NonNull ITextEditorImpl impl, @NonNull String text, BigDecimal value) {
        impl.setText(text);
        if (impl instanceof IEditTextImpl) {
            ((IEditTextImpl) impl).setSelection(impl.getText().length());
        }

        // Colour for non-negative values: explicit foreColor, else the cached original, else the
        // view's current default colour, which is then cached; e.g. -5 turns red with a red
        // negative colour, and a later 5 gets the cached colour back.
        if (negtiveForeColor != null) {
            Integer fontColor = this.foreColor;
            if (fontColor == null) {
                fontColor = originalForeColor;
            }
            if (fontColor == null) {
                ColorStateList colorStateList = impl.getTextColors();
                if (colorStateList != null) {
                    fontColor = colorStateList.getDefaultColor();
                    this.originalForeColor = fontColor;
                }
            }
            // A null value leaves the colour as it was.
            if (fontColor != null && value != null) {
                ComponentHelper.setImplTextColor(impl, value.compareTo(BigDecimal.ZERO) < 0 ? this.negtiveForeColor : fontColor);
            }
        }
    }

    @NonNull
    private String valueToText(@Nullable BigDecimal value, @NonNull ITextEditorImpl impl) {
        String text;
        if (value == null) {
            text = "";
        } else if (ViewAttrsUtils.hasFocus((View) impl)) {
            text = this.meta.getStripTrailingZeros() ? value.stripTrailingZeros().toPlainString() : value.toPlainString();
        } else {
            // Unfocused zero: the configured zero string applies only to display-only components;
            // otherwise zero is formatted when showZero is set, or else shown as an empty field.
            if (value.compareTo(BigDecimal.ZERO) == 0) {
                String zeroText;
                if (componentMetaData.isOnlyShow()) {
                    zeroText = meta.getZeroString();
                } else {
                    zeroText = "";
                }
                if (!TextUtils.isEmpty(zeroText)) {
                    text = zeroText;
                } else if (this.meta.isShowZero()) {
                    text = this.format.format(value.doubleValue());
                } else {
                    text = "";
                }
            } else {
                text = this.format.format(value.doubleValue());
            }
        }
        return text;
    }

    /**
     * Recomputes the text for the current focus state and rewrites the view only when it differs,
     * e.g. after a focus loss that left the value unchanged, the raw typed text is replaced by the
     * formatted form.
     */
    @Override
    protected void onValueNotChange() {
        super.onValueNotChange();
        ITextEditorImpl impl = this.getImpl();
        if (impl != null) {
            BigDecimal value = this.getValue();
            String text = this.valueToText(value, impl);
            if (!text.equals(impl.getText().toString())) {
                this.setImplText(impl, text, value);
            }
        }
    }

    /**
     * Null stays null, and any exception during conversion or rescaling yields null.
     * Integer-valued editors round to scale 0; otherwise a positive scale fixes the fraction
     * digits, e.g. scale 2 with HALF_UP turns "3.456" into 3.46, while a scale of 0 or less keeps
     * the parsed scale.
     */
    @Override
    protected BigDecimal dataConvert(Object value) {
        if (value == null) {
            return null;
        }
        try {
            BigDecimal result = TypeConvertor.toBigDecimal(value);
            if (this.meta.isIntegerValue()) {
                result = result.setScale(0, this.mode);
            } else {
                int scale = this.meta.getScale();
                if (scale > 0) {
                    result = result.setScale(scale, this.mode);
                }
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Key-down events are consumed without acting, so only the up event or an event-less IME
        // action commits.
        if (event != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        if (ViewAttrsUtils.onEditorActionKeyEnter(actionId, event, this.meta.getImeOptions())) {
            String text = view.getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            BigDecimal value = this.dataConvert(text);
            entry.setValue(this, value, true);
            entry.post(true);
        }
        // Always returns false, so there is no hold-focus option and no key-enter script here.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.onBaseFocusChange(view, hasFocus);
        if (!hasFocus) {//lost
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }
            // The length watcher is detached before committing, so text written while unfocused,
            // such as the formatted display, is not cut to the digit limits.
            if (this.digitsLengthTextWatcher != null) {
                ITextEditorImpl impl = this.getImpl();
                if (impl != null) {
                    impl.removeTextChangedListener(this.digitsLengthTextWatcher);
                }
            }

            BigDecimal value = this.dataConvert(((TextView) view).getText().toString());
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setValue(this, value, true);
            entry.post(true);

        } else {//get
            // Swaps the formatted display for the raw editable form, e.g. a shown "1,234.50"
            // becomes "1234.50".
            ITextEditorImpl impl = this.getImpl();
            if (impl != null) {
                BigDecimal value = this.getValue();
                String text = this.valueToText(value, impl);
                if (!text.equals(impl.getText().toString())) {
                    impl.setText(text);
                    ViewAttrsUtils.showKeyboard(view);
                }
                // Selects the whole text when selectOnFocus is set, else puts the cursor at the
                // end; empty text gets no selection.
                if ((text.length() > 0) && (impl instanceof IEditTextImpl)) {
                    if (this.meta.isSelectOnFocus()) {
                        ((IEditTextImpl) impl).setSelection(0, text.length());
                    } else {
                        ((IEditTextImpl) impl).setSelection(text.length());
                    }
                }

                // The watcher is attached only after the text swap, so the raw value itself is not
                // trimmed by the digit limits.
                if (this.digitsLengthTextWatcher != null) {
                    impl.addTextChangedListener(this.digitsLengthTextWatcher);
                }
            }

            // The on-focus script is posted even when no view is bound.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setComponent(this);
            entry.addBaseScript(meta.getOnFocus(), null, null);
            entry.post(true);
        }
    }

    @Override
    protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean hasError) {
        impl.setRightIcon(hasError != null && hasError ? ComponentHelper.getRequiredIcon(this.form, this.meta) : null);
    }

    @Override
    protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean hasError) {
        // A required error keeps its icon; a null rule result clears the icon.
        if (isRequiredError()) {
            return;
        }
        impl.setRightIcon(hasError != null ? (hasError ? ComponentHelper.getCheckRuleErrorIcon(this.form, this.meta) : ComponentHelper.getCheckRulePassIcon(this.form, this.meta)) : null);
    }

    /**
     * The integer limit is precision minus scale, e.g. precision 10 and scale 2 allow 8 integer
     * and 2 fraction digits. With precision 0 and scale 2 the integer limit is -2, which the
     * watcher treats as no limit.
     */
    public void setInfo(NumberFormat format, RoundingMode mode, @Nullable Integer negtiveForeColor, @Nullable Locale currencyLocale) {
        this.format = format;
        this.mode = mode;
        this.negtiveForeColor = negtiveForeColor;

        if (!componentMetaData.isOnlyShow()) {
            if (this.meta.getPrecision() > 0 || this.meta.getScale() > 0) {
                this.digitsLengthTextWatcher = new DigitsLengthTextWatcher(this.meta.getPrecision() - this.meta.getScale(), this.meta.getScale(), currencyLocale);
            }
        }
    }

    @Override
    public int getComponentType() {
        return 210;
    }

    /**
     * Enforces the digit limits inside onTextChanged by rebuilding the text and writing it back
     * through the view; a limit of zero or less means no limit for that part.
     */
    private class DigitsLengthTextWatcher implements TextWatcher {

        private final int maxIntegerDigits;
        private final int maxFractionDigits;
        @Nullable
        private final Locale currencyLocale;

        private DigitsLengthTextWatcher(int maxIntegerDigits, int maxFractionDigits, @Nullable Locale currencyLocale) {
            this.maxIntegerDigits = maxIntegerDigits;
            this.maxFractionDigits = maxFractionDigits;
            this.currencyLocale = currencyLocale;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Ignores empty text and changes that neither removed nor inserted characters.
            if (s.length() <= 0) {
                return;
            }
            if (before == 0 && count == 0) {
                return;
            }
            ITextEditorImpl impl = getImpl();
            if (impl == null) {
                return;
            }

            // Separator and minus sign come from the default locale or, when a currency locale is
            // given, from that locale, using its monetary separator.
            char decimalChar;
            char minusChar;
            if (currencyLocale == null) {
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
                decimalChar = decimalFormatSymbols.getDecimalSeparator();
                minusChar = decimalFormatSymbols.getMinusSign();
            } else {
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(currencyLocale);
                decimalChar = decimalFormatSymbols.getMonetaryDecimalSeparator();
                minusChar = decimalFormatSymbols.getMinusSign();
            }

            String oriText = s.toString();
            String integerPart;
            String decimalPart;
            String minusPart;

            // With the separator first, as in ".5", there is no integer part.
            int decimalWhere = oriText.indexOf(decimalChar);//-1 表示没有小数点 0表示第一个字符
            {//分割部分的文字
                if (decimalWhere < 0) {
                    integerPart = oriText;
                } else if (decimalWhere == 0) {
                    integerPart = null;
                } else {
                    integerPart = oriText.substring(0, decimalWhere);
                }
                {//处理负数符号 integerPart的值保存的是除去负号之后的整数部份文字
                    // A leading minus is stripped from the integer part and only remembered as a
                    // flag, with minusPart holding "1"; the real minus char is written back later.
                    // E.g. "-12.3" gives integer "12" with the flag set, and a lone "-" leaves the
                    // integer part null.
                    boolean isMinums = false;
                    if (!TextUtils.isEmpty(integerPart)) {
                        if (integerPart.charAt(0) == minusChar) {//负号
                            isMinums = true;
                            if (integerPart.length() == 1) {
                                integerPart = null;
                            } else {
                                integerPart = integerPart.substring(1, integerPart.length());
                            }
                        }
                    }
                    minusPart = isMinums ? "1" : null;
                }
                // The decimal part is null both without a separator and when the separator is
                // last, as in "12.".
                if (decimalWhere < 0) {
                    decimalPart = null;
                } else if (decimalWhere < oriText.length() - 1) {
                    decimalPart = oriText.substring(decimalWhere + 1, oriText.length());
                } else {
                    decimalPart = null;
                }
            }

            String newText = null;//null表示从部分文字中合成
            // Anything other than a single insert or single delete counts as a paste: removing or
            // inserting several characters, or replacing one character with one.
            boolean paste = before > 1 || count > 1 || (before == 1 && count == 1);
            Integer newCursorWhere = null;

            // Pasted text is cut in both parts, keeping the leading digits; e.g. with 3 integer
            // and 2 fraction digits, "12345.678" becomes "123.67" with the cursor at the end.
            if (paste) {
                integerPart = lengthFilter(integerPart, maxIntegerDigits);
                decimalPart = lengthFilter(decimalPart, maxFractionDigits);
            } else if (count == 0 && before == 1) {//删除一个字符
                integerPart = lengthFilter(integerPart, maxIntegerDigits);
                newCursorWhere = start;
            } else {
                // Typing the separator moves the following digits into the fraction, which is then
                // cut; with 2 fraction digits, inserting "." at 2 into "12345" gives "12.34",
                // cursor at 3.
                if (oriText.charAt(start) == decimalChar) {
                    decimalPart = lengthFilter(decimalPart, maxFractionDigits);
                    newCursorWhere = start + count;
                } else {
                    // Any other typed character that pushes either part past its limit is taken
                    // out again; with 3 integer digits, typing "4" after "123" restores "123" with
                    // the cursor at 3.
                    if (exceedLengthLimit(integerPart, maxIntegerDigits) || exceedLengthLimit(decimalPart, maxFractionDigits)) {
                        String fillText = oriText.substring(0, start);
                        if (start + 1 < oriText.length()) {
                            fillText = fillText + oriText.substring(start + 1, oriText.length());
                        }
                        newCursorWhere = start;
                        newText = fillText;
                    } else {
                        newCursorWhere = start + count;
                        newText = oriText;//此时未超过长度限制
                    }
                }
            }

            // The rebuild keeps the separator whenever the original text had one, even with no
            // fraction digits, so "12." survives.
            if (newText == null) {//若不存在，则从部分文字中合成
                String fillText = "";
                if (minusPart != null) {
                    fillText += minusChar;
                }
                if (integerPart != null) {
                    fillText += integerPart;
                }

                if (decimalWhere >= 0) {
                    fillText += decimalChar;
                }
                if (decimalPart != null) {
                    fillText += decimalPart;
                }
                newText = fillText;
            }

            // The view is rewritten only on change; paste results put the cursor at the end, and
            // the other cases use the computed position.
            if (!oriText.equals(newText)) {//文字有变化
                impl.setText(newText);
                if (impl instanceof IEditTextImpl) {
                    if (newCursorWhere != null) {
                        ((IEditTextImpl) impl).setSelection(newCursorWhere, newCursorWhere);
                    } else {
                        ((IEditTextImpl) impl).setSelection(impl.getText().length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Keeps the first max characters; null, empty text or a max of zero or less leave the
         * value unchanged.
         */
        @Nullable
        private String lengthFilter(@Nullable String value, int max) {
            if (!TextUtils.isEmpty(value) && (max > 0) && (value.length() > max)) {
                return value.substring(0, max);
            }
            return value;
        }

        /**
         * Same test as lengthFilter, without cutting.
         */
        private boolean exceedLengthLimit(@Nullable String value, int max) {
            return !TextUtils.isEmpty(value) && (max > 0) && (value.length() > max);
        }

    }

}
