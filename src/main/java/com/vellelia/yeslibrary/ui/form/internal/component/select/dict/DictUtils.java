/*
 * Converts between the value shapes used by the dictionary select components. Core dictionary
 * items and BaseItem objects become the local Item (oid plus caption), and Item arrays become a
 * comma-joined oid string. Arbitrary incoming values become ItemData, or ItemData arrays, keyed by
 * the component's MetaDict item key. Object2Items walks arrays, primitive arrays, comma-separated
 * strings, collections and map values, and sends each element through the private three-argument
 * Object2ItemData with outError false. If any element throws, the whole result becomes null and a
 * single error dialog is shown against the component.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class DictUtils {
	
	/**
	 * Builds a local Item from the core item's ID and caption; a null input gives null.
	 */
	@Nullable static Item itemConvert(@Nullable com.vellelia.yeslibrary.common.struct.dict.Item item) {
		return item == null ? null : new Item(item.getID(), item.getCaption());
	}

	/**
	 * Null entries are dropped, and an input that yields no items at all (empty, or every entry
	 * null) returns null rather than an empty array, so callers only need a null check.
	 */
	@Nullable static Item[] itemConvert(@Nullable com.vellelia.yeslibrary.common.struct.dict.Item... list) {
		if (list == null) {
			return null;
		}
		ArrayList<Item> array = new ArrayList<>();
		for (com.vellelia.yeslibrary.common.struct.dict.Item item : list) {
			Item i = itemConvert(item);
			if (i != null) {
				array.add(i);
			}
		}
		if (array.size() == 0) {
			return null;
		}
		return array.toArray(new Item[array.size()]);
	}

	/**
	 * Same mapping for BaseItem, taking its oid instead of an ID.
	 */
	@Nullable static Item itemConvert(@Nullable BaseItem item) {
		return item == null ? null : new Item(item.getOid(), item.getCaption());
	}

	/**
	 * Joins the oids with commas and cuts the trailing comma, e.g. oids 3 and 7 give "3,7"; with
	 * no items the builder stays empty and null is returned instead of "".
	 */
	public static String item2String(Item... items) {
		StringBuilder builder = new StringBuilder();
		for (Item item : items) {
			builder.append(item.oid);
			builder.append(',');
		}
		return builder.length() == 0 ? null : builder.subSequence(0, builder.length() - 1).toString();
	}

	/**
	 * Single-value entry point: outError is true, so an unsupported type shows an error dialog and
	 * yields null instead of throwing.
	 */
	static ItemData Object2ItemData(BaseOnlyShowDict dict, Object value) {
		return Object2ItemData(dict, value, true);
	}
	
	// outError: show the error dialog and return null; otherwise throw on an unsupported value
	private static ItemData Object2ItemData(BaseOnlyShowDict dict, Object value, boolean outError) {
		// Normalisation: null and "" give null, any Number becomes a Long (3.9f truncates to 3),
		// and a numeric String such as "42" becomes 42L.
		if (value == null) {
			return null;
		} else if (value instanceof Number) {
			value = ((Number) value).longValue();
		} else if (value instanceof String) {
			if (TextUtils.isEmpty((String) value))
				return null;
			else {
				// Non-numeric text stays a String, so the type dispatch below reports it as an
				// unsupported value, honouring outError.
				try {
					value = Long.valueOf(value.toString());
				} catch (NumberFormatException e) {
					// Left as text; handled by the final else branch.
				}
			}
		}
		
		// Numbers are paired with the component's MetaDict item key; a core Item converts itself,
		// and ItemData passes through unchanged.
		if (value instanceof Integer) {
			return new ItemData(((MetaDict) (dict.getMetaComp())).getItemKey(), ((Integer) value).longValue());
		} else if (value instanceof Long) {
			return new ItemData(((MetaDict) (dict.getMetaComp())).getItemKey(), ((Long) value).longValue());
		} else if (value instanceof com.vellelia.yeslibrary.common.struct.dict.Item) {
			return ((com.vellelia.yeslibrary.common.struct.dict.Item) value).toItemData();
		} else if (value instanceof Item) {
			// Only the local Item's oid is kept; its caption is not carried into the ItemData.
			return new ItemData(((MetaDict) (dict.getMetaComp())).getItemKey(), ((Item) value).oid);
		} else if (value instanceof ItemData) {
			return (ItemData) value;
		} else {
			if (outError) {
				DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
				return null;
			} else {
				throw new RuntimeException();
			}
		}
	}

	/**
	 * Returns null for null input. Each element keeps its source index, and an empty-string
	 * element becomes a null entry instead of being skipped, so the array length matches the
	 * source. An element that throws aborts the whole conversion: the dialog reports the entire
	 * original value, and null is returned.
	 */
	static ItemData[] Object2Items(BaseOnlyShowDict dict, Object value) {
		if (value == null) {
			return null;
		}

		if (value instanceof ItemData) {
			// A single ItemData is wrapped in a one-element array.
			return new ItemData[] { (ItemData) value };
		} else if (value instanceof Object[]) {
			Object[] arr = (Object[]) value;
			ItemData[] items = new ItemData[arr.length];
			int i = 0;
			for (Object val : arr) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;
		} else if (value instanceof String) {
			// Example: "12, 7,abc" splits into three parts that are each trimmed; "12" and "7"
			// convert, but "abc" stays text and throws, so the dialog shows and null is returned.
			// "1,,2" gives a null middle entry.
			String[] arr = ((String) value).split(",");
			ItemData[] items = new ItemData[arr.length];
			int i = 0;
			for (String val : arr) {
				try {
					items[i++] = Object2ItemData(dict, val.trim(), false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;
		} else if (value instanceof Collection) {
			Collection<?> coll = (Collection<?>) value;
			ItemData[] items = new ItemData[coll.size()];
			int i = 0;
			for (Object val : coll) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;
		} else if (value instanceof Map) {
			// Only the map's values are converted; keys are ignored, and order follows the map's
			// iteration order.
			Map<?, ?> coll = (Map<?, ?>) value;
			ItemData[] items = new ItemData[coll.size()];
			int i = 0;
			for (Object val : coll.values()) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;

		} else if (value instanceof int[]) {
			// Primitive arrays are boxed one element at a time; float and double elements are
			// truncated to long by the Number step, so 2.9 becomes 2.
			int[] coll = (int[]) value;
			ItemData[] items = new ItemData[coll.length];
			int i = 0;
			for (int val : coll) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;

		} else if (value instanceof long[]) {
			long[] coll = (long[]) value;
			ItemData[] items = new ItemData[coll.length];
			int i = 0;
			for (long val : coll) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;

		} else if (value instanceof float[]) {
			float[] coll = (float[]) value;
			ItemData[] items = new ItemData[coll.length];
			int i = 0;
			for (float val : coll) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;
		} else if (value instanceof double[]) {
			double[] coll = (double[]) value;
			ItemData[] items = new ItemData[coll.length];
			int i = 0;
			for (double val : coll) {
				try {
					items[i++] = Object2ItemData(dict, val, false);
				} catch (Exception e) {
					DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
					return null;
				}
			}
			return items;
		} else {
			try {
				// Any other single value goes through the same conversion and is wrapped in a
				// one-element array.
				return new ItemData[] { Object2ItemData(dict, value, false) };
			} catch (Exception e) {
				DialogHelper.showError(dict, new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, dict.getKey(), value)));
				return null;
			}
		}
	}
}
