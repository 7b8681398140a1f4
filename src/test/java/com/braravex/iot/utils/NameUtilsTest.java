/*
 * Checks NameUtils.isEmail on its shared instance. A dotted, plus-tagged address passes, while a
 * missing top-level domain, a missing @, the empty string and null are all rejected without
 * throwing.
 */
package com.braravex.iot.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail check that log in, register and forgot password rest on. */
@RunWith(RobolectricTestRunner.class)
public class NameUtilsTest {
    @Test
    public void emailCheck() {
        NameUtils n = NameUtils.getInstance();
        assertTrue(n.isEmail("new.user+iot@example.com"));
        assertFalse(n.isEmail("new.user@example"));
        assertFalse(n.isEmail("newuser.example.com"));
        assertFalse(n.isEmail(""));
        assertFalse(n.isEmail(null));
    }
}
