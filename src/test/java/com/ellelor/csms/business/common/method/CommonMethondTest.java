/*
 * Unit tests for the CommonMethond singleton. initReportFormsData must return one InspectorRate
 * per picked inspector in pick order, reuse an existing rate whose user ID matches, and use the
 * default login list when there are no picks. initCustomeTimer must parse a date and fall back to
 * the current time for empty text.
 */
package com.ellelor.csms.business.common.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CommonMethondTest {

    private final CommonMethond method = CommonMethond.getInstance();

    @Test
    public void reportHasOneEntryPerPickedInspectorInPickOrder() {
        // rateB is the only existing rate and matches pick b by user ID; pick a has no rate.
        InspectorRate rateB = new InspectorRate();
        rateB.setUserId("b");
        rateB.setQualifiedRate(0.5f);
        SelectEntity a = new SelectEntity();
        a.setId("a");
        a.setName("张三");
        SelectEntity b = new SelectEntity();
        b.setId("b");

        List<InspectorRate> result = method.initReportFormsData(Arrays.asList(rateB), Arrays.asList(a, b),
                new ArrayList<LoginInfo>());

        assertEquals(2, result.size());
        assertEquals("a", result.get(0).getUserId());
        assertEquals("张三", result.get(0).getUserName());
        // An inspector without a rate gets a new entry with the pick's ID and name and a qualified
        // rate of 0.
        assertEquals(0f, result.get(0).getQualifiedRate(), 0f);
        // assertSame: the matching rate object itself is placed in the result, so later edits
        // through result change the caller's entry too.
        assertSame(rateB, result.get(1));
    }

    @Test
    public void withoutPicksTheDefaultInspectorsAreUsed() {
        LoginInfo info = new LoginInfo();
        info.setId("c");
        info.setRealName("李四");

        // Picks are null, so the LoginInfo defaults are used, with realName becoming userName.
        List<InspectorRate> result = method.initReportFormsData(new ArrayList<InspectorRate>(), null, Arrays.asList(info));

        assertEquals(1, result.size());
        assertEquals("李四", result.get(0).getUserName());
    }

    @Test
    public void customTimerParsesDateAndFallsBackToNow() {
        Calendar calendar = method.initCustomeTimer("2020-03-05");
        assertEquals(2020, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
        // An empty string falls back to now; both sides go through getDate because the two
        // Calendars are created at different instants.
        assertEquals(method.getDate(Calendar.getInstance()), method.getDate(method.initCustomeTimer("")));
    }
}
