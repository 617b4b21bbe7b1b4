package com.ibm.lwp.bpm.base.util.importexport;

import com.ibm.lwp.bpm.cmd.WBPMCommandException;

import java.util.Iterator;

/**
 * Import side of a formatter. Unlike the export side, init may throw WBPMCommandException. The
 * type-based factory passes it on, while the class-based one swallows it and returns null.
 * Execution and share names come from iterators and are loaded one handler at a time by name.
 */
public interface BPMDataImportFormatter extends BPMDataFormatter {

    /**
     * let the create handle that the export object is execution type or template type
     * @param source source object
     * @param objType Execution or MeasurementTemplate
     * <li><code>EXECUTION</code>
     * <li><code>TEMPLATE</code>
     */
    public void init(Object source, short objType) throws WBPMCommandException;
    
    /**
     * return the executionName iterator when import execution data
     */
    public Iterator getExecutionNamesIterator();
    
    /**
     * return the executionName iterator when import execution share data
     */
    public Iterator getExecutionShareNamesIterator();
    
    /**
     * execution's name
     * @param name which you wan't to set for returning execution handler.
     * @return when import execution data, return the execution handler
     */
    public BPMExecutionHandler loadExecutionHandler(String name);
    
    /**
     * execution's share name
     * @param name which you wan't to set for returning execution share handler.
     * @return when import execution share data, return the execution share handler
     */
    public BPMExecutionShareHandler loadExecutionShareHandler(String name);

    /**
     * @return when import template data, return the template handler
     */
    public BPMMeasurementTemplateHandler loadMeasureTemplateHandler();

}
