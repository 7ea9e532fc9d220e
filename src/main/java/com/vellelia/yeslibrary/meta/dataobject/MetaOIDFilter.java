/*
 * Describes an OID filter as an integer type, formula and impl strings, and an optional statement
 * and parameter collection read as child nodes. createChildMetaObject creates whichever child
 * matches the tag and stores it in its field. getChildMetaObjects reports both fields. clone
 * copies the scalar values and clones each child that is present.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;

import java.util.LinkedList;

public class MetaOIDFilter extends AbstractMetaObject {
    public static final String TAG_NAME = "OIDFilter";
    /**
     * 0xffffffff as a Java int is -1, and the type stays at that value until setType is called.
     */
    private int type = 0xffffffff;
    private String formula = "";
    private String impl = "";
    private MetaStatement statement = null;
    private MetaParameterCollection parameterCollection = null;
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Both fields are passed even when they are null; how null entries are handled is up to
        // the inherited addAll helper.
        addAll(list, new AbstractMetaObject[] { statement, parameterCollection });
    }
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        
        // "Statement" is matched literally, while the parameter collection uses its class's
        // TAG_NAME. Both matches are case-sensitive, a repeated tag replaces the stored child, and
        // any other tag returns null.
        if ("Statement".equals(tagName)) {
            statement = new MetaStatement();
            obj = statement;
        }
        else if (MetaParameterCollection.TAG_NAME.equals(tagName)) {
            parameterCollection = new MetaParameterCollection();
            obj = parameterCollection;
        }
        
        return obj;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public int getType() {
        return type;
    }
    
    public void setFormula(String formula) {
        this.formula = formula;
    }
    
    public String getFormula() {
        return formula;
    }
    
    public void setImpl(String impl) {
        this.impl = impl;
    }
    
    public String getImpl() {
        return impl;
    }
    
    public void setStatement(MetaStatement statement) {
        this.statement = statement;
    }
    
    public MetaStatement getStatement() {
        return statement;
    }
    
    public void setParameterCollection(MetaParameterCollection parameterCollection) {
        this.parameterCollection = parameterCollection;
    }
    
    public MetaParameterCollection getParameterCollection() {
        return parameterCollection;
    }
    
    @Override
    public MetaOIDFilter clone() {
        // The copy is built through newInstance, so it starts from the default values before the
        // setters overwrite them.
        MetaOIDFilter obj = (MetaOIDFilter) newInstance();
        obj.setType(type);
        obj.setFormula(formula);
        obj.setImpl(impl);
        
        // The locals shadow the fields. A null child stays null, and a present one is cloned, so
        // the copy shares neither child with this filter.
        MetaStatement statement = this.statement;
        if (statement != null) {
            statement = statement.clone();
        }
        obj.setStatement(statement);
        
        MetaParameterCollection parameterCollection = this.parameterCollection;
        if (parameterCollection != null) {
            parameterCollection = parameterCollection.clone();
        }
        obj.setParameterCollection(parameterCollection);
        
        return obj;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaOIDFilter();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
