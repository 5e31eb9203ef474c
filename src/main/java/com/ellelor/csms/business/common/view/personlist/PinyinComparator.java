/*
 * Orders people by their sort letter. "@" comes before everything, "#" comes after everything, and
 * all other letters use plain String order.
 */
package com.ellelor.csms.business.common.view.personlist;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<PersonInfoEntity> {
    @Override
    public int compare(PersonInfoEntity o1, PersonInfoEntity o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...进行排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // For example, "B" against "A" returns a positive value, so A sorts first.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
