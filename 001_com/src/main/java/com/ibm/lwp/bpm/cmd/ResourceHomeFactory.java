/*
 * Hands out one shared resource home instance per home interface. On first use it reflectively
 * creates the concrete factory subclass named by resourceHomeFactoryClass and takes from it the
 * map from interface to implementation class. Each home is then built once through its no-argument
 * constructor and cached in homesMap. All lookups go through the synchronized getResourceHome,
 * which guards both maps.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMPortalContext;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.logging.LogManager;

import java.util.HashMap;

public abstract class ResourceHomeFactory {
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private static String resourceHomeFactoryClass = "com.ibm.lwp.bpm.objects.impl.ResourceHomeFactoryInternal";
   private static boolean initialized = false;
   private static HashMap homesMap;
   private static HashMap homeClassMap;
   static Class resourceHomeFactoryType;

   /**
    * If the concrete factory cannot be loaded or created, the failure is only logged and
    * homeClassMap stays empty, so every later lookup ends in an Error; initialized is still set,
    * so loading is not retried.
    */
   private static void init() {
      homesMap = new HashMap(30);
      homeClassMap = new HashMap(30);

      try {
         Class homeFactoryClass = Class.forName(resourceHomeFactoryClass);
         ResourceHomeFactory factory = (ResourceHomeFactory)homeFactoryClass.newInstance();
         homeClassMap = factory.getHomeClassMap();
      } catch (Exception e) {
         LogManager.getLogManager().getLogger(resourceHomeFactoryType == null ? (resourceHomeFactoryType = loadClass("com.ibm.lwp.bpm.cmd.ResourceHomeFactory")) : resourceHomeFactoryType).text(100, "<static initializer>", "Class " + resourceHomeFactoryClass + " could not be instantiated:" + e);
      }

      initialized = true;
   }

   public static synchronized BPMResourceHome getResourceHome(Class home, BPMPortalContext ctx) {
      BPMResourceHome resourceHome = null;
      if (!initialized) {
         init();
      }

      // Only interfaces are accepted as keys; passing an implementation class yields null rather
      // than an exception.
      if (!home.isInterface()) {
         return null;
      } else {
         resourceHome = (BPMResourceHome)homesMap.get(home);
         if (resourceHome != null) {
            return resourceHome;
         } else {
            Class cl = (Class)homeClassMap.get(home);
            if (cl == null) {
               throw new Error("ResourceHomeFactory does not yet have an implementation set up for " + home.getName());
            } else {
               try {
                  // Needs a public no-argument constructor; the instance is stored so later
                  // callers asking for the same interface share it.
                  resourceHome = (BPMResourceHome)cl.newInstance();
               } catch (Exception e) {
                  throw new Error("Could not instantiate an implementation for for " + home.getName());
               }

               homesMap.put(home, resourceHome);
               return resourceHome;
            }
         }
      }
   }

   public abstract HashMap getHomeClassMap();

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
   }
}
