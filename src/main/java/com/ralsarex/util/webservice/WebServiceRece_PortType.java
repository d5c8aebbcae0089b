/*
 * Remote interface with one call that takes a phone number, content and three more strings and
 * returns a string reply.
 */
package com.ralsarex.util.webservice;

public interface WebServiceRece_PortType extends java.rmi.Remote {
    public java.lang.String sendZxdxSms(java.lang.String phone, java.lang.String content, java.lang.String srcTermId, java.lang.String uinfo, java.lang.String serviceCode) throws java.rmi.RemoteException;
}
