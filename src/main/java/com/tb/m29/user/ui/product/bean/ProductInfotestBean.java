/*
 * Holds one product-detail response as plain data: a top-level code, message, APP_NAME and
 * IMAGEPATH, and an RSPDATA payload. The payload groups the product record (PRODUCTBean), its
 * attachments (ATTACHMENTSBean) and its specification entries (SPECSBean). Every member is a
 * stored field with a getter and setter and no logic, so values come back exactly as set, and
 * unset references read as null. SPECS is nested two lists deep while ATTACHMENTS is flat, and
 * SPECSBean adds a Select flag for the caller that starts false. The payload and its nested types
 * implement Serializable; the outer class does not.
 */
package com.tb.m29.user.ui.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike RSPDATABean, this class does not implement Serializable, so only the payload object, not
 * this wrapper, can go through Java object serialization.
 */
public class ProductInfotestBean {

    private String RSPCOD;
    private String RSPMSG;
    /**
     * These fields are separate from the APP_NAME and IMAGEPATH inside RSPDATABean. Setting one
     * pair leaves the other unchanged, so a caller must pick which pair it reads.
     */
    private String APP_NAME;
    private String IMAGEPATH;

    /**
     * Null until setRSPDATA is called; the getter returns the same reference that was set.
     */
    private RSPDATABean RSPDATA;

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public String getIMAGEPATH() {
        return IMAGEPATH;
    }

    public void setIMAGEPATH(String IMAGEPATH) {
        this.IMAGEPATH = IMAGEPATH;
    }

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(RSPDATABean RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    /**
     * Static nested class with no link to an enclosing instance. Implementing Serializable lets
     * this payload, and everything reachable from it, be written by Java object serialization,
     * provided each value held in its Object-typed fields is itself serializable.
     */
    public static class RSPDATABean implements Serializable {
        /**
         * Declared above the other fields but otherwise no different from them; the order of
         * fields in the source has no effect on the getters.
         */
        private String INTRO_URL;

        public String getINTRO_URL() {
            return INTRO_URL;
        }

        public void setINTRO_URL(String INTRO_URL) {
            this.INTRO_URL = INTRO_URL;
        }

        private String APP_NAME;
        private String IMAGEPATH;
        private String IMG_URL;

        /**
         * One product per payload. It is null until setPRODUCT runs and is shared by reference
         * with whoever set it.
         */
        private PRODUCTBean PRODUCT;

        /**
         * Two levels deep: getSPECS().get(i).get(j) reaches one SPECSBean, so a caller must
         * null-check the outer list and each inner list, and either level may be empty. For
         * example, two inner lists of three entries give getSPECS().size() == 2 and
         * getSPECS().get(0).size() == 3.
         */
        private List<List<SPECSBean>> SPECS;

        /**
         * Passed through by reference with no copy, like SPECS, so editing the returned list
         * changes this payload.
         */
        private List<ATTACHMENTSBean> ATTACHMENTS;

        public String getAPP_NAME() {
            return APP_NAME;
        }

        public void setAPP_NAME(String APP_NAME) {
            this.APP_NAME = APP_NAME;
        }

        public String getIMAGEPATH() {
            return IMAGEPATH;
        }

        public void setIMAGEPATH(String IMAGEPATH) {
            this.IMAGEPATH = IMAGEPATH;
        }

        public String getIMG_URL() {
            return IMG_URL;
        }

        public void setIMG_URL(String IMG_URL) {
            this.IMG_URL = IMG_URL;
        }

        public PRODUCTBean getPRODUCT() {
            return PRODUCT;
        }

        public void setPRODUCT(PRODUCTBean PRODUCT) {
            this.PRODUCT = PRODUCT;
        }

        public List<List<SPECSBean>> getSPECS() {
            return SPECS;
        }

        public void setSPECS(List<List<SPECSBean>> SPECS) {
            this.SPECS = SPECS;
        }

        public List<ATTACHMENTSBean> getATTACHMENTS() {
            return ATTACHMENTS;
        }

        public void setATTACHMENTS(List<ATTACHMENTSBean> ATTACHMENTS) {
            this.ATTACHMENTS = ATTACHMENTS;
        }

        /**
         * One attachment record. All eleven fields are strings that default to null, including the
         * two time fields, so any date handling means parsing by the caller.
         */
        public static class ATTACHMENTSBean implements Serializable {
            private String ATTACHNAME;
            private String ATTACHPATH;
            private String ATTACH_ID;
            private String ATTYPE;
            private String CUST_ID;
            /**
             * A string, not a boolean, so testing it means comparing against whatever text the
             * data holds; it is null when unset.
             */
            private String IS_SHOWN;
            private String MODIFY_TIME;
            private String ORG_ID;
            private String PRODUCT_ID;
            private String UPLOAD_TIME;
            /**
             * Text, so a size such as "2048" must be parsed before it can be compared with another
             * size or added to one.
             */
            private String ATTACH_SIZE;

            public String getATTACH_ID() {
                return ATTACH_ID;
            }

            public void setATTACH_ID(String ATTACH_ID) {
                this.ATTACH_ID = ATTACH_ID;
            }

            public String getPRODUCT_ID() {
                return PRODUCT_ID;
            }

            public void setPRODUCT_ID(String PRODUCT_ID) {
                this.PRODUCT_ID = PRODUCT_ID;
            }

            public String getMODIFY_TIME() {
                return MODIFY_TIME;
            }

            public void setMODIFY_TIME(String MODIFY_TIME) {
                this.MODIFY_TIME = MODIFY_TIME;
            }

            public String getCUST_ID() {
                return CUST_ID;
            }

            public void setCUST_ID(String CUST_ID) {
                this.CUST_ID = CUST_ID;
            }

            public String getUPLOAD_TIME() {
                return UPLOAD_TIME;
            }

            public void setUPLOAD_TIME(String UPLOAD_TIME) {
                this.UPLOAD_TIME = UPLOAD_TIME;
            }

            public String getATTACHPATH() {
                return ATTACHPATH;
            }

            public void setATTACHPATH(String ATTACHPATH) {
                this.ATTACHPATH = ATTACHPATH;
            }

            public String getATTYPE() {
                return ATTYPE;
            }

            public void setATTYPE(String ATTYPE) {
                this.ATTYPE = ATTYPE;
            }

            public String getATTACHNAME() {
                return ATTACHNAME;
            }

            public void setATTACHNAME(String ATTACHNAME) {
                this.ATTACHNAME = ATTACHNAME;
            }

            public String getIS_SHOWN() {
                return IS_SHOWN;
            }

            public void setIS_SHOWN(String IS_SHOWN) {
                this.IS_SHOWN = IS_SHOWN;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getATTACH_SIZE() {
                return ATTACH_SIZE;
            }

            public void setATTACH_SIZE(String ATTACH_SIZE) {
                this.ATTACH_SIZE = ATTACH_SIZE;
            }
        }

        /**
         * The product record. Fields typed Object accept a value of any type, so a reader must
         * check the runtime type before casting. Fields typed String hold numbers and flags as
         * text.
         */
        public static class PRODUCTBean implements Serializable {
            private String ALLOCATEDSTOCK;
            private Object BRAND_ID;
            private String BUYING_MODE;
            private String COST;
            private String CREATE_TIME;
            private Object FULLNAME;
            private Object HITS;
            /**
             * Typed String here, whereas SPECSBean.IMAGE is typed Object, so code moving an image
             * value from SPECSBean into this field needs a conversion.
             */
            private String IMAGE;
            private String INTRODUCTION;
            private String IS_LIST;
            private String IS_MARKETABLE;
            private String IS_NEW;
            private String IS_REVIEW;
            private String IS_TOP;
            private String KEYWORD;
            private String KIND_ID;
            private String KIND_NAME;
            private String LEASTNUM;
            /**
             * Prices, costs and quantities are strings here, so comparison or arithmetic needs
             * parsing first. As text, "10" sorts before "9" because the character '1' comes before
             * '9'; compared as numbers, the order is the reverse.
             */
            private String MARKET_PRICE;
            /**
             * LEASTNUM and MAXNUM are both held as text with no check between them; any rule
             * relating the two is applied by the caller.
             */
            private String MAXNUM;
            private String MODIFY_TIME;
            /**
             * The hit, sales and date counters here are typed Object, so they may hold numbers,
             * strings or null, and each getter returns the stored value without conversion.
             */
            private Object MONTH_HITS;
            private Object MONTH_HITS_DATE;
            private Object MONTH_SALES;
            private Object MONTH_SALES_DATE;
            private String ORDERBY;
            private String ORG_ID;
            private String PRICE;
            private String PRODUCT_ID;
            private String PRO_NAME;
            private Object REMARK;
            private Object SALES;
            private String SEND_ADDRESS;
            private String SEND_CITY;
            private String SEND_PROVINCE;
            private Object SPU;
            private String STOCK;
            private Object STOCK_REMARK;
            private Object WEEK_HITS;
            private Object WEEK_HITS_DATE;
            private Object WEEK_SALES;
            private Object WEEK_SALES_DATE;
            private Object WEIGHT;

            public String getMAXNUM() {
                return MAXNUM;
            }

            public void setMAXNUM(String MAXNUM) {
                this.MAXNUM = MAXNUM;
            }

            public String getPRICE() {
                return PRICE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            public String getIS_LIST() {
                return IS_LIST;
            }

            public void setIS_LIST(String IS_LIST) {
                this.IS_LIST = IS_LIST;
            }

            public String getMODIFY_TIME() {
                return MODIFY_TIME;
            }

            public void setMODIFY_TIME(String MODIFY_TIME) {
                this.MODIFY_TIME = MODIFY_TIME;
            }

            public String getPRODUCT_ID() {
                return PRODUCT_ID;
            }

            public void setPRODUCT_ID(String PRODUCT_ID) {
                this.PRODUCT_ID = PRODUCT_ID;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getIS_TOP() {
                return IS_TOP;
            }

            public void setIS_TOP(String IS_TOP) {
                this.IS_TOP = IS_TOP;
            }

            public String getKEYWORD() {
                return KEYWORD;
            }

            public void setKEYWORD(String KEYWORD) {
                this.KEYWORD = KEYWORD;
            }

            public String getIS_REVIEW() {
                return IS_REVIEW;
            }

            public void setIS_REVIEW(String IS_REVIEW) {
                this.IS_REVIEW = IS_REVIEW;
            }

            public Object getREMARK() {
                return REMARK;
            }

            public void setREMARK(Object REMARK) {
                this.REMARK = REMARK;
            }

            public String getSTOCK() {
                return STOCK;
            }

            public void setSTOCK(String STOCK) {
                this.STOCK = STOCK;
            }

            public String getKIND_ID() {
                return KIND_ID;
            }

            public void setKIND_ID(String KIND_ID) {
                this.KIND_ID = KIND_ID;
            }

            public Object getWEEK_SALES_DATE() {
                return WEEK_SALES_DATE;
            }

            public void setWEEK_SALES_DATE(Object WEEK_SALES_DATE) {
                this.WEEK_SALES_DATE = WEEK_SALES_DATE;
            }

            public String getLEASTNUM() {
                return LEASTNUM;
            }

            public void setLEASTNUM(String LEASTNUM) {
                this.LEASTNUM = LEASTNUM;
            }

            public String getSEND_CITY() {
                return SEND_CITY;
            }

            public void setSEND_CITY(String SEND_CITY) {
                this.SEND_CITY = SEND_CITY;
            }

            public Object getWEEK_HITS() {
                return WEEK_HITS;
            }

            public void setWEEK_HITS(Object WEEK_HITS) {
                this.WEEK_HITS = WEEK_HITS;
            }

            public String getORDERBY() {
                return ORDERBY;
            }

            public void setORDERBY(String ORDERBY) {
                this.ORDERBY = ORDERBY;
            }

            public Object getWEIGHT() {
                return WEIGHT;
            }

            public void setWEIGHT(Object WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public Object getSPU() {
                return SPU;
            }

            public void setSPU(Object SPU) {
                this.SPU = SPU;
            }

            public String getINTRODUCTION() {
                return INTRODUCTION;
            }

            public void setINTRODUCTION(String INTRODUCTION) {
                this.INTRODUCTION = INTRODUCTION;
            }

            public Object getMONTH_SALES_DATE() {
                return MONTH_SALES_DATE;
            }

            public void setMONTH_SALES_DATE(Object MONTH_SALES_DATE) {
                this.MONTH_SALES_DATE = MONTH_SALES_DATE;
            }

            public String getCOST() {
                return COST;
            }

            public void setCOST(String COST) {
                this.COST = COST;
            }

            public Object getHITS() {
                return HITS;
            }

            public void setHITS(Object HITS) {
                this.HITS = HITS;
            }

            public Object getWEEK_HITS_DATE() {
                return WEEK_HITS_DATE;
            }

            public void setWEEK_HITS_DATE(Object WEEK_HITS_DATE) {
                this.WEEK_HITS_DATE = WEEK_HITS_DATE;
            }

            public Object getMONTH_SALES() {
                return MONTH_SALES;
            }

            public void setMONTH_SALES(Object MONTH_SALES) {
                this.MONTH_SALES = MONTH_SALES;
            }

            public String getPRO_NAME() {
                return PRO_NAME;
            }

            public void setPRO_NAME(String PRO_NAME) {
                this.PRO_NAME = PRO_NAME;
            }

            public Object getBRAND_ID() {
                return BRAND_ID;
            }

            public void setBRAND_ID(Object BRAND_ID) {
                this.BRAND_ID = BRAND_ID;
            }

            public String getMARKET_PRICE() {
                return MARKET_PRICE;
            }

            public void setMARKET_PRICE(String MARKET_PRICE) {
                this.MARKET_PRICE = MARKET_PRICE;
            }

            public String getIMAGE() {
                return IMAGE;
            }

            public void setIMAGE(String IMAGE) {
                this.IMAGE = IMAGE;
            }

            public Object getWEEK_SALES() {
                return WEEK_SALES;
            }

            public void setWEEK_SALES(Object WEEK_SALES) {
                this.WEEK_SALES = WEEK_SALES;
            }

            public Object getMONTH_HITS() {
                return MONTH_HITS;
            }

            public void setMONTH_HITS(Object MONTH_HITS) {
                this.MONTH_HITS = MONTH_HITS;
            }

            public Object getSALES() {
                return SALES;
            }

            public void setSALES(Object SALES) {
                this.SALES = SALES;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getBUYING_MODE() {
                return BUYING_MODE;
            }

            public void setBUYING_MODE(String BUYING_MODE) {
                this.BUYING_MODE = BUYING_MODE;
            }

            public Object getSTOCK_REMARK() {
                return STOCK_REMARK;
            }

            public void setSTOCK_REMARK(Object STOCK_REMARK) {
                this.STOCK_REMARK = STOCK_REMARK;
            }

            public Object getFULLNAME() {
                return FULLNAME;
            }

            public void setFULLNAME(Object FULLNAME) {
                this.FULLNAME = FULLNAME;
            }

            public String getSEND_PROVINCE() {
                return SEND_PROVINCE;
            }

            public void setSEND_PROVINCE(String SEND_PROVINCE) {
                this.SEND_PROVINCE = SEND_PROVINCE;
            }

            public String getIS_MARKETABLE() {
                return IS_MARKETABLE;
            }

            public void setIS_MARKETABLE(String IS_MARKETABLE) {
                this.IS_MARKETABLE = IS_MARKETABLE;
            }

            public String getALLOCATEDSTOCK() {
                return ALLOCATEDSTOCK;
            }

            public void setALLOCATEDSTOCK(String ALLOCATEDSTOCK) {
                this.ALLOCATEDSTOCK = ALLOCATEDSTOCK;
            }

            public String getIS_NEW() {
                return IS_NEW;
            }

            public void setIS_NEW(String IS_NEW) {
                this.IS_NEW = IS_NEW;
            }

            public String getKIND_NAME() {
                return KIND_NAME;
            }

            public void setKIND_NAME(String KIND_NAME) {
                this.KIND_NAME = KIND_NAME;
            }

            public Object getMONTH_HITS_DATE() {
                return MONTH_HITS_DATE;
            }

            public void setMONTH_HITS_DATE(Object MONTH_HITS_DATE) {
                this.MONTH_HITS_DATE = MONTH_HITS_DATE;
            }

            public String getSEND_ADDRESS() {
                return SEND_ADDRESS;
            }

            public void setSEND_ADDRESS(String SEND_ADDRESS) {
                this.SEND_ADDRESS = SEND_ADDRESS;
            }
        }

        /**
         * One specification entry. Most fields are strings, IMAGE and REMARK are Object,
         * IS_DISABLED is a primitive boolean, and Select is extra state kept only for the caller.
         */
        public static class SPECSBean implements Serializable {
            private String ACPRO_ID;
            private String CREATE_TIME;
            /**
             * Typed Object, so the stored value keeps whatever type it was set with. Calling
             * toString on it throws NullPointerException when it was never set.
             */
            private Object IMAGE;
            /**
             * A primitive, so it can never be null; an entry built without setIS_DISABLED reads as
             * not disabled.
             */
            private boolean IS_DISABLED;
            private String IS_SHOW;
            private String KIND_ID;
            private String MODIFY_TIME;
            private String ORG_ID;
            private Object REMARK;
            private String SPEC_ID;
            private String SPEC_NAME;
            private String VALUE;
            private String ACTACCNO;

            public String getACPRO_ID() {
                return ACPRO_ID;
            }

            public void setACPRO_ID(String ACPRO_ID) {
                this.ACPRO_ID = ACPRO_ID;
            }

            public String getSPEC_NAME() {
                return SPEC_NAME;
            }

            public void setSPEC_NAME(String SPEC_NAME) {
                this.SPEC_NAME = SPEC_NAME;
            }

            public String getMODIFY_TIME() {
                return MODIFY_TIME;
            }

            public void setMODIFY_TIME(String MODIFY_TIME) {
                this.MODIFY_TIME = MODIFY_TIME;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getIS_SHOW() {
                return IS_SHOW;
            }

            public void setIS_SHOW(String IS_SHOW) {
                this.IS_SHOW = IS_SHOW;
            }

            public Object getREMARK() {
                return REMARK;
            }

            public void setREMARK(Object REMARK) {
                this.REMARK = REMARK;
            }

            public Object getIMAGE() {
                return IMAGE;
            }

            public void setIMAGE(Object IMAGE) {
                this.IMAGE = IMAGE;
            }

            public String getKIND_ID() {
                return KIND_ID;
            }

            public void setKIND_ID(String KIND_ID) {
                this.KIND_ID = KIND_ID;
            }

            /**
             * Reads VID, whose field is declared further down. Java lets a method use a field
             * declared later in the class, so this order has no effect.
             */
            public String getVID() {
                return VID;
            }

            public void setVID(String VID) {
                this.VID = VID;
            }

            private String VID;

            public String getSPEC_ID() {
                return SPEC_ID;
            }

            public void setSPEC_ID(String SPEC_ID) {
                this.SPEC_ID = SPEC_ID;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            /**
             * The "is" prefix on a boolean getter follows JavaBeans naming, which gives the
             * property name IS_DISABLED.
             */
            public boolean isIS_DISABLED() {
                return IS_DISABLED;
            }

            public void setIS_DISABLED(boolean IS_DISABLED) {
                this.IS_DISABLED = IS_DISABLED;
            }

            public String getACTACCNO() {
                return ACTACCNO;
            }

            public void setACTACCNO(String ACTACCNO) {
                this.ACTACCNO = ACTACCNO;
            }

            public String getVALUE() {
                return VALUE;
            }

            public void setVALUE(String VALUE) {
                this.VALUE = VALUE;
            }


            /**
             * Reports the Select flag, which starts false and changes only through setSelect;
             * nothing else in this class reads or writes it.
             */
            public boolean isSelect() {
                return Select;
            }

            public void setSelect(boolean select) {
                // The parameter is lower-case select and the field is upper-case Select, so this
                // plain assignment writes the field without needing this.
                Select = select;
            }

            /**
             * Explicitly false, which matches the default for a boolean field; a new entry is
             * unselected until a caller sets it.
             */
            private boolean Select = false;


        }
    }

}
