package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class ExecutionCategoryUtil 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "© Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US "
	+ "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp."; 

	static Class executionCategoryUtilClass;

	/**
	 * The logger is resolved once, when the class is initialized, and keyed by this class.
	 */
	private static Logger logger = LogManager.getLogManager().
	getLogger(executionCategoryUtilClass == null? (executionCategoryUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil")) : executionCategoryUtilClass);

	/* This function will take execution Category of type BPMCategory and return a
	 * list which will have its owner/sub category chain going back as far as top
	 * most parent /owner for the one which was supplied in the input parameter
	 */
	public static List getCategoryChain(User user, BPMCategory execCat)
	{
		if (logger.isLogging(111))
			logger.entry(111, "getCategoryChain", new Object[]{user, execCat});
		
		// define the temporary arraylistobject which will be needed to store the
		// sort order
		List tmplist = new ArrayList();
		// Each parent is inserted at index 0, so the list runs from the top-most parent down to
		// execCat. For example, C with parent B, whose parent is A, gives [A, B, C].
		BPMCategory cat = execCat;
		
		// Add the same category as first element of the array list
		tmplist.add(0, cat);
		// Any failure while walking up is logged and the chain gathered so far is returned. That
		// partial chain still ends with execCat.
		try
		{
		// Loop through and continue fetching the parent objects.
		while (cat.getParent_OID() != null)
		{
			// The loop ends at a category whose parent OID is null or whose parent cannot be found.
			cat = BPMExecutionCategoryUtil.findCategoryByCategoryOID(user, cat.getParent_OID());
			if (cat == null) break;
			tmplist.add(0, cat);
		}
		}
		catch(Exception e)
		{
			logger.text(100, "getCategoryChain", "Has Exception");
			e.printStackTrace();
		}
		if (logger.isLogging(111))
			logger.exit(111, "getCategoryChain");
		return tmplist;
	}	

	/**
	 * This function will take a list of categories and for each category it will try to populate
	 * it's owner/sub cat chain.
	 * The output of this function is twofold
	 * 1) The number of chains will be equal to the number of elements in the input list
	 * 2) Each element itself of the main list(input) will itself be a list object, and this list
	 *    will start with the highest parent for the given category
	 * The ordering of the top level list elements will be based on the names in the chains  
	 */
	public static List getCategoryChainList(User user, List categoryList)
	{
		if (logger.isLogging(111))
			logger.entry(111, "getCategoryChainList", new Object[]{user, categoryList});
		
		// define the temporary arraylistobject which will be needed to store the sort order
		List tmplist = new ArrayList();
		
		// There is one chain per input element, in input order, so a duplicate category gives a
		// duplicate chain.
		for (int i=0; i<categoryList.size(); i++)
		{
			tmplist.add(getCategoryChain(user, (BPMCategory) categoryList.get(i)));
		}		

		// Sort the list objects on the names in the chains
		tmplist = sortCategoryChains(tmplist);
		
		if (logger.isLogging(111))
			logger.exit(111, "getCategoryChainList");
		return tmplist;
	}	
	
	/**
	 * This function will sort the category chain list provided by calling function. This function will use the Colections object
	 * to sort the supplied list and then return the same to the caller.
	 */
	public static List sortCategoryChains(List categoryChains)
	{
		/**
		 * This function is designed to sort the array of chains where each chain
		 * is further an array. Each element of a chain will be a BPMCategory. The
		 * sorting will be done on the names of the categories, starting at the top of each chain.
		 */
		Collections.sort(categoryChains, new Comparator() 
			{
				// Chains are compared name by name from the top, and the first differing name
				// decides via String.compareTo. If one chain is a prefix of the other, the shorter
				// sorts first, so [A, B] comes before [A, B, C]. Equal name sequences compare as
				// 0.
				public int compare(Object arg0, Object arg1) 
				{
				// Compare the categories
				int result = 0;
				
				List owr1 = (List) arg0;
				List owr2 = (List) arg1;
				
				int num = owr1.size();
				// num is the longer length, so the loop reaches the point where the shorter chain
				// runs out.
				if (owr2.size()>owr1.size()) num=owr2.size();
					
				for (int i=0; i<num;i++)
					{
						// Check if the first list has all the elements
						if (i > owr1.size()-1)
						{
							result = -1;
							break;
						}
						
						// equals is called on this name, so categories in the chains must have
						// non-null names.
						String first = ((BPMCategory) owr1.get(i)).getName();
						
						// Check if the second list has the element as we are trying to fetch
						if (i > owr2.size()-1)
						{
							result = 1;
							break;
						}
						
						String second = ((BPMCategory) owr2.get(i)).getName();
						// If the two names match then we need to look for next name
						if (first.equals(second)){
							continue;
						} else {
							result = first.compareTo(second);
							break;
						}
					}
				return result;
				}
			});
		// The list is sorted in place and the same object is returned. Collections.sort is stable,
		// so chains with equal names keep their incoming order.
		return categoryChains;
	}	

	/**
	 * This method is used to get the categories below the given category. All categories 
	 * of the same owner are put into chains and the categories whose chains pass through 
	 * the given category are returned.
	 */
	public static List getSubCategories(BPMObjectID oid, PortletRequest req)
	{
		/**
		 * Search for the category OID in the category chain list. Once you find that element 
		 * piclk up number of items in each chain list till the same index.  If all chain list 
		 * have the same numbers till that index then we reached at the index where the next
		 * element is the sub categories
		 */
		if (logger.isLogging(111))
			logger.entry(111, "getSubCategories", new Object[]{oid});
		List subCategoryList = new ArrayList();
		
		User user = WpsIDUtil.getUser(req);
		BPMExecutionCategory cat = null;
		
		try 
		{
			cat = (BPMExecutionCategory) BPMExecutionCategoryUtil.findCategoryByCategoryOID(user, oid);
			// Get the owner and then fetch all the categories for this owner.
			List execList = cat == null ? null : BPMExecutionCategoryUtil.findExecutionCategoriesByOwnerOID(user, cat.getOwner_OID());
			if (execList!=null && execList.size() > 0)
			{
				// Sorting by name first fixes the order of equal-named chains, because the chain
				// sort below is stable.
				execList = BPMUtils.sortBPMExecutionCategoryByName(execList);
				// After this call every category of the owner has its own chain ending with
				// itself. Chains sharing a top-down name prefix sit next to each other, and the
				// forward scan below relies on that.
				execList = ExecutionCategoryUtil.getCategoryChainList(user, execList);

				List targetlist = new ArrayList();				
				long l1 = 0;
				long l2 = 0;
				int listIndex = 0;
	
				targetlist = execList;
				// Get the OID for the current category and pass it to get the index value for the same from the 
				// chain list
				l1 = BPMDBUtil.oidToLong(oid);

				// This holds the depth of the given category within its chain, or -1 while it has
				// not been found.
				int NotPresent = -1;
				for (int i=0; i< targetlist.size();i++)
				{
					List chain = (List) targetlist.get(i);
					for (int j=0;j<chain.size();j++)
					{
						//Get the object oid and then compare this with the input OID for category
						l2 = BPMDBUtil.oidToLong(((BPMCategory) chain.get(j)).getObjectID());
						// OIDs are compared as long values, not as objects.
						if (l2 == l1)
						{
							NotPresent = j;
							// Setting the loop index to its bound ends the loop, like break.
							j=chain.size();
						}
					}
					// If the item is found then terminate the loop
					if (NotPresent > -1){
						// listIndex is the first sorted chain that contains the category.
						listIndex = i;
						i = targetlist.size();
					}
				}

				// Here we will start the main chain list from the likst index value as we want that the 
				// pointer has to move forward. This saves the number of iterations as well
				for (int i = listIndex; i<targetlist.size(); i++)
				{
					// Get the chain in the list
					List chain = (List) targetlist.get(i);
					// A chain too short to reach that depth is skipped; it does not end the scan.
					if (NotPresent < chain.size())
					{
						l2 = BPMDBUtil.oidToLong(((BPMCategory) chain.get(NotPresent)).getObjectID());
						// Stop at the first chain that no longer passes through the current category
						if (l2 != l1)
						{
							break;
						}
						// The last element of each matching chain is taken, so the result holds
						// the category itself plus every descendant. For example, with chains [A],
						// [A, B] and [A, B, C] and target B at depth 1, the result is B and C.
						subCategoryList.add(chain.get(chain.size()-1));
					}
				}
			}
		} 
		catch (WBPMCommandException e) 
		{
			// On a lookup failure whatever was collected so far is returned.
			logger.text(100, "getSubCategories", " has Exception");
			e.printStackTrace();
		} 
		catch (DataBackendException e) 
		{
			logger.text(100, "getSubCategories", " has Exception");
			e.printStackTrace();
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "getSubCategories");
		return subCategoryList;
	}

	/**
	 * This method is used to get the category details, from the category ID.
	 */		
	public static String getCategoryName(String categoryOIDString, PortletRequest req){
		if (logger.isLogging(111))
			logger.entry(111, "getCategoryName", new Object[]{categoryOIDString});
		// ALL is returned for null input, for ALL itself, for a category that is not found, and on
		// a lookup failure.
		String categoryName = ScorecardConstants.ALL;
		try{
			if (categoryOIDString != null && !categoryOIDString.equals(ScorecardConstants.ALL)){
				// Long.valueOf throws NumberFormatException for non-numeric input; it is
				// caught below and ALL is returned.
				BPMCategory category = BPMExecutionCategoryUtil
						.findCategoryByCategoryOID(WpsIDUtil.getUser(req), BPMDBUtil.longToOid(
								BPMResourceType.EXECUTIONCATEGORY,
								Long.valueOf(categoryOIDString)));
				if (category != null){
					categoryName = category.getName();
				}
			}
		}
		catch(WBPMCommandException e)
		{
			logger.text(100, "getCategoryName", "WBPMCommandException", e);
		}
		catch(DataBackendException e)
		{
			logger.text(100, "getCategoryName", "DataBackendException ", e);
		}
		catch(NumberFormatException e)
		{
			logger.text(100, "getCategoryName", "NumberFormatException ", e);
		}
		if (logger.isLogging(111))
			logger.exit(111, "getCategoryName");
		return categoryName;
	}
	
	/**
	 * This function will be used to get the list of available owner items.
	 * The list starts with the owner of the current scorecard, followed by the owners of the
	 * scorecards of the supplied objectives, without duplicates.
	 */
	public static List getOwnersList(User user, List objectives, PortletRequest req) 
		throws WBPMCommandException {
		if (logger.isLogging(111))
			logger.entry(111, "getOwnersList", new Object[]{user, objectives});
		
		List ownersList = new ArrayList();

		BPMObjectID owner_OID;
		BPMObjectID scorecardOID;

		// The current scorecard's owner is always first, even when there are no objectives.
		ownersList.add(StateBean.getState(req.getPortletSession()).
				getCurrentScorecard().getOwner_OID());
		
		if (objectives != null && objectives.size() > 0) {
			for (int i = 0; i < objectives.size(); i++) {
				scorecardOID = ((BPMObjective)objectives.get(i)).getScorecard_OID();
				owner_OID = ScorecardUtils.findScorecardByScorecardOID(user, scorecardOID).getOwner_OID();
				// Duplicates are detected with indexOf, which compares BPMObjectID values with
				// equals.
				if (ownersList.indexOf(owner_OID) == -1)
					ownersList.add(owner_OID);
			}//end of for loop 
		} //end of if loop 
		if (logger.isLogging(111))
			logger.exit(111, "getOwnersList");
		return ownersList;
	}

	/**
	 * This function will return the list of categories owned by the supplied owner OID
	 */
	public static List getCategoriesForOwner(User user, BPMObjectID oid, PortletRequest req)
	{
		if (logger.isLogging(111))
			logger.entry(111, "getCategoriesForOwner");
		
		List listOfCategories = new ArrayList();
		// On any exception the empty list created above is returned.
		try{
			listOfCategories = BPMExecutionCategoryUtil.findExecutionCategoriesByOwnerOID(user, oid);
		} 
		catch (Exception e)
		{
			logger.text(100, "getCategoriesForOwner", "Has Exception");
			e.printStackTrace();
		}
		if (logger.isLogging(111))
			logger.exit(111, "getCategoriesForOwner");
		
		return listOfCategories;
	}

	/**
	 * Adds the string form of each chain to chainStrings, unless it is already there.
	 * The names in each string are separated by ":"
	 */
	public static List convertChainListToStrings(List catlist, List chainStrings)
	{
		if (logger.isLogging(111))
			logger.entry(111, "convertChainListToStrings", new Object[]{catlist});
		List tmplist = new ArrayList();
		String t;
		if (catlist!=null && catlist.size() > 0)
		{
			for (int i=0;i<catlist.size();i++)
			{
				t = ExecutionCategoryUtil.getCategoryChainString((List) catlist.get(i));
				// chainStrings is changed in place and returned. Entries already present are kept,
				// and new ones are added in the order first seen.
				if (chainStrings.indexOf(t) == -1)
				{
					chainStrings.add(t);
				}
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "convertChainListToStrings");
		return chainStrings;
	}

	public static String getCategoryChainString(List chain)
	{
		if (logger.isLogging(111))
			logger.entry(111, "getCategoryChainString", "chain = " + chain);
		
		BPMCategory cat = null;

		// Define a string buffer here.
		StringBuffer sb = new StringBuffer();

		// Next iterate the list object and add the names in the string buffer.
		for (int j=0;j<chain.size();j++)
		{
			cat = (BPMCategory) chain.get(j);
			sb = sb.append(cat.getName());
			// A ":" goes between names only, never at the end. So [A, B, C] gives "A:B:C", [A]
			// gives "A" and an empty chain gives "".
			if (chain.size() > 1 && j<(chain.size()-1))
			{
				sb.append(":");
			}
		}
		if (logger.isLogging(111))
			logger.exit(111, "getCategoryChainString");
		
		return sb.toString();
	}

	/**
	 * This function will validate the category OIDString input. The category is valid when
	 * its name can be found and is not ALL.
	 */
	public static boolean isCategoryValid(String categoryOIDString, PortletRequest req)
	{
		if (logger.isLogging(111))
			logger.entry(111, "isCategoryValid", "categoryOIDString = " + categoryOIDString);
		boolean flag = false;
		
		// A category that cannot be found or read counts as invalid. So does one whose name equals
		// ALL.
		String name = getCategoryName(categoryOIDString, req);
		if (!name.equals(ScorecardConstants.ALL)){
			flag = true;
		}

		if (logger.isLogging(111))
			logger.exit(111, "isCategoryValid");
		return flag;
	}


	/**
	 * A missing class becomes a NoClassDefFoundError that carries the cause. Any other Throwable
	 * is passed on unchanged.
	 */
	static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }    
    /**
     * The cast to T is unchecked, so the original Throwable is thrown as is without a throws
     * clause. The RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable t) throws T {
        throw (T) t;
    }	
}
