package com.tb.m29.user.ui.product.bean;

import java.util.List;

/**
 * One spec group shown by ProTypedapter: the group name and its specs
 * (ProductInfotestBean.RSPDATABean.SPECSBean entries; only those with IS_SHOW "1" become tags).
 */
public class NormsTypeBean {

    private String name;
    private List<ProductInfotestBean.RSPDATABean.SPECSBean> specs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductInfotestBean.RSPDATABean.SPECSBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<ProductInfotestBean.RSPDATABean.SPECSBean> specs) {
        this.specs = specs;
    }
}
