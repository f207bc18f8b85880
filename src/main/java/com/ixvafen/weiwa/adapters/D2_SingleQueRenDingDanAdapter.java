/*
 * Binds the confirm-order row for a single product bought with a chosen spec: the shop, product,
 * spec name, image, unit price, quantity, a delivery picker and a note field. Price and quantity
 * are read from static fields of B4_2_ShangPinDingDanActivity, and each bind writes price ×
 * quantity plus DataConstants.D2_DINGDANPEISONGMONEY to the activity's total label. The delivery
 * dialog sets D2_DINGDANPEISONG and that freight, then calls notifyDataSetChanged so the total is
 * redrawn. Note edits are encoded into DataConstants.D2_DINGDANLIUYAN. Freight is always taken
 * from the list's first entry.
 */
package com.ixvafen.weiwa.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.B4_2_ShangPinDingDanActivity;
import com.ixvafen.weiwa.custome.SingleChoiceDialog;
import com.ixvafen.weiwa.entities.B1_1_ShangPinFuWuGuiGe;
import com.ixvafen.weiwa.entities.B1_ShangJiaXiangQing_FuWuEntity;
import com.ixvafen.weiwa.global.DataConstants;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class D2_SingleQueRenDingDanAdapter extends BaseAdapter {
    /**
     * Entries shown as rows; the first entry also supplies the freight for every delivery choice
     * that charges it.
     */
    private ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list;
    private Context mContext;
    private int singleSelectedId;
    private String[] items = {"物流配送", "到店自提", "同城配送"};
    /**
     * Id of the chosen spec, compared with each spec id of the product to find the name to show.
     */
    private String specs;
    private String specs_price;
    /**
     * Latest note: raw text from the field at bind time, replaced by the encoded text after each
     * edit.
     */
    private String liuyan = null;
    public static boolean isNotNull;

    public D2_SingleQueRenDingDanAdapter(Context mContext, ArrayList<B1_ShangJiaXiangQing_FuWuEntity> list,
            String specs, String specs_price) {
        this.mContext = mContext;
        this.list = list;
        this.specs = specs;
        this.specs_price = specs_price;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list.size() > 0) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.d2_singlequerendingdan_listview_item, parent, false);
        }
        // Views are recycled, so the views are looked up once per inflated view and reused from
        // the holder afterwards.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_shopname = (TextView) view
                    .findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtshopname);
            holder.txt_productionname = (TextView) view
                    .findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsname);
            holder.txt_sell_price = (TextView) view
                    .findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtsingleprice);
            holder.txt_count = (TextView) view.findViewById(R.id.a3_2_activity_jinbishiwudingdan_txtnum);
            holder.img_head = (ImageView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_img);
            holder.txt_peisongfangshi = (TextView) view
                    .findViewById(R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi);
            holder.et = (EditText) view.findViewById(R.id.d2_singlequerendingdan_listview_item_et);
            holder.txt_size = (TextView) view.findViewById(R.id.a3_2_activity_jinbishiwudingdan_txtsize);
            view.setTag(holder);
        }
        B1_ShangJiaXiangQing_FuWuEntity shop_order = list.get(position);
        holder.txt_shopname.setText(shop_order.getShop_name());
        holder.txt_productionname.setText(shop_order.getProduct_name());
        // Unit price and quantity come from static fields of the order activity, not from the
        // entity.
        holder.txt_sell_price.setText("￥" + B4_2_ShangPinDingDanActivity.specs_price);
        holder.txt_count.setText("x " + B4_2_ShangPinDingDanActivity.shuliang);
        // Shows the name of the spec whose id equals specs; if no spec matches, the size label is
        // left as it was.
        for (int i = 0; i < shop_order.getSpecslist().size(); i++) {
            if (specs.equals(shop_order.getSpecslist().get(i).getSpecs_id())) {
                holder.txt_size.setText("型号：" + shop_order.getSpecslist().get(i).getSpecs_name());
            }
        }

        // The image path is appended to the upload base address; the launcher icon shows while
        // loading and when loading fails.
        Glide.with(mContext).load("http://shop.example/uploads/product/" + shop_order.getList_img())
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher).into(holder.img_head);
        // Picks up any text already in the field, so liuyan holds the raw note until the next edit
        // encodes it.
        liuyan = holder.et.getText().toString();

        // Declared inside getView, so a new watcher is made on each bind; only afterTextChanged
        // does work, writing the encoded note to DataConstants.D2_DINGDANLIUYAN for the order.
        class MyTextWatcher implements TextWatcher {
            private ViewHolder mHolder;

            public MyTextWatcher(ViewHolder holder) {
                mHolder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The note is escaped for the order's JSON and URL-encoded as UTF-8 before it is
                // stored, so "a b" becomes "a+b" and a quote stays inside the note. Java always
                // supports UTF-8, so the catch is not reached in practice.
                try {
                    liuyan = URLEncoder.encode(JsonUtils.escape(mHolder.et.getText().toString()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DataConstants.D2_DINGDANLIUYAN = liuyan;
            }
        }
        holder.et.addTextChangedListener(new MyTextWatcher(holder));// 给edittext添加文本改变的监听器
        holder.txt_peisongfangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                simpleDialog((TextView) v);
            }
        });
        // Logs the first entry's freight; a non-numeric freight string throws here before the
        // total is set.
        ToolsUtil.print("----", "物流价格=" + Double.parseDouble(list.get(0).getLogistics_freight()));
        // Total is unit price × quantity plus the chosen freight: "12.5" × "2" + 8.0 gives
        // "￥33.0". The quantity must parse as an int, so "2.0" would throw.
        double jiage = (Double.parseDouble(B4_2_ShangPinDingDanActivity.specs_price)
                * Integer.parseInt(B4_2_ShangPinDingDanActivity.shuliang) + DataConstants.D2_DINGDANPEISONGMONEY);
        B4_2_ShangPinDingDanActivity.txt_totalprice.setText("￥" + jiage);
        return view;
    }

    // 弹出单选按钮dialog
    private void simpleDialog(final TextView view) {
        singleSelectedId = -1;
        ArrayList<String> list1 = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            list1.add(items[i]);
        }
        final SingleChoiceDialog builder = new SingleChoiceDialog(mContext, list1);
        builder.setTitle("选择配送方式");
        builder.setOnOKButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the 0-based selection to the 1-based delivery id: 1 "物流配送", 2 "到店自提", 3
                // "同城配送"; subtracting one again indexes items for the label.
                singleSelectedId = builder.getSelectItem() + 1;
                if (singleSelectedId >= 0) {
                    DataConstants.D2_DINGDANPEISONG = singleSelectedId;
                    view.setText(items[singleSelectedId - 1]);// 配送方式
                    if (singleSelectedId == 1) {
                        // Logistics and same-city delivery both charge the first entry's freight,
                        // which is also stored in MAIJIAYUNSONGFANGSHI at the index the dialog
                        // passes as which.
                        DataConstants.D2_DINGDANPEISONGMONEY = Double.parseDouble(list.get(0).getLogistics_freight());
                        DataConstants.MAIJIAYUNSONGFANGSHI[which] = list.get(0).getLogistics_freight();
                    } else if (singleSelectedId == 3) {
                        DataConstants.D2_DINGDANPEISONGMONEY = Double.parseDouble(list.get(0).getLogistics_freight());
                        DataConstants.MAIJIAYUNSONGFANGSHI[which] = list.get(0).getLogistics_freight();
                    } else {
                        // Pickup sets the freight to 0; an earlier MAIJIAYUNSONGFANGSHI entry is
                        // not cleared.
                        DataConstants.D2_DINGDANPEISONGMONEY = 0;
                    }
                    ToolsUtil.print("----", "1111 ==== " + singleSelectedId);
                    // Rebinding re-runs getView, which redraws the total with the new freight; a
                    // freight of "8" adds 8.0.
                    notifyDataSetChanged();
                } else {
                    // Reached only when getSelectItem() returns below -1; it falls back to
                    // logistics delivery without changing the freight.
                    singleSelectedId = 1;
                    DataConstants.D2_DINGDANPEISONG = singleSelectedId;
                    ToolsUtil.print("----", "配送方式：" + DataConstants.D2_DINGDANPEISONG);
                    view.setText(items[singleSelectedId - 1]);// 配送方式
                    notifyDataSetChanged();
                }
            }
        });
        // Cancel shows a toast and leaves the previous delivery choice and its freight as they
        // were.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Toast.makeText(mContext, "您未选择/更换配送方式", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    /**
     * Caches the row's views so that findViewById runs only once per inflated view.
     */
    class ViewHolder {
        TextView txt_shopname;
        TextView txt_productionname;
        TextView txt_sell_price;
        TextView txt_count;
        ImageView img_head;
        TextView txt_peisongfangshi;
        EditText et;
        TextView txt_totalcount;
        TextView txt_totalprice;
        TextView txt_size;
    }
}
