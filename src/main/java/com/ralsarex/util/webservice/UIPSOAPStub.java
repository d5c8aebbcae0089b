/*
 * Sends the string held by a BusinessCallRequest as the one argument of businessCall in namespace
 * urn:UIP, to the endpoint the locator passed in, and returns the reply cast to a string.
 */
package com.ralsarex.util.webservice;

/**
 * Axis binding stub of the UIP port: the request document goes over SOAP as one string.
 */
public class UIPSOAPStub extends org.apache.axis.client.Stub implements com.ralsarex.util.webservice.UIP_PortType {

    public UIPSOAPStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public java.lang.String businessCall(com.ralsarex.util.webservice.BusinessCallRequest bc) throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            // Only a stub made by the locator's timeout form has a cached timeout; others keep the
            // Axis default.
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            return (java.lang.String) _call.invoke(new javax.xml.namespace.QName("urn:UIP", "businessCall"), new java.lang.Object[] {bc.getRequest()});
        }
        catch (javax.xml.rpc.ServiceException _t) {
            // AxisFault is a RemoteException, so a failure to create the call reaches callers as
            // the same exception type as a failed call.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

}
