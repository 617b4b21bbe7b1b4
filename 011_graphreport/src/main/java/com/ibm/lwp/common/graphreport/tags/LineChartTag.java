/*
 * Marks a line chart inside an enclosing GraphTag. At its start tag it appends itself to that
 * parent's child list and skips its own body. The GraphTag end tag later walks the list and, for
 * each entry of this type, adds a LineChartBean carrying the graph's hideLabel value. The axis
 * labels and legend flag are only held here as the strings given in the attributes.
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Used inside of graph tag. Allows to specify line chart and some its
 * properties.
 */
public class LineChartTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                            "5724-S28, " +
                                            ((char) 169) + " Copyright IBM Corp. " +
                                            "2004 - 2007 - All Rights reserved." +
                                            " US Government Users Restricted Rights " +
                                            "- Use, duplication or disclosure restricted by " + 
                                            "GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(class$("com.ibm.lwp.common.graphreport.tags.TargetsGraph"));
    
    private String axisLabelX;

    private String axisLabelY;

    private String showLegend;

    /**
     * Default constructor.
     */
    public LineChartTag() {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        if (logger.isLogging(111))
            logger.entry(111, "doStartTag() ...");
        // findAncestorWithClass searches the whole parent chain, so this tag must sit somewhere
        // inside a GraphTag, though not necessarily directly; with no such ancestor g is null and
        // the next line fails.
        GraphTag g = (GraphTag) findAncestorWithClass(this, GraphTag.class);
        // The live list is returned, so adding to it changes the parent's state; GraphTag swaps in
        // a new list after each end tag, so entries do not carry over to the next graph.
        List pairs = g.getChildTags();
        pairs.add(this);
        if (logger.isLogging(111))
            logger.exit(111, "doStartTag() ...");
        // The body is skipped, so any content placed between this tag's start and end is ignored.
        return SKIP_BODY;
    }

    /**
     * @return axis label x
     */
    public String getAxisLabelX() {
        return axisLabelX;
    }

    /**
     * @return axis label y
     */
    public String getAxisLabelY() {
        return axisLabelY;
    }

    /**
     * @return show legend
     */
    public String getShowLegend() {
        return showLegend;
    }
  
    /**
     * @param string -
     *            axis label x
     */
    public void setAxisLabelX(String string) {
        axisLabelX = string;
    }

    /**
     * @param string -
     *            axis label y
     */
    public void setAxisLabelY(String string) {
        axisLabelY = string;
    }

    /**
     * @param string -
     *            show legend
     */
    public void setShowLegend(String string) {
        showLegend = string;
    }
    
    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class class$(String arg) {
        try {
            try {
                // A missing class becomes a NoClassDefFoundError during static setup, and it is
                // thrown as is through $noop.
                return Class.forName(arg);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw $noop($unjam(t));
        }
    }

    private static Throwable $unjam(final Throwable me) {
        return me;
    }

    private static <T extends Throwable> RuntimeException $noop(Throwable me) throws T {
        throw (T) me;
    }
}
