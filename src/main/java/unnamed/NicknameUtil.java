/*
 * Both methods walk the text by code point rather than by char, so a surrogate pair outside the
 * basic plane is tested, and kept or dropped, as one unit. Null counts as no text: containsEmoji
 * gives false and filterEmoji gives null.
 */
package unnamed;

/**
 * Finds and removes the emoji in a nickname.
 */
public class NicknameUtil {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Steps by charCount, which is 2 for code points above 0xFFFF and 1 otherwise.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!isEmoji(codePoint)) {
                // For example, "Ann" followed by 0x2764 and 0xFE0F keeps only "Ann": 0x2764 lies
                // in 0x2600–0x27BF, and the selector matches on its own.
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return kept.toString();
    }

    /**
     * Pictographs and symbols outside the basic plane, the dingbat and misc-symbol blocks, and the
     * joiner and variation selector that combine them.
     */
    private static boolean isEmoji(int codePoint) {
        // Any code point from 0x1F000 upward matches, whatever block it belongs to.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
