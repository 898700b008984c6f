/*
 * Screen for creating or editing one decision list: a title plus option strings, stored in one
 * MyDataBean row with the options joined by commas. The intent extra "id" picks the mode: -1 (or
 * absent) starts a blank bean, and any other value loads that row. The options change only in
 * memory, through the add and delete buttons, until the confirm button writes them back as an
 * update or an insert and closes the screen.
 */
package com.pelritro.easydecision;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddActivity extends Activity {
    RecyclerView recyclerView;
    TextView textView;
    TextView tvOk;
    EditText editText;
    AddAdapter addAdapter;
    List<String> strings;
    MyDataBean myDataBean;
    ImageView ivBack;

    private long myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        // -1 means "no existing row"; the confirm handler tests it again to choose update or
        // insert.
        myId = getIntent().getLongExtra("id", -1L);
        initUi();
    }

    private void initUi() {
        recyclerView = findViewById(R.id.rv_add);
        textView = findViewById(R.id.tv_add_anniu);
        editText = findViewById(R.id.et_add);
        tvOk = findViewById(R.id.tv_add);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddActivity.this.finish();
            }
        });
        if (myId != -1){
           myDataBean =  DaoUtilsStore.getInstance().getUserDaoUtils().queryById(myId);
           // Copied into an ArrayList so the add and delete buttons can change its size.
           // String.split drops trailing empty pieces, so a stored "a,b,," loads as [a, b].
           strings = transferArrayToList(myDataBean.getName().split(","));
            Log.e("AddActivity", "fsdfas"+strings.toString());

        }else {
            myDataBean = new MyDataBean();
            strings = new ArrayList<>();
            // A new list starts with one empty option, so the screen shows one row to fill in.
            strings.add("");
        }
        editText.setText(myDataBean.getTitle());
        final AddAdapter addAdapter = new AddAdapter(this, strings);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(addAdapter);
        addAdapter.setMyItemClickListener(new AddAdapter.MyItemClickListener() {
            @Override
            public void onMyClick(int pos) {
                // Removes by position and redraws the whole list, so every later row moves up one
                // position.
                strings.remove(pos);
                addAdapter.notifyDataSetChanged();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the options back into their stored form: [a, c] becomes "a,c", and a
                // single empty option becomes an empty string.
                String organizedMsg = String.join(",", strings);
                myDataBean.setName(organizedMsg);
                myDataBean.setTitle(editText.getText().toString());
                if (myId != -1){
                    DaoUtilsStore.getInstance().getUserDaoUtils().update(myDataBean);
                }else {
                    DaoUtilsStore.getInstance().getUserDaoUtils().insert(myDataBean);
                }
                AddActivity.this.finish();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strings.add("");
                addAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the array into a new resizable ArrayList, unlike Arrays.asList, whose list cannot
     * grow or shrink.
     */
    private static <E> List<E> transferArrayToList(E[] array) {
        List<E> result = new ArrayList<E>();
        Arrays.stream(array).forEach(s -> result.add(s));
        return result;
    }
}
