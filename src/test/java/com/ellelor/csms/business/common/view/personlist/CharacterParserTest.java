/*
 * Pins CharacterParser: getSelling spells text as lower-case pinyin, reading 单 as "shan" when it
 * comes first and passing letters and digits through, and initialOf gives a single initial only
 * for characters in the GB2312 first-level ordering.
 */
package com.ellelor.csms.business.common.view.personlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharacterParserTest {

    @Test
    public void spellsTheFirstCharacterAsSurnameAndKeepsOtherCharacters() {
        CharacterParser parser = CharacterParser.getInstance();
        // 单 reads "shan" in first position but "dan" after 简, as the next line shows.
        assertEquals("shantianfang", parser.getSelling("单田芳"));
        assertEquals("jiandan", parser.getSelling("简单"));
        // Latin letters are lower-cased and digits kept: Tom李3 → tomli3.
        assertEquals("tomli3", parser.getSelling("Tom李3"));
        // null yields "" rather than an exception.
        assertEquals("", parser.getSelling(null));
    }

    @Test
    public void gb2312FallbackGivesTheInitialOfCommonCharactersOnly() {
        // 啊 and 座 are the first and last characters of the GB2312 first level, so these lines
        // check both ends of the initial ranges.
        assertEquals("a", CharacterParser.initialOf('啊'));
        assertEquals("b", CharacterParser.initialOf('芭'));
        assertEquals("z", CharacterParser.initialOf('张'));
        assertEquals("z", CharacterParser.initialOf('座'));
        // 鑫 is a second-level character, ordered by radical, so it has no initial there.
        assertEquals("鑫", CharacterParser.initialOf('鑫'));
    }
}
