// Stand-in for the store of the portal's annotation (comment) service: the comments made on each annotation ID
// ("LAI_<resource type>_<object id>"), kept in memory while the server runs.
package com.ibm.wpf.annotationdata;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnnotationStore {

    private static final Map COMMENTS = new HashMap();

    private AnnotationStore() {
    }

    /** One comment: its text and when it was made. */
    public static final class Comment {
        private final String text;
        private final Date time;

        Comment(String text, Date time) {
            this.text = text;
            this.time = time;
        }

        public String getText() {
            return text;
        }

        public Date getTime() {
            return time;
        }
    }

    public static synchronized void add(String annotationID, String text) {
        List list = (List) COMMENTS.get(annotationID);
        if (list == null) {
            list = new ArrayList();
            COMMENTS.put(annotationID, list);
        }
        list.add(new Comment(text, new Date()));
    }

    /** The comments on the ID, oldest first (empty when there are none). */
    public static synchronized List get(String annotationID) {
        List list = (List) COMMENTS.get(annotationID);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    public static synchronized boolean hasComments(String annotationID) {
        return COMMENTS.containsKey(annotationID);
    }

    /** Moves the comments of one ID to another, after the ones the other already has. */
    public static synchronized void transfer(String source, String target) {
        List moved = (List) COMMENTS.remove(source);
        if (moved != null) {
            List list = (List) COMMENTS.get(target);
            if (list == null) {
                COMMENTS.put(target, moved);
            } else {
                list.addAll(moved);
            }
        }
    }
}
