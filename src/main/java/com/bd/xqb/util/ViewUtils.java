/*
 * Gathers stateless view helpers that work only on their arguments and the context's resources.
 * They convert dp and sp to pixels, format counts compactly, set EditText length and character
 * filters, map status codes to label text, and build a hint string whose trailing part is grey and
 * smaller. createHintSpan reuses spToPx for its font size.
 */
package com.bd.xqb.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.logging.core.LogPrinter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    public static View inflateView(Context context, int layoutResId) {
        // With a null parent, the layout_ attributes on the root of the inflated layout are not
        // applied; the caller sets layout params when adding the view.
        return View.inflate(context, layoutResId, null);
    }

    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        // The float result is truncated, not rounded: 10dp at density 2.75 is 27.5, which becomes
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static int spToPx(Context context, int sp) {
        Resources r = context.getResources();
        // Uses the scaled density, so the user's font-size setting changes the result, and the
        // fraction is truncated as in dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    public static void logScreenSize(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        // The logged ratio is width divided by height: 1080 by 1920 gives 0.5625.
        float heightWidthRate = (float) width / (float) height;

        LogPrinter.debug("宽高比：" + heightWidthRate + "  宽：" + width + "  高：" + height);
    }

    /**
     * Integer division truncates rather than rounds. For example, 999 gives "999", 1234 gives 1
     * then 234/100=2, so "1.2k", and 56789 gives 5 then 6789/1000=6, so "5.6w". Values of 100000
     * or more match no branch and return the empty string, while negative values print as they
     * are.
     */
    public static String formatCount(long value) {
        String format = "";
        if (value < 1000) {
            format = "" + value;
        } else if (value < 10000) {
            format = value / 1000 + "." + value % 1000 / 100 + "k";
        } else if (value < 100000) {
            format = value / 10000 + "." + value % 10000 / 1000 + "w";
        }
        return format;
    }

    public static void moveCursorToEnd(EditText editText) {
        // Placing the selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.length());
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        // setFilters replaces any filters already on the field rather than adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed, while any non-Activity context counts as alive.
        if (context == null) {
            return true;
        }

        boolean isDestroyed = false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null) {
                isDestroyed = activity.isDestroyed();
            }
        }

        return isDestroyed;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform's own status bar dimension by name from the android package.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 可放数字序号对应的中文
     *
     * @param position 最大10级
     * @return 可放数字序号对应的中文
     */
    public static String toChineseNumber(int position) {
        // Only 1 to 10 have a numeral; 0, negative values and values above 10 give the empty
        // string.
        String code;

        switch (position) {
            case 1:
                code = "一";
                break;
            case 2:
                code = "二";
                break;
            case 3:
                code = "三";
                break;
            case 4:
                code = "四";
                break;
            case 5:
                code = "五";
                break;
            case 6:
                code = "六";
                break;
            case 7:
                code = "七";
                break;
            case 8:
                code = "八";
                break;
            case 9:
                code = "九";
                break;
            case 10:
                code = "十";
                break;
            default:
                code = "";
                break;
        }

        return code;
    }

    /**
     * Statuses 1 and 2 both show the collected label, and 0 or any other value shows the plain
     * collect label.
     */
    public static String favoriteLabel(int status) {
        String format;

        switch (status) {
            case 1:
                format = "已收藏";
                break;
            case 2:
                format = "已收藏";
                break;
            case 0:
                format = "收藏";
                break;
            default:
                format = "收藏";
                break;
        }

        return format;
    }

    /**
     * Each of 1, 2 and 0 has its own text, and any other value falls back to the plain collect
     * label.
     */
    public static String challengeLabel(int status) {
        String format;

        switch (status) {
            case 1:
                format = "已收藏";
                break;
            case 2:
                format = "已挑战";
                break;
            case 0:
                format = "暂无合适视频，先收藏挑战项目，待会上传";
                break;
            default:
                format = "收藏";
                break;
        }

        return format;
    }

    public static void setMaxLengthAndCharFilter(EditText editText, int maxLength) {
        // The length filter comes first in the array, so the pattern check sees text already cut
        // to fit maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Inside the brackets "|" is a literal character. The ".+" branch accepts any
                // non-empty run, line breaks included. The pattern is recompiled on every edit.
                Pattern pattern = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5|0-9|\\n]|.+", Pattern.DOTALL);
                Matcher m = pattern.matcher(source.toString());
                // Returning the empty string drops the inserted text; returning null keeps the
                // source unchanged.
                if (!m.matches()) {
                    return "";
                }
                return null;
            }
        }});
    }

    public static SpannableString createHintSpan(Context context, String hint, String extra) {
        // The styled range runs from the first occurrence of extra to the end. For hint "abc" and
        // extra "(2)" that is 3 to 6. If hint itself contains extra, styling starts at that
        // earlier occurrence.
        final CharSequence sequence = hint + extra;
        final int position = sequence.toString().indexOf(extra);
        final int length = sequence.length();

        // The combined string goes through EmojiUtils before styling, and the spans are set on the
        // result it returns.
        SpannableString spannableString = EmojiUtils.toEmojiSpannable(context, sequence.toString());

        //颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8E8E93")), position, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //字号
        spannableString.setSpan(new AbsoluteSizeSpan(ViewUtils.spToPx(context, 13)), position, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
