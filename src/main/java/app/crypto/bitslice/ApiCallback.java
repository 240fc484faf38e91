package app.crypto.bitslice;

/**
 * The result of one ApiClient request: the reply's body, or a text saying why it failed.
 */
public interface ApiCallback {
    void onSuccess(String response);

    void onFailure(String error);
}
