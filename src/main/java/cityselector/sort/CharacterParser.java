package cityselector.sort;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into its pinyin initials, for filing names under A to Z. There is no pinyin
 * dictionary here: the first-level characters of GB2312 (0xB0A1 to 0xD7F9, the 3755 common ones)
 * are stored in pinyin order, so the letter of such a character follows from the range its GB2312
 * code falls in. Other characters (rare second-level ones, punctuation, digits) are kept as they
 * are, so callers file them under "#" when they are not a letter.
 * <p>
 * For a character with several readings this gives the reading GB2312 files it under, e.g. "重" is
 * filed under "z" (zhong), not "c" (chong).
 */
public class CharacterParser {

    // Start code of each initial's range in the first level of GB2312, in order; the last entry is
    // one past the end of the first level.
    private static final int[] RANGE_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };
    // The initial of each range above (no pinyin starts with i, u or v).
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'
    };

    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * Returns the text with each common Chinese character replaced by its lower-case pinyin
     * initial; everything else is kept. "北京" gives "bj", "A座" gives "Az". Null gives "".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            char initial = getInitial(ch);
            buffer.append(initial != 0 ? initial : ch);
        }
        return buffer.toString();
    }

    /**
     * The pinyin initial of a first-level GB2312 character, or 0 for any other character.
     */
    private char getInitial(char ch) {
        if (ch < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < RANGE_STARTS[0] || code >= RANGE_STARTS[RANGE_STARTS.length - 1]) {
            return 0;
        }
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= RANGE_STARTS[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
