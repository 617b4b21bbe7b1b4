/*
 * Collects the organizations related to a given one, either every organization beneath it or every
 * ancestor above it, optionally narrowed to those whose name contains a given text. toExecute
 * first loads the organization named by the object id and raises a record-not-found error when it
 * is absent. It then builds the list with a recursive walk down through findByParent_OID or a loop
 * up through getParent_OID, and finally applies the name filter. The starting organization itself
 * is never in the result. Callers set the mode, id and optional name, check isReadyToCallExecute,
 * run the command, then read getOrganizations and resultExist.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.lwp.bpm.objects.BPMOrganizationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryBPMRelatedOrganizationCommand extends AbstractBaseCommand {
	
	private BPMOrganizationHome _organizationHome = null;
	private BPMOrganization _organization = null;
	private List _organizationList = null;
	private int _mode = NULLVALUE;
	private boolean _resultExist = false;

	private BPMObjectID _objectID = null;
	private String _name = null;

	public static final int FIND_MODE_UNDER_UNIT_WITH_NAME = 1;
	public static final int FIND_MODE_ABOVE_UNIT_WITH_NAME = 3;

	// trace logging
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMRelatedOrganizationCommand.class);

    private static final String COPYRIGHT = "@COPYRIGHT@";

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");
        _organizationHome = (BPMOrganizationHome)ResourceHomeFactory.getResourceHome(BPMOrganizationHome.class, null);
        toExecute();
        commandStatus = 1;        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute()
    {
        if ( ( !existMissingParameters() ) && ( !existInvalidParameters() ) )
            return true;
        return false;
    }

    private boolean existMissingParameters()
    {
    	boolean missingParamExist = false;
        switch (_mode)
        {
	    	case NULLVALUE:
	    	    addMissingParameter("FIND_MODE");
	    	    missingParamExist = true;
	    	break;
	    	// Both modes require the starting object id, while the name may stay null, which turns
	    	// filtering off.
	    	case FIND_MODE_UNDER_UNIT_WITH_NAME:
		       	if(_objectID == null)
		    	{
		    		addMissingParameter("ObjectID");
		    		missingParamExist = true;    		
		    	}
	    	break;
	    	case FIND_MODE_ABOVE_UNIT_WITH_NAME:
	    	 	if(_objectID == null)
	    		{
	    			addMissingParameter("ObjectID");
	    			missingParamExist = true;    		
	    		}
	    			break;
        }
        return missingParamExist;
    }


    private boolean existInvalidParameters()
    {
		boolean invalidParamExist = false;

        switch (_mode)
        {
        	case FIND_MODE_UNDER_UNIT_WITH_NAME:
        		break;
        	case FIND_MODE_ABOVE_UNIT_WITH_NAME:
				// Only the ancestor mode limits the name to 256 characters; the descendant mode
				// accepts a name of any length.
				if (_name != null && _name.length()>256 )
				{
	            	addInvalidParameter("name");
	            	invalidParamExist = true;
				}
				break;
        	default:
				addInvalidParameter("Inapplicable Mode");
				invalidParamExist = true;
				break;
        }
        return invalidParamExist;
    }
    

    private void toExecute() throws DataBackendException,
            WBPMCommandException
    {
    	// The starting organization is loaded before the mode switch, so an unknown id fails the
    	// same way in both modes, with the id as the message argument.
    	BPMOrganization parentOrganization = (BPMOrganization)_organizationHome.find(_objectID);
    	if (parentOrganization == null)
    		throw HandleCommandExceptions.handleException(this,
                    BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{ _objectID });
        switch (_mode)
        {
	     	case FIND_MODE_UNDER_UNIT_WITH_NAME:
	     	    if (trcLog.isLogging(110))
	     		 trcLog.entry(110, "execute FIND_MODE_UNDER_UNIT_WITH_NAME", new Object[] {"name", _name});
	     	 _organizationList = getAllOrgUnitsUnder(parentOrganization);
		     	if (trcLog.isLogging(110))
		     		trcLog.exit(110, "execute FIND_MODE_UNDER_UNIT_WITH_NAME");
		     	break;
	     	case FIND_MODE_ABOVE_UNIT_WITH_NAME:
		     	if (trcLog.isLogging(110))
		     		trcLog.entry(110, "execute FIND_MODE_ABOVE_UNIT_WITH_NAME", new Object[] {"name", _name});
		     	_organizationList = getAllOrgUnitsAbove(parentOrganization);
		     	if (trcLog.isLogging(110))
		     		trcLog.exit(110, "execute FIND_MODE_ABOVE_UNIT_WITH_NAME");
		     	break;
	     	default:
	     	    break;
        }
        // Filtering runs for both modes; with a null name the unfiltered list is returned as it
        // is.
        _organizationList = filteResultByName(_organizationList, _name);
        
        // Only a non-empty list after filtering counts as a result, so a walk whose matches are
        // all removed by the name filter leaves the flag false.
        if (_organizationList != null && _organizationList.size() > 0)
        	_resultExist = true;
    }
    
    // recursively collects all organizations below the given one
    private List getAllOrgUnitsUnder(BPMOrganization parentOrganization)
    	throws DataBackendException, WBPMCommandException
    {
    	// Direct children come first, followed by each child's descendants in turn: for A with
    	// children B and C, and D under B, the call on A returns B, C, D.
    	List orgUnitsUnder = new ArrayList();
    	List desOrganizationList = _organizationHome.findByParent_OID(parentOrganization.getObjectID());
        // A null or empty child list returns an empty list, which ends the recursion at leaf
        // organizations.
        if ( desOrganizationList != null && desOrganizationList.size() > 0)
        {
             orgUnitsUnder.addAll(desOrganizationList);
             Iterator itr = desOrganizationList.iterator();
             while (itr.hasNext())
             	orgUnitsUnder.addAll(getAllOrgUnitsUnder((BPMOrganization)itr.next()));
             	return orgUnitsUnder;
        }
            	return orgUnitsUnder;
    }
    // walks up the parent chain until an organization has no valid parent id
    private List getAllOrgUnitsAbove(BPMOrganization currOrganization)
		throws DataBackendException, WBPMCommandException
	{
		List orgUnitsAbove = new ArrayList();
		BPMOrganization parentOrganization = null;
		// The walk stops at a null parent id, at one whose cache key value is not positive, or at
		// a parent that cannot be found. Parents are added nearest first, so starting at D under B
		// under A gives B, A.
		do
		{
			BPMObjectID parent_oid = currOrganization.getParent_OID();
			if (parent_oid != null && ((BPMObjectIDImpl)parent_oid).getCacheKey().getValue() >0)
			{
				parentOrganization = (BPMOrganization)_organizationHome.find(parent_oid);
				if (parentOrganization == null)
					break;
				currOrganization = parentOrganization;
				orgUnitsAbove.add(parentOrganization);
			}
			else
				break;
		}while(true);
			return orgUnitsAbove;
	}
    
    private List filteResultByName(List organizationList, String name)
    {
        List resultList = new ArrayList();
        if (name != null)
        {
    		// Matching is a case-sensitive substring test: the name "Sales" keeps "East Sales" but
    		// not "sales team", and an empty name keeps every organization.
    		Iterator itr = organizationList.iterator();
    		while (itr.hasNext())
    		{
    			BPMOrganization org = (BPMOrganization)itr.next();
    			String orgName = org.getName();
    			if ( orgName.indexOf(name) >= 0)
    			{
    				resultList.add(org);    				
    			}
    		}
    		return resultList;
        }
        return organizationList;
    }

    public void setObjectID(BPMObjectID objectID)
    {
    	this._objectID = objectID;
    }
    
    public void setName(String name)
    {
    	this._name = name;
    }
    
    public void setMode(int mode)
    {
    	this._mode = mode;
    }

    public boolean resultExist()
    {
		return _resultExist;
    }
    
    public List getOrganizations()
    {
		return _organizationList;    	
    }

    public void reset()
    {   
        // Clears all fields, including the home, which internalExecute fetches again on the next
        // run.
        super.reset();        
        _mode = NULLVALUE;
        _resultExist = false;
    	_organizationHome = null;
    	_organization = null;
    	_organizationList = null;
    	_objectID = null;
    	_name = null;
    }    

}
