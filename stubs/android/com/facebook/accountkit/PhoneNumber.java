// Stand-in for Facebook Account Kit's PhoneNumber: a phone number as typed.
package com.facebook.accountkit;

public class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
