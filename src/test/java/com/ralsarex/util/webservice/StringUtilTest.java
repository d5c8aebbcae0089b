package com.ralsarex.util.webservice;

import static org.junit.Assert.assertEquals;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;

import org.junit.Test;

public class StringUtilTest
{
    @Test
    public void getSendWritesSectionsInOrderEscapesHeadValuesAndBodyOnce()
    {
        IData head=new DataMap();
        head.put("ORGCHANNELID","01");
        // An empty value is written as a bare element with no index or value attribute.
        head.put("HOMECHANNELID","");
        head.put("SEQID","S1");
        head.put("BUSSID","B\"1<&");
        head.put("ACTIONCODE","0");
        head.put("TESTFLAG","1");
        head.put("BIZ_CODE","BIZ");
        head.put("TRANS_CODE","QRY001");
        head.put("COMMUNICATE","03");
        IData trade=new DataMap();
        // The &amp; already in the text stays as it is while < and > become entities, so the body
        // is escaped only once.
        trade.put("TEXT","a&amp;b<c>");

        assertEquals("<SvcInfo><Header><Security><ORGCHANNELID index=\"0\" value=\"01\" /><HOMECHANNELID /></Security>"
                +"<System><SEQID index=\"0\" value=\"S1\" /><BUSSID index=\"0\" value=\"B&quot;1&lt;&amp;\" /></System>"
                +"<ACTIONCODE index=\"0\" value=\"0\" /><TESTFLAG index=\"0\" value=\"1\" /><BIZ_CODE index=\"0\" value=\"BIZ\" />"
                +"<Inparam><TRANS_CODE index=\"0\" value=\"QRY001\" /></Inparam>"
                +"<InFields><InField><COMMUNICATE index=\"0\" value=\"03\" /></InField></InFields></Header>"
                +"<Body><SVC_CONTENT>{\"TEXT\":\"a&amp;b&lt;c&gt;\"}</SVC_CONTENT></Body></SvcInfo>",
                StringUtil.getSend(head,trade));
    }

    @Test
    public void getValueAndGetTextReadAReply()
    {
        String xml="<Header><RESULT_CODE value=\"0\" index=\"0\" /><RESULT_INFO value=\"ok\" index=\"0\" /></Header>"
                +"<SVC_CONTENT>[{\"A\":\"1\"}]</SVC_CONTENT>";
        assertEquals("0",StringUtil.getValue("RESULT_CODE",xml));
        assertEquals("ok",StringUtil.getValue("RESULT_INFO",xml));
        assertEquals("[{\"A\":\"1\"}]",StringUtil.getText("SVC_CONTENT",xml));
    }

    @Test
    public void compressThenUncompressGivesTheTextBack() throws Exception
    {
        // Chinese text checks that compression keeps multi-byte characters intact through the
        // bytes and back.
        String text="统一接口平台 uip-call";
        assertEquals(text,StringUtil.uncompress(StringUtil.compress(text)));
    }
}
