/*
 * Describes one form parameter: a key, a type, a formula, a literal value, a data type, a
 * shareToMid flag and a dependency string. It takes no child elements, and clone rebuilds it field
 * by field on a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaFormPara extends KeyPairMetaObject {
    public static final String TAG_NAME = "FormPara";

    private String key = "";
    /**
     * Starts at -1 and stays there until setType is called.
     */
    private int type = -1;
    private String formula = "";
    private String value = "";
    /**
     * Starts as DataType.NONE, so a parameter that never gets a data type keeps that value.
     */
    private int dataType = DataType.NONE;
    /**
     * True by default, and clone carries the current value over to the copy.
     */
    private boolean shareToMid = true;
    private String dependency = "";

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isShareToMid() {
        return this.shareToMid;
    }

    public void setShareToMid(boolean shareToMid) {
        this.shareToMid = shareToMid;
    }

    public String getDependency() {
        return this.dependency;
    }

    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    @Override
    public MetaFormPara clone() {
        // The copy starts from newInstance, not from a base clone. Every field is copied by hand,
        // so a field added later must also be set here, or the copy keeps that field's default.
        MetaFormPara copy = newInstance();
        copy.setKey(this.key);
        copy.setType(this.type);
        copy.setFormula(this.formula);
        copy.setValue(this.value);
        copy.setDataType(this.dataType);
        copy.setShareToMid(this.shareToMid);
        copy.setDependency(this.dependency);
        return copy;
    }


    @Override
    public MetaFormPara newInstance() {
        return new MetaFormPara();
    }


    /**
     * Parameters have no child elements: every tag gives null, and getChildMetaObjects below adds
     * nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
