package com.velnonex.ding.mine.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.framework.http.bean.ResponseResult;
import com.drameria.yee.common.bean.MineBillInfo;
import com.ixvolia.mojinclx.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import data.MineRepository;
import login.LoginManager;
import util.DateUtils;

/**
 * The user's bills: every VIP order paid, newest first, as the backend lists them.
 */
public final class OrderActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher();

    private final BillAdapter adapter = new BillAdapter();
    private TextView emptyText;

    public static final class Launcher {
        public void start(Context context) {
            context.startActivity(new Intent(context, OrderActivity.class));
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order);
    }

    @Override
    public void initView() {
        emptyText = findViewById(R.id.orderEmpty);
        RecyclerView list = findViewById(R.id.orderList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (!LoginManager.isLoggedIn()) {
            showBills(new ArrayList<>());
            return;
        }
        new MineRepository().fetchBills().observe(this, this::onBillsResult);
    }

    private void onBillsResult(ResponseResult<List<MineBillInfo>> result) {
        if (result.isSuccessful()) {
            showBills(result.getBean());
        } else {
            adapter.setBills(new ArrayList<>());
            emptyText.setText(R.string.vip_order_failed);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void showBills(List<MineBillInfo> bills) {
        adapter.setBills(bills);
        emptyText.setText(R.string.vip_order_empty);
        emptyText.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One row per bill: what was bought and the day it was paid. */
    static final class BillAdapter extends RecyclerView.Adapter<BillHolder> {
        private final List<MineBillInfo> bills = new ArrayList<>();

        void setBills(List<MineBillInfo> items) {
            bills.clear();
            bills.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        }

        @Override
        public void onBindViewHolder(BillHolder holder, int position) {
            MineBillInfo bill = bills.get(position);
            holder.desc.setText(bill.getDesc());
            holder.time.setText(DateUtils.formatDate(bill.getTime()));
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }
    }

    static final class BillHolder extends RecyclerView.ViewHolder {
        final TextView desc;
        final TextView time;

        BillHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.orderDesc);
            time = itemView.findViewById(R.id.orderTime);
        }
    }
}
