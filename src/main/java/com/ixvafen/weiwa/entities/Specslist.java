/*
 * Describes one specification of a product as six text fields with accessors and no explicit
 * constructor, so every field starts null. specs_id and specs_name share names with fields of
 * D1_GouWuCheList and E8_1_ShangChengDingDanProduction, though no code here links them.
 */
package com.ixvafen.weiwa.entities;

/*
"specs_id":"规格id",
   "production_id":"商品id",
   "specs_name":"商品规格名称",
   "sell_price":"售价",
   "cost_price":"原价",
   "net_price":"净价"
*/
public class Specslist {
    private String specs_id;
    private String production_id;
    private String specs_name;
    /**
     * The three prices are separate Strings; nothing here derives one from another, so comparing
     * sell_price with cost_price needs parsing by the caller.
     */
    private String sell_price;
    private String cost_price;
    private String net_price;

    public String getSpecs_id() {
        return specs_id;
    }

    public void setSpecs_id(String specs_id) {
        this.specs_id = specs_id;
    }

    public String getProduction_id() {
        return production_id;
    }

    public void setProduction_id(String production_id) {
        this.production_id = production_id;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getNet_price() {
        return net_price;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }
}
