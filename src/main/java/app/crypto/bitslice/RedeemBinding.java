/*
 * Looks up the redeem screen's views once by id from the root: the payout radio group and its
 * buttons, the number and amount inputs, the submit and cancel buttons, and a banner ad.
 */
package app.crypto.bitslice;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdView;
import com.real.rewards.app.org.R;

/** Binding of layout activity_redeem; the method toggle is the second payout radio button. */
public class RedeemBinding extends ViewDataBinding {
    public final RadioGroup methodGroup;
    public final RadioButton numberRadio;
    /**
     * Typed as CompoundButton, so callers can read or set its checked state and add a change
     * listener without depending on it being a RadioButton.
     */
    public final CompoundButton methodToggle;
    public final EditText numberInput, amountInput;
    public final View submitButton, cancelButton;
    public final AdView adView;

    public RedeemBinding(View root) {
        super(root);
        methodGroup = root.findViewById(R.id.methodGroup);
        numberRadio = root.findViewById(R.id.numberRadio);
        methodToggle = root.findViewById(R.id.rb_freecharge);
        numberInput = root.findViewById(R.id.numberInput);
        amountInput = root.findViewById(R.id.amountInput);
        submitButton = root.findViewById(R.id.submitButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        adView = root.findViewById(R.id.adView);
    }
}
