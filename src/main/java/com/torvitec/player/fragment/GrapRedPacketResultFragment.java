/*
 * Shows the result of grabbing a red packet in a dialog. The amount passed to newInstance travels
 * through the arguments bundle, is read back in onCreateView and decides whether the amount and
 * tip are shown or a fixed message replaces them. Closing the dialog posts a
 * ViewPacketDismissEvent on the event bus.
 */
package com.torvitec.player.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.R;
import com.torvitec.player.event.ViewPacketDismissEvent;
import com.torvitec.player.util.MyLog;

import de.greenrobot.event.EventBus;

public class GrapRedPacketResultFragment extends DialogFragment {

    private View view;
    /**
     * Amount read from the arguments; it stays 0 when no bundle is set, which initUI treats as
     * nothing won.
     */
    private float money;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * The amount is stored under the "money" key, which handleIntent reads back.
     */
    public static GrapRedPacketResultFragment newInstance(float money) {
        GrapRedPacketResultFragment fragment = new GrapRedPacketResultFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_grap_redpacket_result, container, false);
        ButterKnife.bind(this, view);
        // Arguments must be read before initUI; otherwise money is still 0 and the empty result is
        // shown.
        handleIntent();
        initUI();
        return view;
    }

    private void handleIntent(){
        Bundle bundle = getArguments();
        if (bundle != null){
            money = bundle.getFloat("money");
        }
    }

    private void initUI(){
        MyLog.d("TEST-----money:"+money);
        tvMoney.setText(String.valueOf(money));
        // Zero or negative amounts take the else branch: for 0.0, the text set above is replaced
        // by the fixed message and the tip is hidden.
        if (money>0){
            tvTip.setVisibility(View.VISIBLE);
        }else {
            tvMoney.setText("红包抢完了");
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted before the superclass dismiss handling, on every dismissal of this dialog.
        EventBus.getDefault().post(new ViewPacketDismissEvent());
        super.onDismiss(dialog);
    }


}
