/*
 * Sends phone, content, source terminal, user info and service code, in that order, as the
 * arguments of sendZxdxSms to the endpoint given at construction, and returns the reply as a
 * string.
 */
package com.ralsarex.util.webservice;

/**
 * Axis binding stub of the WebServiceRece port: operation sendZxdxSms in the namespace of the
 * service's name.
 */
public class WebServiceRecePortBindingStub extends org.apache.axis.client.Stub implements com.ralsarex.util.webservice.WebServiceRece_PortType {

    public WebServiceRecePortBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public java.lang.String sendZxdxSms(java.lang.String phone, java.lang.String content, java.lang.String srcTermId, java.lang.String uinfo, java.lang.String serviceCode) throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            // The namespace is read on each call from the service passed to the constructor, so
            // that service's name decides which operation the server matches.
            javax.xml.namespace.QName _operation = new javax.xml.namespace.QName(super.service.getServiceName().getNamespaceURI(), "sendZxdxSms");
            // No timeout is set here, unlike UIPSOAPStub, so the call waits as long as the Axis
            // default allows.
            return (java.lang.String) _call.invoke(_operation, new java.lang.Object[] {phone, content, srcTermId, uinfo, serviceCode});
        }
        catch (javax.xml.rpc.ServiceException _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

}
