/*
 * Replaces $name$ placeholders, where name is one or more letters or digits, with values from a
 * String map. The map overload first splits the text into literal chunks and Para placeholders,
 * then joins them while looking up each placeholder; the Object[][] overload builds that map from
 * key/value rows, and the varargs overload hands off to SimpleStringFormat.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class MacroStringFormat {
	static final class Para {
		private String para = "";

		public Para() {
		}
		
		public void setName(String name) {
			this.para = name;
		}
		
		public String getName() {
			return this.para; 
		}
	}
	
	/**
	 * 参数格式：$name$<br>
	 * name合法字符：字母或数字字符<br>
	 * <br>
	 * 例如：<br>
	 * format("a$1$b$2$c", [0][0]="1", [0][1]="hi", [1][0]="2", [1][1]="mm")
	 * 返回：ahibmmc
	 * @see MacroStringFormat#format(String, HashMap)
	 */
	public static final String format(String macro, Object[][] args) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Each row must hold a String key at [0] and a String value at [1]; a later row with the
		// same key overwrites an earlier one.
		for (int i=0,n=args.length;i<n;i++){
			Object[] obs = args[i];
			map.put((String)obs[0], (String)obs[1]);
		}
		return format(macro, map);
	}
	
	/**
	 * 参数格式：$name$<br>
	 * name合法字符：字母或数字字符<br>
	 * <br>
	 * 例如：<br>
	 * format("a$1$b$2$c", {"1"="hi", "2"="mm"})
	 * 返回：ahibmmc
	 * @param macro 宏字符串
	 * @param args 参数HashMap，key固定为String
	 * @return 替换后的字符串
	 */
	public static final String format(String macro, HashMap<String, String> args) {
		int len = macro.length();
		LinkedList<Object> elements = new LinkedList<Object>();
		
		// index marks the start of literal text not yet stored; periodIndex is the scanning
		// cursor.
		int index = 0;
		int periodIndex = 0;
		int periodIndexStart = 0;
		int periodIndexEnd = -1;
		
		while(periodIndex<len) {
			char c = macro.charAt(periodIndex);
			if (c=='$') {
				int start = periodIndex+1;
				int end = start;
				
				if (end<len) {
					char ec = macro.charAt(end);
					if (Character.isLetterOrDigit(ec)) {
						end++;
						if (end<len) ec = macro.charAt(end);
					} else {
						// 跳过'$'及其后的非名称字符
						periodIndex += 2;
						continue;
					}
					while(Character.isLetterOrDigit(ec) && end<len) {
						end++;
						if (end<len) ec = macro.charAt(end);
					}
					// A name that runs to the end of the text or stops at a character other than
					// '$' is not a placeholder; scanning resumes one character after the '$' and
					// the text stays literal.
					if (end<len) {
						if (ec=='$') {
							end += 1;
								
							periodIndexStart = periodIndex;
							periodIndexEnd = end - 1;
							
							periodIndex = end;
							
							if (index<periodIndexStart) {
								CharSequence cs = macro.subSequence(index, periodIndexStart);
								elements.add(cs);
							}
							Para item = new Para();
							// Example "a$1$b": the '$' at 1 gives start 2 and periodIndexEnd 3, so
							// "a" is stored, then the name "1", and index moves to 4.
							item.setName(macro.substring(start, periodIndexEnd));
							elements.add(item);
							index = periodIndexEnd + 1;
							
							continue;
						}
					}
				}
				periodIndex++;
				continue;
			} else {
				periodIndex++;
				continue;
			}
		}
		
		if (index<periodIndex) {
			String s = macro.substring(index);
			elements.add(s);
		}
		
		StringBuilder builder = new StringBuilder();
		Iterator<Object> iterator = elements.iterator();
		while(iterator.hasNext()){
			Object ob = iterator.next();
			if (ob instanceof Para) {
				String name = ((Para) ob).getName();
				Object rpValue = args.get(name);
				// A name missing from the map yields null, which StringBuilder appends as the text
				// "null".
				builder.append(rpValue);
			} else {
				builder.append(ob);
			}
		}
		
		return builder.toString();
	}

	public static final String format(String macro, Object... values) {
		int start = 0;
		return SimpleStringFormat.format(macro, values, start);
	}
	
	public static final void main(String[] args){
		LogUtils.println(format("a{1}b{2}c", 1, "hi"));
	}
}
