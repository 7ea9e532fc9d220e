/*
 * Splits XML text into a flat list of elements. getElements first cuts off any leading head at the
 * index Ignorer reports, then calls getNextElement again and again, each call resuming one past
 * the previous element's endIndex. getNextElement returns the text before the next '<' as a TEXT
 * element, or passes a '<' at the current position to the PrivateUtil reader that matches its
 * prefix.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

import com.vellelia.yeslibrary.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Util {
	
	public static int getBeginIndex(String xmlTxt){
		return Ignorer.getXmlBeginIndex(xmlTxt);
	}
	
    public static String deleteXmlHead(String xmlTxt){
        if( xmlTxt == null ){
            return null;
        }
        else {
    		int bgIndex = getBeginIndex(xmlTxt);
    		// Only a positive begin index cuts anything; 0 or less keeps the text whole.
    		if( bgIndex > 0 ){
    			return xmlTxt.substring(bgIndex);
    		}
    		else {
    			return xmlTxt;
    		}
        }
    }
	
    public static List<Element> getElements(String xmlTxt) {
        if( xmlTxt == null ){
            return null;
        }
        else {
            // Indices in the returned elements refer to this trimmed content, not to xmlTxt.
            String content = deleteXmlHead(xmlTxt);
            
            List<Element> elements = new ArrayList<Element>();
            int index = 0;
            int len = content.length();
            while( index < len ){
                Element ele = getNextElement(content,index);
                elements.add(ele);
                // The loop moves forward only while each element ends at or after index; empty
                // content yields an empty list.
                index = ele.endIndex + 1;
            }
            return elements;
        }
    }
    
	public static Element getNextElement(String content,int bgAt){
    	int at = bgAt;
    	while( at < content.length() ){
    		if( content.charAt(at) == '<' ){
    			if (at != bgAt) {
    				// '<'之前的文本内容
    				Element ele = new Element();
			        ele.bgIndex = bgAt;
			        ele.type = Element.TEXT;
			        ele.text = content.substring(bgAt, at);
			        ele.endIndex = at - 1;
			        return ele;
    			}
    			else if( StringUtil.isString(content, "</", at) ){
    				return PrivateUtil.getEndTag(content, at);
    			}
    			else if( StringUtil.isString(content, "<!--", at) ){
    				return PrivateUtil.getComment(content, at);
    			}
    			else if( StringUtil.isString(content, "<![CDATA[", at) ){
    				return PrivateUtil.getCDATA(content, at);
    			}
    			else if( StringUtil.isString(content, "<!DOCTYPE", at) ){
    				return PrivateUtil.getDTD(content, at);
    			}
    			else{
    				return PrivateUtil.getStartTag(content, at);
    			}
    		}
    		else {
    			at++;
    		}
    	}
        // With no '<' from bgAt on, everything left becomes one TEXT element.
        Element ele = new Element();
        ele.bgIndex = bgAt;
        ele.type = Element.TEXT;
        ele.endIndex = content.length() - 1;
        ele.text = content.substring(bgAt);
        return ele;
    }
	
    public String deleteNotUse(String xmlTxt) {
        return xmlTxt;
    }
}
