/*
 * Builds identifier strings by joining caller-supplied channel ids, a clock-based prefix and a
 * zero-padded running number. Three static counters, one for each kind of id, are shared by all
 * callers. The public methods are synchronized on the class and are the only way to reach the
 * private counters, so no two calls get the same counter value. The counters start at zero
 * whenever the class is loaded and wrap back to zero once they pass their digit limit.
 */
package com.ralsarex.util.webservice;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SeqIdGenerator
{
    private static int count=0;

    private static long buss=0;

    private static int reqformnum=0;

    /**
     * The result is orgChannelId, then a 14-digit timestamp, then an 8-digit number. For example,
     * channel "01" gives 2 + 14 + 8 = 24 characters.
     */
    public static synchronized String getSeqId(String orgChannelId)
    {
        return orgChannelId+getYMD()+get8BitsID();
    }

    public static synchronized String getBussId(String orgChannelId,String homeChannelId)
    {
        return orgChannelId+homeChannelId+getYMD()+get10BitsID();
    }

    public static synchronized String getReqFormNum(String orgChannelId)
    {
        return orgChannelId+getMD()+get8BitsReqNum();
    }

    /**
     * Yields 0 through 99999999. At 99999999 it returns that value and moves the counter to
     * 100000000; the next call sees the overflow, resets and returns 0.
     */
    private static int getSeqCount()
    {
        if(count>99999999)
        {
            count=0;
            return count++;
        }
        return count++;
    }

    /**
     * Same wrap rule with ten digits, so it yields 0 through 9999999999 and then 0 again.
     */
    private static long getBussCount()
    {
        if(buss>9999999999l)
        {
            buss=0;
            return buss++;
        }
        return buss++;
    }

    private static int getReqFormCount()
    {
        if(reqformnum>99999999)
        {
            reqformnum=0;
            return reqformnum++;
        }
        return reqformnum++;
    }

    /**
     * Left-pads with zeros to ten digits, so 42 becomes "0000000042". The counter never goes past
     * ten digits, so no trimming is needed.
     */
    private static String get10BitsID()
    {
        String countId=String.valueOf(getBussCount());
        int length=countId.length();
        if(length==10)
        {
            return countId;
        }
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<10-length;i++)
        {
            sb.append("0");
        }
        sb.append(countId);
        return sb.toString();
    }

    private static String get8BitsID()
    {
        String countId=String.valueOf(getSeqCount());
        int length=countId.length();
        if(length==8)
        {
            return countId;
        }
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<8-length;i++)
        {
            sb.append("0");
        }
        sb.append(countId);
        return sb.toString();
    }

    private static String get8BitsReqNum()
    {
        String countId=String.valueOf(getReqFormCount());
        int length=countId.length();
        if(length==8)
        {
            return countId;
        }
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<8-length;i++)
        {
            sb.append("0");
        }
        sb.append(countId);
        return sb.toString();
    }

    /**
     * Timestamp down to the second, always 14 digits.
     */
    private static String getYMD()
    {
        SimpleDateFormat fymd=new SimpleDateFormat("yyyyMMddHHmmss");
        Date date=new Date();
        return fymd.format(date);
    }

    private static String getMD()
    {
        SimpleDateFormat fmd=new SimpleDateFormat("MMdd");
        Date date=new Date();
        return fmd.format(date);
    }
}
