package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Base form that picks its validation method by name, from the value of the request parameter
 * named in the mapping. A subclass adds public validate<Key>(ActionMapping, HttpServletRequest)
 * methods returning ActionErrors.
 */
public abstract class DispatchActionForm extends ActionForm {
    
    // The prefix of the conventional method name.
    private static final String VALIDATE_METHOD_NAME_PREFIX = "validate";

    // Cache the Class Object for convenience
    protected Class _clazz = this.getClass();

    // Cache of validate(ActionMapping, HttpServletRequest) methods.
    protected HashMap _methods = new HashMap();

    // List of validate(ActionMapping, HttpServletRequest) parameters.
    protected Class[] _types = new Class[] { ActionMapping.class,
            HttpServletRequest.class };

    /**
     * Reflect on the current instance to find a validate<Key>(ActionMapping,
     * HttpServletRequest) method whose name includes the request parameter
     * value specified in the mapping and call it.
     * 
     * @param mapping
     *            The ActionMapping used to select this instance
     * @param request
     *            The HttpServletRequest being processed
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {

        // Parameter key is the value of the name attribute of a submit
        // button.
        String key = mapping.getParameter();

        // Call must have come from some place other than a submit button.
        if (key == null) {
            // Struts treats a null ActionErrors as no errors, so without a mapping parameter
            // validation passes.
            return null;
        }

        // If a parameter was specified, method name is prefix + capitalized
        // parameter value.
        String paramValue = request.getParameter(key);

        // Act as if no method found.
        if (paramValue == null || paramValue.length() == 0) {
            return null;
        }

        Method method = null;

        // Check for cached validate<Key> method first.
        try {
            // The first character is upper-cased and the prefix is prepended. For example,
            // parameter value "save" gives "validateSave".
            StringBuffer buff = new StringBuffer(paramValue);
            buff.replace(0, 1, buff.substring(0, 1).toUpperCase());
            String vmn = buff.insert(0, VALIDATE_METHOD_NAME_PREFIX).toString();
            // Cached by derived method name, so reflection runs once per name for each form
            // instance.
            method = (Method) _methods.get(vmn);
            if (method == null) {
                // getMethod only finds public methods, inherited ones included, whose parameters
                // are exactly ActionMapping and HttpServletRequest.
                method = _clazz.getMethod(vmn, _types);
                _methods.put(vmn, method);
            }
        } catch (NoSuchMethodException e) {
            // Can't find a matching method; do not report an error.
            return null;
        }  
        
        return dispatch(method, mapping, request);
    }   
    
    /**
     * Dispatch to the specified method.
     * 
     * @param method
     *            The method to call.
     * @param mapping
     *            The ActionMapping used to select this instance.
     * @param request
     *            The HttpServletRequest being processed.
     */
    private ActionErrors dispatch(Method method, ActionMapping mapping,
            HttpServletRequest request) {

        try {
            // Any exception thrown inside the called method, and any non-ActionErrors return
            // value, is rethrown as a RuntimeException so validation does not pass.
            return (ActionErrors) method.invoke(this, new Object[] {
                    mapping, request });
        } catch (ClassCastException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
        	throw new RuntimeException(e.getTargetException());
        }
    }    
    
}
