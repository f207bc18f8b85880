/*
 * Describes one product line of an order as text fields with accessors. Its only constructor fills
 * count, name, subtitle, sell price, color and size, leaving product_id, specs_id, list_img and
 * specs_name null until their setters run. There is no no-arg constructor, so every instance must
 * be built through that one.
 */
package com.ixvafen.weiwa.entities;

public class E8_1_ShangChengDingDanProduction {
    private String product_id;
    private String product_count;
    private String specs_id;
    private String product_name;
    private String production_subtitle;
    private String list_img;
    /**
     * Price and count are Strings, so a line total such as "9.9" times "3" must be parsed and
     * multiplied by the caller.
     */
    private String sell_price;
    private String specs_name;

    /**
     * The parameters named production_count and production_name go into product_count and
     * product_name. color and size are assigned here even though they are declared below, which
     * Java allows because field declarations need not come before constructors.
     */
    public E8_1_ShangChengDingDanProduction(String production_count, String production_name, String production_subtitle, String sell_price, String color, String size) {
        this.product_count = production_count;
        this.product_name = production_name;
        this.production_subtitle = production_subtitle;
        this.sell_price = sell_price;
        this.color = color;
        this.size = size;
    }

    private String color;
    private String size;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getSpecs_id() {
        return specs_id;
    }

    public void setSpecs_id(String specs_id) {
        this.specs_id = specs_id;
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

    public String getList_img() {
        return list_img;
    }

    public void setList_img(String list_img) {
        this.list_img = list_img;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
