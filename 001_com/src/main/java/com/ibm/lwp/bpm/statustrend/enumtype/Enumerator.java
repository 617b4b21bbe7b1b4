/*
 * Contract for constants that expose both a display name and an integer code.
 */
package com.ibm.lwp.bpm.statustrend.enumtype;

/**
 * The enumerator interface.
 * 
 */
public interface Enumerator {

    public String getName();

    public int getValue();
}
