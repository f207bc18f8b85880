/*
 * Binds shopping-cart rows, each with a checkbox, name, spec, price, quantity, picture and
 * plus/minus buttons, and keeps a running total of checked rows. The total is stored on the first
 * row's entity through getAllprice/setAllprice and mirrored in the allprice field. Checkbox taps
 * add or subtract price times quantity, while plus and minus change the quantity and, for checked
 * rows, the total by one unit price before sending the change to the server. After each total
 * change finalTotalPrice reports the total and the select-all state through the
 * RefreshExpandableList callback, and mHandler handles message 16385 when the server answers,
 * undoing the local change when arg1 is 2.
 */
package com.ixvafen.weiwa.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixvafen.weiwa.R;
import com.ixvafen.weiwa.activity.B4_1_ShangPinFuWuXiangQingActivity;
import com.ixvafen.weiwa.entities.D1_GouWuCheList;
import com.ixvafen.weiwa.net.DataParser;
import com.ixvafen.weiwa.utils.HttpUtils;
import com.ixvafen.weiwa.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class D1_GouWuCheFragmentAdapter extends BaseAdapter{

  private Context mContext;
	private ArrayList<D1_GouWuCheList> list;
	/**
	 * Owner notified whenever the total or the select-all state changes.
	 */
	private RefreshExpandableList refresh;
	private boolean allcheckstate;
	private int ischecked=0;
	private ProgressDialog progressDialog;
	/**
	 * Direction of the most recent quantity tap: 0 for plus, 1 for minus. One field serves all
	 * rows, so the handler undoes using whichever direction was tapped last.
	 */
	public int jiaorjian=0;

  /**
   * Working copy of the cart total; it is reloaded from list.get(0) before each change and written
   * back after, so the first row's entity holds the stored value.
   */
  private float allprice=0;

  public D1_GouWuCheFragmentAdapter(Context mContext, ArrayList<D1_GouWuCheList> list, int ischecked, RefreshExpandableList refresh) {
    super();
    this.mContext = mContext;
    this.list = list;
    this.ischecked=ischecked;
    this.refresh = refresh;
  }
  @Override
  public int getCount() {
    // Yields list.size(); an empty list gives 0.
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
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Reuses the recycled row when one is supplied; the holder in the view's tag saves repeating
    // the findViewById lookups.
    View view = null;
    if(convertView != null){
      view = convertView;
    }else{
      view = LayoutInflater.from(mContext).inflate(R.layout.d1_fragment_gouwuche_listview_shangpin_item, parent, false);
    }
    ViewHolder holder = (ViewHolder) view.getTag();
    if (holder==null) {
      holder = new ViewHolder();
      holder.childrenCB = (CheckBox) view.findViewById(R.id.children_cb);
      holder.children_name = (TextView) view.findViewById(R.id.children_name);
      holder.tv_size = (TextView) view.findViewById(R.id.tv_size);
      holder.tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
      holder.editconunt=(TextView)view.findViewById(R.id.editconunt);//商品数量
      holder.jiabt=(ImageView)view.findViewById(R.id.jiabt);
      holder.jianbt=(ImageView)view.findViewById(R.id.jianbt);
      holder.im_shangpuimg=(ImageView)view.findViewById(R.id.im_shangpuimg);
      holder.ll = (LinearLayout) view.findViewById(R.id.d1_fragment_gouwuche_listview_shangpin_item_ll);
      view.setTag(holder);
    }

    final D1_GouWuCheList groupItem = list.get(position);
    String name = groupItem.getProduct_name();
    holder.children_name.setText(name);
    // A null spec name makes toString throw; the catch then shows an empty spec.
    try {
    	holder.tv_size.setText(groupItem.getSpecs_name().toString());
		} catch (Exception e) {
			holder.tv_size.setText("");
		}
    holder.tv_goods_price.setText("￥"+groupItem.getPrice().toString());
    holder.childrenCB.setChecked(groupItem.isChecked());
    // getNumber() is a String, so the quantity is shown as text.
    holder.editconunt.setText(groupItem.getNumber());
    try{
      String image = groupItem.getImage();
      String iamgeurl = image+ "http://app-server.example/uploads/talk/";
      // Product pictures load from the upload base plus the image name, center-cropped; any
      // exception while starting the load is ignored.
      Glide.with(mContext).load("http://app-server.example/uploads/product/"+groupItem.getImage())
          .placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead)
          .centerCrop().into(holder.im_shangpuimg);
    }catch(Exception e){
    }

    // Tapping the row body opens the product detail screen with the product id as the extra "id".
    holder.ll.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent it = new Intent();
			it.putExtra("id", groupItem.getProduct_id());
			it.setClass(mContext, B4_1_ShangPinFuWuXiangQingActivity.class);
			mContext.startActivity(it);
		}
	});
    // One listener class serves all three controls and branches on the tapped view's id.
    holder.childrenCB.setOnClickListener(new MyOnClickListener(holder,position,groupItem));
    holder.jiabt.setOnClickListener(new MyOnClickListener(holder,position,groupItem));
    holder.jianbt.setOnClickListener(new MyOnClickListener(holder,position,groupItem));
    return view;
  }

  class ViewHolder {
    CheckBox childrenCB;
    TextView children_name;
    TextView tv_size;
    TextView tv_goods_price;
    TextView editconunt;
    LinearLayout ll;
    ImageView jiabt,jianbt,im_shangpuimg;
  }

  /**
   * Holds the holder, position and entity of the row it was bound to; rebinding a recycled view
   * attaches new listeners with the new row.
   */
  class MyOnClickListener implements View.OnClickListener {
    ViewHolder holder;
    D1_GouWuCheList groupItem;
    int position;

    public MyOnClickListener(ViewHolder holder, int position, D1_GouWuCheList groupItem) {
      this.holder = holder;
      this.groupItem = groupItem;
      this.position = position;
    }

    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.children_cb:
          if (groupItem.isChecked()) {// 点击了子项，然后自身取消选中的时候
            groupItem.setChecked(false);
			// Example: with price "12.5" and number "2", unchecking takes 25 off the total stored
			// on row 0, and checking adds it back.
			allprice=list.get(0).getAllprice();
			allprice -=(Float.parseFloat(list.get(position).getPrice())*Float.parseFloat(list.get(position).getNumber()));
			list.get(0).setAllprice(allprice);
          } else {// 点击了子项，然后自身选中的时候
            groupItem.setChecked(true);
			allprice=list.get(0).getAllprice();
			allprice +=(Float.parseFloat(list.get(position).getPrice())*Float.parseFloat(list.get(position).getNumber()));
			list.get(0).setAllprice(allprice);
          }
          // Redraws so the checkbox matches the entity, then reports the new total and select-all
          // state.
          notifyDataSetChanged();
          finalTotalPrice();
          break;
        case R.id.jianbt:
        	progressDialog = ProgressDialog.show(mContext, "","正在加载");
            progressDialog.setCancelable(true);
            // A quantity below 2 cannot go lower: the dialog just shown is closed, a toast
            // appears, and no request is sent.
            if (Integer.parseInt(groupItem.getNumber())<2) {
				progressDialog.dismiss();
				Toast.makeText(mContext, "受不了了，宝贝不能再减少了哦~", Toast.LENGTH_LONG).show();
				return;
			}
            jiaorjian =1;
            String sNum = groupItem.getNumber();
            int iNum = Integer.parseInt(sNum);
            // The server gets a change amount, -1 here and 1 for plus, not the new quantity.
            int number=-1;
            Map<String, String> map1 = new HashMap<String, String>();
          	map1.put("product_id", list.get(position).getProduct_id());
          	map1.put("number", ""+number);
          	map1.put("member_id", list.get(position).getMember_id());
          	map1.put("specs_id", list.get(position).getSpecs_id());
          	String data1 = JsonUtils.toJson(map1);
            // 有选中列表项时，减法
            if (list.get(position).isChecked()) {
            	// The quantity changes locally before the request; only a checked row also moves
            	// the total, by one unit price, e.g. price 5 takes a total of 20 to 15.
            	list.get(position).setNumber("" + (Integer.parseInt(list.get(position).getNumber()) -1));
                allprice=list.get(0).getAllprice();
                float mprice=Float.parseFloat(list.get(position).getPrice());
                allprice-=mprice;

				list.get(0).setAllprice(allprice);
				finalTotalPrice();
            } else {//未选中列表项时，只减数量
            	list.get(position).setNumber("" + (Integer.parseInt(list.get(position).getNumber()) -1));

            }
            // position is passed along so the reply names the row to update.
            DataParser.getXiuGaiNum(mContext, Request.Method.GET, HttpUtils.getAddShopCart(data1), null, mHandler,position);
        	break;
        case R.id.jiabt:
        	progressDialog = ProgressDialog.show(mContext, "","正在加载");
            progressDialog.setCancelable(true);
            jiaorjian=0;
            String sNum1 = groupItem.getNumber();
            int iNum1 = Integer.parseInt(sNum1);

            Map<String, String> map = new HashMap<String, String>();
          	map.put("product_id", list.get(position).getProduct_id());
          	map.put("number", "1");
          	map.put("member_id", list.get(position).getMember_id());
          	map.put("specs_id", list.get(position).getSpecs_id());
          	String data2 = JsonUtils.toJson(map);
            // 有选中列表项时，加法
            if (list.get(position).isChecked()) {
                // Checked row example: quantity 3 becomes 4 and, with price 5, the total 20
                // becomes 25; an unchecked row changes only its quantity.
                list.get(position).setNumber("" + (Integer.parseInt(list.get(position).getNumber()) +1));
                allprice=list.get(0).getAllprice();
                float price=Float.parseFloat(list.get(position).getPrice());
                allprice +=price;
				list.get(0).setAllprice(allprice);
                finalTotalPrice();
            } else {//未选中列表项时，只加数量
            	list.get(position).setNumber("" + (Integer.parseInt(list.get(position).getNumber()) +1));
            }
            DataParser.getXiuGaiNum(mContext, Request.Method.GET, HttpUtils.getAddShopCart(data2), null, mHandler,position);
        	break;
      }
    }
  }
  //执行外部refresh接口，更新总价和全选按钮的checkbox状态
  private void finalTotalPrice() {
    // Starts true and is cleared by any unchecked row; an empty list reports true.
    allcheckstate = true;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).isChecked()==false){
        allcheckstate = false;//只要有一项未选中，就不是全选
      }
    }
    // Passes the allprice field, so the callback sees the total after the latest change.
    refresh.refreshShopCarDate(allprice,allcheckstate);//总价和全选状态
  }

  /**
   * Implemented by the screen that holds the list so it can show the total and set its select-all
   * box.
   */
  public interface RefreshExpandableList {
    void refreshShopCarDate(float allprice, boolean allcheckstate);
  }


  private Handler mHandler = new Handler() {
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// msg.obj is the row's position as text. arg1 2 takes the row's change back. The list
			// is redrawn and the dialog closed for both directions.
			case 16385:
				String info = (String) msg.obj;
				int row = Integer.parseInt(info);
				if (msg.arg1 == 2) { // 服务器没有改数量：撤回这一行本地的加减
					// Undoing reverses the last direction: after a plus on a checked row with
					// price 5 (number 3 to 4, total 20 to 25), step is 1, giving number 3 and
					// total 25 - 5 = 20.
					int step = jiaorjian == 0 ? 1 : -1;
					list.get(row).setNumber("" + (Integer.parseInt(list.get(row).getNumber()) - step));
					if (list.get(row).isChecked()) {
						allprice = list.get(0).getAllprice() - step * Float.parseFloat(list.get(row).getPrice());
						list.get(0).setAllprice(allprice);
						finalTotalPrice();
					}
				}
				if(jiaorjian==0){
					if (row==0) {
						
					}
				}
            	
			notifyDataSetChanged();
			progressDialog.dismiss();
			break;
		}
	}
  };
}
