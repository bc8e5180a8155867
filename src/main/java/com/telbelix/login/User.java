package com.telbelix.login;

/**
 * Logged-in user handed over by OnLoginListener and IUserLoginView; it carries no data.
 */
public class User {
}
