// Stand-in for Facebook Account Kit's AccountKitCallback: success or error of a request.
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
