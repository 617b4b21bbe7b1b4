// Stand-in for the portal server's JNDI helper (com.ibm.wps.services.naming.Naming): looks names up
// in the initial context (the naming service the start configures), null when a name is not bound.
package com.ibm.wps.services.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public final class Naming {

    private Naming() {
    }

    public static Object lookup(String name) throws NamingException {
        return lookup(null, name);
    }

    /** @param providerURL the naming provider to ask, or null for the default one */
    public static Object lookup(String providerURL, String name) throws NamingException {
        Hashtable env = new Hashtable();
        if (providerURL != null) {
            env.put(Context.PROVIDER_URL, providerURL);
        }
        Context ctx = new InitialContext(env);
        try {
            return ctx.lookup(name);
        } catch (NameNotFoundException e) {
            return null;
        } finally {
            ctx.close();
        }
    }
}
