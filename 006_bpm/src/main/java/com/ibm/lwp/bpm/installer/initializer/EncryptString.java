package com.ibm.lwp.bpm.installer.initializer;

import java.util.Base64;

public class EncryptString {

	/**
	 * Prints the Base64 text of the first argument's bytes in the platform default charset. Prints
	 * nothing when there are no arguments.
	 */
	public static void main(String[] args) {
		// get the string to be encrypted.
		if ( 0 == args.length ) return;
		// encode it as base64
		String enc = Base64.getEncoder().encodeToString(args[0].getBytes());
		System.out.print(enc);
	}
}
