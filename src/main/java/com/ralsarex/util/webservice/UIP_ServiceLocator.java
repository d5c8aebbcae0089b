/*
 * Hands out UIPSOAPStub ports, each new and bound to one URL: the no-argument form uses
 * webservice_address, read when the locator is built, and the three-argument form also sets a
 * timeout on the stub it gets.
 */
package com.ralsarex.util.webservice;

/**
 * Axis client service that creates a new UIP stub on every port request.
 */
public class UIP_ServiceLocator extends org.apache.axis.client.Service implements com.ralsarex.util.webservice.UIP_Service {

    public UIP_ServiceLocator() {
    }

    // The default endpoint is webservice_address of webservice.properties.
    private java.lang.String UIPSOAP_address = com.ralsarex.util.webservice.CommonPropertor.getInstance().getProperty("webservice_address");

    public java.lang.String getUIPSOAPAddress() {
        return UIPSOAP_address;
    }

    public com.ralsarex.util.webservice.UIP_PortType getUIPSOAP() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed or missing address fails here as a ServiceException, before any stub
            // exists.
            endpoint = new java.net.URL(UIPSOAP_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getUIPSOAP(endpoint);
    }

    public com.ralsarex.util.webservice.UIP_PortType getUIPSOAP(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // The locator itself becomes the stub's service, so the stub creates its calls through it.
        com.ralsarex.util.webservice.UIPSOAPStub _stub = new com.ralsarex.util.webservice.UIPSOAPStub(portAddress, this);
        _stub.setPortName("UIPSOAP");
        return _stub;
    }

    /**
     * The timeout is in milliseconds.
     */
    public com.ralsarex.util.webservice.UIP_PortType getUIPSOAP(java.net.URL portAddress, int timeout) throws javax.xml.rpc.ServiceException {
        // The cast holds because the two-argument form always builds a UIPSOAPStub; as each call
        // makes a new stub, the timeout touches no other port.
        com.ralsarex.util.webservice.UIPSOAPStub _stub = (com.ralsarex.util.webservice.UIPSOAPStub) getUIPSOAP(portAddress);
        _stub.setTimeout(timeout);
        return _stub;
    }

}
