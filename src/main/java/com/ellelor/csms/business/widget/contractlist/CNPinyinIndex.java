package com.ellelor.csms.business.widget.contractlist;

/**
 * A search hit: the entry and the matched character range [start, end) in its text and in its
 * content. A range with end 0 means that text did not match.
 */
public class CNPinyinIndex<T extends CN> {

    public final CNPinyin<T> cnPinyin;
    public final int startText;
    public final int endText;
    public final int startContent;
    public final int endContent;

    CNPinyinIndex(CNPinyin<T> cnPinyin, int startText, int endText, int startContent, int endContent) {
        this.cnPinyin = cnPinyin;
        this.startText = startText;
        this.endText = endText;
        this.startContent = startContent;
        this.endContent = endContent;
    }
}
