/*
 * Defines sixty MessageCode constants: a subject and a message for each of thirty alerts numbered
 * 001 to 030. Each constant is built from a message ID, the shared resource name, a key and a
 * class loader. Every constant takes its loader from the Class object held in alertMessagesClass.
 * The first initializer fills that field by calling loadClass, and every later initializer reuses
 * it. Because static initializers run in textual order, the lookup happens once, while the class
 * itself is being initialized, and callers only read the fields.
 */
package nls;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final with a private constructor, so it serves only as a holder of static constants.
 * Loading the class runs all sixty initializers at once, so touching any single field builds every
 * MessageCode.
 */
public final class AlertMessages {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
	 * Passed unchanged as the resource name of every constant below. It equals this class's own
	 * fully qualified name, and changing it redirects all sixty constants at once.
	 */
	private static final String RESOURCE = "nls.AlertMessages";
	
	/**
	 * Never called, and there is no other constructor, so no instance can be created from outside;
	 * nothing in the class needs one.
	 */
	private AlertMessages() {
	}
	
	/**
	 * As the first initializer to run, this one finds alertMessagesClass still at its default
	 * null. The conditional therefore calls loadClass, stores the result in the field and uses it
	 * in the same expression, and that stored value lets the other fifty-nine initializers skip
	 * the lookup. getClassLoader is then applied to the returned Class, and its result becomes the
	 * fourth constructor argument.
	 */
	public static final MessageCode A_001_subject = new MessageCode("ALETS001I", RESOURCE, "A_001_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

    /**
     * Resolves a class by name through Class.forName, which uses the loader of this class. It is
     * reached during this class's own static initialization. The Java initialization rules let the
     * same thread get back a class it is already initializing without running its initializers
     * again, so looking up nls.AlertMessages here does not recurse. The only checked failure is
     * rethrown as an unchecked error, because a field initializer cannot throw a checked
     * exception.
     */
    static Class loadClass(String className) {
		try {
	        return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
	        // initCause returns Throwable, hence the cast back to NoClassDefFoundError. The
	        // ClassNotFoundException stays attached as the cause, so the unresolved name still
	        // shows in the stack trace.
	        throw (NoClassDefFoundError)   new NoClassDefFoundError().initCause(e);
        }
    }

	/**
	 * From here on alertMessagesClass is already set, so the conditional takes its second branch
	 * and returns the cached Class. The loadClass method declared above is not part of the
	 * initialization sequence, so its position between the fields changes nothing.
	 */
	public static final MessageCode A_001_message = new MessageCode("ALETM001I", RESOURCE, "A_001_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * Every pair follows one pattern. For number 002 the subject uses ID ALETS002I and key
	 * A_002_subject, and the message uses ALETM002I and A_002_message; only the S or M letter and
	 * the three digits differ between IDs.
	 */
	public static final MessageCode A_002_subject = new MessageCode("ALETS002I", RESOURCE, "A_002_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_002_message = new MessageCode("ALETM002I", RESOURCE, "A_002_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_003_subject = new MessageCode("ALETS003I", RESOURCE, "A_003_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * Static initialization runs under the JVM's class initialization lock, so two threads loading
	 * the class at once cannot both see null here and race on the assignment.
	 */
	public static final MessageCode A_003_message = new MessageCode("ALETM003I", RESOURCE, "A_003_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_004_subject = new MessageCode("ALETS004I", RESOURCE, "A_004_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_004_message = new MessageCode("ALETM004I", RESOURCE, "A_004_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * The key string is the third argument and is independent of the field name. Renaming a field
	 * leaves its key untouched, while editing the string changes which entry the constant refers
	 * to.
	 */
	public static final MessageCode A_005_subject = new MessageCode("ALETS005I", RESOURCE, "A_005_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_005_message = new MessageCode("ALETM005I", RESOURCE, "A_005_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_006_subject = new MessageCode("ALETS006I", RESOURCE, "A_006_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_006_message = new MessageCode("ALETM006I", RESOURCE, "A_006_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_007_subject = new MessageCode("ALETS007I", RESOURCE, "A_007_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_007_message = new MessageCode("ALETM007I", RESOURCE, "A_007_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_008_subject = new MessageCode("ALETS008I", RESOURCE, "A_008_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_008_message = new MessageCode("ALETM008I", RESOURCE, "A_008_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_009_subject = new MessageCode("ALETS009I", RESOURCE, "A_009_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_009_message = new MessageCode("ALETM009I", RESOURCE, "A_009_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * Each ID and each key appears exactly once across the sixty constants. A new alert copied
	 * from an existing line needs its number changed in the ID, the key and the field name
	 * together, or two constants end up sharing an ID or a key.
	 */
	public static final MessageCode A_010_subject = new MessageCode("ALETS010I", RESOURCE, "A_010_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_010_message = new MessageCode("ALETM010I", RESOURCE, "A_010_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_011_subject = new MessageCode("ALETS011I", RESOURCE, "A_011_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_011_message = new MessageCode("ALETM011I", RESOURCE, "A_011_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_012_subject = new MessageCode("ALETS012I", RESOURCE, "A_012_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_012_message = new MessageCode("ALETM012I", RESOURCE, "A_012_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_013_subject = new MessageCode("ALETS013I", RESOURCE, "A_013_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_013_message = new MessageCode("ALETM013I", RESOURCE, "A_013_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_014_subject = new MessageCode("ALETS014I", RESOURCE, "A_014_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_014_message = new MessageCode("ALETM014I", RESOURCE, "A_014_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_015_subject = new MessageCode("ALETS015I", RESOURCE, "A_015_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_015_message = new MessageCode("ALETM015I", RESOURCE, "A_015_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_016_subject = new MessageCode("ALETS016I", RESOURCE, "A_016_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_016_message = new MessageCode("ALETM016I", RESOURCE, "A_016_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_017_subject = new MessageCode("ALETS017I", RESOURCE, "A_017_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_017_message = new MessageCode("ALETM017I", RESOURCE, "A_017_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_018_subject = new MessageCode("ALETS018I", RESOURCE, "A_018_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_018_message = new MessageCode("ALETM018I", RESOURCE, "A_018_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_019_subject = new MessageCode("ALETS019I", RESOURCE, "A_019_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_019_message = new MessageCode("ALETM019I", RESOURCE, "A_019_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * Every initializer repeats the same null check rather than reading the field directly. This
	 * keeps each line correct on its own even if lines are reordered, since whichever one runs
	 * first performs the lookup.
	 */
	public static final MessageCode A_020_subject = new MessageCode("ALETS020I", RESOURCE, "A_020_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_020_message = new MessageCode("ALETM020I", RESOURCE, "A_020_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_021_subject = new MessageCode("ALETS021I", RESOURCE, "A_021_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_021_message = new MessageCode("ALETM021I", RESOURCE, "A_021_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_022_subject = new MessageCode("ALETS022I", RESOURCE, "A_022_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_022_message = new MessageCode("ALETM022I", RESOURCE, "A_022_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_023_subject = new MessageCode("ALETS023I", RESOURCE, "A_023_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_023_message = new MessageCode("ALETM023I", RESOURCE, "A_023_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_024_subject = new MessageCode("ALETS024I", RESOURCE, "A_024_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_024_message = new MessageCode("ALETM024I", RESOURCE, "A_024_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * The loader argument is the same object for all sixty constants, since each call goes through
	 * the one cached Class; only the ID and key vary from line to line.
	 */
	public static final MessageCode A_025_subject = new MessageCode("ALETS025I", RESOURCE, "A_025_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_025_message = new MessageCode("ALETM025I", RESOURCE, "A_025_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_026_subject = new MessageCode("ALETS026I", RESOURCE, "A_026_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_026_message = new MessageCode("ALETM026I", RESOURCE, "A_026_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_027_subject = new MessageCode("ALETS027I", RESOURCE, "A_027_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_027_message = new MessageCode("ALETM027I", RESOURCE, "A_027_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_028_subject = new MessageCode("ALETS028I", RESOURCE, "A_028_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_028_message = new MessageCode("ALETM028I", RESOURCE, "A_028_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_029_subject = new MessageCode("ALETS029I", RESOURCE, "A_029_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_029_message = new MessageCode("ALETM029I", RESOURCE, "A_029_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	public static final MessageCode A_030_subject = new MessageCode("ALETS030I", RESOURCE, "A_030_subject", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	/**
	 * Last constant; it reads alertMessagesClass, which is declared below it. Java accepts this
	 * forward use only because the field is named through the class, as
	 * AlertMessages.alertMessagesClass, rather than by its simple name. That field has no
	 * initializer of its own, so nothing resets the value stored by the first constant when the
	 * declarations reach it.
	 */
	public static final MessageCode A_030_message = new MessageCode("ALETM030I", RESOURCE, "A_030_message", (AlertMessages.alertMessagesClass==null?(AlertMessages.alertMessagesClass = loadClass("nls.AlertMessages")):AlertMessages.alertMessagesClass).getClassLoader());

	// lazily resolved class whose loader is handed to each MessageCode
	static Class alertMessagesClass;

}
