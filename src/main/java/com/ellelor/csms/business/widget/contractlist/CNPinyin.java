package com.ellelor.csms.business.widget.contractlist;

import com.ellelor.csms.business.common.view.personlist.CharacterParser;

/**
 * An entry with the pinyin of its two texts, one syllable per character, so it can be sorted and
 * searched by pinyin. Entries compare by initial letter first, with everything not starting with
 * A to Z (group '#') after Z, then syllable by syllable, then by the text itself.
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>> {

    public final T data;
    /**
     * 'A' to 'Z', or '#' when the text does not start with a letter after conversion.
     */
    public final char firstChar;
    final String[] pinyins;
    final String[] contentPinyins;

    CNPinyin(T data) {
        this.data = data;
        CharacterParser parser = CharacterParser.getInstance();
        pinyins = parser.toPinyins(data.chineseText());
        contentPinyins = parser.toPinyins(data.chineseContent());
        char first = pinyins.length > 0 && pinyins[0].length() > 0 ? Character.toUpperCase(pinyins[0].charAt(0)) : '#';
        firstChar = first >= 'A' && first <= 'Z' ? first : '#';
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == '#') {
                return 1;
            }
            if (other.firstChar == '#') {
                return -1;
            }
            return firstChar < other.firstChar ? -1 : 1;
        }
        int n = Math.min(pinyins.length, other.pinyins.length);
        for (int i = 0; i < n; i++) {
            int c = pinyins[i].compareTo(other.pinyins[i]);
            if (c != 0) {
                return c;
            }
        }
        if (pinyins.length != other.pinyins.length) {
            return pinyins.length < other.pinyins.length ? -1 : 1;
        }
        String text = data.chineseText() == null ? "" : data.chineseText();
        String otherText = other.data.chineseText() == null ? "" : other.data.chineseText();
        return text.compareTo(otherText);
    }
}
