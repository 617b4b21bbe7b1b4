/*
 * Model object describing a resource by name and URL strings, three integer codes (type, display
 * type, favorite) and a ResourceID reference, all settable.
 */
package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

public interface WebResource extends EObject {

	String getResourceName();

	void setResourceName(String value);

	String getURL();

	void setURL(String value);

	int getType();

	void setType(int value);

	int getDisplayType();

	void setDisplayType(int value);

	int getFavorite();

	void setFavorite(int value);

	ResourceID getResourceID();

	void setResourceID(ResourceID value);

}
