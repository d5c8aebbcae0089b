/*
 * JAX-RPC service interface that hands out UIP_PortType stubs, either at its configured address or
 * at a URL the caller gives.
 */
package com.ralsarex.util.webservice;

import javax.xml.rpc.Service;

public interface UIP_Service extends Service {
    public java.lang.String getUIPSOAPAddress();

    public com.ralsarex.util.webservice.UIP_PortType getUIPSOAP() throws javax.xml.rpc.ServiceException;

    public com.ralsarex.util.webservice.UIP_PortType getUIPSOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
