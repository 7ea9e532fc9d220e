/*
 * Holds the JSON property names used to serialize condition parameters. Two belong to the
 * ConditionParas wrapper and the rest to each item written by TranformConditionItem.
 */
package com.vellelia.yeslibrary.common.struct.condition;

public class ConditionJSONConstants {
    // 序列化用的属性名称
    public static final String CONDPARAS_CONDFOMRKEY = "condFormKey"; // 元数据编号
    public static final String CONDPARAS_ITEMS = "condParas"; // 筛选条件数组

    /**
     * Property names inside each element of the condParas array.
     */
    public static final String COND_KEY = "key";
    public static final String COND_TYPE = "type";
    public static final String COND_ONLYDATE = "onlyDate";
    public static final String COND_VALUE = "value";
    public static final String COND_ITEMKEY = "itemKey";
    public static final String COND_STATEMASK = "stateMask";
    public static final String COND_FILTER = "filter"; // 用于前端数据字典的筛选器集合

}
