/*
 * Maps an animation type name to a window animation style resource and applies it with
 * Window.setWindowAnimations. The Dialog overload takes the dialog's window and forwards it with
 * isDropDown false and no location. The Window overload matches the name case-insensitively. For
 * the scale type in drop-down mode, it picks a style by the corner given in Location. Empty names,
 * null targets and unknown names leave the window's animations unchanged.
 */
package com.vellelia.yeslibrary.ui.anim;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;

import java.util.Locale;

import com.vellelia.yeslibrary.R;

/**
 * Pop动画类
 *
 */

public class PopAnim {
    public static final String POPANIM = "PopAnim";

    /**
     * 下滑并渐消
     */
    private static final String POP_SLIDE_TOP = "SLIDETOP";
    /**
     * 上划并渐消
     */
    private static final String POP_SLIDE_BOTTOM = "SLIDEBOTTOM";
    /**
     * 下隐并渐消
     */
    private static final String POP_SLIDE_TOP_TO_BOTTOM = "SLIDETTOB";
    /**
     * 上隐并渐消
     */
    private static final String POP_SLIDE_BOTTOM_TO_TOP = "SLIDEBTOT";
    /**
     * 渐消
     */
    private static final String POP_FADE = "FADE";
    /**
     * 放大并渐消
     */
    private static final String EXPLODE_CENTER = "SCALE";

    /**
     * 动画对齐位置
     */
    public enum Location {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight
    }


    /**
     * 针对传入的Dialog进行动画类型的规划
     *
     * @param animType 动画类型
     */
    public static void setPopAnim(@Nullable String animType,@Nullable Dialog dialog) {
        // A null dialog, or one whose getWindow returns null, is ignored.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            setPopAnim(animType, window,false,null);
        }
    }

    /**
     * 针对传入的Window进行动画类型的规划
     *
     * @param animType 动画类型
     */
    public static void setPopAnim(@Nullable String animType, @Nullable Window window, boolean isDropDown, @Nullable Location adjustLocation) {
        if (TextUtils.isEmpty(animType) || window == null) {
            return;
        }
        int windowAnimId;
        // Upper-casing with Locale.ROOT makes "scale" match SCALE whatever the device language's
        // case rules, such as the dotted and dotless i in a Turkish locale.
        switch (animType.toUpperCase(Locale.ROOT)) {
            case POP_SLIDE_TOP: // 下滑并渐消
                windowAnimId = R.style.PopSlideTop;
                break;
            case POP_SLIDE_BOTTOM: // 上划并渐消
                windowAnimId = R.style.PopSlideBottom;
                break;
            case POP_SLIDE_TOP_TO_BOTTOM: // 下隐并渐消
                windowAnimId = R.style.PopSlideTopToBottom;
                break;
            case POP_SLIDE_BOTTOM_TO_TOP: // 上隐并渐消
                windowAnimId = R.style.PopSlideBottomToTop;
                break;
            case EXPLODE_CENTER: // 放大并渐消
                // Outside drop-down mode the scale type always uses the centred style, whatever
                // adjustLocation is.
                if(!isDropDown){ // 只有在动画位置不在中心的时候，才存在下拉逻辑
                    windowAnimId = R.style.PopExplodeCenter;
                    break;
                }
                // 据此设定不同的动画
                if (adjustLocation==null) {
                    windowAnimId = R.style.PopDropDownExplodeTopLeft;
                    break;
                }
                switch (adjustLocation){

                    case TopLeft:
                        windowAnimId = R.style.PopDropDownExplodeTopLeft;
                        break;
                    case TopRight:
                        windowAnimId = R.style.PopDropDownExplodeTopRight;
                        break;
                    case BottomLeft:
                        windowAnimId = R.style.PopDropDownExplodeBottomLeft;
                        break;
                    case BottomRight:
                        windowAnimId = R.style.PopDropDownExplodeBottomRight;
                        break;
                        default:
                            return;
                }
                break;

            case POP_FADE: // 渐消
                windowAnimId = R.style.Popfade;
                break;
            // Any other name returns before setWindowAnimations, so the window keeps whatever
            // animation it had.
            default:
                return;
        }
        window.setWindowAnimations(windowAnimId);
    }
}
