/*
 * Turns an animation key into a LayoutAnimationController for a panel. The form's own animation
 * metadata is tried first through loadAnimByKey. Only when that yields nothing is the key
 * upper-cased and looked up in a static table of built-in animation resources. That table is
 * filled while the class initialises, by the four defLayoutAnim constants. A null or empty key, or
 * one that matches neither source, gives null.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.anim.Item.MetaLayoutAnim;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Panel && Layout Animation
 */

public class LayoutAnimHelper {

    /**
     * Built-in animations keyed by upper-case name. The constants below fill it as they
     * initialise, so it must be declared above them; otherwise their initialisers would put into a
     * null map.
     */
    private static final HashMap<String, LayoutAnimDef> LayoutAnimDefMap = new HashMap<>();

    /**
     * Each constant exists to register its entry in LayoutAnimDefMap; this class never reads the
     * field values.
     */
    private static final LayoutAnimDef SLIDE_IN_DOWN = defLayoutAnim("SLIDEINDOWN", R.anim.layout_anim_slidein_down);
    private static final LayoutAnimDef SLIDE_IN_RIGHT = defLayoutAnim("SLIDEINRIGHT", R.anim.layout_anim_slidein_right);
    private static final LayoutAnimDef FADE = defLayoutAnim("FADE", R.anim.layout_anim_fade);
    private static final LayoutAnimDef EXPLODE = defLayoutAnim("EXPLODE", R.anim.layout_anim_explode);

    /**
     * Example: the key "fade" with no metadata entry falls through to the table as "FADE". That
     * loads R.anim.layout_anim_fade, and each child starts 0.3 of the animation's duration after
     * the previous one.
     */
    public static LayoutAnimationController loadLayoutAnim(Context context, IForm form, String key) {
        LayoutAnimationController animationController = null;
        if (!TextUtils.isEmpty(key)) {
            animationController = loadAnimByKey(form, key);
            if (animationController == null) {
                // Locale.ROOT upper-cases the key the same way whatever the device language is.
                String toUpperK = key.toUpperCase(Locale.ROOT);
                LayoutAnimDef layoutAnimDef = LayoutAnimDefMap.get(toUpperK);
                if (layoutAnimDef != null) {
                    int id = layoutAnimDef.id;
                    Animation animation = AnimationUtils.loadAnimation(context, id);
                    animationController = new LayoutAnimationController(animation, 0.3f);
                }
            }
        }
        return animationController;
    }

    /**
     * Any exception from the metadata lookup is logged and treated as "not found", so the caller
     * falls back to the built-in table. A MetaLayoutAnim item brings its own order and delay,
     * which are applied to the controller. Any other item is wrapped with the controller's default
     * settings.
     */
    @Nullable
    private static LayoutAnimationController loadAnimByKey(IForm form, String key) {
        MetaAnimItem layoutAnimObj = null;
        try {
            layoutAnimObj = MetaUtil.getAnimItem(form, key);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        if (layoutAnimObj == null) {
            return null;
        } else {
            LayoutAnimationController layoutAnimationController;
            if (layoutAnimObj instanceof MetaLayoutAnim) {
                MetaLayoutAnim metaLayoutAnim = (MetaLayoutAnim) layoutAnimObj;
                Animation animation = ComponentHelper.newAnimation(metaLayoutAnim.getItem());
                layoutAnimationController = new LayoutAnimationController(animation);
                layoutAnimationController.setOrder(metaLayoutAnim.getOrder());
                layoutAnimationController.setDelay(metaLayoutAnim.getDelay());
            } else {
                Animation animation = ComponentHelper.newAnimation(layoutAnimObj);
                layoutAnimationController = new LayoutAnimationController(animation);
            }
            return layoutAnimationController;
        }
    }

    private static LayoutAnimDef defLayoutAnim(String key, int id) {
        return LayoutAnimDef.DEF(LayoutAnimDefMap, key, id);
    }

    /**
     * Immutable pair of an upper-cased name and an animation resource id.
     */
    public static class LayoutAnimDef {
        public final String name;
        public final int id;

        private LayoutAnimDef(String name, int id) {
            this.name = name;
            this.id = id;
        }

        /**
         * Upper-cases the name before storing it, so lookups must use upper-case keys. A duplicate
         * name replaces the earlier map entry but still returns the new definition.
         */
        static LayoutAnimDef DEF(Map<String, LayoutAnimDef> map, String name, int id) {
            LayoutAnimDef define = new LayoutAnimDef(name.toUpperCase(), id);
            map.put(define.name, define);
            return define;
        }
    }
}
