/*
 * Checks the digit shapes after each prefix: 22 digits for getSeqId, 24 after both prefixes for
 * getBussId, 12 for getReqFormNum, and that two successive seqIds differ.
 */
package com.ralsarex.util.webservice;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SeqIdGeneratorTest
{
    @Test
    public void idsArePrefixTimeAndCounter()
    {
        String seqId=SeqIdGenerator.getSeqId("01");
        assertTrue(seqId,seqId.matches("01\\d{22}"));
        String bussId=SeqIdGenerator.getBussId("01","00");
        assertTrue(bussId,bussId.matches("0100\\d{24}"));
        String reqFormNum=SeqIdGenerator.getReqFormNum("01");
        assertTrue(reqFormNum,reqFormNum.matches("01\\d{12}"));
        assertNotEquals(seqId,SeqIdGenerator.getSeqId("01"));
    }
}
