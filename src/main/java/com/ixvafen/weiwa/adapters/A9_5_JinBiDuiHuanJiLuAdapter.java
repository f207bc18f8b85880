/*
 * Binds gold-coin exchange records to list rows: product image and name, coin price, order status
 * and consignee details. getView reuses a ViewHolder from the row tag and loads the image with
 * Glide. It hides the consignee name and address lines when the record lacks them.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.entities.A9_5_JinBiDuiHuanJiLuEntity;

import java.util.ArrayList;

public class A9_5_JinBiDuiHuanJiLuAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<A9_5_JinBiDuiHuanJiLuEntity> list;

    public A9_5_JinBiDuiHuanJiLuAdapter(Context mContext, ArrayList<A9_5_JinBiDuiHuanJiLuEntity> list) {
        super();
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Equals list.size(), which is zero for an empty list.
        int count = 0;
        if (list.size() > 0) {
            count = list.size();
        }
        return count;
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
        ViewHolder holder = null;
        View view;
        // Only a missing convertView is inflated; a recycled row keeps its holder in the tag.
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater
                    .from(mContext)
                    .inflate(
                            R.layout.a9_5_activity_jinbiduihuanjilu_listview_item,
                            parent, false);
        }
        holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.img = (ImageView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_imghead);
            holder.txt_name = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtname);
            holder.txt_state = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtstate);
            holder.txt_price = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtprice);
            holder.txt_pername = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtpername);
            holder.txt_perphone = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtperphone);
            holder.txt_peraddress = (TextView) view
                    .findViewById(R.id.a9_5_activity_jinbiduihuanjilu_listview_item_txtperaddress);
            view.setTag(holder);
        }

        A9_5_JinBiDuiHuanJiLuEntity item = list.get(position);
        // The image URL is the fixed exchange-product upload prefix plus the stored file name; the
        // launcher icon stands in while loading and on failure.
        Glide.with(mContext).load("http://img.example/uploads/exchangeProduct/" + item.getProduct_image())
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(holder.img);
        holder.txt_name.setText(item.getProduct_name());
        // The coin amount follows the label directly, so 200 shows as 金币200.
        holder.txt_price.setText("金币" + item.getPay_goldcoin());
        // Status 0 shows 兑换中 and 1 shows 兑换成功; getOrder_status must not return null, since equals
        // is called on it.
        if (item.getOrder_status().equals("0")) {
            holder.txt_state.setText("兑换中");
        } else if (item.getOrder_status().equals("1")) {
            holder.txt_state.setText("兑换成功");
        }

        // The name line is hidden when the consignee name is empty. It is shown again when a
        // recycled row binds a record that has a name.
        if (!TextUtils.isEmpty(item.getConsignee_name())) {
            holder.txt_pername.setVisibility(View.VISIBLE);
            holder.txt_pername.setText("收货人姓名：" + item.getConsignee_name());
        } else {
            holder.txt_pername.setVisibility(View.GONE);
        }
        // The phone line is always shown, even when the phone value is empty.
        holder.txt_perphone.setText("收货人电话：" + item.getConsignee_mobile());
        // Whether the address line shows depends on address_id, but its text comes from
        // detail_address.
        if (!TextUtils.isEmpty(item.getAddress_id())) {
            holder.txt_peraddress.setVisibility(View.VISIBLE);
            holder.txt_peraddress.setText("收货地址：" + item.getDetail_address());
        } else {
            holder.txt_peraddress.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Child views of one row, looked up once per inflated view.
     */
    class ViewHolder {
        TextView txt_name;//  名字
        TextView txt_state;// 兑换的状态
        TextView txt_price;// 兑换的金币
        TextView txt_pername;// 收货人的姓名
        TextView txt_perphone;// 收货人的电话
        TextView txt_peraddress;// 收货的地址
        ImageView img;// 图片
    }
}
