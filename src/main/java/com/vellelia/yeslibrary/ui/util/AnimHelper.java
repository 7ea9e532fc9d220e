/*
 * Keeps a static registry of named form transition animations, filled during class initialization.
 * Lookups by type name ignore case and fall back to the entry named NULL, whose animation
 * resources are all 0.
 */
package com.vellelia.yeslibrary.ui.util;

import com.vellelia.yeslibrary.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * 管理动画
 * 
 */
public class AnimHelper {
	/**
	 * Must be declared before the preset constants, because static initializers run in order and
	 * each preset passes this map to TransitionAnimDef.DEF.
	 */
	private static final HashMap<String, TransitionAnimDef> TransitionAnimDefMap = new HashMap<String, TransitionAnimDef>();
	// 预置动画
	private static final TransitionAnimDef NULL = defTransitionAnim("NULL", 0, 0);
	private static final TransitionAnimDef FORM_ANIM_SLIDE = defTransitionAnim("SLIDE", R.anim.slide_in, R.anim.slide_out, R.anim.none_500ms, 0);
	private static final TransitionAnimDef FORM_ANIM_FADE = defTransitionAnim("FADE", R.anim.fade_in, R.anim.fade_out, R.anim.none_500ms, 0);
	private static final TransitionAnimDef FORM_ANIM_EXPLODE = defTransitionAnim("EXPLODE", R.anim.explode_center_in, R.anim.explode_center_out,
			R.anim.none_300ms, 0);
	private static final TransitionAnimDef FORM_ANIM_TOPPLE = defTransitionAnim("TOPPLE", R.anim.topple_in, R.anim.topple_out, R.anim.none_500ms, 0);
	private static final TransitionAnimDef FORM_ANIM_ROTATE = defTransitionAnim("ROTATE", R.anim.rotate_in, R.anim.rotate_out, R.anim.rotate_parent_out, 0);

	/**
	 * Two-resource form that sets both base enter and base exit animations to 0.
	 */
	private static TransitionAnimDef defTransitionAnim(String animType, int subEnterAnim, int subExitAnim) {
		return defTransitionAnim(animType, subEnterAnim, subExitAnim, 0, 0);
	}

	private static TransitionAnimDef defTransitionAnim(String animType, int subEnterAnim, int subExitAnim, int baseEnterAnim, int baseExitAnim) {
		return TransitionAnimDef.DEF(TransitionAnimDefMap, animType, subEnterAnim, subExitAnim, baseEnterAnim, baseExitAnim);
	}

	public static TransitionAnimDef getTransitionAnimDef(String animType) {
		// Uppercasing with Locale.ROOT keeps lookups independent of the device locale; for
		// example, "slide" matches the preset registered as "SLIDE". Null or unknown types return
		// NULL.
		TransitionAnimDef def = animType != null ? TransitionAnimDefMap.get(animType.toUpperCase(Locale.ROOT)) : null;
		return def == null ? NULL : def;
	}
}
