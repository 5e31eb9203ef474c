package com.ellelor.csms.business.widget.contractlist;

/**
 * An entry of the contact list that can be sorted and searched by pinyin: its name, and a second
 * searchable text such as the company (may be null).
 */
public interface CN {
    String chineseText();

    String chineseContent();
}
