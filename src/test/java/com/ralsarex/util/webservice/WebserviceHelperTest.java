package com.ralsarex.util.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;

import org.junit.Test;

public class WebserviceHelperTest
{
    private static String reply(String communicate,String rows)
    {
        return "<SvcInfo><Header><RESULT_CODE value=\"0\" index=\"0\" /><RESULT_INFO value=\"ok\" index=\"0\" />"
                +"<COMMUNICATE value=\""+communicate+"\" index=\"0\" /></Header><Body><SVC_CONTENT>"+rows
                +"</SVC_CONTENT></Body></SvcInfo>";
    }

    @Test
    public void webServiceTransportGivesTheRowsAsTheyAre() throws Exception
    {
        IDataset rows=WebserviceHelper.getInstance().getRspValues(
                reply("03","[{\"X_RESULTINFO\":\"a-->ok\"},{\"X_RESULTINFO\":\"b-->ok\"}]"));
        assertEquals(2,rows.size());
        assertEquals("b-->ok",rows.getData(1).getString("X_RESULTINFO"));
    }

    @Test
    public void otherTransportGivesTheFirstRowExpandedByRecordCount() throws Exception
    {
        // With 01 only the first element counts: X_RECORDNUM 1 gives one row, the second element
        // is dropped, and X_RESULTINFO keeps only the text after the last -->, here ok from
        // a-->b-->ok.
        IDataset rows=WebserviceHelper.getInstance().getRspValues(
                reply("01","[{\"X_RESULTINFO\":\"a-->b-->ok\",\"X_RECORDNUM\":1},{\"X_RESULTINFO\":\"c\"}]"));
        assertEquals(1,rows.size());
        assertEquals("ok",rows.getData(0).getString("X_RESULTINFO"));

        // X_RECORDNUM may be a string; 2 splits the ID list across two rows while the plain value
        // K is copied into each.
        rows=WebserviceHelper.getInstance().getRspValues(
                reply("01","[{\"X_RESULTINFO\":\"a-->ok\",\"X_RECORDNUM\":\"2\",\"ID\":[\"1\",\"2\"],\"K\":\"v\"}]"));
        assertEquals(2,rows.size());
        assertEquals("2",rows.getData(1).getString("ID"));
        assertEquals("v",rows.getData(1).getString("K"));
        assertEquals("ok",rows.getData(1).getString("X_RESULTINFO"));
    }

    @Test
    public void callWebSvcRefusesMissingBizCodeAndEmptyValues()
    {
        IData dataTrade=new DataMap();
        dataTrade.put("TRANS_CODE","QRY001");
        // BIZ_CODE is checked before any call is made, and an empty header value such as
        // ORGCHANNELID is refused too; messages are compared whole, so changing their wording
        // breaks these checks.
        assertRefused(dataTrade,"传入参数BIZ_CODE或TRANS_CODE不能为空");
        dataTrade.put("BIZ_CODE","BIZ");
        dataTrade.put("ORGCHANNELID","");
        assertRefused(dataTrade,"系统内部发生异常，传入参数ORGCHANNELID不能为NULL或空字符串！请检查您的程序！");
    }

    @Test
    public void noServerAtTheAddressGivesResultCode500() throws Exception
    {
        IData dataTrade=new DataMap();
        dataTrade.put("BIZ_CODE","BIZ");
        dataTrade.put("TRANS_CODE","QRY001");
        // Nothing listens at the configured address in this class, so the failure comes back as
        // one row with X_RESULTCODE 500 instead of an exception.
        IDataset rows=WebserviceHelper.getInstance().callWebSvc(dataTrade,new DataMap());
        assertEquals(1,rows.size());
        assertEquals("500",rows.getData(0).getString("X_RESULTCODE"));
    }

    private static void assertRefused(IData dataTrade,String message)
    {
        try
        {
            WebserviceHelper.getInstance().callWebSvc(dataTrade,new DataMap());
            fail();
        }
        catch(Exception e)
        {
            assertEquals(message,e.getMessage());
        }
    }
}
