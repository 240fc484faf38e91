// Stand-in for Facebook Account Kit's AccountKitLoginResult: the outcome returned by the
// login activity (an access token, or cancelled). The stand-in never fails, so no error.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitLoginResult implements Parcelable {
    private final String accessToken;
    private final boolean cancelled;

    public AccountKitLoginResult(String accessToken, boolean cancelled) {
        this.accessToken = accessToken;
        this.cancelled = cancelled;
    }

    /**
     * Always null in this stub, whereas Account Kit returns the error of a failed login here, so
     * callers' error branches never run.
     */
    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cancelled ? 1 : 0);
        dest.writeString(accessToken);
    }

    public static final Parcelable.Creator<AccountKitLoginResult> CREATOR =
            new Parcelable.Creator<AccountKitLoginResult>() {
                @Override
                public AccountKitLoginResult createFromParcel(Parcel in) {
                    boolean cancelled = in.readInt() != 0;
                    return new AccountKitLoginResult(in.readString(), cancelled);
                }

                @Override
                public AccountKitLoginResult[] newArray(int size) {
                    return new AccountKitLoginResult[size];
                }
            };
}
