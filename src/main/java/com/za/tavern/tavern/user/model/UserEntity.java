/*
 * Holds a single nick string, read through getNick(); it is null until something sets it.
 */
package com.za.tavern.tavern.user.model;

public class UserEntity {
    private String nick;

    public String getNick() { return nick; }
}
