/*
 * Mutable name and value pair that StyleUtil matches against a child's attributes.
 */
package com.ibm.wbse.driver.elements;

import java.io.Serializable;

public class NameValuePair implements Serializable {
    public String name;
    public String value;
}
