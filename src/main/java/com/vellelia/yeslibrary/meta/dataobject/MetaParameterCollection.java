/*
 * Holds parameters in order and derives two summary lists from them. createChildMetaObject
 * pre-processes and adds a MetaParameter for each "Parameter" tag. doPostProcess then walks the
 * parameters in order, recording every data type and the field key of each field-bound parameter.
 * toJSON writes both lists, plus each parameter's own JSON under "paras".
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数集合
 * 
 */
public class MetaParameterCollection extends GenericNoKeyCollection<MetaParameter> {
    public static final String TAG_NAME = "ParameterCollection";
    /**
     * dependentFields stays null until doPostProcess meets a field-bound parameter or
     * getDependedFields is called. dataTypes stays null until doPostProcess meets any parameter.
     */
    private List<String> dependentFields = null;
    private List<Integer> dataTypes = null;
    
    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        JSONObject jParaCollection = new JSONObject();
        // With org.json, putting a null value removes the key, so a list that was never built is
        // left out of the output, and a built list is written as a JSON array.
        jParaCollection.put("dependentFields", dependentFields);
        jParaCollection.put("dataTypes", dataTypes);
        JSONArray jParameters = new JSONArray();
        for (int i = 0; i < size(); i++) {
            JSONObject jPara = get(i).toJSON();
            jParameters.put(jPara);
        }
        jParaCollection.put("paras", jParameters);
        
        return jParaCollection;
    }
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        // This check ignores case, so "parameter" is accepted as well. Pre-processing runs before
        // add, so the stored parameter is already prepared.
        if (tagName.equalsIgnoreCase("Parameter")) {
            obj = new MetaParameter();
            obj.preProcessMetaObject(env, doc, node, flag, runType);
            add((MetaParameter) obj);
        }
        
        return obj;
    }
    
    @Override
    public MetaParameterCollection clone() {
        // Narrows the return type of the inherited clone to this class.
        return (MetaParameterCollection) super.clone();
    }
    
    @Override
    public MetaParameterCollection newInstance() {
        return new MetaParameterCollection();
    }
    
    public List<String> getDependedFields() {
        // The list is created on the first call, so callers can read it or add to it without a
        // null check. getDataTypes has no such guard and can return null.
        if (dependentFields == null) {
            dependentFields = new ArrayList<>();
        }
        return dependentFields;
    }
    
    public List<Integer> getDataTypes() {
        return dataTypes;
    }
    
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Entries are appended to any lists already present, not replaced. Example: parameters
        // with data types 3 and 5, where only the second is field-bound with key "k", give
        // dataTypes [3, 5] and dependentFields ["k"].
        for (MetaParameter para : this) {
            if (dataTypes == null) {
                dataTypes = new ArrayList<>();
            }
            dataTypes.add(para.getDataType());
            
            // source type 2: the parameter is bound to a field key
            if (para.getSourceType() == ParameterSourceType.FIELD) {
                if (dependentFields == null) {
                    dependentFields = new ArrayList<>();
                }
                dependentFields.add(para.getFieldKey());
            }
        }
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
}
