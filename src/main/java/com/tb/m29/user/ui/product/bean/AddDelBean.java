package com.tb.m29.user.ui.product.bean;

/**
 * Demo row for an add/remove counter: the current count, its maximum and a flag. Only built by
 * ThreeTypeProductActivity.getDatas() as {@code AddDelBean(i, 10, i and 1 == 0)}; nothing reads
 * it back.
 */
public class AddDelBean {

    private int count;
    private int maxCount;
    private boolean flag;

    public AddDelBean(int count, int maxCount, boolean flag) {
        this.count = count;
        this.maxCount = maxCount;
        this.flag = flag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
