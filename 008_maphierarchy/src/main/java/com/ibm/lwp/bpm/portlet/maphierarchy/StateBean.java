package com.ibm.lwp.bpm.portlet.maphierarchy;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Per-session holder for objects the map hierarchy actions pass between requests. Serializing the
 * bean also serializes the map, so stored values must be serializable too.
 */
public class StateBean implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-S28, \u00A9 Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
  
  private HashMap _allSessionObjects =new HashMap();
  private boolean _rootNeeded=true;
  private boolean _filterUsers=false;
      
  /** Fills in the bean instance.
   */
  public StateBean() {
       _allSessionObjects=new HashMap();
       
    }
    
    public static StateBean getState(PortletRequest request) { 
       PortletSession session=request.getPortletSession();
       return getState(session);
    }

  
    /** Retrieves a StateBean for this session.
  *
  * <br>This method of bean retrieval caches the bean instance in the portlet session.
  *
  * @param session PortletSession of the request for which the action
  *    is to be taken.
  * @return Returns the valid state to use during the handling of this request.
  *
  */
 public static StateBean getState(PortletSession session) { 

     // find the bean on the session. A bean will always be returned.

     Object bean = session.getAttribute(MapHierarchyConstants.HIERARCHY_STATE_BEAN);
     // if the wrong type of bean comes back, fix up the session and return just use
        // a fresh instance.

     if (bean == null || !(bean instanceof StateBean)) {
        // Any missing or foreign value under the key is replaced and written back, so a bean is
        // always returned and the session holds that same bean afterwards.
        bean = new StateBean();
        session.setAttribute(MapHierarchyConstants.HIERARCHY_STATE_BEAN, bean);
     }

     return (StateBean) bean;
} 
 
  /**
   * @return Returns the session object stored under the given key.
   */
  public Object  getObject(Object key) {
    // The map is recreated if it is null, so reads never fail on a missing map.
    if (_allSessionObjects==null)  {
            _allSessionObjects=new HashMap();
    }
    // Gives null both for an absent key and for a key stored with a null value.
    return  _allSessionObjects.get(key);
  }
 
  /**
   * @param key     The key to store the value under
   * @param value   The session object to set
   */
  public void setObject( Object key, Object value ) {
    if (_allSessionObjects==null)  {
              _allSessionObjects=new HashMap();
    }
    this._allSessionObjects.put(key,value);
 }
  

  /**
   * @param key     The key of the session object to remove
   */
  public void removeObject(Object key) {
   
       if (_allSessionObjects!=null) 
       {
       	if(_allSessionObjects.containsKey(key))
        {
            _allSessionObjects.remove(key);
         }
       }    

  }
  
  
 
    /**
     * Reset the session state.
     *
     */
    public void reset() {
        // Only the map and the user filter flag are reset; _rootNeeded keeps its current value.
        _allSessionObjects = new HashMap();
        _filterUsers=false;

    }

}
