/*
 * Static helpers used across the app, with no state of their own. They cover a runtime permission
 * check that also consults app ops, color math, lenient %s formatting, preference reads through
 * the shared PreferenceStore, null-tolerant list and array helpers, numeric clamps, a camera
 * rotation table, and small view, toolbar and span utilities. The only shared data they read is
 * PreferenceStore's preferences, and no method needs another to be called first.
 */
package app.util2;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.resources.MaterialAttributes;

import androidx.camera.core.impl.ImageReaderProxy;

import androidx.camera.core.ImageReaderProxys;

import compat.AppOpsCompat;

import constants.AppConstants;

import app.log.DebugLog;

import prefs.PreferenceStore;

import androidx.core.graphics.ColorUtils;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonUtils {
    /**
     * 用于在方法运行时检查调用方是否有权限
     *
     * @param context android context
     * @param op      需要检查的权限
     * @return 返回权限检查结果
     */
    public static int checkOpPermission(Context context, String op) {
        // Both ids belong to this process, so the check asks whether the app itself holds the
        // permission, not a caller.
        int myPid = Process.myPid();
        int uid = Process.myUid();
        String opPackageName = context.getPackageName();
        int permissionCheckResult = context.checkPermission(op, myPid, uid);
        // A failed runtime check returns -1 at once, before app ops are consulted.
        if (permissionCheckResult == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String appOp = AppOpsManager.permissionToOp(op);
        // A permission with no matching app op is decided by the runtime check alone.
        if (appOp == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // Without a package name, the first package sharing this uid is used; a uid with no
        // packages counts as denied.
        if (opPackageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            opPackageName = packagesForUid[0];
        }

        // The final result is 0 (granted) only when mode is MODE_ALLOWED; ignored, errored and
        // default modes all become -2.
        int mode;
        // uid came from Process.myUid, so the first test always holds; the branch depends on
        // whether the package name was replaced by the fallback.
        if (Process.myUid() == uid &&
                Objects.equals(context.getPackageName(), opPackageName)) {

            // Below Q the op is noted, which records an access. From Q on it is checked twice,
            // first for the calling uid with the package name, then for this uid with the
            // context's op package name, and both checks must allow it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(appOp,
                        opPackageName);
            } else {
                AppOpsManager appOpsManager = AppOpsCompat.getAppOpsManager(context);
                mode = AppOpsCompat.checkOpNoThrow(appOpsManager, appOp, Binder.getCallingUid(),
                        opPackageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsCompat.checkOpNoThrow(appOpsManager, appOp, uid,
                            AppOpsCompat.getOpPackageName(context));
                }
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(appOp,
                    opPackageName);
        }

        // -2 表示权限已授予但被 AppOps 拒绝
        return ((mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED : -2);
    }

    public static int resolveViewAttr(View view, int attr) {
        // Throws when the theme does not define attr, and puts the view's class name into the
        // error message.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static int getCompositionSex() {
        SharedPreferences sharedPreferences = PreferenceStore.preferences;
        // Returns -1 both when the store has no preferences yet and when the key was never
        // written.
        return sharedPreferences != null ? sharedPreferences.getInt("aimc_sp_composition_sex", -1) : -1;
    }

    //计算混合色值：按 weight 缩放 color2 的透明度后与 color1 混合
    public static int blendColorAlpha(int color1, int color2, float weight) {
        //将color2的alpha分量与weight相乘
        int alpha = Math.round(weight * Color.alpha(color2));
        //按照新的alpha处理color2的alpha
        color2 = ColorUtils.setAlphaComponent(color2, alpha);
        //color2作为前景、color1作为背景计算混合色，取结果
        return ColorUtils.compositeColors(color2, color1);
    }


    public static String formatMessage(String str, Object... objArr) {
        Object obj;
        // A null template becomes the text "null".
        String valueOf = String.valueOf(str);
        int i = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            Object obj2 = objArr[i2];
            // Each argument is turned into text first and written back into objArr, so an array
            // passed in by the caller is changed.
            if (obj2 == null) {
                obj = "null";
            } else {
                try {
                    obj = obj2.toString();
                } catch (Exception e) {
                    // A throwing toString is logged as a warning and replaced by a marker. The
                    // marker holds the class name, '@', the identity hash in hex, the word threw
                    // and the exception's class name, wrapped in angle brackets.
                    String name = obj2.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj2));
                    StringBuilder sb = new StringBuilder(SizeUtils.addLength(hexString, name.length() + 1));
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String descriptor = sb.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String descriptorText = String.valueOf(descriptor);
                    logger.log(level,
                            descriptorText.length() != 0 ? "Exception during lenientFormat for ".concat(descriptorText)
                            : new String("Exception during lenientFormat for "), e);
                    String name2 = e.getClass().getName();
                    obj = BuilderUtils.newBuilder(name2.length() + SizeUtils.addLength(descriptor, 9),
                            "<", descriptor, " threw ", name2).append(">").toString();
                }
            }
            objArr[i2] = obj;
        }
        // The capacity allows 16 characters per argument on top of the template length.
        StringBuilder sb4 = new StringBuilder(valueOf.length() + (objArr.length * 16));
        int i3 = 0;
        // Placeholders are filled left to right until either the arguments or the %s markers run
        // out; ("a %s b %s", 1) gives "a 1 b %s", leaving the unmatched marker as literal text.
        while (i < objArr.length) {
            int indexOf = valueOf.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb4.append(valueOf, i3, indexOf);
            sb4.append(objArr[i]);
            i3 = indexOf + 2;
            i++;
        }
        sb4.append(valueOf, i3, valueOf.length());
        // Leftover arguments go at the end in brackets: ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
        if (i < objArr.length) {
            sb4.append(" [");
            sb4.append(objArr[i]);
            for (int i4 = i + 1; i4 < objArr.length; i4++) {
                sb4.append(", ");
                sb4.append(objArr[i4]);
            }
            sb4.append(']');
        }
        return sb4.toString();
    }

    /**
     * 判断扫描性别的时候是否显示TIPS的数据
     */
    public static boolean shouldShowScanGenderTips() {
        return PreferenceStore.getBoolean("aimc_sp_scan_gender_tips", false);
    }

    /**
     * 判断App启动的时候是否显示TIPS的数据
     */
    public static boolean shouldShowAppTips() {
        return PreferenceStore.getBoolean("aimc_sp_app_tips", false);
    }

    public static <T> List<T> clearAndAddAll(List<T> list, List<T> list2) {
        List<T> arrayList;
        // A null list yields a new ArrayList; otherwise the same list is cleared, refilled and
        // returned. Passing one list as both arguments clears it and leaves it empty.
        if (list == null) {
            arrayList = new ArrayList<>();
        } else {
            list.clear();
            arrayList = list;
        }
        if (list2 != null) {
            arrayList.addAll(list2);
        }
        return arrayList;
    }

    public static float roundScaled(int decimalDigits, float value) {
        // The scale is 10 times decimalDigits, so roundScaled(2, 1.23f) rounds 24.6 to 25 and
        // returns 1.25. A decimalDigits of 0 gives 0 divided by 0, which is NaN.
        return (float) Math.round(value * 10 * decimalDigits) / (decimalDigits * 10.0F);
    }

    public static void requireTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int resolveAttrData(Context context, int attr, int fallback) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        // Falls back when the attribute cannot be resolved from the context's theme.
        return typedValue != null ? typedValue.data : fallback;
    }

    public static void setTextColorFromRes(TextView textView, int colorResId) {
        DebugLog.debug("ViewAttrAdapter", "textColor", "colorResId", colorResId);
        // 0 is treated as no resource and leaves the current text color unchanged.
        if (colorResId != 0) {
            textView.setTextColor(textView.getResources().getColor(colorResId));
        }
    }

    /**
     * 计算 long 值的哈希码
     *
     * @param id 要计算的值
     * @return 哈希码
     */
    public static int hashLong(long id) {
        // Folds the high 32 bits into the low ones, the same result as Long.hashCode.
        return (int) (id ^ (id >>> 32));

    }

    /**
     * 如果列表不为空, 返回true, 否则为false
     * 判断列表不为空
     */
    public static <T> boolean isNotEmptyList(List<T> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 如果列表为空, 返回true, 否则为false
     * 判断列表为空
     */
    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.isEmpty();
    }


    /**
     * 判断数组不为空
     */
    public static <T> boolean isNotEmptyArray(T[] array) {
        return array != null && array.length >= 1;
    }

    /**
     * 判断数组为空
     */
    public static <T> boolean isEmptyArray(T[] array) {
        return array == null || array.length < 1;
    }

    /**
     * 获取数组中第一个元素
     *
     * @param data 数组
     * @param <T>  数组类型
     * @return v
     */
    public static <T> T firstElement(T[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        return data[0];
    }

    /**
     * 判断uri是否是媒体库(content://media)的uri
     *
     * @param uri 要判断的uri
     * @return bool
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * 判断尺寸是否已知且不超过 512x384
     *
     * @param width  图片的宽度
     * @param height 图片的高度
     * @return hasSize
     */
    public static boolean isValidSize(int width, int height) {
        // Only Integer.MIN_VALUE marks an unknown size; other negatives, such as -1, pass the
        // check.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    public static String buildSelectorString(String str) {
        return BuilderUtils.newBuilder(SizeUtils.addLength(str, SizeUtils.addLength(str, 5)), ".", str, ",.", str)
                .append(" *").toString();
    }


    /**
     * 按因子缩放颜色的alpha分量
     *
     * @param color          要处理的颜色
     * @param alphaMultiples 与颜色的alpha分量相乘的因子(以255为1)
     * @return 返回color
     */
    public static int scaleColorAlpha(int color, int alphaMultiples) {
        // Integer math truncates: alpha 200 with alphaMultiples 128 gives 200*128/255 = 100.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaMultiples / 255);
    }

    /**
     * 返回float类型的值 clamp v be max or min;
     *
     * @param v   要转换的值
     * @param min 最小值
     * @param max 最大支持值
     */
    public static float clampFloat(float v, float min, float max) {
        // When min exceeds max, values below min return min and all others return max. NaN fails
        // both tests and comes back unchanged.
        return v < min ? min : (v > max ? max : v);
    }

    /**
     * 返回int类型的值 clamp v be max or min;
     *
     * @param v   要转换的值
     * @param min 最小值
     * @param max 最大支持值
     */
    public static int clampInt(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }

    /**
     * 计算一个需要翻转的值
     *
     * @param orientation 原始orientation
     * @param rotation    旋转角度
     * @return rotation
     */
    public static int computeRotation(int orientation, int rotation) {
        // With orientation 270, rotations 0, 90 and 180 map to 90, 180 and 270; any other
        // orientation maps them to 90, 0 and 270. Any other rotation, 270 included, gives 0 or 180
        // respectively.
        if (orientation == 270) {
            switch (rotation) {
                case 0:
                    return 90;
                case 90:
                    return 180;
                case 180:
                    return 270;
                default:
                    return 0;
            }
        } else {
            switch (rotation) {
                case 0:
                    return 90;
                case 90:
                    return 0;
                case 180:
                    return 270;
                default:
                    return 180;
            }
        }
    }

    public static ImageReaderProxy createImageReader(int width, int height, int format, int maxImages) {
        return ImageReaderProxys.createIsolatedReader(width, height, format, maxImages);
    }

    public static String nullToEmpty(String string) {
        int unused = AppConstants.value;
        return string == null ? "" : string;
    }

    public static TextView findTitleView(Toolbar toolbar, CharSequence charSequence) {
        // Only direct children are searched, and the first TextView with equal text wins; returns
        // null when none matches.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if ((childAt instanceof TextView)) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * An invariant locale keeps '.' as the decimal separator: 0x80FF0000 gives
     * rgba(255,0,0,0.502).
     */
    public static String colorToRgba(int color) {
        // 将颜色格式化为 rgba 字符串
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
        );
    }

    public static <T> List<T> insertAllAt(List<T> targetList, int index, List<T> sourceList) {
        if (targetList == null) {
            targetList = new ArrayList<>();
        }
        if (sourceList != null) {
            // index must lie between 0 and the list size; a null target becomes an empty list, so
            // only 0 works in that case.
            targetList.addAll(index, sourceList);
        }
        return targetList;
    }

    public static void appendObjectDescriptor(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
            return;
        }

        String simpleName = obj.getClass().getSimpleName();

        // Anonymous classes have an empty simple name, so the text after the last dot of the full
        // name is used instead, such as Outer$1.
        if (simpleName.length() <= 0) {
            String name = obj.getClass().getName();
            int lastDotIndex = name.lastIndexOf('.');
            simpleName = (lastDotIndex <= 0) ? name : name.substring(lastDotIndex + 1);
        }

        sb.append(simpleName);
        sb.append('{');
        // No closing brace is appended.
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static void replaceSpan(Spannable spannable, Object obj, int start, int end, int flags) {
        // Spans of the same class with exactly the same range and flags are removed first, so
        // repeated calls don't stack duplicates.
        for (Object obj2 : spannable.getSpans(start, end, obj.getClass())) {
            if (spannable.getSpanStart(obj2) == start &&
                    spannable.getSpanEnd(obj2) == end &&
                    spannable.getSpanFlags(obj2) == flags) {
                spannable.removeSpan(obj2);
            }
        }
        spannable.setSpan(obj, start, end, flags);
    }
}
