/*
 * JAX-RPC service interface that reports its port address and hands out WebServiceRece_PortType
 * stubs, either at that address or at a URL the caller gives.
 */
package com.ralsarex.util.webservice;

import javax.xml.rpc.Service;

public interface WebServiceRece_Service extends Service {
    public java.lang.String getWebServiceRecePortAddress();

    public com.ralsarex.util.webservice.WebServiceRece_PortType getWebServiceRecePort() throws javax.xml.rpc.ServiceException;

    public com.ralsarex.util.webservice.WebServiceRece_PortType getWebServiceRecePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
