package com.pelritro.easydecision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved records: a tap on one makes it the selection and returns; "edit" and "add"
 * open AddActivity.
 */
public class SettingDataActivity extends Activity {
    RecyclerView recyclerView;
    List<MyDataBean> myDataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_data);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_data_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingDataActivity.this, AddActivity.class));
            }
        });
        recyclerView = findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DataAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a record saved in AddActivity shows on return.
        myDataBeans = DaoUtilsStore.getInstance().getUserDaoUtils().queryAll();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MyDataBean myDataBean = myDataBeans.get(position);
            holder.tvTitle.setText(myDataBean.getTitle());
            holder.tvOptions.setText(myDataBean.getName());
        }

        @Override
        public int getItemCount() {
            return myDataBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvOptions;

            ViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvOptions = itemView.findViewById(R.id.tv_options);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfoSPManager.getInstance().setSelectId(myDataBeans.get(getAdapterPosition()).getId());
                        finish();
                    }
                });
                itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long id = myDataBeans.get(getAdapterPosition()).getId();
                        Intent intent = new Intent(SettingDataActivity.this, AddActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
