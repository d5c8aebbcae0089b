/*
 * Remote interface with one call that sends a BusinessCallRequest and returns the reply as a
 * string.
 */
package com.ralsarex.util.webservice;

import java.rmi.Remote;

public interface UIP_PortType extends Remote {
    public java.lang.String businessCall(com.ralsarex.util.webservice.BusinessCallRequest bc) throws java.rmi.RemoteException;
}
