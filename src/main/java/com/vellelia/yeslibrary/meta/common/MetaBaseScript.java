/*
 * Holds one script entry of a metadata tree: a tag name fixed at construction, an integer type and
 * run type, the script text and a key. Copies come from clone, which starts from newInstance so
 * the tag name carries over. toJSON writes tag name, type, content and run type, but not the key.
 * Equality and hashing look only at type and content, and the object never creates or reports
 * child objects.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaBaseScript extends KeyPairMetaObject {
    /**
     * The only field that clone's setters do not copy; it reaches each copy through the
     * constructor called in newInstance.
     */
    private String tagName = null;
    private int type = 0;
    private String content = "";
    private int runType = 0;
    private String key = "";

    public MetaBaseScript(String tagName) {
        this.tagName = tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public int getRunType() {
        return this.runType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * True for null, empty or whitespace-only content; for example "  \n" trims to "" and counts
     * as empty.
     */
    public boolean isEmpty() {
        return null == this.content || this.content.trim().isEmpty();
    }


    @Override
    public MetaBaseScript clone() {
        MetaBaseScript result = this.newInstance();
        result.setKey(this.key);
        result.setType(this.type);
        result.setRunType(this.runType);
        result.setContent(this.content);
        return result;
    }

    @Override
    public MetaBaseScript newInstance() {
        return new MetaBaseScript(this.tagName);
    }

    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        // The key is not written, only the four fields put below.
        JSONObject json = new JSONObject();
        json.put("tagName", this.tagName);
        json.put("type", this.type);
        json.put("content", this.content);
        json.put("runType", this.runType);
        return json;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Scripts take no child elements: every offered tag is refused by returning null.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }

    @Override
    public boolean needPreLoad() {
        return false;
    }

    public void setKey(String inKey) {
        this.key = inKey;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    
    @Override
    public int hashCode() {
        // Combines content and type only, matching equals, so two scripts with the same content
        // and type but a different key, run type or tag name share a hash and compare equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.content == null) ? 0 : this.content.hashCode());
        result = prime * result + this.type;
        return result;
    }

	@Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance never equals a MetaBaseScript even with
        // the same type and content.
        if (getClass() != obj.getClass())
            return false;
        MetaBaseScript other = (MetaBaseScript) obj;
        if (this.type != other.type)
            return false;
        // Null content equals only null content.
        if (this.content == null) {
            if (other.content != null)
                return false;
        } else if (!this.content.equals(other.content))
            return false;
        return true;
    }
}
