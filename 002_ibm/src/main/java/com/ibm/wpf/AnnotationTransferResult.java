package com.ibm.wpf;

/**
 * Result of the annotation web service's transferAnnotations operation: its status code.
 */
public class AnnotationTransferResult implements java.io.Serializable {
    private int status;

    public AnnotationTransferResult() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
