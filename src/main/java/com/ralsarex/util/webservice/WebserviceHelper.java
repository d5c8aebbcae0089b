/*
 * Sends trade requests to a remote SOAP business-call service at one of three configured endpoints
 * (fast, middle or slow) and returns the reply as an IDataset. Each public callWebSvc* overload
 * picks an endpoint, either by looking up the request's TRANS_CODE in the configured lists or by
 * using a fixed tier, and then hands off to callWebSvcByAddress. That method validates the input,
 * adds header fields to the caller's dataTrade, builds the request text through
 * StringUtil.getSend, calls businessCall and parses the reply with getRspValues. A connection or
 * parse failure becomes a one-row dataset holding X_RESULTCODE and X_RESULTINFO instead of an
 * exception. All addresses and lists are static and are read once at class load, from
 * CommonPropertor first and from Common as a fallback.
 */
package com.ralsarex.util.webservice;

import com.ralsarex.appframework.common.Common;
import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.DatasetList;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;
import com.ralsarex.component.PageData;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Set;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * Every field is static, so the single shared instance carries no per-object state and all callers
 * see the same loaded configuration.
 */
public class WebserviceHelper
{
    // 单例
    private static WebserviceHelper instance = new WebserviceHelper();

    private static String webservice_address;

    // 快速系统
    private static String webservice_address_fast;

    // 中速系统
    private static String webservice_address_middle;

    // 慢速系统
    private static String webservice_address_slow;

    private static String trans_code_slow_list;

    /**
     * Comma-separated TRANS_CODE values that getWebserviceAddress routes to the middle endpoint;
     * whitespace is stripped before matching.
     */
    private static String trans_code_middle_list;

    /**
     * Comma-separated TRANS_CODE values routed to the fast endpoint; this list is checked before
     * the middle list, so a code in both goes fast.
     */
    private static String trans_code_fast_list;

    // log
    private static Logger log = Logger.getLogger(WebserviceHelper.class);

    private static String RESULT_CODE_SUCCESS = "0";

    /**
     * When the reply's COMMUNICATE value equals this, getRspValues returns the parsed SVC_CONTENT
     * unchanged.
     */
    private static String TRANSPORT_CODE_WS = "03";// 传输方式

    // 接口内使用的标准类
    private static Common common = Common.getInstance();

    /**
     * The primary configuration source; common is consulted only when a key here is null or empty.
     */
    private static CommonPropertor properties = CommonPropertor.getInstance();

    /**
     * Header field names from the comma-separated REQUEST_FIELDS property; prepareHeadData fills
     * each one on every request.
     */
    private static String[] requestFields = null; // request头部字段列表

    /**
     * Runs once when the class loads, before any call can reach the routing or header logic.
     */
    static
    {
        try
        {
            // 读取属性文件，获取webservice地址
            webservice_address = properties.getProperty("webservice_address");
            // A missing or empty value falls back to the same name under the "project/" path in
            // Common; the same rule holds for each setting below.
            if (webservice_address == null || webservice_address.equals(""))
            {
                webservice_address = common.getProperty("project/webservice_address");
            }

            // 快速系统
            webservice_address_fast = properties.getProperty("webservice_address_fast");
            if (webservice_address_fast == null || webservice_address_fast.equals(""))
            {
                webservice_address_fast = common.getProperty("project/webservice_address_fast");
            }

            // 中速系统
            webservice_address_middle = properties.getProperty("webservice_address_middle");
            if (webservice_address_middle == null || webservice_address_middle.equals(""))
            {
                webservice_address_middle = common.getProperty("project/webservice_address_middle");
            }

            // 慢速系统
            webservice_address_slow = properties.getProperty("webservice_address_slow");
            if (webservice_address_slow == null || webservice_address_slow.equals(""))
            {
                webservice_address_slow = common.getProperty("project/webservice_address_slow");
            }

            // 慢速系统业务列表
            trans_code_slow_list = properties.getProperty("trans_code_slow_list");
            if (trans_code_slow_list == null || trans_code_slow_list.equals(""))
            {
                trans_code_slow_list = common.getProperty("project/trans_code_slow_list");
            }

            // 中速系统业务列表
            trans_code_middle_list = properties.getProperty("trans_code_middle_list");
            if (trans_code_middle_list == null || trans_code_middle_list.equals(""))
            {
                trans_code_middle_list = common.getProperty("project/trans_code_middle_list");
            }

            // 快速系统业务列表
            trans_code_fast_list = properties.getProperty("trans_code_fast_list");
            if (trans_code_fast_list == null || trans_code_fast_list.equals(""))
            {
                trans_code_fast_list = common.getProperty("project/trans_code_fast_list");
            }
        }
        catch (Exception e)
        {
            // The exception is logged and not rethrown, so any setting after the failing lookup
            // keeps its default null.
            log.error(":: function >> static : ... get webservice_address  ... failed ...\n");
            log.error(e.getMessage());
        }

        // 分割出头部字段列表
        String fieldsStr = properties.getProperty("REQUEST_FIELDS");
        // The split does no trimming, so a value such as "A, B" yields the field names "A" and "
        // B", with a leading space on the second.
        requestFields = fieldsStr.split(",");
    }

    // 单例类
    public static WebserviceHelper getInstance()
    {
        // Created eagerly in the static field initializer, so repeated calls return the same
        // object.
        return instance;
    }

    /**
     * Chooses the endpoint from dataTrade's TRANS_CODE; pd plays no part in routing.
     */
    public IDataset callWebSvc(PageData pd, IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, getWebserviceAddress(dataTrade));
    }

    public IDataset callWebSvc(IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, getWebserviceAddress(dataTrade));
    }

    /**
     * Always uses the fast endpoint, whatever the TRANS_CODE.
     */
    public IDataset callWebSvcFast(PageData pd, IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_fast);
    }

    public IDataset callWebSvcFast(IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_fast);
    }

    public IDataset callWebSvcMiddle(PageData pd, IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_middle);
    }

    public IDataset callWebSvcMiddle(IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_middle);
    }

    public IDataset callWebSvcSlow(PageData pd, IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_slow);
    }

    public IDataset callWebSvcSlow(IData dataTrade, IData dataCont) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_slow);
    }

    /**
     * Routes by TRANS_CODE like the two-argument form and passes timeout on to the service locator
     * when the port is created.
     */
    public IDataset callWebSvc(PageData pd, IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, getWebserviceAddress(dataTrade), timeout);
    }

    public IDataset callWebSvc(IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, getWebserviceAddress(dataTrade), timeout);
    }
    public IDataset callWebSvcFast(PageData pd, IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_fast, timeout);
    }

    public IDataset callWebSvcFast(IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_fast, timeout);
    }

    public IDataset callWebSvcMiddle(PageData pd, IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_middle, timeout);
    }

    public IDataset callWebSvcMiddle(IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_middle, timeout);
    }

    public IDataset callWebSvcSlow(PageData pd, IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_slow, timeout);
    }

    public IDataset callWebSvcSlow(IData dataTrade, IData dataCont, int timeout) throws Exception
    {
        return callWebSvcByAddress(dataTrade, dataCont, webservice_address_slow, timeout);
    }

    /**
     * Needs both BIZ_CODE and TRANS_CODE keys to be present, or it throws. Then every key in
     * dataTrade, not only those two, must have a non-null, non-empty value. So a caller passing
     * any optional key mapped to "" is rejected, naming that key in the message.
     */
    private void validateInputs(IData dataTrade) throws Exception
    {
        Set keys = dataTrade.keySet();// 获取传入参数的key值
        String key = null;

        // 先验证是否存在必要输入参数
        if (keys.contains("BIZ_CODE") && keys.contains("TRANS_CODE"))
        {
            Iterator it = keys.iterator();
            while (it.hasNext())
            {
                key = it.next().toString();
                String value = dataTrade.getString(key);
                if ("".equals(value) || value == null)
                {
                    log.error(":: 此参数不能为NULL或空字符串！请检查您的程序！");
                    throw new Exception("系统内部发生异常，传入参数" + key + "不能为NULL或空字符串！请检查您的程序！");
                }
            }
        }
        else
        {
            throw new Exception("传入参数BIZ_CODE或TRANS_CODE不能为空");
        }
    }

    /**
     * Mutates the caller's dataTrade in place. For each header field, a value the caller supplied
     * is kept, and otherwise the property of the same name is used, which may itself be null.
     */
    private void prepareHeadData(IData dataTrade)
    {
        // 给inputData添加头部字段信息
        for (String field : requestFields)
        {
            String inputValue = dataTrade.getString(field);
            dataTrade.put(field,
                    inputValue != null ? inputValue : properties.getProperty(field));
        }

        // 每次请求都产生一个唯一的SEQID,BUSSID
        String seqId = SeqIdGenerator.getSeqId(dataTrade.getString("ORGCHANNELID"));
        // Both ids come from the channel ids in the request. A null result leaves any SEQID or
        // BUSSID the caller set untouched.
        String bussId = SeqIdGenerator.getBussId(dataTrade.getString("ORGCHANNELID"),
                dataTrade.getString("HOMECHANNELID"));

        if (seqId != null)
        {
            dataTrade.put("SEQID", seqId);
        }
        if (bussId != null)
        {
            dataTrade.put("BUSSID", bussId);
        }
    }

    /**
     * Validation runs before prepareHeadData, so the empty-value check covers only the caller's
     * own keys and not the header defaults or generated ids added afterwards.
     */
    private IDataset callWebSvcByAddress(IData dataTrade, IData dataCont, String address)
            throws Exception, IOException, ServiceException, MalformedURLException
    {
        // 基本参数验证
        validateInputs(dataTrade);
        // 设置头部信息
        prepareHeadData(dataTrade);
        // Read after prepareHeadData, so it is the generated SEQID when one was produced; it is
        // used only in debug logs.
        String seqId = dataTrade.getString("SEQID"); // 获取包头部分seqid
        IDataset dataset = new DatasetList();
        String reqdoc = initReq(dataTrade, dataCont);
        if (log.isDebugEnabled())
        {
            log.debug("UIP server IP address >>>>>>>>>>>>>>>>>>>" + address);
        }
        // The URL and port are created outside the try block, so MalformedURLException and
        // ServiceException reach the caller instead of becoming a result row.
        UIP_PortType service = new UIP_ServiceLocator().getUIPSOAP(new URL(address));
        BusinessCallRequest request = new BusinessCallRequest(reqdoc);
        String rspstr = null;
        String result_code = null;
        String result_info = null;
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug(":: " + seqId + "XML发往统一接口平台！XML File Send to The UIP Server！The Systime is "
                        + common.getCurrentTime());
                log.debug("传入的报文=" + reqdoc);
            }
            // Only RemoteException is caught here and turned into code "500"; any other exception
            // from the call propagates.
            rspstr = service.businessCall(request);
        }
        catch (RemoteException e)
        {
            result_code = "500";
            result_info = "尊敬的用户，现在系统繁忙，请稍后再试.....";
            log.error("::function >> callWebSvc(): ...net connetion ...failed...\n");
            log.error(e.getMessage());
        }
        if (log.isDebugEnabled())
        {
            log.debug(":: " + seqId + "统一接口平台返回jar信息！The UIP Server Return Message To uip_call.jar！The Systime is "
                    + common.getCurrentTime());
        }
        // result_code is set only by the RemoteException handler, so a non-null value means the
        // call failed and nothing is parsed.
        if (result_code != null)
        {
            IData tmpdata = new DataMap();
            tmpdata.put("X_RESULTCODE", result_code);
            tmpdata.put("X_RESULTINFO", result_info);
            IDataset tmpset = new DatasetList();
            tmpset.add(tmpdata);
            return tmpset;
        }
        if (log.isDebugEnabled())
        {
            log.debug("UIP return full xml:-----response-start--------- \n");
            log.debug(rspstr);
            log.debug("UIP return full xml:-----response-end----------- \n");
        }
        // Any exception while parsing the reply becomes a one-row dataset with X_RESULTCODE
        // "-10011"; the raw reply is logged at error level.
        try
        {
            // 获取返回的xml,解析出元素
            dataset = getRspValues(rspstr);
            if (log.isDebugEnabled())
            {
                log.debug(":: << 返回XML报文体解析为 >> " + dataset.toWadeString());
            }
        }
        catch (Exception e)
        {
            log.error(":: 接口返回报文格式分析错误！", e);
            log.error("<<<<UIP返回报文格式：>>>> \n" + rspstr);
            IData tmpdata = new DataMap();
            tmpdata.put("X_RESULTCODE", "-10011");
            tmpdata.put("X_RESULTINFO", "尊敬的用户，现在系统繁忙，请您稍后再试！");
            IDataset tmpset = new DatasetList();
            tmpset.add(tmpdata);
            return tmpset;
        }
        if (log.isDebugEnabled())
        {

            log.debug(":: " + seqId + "由uip-call.jar返回客户" + Thread.currentThread().getId()
                    + "端信息！uip-call.jar Return Message To Client！The Systime is "
                    + common.getCurrentTime());
        }
        return dataset;
    }

    /**
     * Same sequence as the overload above, except that timeout is passed to getUIPSOAP when the
     * port is created.
     */
    private IDataset callWebSvcByAddress(IData dataTrade, IData dataCont, String address, int timeout)
            throws Exception, IOException, ServiceException, MalformedURLException
    {
        // 基本参数验证
        validateInputs(dataTrade);
        // 设置头部信息
        prepareHeadData(dataTrade);
        String seqId = dataTrade.getString("SEQID"); // 获取包头部分seqid
        IDataset dataset = new DatasetList();
        String reqdoc = initReq(dataTrade, dataCont);
        if (log.isDebugEnabled())
        {
            log.debug("UIP server IP address >>>>>>>>>>>>>>>>>>>" + address);
        }
        UIP_PortType service = new UIP_ServiceLocator().getUIPSOAP(new URL(address),timeout);
        BusinessCallRequest request = new BusinessCallRequest(reqdoc);
        String rspstr = null;
        String result_code = null;
        String result_info = null;
        try
        {
            if (log.isDebugEnabled())
            {
                log.debug(":: " + seqId + "XML发往统一接口平台！XML File Send to The UIP Server！The Systime is "
                        + common.getCurrentTime());
                log.debug("传入的报文=" + reqdoc);
            }
            rspstr = service.businessCall(request);
        }
        catch (RemoteException e)
        {
            result_code = "500";
            result_info = "尊敬的用户，现在系统繁忙，请稍后再试.....";
            log.error("::function >> callWebSvc(): ...net connetion ...failed...\n");
            log.error(e.getMessage());
        }
        if (log.isDebugEnabled())
        {
            log.debug(":: " + seqId + "统一接口平台返回jar信息！The UIP Server Return Message To uip_call.jar！The Systime is "
                    + common.getCurrentTime());
        }
        if (result_code != null)
        {
            IData tmpdata = new DataMap();
            tmpdata.put("X_RESULTCODE", result_code);
            tmpdata.put("X_RESULTINFO", result_info);
            IDataset tmpset = new DatasetList();
            tmpset.add(tmpdata);
            return tmpset;
        }
        if (log.isDebugEnabled())
        {
            log.debug("UIP return full xml:-----response-start--------- \n");
            log.debug(rspstr);
            log.debug("UIP return full xml:-----response-end----------- \n");
        }
        try
        {
            // 获取返回的xml,解析出元素
            dataset = getRspValues(rspstr);
            if (log.isDebugEnabled())
            {
                log.debug(":: << 返回XML报文体解析为 >> " + dataset.toWadeString());
            }
        }
        catch (Exception e)
        {
            log.error(":: 接口返回报文格式分析错误！", e);
            log.error("<<<<UIP返回报文格式：>>>> \n" + rspstr);
            IData tmpdata = new DataMap();
            tmpdata.put("X_RESULTCODE", "-10011");
            tmpdata.put("X_RESULTINFO", "尊敬的用户，现在系统繁忙，请您稍后再试！");
            IDataset tmpset = new DatasetList();
            tmpset.add(tmpdata);
            return tmpset;
        }
        if (log.isDebugEnabled())
        {

            log.debug(":: " + seqId + "由uip-call.jar返回客户" + Thread.currentThread().getId()
                    + "端信息！uip-call.jar Return Message To Client！The Systime is "
                    + common.getCurrentTime());
        }
        return dataset;
    }

    /**
     * All request formatting is delegated to StringUtil.getSend, which combines the header data in
     * dataTrade with the body data in dataCont.
     */
    private String initReq(IData dataTrade, IData dataCont) throws Exception
    {
        return StringUtil.getSend(dataTrade, dataCont);
    }

    /**
     * Pulls the COMMUNICATE value and the SVC_CONTENT text out of the reply XML and builds a
     * DatasetList from that text. The return values of the RESULT_CODE and RESULT_INFO lookups are
     * discarded.
     */
    public IDataset getRspValues(String xmlcontent) throws Exception
    {
        StringUtil.getValue("RESULT_CODE", xmlcontent);
        StringUtil.getValue("RESULT_INFO", xmlcontent);
        IDataset dataset = new DatasetList();
        String communicate = StringUtil.getValue("COMMUNICATE", xmlcontent);
        String svccontent = StringUtil.getText("SVC_CONTENT", xmlcontent);
        IDataset tmpdataset = new DatasetList(svccontent);
        // For the web-service transport code, the parsed content is returned as is, with every row
        // kept.
        if (TRANSPORT_CODE_WS.equals(communicate))
        {
            return tmpdataset;
        }
        // Any other transport uses only the first row, which must exist or getData(0) fails inside
        // the caller's parse-failure handling.
        IData httpdata = tmpdataset.getData(0);
        String resultInfo = httpdata.getString("X_RESULTINFO");
        String info = null;
        if (resultInfo != null && !"".equals(resultInfo))
        {
            // Keeps the text after the last "-->", so "A-->B-->C" becomes "C". A value without the
            // marker stays whole, and a null or empty value ends up stored as null.
            String[] strInfo = resultInfo.split("-->");
            info = strInfo[strInfo.length - 1];
        }
        httpdata.put("X_RESULTINFO", info);
        // With X_RECORDNUM above 1, the single row is expanded through toDataset; otherwise the
        // result is a one-row list containing httpdata.
        if (httpdata.getInt("X_RECORDNUM") > 1)
        {
            dataset = httpdata.toDataset();
        }
        else
        {
            dataset.add(httpdata);
        }
        return dataset;
    }

    // 获得本次接口调用的webserviceaddress
    private String getWebserviceAddress(IData dataTrade) throws Exception
    {
        // TRANS_CODE must hold a String, since it is cast before trim; validateInputs has already
        // made sure it is present and non-empty.
        String trans_code = ((String) dataTrade.get("TRANS_CODE")).trim();

        String final_ws_address = "";

        // 将该业务编码和配置进行比对
        if (("," + trans_code_fast_list.replaceAll("\\s", "") + ",").indexOf("," + trans_code + ",") > -1)
        {
            final_ws_address = webservice_address_fast;
            log.debug("---------webservice_address_fast-----------");
        }
        else if (("," + trans_code_middle_list.replaceAll("\\s", "") + ",").indexOf("," + trans_code + ",") > -1)
        {
            final_ws_address = webservice_address_middle;
            log.debug("---------webservice_address_middle-----------");
        }
        else
        {
            // Every code found in neither the fast nor the middle list falls through to the slow
            // endpoint.
            final_ws_address = webservice_address_slow;
            log.debug("---------webservice_address_slow-----------");
        }

        if (log.isDebugEnabled())
        {
            log.debug("final_ws_address:" + final_ws_address + ",The Systime is "
                    + common.getCurrentTime());
        }

        return final_ws_address;
    }
    
    
}
