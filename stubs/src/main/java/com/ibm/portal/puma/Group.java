// Stand-in for the portal server's group (com.ibm.portal.puma.Group), handed in by the user
// registry.
package com.ibm.portal.puma;

public interface Group extends Principal {
}
