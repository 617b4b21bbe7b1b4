/*
 * Defines a fixed set of typed constants, each pairing a small integer code with an upper-case
 * name, and lets callers map either form back to the shared instance. Every call to the public
 * constructor stores the new object in two static lookup maps, one keyed by its integer and one by
 * its name, and fromInt and fromString read those maps. Equality and hashing use only the integer
 * code. readResolve swaps a deserialized copy for the registered instance with the same code. Two
 * static arrays list subsets of the constants for callers that need to enumerate them.
 */
package com.ibm.lwp.bpm.base;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Two instances with the same intValue are equal even when their names differ, because equals and
 * hashCode look only at the code.
 */
public class BPMResourceType implements Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Keeping this value fixed lets streams written with it be read back; changing it makes Java
	 * serialization reject those streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -1971185924236969555L;
	
	/**
	 * Used as the initial capacity of both lookup maps; HashMap grows on its own as the constants
	 * below are added.
	 */
	private static final int INITIAL_NAMES_TO_TYPES_MAP_SIZE = 5 ;
	
	/**
	 * Each name constant becomes a map key for fromString, so lookups are exact and
	 * case-sensitive: fromString("ALERT") finds ALERT, but "alert" returns null.
	 */
	private static final String UNSPECIFIED_NAME = "UNSPECIFIED" ;
	private static final String ALERT_NAME = "ALERT" ;
	private static final String AUDITTRAIL_NAME = "AUDITTRAIL" ;
	private static final String DATASOURCEINSTANCE_NAME = "DATASOURCEINSTANCE" ;
	private static final String DATASOURCE_NAME = "DATASOURCE" ;
	private static final String GLOBALSETTING_NAME = "GLOBALSETTING" ;
	private static final String LABEL_NAME = "LABEL" ;
	private static final String MEASUREMENT_NAME = "MEASUREMENT" ;
	private static final String MEMBERSHIP_NAME = "MEMBERSHIP" ;
	private static final String OBJECTIVEATTACHMENT_NAME = "OBJECTIVEATTACHMENT" ;
	private static final String OBJECTIVEINITIATIVE_NAME = "OBJECTIVEINITIATIVE" ;
	private static final String OBJECTIVELINKAGE_NAME = "OBJECTIVELINKAGE" ;
	private static final String OBJECTIVE_NAME = "OBJECTIVE" ;
	private static final String OBJECTIVETARGET_NAME = "OBJECTIVETARGET" ;
	private static final String OBJECTIVEVALUE_NAME = "OBJECTIVEVALUE" ;
	private static final String ORGANIZATION_NAME = "ORGANIZATION" ;
	private static final String PERSPECTIVE_NAME = "PERSPECTIVE" ;
	private static final String SCORECARD_NAME = "SCORECARD" ;
	private static final String ASYNCTASK_NAME = "ASYNCTASK" ;
	private static final String ASYNCTASKLOG_NAME = "ASYNCTASKLOG" ;
	private static final String CONTENTID_NAME = "CONTENTID" ;
	private static final String ACTION_NAME = "ACTION" ;
	private static final String ACTIONRESOURCETYPE_NAME = "ACTIONRESOURCETYPE" ;
	private static final String ACTIONSETACTION_NAME = "ACTIONSETACTION" ;
	private static final String ACTIONSET_NAME = "ACTIONSET" ;
	private static final String RESOURCEINSTANCEPOLICY_NAME = "RESOURCEINSTANCEPOLICY" ;
	private static final String RESOURCEUSERPOLICY_NAME = "RESOURCEUSERPOLICY" ;
	private static final String RESOURCEPOLICY_NAME = "RESOURCEPOLICY" ;
	private static final String RESOURCEINSTANCEUSERPOLICY_NAME = "RESOURCEINSTANCEUSERPOLICY" ;
	private static final String OBJECTIVESTATUS_NAME = "OBJECTIVESTATUS" ;
	private static final String SCHEDULEACTIONTIME_NAME = "SCHEDULEACTIONTIME" ;
	private static final String WEBRESOURCE_NAME = "WEBRESOURCE" ;

	private static final String HIERARCHY_NAME = "HIERARCHY" ;
	private static final String USERATTRIBUTE_NAME = "USERATTRIBUTE"; 
	private static final String PRINCIPAL_NAME = "PRINCIPAL";
	private static final String CACHE_NAME = "CACHE" ;
	
	private static final String EXECUTIONMEASUREMENT_NAME = "EXECUTIONMEASUREMENT" ;
	private static final String EXECUTIONSTATUS_NAME = "EXECUTIONSTATUS" ;
	private static final String EXECUTIONLINKAGE_NAME = "EXECUTIONLINKAGE" ;
	private static final String EXECUTIONASSOCIATION_NAME = "EXECUTIONASSOCIATION" ;
	private static final String EXECUTIONVALUE_NAME = "EXECUTIONVALUE" ;
	private static final String MEASUREMENTTEMPLATE_NAME = "MEASUREMENTTEMPLATE" ;	
	private static final String MEASUREMENTTEMPLATEVALUE_NAME = "MEASUREMENTTEMPLATEVALUE" ;
	private static final String MEASUREMENTTEMPLATESTATUS_NAME = "MEASUREMENTTEMPLATESTATUS" ;
	
	private static final String TASK_NAME = "TASK";
	private static final String ASYNCEVENT_NAME = "ASYNCEVENT";
	private static final String EVENTTASK_NAME = "EVENTTASK";
	private static final String TASKLOG_NAME = "TASKLOG";
	private static final String TASKLOGDETAIL_NAME = "TASKLOGDETAIL";	
	private static final String SECURITYCONF_NAME = "SECURITYCONF";	
	private static final String MEASUREMENTTEMPLATECATEGORY_NAME = "MEASUREMENTTEMPLATECATEGORY";
	private static final String SCORECARDCATEGORY_NAME = "SCORECARDCATEGORY";
	private static final String EXECUTIONSHARE_NAME = "EXECUTIONSHARE";
	private static final String EXECUTIONCATEGORY_NAME = "EXECUTIONCATEGORY";
	private static final String EXECUTIONCATEGORYASSOCIATION_NAME = "EXECUTIONCATEGORYASSOCIATION";
	
	/**
	 * These five constants are declared first, so the constructor call for
	 * MEASUREMENTTEMPLATECATEGORY runs first and is the one that creates both lookup maps. They
	 * pass literal names equal to the matching *_NAME constants, so fromString gives the same
	 * result either way.
	 */
	public static final BPMResourceType MEASUREMENTTEMPLATECATEGORY = new BPMResourceType(49,"MEASUREMENTTEMPLATECATEGORY");
	public static final BPMResourceType EXECUTIONSHARE = new BPMResourceType(50,"EXECUTIONSHARE");
        public static final BPMResourceType EXECUTIONCATEGORY = new BPMResourceType(51,"EXECUTIONCATEGORY");	
        public static final BPMResourceType EXECUTIONCATEGORYASSOCIATION = new BPMResourceType(52,"EXECUTIONCATEGORYASSOCIATION");	
        
    // Scorecard categories
    public static final BPMResourceType SCORECARDCATEGORY = new BPMResourceType(53, "SCORECARDCATEGORY");

	/**
	 * Codes 0 to 48 follow. Each code and each name here is used once, which keeps both maps
	 * one-to-one, since a repeated key would replace the earlier map entry.
	 */
	public static final BPMResourceType UNSPECIFIED = new BPMResourceType( 0, UNSPECIFIED_NAME ) ;
	public static final BPMResourceType ALERT = new BPMResourceType( 1, ALERT_NAME ) ;
	public static final BPMResourceType AUDITTRAIL = new BPMResourceType( 2, AUDITTRAIL_NAME ) ;
	public static final BPMResourceType DATASOURCEINSTANCE	= new BPMResourceType( 3, DATASOURCEINSTANCE_NAME ) ;
	public static final BPMResourceType DATASOURCE = new BPMResourceType( 4, DATASOURCE_NAME ) ;
	public static final BPMResourceType GLOBALSETTING = new BPMResourceType( 5, GLOBALSETTING_NAME ) ;
	public static final BPMResourceType LABEL = new BPMResourceType( 6, LABEL_NAME ) ;
	public static final BPMResourceType MEASUREMENT = new BPMResourceType( 7, MEASUREMENT_NAME ) ;
	public static final BPMResourceType MEMBERSHIP = new BPMResourceType( 8, MEMBERSHIP_NAME ) ;
	public static final BPMResourceType OBJECTIVEATTACHMENT = new BPMResourceType( 9, OBJECTIVEATTACHMENT_NAME ) ;
	public static final BPMResourceType OBJECTIVEINITIATIVE = new BPMResourceType( 10, OBJECTIVEINITIATIVE_NAME ) ;
	public static final BPMResourceType OBJECTIVELINKAGE = new BPMResourceType( 11, OBJECTIVELINKAGE_NAME ) ;
	public static final BPMResourceType OBJECTIVE = new BPMResourceType( 12, OBJECTIVE_NAME ) ;
	public static final BPMResourceType OBJECTIVETARGET	= new BPMResourceType( 13, OBJECTIVETARGET_NAME ) ;
	public static final BPMResourceType OBJECTIVEVALUE = new BPMResourceType( 14, OBJECTIVEVALUE_NAME ) ;
	public static final BPMResourceType ORGANIZATION = new BPMResourceType( 15, ORGANIZATION_NAME ) ;
	public static final BPMResourceType PERSPECTIVE = new BPMResourceType( 16, PERSPECTIVE_NAME ) ;
	public static final BPMResourceType SCORECARD = new BPMResourceType( 17, SCORECARD_NAME ) ;
	public static final BPMResourceType ASYNCTASK = new BPMResourceType( 18, ASYNCTASK_NAME ) ;
	public static final BPMResourceType ASYNCTASKLOG = new BPMResourceType( 19, ASYNCTASKLOG_NAME ) ;
	public static final BPMResourceType CONTENTID = new BPMResourceType( 20, CONTENTID_NAME ) ;
	public static final BPMResourceType ACTION = new BPMResourceType( 21, ACTION_NAME ) ;
	public static final BPMResourceType ACTIONRESOURCETYPE = new BPMResourceType( 22, ACTIONRESOURCETYPE_NAME ) ;
	public static final BPMResourceType ACTIONSETACTION = new BPMResourceType( 23, ACTIONSETACTION_NAME ) ;
	public static final BPMResourceType ACTIONSET = new BPMResourceType( 24, ACTIONSET_NAME ) ;

	public static final BPMResourceType RESOURCEINSTANCEPOLICY = new BPMResourceType( 25, RESOURCEINSTANCEPOLICY_NAME ) ;
	public static final BPMResourceType RESOURCEPOLICY = new BPMResourceType( 26, RESOURCEPOLICY_NAME ) ;
	public static final BPMResourceType RESOURCEUSERPOLICY = new BPMResourceType( 27, RESOURCEUSERPOLICY_NAME ) ;
	public static final BPMResourceType RESOURCEINSTANCEUSERPOLICY = new BPMResourceType( 28, RESOURCEINSTANCEUSERPOLICY_NAME ) ;
	public static final BPMResourceType OBJECTIVESTATUS = new BPMResourceType( 29, OBJECTIVESTATUS_NAME ) ;
	public static final BPMResourceType SCHEDULEACTIONTIME = new BPMResourceType( 30, SCHEDULEACTIONTIME_NAME ) ;
	public static final BPMResourceType WEBRESOURCE = new BPMResourceType( 31, WEBRESOURCE_NAME ) ;
	public static final BPMResourceType HIERARCHY = new BPMResourceType( 32, HIERARCHY_NAME ) ;
	public static final BPMResourceType USERATTRIBUTE = new BPMResourceType(33, USERATTRIBUTE_NAME);
	public static final BPMResourceType PRINCIPAL = new BPMResourceType(34, PRINCIPAL_NAME);

	public static final BPMResourceType EXECUTIONMEASUREMENT = new BPMResourceType( 35, EXECUTIONMEASUREMENT_NAME ) ;
	public static final BPMResourceType EXECUTIONSTATUS = new BPMResourceType( 36, EXECUTIONSTATUS_NAME ) ;
	public static final BPMResourceType EXECUTIONLINKAGE = new BPMResourceType( 37, EXECUTIONLINKAGE_NAME ) ;
	public static final BPMResourceType EXECUTIONASSOCIATION = new BPMResourceType( 38, EXECUTIONASSOCIATION_NAME ) ;

	public static final BPMResourceType EXECUTIONVALUE = new BPMResourceType( 39, EXECUTIONVALUE_NAME ) ;
	public static final BPMResourceType MEASUREMENTTEMPLATE = new BPMResourceType( 40, MEASUREMENTTEMPLATE_NAME ) ;
	public static final BPMResourceType MEASUREMENTTEMPLATEVALUE = new BPMResourceType( 41, MEASUREMENTTEMPLATEVALUE_NAME ) ;
	public static final BPMResourceType MEASUREMENTTEMPLATESTATUS = new BPMResourceType( 42, MEASUREMENTTEMPLATESTATUS_NAME ) ;
		
	public static final BPMResourceType TASK = new BPMResourceType( 43, TASK_NAME ) ;
	public static final BPMResourceType ASYNCEVENT = new BPMResourceType( 44, ASYNCEVENT_NAME ) ;
	public static final BPMResourceType EVENTTASK = new BPMResourceType( 45, EVENTTASK_NAME ) ;
	public static final BPMResourceType TASKLOG = new BPMResourceType( 46, TASKLOG_NAME ) ;
	public static final BPMResourceType TASKLOGDETAIL = new BPMResourceType( 47, TASKLOGDETAIL_NAME ) ;
	public static final BPMResourceType SECURITYCONF = new BPMResourceType( 48, SECURITYCONF_NAME ) ;

	/**
	 * CACHE uses code 99, leaving 54 to 98 unregistered, so fromInt returns null for those codes
	 * and readResolve rejects a stream carrying one of them.
	 */
	public static final BPMResourceType CACHE = new BPMResourceType( 99, CACHE_NAME ) ;
	


	//force the c'tor to not be called
	private BPMResourceType(){
		// Values set here are not added to either map, so an instance built this way is not found
		// by fromInt or fromString. If serialized, readResolve would look up code -1, find nothing
		// and throw.
		this.intValue = -1 ;
		this.name = UNSPECIFIED_NAME ;
	}

	/**
	 * name and intValue are the serialized state; readResolve reads only intValue, so the name in
	 * a stream has no effect on the instance returned.
	 */
	private String name ;
	private int intValue ;
	/**
	 * These two map fields must stay without an initializer. Static initializers run in textual
	 * order and the constants above are built first, so an "= new HashMap()" here would run
	 * afterwards and discard every entry already stored. The constructor creates them lazily
	 * instead.
	 */
	private static HashMap namesToTypesMap ;
	private static HashMap intToTypesMap ;

	// And this has to be public to make the instances publicly accessible
	// (yes, I know this is a c'tor - I'm only using it to init the static types - that's why the c'tor is public)
	public BPMResourceType( int intValue, String name ){
		// Registers the new instance under both keys; a later call with a code or name already
		// present replaces the earlier entry. For example, constructing (7, "X") would make
		// fromInt(7) return the new object, which still equals MEASUREMENT because only codes are
		// compared, while fromString("MEASUREMENT") still returns the original.
		this.intValue = intValue ;
		this.name = name ;
		// The null checks let whichever constructor call runs first create the maps; see the map
		// fields for why they cannot be created at their declaration.
		if ( intToTypesMap == null ) {
			intToTypesMap = new HashMap( INITIAL_NAMES_TO_TYPES_MAP_SIZE ) ;
		}
		if ( namesToTypesMap == null ) {
			namesToTypesMap = new HashMap( INITIAL_NAMES_TO_TYPES_MAP_SIZE ) ;
		}
		// The key is boxed with new Integer, and fromInt boxes the same way. Lookup works because
		// Integer.equals and hashCode compare the int value, not object identity.
		intToTypesMap.put( new Integer( this.intValue ), this ) ;
		namesToTypesMap.put( this.name, this ) ;
	}

	/**
	 * Returns the instance registered for the code, or null if there is none: fromInt(17) gives
	 * SCORECARD and fromInt(60) gives null.
	 */
	public static BPMResourceType fromInt( int intValue ) {
		return (BPMResourceType)intToTypesMap.get( new Integer( intValue ) ) ;
	}

	/**
	 * Exact match on the registered name. A null or unknown name returns null, since HashMap
	 * accepts a null key and simply finds no entry for it.
	 */
	public static BPMResourceType fromString( String name ) {
		return (BPMResourceType)namesToTypesMap.get( name ) ;
	}

	/**
	 * This code is what equals, hashCode, fromInt and readResolve all use to identify a type.
	 */
	public int intValue(){
		return intValue ;
	}
	
	/**
	 * Built after every constant it names is declared, so each element is a non-null instance;
	 * moving this array above a constant it lists would store null for that constant. It starts
	 * with UNSPECIFIED, ends with MEASUREMENTTEMPLATECATEGORY, and does not contain CACHE or codes
	 * 50 to 53.
	 */
	private static final BPMResourceType [] BPM_PORTAL_TYPES = { 	BPMResourceType.UNSPECIFIED, 
																	BPMResourceType.ALERT,
																	BPMResourceType.AUDITTRAIL, 
																	BPMResourceType.DATASOURCEINSTANCE,
																	BPMResourceType.DATASOURCE,
																	BPMResourceType.GLOBALSETTING,
																	BPMResourceType.DATASOURCEINSTANCE,
																	BPMResourceType.LABEL, 
																	BPMResourceType.MEASUREMENT, 
																	BPMResourceType.MEMBERSHIP, 
																	BPMResourceType.OBJECTIVEATTACHMENT,
																	BPMResourceType.OBJECTIVEINITIATIVE,
																	BPMResourceType.OBJECTIVELINKAGE,
																	BPMResourceType.OBJECTIVE,
																	BPMResourceType.OBJECTIVETARGET,
																	BPMResourceType.OBJECTIVEVALUE,
																	BPMResourceType.ORGANIZATION,
																	BPMResourceType.PERSPECTIVE, 
																	BPMResourceType.SCORECARD, 
																	BPMResourceType.ASYNCTASK,
																	BPMResourceType.ASYNCTASKLOG,
																	BPMResourceType.CONTENTID,
                                                                    BPMResourceType.ACTION,
                                                                    BPMResourceType.ACTIONRESOURCETYPE,
                                                                    BPMResourceType.ACTIONSETACTION,
                                                                    BPMResourceType.ACTIONSET,
                                                                    BPMResourceType.RESOURCEINSTANCEPOLICY,
                                                                    BPMResourceType.RESOURCEPOLICY,
                                                                    BPMResourceType.RESOURCEUSERPOLICY,
                                                                    BPMResourceType.RESOURCEINSTANCEUSERPOLICY,
																	BPMResourceType.OBJECTIVESTATUS,
																	BPMResourceType.SCHEDULEACTIONTIME,
																	BPMResourceType.WEBRESOURCE,
																	BPMResourceType.HIERARCHY,
																	BPMResourceType.USERATTRIBUTE,
																	BPMResourceType.PRINCIPAL,
																	BPMResourceType.EXECUTIONMEASUREMENT,
																	BPMResourceType.EXECUTIONSTATUS,
																	BPMResourceType.EXECUTIONLINKAGE,
																	BPMResourceType.EXECUTIONASSOCIATION,
																	BPMResourceType.EXECUTIONVALUE,
																	BPMResourceType.MEASUREMENTTEMPLATE,
																	BPMResourceType.MEASUREMENTTEMPLATEVALUE ,
																	BPMResourceType.MEASUREMENTTEMPLATESTATUS ,
																	BPMResourceType.TASK ,
																	BPMResourceType.ASYNCEVENT ,
																	BPMResourceType.EVENTTASK ,
																	BPMResourceType.TASKLOG ,
																	BPMResourceType.TASKLOGDETAIL ,
											                        BPMResourceType.SECURITYCONF ,
                                                                    BPMResourceType.MEASUREMENTTEMPLATECATEGORY
																  } ;
	
    /**
     * Differs from the array above by leaving out UNSPECIFIED and adding SCORECARDCATEGORY at the
     * end. Like it, this array omits CACHE and codes 50 to 52.
     */
    private static final BPMResourceType [] BPM_PROTECTED_PORTAL_TYPES =    {
                                                                                BPMResourceType.ALERT,
                                                                                BPMResourceType.AUDITTRAIL, 
                                                                                BPMResourceType.DATASOURCEINSTANCE,
                                                                                BPMResourceType.DATASOURCE,
                                                                                BPMResourceType.GLOBALSETTING,
                                                                                BPMResourceType.DATASOURCEINSTANCE,
                                                                                BPMResourceType.LABEL, 
                                                                                BPMResourceType.MEASUREMENT, 
                                                                                BPMResourceType.MEMBERSHIP, 
                                                                                BPMResourceType.OBJECTIVEATTACHMENT,
                                                                                BPMResourceType.OBJECTIVEINITIATIVE,
                                                                                BPMResourceType.OBJECTIVELINKAGE,
                                                                                BPMResourceType.OBJECTIVE,
                                                                                BPMResourceType.OBJECTIVETARGET,
                                                                                BPMResourceType.OBJECTIVEVALUE,
                                                                                BPMResourceType.ORGANIZATION,
                                                                                BPMResourceType.PERSPECTIVE, 
                                                                                BPMResourceType.SCORECARD, 
                                                                                BPMResourceType.ASYNCTASK,
                                                                                BPMResourceType.ASYNCTASKLOG,
                                                                                BPMResourceType.CONTENTID,
                                                                                BPMResourceType.ACTION,
                                                                                BPMResourceType.ACTIONRESOURCETYPE,
                                                                                BPMResourceType.ACTIONSETACTION,
                                                                                BPMResourceType.ACTIONSET,
                                                                                BPMResourceType.RESOURCEINSTANCEPOLICY,
                                                                                BPMResourceType.RESOURCEPOLICY,
                                                                                BPMResourceType.RESOURCEUSERPOLICY,
                                                                                BPMResourceType.RESOURCEINSTANCEUSERPOLICY,
                                                                                BPMResourceType.OBJECTIVESTATUS,
                                                                                BPMResourceType.SCHEDULEACTIONTIME,
                                                                                BPMResourceType.WEBRESOURCE,
                                                                                BPMResourceType.HIERARCHY,
                                                                                BPMResourceType.USERATTRIBUTE,
                                                                                BPMResourceType.PRINCIPAL,
                                                                                BPMResourceType.EXECUTIONMEASUREMENT,
                                                                                BPMResourceType.EXECUTIONSTATUS,
                                                                                BPMResourceType.EXECUTIONLINKAGE,
                                                                                BPMResourceType.EXECUTIONASSOCIATION,
                                                                                BPMResourceType.EXECUTIONVALUE,
                                                                                BPMResourceType.MEASUREMENTTEMPLATE,
                                                                                BPMResourceType.MEASUREMENTTEMPLATEVALUE ,
                                                                                BPMResourceType.MEASUREMENTTEMPLATESTATUS ,
                                                                                BPMResourceType.TASK ,
                                                                                BPMResourceType.ASYNCEVENT ,
                                                                                BPMResourceType.EVENTTASK ,
                                                                                BPMResourceType.TASKLOG ,
                                                                                BPMResourceType.TASKLOGDETAIL ,
                                                                                BPMResourceType.SECURITYCONF ,
                                                                                BPMResourceType.MEASUREMENTTEMPLATECATEGORY,
                                                                                // Scorecard categories
                                                                                BPMResourceType.SCORECARDCATEGORY
                                                                              } ;
	
	/**
	 * Returns the array itself, not a copy, so all callers share one instance and an element
	 * written by one caller is seen by every later caller; treat the result as read-only.
	 */
	public static BPMResourceType[] getBPMPortalResourceTypes(){
		return BPM_PORTAL_TYPES;
	}
	
    /**
     * Follows the same sharing rule as getBPMPortalResourceTypes: the returned array is the static
     * field itself.
     */
    public static BPMResourceType[] getBPMProtectedResourceTypes(){
        return BPM_PROTECTED_PORTAL_TYPES;
    }
	
	/**
	 * Returns the registered name, e.g. OBJECTIVE prints as "OBJECTIVE", which fromString maps
	 * back to the same instance.
	 */
	public String toString(){
		return name ;
	}

	/**
	 * Null gives false before the cast is tried. Any other object that is not a BPMResourceType
	 * makes the cast throw ClassCastException, which is caught and turned into false.
	 */
	public boolean equals( Object obj ){
		if ( obj == null ) {
			return false ;
		}
		// Only codes are compared, so instances with different names but the same code are equal.
		try {
			return ((BPMResourceType)obj).intValue() == this.intValue ;
		} catch ( ClassCastException e ){
			return false ;
		}
	}
	
	/**
	 * Returning the code keeps hashCode consistent with equals, since equal objects share a code
	 * and so share a hash; OBJECTIVE, for instance, hashes to 12.
	 */
	public int hashCode() {
		return this.intValue ;
	}

	/**
	 * Java serialization calls this after the fields are read. Returning the registered instance
	 * means a deserialized OBJECTIVE is the very object BPMResourceType.OBJECTIVE, so ==
	 * comparisons still hold.
	 */
	private Object readResolve() throws ObjectStreamException {
		BPMResourceType t = fromInt( intValue ) ;
		// A code that is not in the map, such as -1 or 75, ends deserialization with
		// InvalidObjectException instead of producing an unregistered instance.
		if ( t == null ) {
			throw new InvalidObjectException( "BPMResourceType: Invalid BPMResourceType" );
		}
		return t ;
	}
}
