/*
 * Contract for objects that write themselves to, and read themselves from, an org.json JSONObject;
 * JSONUtil's converter calls toJSON on such objects.
 */
package com.vellelia.yeslibrary.common.json;

import org.json.JSONObject;

public interface JSONSerializable {
    
    /**
     * 将类序列化成JSONObject对象
     * @return
     * @throws Exception
     */
    public JSONObject toJSON() throws Exception;
    
    /**
     * 从JSONObject对象反序列化成当前对象
     * 
     * @param jsonObject
     */
    public void fromJSON(JSONObject jsonObject) throws Exception;
}
