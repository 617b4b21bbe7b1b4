// Stand-in for the personalization engine's com.ibm.websphere.personalization.PersonalizationException.
package com.ibm.websphere.personalization;

public class PersonalizationException extends Exception {

    public PersonalizationException(String message) {
        super(message);
    }
}
