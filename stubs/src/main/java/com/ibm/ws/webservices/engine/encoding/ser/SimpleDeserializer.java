// Stand-in for the application server's web-service engine: conversion of XML schema simple
// values to Java values.
package com.ibm.ws.webservices.engine.encoding.ser;

public class SimpleDeserializer {

    /** An xsd:int, after whitespace collapsing. */
    public static int parseInteger(String value) {
        return Integer.parseInt(value.trim());
    }
}
