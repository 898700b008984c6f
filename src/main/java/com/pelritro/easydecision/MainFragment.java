/*
 * Page that spins a wheel over the options of the selected decision list and reports where it
 * lands. On each onResume it rebuilds the listeners, reloads the list and reconfigures the wheel,
 * so edits made in SettingDataActivity appear on return. The list comes from the id saved in
 * AppInfoSPManager; if that fails, from the first stored list, whose id is then saved; otherwise
 * from a built-in sample. rotateBefore starts each spin with a random target, and rotateEnd shows
 * the result.
 */
package com.pelritro.easydecision;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainFragment extends Fragment {
    TextView tvEnd;
    TextView tvCz;
    View view;
    List<MyDataBean> myDataBeans = new ArrayList<>();
    List<String> strings;
    List<Integer> colors = new ArrayList<>();
    TextView textView;
    TextView tvName;
    MyDataBean myDataBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The view is kept in a field because initUi looks up its
        // children on every resume.
        view = inflater.inflate(R.layout.fragment_1, null, false);
        return view;
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
            // Runs on every resume, not once, so the wheel shows the latest selection after
            // returning from SettingDataActivity.
            initUi();
    }

    private void initUi() {
        textView = view.findViewById(R.id.tv_main_add);
        tvName = view.findViewById(R.id.tv_name);
        tvEnd = view.findViewById(R.id.tv_end);
        tvCz = view.findViewById(R.id.tv_cz);
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the shown result; the wheel and the list stay as they are.
                tvEnd.setText("");
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingDataActivity.class);
                startActivity(intent);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingDataActivity.class);
                startActivity(intent);
            }
        });
            myDataBean = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(AppInfoSPManager.getInstance().getSelectId());
            if (myDataBean != null){
                // Splits the stored comma-joined string back into options, so "a,b,c" gives three
                // segments. The list is fixed-size, but it is only read here.
                strings = Arrays.asList(myDataBean.getName().split(","));
                tvName.setText(myDataBean.getTitle());
            }else {
                myDataBeans = DaoUtilsStore.getInstance().getUserDaoUtils().queryAll();
                if (myDataBeans != null && myDataBeans.size() > 0) {
                    myDataBean = myDataBeans.get(0);
                    strings = Arrays.asList(myDataBean.getName().split(","));
                    tvName.setText(myDataBean.getTitle());
                    // Saves the fallback list's id so that later loads and the grid page use the
                    // same list.
                    AppInfoSPManager.getInstance().setSelectId(myDataBean.getId());
                } else {
                    tvName.setText("谁去拿外卖");
                    strings = new ArrayList<>();
                    strings.add("张三");
                    strings.add("李四");
                    strings.add("王五");
                }
            }
            Random random = new Random();
            for (String s : strings) {
                // Adds one random opaque color per option, in option order, for the wheel
                // segments.
                colors.add(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
            final WheelSurfView wheelSurfView2 = view.findViewById(R.id.wheelSurfView2);
            WheelSurfView.Config config = new WheelSurfView.Builder()
                    .setmColors(colors)
                    .setmDeses(strings)
                    .setmTextColor(Color.parseColor("#000000"))
                    .setmType(1)
                    .setmTypeNum(strings.size())
                    .build();
            wheelSurfView2.setConfig(config);

        wheelSurfView2.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView goImg) {
                if (strings.isEmpty()) {
                    return;
                }
                Random random = new Random();
                // nextInt(size) gives 0..size-1, so num ranges over 1..size; with three options,
                // num is 1, 2 or 3.
                int num = random.nextInt(strings.size())+1;
                wheelSurfView2.startRotate(num);
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {

            }

            @Override
            public void rotateEnd(int p, String des) {
                //震动
                if (AppInfoSPManager.getInstance().getShock()){
                    // Vibrates for 500 ms only when the shock preference is on; it defaults to
                    // off.
                    MyUtils.vibrate(getContext(),500);
                }
                tvEnd.setText(des);
                ShowEndDialogFragment showEndDialogFragment = ShowEndDialogFragment.newInstance(des);
                showEndDialogFragment.show(getFragmentManager(),"end");
            }
        });
    }

}
