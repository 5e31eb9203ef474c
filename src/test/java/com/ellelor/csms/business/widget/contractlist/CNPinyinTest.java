/*
 * Checks the contact-list pinyin helpers. CNPinyinFactory wraps objects that expose a Chinese text
 * and content into sortable CNPinyin entries. CNPinyinIndexFactory searches a list of those
 * entries and reports where each hit falls. The sort test covers the reading chosen for a surname
 * and where entries without a letter go. The search test covers initials, whole syllables and
 * literal text, checking start and end offsets in both the text and the content.
 */
package com.ellelor.csms.business.widget.contractlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CNPinyinTest {

    /**
     * Minimal CN source: the name is the searched text and the company is the searched content.
     */
    private static class Person implements CN {
        final String name;
        final String company;

        Person(String name, String company) {
            this.name = name;
            this.company = company;
        }

        @Override
        public String chineseText() {
            return name;
        }

        @Override
        public String chineseContent() {
            return company;
        }
    }

    /**
     * Wraps names with no company, so only the text side takes part in sorting.
     */
    private static List<CNPinyin<Person>> pinyins(String... names) {
        List<Person> people = new ArrayList<>();
        for (String name : names) {
            people.add(new Person(name, null));
        }
        return CNPinyinFactory.createCNPinyinList(people);
    }

    @Test
    public void sortsByPinyinWithSurnameReadingAndNonLettersLast() {
        List<CNPinyin<Person>> list = pinyins("张三", "8号", "曾小明", "阿强", "王五", "李四", "张安");
        Collections.sort(list);
        List<String> sorted = new ArrayList<>();
        for (CNPinyin<Person> p : list) {
            sorted.add(p.data.name);
        }
        // 曾 as a surname reads zeng, so it comes before zhang; "8号" has no letter and goes last.
        assertEquals(Arrays.asList("阿强", "李四", "王五", "曾小明", "张安", "张三", "8号"), sorted);
        // The entry without a leading letter carries '#' as its first character.
        assertEquals('#', list.get(6).firstChar);
    }

    @Test
    public void matchesByInitialsFullSyllablesOrTextAndReportsTheRange() {
        List<CNPinyin<Person>> list = new ArrayList<>();
        list.add(new CNPinyin<>(new Person("张三", "建设集团")));
        list.add(new CNPinyin<>(new Person("李晓", "监理公司")));

        // The initials z and s cover both characters of 张三, giving a text range of 0 to 2 with the
        // end exclusive. endContent stays 0 because the content did not match.
        ArrayList<CNPinyinIndex<Person>> hits = CNPinyinIndexFactory.indexList(list, "zs");
        assertEquals(1, hits.size());
        assertEquals(0, hits.get(0).startText);
        assertEquals(2, hits.get(0).endText);
        assertEquals(0, hits.get(0).endContent);

        // An uppercase query still matches the whole syllable of 晓, the second character, so the
        // range is 1 to 2.
        hits = CNPinyinIndexFactory.indexList(list, "XIAO");
        assertEquals("李晓", hits.get(0).cnPinyin.data.name);
        assertEquals(1, hits.get(0).startText);
        assertEquals(2, hits.get(0).endText);

        // The company matches by its own text; no syllable is entered from its middle.
        hits = CNPinyinIndexFactory.indexList(list, "公司");
        assertEquals(1, hits.size());
        assertEquals(2, hits.get(0).startContent);
        assertEquals(4, hits.get(0).endContent);
        // hang appears only as the tail of zhang, so the list yields no hit.
        assertTrue(CNPinyinIndexFactory.indexList(list, "hang").isEmpty());
    }
}
