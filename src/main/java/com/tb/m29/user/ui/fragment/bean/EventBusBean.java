/*
 * Carries a set of loosely related values in one mutable object: click and title positions, a
 * price, cart amounts and counts, a boolean flag, three further strings and a list of strings.
 * Every setter stores its argument as given and every getter returns it unchanged, with no parsing
 * or validation, so amounts and counts stay text and any numeric handling falls to the reader. No
 * constructor sets anything, so the strings and the list start as null and the flag as false until
 * a setter runs.
 */
package com.tb.m29.user.ui.fragment.bean;

import java.util.ArrayList;

public class EventBusBean {

    private String clickPosition;
    private String price;
    /**
     * Kept as text like the other cart values, so a reader must parse it before doing arithmetic.
     */
    private String cartAmt;
    private String cartDiscountAmt;
    private String cartNum;
    private String cartProNum;
    private boolean flag;
    private String titlePosition;
    private String dhState;
    private String seleClfs;
    private String actName;
    /**
     * Set by reference: the list passed to the setter is the same one the getter returns, so later
     * changes the caller makes to it are visible here.
     */
    private ArrayList<String> productBarCode;

    public ArrayList<String> getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(ArrayList<String> productBarCode) {
        this.productBarCode = productBarCode;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActName() {
        return actName;
    }

    public String getSeleClfs() {
        return seleClfs;
    }

    public void setSeleClfs(String seleClfs) {
        this.seleClfs = seleClfs;
    }

    public String getDhState() {

        return dhState;
    }

    public void setDhState(String state) {
        this.dhState = state;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns the same field as isFlag, so the two accessors always agree.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setClickPosition(String clickPosition) {
        this.clickPosition = clickPosition;
    }

    public String getClickPosition() {
        return this.clickPosition;
    }

    public void setPrice(String price) {
        this.price = price;

    }

    public String getPrice() {
        return price;
    }

    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public void setCartAmt(String cartAmt) {
        this.cartAmt = cartAmt;
    }

    public void setCartDiscountAmt(String cartDiscountAmt) {
        this.cartDiscountAmt = cartDiscountAmt;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    public void setCartProNum(String cartProNum) {
        this.cartProNum = cartProNum;
    }

    public String getCartAmt() {
        return cartAmt;
    }

    public String getCartDiscountAmt() {
        return cartDiscountAmt;
    }

    public String getCartNum() {
        return cartNum;
    }

    public String getCartProNum() {
        return cartProNum;
    }
}
