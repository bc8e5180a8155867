/*
 * Callback for a login result: a User on success, nothing on failure.
 */
package com.telbelix.login;

public interface OnLoginListener {
    void loginSuccess(User user);

    void loginFailed();

}
