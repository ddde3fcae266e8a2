/*
 * Serves two steps on a message's path. encode and decode turn text into and out of the server's
 * tag form, and toSpannable then sizes the emoji for display. decodeEmoji and the four other
 * SpannableString methods only forward to these.
 */
package com.torvelio.ournewcampus.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoji into plain-text tags for the server ([e]1f600[/e] per code point outside the basic
 * plane) and back, and marks the emoji of a text with size spans for display.
 */
public class EmojiUtils {

    /**
     * Matches one to six lower-case hex digits, which is what Integer.toHexString writes. A tag in
     * upper case is left as plain text.
     */
    private static final Pattern TAG = Pattern.compile("\\[e\\]([0-9a-f]{1,6})\\[/e\\]");
    /** The scale the screens pass for emoji as big as the text. */
    private static final float BASE_SCALE = 0.6f;

    /** Tags every code point above U+FFFF, and a "[" that would start a tag, so decode restores the text exactly. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // For example, 'a😀' keeps 'a' and turns U+1F600 into [e]1f600[/e]. A typed '[e]'
            // becomes [e]5b[/e]e], which decodes back to '[e]'. Emoji inside the basic plane, such
            // as U+2600, pass through untagged.
            if (cp > 0xFFFF || (cp == '[' && (text.startsWith("[e]", i) || text.startsWith("[/e]", i)))) {
                sb.append("[e]").append(Integer.toHexString(cp)).append("[/e]");
            } else {
                sb.appendCodePoint(cp);
            }
            // Steps two chars over a surrogate pair and one otherwise, so a pair is never split.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** Turns the tags back into characters; null gives "". */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = TAG.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Six hex digits always fit in an int, so parsing cannot overflow. Values above
            // U+10FFFF are not code points, and the tag is kept as written.
            int cp = Integer.parseInt(m.group(1), 16);
            String ch = Character.isValidCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            // A tag such as [e]24[/e] decodes to '$', which appendReplacement would otherwise read
            // as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(ch));
        }
        // Copies the text after the last tag, or the whole text when there is no tag.
        m.appendTail(sb);
        return sb.toString();
    }

    public static String decodeEmoji(String text) {
        return decode(text);
    }

    /**
     * The text, already decoded by the caller, with each run of emoji sized scale/0.6 of the text,
     * spans set with flags.
     */
    public static SpannableString toSpannable(Context context, String text, float scale, int flags) {
        // A null text gives an empty SpannableString with no spans.
        SpannableString span = new SpannableString(text == null ? "" : text);
        int start = -1;
        // The loop runs one step past the end, using code point 0 there, which is never an emoji.
        // That last step closes a run that reaches the end of the text.
        for (int i = 0; i <= span.length(); ) {
            int cp = i < span.length() ? Character.codePointAt(span, i) : 0;
            if (isEmoji(cp)) {
                if (start < 0) {
                    start = i;
                }
            } else if (start >= 0) {
                // With scale 0.6 the factor is 1.0, so emoji keep the text size; with scale 0.9
                // the factor is 1.5.
                span.setSpan(new RelativeSizeSpan(scale / BASE_SCALE), start, i, flags);
                start = -1;
            }
            // Past the end the loop steps by 1 to leave.
            i += i < span.length() ? Character.charCount(cp) : 1;
        }
        return span;
    }

    public static SpannableString toEmojiText(Context context, String text, float scale, int flags) {
        return toSpannable(context, text, scale, flags);
    }

    public static SpannableString buildEmojiText(Context context, String text, float scale, int flags) {
        return toSpannable(context, text, scale, flags);
    }

    public static SpannableString toEmojiSpannable(Context context, String text, float scale, int flags) {
        return toSpannable(context, text, scale, flags);
    }

    public static SpannableString parseEmoji(Context context, String text, float scale, int flags) {
        return toSpannable(context, text, scale, flags);
    }

    private static boolean isEmoji(int cp) {
        // Besides the two blocks, the zero-width joiner 0x200D and the variation selector 0xFE0F
        // count as emoji, so joined or styled sequences stay in one run.
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0x200D || cp == 0xFE0F;
    }
}
