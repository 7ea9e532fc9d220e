/*
 * Immutable set of four animation resource ids under an upper-cased name, built only through DEF,
 * which also registers the instance in the caller's map under that name.
 */
package com.vellelia.yeslibrary.ui.util;

import java.util.Map;

public class TransitionAnimDef {

    public final int startAnim;
    public final int endAnim;
    public final int parentStartAnim;
    public final int parentEndAnim;
    public final String name;

    /**
     * The name is upper-cased before it becomes the map key, so "slide" and "SLIDE" share one
     * entry, and a later DEF with either replaces the earlier one.
     */
    static TransitionAnimDef DEF(Map<String, TransitionAnimDef> defList, String name, int startAnim, int endAnim, int parentStartAnim, int parentEndAnim) {
        TransitionAnimDef def = new TransitionAnimDef(name.toUpperCase(), startAnim, endAnim, parentStartAnim, parentEndAnim);
        defList.put(def.name, def);
        return def;
    }

    private TransitionAnimDef(String name, int startAnim, int endAnim, int parentStartAnim, int parentEndAnim) {
        this.name = name;
        this.startAnim = startAnim;
        this.endAnim = endAnim;
        this.parentStartAnim = parentStartAnim;
        this.parentEndAnim = parentEndAnim;
    }
}
