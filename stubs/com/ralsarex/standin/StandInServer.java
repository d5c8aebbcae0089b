/*
 * Stand-in for the unified interface platform (UIP) and for the SMS web service (WebServiceRece),
 * which can't be had here: a small SOAP server on Axis's own SimpleAxisServer, on localhost at the
 * addresses that webservice.properties names. The UIP port answers under three endpoints, one for
 * each of webservice_address_fast, _middle and _slow, and the SMS port under WebServiceRece.
 */
package com.ralsarex.standin;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.util.webservice.CommonPropertor;

import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.json.JSONObject;

public class StandInServer
{
    public static final String SMS_SERVICE="WebServiceRece";

    private static final Pattern HEADER_FIELD=Pattern.compile("<(\\w+) index=\"0\" value=\"([^\"]*)\" />");

    public static void main(String[] args) throws Exception
    {
        // A non-daemon server thread keeps the program running.
        start(false);
        System.out.println("UIP and SMS stand-in listening on port "+new URL(address("webservice_address_fast")).getPort());
    }

    /**
     * Serves each UIP address of webservice.properties under the last part of its path, and the SMS
     * port beside them, on the port of those addresses.
     */
    public static SimpleAxisServer start(boolean daemon) throws Exception
    {
        SimpleProvider provider=new SimpleProvider();
        URL address=null;
        for(String key:new String[] {"webservice_address_fast","webservice_address_middle","webservice_address_slow"})
        {
            address=new URL(address(key));
            String path=address.getPath();
            provider.deployService(path.substring(path.lastIndexOf('/')+1),service("businessCall"));
        }
        provider.deployService(SMS_SERVICE,service("sendZxdxSms"));
        SimpleAxisServer server=new SimpleAxisServer();
        server.setMyConfig(provider);
        server.setServerSocket(new ServerSocket(address.getPort()));
        server.start(daemon);
        return server;
    }

    private static String address(String key)
    {
        return CommonPropertor.getInstance().getProperty(key);
    }

    private static SOAPService service(String method)
    {
        SOAPService service=new SOAPService(new RPCProvider());
        service.setOption("className",StandInServer.class.getName());
        service.setOption("allowedMethods",method);
        return service;
    }

    /**
     * Answers a request document of StringUtil.getSend with its body as the one row, marked by the
     * endpoint that took it.
     */
    public String businessCall(String request)
    {
        Map<String,String> header=new HashMap<String,String>();
        Matcher field=HEADER_FIELD.matcher(request.substring(0,request.indexOf("</Header>")));
        while(field.find())
        {
            header.put(field.group(1),field.group(2));
        }
        String body=request.substring(request.indexOf("<SVC_CONTENT>")+"<SVC_CONTENT>".length(),request.indexOf("</SVC_CONTENT>"));
        IData row=new DataMap(new JSONObject(body.replace("&lt;","<").replace("&gt;",">").replace("&amp;","&")).toMap());
        // One record for each element of the longest list value, as toDataset expands it.
        int records=Math.max(1,row.toDataset().size());
        String endpoint=MessageContext.getCurrentContext().getTargetService();
        row.put("X_RESULTCODE","0");
        row.put("X_RESULTINFO",endpoint+"-->ok");
        row.put("X_RECORDNUM",records);
        System.out.println(endpoint+" TRANS_CODE="+header.get("TRANS_CODE")+" SEQID="+header.get("SEQID"));
        return "<SvcInfo><Header><RESULT_CODE value=\"0\" index=\"0\" /><RESULT_INFO value=\"ok\" index=\"0\" />"
                +"<COMMUNICATE value=\""+header.get("COMMUNICATE")+"\" index=\"0\" /></Header><Body><SVC_CONTENT>["+row.toWadeString()
                +"]</SVC_CONTENT></Body></SvcInfo>";
    }

    public String sendZxdxSms(String phone,String content,String srcTermId,String uinfo,String serviceCode)
    {
        System.out.println("SMS to "+phone+" from "+srcTermId+" ("+serviceCode+"): "+content);
        return "sent to "+phone+": "+content.length()+" characters";
    }
}
