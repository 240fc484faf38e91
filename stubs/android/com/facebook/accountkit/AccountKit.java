// Stand-in for Facebook Account Kit's AccountKit: reports the account last logged in through
// the stand-in AccountKitActivity (kept in memory only).
package com.facebook.accountkit;

public class AccountKit {
    private static Account currentAccount;

    private AccountKit() {
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        if (currentAccount != null) {
            callback.onSuccess(currentAccount);
        } else {
            callback.onError(new AccountKitError("No account"));
        }
    }

    // Called by the stand-in AccountKitActivity when a phone number is entered.
    public static void logIn(String phoneNumber) {
        currentAccount = new Account(new PhoneNumber(phoneNumber));
    }
}
