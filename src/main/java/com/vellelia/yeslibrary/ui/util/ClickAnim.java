/*
 * Plays a press effect on a view: for the name Scale, in any case, it runs a scale-down animation
 * and then a scale-up one. The return value tells whether an animation was started.
 */
package com.vellelia.yeslibrary.ui.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vellelia.yeslibrary.R;

/**
 * 动画点击效果类
 *
 */
public class ClickAnim {

	// 动画类型
	private static final String SCALE = "Scale";

	// 设置动画
	public static boolean setClickAnim(final View view, @Nullable String clickAnimName, final Context context) {
		// Null or empty names, and any name other than Scale, return false without touching the
		// view.
		if (TextUtils.isEmpty(clickAnimName)) {
			return false;
		}
		if (clickAnimName.equalsIgnoreCase(SCALE)) { // 缩放动画
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_down);
			view.startAnimation(anim);
			// Chaining in onAnimationEnd makes the view shrink and then grow back, and the
			// scale-up animation is loaded anew on every click.
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Animation scaleUp = AnimationUtils.loadAnimation(context, R.anim.scale_up);
					view.startAnimation(scaleUp);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		} else {
			return false;
		}
		return true;
	}

}
