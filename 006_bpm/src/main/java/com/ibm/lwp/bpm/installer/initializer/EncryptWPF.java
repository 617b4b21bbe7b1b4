package com.ibm.lwp.bpm.installer.initializer;

import com.bowstreet.util.SimpleObscureHandler;

/**
 * This class is used to encrypt the input string.
 */
public class EncryptWPF {

	/**
	 * Prints "{obs}" followed by h.obscure of the first argument, with no newline. Prints nothing
	 * when there are no arguments.
	 */
	public static void main(String[] args) {
		SimpleObscureHandler h = new SimpleObscureHandler();
		// get the string to be encrypted.
		if ( 0 == args.length ) return;
		// obfuscate it and mark the result with the {obs} prefix
		String enc = "{obs}" + h.obscure(args[0]);
		System.out.print(enc);
	}
}
