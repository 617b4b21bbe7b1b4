package com.ibm.wpf;

/**
 * Request of the annotation web service's transferAnnotations operation: the annotation IDs to
 * move the annotations from (source) and to (target).
 */
public class AnnotationTransferRequest implements java.io.Serializable {
    private String source;
    private String target;

    public AnnotationTransferRequest() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
