/*
 * Caches string maps by language code. The load methods fill the cache and getString looks a table
 * and key up in one language's map. The form-based load runs at most once per language, while the
 * stream load always replaces the existing map.
 */
package com.vellelia.yeslibrary.meta.strings;

import com.vellelia.yeslibrary.i18n.DefaultLocale;
import com.vellelia.yeslibrary.i18n.ILocale;
import com.vellelia.yeslibrary.i18n.IStringMap;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.persist.dom.strings.MetaStringTableReader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 字符串资源<br>
 * 	各种语言资源，按语言代码保存在这里。<br>
 *
 */
public class MetaStringTable {
	
	private final HashMap<String, IStringMap> langMap = new HashMap<String, IStringMap>();
	
	public boolean hasLangLoaded(String lang) {
		return langMap.containsKey(lang);
	}
	
	public String getString(ILocale locale, String table, String key) {
		String result = null;
		// A null locale falls back to the default locale; the result is null when that language
		// has not been loaded.
		if (locale == null) {
			locale = DefaultLocale.getDefaultLocale();
		}
		IStringMap map = this.langMap.get(locale.getLocale());
		if (map != null) {
			result = map.getString(table, key);
		}
		return result;
	}
	
	public String getString(String lang, String table, String key) {
		String result = null;
		IStringMap map = this.langMap.get(lang);
		if (map != null) {
			result = map.getString(table, key);
		}
		return result;
	}
	
	/**
	 * 加载指定语言的语言包
	 * @param lang 语言代码
	 * @param formKey 表单Key
	 */
	public void load(String lang, IMetaFactory metaFactory, String solutionPath, String formKey) {
		// The cache is keyed only by language, so a later call for the same language with a
		// different formKey keeps the first map.
		if (!this.langMap.containsKey(lang)) {
			// Example: formKey "F1" and lang "en" give "i18n/Form/F1-en.xml" with a "/" separator,
			// resolved by the reader against solutionPath.
			String path = "i18n" + File.separator + "Form" + File.separator + formKey + "-" + lang + ".xml";
			
			IStringMap stringMap = MetaStringTableReader.load(metaFactory, solutionPath, path);
			this.langMap.put(lang, stringMap);
		}
	}

	/**
	 * 加载自定义语言资源
	 * @param lang 语言代码
	 * @param strStream 输入流
	 */
	public void load(String lang, InputStream strStream) {
		// There is no loaded check here, so this overwrites any map already held for the language.
		IStringMap map = MetaStringTableReader.load(strStream);
		this.langMap.put(lang, map);
	}
	
	/**
	 * 是否包含指定语言的字符串
	 */
	public boolean containsLang(String lang) {
		return this.langMap.containsKey(lang);
	}
}
