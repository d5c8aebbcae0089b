package com.ralsarex.util.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;
import com.ralsarex.component.PageData;
import com.ralsarex.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Arrays;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls over SOAP, against the stand-in server of stubs/.
 */
public class SoapCallTest
{
    private static SimpleAxisServer server;

    private static WebserviceHelper helper=WebserviceHelper.getInstance();

    @BeforeClass
    public static void startServer() throws Exception
    {
        server=StandInServer.start(true);
    }

    @AfterClass
    public static void stopServer()
    {
        server.stop();
    }

    private static IData trade(String transCode)
    {
        IData dataTrade=new DataMap();
        dataTrade.put("BIZ_CODE","BIZ001");
        dataTrade.put("TRANS_CODE",transCode);
        return dataTrade;
    }

    private static IData content()
    {
        IData dataCont=new DataMap();
        dataCont.put("USER_NAME","张三 & <李四>");
        return dataCont;
    }

    private static void assertReached(String endpoint,IDataset rows)
    {
        assertEquals(1,rows.size());
        assertEquals(endpoint+"-->ok",rows.getData(0).getString("X_RESULTINFO"));
        assertEquals("张三 & <李四>",rows.getData(0).getString("USER_NAME"));
    }

    @Test
    public void transCodePicksTheAddressAndTheHeaderReachesThePlatform() throws Exception
    {
        PrintStream out=System.out;
        ByteArrayOutputStream printed=new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed,true));
        IData fast=trade("QRY001");
        try
        {
            // Each TRANS_CODE lands on a different endpoint: QRY001 on UIPFast, ORD002 on
            // UIPMiddle and BAT001 on UIPSlow.
            assertReached("UIPFast",helper.callWebSvc(fast,content()));
            assertReached("UIPMiddle",helper.callWebSvc(new PageData(),trade("ORD002"),content()));
            assertReached("UIPSlow",helper.callWebSvc(trade("BAT001"),content()));
        }
        finally
        {
            System.setOut(out);
        }
        // callWebSvc writes the SEQID it generated into the trade map passed in, which is how the
        // printed line is matched to this call.
        assertTrue(fast.getString("SEQID").matches("01\\d{22}"));
        assertTrue(printed.toString(),printed.toString().contains("UIPFast TRANS_CODE=QRY001 SEQID="+fast.getString("SEQID")));
    }

    @Test(timeout=5000)
    public void timeoutFormReachesThePlatformAndBoundsTheWait() throws Exception
    {
        assertReached("UIPFast",helper.callWebSvc(trade("QRY002"),content(),5000));
        // A socket bound to a free port takes connections into its backlog but never answers, so
        // the 300 ms timeout must end the call with a RemoteException; fail throws an
        // AssertionError, which the catch lets through.
        try(ServerSocket silent=new ServerSocket(0))
        {
            new UIP_ServiceLocator().getUIPSOAP(new URL("http://localhost:"+silent.getLocalPort()+"/"),300)
                    .businessCall(new BusinessCallRequest("<SvcInfo />"));
            fail();
        }
        catch(RemoteException expected)
        {
        }
    }

    @Test
    public void fixedAddressFormsReachTheirOwnEndpoint() throws Exception
    {
        // These forms ignore TRANS_CODE: BAT001, which callWebSvc sends to UIPSlow, reaches
        // UIPFast here.
        assertReached("UIPFast",helper.callWebSvcFast(trade("BAT001"),content()));
        assertReached("UIPMiddle",helper.callWebSvcMiddle(new PageData(),trade("QRY001"),content(),5000));
        assertReached("UIPSlow",helper.callWebSvcSlow(trade("ORD001"),content(),5000));
    }

    @Test
    public void otherTransportGivesOneRowPerListElement() throws Exception
    {
        IData dataTrade=trade("QRY001");
        dataTrade.put("COMMUNICATE","01");
        IData dataCont=content();
        dataCont.put("ID",Arrays.asList("1","2"));
        IDataset rows=helper.callWebSvc(dataTrade,dataCont);
        assertEquals(2,rows.size());
        assertEquals("ok",rows.getData(1).getString("X_RESULTINFO"));
        assertEquals("2",rows.getData(1).getString("ID"));
    }

    @Test
    public void smsGoesThroughThePortThatTheLocatorHandsOut() throws Exception
    {
        WebServiceRece_ServiceLocator locator=new WebServiceRece_ServiceLocator();
        locator.setEndpointAddress("WebServiceRecePort","http://localhost:18090/axis/services/WebServiceRece");
        assertEquals("sent to 13800000000: 5 characters",
                locator.getWebServiceRecePort().sendZxdxSms("13800000000","您好，张三","10086","uip-call","SMS001"));
    }
}
