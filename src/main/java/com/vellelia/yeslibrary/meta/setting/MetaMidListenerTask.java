/*
 * Reuses MetaBaseScript unchanged, passing the given tag name to its constructor.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaMidListenerTask extends MetaBaseScript {
    public MetaMidListenerTask(String tagname) {
        super(tagname);
    }
}
