package com.torvelio.ournewcampus.widgets;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述: 数字输入过滤器
 */
public class DecimalInputFilter implements InputFilter {
    /**
     * Matches digits and dots in any number and order, including the empty string.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * Returning "" drops the typed text. Returning dest.subSequence(dstart, dend) keeps the text
     * being replaced, which also rejects the input.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();

        String destText = dest.toString();
        Matcher matcher = pattern.matcher(source);

        //验证非空，主要是针对删除操作
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and "" lets it through.
            return "";
        }
        //已输入小数点的时候
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    return "";
                }
                //验证小数位精度是否正确
                Log.e("length==", (dend - destText.indexOf(".")) + "destText==" + destText);
                String[] split = destText.split("\\.");
                // Two decimals are already present, so further digits after the dot are refused, for
                // example "3.14" stays "3.14"; digits before the dot are still accepted.
                if (split.length == 2 && split[1].length() == 2 && dstart > destText.indexOf(".")) {
                    return dest.subSequence(dstart, dend);
                }

            }
        } else {
            //只允许数字和小数点
            if (!matcher.matches()) {
                return "";
            } else {
                //以 . 开头的
                if ("".contains(dest) && ".".equals(source.toString())) {
                    return "";
                    //如果是 0 开始的且后面是不是 . 但是0开头
                } else if (!".".equals(source.toString()) && "0".equals(destText)) {
                    // After a lone "0" only "." is accepted, so "05" cannot be typed but "0.5"
                    // can.
                    return "";
                }

            }
        }
        // The text as it would read after the edit; the leading "0" keeps a lone "." parseable.
        double d;
        try {
            d = Double.parseDouble("0" + destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        //正数最大的整数位数
        if (d > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }



}
