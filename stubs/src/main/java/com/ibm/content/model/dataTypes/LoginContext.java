// Stand-in for the content manager's session of a signed-in user
// (com.ibm.content.model.dataTypes.LoginContext); sign-in is not checked.
package com.ibm.content.model.dataTypes;

public class LoginContext {

    private final String user;

    public LoginContext(String user) {
        this.user = user;
    }

    public String toString() {
        return "LoginContext[" + user + "]";
    }
}
