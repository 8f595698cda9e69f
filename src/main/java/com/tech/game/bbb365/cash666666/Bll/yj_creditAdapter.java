package com.tech.game.bbb365.cash666666.Bll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.game.bbb365.cash666666.Model.CheckBean;
import com.tech.game.bbb365.cash666666.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in calendar's cells: the day number, red for signed, grey for missed, white for coming.
 */
public class yj_creditAdapter extends BaseAdapter {
    private Context context;
    private List<CheckBean> list = new ArrayList<>();

    public yj_creditAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<CheckBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.yj_credit_item, parent, false));
        CheckBean bean = list.get(position);
        cell.setText(String.valueOf(bean.getDay()));
        if (bean.getCheck_status() == 3) {
            cell.setBackgroundColor(0xFFE53935);
            cell.setTextColor(0xFFFFFFFF);
        } else if (bean.getCheck_status() == 2) {
            cell.setBackgroundColor(0xFFBDBDBD);
            cell.setTextColor(0xFF212121);
        } else {
            cell.setBackgroundColor(0xFFFFFFFF);
            cell.setTextColor(0xFF212121);
        }
        return cell;
    }
}
