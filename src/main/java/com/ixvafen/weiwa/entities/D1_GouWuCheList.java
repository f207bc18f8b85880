/*
 * Holds one row of a cart listing as a mutable bean: mostly product, shop, stock and freight data
 * kept as text, plus two client-side values, a checked flag and a float total. Instances come only
 * from the two constructors, a short one for display fields and a full one for every field except
 * specs_name. After that they are read and changed through the getters and setters. No method here
 * validates, parses or computes anything, so numeric text such as price or number stays as given
 * and the caller must keep the total in step.
 */
package com.ixvafen.weiwa.entities;

/*
"shopcart_id":"购物车id",
"specs_id":"商品规格id",
"product_id":"商品id",
"number":"商品数量",
"price":"商品唯一价格",
"member_id":"会员id",
"image":"图片地址",
"product_name":"商品名称",
"production_subtitle":"商品副标题",
"shop_id":"店铺id",
"production_no":"商品编号",
"category_id":"类别id",
"manager_id":"管理员id",
"production_keyword":"商品关键字",
"logistics_freight":"物流费",
"city_freight":"市内运费",
"city_id":"城市id",
"list_img":"产品列表显示照片",
"store_count":"库存",
"sell_count":"销量",
"collect_count":"收藏量",
"production_intro":"商品简介",
"create_time":"生成时间",
"click":"点击数",
"is_sell":"是否上架",
"is_maker":"是否为自家生产（0：否，1：是）"*/

public class D1_GouWuCheList {
    /**
     * Neither constructor sets this field; only setSpecs_name fills it, so it stays null until a
     * caller sets it.
     */
    private String specs_name;
    /**
     * These six fields are the ones the short constructor fills; every other field keeps its Java
     * default there (null, false or 0.0f).
     */
    private String price ;			//	产品售价
    private String product_name ;	//	产品名称
    private String production_subtitle;	//	副标题
    private String store_count ;	//	库存数量
    private String production_intro;//	产品简介
    private String number;          //购物车中的数量



    /**
     * Fields from here on are filled only by the full constructor or by setters. Every count,
     * price, freight, flag and time is a String, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    private String shopcart_id;
    private String specs_id;
    private String product_id;
    private String member_id;
    private String image;
    private String shop_id;
    private String production_no;
    private String category_id;
    private String manager_id;
    private String production_keyword;
    private String logistics_freight;
    private String city_freight;
    private String city_id;
    private String list_img;
    private String sell_count;
    private String collect_count;
    private String create_time;
    private String click;
    /**
     * is_sell and is_maker hold flag text, not booleans; the header comment gives 0 and 1 for
     * is_maker, so a test must compare strings, e.g. "1".equals(getIs_maker()).
     */
    private String is_sell;
    private String is_maker;
    /**
     * Client-side selection flag; the short constructor leaves it false, and the accessors follow
     * boolean bean naming as isChecked() and setChecked rather than getIsChecked.
     */
    private boolean isChecked;
    /**
     * Stored apart from price and number: nothing here multiplies them. If price is "12.5" and
     * number is "2", the caller must parse both and set 25.0f itself; the short constructor leaves
     * this at 0.0f.
     */
    private float   allprice; //商品总价

    public String getSpecs_name() {
        return specs_name;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    /**
     * Fills only the six display fields, with the parameter production_name going into
     * product_name. Ids, images and freight stay null, so getShopcart_id or getSpecs_id on such an
     * instance returns null.
     */
    public D1_GouWuCheList(String price, String production_name, String production_subtitle, String store_count, String production_intro,String number) {
        this.price = price;
        this.product_name = production_name;
        this.production_subtitle = production_subtitle;
        this.store_count = store_count;
        this.production_intro = production_intro;
        this.number = number;
    }

    /**
     * Takes 28 positional arguments in the key order of the header comment, followed by the two
     * client-side values. All are Strings except the last two, so swapping two adjacent String
     * arguments still compiles but stores the values in the wrong fields. production_id goes into
     * product_id and production_name into product_name, and specs_name is the one field it leaves
     * unset.
     */
    public D1_GouWuCheList(String shopcart_id, String specs_id, String production_id, String number, String price, String member_id, String image, String production_name, String production_subtitle, String shop_id, String production_no, String category_id, String manager_id, String production_keyword, String logistics_freight, String city_freight, String city_id, String list_img, String store_count, String sell_count, String collect_count, String production_intro, String create_time, String click, String is_sell, String is_maker, boolean isChecked, float allprice) {
        this.shopcart_id = shopcart_id;
        this.specs_id = specs_id;
        this.product_id = production_id;
        this.number = number;
        this.price = price;
        this.member_id = member_id;
        this.image = image;
        this.product_name = production_name;
        this.production_subtitle = production_subtitle;
        this.shop_id = shop_id;
        this.production_no = production_no;
        this.category_id = category_id;
        this.manager_id = manager_id;
        this.production_keyword = production_keyword;
        this.logistics_freight = logistics_freight;
        this.city_freight = city_freight;
        this.city_id = city_id;
        this.list_img = list_img;
        this.store_count = store_count;
        this.sell_count = sell_count;
        this.collect_count = collect_count;
        this.production_intro = production_intro;
        this.create_time = create_time;
        this.click = click;
        this.is_sell = is_sell;
        this.is_maker = is_maker;
        this.isChecked = isChecked;
        this.allprice = allprice;
    }

    public String getShopcart_id() {
        return shopcart_id;
    }

    public void setShopcart_id(String shopcart_id) {
        this.shopcart_id = shopcart_id;
    }

    public String getSpecs_id() {
        return specs_id;
    }

    public void setSpecs_id(String specs_id) {
        this.specs_id = specs_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Only replaces the text; allprice is not recalculated, so a caller changing the quantity must
     * also call setAllprice.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduction_subtitle() {
        return production_subtitle;
    }

    public void setProduction_subtitle(String production_subtitle) {
        this.production_subtitle = production_subtitle;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduction_no() {
        return production_no;
    }

    public void setProduction_no(String production_no) {
        this.production_no = production_no;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getProduction_keyword() {
        return production_keyword;
    }

    public void setProduction_keyword(String production_keyword) {
        this.production_keyword = production_keyword;
    }

    public String getLogistics_freight() {
        return logistics_freight;
    }

    public void setLogistics_freight(String logistics_freight) {
        this.logistics_freight = logistics_freight;
    }

    public String getCity_freight() {
        return city_freight;
    }

    public void setCity_freight(String city_freight) {
        this.city_freight = city_freight;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public String getSell_count() {
        return sell_count;
    }

    public void setSell_count(String sell_count) {
        this.sell_count = sell_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getProduction_intro() {
        return production_intro;
    }

    public void setProduction_intro(String production_intro) {
        this.production_intro = production_intro;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getIs_maker() {
        return is_maker;
    }

    public void setIs_maker(String is_maker) {
        this.is_maker = is_maker;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only flips the flag; no total or other field is touched here.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public float getAllprice() {
        return allprice;
    }

    public void setAllprice(float allprice) {
        this.allprice = allprice;
    }
}
