package app.crypto.bitslice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasazo.activity.RedeemActivity;
import com.brasazo.activity.RedeemHistoryActivity;
import com.real.rewards.app.org.R;

/**
 * The Wallet tab: the stored balance, and the ways to redeem and to see past redeem requests.
 */
public class WalletFragment extends Fragment implements View.OnClickListener {
    private TextView balanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        balanceText = view.findViewById(R.id.txt_wallet_balance);
        view.findViewById(R.id.btn_redeem).setOnClickListener(this);
        view.findViewById(R.id.btn_history).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showBalance();
    }

    /** The pager keeps every page resumed, so the balance is read again when this page is shown. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && balanceText != null) {
            showBalance();
        }
    }

    private void showBalance() {
        balanceText.setText(new PrefStore(getActivity()).getString("coin"));
    }

    @Override
    public void onClick(View view) {
        Class<?> screen = view.getId() == R.id.btn_redeem ? RedeemActivity.class : RedeemHistoryActivity.class;
        startActivity(new Intent(getActivity(), screen));
    }
}
