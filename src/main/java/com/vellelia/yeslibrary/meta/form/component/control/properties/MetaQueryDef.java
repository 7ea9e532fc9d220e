/*
 * Holds a query definition read from a QueryDef element: a statement and an optional parameter
 * collection. createChildMetaObject fills the two fields from Statement and ParameterCollection
 * child elements, and getChildMetaObjects hands both back to the caller. clone and toJSON carry
 * both parts along. After loading, doPostProcess passes the post-process call on to the
 * parameters, and getDependedFields exposes the fields those parameters depend on.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaQueryDef extends AbstractMetaObject {
    /**
     * Same value that getTagName returns.
     */
    public static final String TAG_NAME = "QueryDef";

    private MetaStatement statement = null;
    private MetaParameterCollection parameters = null;

    public MetaQueryDef() {
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
        addAll(childMetaObjects, new AbstractMetaObject[]{statement, parameters});
    }

    public MetaStatement getStatement() {
        return this.statement;
    }

    public void setStatement(MetaStatement query) {
        this.statement = query;
    }

    /**
     * Checks run left to right, so getContent is called only when a statement exists. No
     * statement, null content or empty content each count as empty.
     */
    public boolean isEmpty() {
        return (this.statement == null || this.statement.getContent() == null || this.statement.getContent().isEmpty());
    }

    public MetaParameterCollection getParameterCollection() {
        return this.parameters;
    }

    public void setParameterCollection(MetaParameterCollection parameters) {
        this.parameters = parameters;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject newObj = null;
        // Names are compared without regard to case. Any other name returns null and leaves both
        // fields unchanged, and a second Statement element replaces the first.
        if (tagName.equalsIgnoreCase("Statement")) {
            newObj = this.statement = new MetaStatement();
        } else if (tagName.equalsIgnoreCase("ParameterCollection")) {
            newObj = this.parameters = new MetaParameterCollection();
        }

        return newObj;
    }

    public MetaQueryDef clone() {
        MetaQueryDef srcObj = this;
        MetaQueryDef newObj = this.newInstance();
        // Null parts stay null; parts that are set are copied through their own clone methods.
        newObj.setStatement((srcObj.statement == null) ? null : srcObj.statement.clone());
        newObj.setParameterCollection((srcObj.parameters != null) ? srcObj.parameters.clone() : null);
        return newObj;
    }

    /**
     * The statement must be set, because a null one throws NullPointerException here. Null
     * parameters are left out.
     */
    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("statement", this.statement.toJSON());
        if (this.parameters != null) {
            jsonObj.put("parameters", this.parameters.toJSON());
        }

        return jsonObj;
    }

    @Override
    public MetaQueryDef newInstance() {
        return new MetaQueryDef();
    }

    public String getTagName() {
        return "QueryDef";
    }

    public List<String> getDependedFields() {
        // Without parameters this returns the immutable empty list, so callers must not add to the
        // result.
        return parameters == null ? Collections.<String>emptyList() : parameters.getDependedFields();
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // The base step runs first. The parameters are then post-processed with the same flag and
        // callback, and the statement gets no such call here.
        super.doPostProcess(flag, callback);
        if (parameters != null) {
            parameters.doPostProcess(flag, callback);
        }
    }
}
