package com.ellelor.csms.business.common.view.personlist;

import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Turns Chinese text into pinyin for sorting and searching by name. Each Han character becomes its
 * pinyin syllable in lower case without tones; other characters stay as they are, letters in
 * lower case. The first character of a text is read as a surname (曾 gives "zeng", 单 "shan").
 * <p>
 * From Android 10 (API 29) the platform's ICU "Han-Latin" transliterator gives the full
 * syllables. Older systems lack it; there a Han character gives only its initial letter, taken from
 * its place in GB2312, whose first level (the 3755 common characters) is ordered by pinyin.
 * Characters outside that level stay unconverted there.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /**
     * First GB2312 code of each initial letter in the pinyin-ordered first level (0xB0A1 to
     * 0xD7F9). There are no syllables starting with I, U or V.
     */
    private static final int[] GB2312_LETTER_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] GB2312_LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final int GB2312_LEVEL1_END = 0xD7F9;
    private static final Charset GB2312 = Charset.forName("GB2312");

    private final boolean mHasTransliterator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private Transliterator mSurnameTransliterator;
    private Transliterator mTransliterator;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the whole text, syllables run together: "张三" gives "zhangsan", "Tom李"
     * gives "tomli". Null gives "".
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (String syllable : toPinyins(chs)) {
            sb.append(syllable);
        }
        return sb.toString();
    }

    /**
     * One entry per character of text: the pinyin of a Han character, otherwise the character
     * itself in lower case. Null gives an empty array.
     */
    public synchronized String[] toPinyins(String text) {
        if (text == null) {
            return new String[0];
        }
        String[] result = new String[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isHan(c)) {
                result[i] = mHasTransliterator ? transliterate(c, i == 0) : initialOf(c);
            } else {
                result[i] = String.valueOf(c).toLowerCase(Locale.ENGLISH);
            }
        }
        return result;
    }

    private String transliterate(char c, boolean asSurname) {
        if (mTransliterator == null) {
            mSurnameTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Lower");
            mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
        }
        Transliterator t = asSurname ? mSurnameTransliterator : mTransliterator;
        String syllable = t.transliterate(String.valueOf(c)).trim();
        return syllable.isEmpty() ? String.valueOf(c) : syllable;
    }

    /**
     * The initial letter of a first-level GB2312 character in lower case, or the character itself
     * when it is not one.
     */
    static String initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            if (code >= GB2312_LETTER_STARTS[0] && code <= GB2312_LEVEL1_END) {
                for (int i = GB2312_LETTER_STARTS.length - 1; i >= 0; i--) {
                    if (code >= GB2312_LETTER_STARTS[i]) {
                        return String.valueOf(GB2312_LETTERS[i]);
                    }
                }
            }
        }
        return String.valueOf(c);
    }

    private static boolean isHan(char c) {
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }
}
