/*
 * Returns the index just after a leading XML declaration's closing "?>", or 0 when the string is
 * null or does not start with "<?xml".
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

import com.vellelia.yeslibrary.meta.persist.dom.xml.ex.XmlSyntaxException;

/** 可忽略项
 */
public class Ignorer {


    /**从头开始，判断是否头上有Xml声明，有的话，返回xml头标签到>结束时的索引
     * @param xml
     * @return 没有声明为0
     */
    public static int getXmlBeginIndex(String xml) {
        if(xml==null){
            return 0;
        }
        if(xml.startsWith("<?xml")){
            // Attributes are read from index 6, past "<?xml" plus one separator, and stop at '?';
            // the index returned starts the "?>" search.
            Object[] params = PrivateUtil.getAttrs(xml, "<?xml-".length(), new char[]{'?'});
            int tmpIndex = "<?xml".length();
            if(params!=null){
                tmpIndex = ((Integer)params[0]).intValue();
            }
            if(tmpIndex>=xml.length()){
                throw new XmlSyntaxException(""+xml+"]");
            }
            if((tmpIndex = xml.indexOf("?>",tmpIndex))==-1){
                throw new XmlSyntaxException(""+xml+"]");
            }
            // For "<?xml version='1.0'?>" the '?' is at 19, so 21 is returned.
            tmpIndex+="?>".length();
            return tmpIndex;//以?>结尾
        }else{
            return 0;//没有提供xml声明
        }
    }

}
