/*
 * Loads key/value settings from a classpath properties file into one shared instance, and also
 * offers classpath lookups and a timestamp helper. The single instance is built when the class
 * loads and reads webservice.properties at once. After that, getProperty answers from that
 * in-memory table. loadFile, getClassResourceStream and getClassResource all try the same three
 * class loaders in the same order.
 */
package com.ralsarex.util.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonPropertor
{
    /**
     * Created eagerly when the class initializes, so webservice.properties is read once before
     * getInstance first returns. The instance fields log and properties are already set when the
     * constructor body calls loadFile.
     */
    private static CommonPropertor comm=new CommonPropertor();
    
    private static final String FILENAME="webservice.properties";

    private Log log=LogFactory.getLog(getClass());

    private Properties properties=new Properties();

    public static CommonPropertor getInstance()
    {
        return comm;
    }

    private CommonPropertor()
    {
        loadFile(FILENAME);
    }

    public void loadFile(String filename)
    {
        // Tries this class's loader, then the thread context loader, then the system loader, and
        // the first non-null stream wins. If none of them finds the file, only an error is logged
        // and the current properties are kept.
        InputStream input=getClass().getClassLoader().getResourceAsStream(filename);
        if(input==null)
        {
            input=Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
        }
        if(input==null)
        {
            input=ClassLoader.getSystemClassLoader().getResourceAsStream(filename);
        }
        if(input!=null)
        {
            if(log.isDebugEnabled())
            {
                log.debug(filename+" 加载开始");
            }
            try
            {
                // Clearing first means a later loadFile replaces the earlier keys rather than
                // merging with them.
                properties.clear();
                properties.load(input);
                if(log.isDebugEnabled())
                {
                    log.debug(filename+" 加载成功");
                }
            }
            catch(IOException e)
            {
                if(log.isErrorEnabled())
                {
                    log.error("文件 webservice.properties 加载失败");
                }
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    input.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            log.error("加载失败");
        }
    }

    /**
     * Returns null when the key is absent or when no file was loaded.
     */
    public String getProperty(String key)
    {
        return properties.getProperty(key);
    }

    public InputStream getClassResourceStream(String filename)
    {
        InputStream in=getClass().getClassLoader().getResourceAsStream(filename);
        if(in==null)
        {
            in=Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
        }
        if(in==null)
        {
            in=ClassLoader.getSystemClassLoader().getResourceAsStream(filename);
        }
        return in;
    }

    public URL getClassResource(String filename)
    {
        URL url=getClass().getClassLoader().getResource(filename);
        if(url==null)
        {
            url=Thread.currentThread().getContextClassLoader().getResource(filename);
        }
        if(url==null)
        {
            url=ClassLoader.getSystemClassLoader().getResource(filename);
        }
        return url;
    }

    public String getCurrentTime()
    {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. The result has 19 characters, down to the second.
        DateFormat date=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return date.format(new Date());
    }
}
