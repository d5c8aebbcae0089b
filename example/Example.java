import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.util.webservice.WebserviceHelper;

/**
 * Calls the UIP platform at the address that TRANS_CODE picks and prints the rows of the reply.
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
    }
}
