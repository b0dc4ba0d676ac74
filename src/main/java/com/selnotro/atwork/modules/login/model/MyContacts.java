/*
 * Plain holder pairing a name with a phone string; both fields are public and start as null.
 */
package com.selnotro.atwork.modules.login.model;

public class MyContacts {
    public String name;
    public String phone;
}
