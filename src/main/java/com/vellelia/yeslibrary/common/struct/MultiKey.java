/*
 * Composite key made of an ordered list of MultiKeyNode values, with an attached user object that
 * takes no part in equality or ordering. Equality and hashing go through each node's equals and
 * the list's hashCode. Ordering compares node values position by position, using the data type
 * declared by this key's node. clone copies each node, shallowClone shares them, and newComparator
 * wraps compare for sorting.
 */
package com.vellelia.yeslibrary.common.struct;

import com.vellelia.yeslibrary.common.def.JavaDataType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

public class MultiKey implements Comparable<MultiKey> {
	private ArrayList<MultiKeyNode> values = null;
	private Object userObject = null;

	public MultiKey() {
		values = new ArrayList<MultiKeyNode>();
	}

	public MultiKey(ArrayList<MultiKeyNode> values) {
		// The given list is stored, not copied, so later changes to that list change this key.
		this.values = values;
	}

	public void addValue(MultiKeyNode value) {
		this.values.add(value);
	}

	public void addAll(List<MultiKeyNode> nodes) {
		this.values.addAll(nodes);
	}

	public int getValueCount() {
		return this.values.size();
	}

	public MultiKeyNode getValue(int index) {
		return this.values.get(index);
	}

	/**
	 * 设置对象
	 * 
	 * @param obj
	 */
	public void setUserObject(Object obj) {
		this.userObject = obj;
	}

	/**
	 * 获取存储的对象
	 * 
	 * @return
	 */
	public Object getUserObject() {
		return this.userObject;
	}

	// 深拷贝
	public MultiKey clone() {
		// Only the nodes are copied; the user object is not carried over to the new key.
		MultiKey newValue = new MultiKey();
		Iterator<MultiKeyNode> it = this.values.iterator();
		while (it.hasNext()) {
			newValue.addValue(it.next().clone());
		}
		return newValue;
	}

	// 浅拷贝.
	public MultiKey shallowClone() {
		// The new key has its own list but holds the same node objects, so changing a node affects
		// both keys; the user object is not copied.
		MultiKey newValue = new MultiKey();
		newValue.addAll(this.values);
		return newValue;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// Requires an exact class match, so a subclass instance never equals a plain MultiKey.
		if (this.getClass() != obj.getClass()) {
			return false;
		}

		// 判断每个值都相等
		MultiKey other = (MultiKey) obj;
		if (this.values.size() != other.getValueCount()) {
			return false;
		}
		for (int i = 0; i < this.values.size(); i++) {
			if (!this.values.get(i).equals(other.getValue(i))) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int prime = 31;
		// Built from the list's hash, which combines each node's hashCode in order, so keys that
		// are equal under equals also hash alike when MultiKeyNode keeps its equals and hashCode
		// consistent.
		int result = prime + values.hashCode();
		return result;
	}

	/**
	 * 
	 * @param other
	 * @return 该对象大于other,返回正数 该对象等于other,返回0 该对象小于other,返回负数
	 */
	public int compare(MultiKey other) {
		// 依次比较相应字段的值,只要某个字段不相等就退出判断
		int result = 0;
		// Loops over this key's length, so other must hold at least as many values or getValue
		// throws; extra values in other are ignored.
		int count = this.getValueCount();
		for (int i = 0; i < count; i++) {
			MultiKeyNode node1 = this.getValue(i);
			MultiKeyNode node2 = other.getValue(i);
			Object obj1 = node1.getValue();
			Object obj2 = node2.getValue();
			// A null value sorts before any non-null value, and two nulls count as equal at that
			// position.
			if (obj1 == null && obj2 != null) {
				result = -1;
				break;
			}

			if (obj1 != null && obj2 == null) {
				result = 1;
				break;
			}

			if (obj1 == null && obj2 == null) {
				continue;
			}

			// 按数据类型比较: 1 整数, 7 长整数, 2 字符串, 3 日期, 4 数值
			switch (node1.getDataType()) {
			// Both values are cast to this node's type, so mismatched types throw
			// ClassCastException, and unlisted types leave the result at 0. Example: (1, "b")
			// against (1, "a") ties on the integer, then "b".compareTo("a") gives a positive
			// result.
			case JavaDataType.USER_INT:
				result = ((Integer) obj1).compareTo((Integer) obj2);
				break;
			case JavaDataType.USER_LONG:
				result = ((Long) obj1).compareTo((Long) obj2);
				break;
			case JavaDataType.USER_STRING:
				result = ((String) obj1).compareTo((String) obj2);
				break;
			case JavaDataType.USER_DATETIME:
				result = ((Date) obj1).compareTo((Date) obj2);
				break;
			case JavaDataType.USER_NUMERIC:
				result = ((BigDecimal) obj1).compareTo((BigDecimal) obj2);
				break;
			default:
				break;
			}

			if (result != 0) {
				break;
			}
		}

		return result;
	}

	public static Comparator<MultiKey> newComparator() {
		return new Comparator<MultiKey>() {
			@Override
			public int compare(MultiKey arg0, MultiKey arg1) {
				return arg0.compare(arg1);
			}

			@Override
			public Comparator<MultiKey> reversed() {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparing(Comparator<? super MultiKey> other) {
				return null;
			}

			@Override
			public <U extends Comparable<? super U>> Comparator<MultiKey> thenComparing(
					Function<? super MultiKey, ? extends U> keyExtractor) {
				return null;
			}

			@Override
			public <U> Comparator<MultiKey> thenComparing(Function<? super MultiKey, ? extends U> keyExtractor,
					Comparator<? super U> arg1) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingDouble(ToDoubleFunction<? super MultiKey> arg0) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingInt(ToIntFunction<? super MultiKey> arg0) {
				return null;
			}

			@Override
			public Comparator<MultiKey> thenComparingLong(ToLongFunction<? super MultiKey> arg0) {
				return null;
			}
		};
	}

	@Override
	public int compareTo(MultiKey other) {
		return compare(other);
	}
}
