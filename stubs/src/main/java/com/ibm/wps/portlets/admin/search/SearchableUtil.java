// Stand-in for the portal administration's search helper
// (com.ibm.wps.portlets.admin.search.SearchableUtil). The stand-in portal's pages are the unique
// names listed in the portal.pages setting of ConfigService.properties (comma separated); each page
// grants the User role to every principal.
package com.ibm.wps.portlets.admin.search;

import java.util.ArrayList;
import java.util.List;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.config.Config;

public final class SearchableUtil {

    private SearchableUtil() {
    }

    /** The ObjectIDs of the resources of the type on which the principal has the role. */
    public static List getAllByResourceType(ACPrincipal principal, ResourceType type, ActionSet role)
            throws AuthorizationDataException {
        List result = new ArrayList();
        String[] pages = Config.getParameters().getStrings("portal.pages");
        if (ResourceType.CONTENT_NODE.equals(type) && ActionSet.USER.equals(role) && pages != null) {
            for (int i = 0; i < pages.length; i++) {
                result.add(new ObjectIDImpl(ResourceType.CONTENT_NODE, i + 1, pages[i]));
            }
        }
        return result;
    }
}
