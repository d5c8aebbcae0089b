/*
 * Stand-in for the app framework's settings holder, which can't be had here: only the members that
 * uip-call calls.
 */
package com.ralsarex.appframework.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Common
{
    private static Common instance=new Common();

    public static Common getInstance()
    {
        return instance;
    }

    /**
     * The framework's setting for a slash path such as "project/webservice_address": here the Java
     * system property of that name, null when unset.
     */
    public String getProperty(String path)
    {
        return System.getProperty(path);
    }

    public String getCurrentTime()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
