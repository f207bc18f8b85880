/*
 * Binds one confirm-order row per shop: the shop name, a nested list of that shop's products, a
 * delivery-method picker and a note field. Note edits are written per shop position into
 * DataConstants.MAIJIALY and MAIJIALIUYAN through a watcher whose position follows the row it is
 * bound to. Confirming a delivery choice stores its 1-based id in DataConstants.PEISONGFANGSHI,
 * records freight in the per-position arrays and calls notifyDataSetChanged. The next getView then
 * adds all recorded freight to B4_2_ShangPinDingDanActivity.totalMoney and writes the sum to the
 * activity's total label and to the static jg.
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
import android.widget.TextView;

import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.B4_2_ShangPinDingDanActivity;
import com.ixvafen.weiwa.custome.ListViewForScrollView;
import com.ixvafen.weiwa.custome.SingleChoiceDialog;
import com.ixvafen.weiwa.entities.D2_1_GWCQueRenDingDanProduct;
import com.ixvafen.weiwa.entities.D2_GouWuCheQueRenDingDan;
import com.ixvafen.weiwa.global.DataConstants;
import com.ixvafen.weiwa.utils.JsonUtils;
import com.ixvafen.weiwa.utils.ToolsUtil;

import java.util.ArrayList;

public class D2_QueRenDingDanShopAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shops in the order, one row each; each shop carries its own product list, which its row
     * hands to a nested adapter.
     */
    private ArrayList<D2_GouWuCheQueRenDingDan> list;
    ViewHolder holder;
    private int singleSelectedId;
    /**
     * Delivery choices in dialog order; a choice's position plus one (1 "物流配送", 2 "到店自提", 3
     * "同城配送") is the id written to DataConstants.PEISONGFANGSHI.
     */
    private String[] items = {"物流配送", "到店自提", "同城配送"};
    private int peisong = 0;
    private String str;
    /**
     * Stays 0 until a delivery choice is first confirmed; while it is 0, getView leaves the
     * activity's total price label untouched.
     */
    private int biaoshi = 0;
    private int bs = 1000;
    private int bss = 1000;
    /**
     * Per-shop delivery label and freight, indexed by shop position; a null label means that shop
     * adds no freight. Both arrays hold 100 slots, so shop positions must stay below 100.
     */
    private String[] peisongfangshi = new String[100];
    private double[] jiage = new double[100];
    public static boolean isNotNull;
    /**
     * Grand total last written to the activity: the goods total plus the freight of every shop
     * that has a paid delivery choice.
     */
    public static double jg;
    double totalMoney;


    public D2_QueRenDingDanShopAdapter(Context mContext, ArrayList<D2_GouWuCheQueRenDingDan> list) {
        this.mContext = mContext;
        this.list = list;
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
        View views = convertView;
        if (views == null) {
            views = LayoutInflater.from(mContext)
                    .inflate(R.layout.d2_activity_querendingdan_listview_item, parent, false);
        }
        // Views are recycled, so the holder and its single text watcher are built only the first
        // time a view is inflated and are reused afterwards.
        holder = (ViewHolder)views.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.txt_shopname = (TextView) views.findViewById(R.id.b4_2_activity_shangpindingdan_txtshopname);
            holder.listview = (ListViewForScrollView) views.findViewById(R.id.d2_activity_querendingdan_listview_item_listview);
            holder.txt_peisongfangshi = (TextView) views
                    .findViewById(R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi);
            holder.et = (EditText) views.findViewById(R.id.d2_activity_querendingdan_listview_item_et);
            holder.watcher = new MyTextWatcher(holder, position);
            holder.et.addTextChangedListener(holder.watcher);// 给edittext添加文本改变的监听器
            views.setTag(holder);
        }

        D2_GouWuCheQueRenDingDan dingdanshop = list.get(position);
        holder.txt_shopname.setText(dingdanshop.getShop_name());
        // Sums price × number over the shop's products, both parsed from strings; a price of "2.5"
        // with number "4" adds 10.0. A non-numeric value throws NumberFormatException.
        totalMoney = 0;

        for (int i = 0; i < dingdanshop.getProductlist().size(); i++) {
            totalMoney = totalMoney + Double.parseDouble(dingdanshop.getProductlist().get(i).getPrice()) * Double
                    .parseDouble(dingdanshop.getProductlist().get(i).getNumber());
        }
        // A recycled view keeps the watcher made for an earlier row, so its position is moved to
        // this row; without this, note edits would be stored under the old shop.
        holder.watcher.position = position;

        holder.txt_peisongfangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDialog(position, v, totalMoney);
            }
        });
        ArrayList<D2_1_GWCQueRenDingDanProduct> list2 = dingdanshop.getProductlist();
        D2_QueRenDingDanShouCartAdapter adapter = new D2_QueRenDingDanShouCartAdapter(mContext, list2);
        holder.listview.setAdapter(adapter);

        double yunfei = 0;
        // After the first choice, every bind re-adds the freight: with a goods total of 50, shop 0
        // on "物流配送" with freight 10 and shop 1 on "到店自提", yunfei is 10 and the label shows
        // "￥60.0".
        if (biaoshi != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (peisongfangshi[i] != null) {
                    peisong++;
                    yunfei = yunfei + jiage[i];
                }
            }
            double zongjia = B4_2_ShangPinDingDanActivity.totalMoney;
            jg = zongjia + yunfei;
            B4_2_ShangPinDingDanActivity.txt_totalprice.setText("￥" + jg);
            peisong = 0;

        }


        return views;
    }

    /**
     * Stores the note of the shop at its position; the position field is reassigned by getView
     * when the view is rebound.
     */
    class MyTextWatcher implements TextWatcher {

        private ViewHolder mHolder;

        private int position;

        public MyTextWatcher(ViewHolder mHolder, int position2) {
            super();
            this.mHolder = mHolder;
            this.position = position2;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The note of each shop position follows every edit; the order takes it escaped and
            // URL-encoded, as the single product's note is.
            DataConstants.MAIJIALY.put(position, s.toString());
            DataConstants.MAIJIALIUYAN[position] = ToolsUtil.mURLEncoder(JsonUtils.escape(s.toString()));

            ToolsUtil.print("----", "备注位置=" + position);
            ToolsUtil.print("----", "第一个备注内容:" + DataConstants.MAIJIALIUYAN[0]);
            ToolsUtil.print("----", "第二个备注内容:" + DataConstants.MAIJIALIUYAN[1]);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    // 弹出单选按钮dialog
    private void simpleDialog(final int position, final View texView, double totalMoney) {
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
                // The selected index plus one gives the 1-based delivery id; index 2 ("同城配送")
                // gives 3.
                singleSelectedId = builder.getSelectItem() + 1;
                DataConstants.PEISONGFANGSHI[position] = singleSelectedId + "";
                if (texView instanceof TextView) {
                    ((TextView) texView).setText(items[builder.getSelectItem()] + "");// 配送方式
                    if (items[builder.getSelectItem()].equals("物流配送")) {
                        DataConstants.D2_DINGDANPEISONG2 = 1;
                        peisongfangshi[position] = items[builder.getSelectItem()];
                        // Freight comes from the shop's first product, so a shop with an empty
                        // product list throws here, and the freight string must parse as a double.
                        jiage[position] = Double.parseDouble(list.get(position).getProductlist().get(0).getLogistics_freight());
                        ToolsUtil.print("----", "11111111 ==============   position ====" + position);
                        // Rebinding the rows re-runs getView, which recomputes the grand total
                        // from the updated arrays.
                        notifyDataSetChanged();

                    } else if (items[builder.getSelectItem()].equals("同城配送")) {
                        DataConstants.D2_DINGDANPEISONG2 = 3;
                        peisongfangshi[position] = items[builder.getSelectItem()];
                        jiage[position] = Double.parseDouble(list.get(position).getProductlist().get(0).getLogistics_freight());
                        ToolsUtil.print("----", "11111111 ==============   position ====" + position);
                        notifyDataSetChanged();
                    } else {
                        DataConstants.D2_DINGDANPEISONG2 = 2;
                        // Pickup clears the label, so the total loop in getView skips this shop
                        // and adds no freight for it.
                        peisongfangshi[position] = null;
                        jiage[position] = 0;
                        ToolsUtil.print("----", "22222 ==============   position ====" + position);
                        notifyDataSetChanged();

                    }
                    // Marks that a choice now exists, which enables the freight total in getView.
                    biaoshi = 1;

                }
            }
        });
        // Cancelling changes nothing; the previous choice and its freight stay as they were.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.show();
    }

    class ViewHolder {
        TextView txt_shopname;
        ListViewForScrollView listview;
        TextView txt_peisongfangshi;
        EditText et;
        MyTextWatcher watcher;
    }
}
