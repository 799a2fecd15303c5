/*
 * String keys naming the login and add-group actions.
 */
package app.core.main;

public interface ApiActions {
    String LOGIN = "login";
    String ADD_GROUP = "addGroup";
}
