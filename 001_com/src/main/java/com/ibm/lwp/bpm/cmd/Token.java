/*
 * Empty marker type; its protected constructor limits creation to subclasses and this package.
 */
package com.ibm.lwp.bpm.cmd;

public class Token {
   protected Token() {
   }
}
