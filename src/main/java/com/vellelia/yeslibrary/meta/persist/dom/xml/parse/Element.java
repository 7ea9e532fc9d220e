package com.vellelia.yeslibrary.meta.persist.dom.xml.parse;

import java.util.Map;

/**元素信息
 */
public class Element {
    /**0 标签
     */
    public final static int TAG = 0;
    /**1文本节点
     */
    public final static int TEXT = 1;
    /**2 评论
     */
    public final static int COMMENT = 2;
    /**3 CDATA
     */
    public final static int CDATA = 3;
    /**4 DTD
     */
    public final static int DTD = 4;
    //=============公用
    public int indexInTheList =  -1;
    /**元素的类型,如tag text cdata ...
     */
    public int type = -1;
    /**元素开始索引
     */
    public int bgIndex = -1;
    /**元素结束索引
     */
    public int endIndex = -1;
    //================tag name atrr tagType
    public String tagName;
    /**标签的属性
     */
    public Map<String,String> attrs;
    /**完整的标签,有以下几种情况
     * <br/> start  <a name=32>sdkfljlj </a>
     * <br/> end    </a>
     * <br/> node   <a xmlns="fsdf"/>
     */
    public int tagType = -1;
    //=========text cdata comment
    public String text;
    /**开始标签，<a name='num' dan='1'>
     */
    public final static int T_START = 1;
    /**</a>
     */
    public final static int T_END = 2;
    /**<a name='num' dan='1'/>
     */
    public final static int T_NODE = 3;
    //========DTD   bgIndex endIndex
    public String toString(){
        StringBuilder sb =  new StringBuilder();
        sb.append("[[\r\n").append("  type:").append(type)
        .append("\r\n  tagName:").append(tagName).append("@\r\n  text:").append(text)
        .append(bgIndex).append("\r\n  end:").append(endIndex)
        .append("\r\n  tagType:").append(tagType).append("\r\n  map:").append(attrs).append("\r\n]]");
        return sb.toString();
    }
}
