/*
 * Orders PersonInfoEntity objects by total times, ascending. Equal totals compare as equal, so a
 * stable sort keeps their existing order.
 */
package com.ellelor.csms.business.common.view.personlist;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.Comparator;

public class MyCompare implements Comparator<PersonInfoEntity> {
    @Override
    public int compare(PersonInfoEntity lhs, PersonInfoEntity rhs) {
        if (lhs.getTotalTimes() > rhs.getTotalTimes()) {
            return 1;
        } else if (lhs.getTotalTimes() < rhs.getTotalTimes()) {
            return -1;
        } else {
            return 0;
        }
    }
}
