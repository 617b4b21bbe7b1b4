/*
 * Maps a resource's markup entries to a dependant table whose name and key columns come from the
 * schema prefix. Each row carries nothing beyond its keys.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BPMSimpleMarkupMapping extends BPMDependantMapping
{
  static private final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - " +
    "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
                                 
  /**
   * For prefix P, the table is P_MAD with keys P_OID and MARKUP.
   */
  public BPMSimpleMarkupMapping(String db2SchemaName)
  {
    super(db2SchemaName + "_MAD", // tableName
          new String[]{db2SchemaName + "_OID", "MARKUP"}); // keys
  }

  protected void putValues(Object dependant, PreparedStatement statement, int column)
    throws SQLException
  {
    // nothing to do!
  }

  /**
   * Every row reads as Boolean.TRUE whatever its columns hold, so only a row's presence counts.
   */
  protected Object readValues(ResultSet resultSet, int column)
    throws SQLException
  {
    return Boolean.TRUE;
  }

  /**
   * The bean must be a MarkupDO; any other type fails the cast.
   */
  public BPMDependantMap getDependantMap(BPMResourceImpl bean)
  {
    return ((BPMResourceImpl.MarkupDO)bean).getMarkupData();
  }
}
