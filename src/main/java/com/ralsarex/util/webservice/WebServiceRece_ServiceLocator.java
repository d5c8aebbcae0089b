/*
 * Axis client service that hands out WebServiceRecePortBindingStub stubs for its one port,
 * WebServiceRecePort. Each stub is built from the current endpoint address field and given the
 * port name held in the WSDD name field, so changing either one affects only stubs created later.
 * The getPort overloads, getWebServiceRecePort and setEndpointAddress map the generic JAX-RPC
 * entry points onto that one port.
 */
package com.ralsarex.util.webservice;

public class WebServiceRece_ServiceLocator extends org.apache.axis.client.Service implements com.ralsarex.util.webservice.WebServiceRece_Service {

    public WebServiceRece_ServiceLocator() {
    }


    public WebServiceRece_ServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public WebServiceRece_ServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    /**
     * Default endpoint. setWebServiceRecePortEndpointAddress and setEndpointAddress replace it.
     */
    private java.lang.String WebServiceRecePort_address = "http://10.199.55.5:7890/cris/zxdx.jws";

    public java.lang.String getWebServiceRecePortAddress() {
        return WebServiceRecePort_address;
    }

    private java.lang.String WebServiceRecePortWSDDServiceName = "WebServiceRecePort";

    public java.lang.String getWebServiceRecePortWSDDServiceName() {
        return WebServiceRecePortWSDDServiceName;
    }

    public void setWebServiceRecePortWSDDServiceName(java.lang.String name) {
        WebServiceRecePortWSDDServiceName = name;
    }

    /**
     * A malformed address comes out as ServiceException here, rather than later when the stub is
     * used.
     */
    public com.ralsarex.util.webservice.WebServiceRece_PortType getWebServiceRecePort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(WebServiceRecePort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getWebServiceRecePort(endpoint);
    }

    /**
     * If the stub constructor throws AxisFault, this returns null instead of throwing, so callers
     * must check for null.
     */
    public com.ralsarex.util.webservice.WebServiceRece_PortType getWebServiceRecePort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.ralsarex.util.webservice.WebServiceRecePortBindingStub _stub = new com.ralsarex.util.webservice.WebServiceRecePortBindingStub(portAddress, this);
            _stub.setPortName(getWebServiceRecePortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setWebServiceRecePortEndpointAddress(java.lang.String address) {
        WebServiceRecePort_address = address;
    }


    /**
     * isAssignableFrom accepts WebServiceRece_PortType and any of its supertypes, such as
     * java.rmi.Remote. Any failure while building the stub, including a bad address, is rethrown
     * wrapped in ServiceException. Any other interface reaches the final throw.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (com.ralsarex.util.webservice.WebServiceRece_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                com.ralsarex.util.webservice.WebServiceRecePortBindingStub _stub = new com.ralsarex.util.webservice.WebServiceRecePortBindingStub(new java.net.URL(WebServiceRecePort_address), this);
                _stub.setPortName(getWebServiceRecePortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * A null port name falls back to lookup by interface. The known local name goes through
     * getWebServiceRecePort, which can return null. Any other name gets the interface-based stub,
     * renamed to portName.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        if ("WebServiceRecePort".equals(inputPortName)) {
            return getWebServiceRecePort();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://sms.vendor.example", "WebServiceRece");
    }

    private java.util.HashSet ports = null;

    /**
     * The port set is built on the first call and reused afterwards; it holds only the one port
     * QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://sms.vendor.example", "WebServiceRecePort"));
        }
        return ports.iterator();
    }

    /**
     * Only the plain name WebServiceRecePort is accepted; any other name throws without changing
     * the address.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
if ("WebServiceRecePort".equals(portName)) {
            setWebServiceRecePortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Only the local part is compared, so the namespace of portName is ignored.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
