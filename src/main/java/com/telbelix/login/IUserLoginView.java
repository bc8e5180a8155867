/*
 * View side of login: supplies the typed name and password, shows loading, and reports the
 * outcome.
 */
package com.telbelix.login;

public interface IUserLoginView {
    String getUserName();

    String getPassword();

    void clearUserName();

    void clearPassword();

    void showLoading();

    void hideLoading();

    void toMainActivity(User user);

    void showFailedError();
}
