/*
 * Holds a cart response as a tree of plain value holders. The top level carries RSPCOD, RSPMSG and
 * one RSPDATA object, which holds cart totals plus two lists, CARTACTLIST and CARTINVALIDPROLIST.
 * Each CARTACTLIST entry holds its own CARTPROLIST of product rows and an MJ_ACTS list. Every
 * class implements Serializable so the whole tree can be written by Java serialization; a class
 * anywhere in it lacking that interface would make writing fail with NotSerializableException. No
 * method checks or converts anything, and each field stays null until its setter runs.
 */
package com.tb.m29.user.ui.fragment.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No class in this tree declares serialVersionUID, so the JVM derives one from each class's shape.
 * Adding, removing or retyping a field makes previously serialized instances fail to read back
 * with InvalidClassException. Java serialization also stores values by field name, so renaming a
 * field has the same effect.
 */
public class CardBean implements Serializable {

    /**
     * Null until setRSPDATA runs; getRSPDATA returns it as stored, so callers must check for null
     * before reaching the totals or lists.
     */
    private RSPDATABean RSPDATA;
    /**
     * RSPMSG and RSPCOD sit beside RSPDATA with nothing linking them, so any decision to trust
     * RSPDATA based on RSPCOD has to be made by the caller.
     */
    private String RSPMSG;
    private String RSPCOD;

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

    /**
     * Stores the given object itself, not a copy, so later changes made through the caller's
     * reference show up through getRSPDATA.
     */
    public void setRSPDATA(RSPDATABean RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    /**
     * Declared static so it can be created and serialized without an enclosing CardBean; a
     * non-static inner class would carry a hidden reference to its outer instance, and
     * serialization would then need that instance too.
     */
    public static class RSPDATABean implements Serializable {

        /**
         * Amounts and counts are kept as strings, so arithmetic needs parsing first. For example,
         * new BigDecimal(getCART_AMT()) throws NullPointerException when the field was never set,
         * and NumberFormatException for non-numeric text.
         */
        private String CART_AMT;
        private String CART_DISCOUNT_AMT;
        /**
         * CART_ID also exists as separate fields in CARTACTLISTBean and CARTINVALIDPROLISTBean; no
         * code keeps the three equal.
         */
        private String CART_ID;
        private String CART_NUM;
        private String MJ_ACT_DESC;
        private String TIME_DESC;
        private String TIME_DESC_SHOWSTATE;
        /**
         * The two lists hold different types and are filled independently; nothing here moves an
         * entry from one to the other or checks for an entry appearing in both.
         */
        private List<CARTACTLISTBean> CARTACTLIST;
        private List<CARTINVALIDPROLISTBean> CARTINVALIDPROLIST;

        public String getCART_AMT() {
            return CART_AMT;
        }

        public void setCART_AMT(String CART_AMT) {
            this.CART_AMT = CART_AMT;
        }

        public String getCART_DISCOUNT_AMT() {
            return CART_DISCOUNT_AMT;
        }

        public void setCART_DISCOUNT_AMT(String CART_DISCOUNT_AMT) {
            this.CART_DISCOUNT_AMT = CART_DISCOUNT_AMT;
        }

        public String getCART_ID() {
            return CART_ID;
        }

        public void setCART_ID(String CART_ID) {
            this.CART_ID = CART_ID;
        }

        public String getCART_NUM() {
            return CART_NUM;
        }

        public void setCART_NUM(String CART_NUM) {
            this.CART_NUM = CART_NUM;
        }

        public String getMJ_ACT_DESC() {
            return MJ_ACT_DESC;
        }

        public void setMJ_ACT_DESC(String MJ_ACT_DESC) {
            this.MJ_ACT_DESC = MJ_ACT_DESC;
        }

        public String getTIME_DESC() {
            return TIME_DESC;
        }

        public void setTIME_DESC(String TIME_DESC) {
            this.TIME_DESC = TIME_DESC;
        }

        public String getTIME_DESC_SHOWSTATE() {
            return TIME_DESC_SHOWSTATE;
        }

        public void setTIME_DESC_SHOWSTATE(String TIME_DESC_SHOWSTATE) {
            this.TIME_DESC_SHOWSTATE = TIME_DESC_SHOWSTATE;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean. It
         * is null, not empty, when never set, so iterating it directly can throw
         * NullPointerException.
         */
        public List<CARTACTLISTBean> getCARTACTLIST() {
            return CARTACTLIST;
        }

        public void setCARTACTLIST(List<CARTACTLISTBean> CARTACTLIST) {
            this.CARTACTLIST = CARTACTLIST;
        }

        public List<CARTINVALIDPROLISTBean> getCARTINVALIDPROLIST() {
            return CARTINVALIDPROLIST;
        }

        /**
         * Keeps the caller's list object rather than a copy, so the caller and this bean share it
         * from then on.
         */
        public void setCARTINVALIDPROLIST(List<CARTINVALIDPROLISTBean> CARTINVALIDPROLIST) {
            this.CARTINVALIDPROLIST = CARTINVALIDPROLIST;
        }

        /**
         * Some fields here are public and also have accessors, so code may use either; both reach
         * the same storage, e.g. setting entry.ACT_ID = "a" and then calling getACT_ID() returns
         * "a".
         */
        public static class CARTACTLISTBean implements Serializable {

            /**
             * CURRENT_NUMBER, DIFFERENCE_NUMBER and STANDARD_NUMBER are three independent strings.
             * Nothing here computes one from the others, so whoever fills them must keep any
             * relation between them.
             */
            public String CURRENT_NUMBER;
            public String DIFFERENCE_NUMBER;
            public String STANDARD_NUMBER;
            public String ACT_TYPE;
            private String ORG_ID;
            private String OPEN_TIME;
            public String ACT_ID;
            public String ACTTAG_ID;
            private String CREATE_TIME;
            private String CART_ID;
            private String ACT_DESC;
            public String ACT_ENDTIME;
            private String MJ_TYPE;
            public String ACT_NAME;
            /**
             * ACT_STARTTIME, ACT_ENDTIME, OPEN_TIME, CREATE_TIME and ACT_DIFF_DATE are plain
             * strings with no parsing or ordering check, so an end before a start is stored as
             * given.
             */
            private String ACT_STARTTIME;
            private String STORE_ID;
            /**
             * CARTPROLIST is typed as List but MJ_ACTS as ArrayList. A list from Arrays.asList or
             * Collections.emptyList can go into the first but must be copied into a new ArrayList
             * before setMJ_ACTS will accept it.
             */
            public List<CARTPROLISTBean> CARTPROLIST;
            public String ACT_DIFF_DATE;
            public ArrayList<MJACTSBean> MJ_ACTS;

            public void setACT_DIFF_DATE(String ACT_DIFF_DATE) {
                this.ACT_DIFF_DATE = ACT_DIFF_DATE;
            }

            public String getACT_DIFF_DATE() {
                return ACT_DIFF_DATE;
            }

            public void setCURRENT_NUMBER(String CURRENT_NUMBER) {
                this.CURRENT_NUMBER = CURRENT_NUMBER;
            }

            public void setDIFFERENCE_NUMBER(String DIFFERENCE_NUMBER) {
                this.DIFFERENCE_NUMBER = DIFFERENCE_NUMBER;
            }

            public void setSTANDARD_NUMBER(String STANDARD_NUMBER) {
                this.STANDARD_NUMBER = STANDARD_NUMBER;
            }

            public String getCURRENT_NUMBER() {
                return CURRENT_NUMBER;
            }

            public String getDIFFERENCE_NUMBER() {
                return DIFFERENCE_NUMBER;
            }

            public String getSTANDARD_NUMBER() {
                return STANDARD_NUMBER;
            }

            public String getACT_TYPE() {
                return ACT_TYPE;
            }

            public void setACT_TYPE(String ACT_TYPE) {
                this.ACT_TYPE = ACT_TYPE;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getOPEN_TIME() {
                return OPEN_TIME;
            }

            public void setOPEN_TIME(String OPEN_TIME) {
                this.OPEN_TIME = OPEN_TIME;
            }

            public String getACTTAG_ID() {
                return ACTTAG_ID;
            }

            public void setACTTAG_ID(String ACTTAG_ID) {
                this.ACTTAG_ID = ACTTAG_ID;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            public String getACT_ID() {
                return ACT_ID;
            }

            public void setACT_ID(String ACT_ID) {
                this.ACT_ID = ACT_ID;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public String getCART_ID() {
                return CART_ID;
            }

            public void setCART_ID(String CART_ID) {
                this.CART_ID = CART_ID;
            }

            public String getACT_DESC() {
                return ACT_DESC;
            }

            public void setACT_DESC(String ACT_DESC) {
                this.ACT_DESC = ACT_DESC;
            }

            public void setACT_ENDTIME(String ACT_ENDTIME) {
                this.ACT_ENDTIME = ACT_ENDTIME;
            }

            public String getACT_ENDTIME() {
                return ACT_ENDTIME;
            }

            public String getMJ_TYPE() {
                return MJ_TYPE;
            }

            public void setMJ_TYPE(String MJ_TYPE) {
                this.MJ_TYPE = MJ_TYPE;
            }

            public String getACT_NAME() {
                return ACT_NAME;
            }

            public void setACT_NAME(String ACT_NAME) {
                this.ACT_NAME = ACT_NAME;
            }

            public void setACT_STARTTIME(String ACT_STARTTIME) {
                this.ACT_STARTTIME = ACT_STARTTIME;
            }

            public String getACT_STARTTIME() {
                return ACT_STARTTIME;
            }

            /**
             * Hands back the live list; changes such as removing a row through it alter this entry
             * directly, and the result is null until setCARTPROLIST runs.
             */
            public List<CARTPROLISTBean> getCARTPROLIST() {
                return CARTPROLIST;
            }

            public void setCARTPROLIST(List<CARTPROLISTBean> CARTPROLIST) {
                this.CARTPROLIST = CARTPROLIST;
            }

            public ArrayList<MJACTSBean> getMJ_ACTS() {
                return MJ_ACTS;
            }

            /**
             * Accepts only ArrayList, and stores that same instance, not a copy.
             */
            public void setMJ_ACTS(ArrayList<MJACTSBean> MJ_ACTS) {
                this.MJ_ACTS = MJ_ACTS;
            }

            /**
             * One product row inside an activity entry. PRODUCT_BARCODE, IS_SELECTION, XGSL,
             * CART_PRO_NUM and PRODUCT_RETAIL_PRICE are public, and the rest are reached only
             * through accessors.
             */
            public static class CARTPROLISTBean implements Serializable {

                public String PRODUCT_BARCODE;
                private String ORG_ID;
                private String BOOK_DESC;
                /**
                 * IS_SELECTION is text, not a boolean, so any test on it is a string comparison
                 * done by the caller; with the field left null, calling IS_SELECTION.equals on it
                 * throws.
                 */
                public String IS_SELECTION;
                public String XGSL;
                private String PRODUCT_AMT;
                private String PROIMAGE;
                /**
                 * CART_PRO_NUM is a string, so changing a quantity means parsing and formatting.
                 * For example, Integer.parseInt("2") + 1 gives 3, stored back as "3";
                 * Integer.parseInt(null) throws NumberFormatException.
                 */
                public String CART_PRO_NUM;
                private String PRODUCT_NAME;
                /**
                 * PRODUCT_RETAIL_PRICE, PRODUCT_ORIG_PRICE and PRODUCT_ACTIVITY_PRICE are stored
                 * side by side, and nothing here chooses which one applies or checks their
                 * relation.
                 */
                public String PRODUCT_RETAIL_PRICE;
                private String ACTTAG_ID;
                private String PRODUCT_STATE;
                private String PURCHASE_STOCK;
                private String PRODUCT_ORIG_PRICE;
                private String PRODUCT_CLFS;
                private String ACT_ID;
                private String STORE_ID;
                private String OPEN_TIME;
                private String PRODUCT_ACTIVITY_PRICE;
                private String CREATE_TIME;

                /**
                 * Reading PRODUCT_BARCODE through this getter and reading the public field
                 * directly give the same value, since both refer to one field.
                 */
                public String getPRODUCT_BARCODE() {
                    return PRODUCT_BARCODE;
                }

                public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                    this.PRODUCT_BARCODE = PRODUCT_BARCODE;
                }

                public String getXGSL() {
                    return XGSL;
                }

                public void setXGSL(String XGSL) {
                    this.XGSL = XGSL;
                }

                public String getORG_ID() {
                    return ORG_ID;
                }

                public void setORG_ID(String ORG_ID) {
                    this.ORG_ID = ORG_ID;
                }

                public String getPRODUCT_ACTIVITY_PRICE() {
                    return PRODUCT_ACTIVITY_PRICE;
                }

                public void setPRODUCT_ACTIVITY_PRICE(String PRODUCT_ACTIVITY_PRICE) {
                    this.PRODUCT_ACTIVITY_PRICE = PRODUCT_ACTIVITY_PRICE;
                }

                public String getOPEN_TIME() {
                    return OPEN_TIME;
                }

                public void setOPEN_TIME(String OPEN_TIME) {
                    this.OPEN_TIME = OPEN_TIME;
                }

                public String getBOOK_DESC() {
                    return BOOK_DESC;
                }

                public void setBOOK_DESC(String BOOK_DESC) {
                    this.BOOK_DESC = BOOK_DESC;
                }

                public String getPURCHASE_STOCK() {
                    return PURCHASE_STOCK;
                }

                public void setPURCHASE_STOCK(String PURCHASE_STOCK) {
                    this.PURCHASE_STOCK = PURCHASE_STOCK;
                }

                public String getPRODUCT_AMT() {
                    return PRODUCT_AMT;
                }

                public void setPRODUCT_AMT(String PRODUCT_AMT) {
                    this.PRODUCT_AMT = PRODUCT_AMT;
                }

                public String getIS_SELECTION() {
                    return IS_SELECTION;
                }

                public void setIS_SELECTION(String IS_SELECTION) {
                    this.IS_SELECTION = IS_SELECTION;
                }

                public String getPRODUCT_ORIG_PRICE() {
                    return PRODUCT_ORIG_PRICE;
                }

                public void setPRODUCT_ORIG_PRICE(String PRODUCT_ORIG_PRICE) {
                    this.PRODUCT_ORIG_PRICE = PRODUCT_ORIG_PRICE;
                }

                public String getACT_ID() {
                    return ACT_ID;
                }

                public void setACT_ID(String ACT_ID) {
                    this.ACT_ID = ACT_ID;
                }

                public String getCART_PRO_NUM() {
                    return CART_PRO_NUM;
                }

                public void setCART_PRO_NUM(String CART_PRO_NUM) {
                    this.CART_PRO_NUM = CART_PRO_NUM;
                }

                public String getPRODUCT_NAME() {
                    return PRODUCT_NAME;
                }

                public void setPRODUCT_NAME(String PRODUCT_NAME) {
                    this.PRODUCT_NAME = PRODUCT_NAME;
                }

                public String getPRODUCT_RETAIL_PRICE() {
                    return PRODUCT_RETAIL_PRICE;
                }

                public void setPRODUCT_RETAIL_PRICE(String PRODUCT_RETAIL_PRICE) {
                    this.PRODUCT_RETAIL_PRICE = PRODUCT_RETAIL_PRICE;
                }

                public String getACTTAG_ID() {
                    return ACTTAG_ID;
                }

                public void setACTTAG_ID(String ACTTAG_ID) {
                    this.ACTTAG_ID = ACTTAG_ID;
                }

                public String getPRODUCT_CLFS() {
                    return PRODUCT_CLFS;
                }

                public void setPRODUCT_CLFS(String PRODUCT_CLFS) {
                    this.PRODUCT_CLFS = PRODUCT_CLFS;
                }

                public String getPRODUCT_STATE() {
                    return PRODUCT_STATE;
                }

                public void setPRODUCT_STATE(String PRODUCT_STATE) {
                    this.PRODUCT_STATE = PRODUCT_STATE;
                }

                public String getSTORE_ID() {
                    return STORE_ID;
                }

                public void setSTORE_ID(String STORE_ID) {
                    this.STORE_ID = STORE_ID;
                }

                public String getPROIMAGE() {
                    return PROIMAGE;
                }

                public void setPROIMAGE(String PROIMAGE) {
                    this.PROIMAGE = PROIMAGE;
                }

                public String getCREATE_TIME() {
                    return CREATE_TIME;
                }

                public void setCREATE_TIME(String CREATE_TIME) {
                    this.CREATE_TIME = CREATE_TIME;
                }
            }

            /**
             * Entries of MJ_ACTS. MJ_ME and MJ_YH are public while the id fields are private; all
             * are strings that nothing in this class parses or validates.
             */
            public static class MJACTSBean implements Serializable {

                private String ACT_MJ_ID;
                private String MJ_COUPON_ID;
                public String MJ_ME;
                private String MJ_TIME_ID;
                public String MJ_YH;

                /**
                 * Same value as reading the public MJ_YH field directly.
                 */
                public String getMJ_YH() {
                    return MJ_YH;
                }

                public void setMJ_YH(String MJ_YH) {
                    this.MJ_YH = MJ_YH;
                }

                public String getMJ_TIME_ID() {
                    return MJ_TIME_ID;
                }

                public void setMJ_TIME_ID(String MJ_TIME_ID) {
                    this.MJ_TIME_ID = MJ_TIME_ID;
                }

                public String getACT_MJ_ID() {
                    return ACT_MJ_ID;
                }

                public void setACT_MJ_ID(String ACT_MJ_ID) {
                    this.ACT_MJ_ID = ACT_MJ_ID;
                }

                public String getMJ_COUPON_ID() {
                    return MJ_COUPON_ID;
                }

                public void setMJ_COUPON_ID(String MJ_COUPON_ID) {
                    this.MJ_COUPON_ID = MJ_COUPON_ID;
                }

                public String getMJ_ME() {
                    return MJ_ME;
                }

                public void setMJ_ME(String MJ_ME) {
                    this.MJ_ME = MJ_ME;
                }
            }
        }

        /**
         * Entries of CARTINVALIDPROLIST. Unlike the other list entries, every field is private. It
         * repeats many names from CARTPROLISTBean but shares no supertype with it, so code
         * handling both must copy field by field. It also adds its own fields such as CART_ID,
         * CPZL, ISDEL and FILE_URL.
         */
        public static class CARTINVALIDPROLISTBean implements Serializable {

            private String PRODUCT_STATE;
            private String XGSL;
            private String IS_SELECTION;
            private String PRODUCT_AMT;
            private String PRODUCT_NAME;
            private String PRODUCT_RETAIL_PRICE;
            /**
             * Also a string here. Totals built across both lists must parse each CART_PRO_NUM
             * separately and handle null.
             */
            private String CART_PRO_NUM;
            private String PRODUCT_ORIG_PRICE;
            private String ACT_ID;
            private String PRODUCT_BARCODE;
            private String CPZL;
            private String ORG_ID;
            private String SXJZT;
            private String CART_ID;
            private String PROIMAGE;
            private String PRODUCT_CD;
            private String ACTTAG_ID;
            /**
             * ISDEL, SXJZT and DH_STATE are stored as given text; no method here interprets their
             * values.
             */
            private String ISDEL;
            private String STORE_ID;
            /**
             * FILE_URL and PROIMAGE are separate fields; no code here picks one over the other
             * when both or neither are set.
             */
            private String FILE_URL;
            private String PRODUCT_JJ;
            private String DH_STATE;
            private String CCWD;

            public String getPRODUCT_BARCODE() {
                return PRODUCT_BARCODE;
            }

            public void setPRODUCT_BARCODE(String PRODUCT_BARCODE) {
                this.PRODUCT_BARCODE = PRODUCT_BARCODE;
            }

            public String getCPZL() {
                return CPZL;
            }

            public void setCPZL(String CPZL) {
                this.CPZL = CPZL;
            }

            public String getXGSL() {
                return XGSL;
            }

            public void setXGSL(String XGSL) {
                this.XGSL = XGSL;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getSXJZT() {
                return SXJZT;
            }

            public void setSXJZT(String SXJZT) {
                this.SXJZT = SXJZT;
            }

            public String getPRODUCT_AMT() {
                return PRODUCT_AMT;
            }

            public void setPRODUCT_AMT(String PRODUCT_AMT) {
                this.PRODUCT_AMT = PRODUCT_AMT;
            }

            public String getIS_SELECTION() {
                return IS_SELECTION;
            }

            public void setIS_SELECTION(String IS_SELECTION) {
                this.IS_SELECTION = IS_SELECTION;
            }

            public String getPRODUCT_ORIG_PRICE() {
                return PRODUCT_ORIG_PRICE;
            }

            public void setPRODUCT_ORIG_PRICE(String PRODUCT_ORIG_PRICE) {
                this.PRODUCT_ORIG_PRICE = PRODUCT_ORIG_PRICE;
            }

            public String getACT_ID() {
                return ACT_ID;
            }

            public void setACT_ID(String ACT_ID) {
                this.ACT_ID = ACT_ID;
            }

            public String getCART_PRO_NUM() {
                return CART_PRO_NUM;
            }

            public void setCART_PRO_NUM(String CART_PRO_NUM) {
                this.CART_PRO_NUM = CART_PRO_NUM;
            }

            public String getISDEL() {
                return ISDEL;
            }

            public void setISDEL(String ISDEL) {
                this.ISDEL = ISDEL;
            }

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public String getCART_ID() {
                return CART_ID;
            }

            public void setCART_ID(String CART_ID) {
                this.CART_ID = CART_ID;
            }

            public String getFILE_URL() {
                return FILE_URL;
            }

            public void setFILE_URL(String FILE_URL) {
                this.FILE_URL = FILE_URL;
            }

            public String getCCWD() {
                return CCWD;
            }

            public void setCCWD(String CCWD) {
                this.CCWD = CCWD;
            }

            public String getDH_STATE() {
                return DH_STATE;
            }

            public void setDH_STATE(String DH_STATE) {
                this.DH_STATE = DH_STATE;
            }

            public String getPRODUCT_RETAIL_PRICE() {
                return PRODUCT_RETAIL_PRICE;
            }

            public void setPRODUCT_RETAIL_PRICE(String PRODUCT_RETAIL_PRICE) {
                this.PRODUCT_RETAIL_PRICE = PRODUCT_RETAIL_PRICE;
            }

            public String getACTTAG_ID() {
                return ACTTAG_ID;
            }

            public void setACTTAG_ID(String ACTTAG_ID) {
                this.ACTTAG_ID = ACTTAG_ID;
            }

            public String getPRODUCT_CD() {
                return PRODUCT_CD;
            }

            public void setPRODUCT_CD(String PRODUCT_CD) {
                this.PRODUCT_CD = PRODUCT_CD;
            }

            public String getPRODUCT_STATE() {
                return PRODUCT_STATE;
            }

            public void setPRODUCT_STATE(String PRODUCT_STATE) {
                this.PRODUCT_STATE = PRODUCT_STATE;
            }

            public String getPRODUCT_JJ() {
                return PRODUCT_JJ;
            }

            public void setPRODUCT_JJ(String PRODUCT_JJ) {
                this.PRODUCT_JJ = PRODUCT_JJ;
            }

            public String getSTORE_ID() {
                return STORE_ID;
            }

            public void setSTORE_ID(String STORE_ID) {
                this.STORE_ID = STORE_ID;
            }

            /**
             * Like every accessor in this tree, it returns or stores the value unchanged, so any
             * trimming, defaulting or null handling has to be done by the caller.
             */
            public String getPROIMAGE() {
                return PROIMAGE;
            }

            public void setPROIMAGE(String PROIMAGE) {
                this.PROIMAGE = PROIMAGE;
            }
        }
    }
}
