// Stand-in for the widget library's column filter (com.ibm.psw.wcl.components.table.ITableFilter).
package com.ibm.psw.wcl.components.table;

public interface ITableFilter {

    String getStringRepresentation();

    boolean isActive();

    boolean isDirty();

    boolean isFilterSet();
}
