package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

/**
 * BPM计时器集合Action
 *
 */
public class MetaTimerItemCollectionAction extends MetaCollectionAction {
}
