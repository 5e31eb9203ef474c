/*
 * Converts dotted IPv4 addresses to and from their number.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CovertUtilTest {

    @Test
    public void dottedAddressRoundTripsThroughItsNumber() throws Exception {
        // 192·2^24 + 168·2^16 + 1·2^8 + 1 = 3232235777, above Integer.MAX_VALUE, hence a long.
        assertEquals(3232235777L, CovertUtil.ip2long("192.168.1.1"));
        assertEquals("192.168.1.1", CovertUtil.long2ip(3232235777L));
        assertEquals("10.0.2.15", CovertUtil.long2ip(CovertUtil.ip2long("10.0.2.15")));
    }
}
