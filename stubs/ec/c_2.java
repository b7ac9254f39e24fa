// Stand-in for the Open Measurement SDK's script injector helpers (shrunk name c_2): the tag
// patterns a to g, and a (insert after an opening tag) and b (open a self-closing tag around the
// script), both skipping matches inside HTML comments.
package ec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class c_2 {
    public static final Pattern a = Pattern.compile("<(head)( [^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern b = Pattern.compile("<(head)( [^>]*)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern c = Pattern.compile("<(body)( [^>]*?)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern d = Pattern.compile("<(body)( [^>]*?)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern e = Pattern.compile("<(html)( [^>]*?)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("<(html)( [^>]*?)?/>", Pattern.CASE_INSENSITIVE);
    public static final Pattern g = Pattern.compile("<!DOCTYPE [^>]*>", Pattern.CASE_INSENSITIVE);

    private c_2() {
    }

    /** Puts the script right after the first opening tag outside comments; false when none. */
    public static boolean a(String html, StringBuilder out, Pattern tag, String script, int[][] comments) {
        Matcher matcher = find(html, tag, comments);
        if (matcher == null) {
            return false;
        }
        out.append(html, 0, matcher.end()).append(script).append(html, matcher.end(), html.length());
        return true;
    }

    /** Turns the first self-closing tag outside comments into an element holding the script. */
    public static boolean b(String html, StringBuilder out, Pattern tag, String script, int[][] comments) {
        Matcher matcher = find(html, tag, comments);
        if (matcher == null) {
            return false;
        }
        String opening = matcher.group().substring(0, matcher.group().length() - 2) + ">";
        out.append(html, 0, matcher.start()).append(opening).append(script)
                .append("</").append(matcher.group(1)).append('>')
                .append(html, matcher.end(), html.length());
        return true;
    }

    private static Matcher find(String html, Pattern tag, int[][] comments) {
        Matcher matcher = tag.matcher(html);
        while (matcher.find()) {
            boolean inComment = false;
            for (int[] range : comments) {
                if (matcher.start() >= range[0] && matcher.start() <= range[1]) {
                    inComment = true;
                }
            }
            if (!inComment) {
                return matcher;
            }
        }
        return null;
    }
}
