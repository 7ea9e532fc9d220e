/*
 * Turns loosely written attribute strings (space-separated size shorthands, separator styles,
 * color names or hex codes) into pixel sizes, side flags and color ints. It also gathers static
 * helpers for views, windows, fragments, RecyclerView layout managers, drawables and the soft
 * keyboard. The size parsers build on each other: the shorthand parser splits on spaces and reads
 * each token through getFixSize, then the per-side overloads let separate left, top, right and
 * bottom strings override the shorthand, all in left, top, right, bottom order. Color parsing
 * first checks a name table built once in a static block, then falls back to hex. That table is
 * the only shared state; it is filled at class load and only read afterwards.
 */
package com.vellelia.yeslibrary.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.compat.BorderDrawable;
import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.compat.ScaleLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.StaggeredGridLayoutManagerCompat;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * 处理View属性有关的工具类
 */

public class ViewAttrsUtils {

    //region Color
    private static final Object[][] color = new Object[][]{

            {"transparent", Color.TRANSPARENT}, {"Blue", Color.BLUE},
            {"Yellow", Color.YELLOW}, {"Red", Color.RED},
            {"White", Color.WHITE}, {"Black", Color.BLACK},

            //粉红色系
            {"LightPink", Color.parseColor("#FFB6C1")},
            {"Pink", Color.parseColor("#FFC0CB")},
            {"Crimson", Color.parseColor("#DC143C")},
            {"LavenderBlush", Color.parseColor("#FFF0F5")},
            {"PaleVioletRed", Color.parseColor("#DB7093")},
            {"HotPink", Color.parseColor("#FF69B4")},
            {"DeepPink", Color.parseColor("#FF1493")},
            {"MediumVioletRed", Color.parseColor("#C71585")},
            {"Orchid", Color.parseColor("#DA70D6")},
            {"Thistle", Color.parseColor("#D8BFD8")},
            {"plum", Color.parseColor("#DDA0DD")},
            {"Violet", Color.parseColor("#EE82EE")},
            {"Magenta", Color.parseColor("#FF00FF")},
            {"Fuchsia", Color.parseColor("#FF00FF")},
            {"DarkMagenta", Color.parseColor("#8B008B")},
            {"Purple", Color.parseColor("#800080")},
            {"MediumOrchid", Color.parseColor("#BA55D3")},
            {"DarkViolet", Color.parseColor("#9400D3")},
            {"DarkOrchid", Color.parseColor("#9932CC")},
            {"Indigo", Color.parseColor("#4B0082")},
            {"BlueViolet", Color.parseColor("#8A2BE2")},
            //紫色系
            {"MediumPurple", Color.parseColor("#9370DB")},
            {"MediumSlateBlue", Color.parseColor("#7B68EE")},
            {"SlateBlue", Color.parseColor("#6A5ACD")},
            {"DarkSlateBlue", Color.parseColor("#483D8B")},
            {"Lavender", Color.parseColor("#E6E6FA")},
            {"GhostWhite", Color.parseColor("#F8F8FF")},
            //蓝色系
            {"MediumBlue", Color.parseColor("#0000CD")},
            {"MidnightBlue", Color.parseColor("#191970")},
            {"DarkBlue", Color.parseColor("#00008B")},
            {"Navy", Color.parseColor("#000080")},
            {"RoyalBlue", Color.parseColor("#4169E1")},
            {"CornflowerBlue", Color.parseColor("#6495ED")},
            {"LightSteelBlue", Color.parseColor("#B0C4DE")},
            {"LightSlateGray", Color.parseColor("#778899")},
            {"SlateGray", Color.parseColor("#708090")},
            {"DodgerBlue", Color.parseColor("#1E90FF")},
            {"AliceBlue", Color.parseColor("#F0F8FF")},
            {"SteelBlue", Color.parseColor("#4682B4")},
            {"LightSkyBlue", Color.parseColor("#87CEFA")},
            {"SkyBlue", Color.parseColor("#87CEEB")},
            {"DeepSkyBlue", Color.parseColor("#00BFFF")},
            {"LightBLue", Color.parseColor("#ADD8E6")},
            {"PowDerBlue", Color.parseColor("#B0E0E6")},
            {"CadetBlue", Color.parseColor("#5F9EA0")},
            {"Azure", Color.parseColor("#F0FFFF")},
            //青色系
            {"LightCyan", Color.parseColor("#E1FFFF")},
            {"PaleTurquoise", Color.parseColor("#AFEEEE")},
            {"Cyan", Color.parseColor("#00FFFF")},
            {"Aqua", Color.parseColor("#00FFFF")},
            {"DarkTurquoise", Color.parseColor("#00CED1")},
            {"DarkSlateGray", Color.parseColor("#2F4F4F")},
            {"DarkCyan", Color.parseColor("#008B8B")},
            {"Teal", Color.parseColor("#008080")},
            {"MediumTurquoise", Color.parseColor("#48D1CC")},
            {"LightSeaGreen", Color.parseColor("#20B2AA")},
            {"Turquoise", Color.parseColor("#40E0D0")},
            {"Aquamarine", Color.parseColor("#7FFFD4")},
            //蓝绿色系
            {"MediumAquamarine", Color.parseColor("#66CDAA")},
            {"MediumSpringGreen", Color.parseColor("#00FA9A")},
            {"MintCream", Color.parseColor("#F5FFFA")},
            {"SpringGreen", Color.parseColor("#00FF7F")},
            {"SeaGreen", Color.parseColor("#2E8B57")},
            {"Honeydew", Color.parseColor("#F0FFF0")},
            {"LightGreen", Color.parseColor("#90EE90")},
            {"PaleGreen", Color.parseColor("#98FB98")},
            {"DarkSeaGreen", Color.parseColor("#8FBC8F")},
            {"LimeGreen", Color.parseColor("#32CD32")},
            {"Lime", Color.parseColor("#00FF00")},
            {"ForestGreen", Color.parseColor("#228B22")},
            {"Green", Color.parseColor("#008000")},
            //绿色系
            {"DarkGreen", Color.parseColor("#006400")},
            {"Chartreuse", Color.parseColor("#7FFF00")},
            {"LawnGreen", Color.parseColor("#7CFC00")},
            {"GreenYellow", Color.parseColor("#ADFF2F")},
            {"OliveDrab", Color.parseColor("#6B8E23")},
            {"Beige", Color.parseColor("#F5F5DC")},
            {"LightGoldenrodYellow", Color.parseColor("#FAFAD2")},
            {"Ivory", Color.parseColor("#FFFFF0")},
            {"LightYellow", Color.parseColor("#FFFFE0")},
            {"Olive", Color.parseColor("#808000")},
            //黄色系
            {"DarkKhaki", Color.parseColor("#BDB76B")},
            {"LemonChiffon", Color.parseColor("#FFFACD")},
            {"PaleGoldenRod", Color.parseColor("#EEE8AA")},
            {"Khaki", Color.parseColor("#F0E68C")},
            {"Gold", Color.parseColor("#FFD700")},
            {"Cornsilk", Color.parseColor("#FFF8DC")},
            {"GoldenRod", Color.parseColor("#DAA520")},
            {"FloralWhite", Color.parseColor("#FFFAF0")},
            {"OldLace", Color.parseColor("#FDF5E6")},
            //橙色系
            {"Wheat", Color.parseColor("#F5DEB3")},
            {"Moccasin", Color.parseColor("#FFE4B5")},
            {"Orange", Color.parseColor("#FFA500")},
            {"PapayaWhip", Color.parseColor("#FFEFD5")},
            {"BlanchedAlmond", Color.parseColor("#FFEBCD")},
            {"NavajoWhite", Color.parseColor("#FFDEAD")},
            {"AntiqueWhite", Color.parseColor("#FAEBD7")},
            {"Tan", Color.parseColor("#D2B48C")},
            {"BurlyWood", Color.parseColor("#DEB887")},
            {"Bisque", Color.parseColor("#FFE4C4")},
            {"DarkOrange", Color.parseColor("#FF8C00")},
            {"Linen", Color.parseColor("#FAF0E6")},
            //咖啡色系
            {"Peru", Color.parseColor("#CD853F")},
            {"PeachPuff", Color.parseColor("#FFDAB9")},
            {"SandyBrown", Color.parseColor("#F4A460")},
            {"Chocolate", Color.parseColor("#D2691E")},
            {"SaddleBrown", Color.parseColor("#8B4513")},
            {"SeaShell", Color.parseColor("#FFF5EE")},
            {"Sienna", Color.parseColor("#A0522D")},
            {"LightSalmon", Color.parseColor("#FFA07A")},
            {"Coral", Color.parseColor("#FF7F50")},
            //珊瑚色系
            {"OrangeRed", Color.parseColor("#FF4500")},
            {"DarkSalmon", Color.parseColor("#E9967A")},
            {"Tomato", Color.parseColor("#FF6347")},
            {"MistyRose", Color.parseColor("#FFE4E1")},
            {"Salmon", Color.parseColor("#FA8072")},
            {"Snow", Color.parseColor("#FFFAFA")},
            {"LightCoral", Color.parseColor("#F08080")},
            {"RosyBrown", Color.parseColor("#BC8F8F")},
            {"IndianRed", Color.parseColor("#CD5C5C")},
            //红色系
            {"Brown", Color.parseColor("#A52A2A")},
            {"FireBrick", Color.parseColor("#B22222")},
            {"DarkRed", Color.parseColor("#8B0000")},
            {"Maroon", Color.parseColor("#800000")},

            //灰色系
            {"WhiteSmoke", Color.parseColor("#F5F5F5")},
            {"Gainsboro", Color.parseColor("#DCDCDC")},
            {"LightGray", Color.parseColor("#D3D3D3")},
            {"Silver", Color.parseColor("#C0C0C0")},
            {"DarkGray", Color.parseColor("#A9A9A9")},
            {"Gray", Color.parseColor("#808080")},
            {"DimGray", Color.parseColor("#696969")},

    };

    /**
     * Keys are stored lowercased, and parseColor lowercases its input, so name lookup ignores
     * case. For example, "LightBLue", "lightblue" and "LIGHTBLUE" all find the same entry.
     * Capacity is set to the table length up front.
     */
    private static final HashMap<String, Integer> ColorMap = new HashMap<>(color.length);

    static {
        for (Object[] aColor : color) {
            // Each row is a {name, Integer} pair; the cast relies on every row's second element
            // being an Integer color.
            ColorMap.put(aColor[0].toString().toLowerCase(), (Integer) aColor[1]);
        }
    }

    //endregion

    /**
     * 边框的边距
     *
     * @param layerDrawable 边框的里面的内容
     * @param solidColor    边框的颜色
     * @param start         底层颜色的左边距，为null时不设置
     * @param borderSize    边框的大小，为null时直接返回layerDrawable
     */
    public static Drawable loadBoarder(Drawable layerDrawable, int solidColor, @Nullable Integer start, @Nullable int... borderSize) {
        // A null array returns the content untouched. Calling with no varargs at all gives an
        // empty array, not null, so callers must pass four values (left, top, right, bottom)
        // whenever they pass any.
        if (borderSize == null) {
            return layerDrawable;
        }

        // The solid color sits underneath as layer 0, and the content is layer 1 on top of it.
        ColorDrawable colorDrawable = new ColorDrawable(solidColor);
        Drawable[] layers = new Drawable[]{colorDrawable, layerDrawable};
        LayerDrawable layerList = new LayerDrawable(layers);
        // Insetting the content by the border sizes leaves that many pixels of the color layer
        // uncovered on each side, which is what shows as the border. For example, {0, 2, 0, 2}
        // gives a 2px line above and below.
        layerList.setLayerInset(1, borderSize[0], borderSize[1], borderSize[2], borderSize[3]);
        if (start != null) {
            // Pushes only the color layer in from the left, so the visible border can start after
            // a left gap while the content keeps its own insets.
            layerList.setLayerInset(0, start, 0, 0, 0);
        }
        return layerList;
    }

    @Nullable
    public static boolean[] parseSeparatorStyle(@Nullable String separatorStyle) {
        if (TextUtils.isEmpty(separatorStyle)) {
            return null;
        }

        // Tokens are split on runs of spaces. A leading space yields an empty first token, which
        // counts as one non-solid entry.
        String[] strings = separatorStyle.split("[ ]+");
        boolean[] isSolid = new boolean[strings.length];
        boolean allInvisible = true;
        for (int i = 0; i < isSolid.length; i++) {
            // Only the word "Solid", in any case, marks a side as drawn; every other token means
            // that side has no line.
            isSolid[i] = "Solid".equalsIgnoreCase(strings[i]);
            if (isSolid[i]) {
                allInvisible = false;
            }
        }

        // When no side is solid, null is returned instead of four false flags, so callers can
        // treat null as "no separator".
        if (allInvisible) {
            return null;
        }

        // Expands the tokens to four flags in left, top, right, bottom order, following the same
        // shorthand layout as parseFixDefSizeStr. For example, "solid none" gives left=false,
        // top=true, right=false, bottom=true. Past four tokens, only the first four are used.
        switch (isSolid.length) {
            case 0:
                return null;
            case 1:
                return new boolean[]{isSolid[0], isSolid[0], isSolid[0], isSolid[0]};
            case 2:
                return new boolean[]{isSolid[1], isSolid[0], isSolid[1], isSolid[0]};
            case 3:
                return new boolean[]{isSolid[1], isSolid[0], isSolid[1], isSolid[2]};
            default:
                return new boolean[]{isSolid[3], isSolid[0], isSolid[1], isSolid[2]};
        }
    }

    /**
     * 从View加载Activity
     */
    public static Activity getActivityFromView(View view) {
        // Views inflated with themed or wrapped contexts may not hold the Activity directly, so
        // the loop unwraps ContextWrapper layers through getBaseContext until it finds one.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the chain ends at a context that is neither an Activity nor a wrapper, for
        // example an application context.
        throw new NullPointerException("Unable to get Activity.");
    }

    /**
     * 解析
     *
     * @param defSizeStr padding, margin，等格式要是
     *                   all
     *                   vertical horizontal
     *                   top horizontal bottom
     *                   top right bottom left
     */
    @Nullable
    public static int[] parseFixDefSizeStr(@Nullable String defSizeStr) {

        if (TextUtils.isEmpty(defSizeStr)) {
            return null;
        }

        // Tokens are split on runs of spaces. Each token goes through getFixSize, so a token with
        // no leading digits counts as 0.
        String[] strings = defSizeStr.split("[ ]+");

        int num = strings.length;
        if (num == 0) {
            return null;
        }

        int[] sizes = new int[num];

        for (int i = 0; i < num; i++) {
            sizes[i] = getFixSize(strings[i], 0);
        }

        // The result is always in left, top, right, bottom order, whatever the input layout.
        int[] newSizes = new int[4];

        if (num == 1) {
            newSizes[0] = sizes[0];
            newSizes[1] = sizes[0];
            newSizes[2] = sizes[0];
            newSizes[3] = sizes[0];
        } else if (num == 2) {

            // Two values mean vertical then horizontal. For example, "8 16" gives left=16, top=8,
            // right=16, bottom=8 before conversion.
            newSizes[0] = sizes[1];
            newSizes[1] = sizes[0];
            newSizes[2] = sizes[1];
            newSizes[3] = sizes[0];

        } else if (num == 3) {

            // Three values mean top, horizontal, bottom, so the middle value serves both left and
            // right.
            newSizes[0] = sizes[1];
            newSizes[1] = sizes[0];
            newSizes[2] = sizes[1];
            newSizes[3] = sizes[2];

        } else if (num == 4) {

            // Four values come in top, right, bottom, left order, and the last one is moved to the
            // front. Five or more tokens match no branch, so all four entries stay 0.
            newSizes[0] = sizes[3];
            newSizes[1] = sizes[0];
            newSizes[2] = sizes[1];
            newSizes[3] = sizes[2];
        }

        return newSizes;
    }

    /**
     * Each side string, when it holds a readable number, overrides the shorthand for that side.
     * Without a shorthand, a side with no readable number stays null rather than 0, so callers can
     * tell "unset" from zero. The result is in left, top, right, bottom order.
     */
    public static Integer[] parseFixDefSizeStr(@Nullable String defSizeStr, @Nullable String lft, @Nullable String top, @Nullable String rgt, @Nullable String btm) {
        int[] paddings = parseFixDefSizeStr(defSizeStr);
        Integer[] paddingInteger = new Integer[4];
        if (paddings == null) {
            paddingInteger[0] = getFixSize(lft);
            paddingInteger[1] = getFixSize(top);
            paddingInteger[2] = getFixSize(rgt);
            paddingInteger[3] = getFixSize(btm);
        } else {
            paddingInteger[0] = getFixSize(lft, paddings[0]);
            paddingInteger[1] = getFixSize(top, paddings[1]);
            paddingInteger[2] = getFixSize(rgt, paddings[2]);
            paddingInteger[3] = getFixSize(btm, paddings[3]);
        }
        return paddingInteger;
    }

    /**
     * Same as the previous overload, but it never yields null. defaultValue fills every side the
     * shorthand does not give, and each side string can still override it.
     */
    public static int[] parseFixDefSizeStr(@Nullable String defSizeStr, @Nullable String lft, @Nullable String top, @Nullable String rgt, @Nullable String btm, int defaultValue) {
        int[] defSize = parseFixDefSizeStr(defSizeStr);
        if (defSize == null) {
            defSize = new int[]{defaultValue, defaultValue, defaultValue, defaultValue};
        }
        return new int[]{getFixSize(lft, defSize[0]), getFixSize(top, defSize[1]), getFixSize(rgt, defSize[2]), getFixSize(btm, defSize[3])};
    }

    @Nullable
    public static Integer getFixSize(@Nullable DefSize defSize) {
        if (defSize == null) {
            return null;
        }
        int type = defSize.getSizeType();
        // Only Fix and Dp sizes give a pixel value, converted from dp; every other type yields
        // null.
        switch (type) {
            case DefSize.Fix:
                return MetricsUtil.dip2px(defSize.getSize());
            case DefSize.Dp:
                return MetricsUtil.dip2px(defSize.getSize());
            default:
                return null;
        }
    }

    @Nullable
    public static Integer getFixSize(@Nullable String sizeStr) {
        // Only the leading run of digits counts, and units or suffixes are ignored. For example,
        // "12dp" gives 12 and "1.5dp" gives 1, both then passed to MetricsUtil.dip2px.
        if (sizeStr == null) {
            return null;
        }
        //只提取开头的数字部分
        String[] strings = sizeStr.split("\\D");
        // An input made only of non-digits, such as "dp", splits into nothing but empty strings.
        // Java drops those, leaving an empty array.
        if (strings.length == 0) {
            return null;
        }
        sizeStr = strings[0];
        // An input starting with a non-digit, such as "-5" or "", has an empty first piece and is
        // treated as absent. Digit runs too large for an int make Integer.parseInt throw.
        if (TextUtils.isEmpty(sizeStr)) {
            return null;
        }
        return MetricsUtil.dip2px(Integer.parseInt(sizeStr));
    }

    /**
     * Falls back to defaultValue whenever the string is null or has no leading digits. The default
     * is returned as is, not passed through dip2px.
     */
    public static int getFixSize(@Nullable String sizeStr, int defaultValue) {
        Integer size = getFixSize(sizeStr);
        return size == null ? defaultValue : size;
    }


    @Nullable
    public static Integer getSize(@Nullable DefSize defSize) {
        if (defSize != null) {
            // Auto returns -1 as is, without going through dp conversion.
            if (defSize.getSizeType() == DefSize.Auto) {
                return -1;
            }
        }
        return getFixSize(defSize);
    }

    /**
     * A null DefSize, or any type other than Auto, Fix or Dp, yields defaultValue.
     */
    public static int getSize(@Nullable DefSize defSize, int defaultValue) {
        Integer size = getSize(defSize);
        return size == null ? defaultValue : size;
    }

    @ColorInt
    @Nullable
    public static Integer parseColor(@Nullable String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return null;
        }
        // Hex form: a 3-digit shorthand is expanded by doubling each digit, for example "#abc"
        // becomes "#aabbcc". A 4-digit one becomes eight digits, which Color.parseColor reads with
        // alpha first. Other lengths are passed through unchanged.
        if (colorStr.charAt(0) == '#') {
            String fullColorStr = colorStr;
            if (colorStr.length() == 4) {
                fullColorStr = "#" + colorStr.charAt(1) + colorStr.charAt(1) + colorStr.charAt(2) + colorStr.charAt(2) + colorStr.charAt(3) + colorStr.charAt(3);
            } else if (colorStr.length() == 5) {
                fullColorStr = "#" + colorStr.charAt(1) + colorStr.charAt(1) + colorStr.charAt(2) + colorStr.charAt(2) + colorStr.charAt(3) + colorStr.charAt(3) + colorStr.charAt(4) + colorStr.charAt(4);
            }

            try {
                return Color.parseColor(fullColorStr);
            } catch (Exception e) {
                // Any parse failure, including a bare "#", is rethrown as IllegalArgumentException
                // naming the original input.
                throw new IllegalArgumentException("Unknown color " + colorStr);
            }
        }
        String lcase = colorStr.toLowerCase();
        try {
            // Without a leading '#', named colors from the table take priority. For example, "red"
            // and "Red" both give Color.RED.
            Integer value = ColorMap.get(lcase);
            if (value != null) {
                return value;
            }
            // An unknown name is retried as hex digits, so "ff0000" parses like "#ff0000". A
            // 3-digit form without '#' is not expanded and fails.
            return Color.parseColor("#" + colorStr);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown color " + colorStr);
        }

    }

    /**
     * 得到窗口的宽度
     */
    public static int getWindowWidth(Activity tool) {
        return getWindowDisplayMetrics(tool).widthPixels;
    }

    /**
     * 得到窗口的高度
     */
    public static int getWindowHeight(Activity tool) {
        return getWindowDisplayMetrics(tool).heightPixels;
    }

    /**
     * 得到窗口的参数
     */
    public static DisplayMetrics getWindowDisplayMetrics(Activity tool) {
        WindowManager wm = tool.getWindowManager();
        /** 得到窗口的大小*/
        DisplayMetrics dm = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display, so every call returns a new
        // object the caller may keep.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Activity tool) {
        Rect outRect = new Rect();
        // Reads the top edge of the window's visible display frame, so the value is whatever the
        // system currently covers at the top of the decor view.
        tool.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect.top;
    }

    /**
     * 该Fragment或其任一父Fragment被隐藏时，视为被隐藏
     *
     * @return 是否被隐藏
     */
    public static boolean isFragmentHidden(Fragment fragment) {
        // Recurses up through parent fragments. The first hidden ancestor makes the result true,
        // and reaching a root that is not hidden makes it false.
        if (fragment.isHidden()) {
            return true;
        }
        Fragment parentFragment = fragment.getParentFragment();
        return parentFragment != null && isFragmentHidden(parentFragment);
    }


    public static ViewGroup.LayoutParams getLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no params yet gets WRAP_CONTENT params attached, so later calls return the
        // same object and edits to it take effect on the view.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        return layoutParams;
    }

    public static Drawable getTintDrawable(@NonNull Context context, @DrawableRes int iconSrcId, @ColorRes int iconColorSrcId) {
        Drawable iconDrawable = AppCompatResources.getDrawable(context, iconSrcId);
        if (null == iconDrawable) {
            // A resource that yields no drawable is a hard failure rather than a null return.
            throw new RuntimeException();
        }
        ColorStateList colors = AppCompatResources.getColorStateList(context, iconColorSrcId);
        // mutate() gives the drawable its own state before tinting, so other drawables loaded from
        // the same resource keep their colors.
        DrawableCompat.setTintList(iconDrawable.mutate(), colors);
        return iconDrawable;
    }

    //region 公共

    /**
     * 将Layout的参数转换为RelativeLayout的参数
     */
    public static RelativeLayout.LayoutParams generateRelativeLayoutLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Params that are already RelativeLayout params are returned as the same instance, so
        // edits go to the original object. Other params are copied, and the MarginLayoutParams
        // constructor keeps the margins that the plain copy would lose.
        return (layoutParams instanceof RelativeLayout.LayoutParams)
                ? (RelativeLayout.LayoutParams) layoutParams
                : (layoutParams instanceof ViewGroup.MarginLayoutParams
                ? new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams)
                : new RelativeLayout.LayoutParams(layoutParams));
    }

    /**
     * RecyclerView在指定坐标找到对应的Item
     *
     * @param rv 父控件
     * @param x X坐标
     * @param y Y坐标
     */
    @Nullable
    public static View findChildViewUnder(RecyclerView rv, float x, float y) {

        // The layout manager must be set; its children are the currently attached item views.
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

        // Walks from the last child to the first. Later children draw on top, so where items
        // overlap, the one visually on top is found first.
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            final View child = layoutManager.getChildAt(i);
            float translationX = child.getTranslationX();
            float translationY = child.getTranslationY();

            //判断坐标是否在Item的范围内
            Rect padding = new Rect();
            // The hit area includes item decorations and margins, not just the view's own bounds,
            // so touches on a divider still map to an item.
            rv.getDecoratedBoundsWithMargins(child, padding);

            // Bounds are shifted by the child's translation so that animated or offset items are
            // hit where they appear. Both edges are inclusive, so a point on a shared edge matches
            // the later child.
            if (x >= padding.left + translationX && x <= padding.right + translationX && y >= padding.top + translationY && y <= padding.bottom + translationY) {
                return child;
            }
        }

        return null;
    }

    /**
     * RecyclerView找到中间的Item的索引
     */
    @Nullable
    public static Integer findCenterItemPosition(RecyclerView recyclerView) {
        // This is the midpoint of the padded content area. For example, width 400 and
        // padding 20 on each side give (20 + 400 - 20) / 2 = 200.
        float centerX = (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2.0F;
        final float x = centerX;
        float centerY = (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2.0F;
        final float y = centerY;

        // Uses the same hit test as touch lookups. A gap, decoration-free space or an empty list
        // at the center gives null.
        View childUnder = findChildViewUnder(recyclerView, x, y);

        if (childUnder == null) {
            return null;
        } else {
            // Converts the found view to its adapter position through the layout manager.
            return recyclerView.getLayoutManager().getPosition(childUnder);
        }
    }

    /**
     * 获得最后显示的Item的索引
     */
    @Nullable
    public static Integer findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
            return ll.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sg = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one last visible position per span, and the largest of them
            // is taken as the overall last one.
            int[] pos = new int[sg.getSpanCount()];
            sg.findLastVisibleItemPositions(pos);
            return ComponentHelper.findMaxValue(pos);
        }
        // Any other layout manager type gives null rather than a guess.
        return null;
    }

    /**
     * 只保留水平方向的对齐属性，其他值返回null
     */
    public static Integer parseHAlignment(int horizontalAlignment) {
        Integer gravity;
        // Only exact matches of START, CENTER_HORIZONTAL or END are kept. A combined value such as
        // START | TOP matches no case and gives null.
        switch (horizontalAlignment) {
            case Gravity.START:
                gravity = Gravity.START;
                break;
            case Gravity.CENTER_HORIZONTAL:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case Gravity.END:
                gravity = Gravity.END;
                break;
            default:
                gravity = null;
                break;
        }
        return gravity;
    }

    /**
     * 得到RecyclerView的方向
     */
    @SuppressWarnings("WrongConstant")
    public static int getOrientation(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else {
            // Only the linear (including grid) and staggered families report an orientation; any
            // other manager throws.
            throw new UnsupportedOperationException();
        }
    }

    public static void setScrollEnabled(RecyclerView.LayoutManager layoutManager, boolean scrollEnabled) {
        // Only these compat layout managers can switch scrolling, and any other type throws rather
        // than silently ignoring the request.
        if (layoutManager instanceof LinearLayoutManagerCompat) {
            ((LinearLayoutManagerCompat) layoutManager).setScrollEnabled(scrollEnabled);
        } else if (layoutManager instanceof GridLayoutManagerCompat) {
            ((GridLayoutManagerCompat) layoutManager).setScrollEnabled(scrollEnabled);
        } else if (layoutManager instanceof StaggeredGridLayoutManagerCompat) {
            ((StaggeredGridLayoutManagerCompat) layoutManager).setScrollEnabled(scrollEnabled);
        } else if (layoutManager instanceof ScaleLayoutManagerCompat) {
            ((ScaleLayoutManagerCompat) layoutManager).setScrollEnabled(scrollEnabled);
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * 是否有焦点
     */
    public static boolean hasFocus(@NonNull View view) {
        if (view instanceof ViewGroup) {
            // A ViewGroup may itself hold focus. Otherwise findFocus returns the focused view
            // below it, and the recursion checks that view, which ends at a focused group or a
            // leaf view.
            if (view.isFocused()) {
                return true;
            }
            View child = view.findFocus();
            return child != null && hasFocus(child);
        }
        return view.hasFocus();
    }


    /**
     * 回车按钮按下
     *
     * @param imeOptions 为负数或IME_ACTION_NONE时，响应任何回车；为其他数时，只响应与之相同的actionId，或actionId为IME_NULL的回车
     */
    public static boolean onEditorActionKeyEnter(int actionId, KeyEvent event, int imeOptions) {
        // A null event, meaning no key event was attached, is accepted. With a key event, only
        // ACTION_UP counts, so a hardware Enter that sends both down and up fires once.
        if (imeOptions < 0 || imeOptions == EditorInfo.IME_ACTION_NONE) {
            return event == null || event.getAction() == KeyEvent.ACTION_UP;
        } else if (imeOptions == actionId) {
            return event == null || event.getAction() == KeyEvent.ACTION_UP;
        }

        // An IME_NULL action is accepted for a non-matching imeOptions whatever the event's action.
        if (actionId == EditorInfo.IME_NULL) {
            // For example, with imeOptions set to IME_ACTION_SEARCH, an actionId of
            // IME_ACTION_DONE gives false, while IME_NULL gives true even on ACTION_DOWN.
            return true;
        }

        return false;
    }

    /**
     * 禁止EditText弹出软键盘
     */
    public static void hideSystemInput(TextView tv) {
        IBinder windowToken = tv.getWindowToken();
        // A view not yet attached to a window has no token, so the keyboard-hiding step is skipped
        // and only the show-on-focus switch below applies.
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
        String methodName = null;

        // Stops the keyboard from appearing on later focus. API 21 and up call the setter
        // directly. API 16 to 20 and API 14 to 15 look up the method by name through reflection.
        // Below API 14 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv.setShowSoftInputOnFocus(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName != null) {
            try {
                Method setShowSoftInputOnFocus = TextView.class.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tv, false);
            } catch (Exception e) {
                // Reflection failures are only logged, so the method returns normally even when
                // the switch could not be applied.
                LogUtils.printStackTrace(e);
            }
        }
    }

    /**
     * 克隆Drawable背景边框
     *
     * @param d 带边框的Drawable
     */
    public static Drawable cloneDrawable(@NonNull Drawable d) {
        // The two compat drawables are copied through their own copy constructors.
        if (d instanceof BorderDrawable) {
            return new BorderDrawable((BorderDrawable) d);
        }
        if (d instanceof MaskDrawable) {
            return new MaskDrawable((MaskDrawable) d);
        }

        // Other drawables are rebuilt from their ConstantState. The new instance shares that state
        // until mutated. A drawable with no ConstantState is returned as the same instance, not a
        // copy.
        Drawable.ConstantState constantState = d.getConstantState();
        if (constantState != null) {
            d = constantState.newDrawable();
        }
        return d;
    }

    /**
     * 转换为int数组
     */
    public static int[] toArray(@NonNull List<Integer> arrayList) {
        int size = arrayList.size();
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            // Each element is unboxed, so a null entry throws NullPointerException.
            array[i] = arrayList.get(i);
        }
        return array;
    }

    public static void getPadding(@NonNull View v, Rect rect) {
        // Writes into the caller's Rect instead of allocating one. These are the raw left and
        // right paddings, not start and end.
        rect.left = v.getPaddingLeft();
        rect.top = v.getPaddingTop();
        rect.right = v.getPaddingRight();
        rect.bottom = v.getPaddingBottom();
    }

    public static void showKeyboard(@NonNull View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for this view. If the service is unavailable,
        // nothing happens.
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    //endregion 公共
}
