/*
 * Dialog showing a description and a link, both passed as arguments from newInstance; tapping the
 * link hands the URL to IntentManager to open an outer web view.
 */
package com.torvitec.player.fragment.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;

public class FakeAppFragment extends FullSceneBaseDialogFragment {

    private String desc;
    private String url;

    @BindView(R.id.tv_fake_desc)
    TextView tvFakeDesc;
    @BindView(R.id.tv_fake_url)
    TextView tvFakeUrl;

    public static FakeAppFragment newInstance(String desc, String url) {
        FakeAppFragment fragment = new FakeAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        isFull = true;
        isSetH = false;
        int screenW = DisplayUtil.getScreenWidth(getActivity());
        // Width is four fifths of the screen, truncated: a 1081 px screen gives 4324 / 5.0 =
        // 864.8, so 864.
        int w = (int) (screenW * 4 / 5.0f);
        setWidth(w);
        return R.layout.dialog_fake;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, desc and url stay null and the description is shown empty.
        if(bundle != null){
            desc = bundle.getString("desc");
            url = bundle.getString("url");
        }
        setData();
    }

    private void setData(){
        // Only the description is set here; the link text comes from the layout.
        tvFakeDesc.setText(desc);
    }

    @OnClick(R.id.tv_fake_url)
    public void onViewClicked() {
        Log.e("FakeAppFragment", url);
        IntentManager.start2OuterWebviewActivity(url);
    }
}
