package com.tb.m29.user.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filter groups of m29user/category/getBubbleBrandLabelList (ProductParser.getBubbleBrandLabelList).
 * RSPDATA holds a list of groups ({@link RSPDATA.bean}: a TITLE and its LIST of tags); each tag
 * ({@link RSPDATA.bean.LIST}) carries TAGTYPE, TAGID and TAGNAME, which are sent back as a
 * PARAMLIST entry, plus a local selection flag.
 */
public class BubbleBrandLabelListBean {

    @SerializedName("RSPCOD")
    private String RSPCOD;
    @SerializedName("RSPMSG")
    private String RSPMSG;
    @SerializedName("RSPDATA")
    private RSPDATA RSPDATA;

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

    public RSPDATA getRSPDATA() {
        return RSPDATA;
    }

    public void setRSPDATA(RSPDATA RSPDATA) {
        this.RSPDATA = RSPDATA;
    }

    public static class RSPDATA {

        /**
         * Gson fills this with an ArrayList, which ThreeTypeProductActivity relies on when it casts
         * the list to ArrayList.
         */
        @SerializedName(value = "LIST", alternate = {"list"})
        private List<bean> list;

        public List<bean> getList() {
            return list;
        }

        public void setList(List<bean> list) {
            this.list = list;
        }

        /**
         * One filter group: a title and its tags.
         */
        public static class bean {

            @SerializedName("TITLE")
            private String TITLE;
            @SerializedName("LIST")
            private List<LIST> LIST;

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public List<LIST> getLIST() {
                return LIST;
            }

            public void setLIST(List<LIST> LIST) {
                this.LIST = LIST;
            }

            /**
             * One tag of a group.
             */
            public static class LIST {

                @SerializedName(value = "TAGTYPE", alternate = {"TAG_TYPE"})
                private String TAGTYPE;
                @SerializedName(value = "TAGID", alternate = {"TAG_ID"})
                private String TAGID;
                @SerializedName(value = "TAGNAME", alternate = {"TAG_NAME"})
                private String TAGNAME;
                /**
                 * Set by the screen when the user picks the tag; not part of the reply.
                 */
                private transient boolean select;

                public String getTAGTYPE() {
                    return TAGTYPE;
                }

                public void setTAGTYPE(String TAGTYPE) {
                    this.TAGTYPE = TAGTYPE;
                }

                public String getTAGID() {
                    return TAGID;
                }

                public void setTAGID(String TAGID) {
                    this.TAGID = TAGID;
                }

                public String getTAGNAME() {
                    return TAGNAME;
                }

                public void setTAGNAME(String TAGNAME) {
                    this.TAGNAME = TAGNAME;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
