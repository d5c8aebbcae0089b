/*
 * Carries one request string, fixed at construction with no setter; UIPSOAPStub reads it through
 * getRequest and sends only that string.
 */
package com.ralsarex.util.webservice;

/**
 * The request document that UIP_PortType.businessCall sends.
 */
public class BusinessCallRequest implements java.io.Serializable {
    private java.lang.String request;

    public BusinessCallRequest(java.lang.String request) {
        this.request = request;
    }

    public java.lang.String getRequest() {
        return request;
    }
}
