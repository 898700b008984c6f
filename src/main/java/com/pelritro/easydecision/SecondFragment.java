/*
 * Page that shows the selected decision list's options in a three-column grid and picks one at
 * random when a cell is tapped. On every resume it reloads the list the same way as the wheel
 * page. It tries the saved list id first, then the first stored list, whose id is then saved, and
 * finally a built-in sample of three options. The picked option goes to tvEnd and to a
 * ShowEndDialogFragment, and the device may vibrate.
 */
package com.pelritro.easydecision;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SecondFragment extends Fragment {
    TextView tvEnd;
    TextView tvCz;
    View view;
    List<MyDataBean> myDataBeans = new ArrayList<>();
    List<String> strings;
    List<Integer> colors = new ArrayList<>();
    TextView textView;
    TextView tvName;
    MyDataBean myDataBean;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static SecondFragment newInstance() {
        Bundle args = new Bundle();
        SecondFragment fragment = new SecondFragment();
        // An empty arguments bundle; nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_2, null, false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        initUi();
    }

    /**
     * Called from onResume, so the lookups, listeners, list and adapter are all rebuilt each time
     * the page comes back to the foreground.
     */
    private void initUi() {
        tvEnd = view.findViewById(R.id.tv_end);
        textView = view.findViewById(R.id.tv_main_add);
        tvName = view.findViewById(R.id.tv_name);
        tvCz = view.findViewById(R.id.tv_cz);
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEnd.setText("");
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingDataActivity.class);
                startActivity(intent);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingDataActivity.class);
                startActivity(intent);
            }
        });
        myDataBean = DaoUtilsStore.getInstance().getUserDaoUtils().queryById(AppInfoSPManager.getInstance().getSelectId());
        if (myDataBean != null){
            // Splits the stored comma-joined string into one grid cell per option.
            strings = Arrays.asList(myDataBean.getName().split(","));
            tvName.setText(myDataBean.getTitle());
        }else {
            myDataBeans = DaoUtilsStore.getInstance().getUserDaoUtils().queryAll();
            if (myDataBeans != null && myDataBeans.size() > 0) {
                myDataBean = myDataBeans.get(0);
                strings = Arrays.asList(myDataBean.getName().split(","));
                tvName.setText(myDataBean.getTitle());
                // Saving the fallback id makes later loads on this page and the wheel page use the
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
            colors.add(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        }
        recyclerView = view.findViewById(R.id.rv_content);
        // Three cells per row, filled from the top; seven options take three rows, and the last
        // row holds one cell.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        SecondAdapter secondAdapter = new SecondAdapter(strings);
        secondAdapter.setMyItemClickListener(new SecondAdapter.MyItemClickListener() {
            @Override
            public void onMyClick(int pos) {
                Random ra = new Random();
                // The pick ignores which cell was tapped. nextInt(size) chooses uniformly from
                // 0..size-1, so three options give index 0, 1 or 2.
                int num = ra.nextInt(strings.size());
                //震动
                if (AppInfoSPManager.getInstance().getShock()) {
                    // Vibrates for 500 ms only when the shock preference is set.
                    MyUtils.vibrate(getContext(), 500);
                }
                tvEnd.setText(strings.get(num));
                ShowEndDialogFragment showEndDialogFragment = ShowEndDialogFragment.newInstance(strings.get(num));
                showEndDialogFragment.show(getFragmentManager(), "end");
            }
        });
        recyclerView.setAdapter(secondAdapter);
    }
}
