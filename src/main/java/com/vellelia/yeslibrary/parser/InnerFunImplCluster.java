/*
 * Supplies the built-in functions of an expression evaluator as a table that pairs each function
 * name with a handler object. Each handler is a private inner class whose eval gets the caller
 * name and the argument values as an Object array, and returns a plain Java value. Most handlers
 * first check the argument count and throw a RuntimeException with a localized message naming the
 * caller and the required count. They then convert arguments through TypeConvertor and hand off to
 * string, date or numeric helpers. No handler has fields or uses the context or executor
 * parameters, so handlers share no state and can be called in any order.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.RoundingMode;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.DateUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.NumericUtil;
import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InnerFunImplCluster extends BaseFunImplCluster {

	/**
	 * Package-private, so only classes in this package can create the cluster.
	 */
	InnerFunImplCluster() {
		
	}
	
	@Override
	public Object[][] getImplTable() {
		// Each row is a two-element array holding the function name and then its handler; the
		// array and every handler are created anew on each call.
		Object[][] array = new Object[][] { 
				new Object[] { "InList", new InListImpl() },
				new Object[] { "Left", new LeftImpl() },
				new Object[] { "Right", new RightImpl() },
				new Object[] { "Mid", new MidImpl() },
				new Object[] { "Length", new LengthImpl() },
				new Object[] { "IndexOf", new IndexOfImpl() },
				new Object[] { "ToInt", new ToIntImpl() },
				new Object[] { "ToDecimal", new ToDecimalImpl() },
				new Object[] { "ToString", new ToStringImpl() },
				new Object[] { "IIF", new IIFImpl() },
				new Object[] { "IIFS", new IIFSImpl() },
				new Object[] { "OUT", new OUTImpl() },
				new Object[] { "ToLong", new ToLongImpl() },
				new Object[] { "ToLower", new ToLowerImpl() },
				new Object[] { "Trim", new TrimImpl() }, 
				new Object[] { "ToUpper", new ToUpperImpl() }, 
				new Object[] { "IsNull", new IsNullImpl() }, 
				new Object[] { "ToBool", new ToBoolImpl() }, 
				new Object[] { "Format", new FormatImpl() }, 
				new Object[] { "DateAdd", new DateAddImpl() }, 
				new Object[] { "DateDiff", new DateDiffImpl() }, 
				new Object[] { "DayOfWeek", new DayOfWeekImpl() }, 
				new Object[] { "ToDate", new ToDateImpl() }, 
				new Object[] { "Replace", new ReplaceImpl() }, 
				new Object[] { "Round", new RoundImpl() }, 
				new Object[] { "GetAmountInWords", new GetAmountInWordsImpl() }, 
				new Object[] { "ReplaceByPos", new ReplaceByPosImpl() }, 
				new Object[] { "And", new AndImpl() }, 
				new Object[] { "RaiseErr", new RaiseErrImpl() }, 
				
		};
		return array;
	}
	
	private class RaiseErrImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// RaiseErr needs at least one argument, which becomes the error text.
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			String ret = TypeConvertor.toString(args[0]);
			// Always throws, so RaiseErr never yields a value; the converted first argument is the
			// message of a CUSTOM_EXCEPTION ParserException.
			throw new ParserException(ParserException.CUSTOM_EXCEPTION, ret);
		}
	}
	
	private class AndImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			int cnt = args.length;
			// Starts true, so And() with no arguments returns true.
			boolean ret = true;
			for (int i = 0; i < cnt; i++) {
				if (TypeConvertor.toBoolean(args[i]) == false) {
					ret = false;
					// Stops at the first false value, so later arguments are never converted;
					// And(true, false, x) never converts x.
					break;
				}
			}
			return ret;
		}
	}
	
	private class ReplaceByPosImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			String text = TypeConvertor.toString(args[0]);
			// The whole args array is passed with start index 1, so the template in args[0] is
			// skipped and the arguments after it are the substitution values.
			return SimpleStringFormat.format(text, args, 1);
		}
	}
	
	private class GetAmountInWordsImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			BigDecimal money = TypeConvertor.toBigDecimal(args[0]);
			return NumericUtil.getAmountInWords(money);
		}
	}
	
	private class RoundImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			int cnt = args.length;
			if (cnt <= 0) {
				// With no arguments the result is Integer 0 rather than a BigDecimal.
				return 0;
			}
			BigDecimal d = TypeConvertor.toBigDecimal(args[0]);
			int decimalProc = 0;
			// An empty-string second argument counts as absent and keeps scale 0.
			if (args.length > 1 && !args[1].toString().isEmpty()) {
				decimalProc = TypeConvertor.toInteger(args[1]);
			}
			// Mode code 4 is the default when no third argument is given; a given mode name is
			// turned into a code by RoundingMode.parse.
			int roundMode = 4;
			if (args.length > 2) {
				roundMode = RoundingMode.parse(TypeConvertor.toString(args[2]));
			}
			// setScale fixes the number of decimal places; Round(3.14159, 2) returns a BigDecimal
			// of scale 2, such as 3.14 or 3.15 depending on the mode.
			d = d.setScale(decimalProc, NumericUtil.roundMode(roundMode));
			return d;
		}
	}
	
	private class ReplaceImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 3));
			String value = TypeConvertor.toString(args[0]);
			String oldStr = TypeConvertor.toString(args[1]);
			String newStr = TypeConvertor.toString(args[2]);
			// Every occurrence of the second argument in the first is replaced by the third
			// through StringUtil.replaceAll.
			return StringUtil.replaceAll(value, oldStr, newStr);
		}
	}
	
	private class ToDateImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			String date = TypeConvertor.toString(args[0]);
			// This pattern is used only when no second argument is given.
			String format = "yyyy-MM-dd";
			if (args.length > 1) {
				format = TypeConvertor.toString(args[1]);
			}
			return DateUtil.getDate(date, format);
		}
	}
	
	private class FormatImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			Object obj = args[0];
			// formatStr stays null with one argument, which selects the plain toString output
			// below.
			String formatStr = null;
			if (args.length > 1) {
				formatStr = TypeConvertor.toString(args[1]);
			}
			// An empty string is returned for a null value and for any type not listed below, such
			// as String or Double.
			String ret = "";
			if (obj != null) {
				if (obj instanceof BigDecimal) {
					BigDecimal d = (BigDecimal) obj;
					if (formatStr == null) {
						ret = d.toString();
					} else {
						DecimalFormat df = new DecimalFormat(formatStr);
						// The pattern is applied to the double value, so digits beyond double
						// precision are lost; 1234.5 with "#,##0.00" gives "1,234.50" in a locale
						// that groups with commas and uses a dot for decimals.
						ret = df.format(d.doubleValue());
					}
				} else if (obj instanceof Integer) {
					// Integer, Long and Boolean ignore any format argument.
					ret = obj.toString();
				} else if (obj instanceof Long) {
					ret = obj.toString();
				} else if (obj instanceof Date) {
					Date d = (Date) obj;
					if (formatStr == null) {
						ret = d.toString();
					} else {
						// The pattern is applied with the default locale, so month and day names
						// follow the device settings.
						SimpleDateFormat df = new SimpleDateFormat(formatStr, Locale.getDefault());
						ret = df.format(d);
					}
				} else if (obj instanceof Boolean) {
					ret = obj.toString();
				}
			}
			return ret;
		}
	}
	
	private class DayOfWeekImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			// With no arguments the current date and time is used.
			Date date = args.length > 0 ? TypeConvertor.toDate(args[0]) : new Date();
			return DateUtil.getWeekDay(date);
		}
	}
	
	private class DateDiffImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 3));

			Date date1 = TypeConvertor.toDate(args[0]);
			Date date2 = TypeConvertor.toDate(args[1]);
			String dateFormat = TypeConvertor.toString(args[2]);
			// A blank unit or a date that converts to null raises UNEXPECTED_INPUT instead of a
			// result.
			if (StringUtil.isBlankOrNull(dateFormat) || date1 == null || date2 == null) {
				throw new ParserException(ParserException.UNEXPECTED_INPUT, new ErrorInfo(R.string.UnexceptedInput, "DateDiff"));
			}

			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(date1);

			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(date2);

			// Units are matched case-insensitively, and each result is date2 minus date1, so it is
			// negative when date2 is earlier.
			if (dateFormat.equalsIgnoreCase("yyyy")) {
				// Only the year fields are compared, so two dates one day apart across a year
				// boundary give 1.
				return Integer.valueOf(calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR));
			} else if (dateFormat.equalsIgnoreCase("m")) {
				// Each date is turned into a month count, year times 12 plus month; from December
				// to the following January gives 1.
				return Integer.valueOf((calendar2.get(Calendar.YEAR) * 12 + calendar2.get(Calendar.MONTH)) - (calendar1.get(Calendar.YEAR) * 12 + calendar1.get(Calendar.MONTH)));
			} else if (dateFormat.equalsIgnoreCase("d")) {
				// The units d, h, n and s divide the millisecond gap with truncation and return a
				// Long; a gap of 36 hours gives 1 for d and 36 for h.
				return (calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000 * 60 * 60 * 24);
			} else if (dateFormat.equalsIgnoreCase("h")) {
				return (calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000 * 60 * 60);
			} else if (dateFormat.equalsIgnoreCase("n")) {
				return (calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / (1000 * 60);
			} else if (dateFormat.equalsIgnoreCase("s")) {
				return (calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / 1000;
			}
			// An unrecognized unit returns null rather than throwing.
			return null;
		}
	}
	
	private class DateAddImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 3)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 3));

			// Script order is date, unit, amount, while DateUtil.dateAdd takes unit, amount, date.
			return DateUtil.dateAdd(args[1].toString(), TypeConvertor.toInteger(args[2]), TypeConvertor.toDate(args[0]));
		}
	}
	
	private class ToBoolImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			boolean value = TypeConvertor.toBoolean(args[0]);
			// The primitive is boxed to Boolean on return.
			return value;
		}
	}
	
	private class IsNullImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// Only a null reference counts; an empty string returns false.
			return args[0] == null;
		}
	}
	
	private class OUTImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// The value is printed through LogUtils, and the function then returns true as its
			// result.
			LogUtils.println(TypeConvertor.toString(args[0]));
			return true;
		}
	}
	
	private class IIFSImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// Stays null when no condition is true, so IIFS(false, "a") returns null.
			Object ret = null;
			int len = args.length;
			boolean condition = TypeConvertor.toBoolean(args[0]);
			for (int i = 0; i < len; i++) {
				// Even indexes are conditions and odd indexes are the values after them;
				// IIFS(false, "a", true, "b") returns "b".
				if (i % 2 == 0) {
					condition = TypeConvertor.toBoolean(args[i]);
					continue;
				}
				if (condition) {
					ret = args[i];
					// Later pairs are not converted once a condition matches; a trailing condition
					// with no value after it is converted but never returns anything.
					break;
				}
			}
			return ret;
		}
	}
	
	private class IIFImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			boolean condition = TypeConvertor.toBoolean(args[0]);
			Object ret = null;
			if (condition) {
				// A second argument is required only when the condition is true.
				if (args.length < 2)
					throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 2));
				ret = args[1];
			} else if (args.length > 2) {
				// With a false condition and no third argument the result is null, so IIF(false,
				// "x") returns null.
				ret = args[2];
			}
			return ret;
		}
	}
	
	private class ToStringImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			return TypeConvertor.toString(args[0]);
		}
	}
	
	private class ToDecimalImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			return TypeConvertor.toBigDecimal(args[0]);
		}
	}
	
	private class ToIntImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			return TypeConvertor.toInteger(args[0]);
		}
	}
	
	private class IndexOfImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 2));
			// Zero-based position of the first match, or -1 when the second string does not occur.
			return TypeConvertor.toString(args[0]).indexOf(TypeConvertor.toString(args[1]));
		}
	}
	
	private class LengthImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// Counts UTF-16 chars of the converted value.
			return TypeConvertor.toString(args[0]).length();
		}
	}
	
	private class MidImpl extends BaseFunImpl {
		
		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 3)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 3));
			String str = TypeConvertor.toString(args[0]);
			Integer start = TypeConvertor.toInteger(args[1]);
			Integer length = TypeConvertor.toInteger(args[2]);
			// start is zero-based and length is a count, so Mid("abcdef", 1, 3) returns "bcd"; a
			// range past the end throws StringIndexOutOfBoundsException.
			return str.substring(start, start + length);
		}
	}
	
	private class RightImpl extends BaseFunImpl {
		
		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 2));
			String str = TypeConvertor.toString(args[0]);
			Integer length = TypeConvertor.toInteger(args[1]);
			// Right("abcdef", 2) returns "ef"; a length above the string length gives a negative
			// index and throws StringIndexOutOfBoundsException.
			return str.substring(str.length() - length);
		}
	}
	
	private class LeftImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 2)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 2));
			// Left("abcdef", 2) returns "ab"; the count must not exceed the string length.
			return TypeConvertor.toString(args[0]).substring(0, TypeConvertor.toInteger(args[1]));
		}
	}
	
	private class InListImpl extends BaseFunImpl {
		
		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));

			Object target = args[0];
			boolean result = false;
			// A String target is compared case-insensitively and only with String items, so
			// InList("A", "a") is true but a numeric item never matches a string.
			boolean isString = target instanceof String;
			int len = args.length;
			for (int i = 1; i < len; i++) {
				Object item = args[i];
				if (isString) {
					if (item instanceof String && ((String) target).equalsIgnoreCase((String) item)) {
						return true;
					}
				} else if (target.equals(item)) {
					return true;
				}
			}

			// Reached only when nothing matched, including the case of a target with no list
			// items.
			return result;
		}
	}
	
	private class ToLongImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			return TypeConvertor.toLong(args[0]);
		}

	}
	
	private class TrimImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// String.trim strips leading and trailing characters at or below the space character.
			return TypeConvertor.toString(args[0]).trim();
		}

	}
	
	private class ToLowerImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// toLowerCase uses the default locale, so results can differ by device language.
			return TypeConvertor.toString(args[0]).toLowerCase();
		}

	}
	
	private class ToUpperImpl extends BaseFunImpl {

		@Override
		public Object eval(String caller, IEvalContext context, Object[] args, IExecutor executor) throws Exception {
			if (args.length < 1)
				throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_error_arguments, caller, 1));
			// toUpperCase also uses the default locale.
			return TypeConvertor.toString(args[0]).toUpperCase();
		}

	}
}
