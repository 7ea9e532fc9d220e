/*
 * Exception-flow transition that carries one integer exception type on top of MetaTransition's
 * target key, caption and graphic, written to and read from JSON under "exception-type".
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaExceptionFlow extends MetaTransition {
    public static final String TAG_NAME = "ExceptionFlow";

    public MetaExceptionFlow() {
        this.exceptionType = -1;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaExceptionFlow();
    }

    private int exceptionType;

    public int getExceptionType() {
        return this.exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("exception-type", exceptionType);
        return json;
    }

    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);

        // optInt yields 0 when the key is absent, so an object read from JSON without it ends up
        // with 0, not the constructor's -1.
        exceptionType = json.optInt("exception-type");
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
