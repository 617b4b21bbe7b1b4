package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The short user id that the navigator's first screen looks a viewUID parameter up by.
 */
public class MembershipUtilTest {

    @Test
    public void parseUIDStringTakesTheLeadingUidValueOfADistinguishedName() {
        assertEquals("jdoe", MembershipUtil.parseUIDString("UID=jdoe,o=example"));
        assertEquals("doe,j+r", MembershipUtil.parseUIDString("uid=doe\\,j\\+r+cn=x,o=example"));
        assertEquals("", MembershipUtil.parseUIDString("jdoe"));
        assertEquals("", MembershipUtil.parseUIDString("cn=jdoe,uid=x"));
    }
}
