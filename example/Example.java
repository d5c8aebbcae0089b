import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.util.webservice.WebServiceRece_ServiceLocator;
import com.ralsarex.util.webservice.WebserviceHelper;

/**
 * Calls the UIP platform at the address that TRANS_CODE picks and prints the rows of the reply, then
 * sends an SMS through the stand-in's SMS port and prints the answer.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        IData dataTrade=new DataMap();
        dataTrade.put("BIZ_CODE","BIZ001");
        dataTrade.put("TRANS_CODE","QRY001");
        IData dataCont=new DataMap();
        dataCont.put("SERIAL_NUMBER","13800000000");
        dataCont.put("USER_NAME","张三");
        for(IData row:WebserviceHelper.getInstance().callWebSvc(dataTrade,dataCont))
        {
            System.out.println(row.toWadeString());
        }

        WebServiceRece_ServiceLocator locator=new WebServiceRece_ServiceLocator();
        locator.setWebServiceRecePortEndpointAddress("http://localhost:18090/axis/services/WebServiceRece");
        System.out.println(locator.getWebServiceRecePort().sendZxdxSms("13800000000","您的验证码是 123456","10086","uip-call","SMS001"));
    }
}
