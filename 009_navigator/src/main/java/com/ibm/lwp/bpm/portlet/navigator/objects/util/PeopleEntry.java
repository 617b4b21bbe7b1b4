package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;

import java.util.ArrayList;

/**
 * The people of a '|'-separated list of serialized Person strings, in list order.
 */
public class PeopleEntry
{
    private ArrayList people = new ArrayList();

    public PeopleEntry(String serializedPeople)
    {
        BPMStringTokenizer st = new BPMStringTokenizer(serializedPeople, "|");
        while (st.hasMoreTokens())
            people.add(new Person(st.nextToken()));
    }

    public ArrayList getPeople()
    {
        return people;
    }
}
