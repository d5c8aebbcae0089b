/*
 * Builds the XML request envelope for the service and reads values back out of reply strings. It
 * also gzip-compresses strings into Base64 text and back. Which header fields go into each
 * envelope section comes from five comma-separated lists, read from CommonPropertor when the class
 * loads. getSend walks those lists against the head data, writing one self-closing element per
 * field, then appends the escaped trade payload as the body. getValue and getText are plain string
 * searches, not an XML parser.
 */
package com.ralsarex.util.webservice;

import com.ralsarex.appframework.data.IData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StringUtil
{

    private static String[] securityFields=null;

    private static String[] systemFields=null;

    private static String[] inparamFields=null;

    private static String[] infoFields=null;

    private static String[] normalFields=null;

    private static CommonPropertor properties=CommonPropertor.getInstance();

    /**
     * Each of the five keys must be present in the loaded properties. A missing key gives null,
     * the split throws, and the class fails to initialize. split drops empty trailing entries, so
     * "A,B," yields two fields.
     */
    static
    {
        String securityFieldsStr=properties.getProperty("SECURITY_FIELDS");
        securityFields=securityFieldsStr.split(",");

        String infoFieldsStr=properties.getProperty("INFO_FIELDS");
        infoFields=infoFieldsStr.split(",");

        String normalFieldsStr=properties.getProperty("NORMAL_FIELDS");
        normalFields=normalFieldsStr.split(",");

        String systemFieldsStr=properties.getProperty("SYSTEM_FIELDS");
        systemFields=systemFieldsStr.split(",");

        String inparamFieldsStr=properties.getProperty("INPARAM_FIELDS");
        inparamFields=inparamFieldsStr.split(",");
    }

    /**
     * Writes <qname index="0" value="v" />, with &, < and " in v escaped, or just <qname /> when the
     * value is null or empty.
     */
    private static void getxmlString(String qname,String value,StringBuffer buf)
    {
        buf.append("<");
        buf.append(qname);
        if(value!=null&&!"".equals(value))
        {
            buf.append(" index=\"0\" value=\"");
            buf.append(value.replace("&","&amp;").replace("<","&lt;").replace("\"","&quot;")+"\"");
        }
        buf.append(" />");
    }

    private static void getSecurity(IData head,StringBuffer buff)
    {
        buff.append("<Security>");
        for(String field:securityFields)
        {
            getxmlString(field,head.getString(field),buff);
        }
        buff.append("</Security>");
    }

    private static void getSystem(IData head,StringBuffer buff)
    {
        buff.append("<System>");
        for(String field:systemFields)
        {
            getxmlString(field,head.getString(field),buff);
        }
        buff.append("</System>");
    }

    private static void getInparam(IData head,StringBuffer buff)
    {
        buff.append("<Inparam>");
        for(String field:inparamFields)
        {
            getxmlString(field,head.getString(field),buff);
        }
        buff.append("</Inparam>");
    }

    /**
     * Unlike the other sections, info fields sit inside a single InField wrapped in InFields.
     * Normal fields get no wrapper and sit directly in Header.
     */
    private static void getInFields(IData head,StringBuffer buff)
    {
        buff.append("<InFields><InField>");
        for(String field:infoFields)
        {
            getxmlString(field,head.getString(field),buff);
        }
        buff.append("</InField></InFields>");
    }

    private static void getNormalFields(IData head,StringBuffer buff)
    {
        for(String field:normalFields)
        {
            getxmlString(field,head.getString(field),buff);
        }
    }

    /**
     * Header order is Security, System, ACTIONCODE, TESTFLAG, the normal fields, Inparam, then
     * InFields. When head gives null or empty for a field, an empty element such as <TESTFLAG />
     * is still written, so every configured field appears.
     */
    public static String getSend(IData head,IData trade)
    {
        StringBuffer buff=new StringBuffer();
        buff.append("<SvcInfo><Header>");
        getSecurity(head,buff);
        getSystem(head,buff);
        getxmlString("ACTIONCODE",head.getString("ACTIONCODE"),buff);
        getxmlString("TESTFLAG",head.getString("TESTFLAG"),buff);
        getNormalFields(head,buff);
        getInparam(head,buff);
        getInFields(head,buff);
        buff.append("</Header>");
        buff.append("<Body><SVC_CONTENT>");

        String tradeStr=trade.toWadeString();

        // Entities are unescaped first so already-escaped input is not escaped twice, e.g. "&amp;"
        // becomes "&" and then "&amp;" again.
        tradeStr=tradeStr.replaceAll("&lt;","<");
        tradeStr=tradeStr.replaceAll("&gt;",">");
        tradeStr=tradeStr.replaceAll("&amp;","&");

        // & must be escaped before < and >, or the & in the new "&lt;" and "&gt;" would be escaped
        // again.
        tradeStr=tradeStr.replaceAll("&","&amp;");
        tradeStr=tradeStr.replaceAll("<","&lt;");
        tradeStr=tradeStr.replaceAll(">","&gt;");

        buff.append(tradeStr);
        buff.append("</SVC_CONTENT></Body></SvcInfo>");
        return buff.toString();
    }

    /**
     * Finds the first occurrence of qname anywhere in xml, cuts up to the next "/>", and takes the
     * text after the first "=" up to "index". It therefore expects value to come before index. For
     * <CODE value="0000" index="0" />, the piece after "=" is "0000" index, which becomes 0000
     * once cut, trimmed and unquoted. If qname does not occur, indexOf gives -1 and substring
     * throws.
     */
    public static String getValue(String qname,String xml)
    {
        int result=xml.indexOf(qname);
        String subString=xml.substring(result);
        int end=subString.indexOf("/>");
        String resultcode=subString.substring(0,end).split("=")[1];
        resultcode=resultcode.split("index")[0].trim();
        return resultcode.replace("\"","");
    }

    /**
     * Returns the text between the first <qname> and the first </qname>, so <A>x</A> gives x. An
     * opening tag that carries attributes does not match.
     */
    public static String getText(String qname,String xml)
    {
        StringBuffer buff=new StringBuffer("<");
        buff.append(qname);
        buff.append(">");
        StringBuffer buff2=new StringBuffer("</");
        buff2.append(qname);
        buff2.append(">");
        int start=xml.indexOf(buff.toString());
        int end=xml.indexOf(buff2.toString());
        return xml.substring(start+buff.length(),end);
    }

    /**
     * Null and empty input come back unchanged. getBytes uses the platform default charset, and so
     * does toString in uncompress, so both ends must share it. Closing gzip before toByteArray
     * writes out the remaining data and the gzip trailer.
     */
    public static String compress(String str) throws IOException
    {
        if(str==null||str.length()==0)
        {
            return str;
        }
        ByteArrayOutputStream byout=new ByteArrayOutputStream();
        CheckedOutputStream out=new CheckedOutputStream(byout,new CRC32());
        GZIPOutputStream gzip=new GZIPOutputStream(out);
        gzip.write(str.getBytes());
        gzip.close();
        return Base64.encode(byout.toByteArray());
    }

    public static String uncompress(String str) throws IOException
    {
        if(str==null||str.length()==0)
        {
            return str;
        }

        ByteArrayOutputStream byout=new ByteArrayOutputStream();
        ByteArrayInputStream byteinput=new ByteArrayInputStream(Base64.decode(str));
        CheckedInputStream checkinput=new CheckedInputStream(byteinput,new CRC32());
        GZIPInputStream zip=new GZIPInputStream(checkinput);

        byte[] buffer=new byte[1024];
        int len;
        // read returns -1 at the end of the gzip data, which ends the loop.
        while((len=zip.read(buffer))>=0)
        {
            byout.write(buffer,0,len);
        }
        zip.close();
        checkinput.close();
        byteinput.close();
        return byout.toString();
    }
}
