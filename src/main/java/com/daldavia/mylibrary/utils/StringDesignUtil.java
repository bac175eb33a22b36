/*
 * Produces colored text in two ways. The getSpannableStringBuilder overloads attach
 * ForegroundColorSpan objects to a SpannableStringBuilder using int colors. The getSpanned
 * overloads wrap text in font tags carrying string colors and parse the result with Html.fromHtml.
 * In the array forms, colors are paired with texts by index, and items without a matching color
 * are handled differently by the two families.
 */
package com.daldavia.mylibrary.utils;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringDesignUtil {

    public static SpannableStringBuilder getSpannableStringBuilder(String content, int color, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Out-of-range indices leave the text uncolored instead of throwing. For "abcdef", start 2
        // and end 4 color "cd", while end 7 colors nothing.
        if (start >= 0 && end > start && end <= content.length()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from
            // taking its color.
            spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * @param content     原来的字符
     * @param targetWords 需要改变格式的字符
     * @param colors      color数组
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String content, String[] targetWords, int[] colors) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        if (targetWords != null) {
            for (int i = 0; i < targetWords.length; i++) {
                String target = targetWords[i];
                // A target is skipped if it is empty, not found, or has no color at the same
                // index. Only its first occurrence is colored, since indexOf is used: in "a-b-a"
                // with target "a", only position 0 is colored.
                if (!TextUtils.isEmpty(target) && content.contains(target) && colors != null && colors.length > i) {
                    int start = content.indexOf(target);
                    int end = start + target.length();
                    if (end > start && end <= content.length()) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors[i]);
                        spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * @param texts  多个字符
     * @param colors 每个字符对应的颜色
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String texts[], int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (texts != null) {
            for (int i = 0; i < texts.length; i++) {
                // The start is taken before appending, so each span covers exactly that piece. For
                // {"ab","cde"}, the spans are 0–2 and 2–5. A piece with no color is still
                // appended, just left uncolored.
                int start = builder.length();
                builder.append(texts[i]);
                if (colors != null && colors.length > i) {
                    builder.setSpan(new ForegroundColorSpan(colors[i]), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * @param content 原字符
     * @param target  需要改变颜色的字符
     * @param color   要改变成什么颜色
     */
    public static Spanned getSpanned(String content, String target, String color) {
        // String.replace wraps every occurrence of target, and the whole content is parsed as
        // HTML. The color goes into the tag unquoted, so "#FF0000" produces <font color=#FF0000>.
        return Html.fromHtml(content.replace(target, "<font color=" + color + ">" + target + "</font>"));
    }


    /**
     * @param content 原字符
     * @param targets 需要改变颜色的字符
     * @param colors  每个字符对应的颜色
     */
    public static Spanned getSpanned(String content, String[] targets, String[] colors) {
        if (targets != null && colors != null) {
            for (int i = 0; i < targets.length; i++) {
                if (colors.length > i) {
                    // Replacements run in array order on the already-edited string. Targets beyond
                    // the length of colors are left plain.
                    content = content.replace(targets[i], "<font color=" + colors[i] + ">" + targets[i] + "</font>");
                }
            }
        }
        return Html.fromHtml(content);
    }

    /**
     * @param texts  多个字符
     * @param colors 每个字符对应的颜色
     */
    public static Spanned getSpanned(String[] texts, String[] colors) {
        // A text whose index has no color is dropped from the output entirely, whereas the span
        // version above appends it uncolored.
        StringBuilder content = new StringBuilder();
        if (texts != null && colors != null) {
            for (int i = 0; i < texts.length; i++) {
                if (colors.length > i) {
                    content.append("<font color=");
                    content.append(colors[i]);
                    content.append(">");
                    content.append(texts[i]);
                    content.append("</font>");
                }
            }
        }
        return Html.fromHtml(content.toString());
    }
}
