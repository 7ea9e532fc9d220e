/*
 * Character-by-character scanners turn the markup at a given index of an XML string into an
 * Element. Start tags go through a flag-driven state machine that hands attribute parsing to
 * getAttrs. Comments and CDATA share getTextNode with different markers. DOCTYPE is read with
 * TextAnalyzer entries. Each returned element's bgIndex and endIndex are the inclusive positions
 * of its first and last character, so a caller can resume at endIndex+1. Malformed input raises
 * XmlSyntaxException, usually with up to 100 preceding characters from getErrorPosInfo; no state
 * is shared between calls.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.ex.XmlSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

/**该包里单解析需要的工具
 */
public class PrivateUtil {
    /**获取开始标签
     * @param xml
     * @param bgIndex 可以是开始<tagName,结尾 >,<tagName/>
     */
	@SuppressWarnings("unchecked")
	public static Element getStartTag(String xml, int bgIndex) {
		Element element = new Element();
		element.type = Element.TAG;
		/** 已遇到 < */
		boolean isTagBg = false;
		/** 已开始获取标签名称 */
		boolean isNameBg = false;
		/** 标签名称获取完成 */
		boolean isNameEd = false;
		/** 属性获取完成 */
		boolean isArgsEd = false;
		/** 标签已闭合 */
		boolean isTagEd = false;
		/** 遇到了 /，即 <a/> 形式 */
		boolean isTail = false;
		// tagBgIndex is the '<', tagNameEdIndex is the exclusive end of the name, and tagEdIndex
		// is the closing '>'.
		int tagBgIndex = -1; // <
		int tagNameEdIndex = -1;
		int tagEdIndex = -1;
		// Trace for "<x a='1'>": the name ends at the blank at 2, getAttrs runs from 3 and returns
		// 8, the loop resumes at 8 and finds '>', so tagName is "x" and endIndex is 8.
		for (int i = bgIndex; i < xml.length(); i++) {
			char c = xml.charAt(i);
			// 当前匹配到< 后，下一个字符就是标签的name
			if (!isTagBg) {
				// Any characters before the first '<' are skipped, not only blanks.
				if (c == '<') {
					tagBgIndex = i;
					isTagBg = true;
				}
			} else if (!isNameBg) {
				// The character right after '<' must start the name, so "< a>" is rejected.
				if (!PrivateUtil.isNameStartChar(c)) {
					throw new XmlSyntaxException("\r\n<符号后面不是正确的标签开始符号[" + c
							+ "]\r\n"+getErrorPosInfo(xml, i)+"");
				}
				isNameBg = true;
			} else if (!isNameEd) {
				if (!PrivateUtil.isNameChar(c)) { // 不合法
					if (CharUtil.isBlank(c)) {// 开始标签无参数,<a>,<b aaa=’’
						tagNameEdIndex = i;
						isNameEd = true;
					} else if (c == '/' || c == '>') {// 无参数,且为 <a/>
						tagNameEdIndex = i;
						isNameEd = true;
						// Stepping back makes the next iteration re-read '/' or '>' in the
						// attribute branch, which returns null at once, and then again in the
						// closing branches below.
						--i;// 退回
					} else { // 不合法字符
						throw new XmlSyntaxException(""
								+ xml.substring(tagBgIndex, i) + "]过程中,遇到不合法符号["
								+ c + "]\r\n"+getErrorPosInfo(xml, i)+"");
					}
				}
			}else if(!isArgsEd){
				// getAttrs returns the index the caller should read next, so i is set one lower to
				// allow for the loop's increment.
				Object[] params = getAttrs(xml, i, new char[]{'/', '>'});
				if(params!=null){
					element.attrs = (Map<String,String>)params[1];
					//i为最后一个位置,for 也会++所以为i-1
					i = ((Integer)params[0]).intValue()-1;
				}else{
					// A null result carries no position, so the scan goes back to the current
					// character and lets the blank, '/' and '>' branches below handle it.
					i--;
				}
				isArgsEd = true;
			}else if (isTail) {
				// After '/', the very next character must be '>'; "<a/ >" throws here.
				if (c == '>') {// 结束
					tagEdIndex = i;
					isTagEd = true;
					break;// <a dd='sdfk'/ >
				} else {
					throw new XmlSyntaxException(""
							+ xml.substring(tagBgIndex, i + 1)
							+ "]没有正确的闭合\r\n" + xml.substring(0, i) + "" + xml.substring(i));
				}
			} else if (c == '/') {
				isTail = true;// 如<a/ >
			} else if (c == '>') {
				tagEdIndex = i;
				isTagEd = true;
				break;
			} else if (CharUtil.isBlank(c) == false) { // 不合法
				throw new XmlSyntaxException(""
						+ xml.substring(tagBgIndex, i + 1)
						+ "]只能用/> 或>符号来关闭.非法字符[" + c + "]"
						+ "\r\n"+getErrorPosInfo(xml, i)+"");
			}
		}
		// 校验标签
		if (!isTagBg) {
			throw new XmlSyntaxException("\r\n没有合法的xml标签[" + xml + "]");
		}
		if (!isNameBg) {
			throw new XmlSyntaxException("\r\n没有开始确认标签名称[" + xml + "]");
		}
		if (!isNameEd) {
			throw new XmlSyntaxException("\r\n标签名称还处于获取中tagName["
					+ xml.substring(tagBgIndex) + "]");
		}
		if (!isTagEd) {
			throw new XmlSyntaxException("\r\n标签没有正确的闭合["
					+ xml.substring(tagBgIndex) + "]");
		}
		element.bgIndex = tagBgIndex;
		element.endIndex = tagEdIndex;
		// The name runs from just after '<' up to tagNameEdIndex, exclusive.
		element.tagName = xml.substring(tagBgIndex + 1, tagNameEdIndex);
		if(isTail){
			element.tagType = Element.T_NODE;
		}else{
			element.tagType = Element.T_START;
		}
		return element;
	}

    /**获取args,及 返回 attrs，当遇到非法时，抛出异常
     * @param xml
     * @param start 开始的位置
     * @param endChars 属性之间可结束属性获取的字符
     * @return 没有属性则返回null, Object[0] =(Integer)结束位置 Object[1] = (Map<String,String>)attrs
     */
	public static Object[] getAttrs(String xml, int start, char[] endChars) {
		// LinkedHashMap keeps attributes in source order; a repeated name replaces the earlier
		// value but keeps its first position.
		Map<String,String> map = new LinkedHashMap<String,String>();
		/** 属性名称已开始 */
		boolean isAttrNameBg = false;
		/** 属性名称已结束 */
		boolean isAttrNameEd = false;
		/** 已遇到 = */
		boolean isEqual = false;
		/** 属性值已开始 */
		boolean isAttrValueBg = false;
		/** 属性值已结束 */
		boolean isAttrValueEd = false;
		/** 最后一个属性值之后第一个空白符的位置 */
		int bgIndex = -1;
		/** 属性名称或属性值开始引号的位置 */
		int tmpIndex = -1;
		String attrName 			= null;//属性名称
		/**attrValue end char,双引号或单引号*/
		char attrValueBgSplit 		= '0';
		// Each flag marks one finished stage of a single attribute: name started, name ended, '='
		// seen, quote opened, quote closed.
		for (int i = start; i < xml.length(); i++) {
			char c = xml.charAt(i);
			if(!isAttrNameBg){
				// End characters are recognised only between attributes, never inside a name or a
				// quoted value.
				if(isEndChar(c, endChars)){
					if(map.size()==0){
						return null;//没有任何arg,当前位置无效
					}else{
						// Returning the blank after the last value, rather than i, lets the caller
						// rescan the trailing blanks before '/' or '>'.
						return new Object[]{bgIndex,map};//返回当前位置为anchor
					}
				}
				if(CharUtil.isBlank(c)==false){
					if(isNameStartChar(c) ==false){//不合法
						throw new XmlSyntaxException("\r\n属性名称开始字符不合法["+c+"]\r\n"+getErrorPosInfo(xml, i)+"");
					}
					tmpIndex=i;
					isAttrNameBg=true;
				}
			}else if(!isAttrNameEd){
				if(isNameChar(c)){
					continue;
				}
				if(CharUtil.isBlank(c)){
					attrName = xml.substring(tmpIndex, i);
					isAttrNameEd = true;
					continue;
				}
				if(c != '='){
					throw new XmlSyntaxException("\r\n属性名称遇到不合法字符["+c+"]\r\n"+getErrorPosInfo(xml, i)+"");
				}
				//属性后紧跟=
				attrName = xml.substring(tmpIndex, i);
				isAttrNameEd = true;
				isEqual = true;
			}else if(!isEqual){
				if(CharUtil.isBlank(c)){
					continue;//过滤空白
				}
				if(c!='='){
					throw new XmlSyntaxException("\r\n获取属性名称后因该有一个=号,现在是非法字符["+c+"]"+getErrorPosInfo(xml, i)+"");
				}
				isEqual = true;
			}else if(!isAttrValueBg){
				if(CharUtil.isBlank(c)){
					continue;
				}
				if(c != '"' && c != '\''){
					throw new XmlSyntaxException("\r\ngetArgs:属性["+attrName+"]值的开始，因该为[']或[\"].");
				}
				tmpIndex = i;
				attrValueBgSplit = c;//参数开始，结束的标识
				isAttrValueBg = true;
			}else if(!isAttrValueEd){
				// A value ends only at its own opening quote, so it may contain '>', '/' or the
				// other kind of quote.
				if(c == attrValueBgSplit){
					map.put(attrName, xml.substring(tmpIndex+1, i));
					isAttrValueEd = true;
				}
			}else if(CharUtil.isBlank(c)){
				//开始下一个属性
				bgIndex = i;
				isAttrNameBg = false;
				isAttrNameEd = false;
				isAttrValueEd = false;
				isEqual = false;
				isAttrValueBg = false;
			}else if(!isEndChar(c, endChars)){
				throw new XmlSyntaxException(""+attrName+"]结束后，不能紧跟字符["+c+"]\r\n"+getErrorPosInfo(xml, i)+"");
			}else{
				// The position of the end character itself is returned, for the caller to read
				// next.
				return new Object[]{i,map};
			}
		}
		// The string ran out between attributes; the result is the same as meeting an end
		// character there.
		if(!isAttrNameBg){//END直接结束
			if(map.size()==0){
				return null;//没有任何arg,当前位置无效
			}else{
				return new Object[]{bgIndex,map};//返回当前位置为anchor
			}
		}
		// The string ended right after a closing quote, so its length is returned as the next
		// position.
		if(isAttrValueEd){
			return new Object[]{xml.length(),map};
		}
		if(!isAttrNameEd){
			throw new XmlSyntaxException("\r\nXmlUtil :getStartTag:getArgs:属性名称还没有获取完成["+xml.substring(tmpIndex)+"]");
		}
		if(!isEqual){
			throw new XmlSyntaxException("\r\nXmlUtil :getStartTag:getArgs:属性["+attrName +"] 之后还没有等号");
		}
		if(!isAttrValueBg){
			throw new XmlSyntaxException("\r\nXmlUtil :getStartTag:getArgs:属性["+attrName +"] 之后还没有开始获取值.");
		}
		throw new XmlSyntaxException("\r\nXmlUtil :getStartTag:getArgs:属性["+attrName +"] 获取值没有完成["+xml.substring(tmpIndex)+"].");
	}

	
	/**获取注释
	 * @param xml
	 * @param bgIndex
	 */
	public static Element getComment(String xml, int bgIndex) {
		String BG="<!--";
		String ED="-->";
		return getTextNode(xml, bgIndex, BG, ED, Element.COMMENT);
	}

	/**获取结尾标签
	 * @param xml
	 * @param bgIndex
	 */
	public static Element getEndTag(String xml, int bgIndex) {
		boolean isNameBg = false, isNameEd = false;
		int nameBgIndex = 0, tagBgIndex = 0;
		// Four characters is the length of the shortest end tag, "</a>".
		if (xml == null || (xml.length() - bgIndex < 4)) {
			throw new XmlSyntaxException("\r\ngetEndTag ["+xml.substring(bgIndex)+"] 明显不是合法的结尾标签格式.");
		}
		int xmlLen = xml.length();
		
		// Any text between bgIndex and the next "</" is skipped.
		if((tagBgIndex=xml.indexOf("</",bgIndex))==-1){
			throw new XmlSyntaxException("\r\ngetEndTag ["+xml.substring(bgIndex)+"] 明显不是合法的结尾标签格式.");
		}
		bgIndex=tagBgIndex;
		Element element = new Element();
		element.bgIndex=tagBgIndex;
		bgIndex = bgIndex+2;
		nameBgIndex = bgIndex;
		element.type=Element.TAG;
		element.tagType= Element.T_END;
		for (int i = nameBgIndex; i < xmlLen; i++) {
			char c = xml.charAt(i);
			if (isNameBg == false) {
				// The name must follow "</" directly, so "</ a>" is rejected.
				if (PrivateUtil.isNameStartChar(c)) {
					isNameBg = true;// </后的字符第一个字符[a-zA-Z_:]
					nameBgIndex = i;
				} else {
					throw new XmlSyntaxException("\r\ngetEndTag: [" + c
							+ "]不是正确的name开始字符\r\n"+getErrorPosInfo(xml, i)+"");
				}
			}else if(isNameEd==false){
				if(CharUtil.isBlank(c)){
					element.tagName =xml.substring(nameBgIndex, i);
					isNameEd=true;
				}else if(c=='>'){
					element.tagName =xml.substring(nameBgIndex, i);
					element.endIndex=i;
					break;//直接关闭
				}else if (PrivateUtil.isNameChar(c)==false) {
					throw new XmlSyntaxException("\r\ngetEndTag: [" + c
							+ "]不是正确的名称字符\r\n"+getErrorPosInfo(xml, i)+"");
				}
			}else{
				// Once the name has ended at a blank, only further blanks may come before '>'.
				if(c=='>'){
					element.endIndex=i;
					break;//直接关闭
				}else if(CharUtil.isBlank(c)){
					continue;
				}else{
					throw new XmlSyntaxException("\r\ngetEndTag: Tag["+element.tagName+"] 后面遇到不合法的闭合字符["+c+"]\r\n"+getErrorPosInfo(xml, i)+"");
				}
			}
		}
		return element;
	}
	
	/**获取CDATA
	 * @param xml
	 * @param bgIndex
	 */
	public static Element getCDATA(String xml, int bgIndex) {
		String BG="<![CDATA[";
		String ED="]]>";
		return getTextNode(xml, bgIndex, BG, ED, Element.CDATA);
	}
	/**获取TEXTNODE
	 * @param xml
	 * @param bgIndex
	 * @param bg
	 * @param ed
	 * @param type
	 */
	private static Element getTextNode(String xml, int bgIndex,String bg,
			String ed, int type) {
		int bgTagIndex = -1;
		// A missing opening marker at or after bgIndex gives null, which callers must check; a
		// missing closing marker throws instead.
		if((bgTagIndex = xml.indexOf(bg, bgIndex))==-1){
			return null;
		}
		//===============开始了
		int edTagIndex =-1;
		if((edTagIndex = xml.indexOf(ed, bgTagIndex))==-1){
			throw new XmlSyntaxException("\r\nXmlUtil : getTextNode: ["+xml.substring(bgTagIndex)+"] 没有注释的结束标志");
		}
		Element element = new Element();
		element.type = type;
		element.bgIndex = bgTagIndex;
		// For "<!--hi-->", "-->" is at 6, so endIndex is 8 and text is substring(4, 6), which is
		// "hi".
		element.endIndex = edTagIndex+ed.length()-1;
		element.text = xml.substring(element.bgIndex+bg.length(), element.endIndex- (ed.length()-1));
		return element;
	}

	/**获取DTD声明 <!DOCTYPE ...>
	 * @param xml
	 * @return 没有DTD则返回null
	 */
	public static Element getDTD(String xml, int bgIndex) {
		TextAnalyzer ta = TextAnalyzer.New();
		/**<!DOCTYPE*/
		Element element = new Element();
		element.type = Element.DTD;
		// Only blanks may come before the first '<'; any other character throws.
		while(bgIndex<xml.length()){
			char c = xml.charAt(bgIndex);
			if(CharUtil.isBlank(c)){
				bgIndex++;
				continue;
			}
			if(c!='<'){
				throw new XmlSyntaxException("\r\nXml未到根节点之前，不能出现字符["+c+"]"+"\r\n"+getErrorPosInfo(xml, bgIndex)+"");
			}else if(StringUtil.isString(xml, "<!DOCTYPE", bgIndex)){
				element.bgIndex=bgIndex;
				bgIndex=bgIndex+"<!DOCTYPE".length();
				break;
			}else{
				// A '<' that does not open "<!DOCTYPE", such as the root tag, means there is no
				// DTD.
				return null;
			}
		}
		// bgIndex stays -1 when the string holds nothing but blanks from the start index.
		if(element.bgIndex==-1){//没有
			return null;
		}
		// At least one blank is required after "<!DOCTYPE".
		Entry tmpEntry = ta.getBlank(xml, bgIndex);
		if(tmpEntry==null){
			throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
		}
		// The code reads the character after an entry at getEd()+1, so the root name here ends
		// before a '>' or '['.
		tmpEntry = ta.getName(xml, tmpEntry.getEd()+1, new char[]{}, new char[]{'>', '['});
		if(tmpEntry==null){
			throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
		}
		if(xml.charAt(tmpEntry.getEd()+1)=='>'){
			element.endIndex= tmpEntry.getEd()+1;
			return element;
		}else if(xml.charAt(tmpEntry.getEd()+1)!='['){
			tmpEntry = ta.getBlank(xml, tmpEntry.getEd()+1);
			if( tmpEntry.getEd()>=(xml.length()-1)){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}
		}
		// The internal subset extends to the first ']' after '[', and then '>' must follow
		// directly or after blanks.
		if(xml.charAt(tmpEntry.getEd()+1)=='['){
			int tmpIndex = 0;
			if((tmpIndex=xml.indexOf("]", tmpEntry.getEd()+1+1))==-1||tmpIndex==(xml.length()-1)){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}
			tmpIndex=tmpIndex+1;
			if(xml.charAt(tmpIndex)=='>'){
				element.endIndex=tmpIndex;
				return element;
			}
			Entry tmpBlankEntry = ta.getBlank(xml, tmpIndex);
			if(tmpBlankEntry ==null){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}else if(xml.charAt(tmpBlankEntry.getEd()+1)!='>'){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex, tmpBlankEntry.getEd()+1)+"]因该有一个结束标识>");
			}else{
				element.endIndex=tmpBlankEntry.getEd()+1;
				return element;
			}
		}else if(StringUtil.isString(xml, "SYSTEM", tmpEntry.getEd()+1)){
			tmpEntry=ta.getBlank(xml, tmpEntry.getEd()+1+"SYSTEM".length());
			if(tmpEntry == null){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}
			tmpEntry=ta.getXmlString(xml, tmpEntry.getEd()+1);
			if(tmpEntry == null){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}
			if(xml.charAt(tmpEntry.getEd()+1)=='>'){
				element.endIndex=tmpEntry.getEd()+1;
				return element;
			}
			tmpEntry = ta.getBlank(xml, tmpEntry.getEd()+1);
			if(tmpEntry ==null){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex)+"]");
			}else if(xml.charAt(tmpEntry.getEd()+1)!='>'){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex, tmpEntry.getEd()+1)+"]因该有一个结束标识>");
			}else{
				element.endIndex=tmpEntry.getEd()+1;
				return element;
			}
		}else if(xml.charAt(tmpEntry.getEd()+1)!='>'){
				throw new XmlSyntaxException(""+xml.substring(element.bgIndex, tmpEntry.getEd()+1)+"]元素名称后面只能是[字符或SYSTEM关键字");
		}else{
			element.endIndex=tmpEntry.getEd()+1;
			return element;
		}
	}

	/***检查c是否为name的开始字符
	 * @param c
	 * @return <pre>{@link CharUtil#isNameStartChar(char)}</pre>
	 */
	public static boolean isNameStartChar(char c) {
		return CharUtil.isNameStartChar(c);
	}
	/**检查c是否为name中的字符，另外允许 - . :
	 * @param c
	 */
	public static boolean isNameChar(char c) {
		// This widens CharUtil.isNameChar with '-', '.' and ':'.
		return CharUtil.isNameChar(c)||c=='-'||c=='.'||c==':';
	}
	/**
	 * @param c current char
	 * @param endChars 结束字符
	 * @return true 可以结束 false不能结束
	 */
	private static boolean isEndChar(char c, char[] endChars){
		// An empty endChars array never matches, so no character can end the scan.
		for (int i = 0; i < endChars.length; i++) {
			if(c == endChars[i]){
				return true;
			}
		}
		return false;
	}
	/**取出错位置之前最多100个字符 */
	public static String getErrorPosInfo(String xml,int pos){
		// The character at pos is not included: pos 30 gives substring(0, 30), and pos 250 gives
		// substring(150, 250).
		int bigIndex = 100 , pre = pos;
		if(pre>bigIndex){
			pre = bigIndex;
		}
		return xml.substring(pos-pre, pos);
	}
}
