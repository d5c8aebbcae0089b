/*
 * Reads settings through the CommonPropertor singleton: COMMUNICATE is 03, and both an unknown key
 * and an absent class-path resource give null rather than throwing.
 */
package com.ralsarex.util.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommonPropertorTest
{
    @Test
    public void readsSettingsAndAnswersNullForWhatIsAbsent()
    {
        CommonPropertor properties=CommonPropertor.getInstance();
        assertEquals("03",properties.getProperty("COMMUNICATE"));
        assertNull(properties.getProperty("NO_SUCH_KEY"));
        assertNull(properties.getClassResourceStream("no-such-file.properties"));
    }
}
