/*
 * Replaces %N$s placeholders with the N-th argument, counting from 1, inside a
 * SpannableStringBuilder, so spans in the text and in the arguments are kept. Example: "%2$s-%1$s"
 * with "a", "b" first becomes "b-%1$s". The search then resumes at 1 and finds "%1$s", giving
 * "b-a".
 */
package app.ability.shell;

import android.text.SpannableStringBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 实现类似%1$s的占位符替换，通过正则表达式提取数字再将其转化为参数索引
public class TextFormatter {
    public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%([0-9]+)\\$s");

    public static SpannableStringBuilder format(CharSequence format, Object... args) {
        // 先转换成SpannableStringBuilder
        SpannableStringBuilder ssb = new SpannableStringBuilder(format);

        int offset = 0;
        while (offset < ssb.length()) {
            Matcher matcher = PLACEHOLDER_PATTERN.matcher(ssb);

            if (matcher.find(offset)) {
                int begin = matcher.start();
                int end = matcher.end();
                CharSequence value;
                // An index of 0 or past the end of args throws ArrayIndexOutOfBoundsException; a
                // non-CharSequence argument throws ClassCastException.
                if (args[Integer.parseInt(matcher.group(1)) - 1] instanceof SpannableStringBuilder) {
                    value = (SpannableStringBuilder) args[Integer.parseInt(matcher.group(1)) - 1];
                } else {
                    value = (CharSequence) args[Integer.parseInt(matcher.group(1)) - 1];
                }

                ssb.replace(begin, end, value);
                // Resuming after the inserted value keeps placeholder-like text inside an argument
                // from being replaced again.
                offset = begin + value.length();
            } else {
                break;
            }
        }
        return ssb;
    }
}
