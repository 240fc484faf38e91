/*
 * Finds the sign-up screen's five text inputs, its submit view and its link to the login screen by
 * id, once, when it is built from the inflated root.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.real.rewards.app.org.R;

/** Binding of layout activity_sign_up. */
public class SignUpBinding extends ViewDataBinding {
    public final EditText nameInput, emailInput, phoneNumberInput, passwordInput, codeInput;
    public final View signInButton;
    public final TextView loginText;

    public SignUpBinding(View root) {
        super(root);
        nameInput = root.findViewById(R.id.nameInput);
        emailInput = root.findViewById(R.id.emailInput);
        // Some fields have ids unlike their names: the phone input is txt_phoneNumber,
        // signInButton is btn_signin and loginText is txt_login. The tests press signInButton to
        // submit a sign-up.
        phoneNumberInput = root.findViewById(R.id.txt_phoneNumber);
        passwordInput = root.findViewById(R.id.passwordInput);
        codeInput = root.findViewById(R.id.codeInput);
        signInButton = root.findViewById(R.id.btn_signin);
        loginText = root.findViewById(R.id.txt_login);
    }
}
