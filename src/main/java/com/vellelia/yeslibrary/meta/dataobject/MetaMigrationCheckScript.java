/*
 * A migration check rule that keeps its script in one MetaBaseScript built with this class's tag
 * name. Every type, run-type and content accessor reads or writes that object, so it holds all of
 * the rule's state. clone gives the copy a cloned script instead of sharing this one.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaMigrationCheckScript extends MetaMigrationCheckRule {
    public static final String TAG_NAME = "MigrationCheckScript";
    /**
     * The script is created eagerly, so the delegating getters and setters never meet a null
     * script.
     */
    private MetaBaseScript action = new MetaBaseScript(TAG_NAME);
    
    @Override
    public AbstractMetaObject clone() {
        MetaMigrationCheckScript copy = new MetaMigrationCheckScript();
        // This replaces the script that the new instance built in its field initializer.
        copy.action = this.action.clone();
        return copy;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaMigrationCheckScript();
    }
    
    public void setType(int nType) {
        this.action.setType(nType);
    }
    
    public void setRunType(int runType) {
        this.action.setRunType(runType);
    }
    
    public void setContent(String content) {
        this.action.setContent(content);
    }
    
    public int getType() {
        return this.action.getType();
    }
    
    public String getContent() {
        return this.action.getContent();
    }
    
    public int getRunType() {
        return this.action.getRunType();
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
