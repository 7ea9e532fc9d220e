package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * Script run when an application event reaches the form; the trigger tells when it runs.
 */
public class MetaEventHandler extends MetaBaseScript {
    public static final String TAG_NAME = "EventHandler";

    private int trigger = -1;
    private boolean mergeEvent = false;

    public MetaEventHandler() {
        super(TAG_NAME);
    }

    public int getTrigger() {
        return this.trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public boolean isMergeEvent() {
        return this.mergeEvent;
    }

    public void setMergeEvent(boolean mergeEvent) {
        this.mergeEvent = mergeEvent;
    }

    /**
     * Read as soon as it is made, so that its collection keys it by its key.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }

    @Override
    public MetaEventHandler clone() {
        MetaEventHandler copy = (MetaEventHandler) super.clone();
        copy.setTrigger(this.trigger);
        copy.setMergeEvent(this.mergeEvent);
        return copy;
    }

    @Override
    public MetaEventHandler newInstance() {
        return new MetaEventHandler();
    }
}
