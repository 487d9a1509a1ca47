package com.tb.m29.user.ui.order.bean;

import java.io.Serializable;

/**
 * One goods row of an order, built by the screens (not parsed from a reply) and passed as an
 * ArrayList under the "commdityList" Intent extra to CommodityListActivity and EvaluationActivity.
 * All values are kept as the strings the order beans give: url (image), name, num (quantity),
 * price (unit price) and money (line total).
 */
public class CommodityListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String name;
    private String num;
    private String price;
    private String money;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
