package com.ellelor.csms.business.widget.contractlist;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches a pinyin list off the main thread and sends the hits, in list order, to the caller's
 * Handler as an ArrayList of CNPinyinIndex with the caller's what.
 * <p>
 * An entry matches when its name or its content contains the keyword as typed (letters in any
 * case), or when the keyword spells consecutive characters in pinyin: each character by its full
 * syllable or by its initial, the last one also by the start of its syllable. For 张三 the keywords
 * "zhangsan", "zs", "zhangs", "zsa" and "san" match; "hang" does not, because a match starts at
 * the beginning of a syllable.
 */
public class CNPinyinIndexFactory {

    public static <T extends CN> void indexList(final ArrayList<CNPinyin<T>> list, final String keyword,
                                                final int what, final Handler handler) {
        final List<CNPinyin<T>> snapshot = list == null ? new ArrayList<CNPinyin<T>>() : new ArrayList<>(list);
        CNPinyinFactory.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(what, indexList(snapshot, keyword)).sendToTarget();
            }
        });
    }

    static <T extends CN> ArrayList<CNPinyinIndex<T>> indexList(List<CNPinyin<T>> list, String keyword) {
        ArrayList<CNPinyinIndex<T>> result = new ArrayList<>();
        String key = keyword == null ? "" : keyword.replace(" ", "").toLowerCase(Locale.ENGLISH);
        if (key.isEmpty()) {
            return result;
        }
        for (CNPinyin<T> item : list) {
            int[] text = match(item.data.chineseText(), item.pinyins, key);
            int[] content = match(item.data.chineseContent(), item.contentPinyins, key);
            if (text != null || content != null) {
                result.add(new CNPinyinIndex<>(item,
                        text == null ? 0 : text[0], text == null ? 0 : text[1],
                        content == null ? 0 : content[0], content == null ? 0 : content[1]));
            }
        }
        return result;
    }

    /**
     * The character range [start, end) of text that key matches, or null.
     */
    static int[] match(String text, String[] pinyins, String key) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        int index = text.toLowerCase(Locale.ENGLISH).indexOf(key);
        if (index >= 0) {
            return new int[]{index, index + key.length()};
        }
        for (int start = 0; start < pinyins.length; start++) {
            int end = matchFrom(pinyins, start, key, 0);
            if (end > start) {
                return new int[]{start, end};
            }
        }
        return null;
    }

    /**
     * Matches key from position k against the syllables from character i on; returns the index
     * after the last character used, or -1.
     */
    private static int matchFrom(String[] pinyins, int i, String key, int k) {
        if (k == key.length()) {
            return i;
        }
        if (i == pinyins.length || pinyins[i].isEmpty()) {
            return -1;
        }
        String syllable = pinyins[i];
        String rest = key.substring(k);
        if (rest.startsWith(syllable)) {
            int end = matchFrom(pinyins, i + 1, key, k + syllable.length());
            if (end >= 0) {
                return end;
            }
        }
        if (syllable.startsWith(rest)) {
            return i + 1;
        }
        if (syllable.charAt(0) == key.charAt(k)) {
            return matchFrom(pinyins, i + 1, key, k + 1);
        }
        return -1;
    }
}
