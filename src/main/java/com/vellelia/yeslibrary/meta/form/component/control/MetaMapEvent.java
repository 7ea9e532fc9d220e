/*
 * Defines a script type for map events, built on MetaBaseScript.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A map event script, such as a marker click.
 */
public class MetaMapEvent extends MetaBaseScript {
    public static final String TAG_NAME = "MapEvent";

    public MetaMapEvent() {
        // Hands TAG_NAME to the base script so the script carries the MapEvent tag.
        super(TAG_NAME);
    }

    @Override
    public MetaMapEvent clone() {
        return (MetaMapEvent) super.clone();
    }

    @Override
    public MetaMapEvent newInstance() {
        return new MetaMapEvent();
    }
}
