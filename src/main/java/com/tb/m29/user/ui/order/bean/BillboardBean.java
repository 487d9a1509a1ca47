/*
 * Holds a response made of a string code, a string message and an RSPDATABean whose only content
 * is a list of BILLBOARDSBean entries, each a set of seven string fields. Nothing here parses,
 * checks or defaults a value. Every field is null until its setter runs, and every getter returns
 * the stored reference as it is.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class BillboardBean {

    private RSPDATABean RSPDATA;
    private String RSPMSG;
    private String RSPCOD;

    public RSPDATABean getRSPDATA() {
        return RSPDATA;
    }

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

    public static class RSPDATABean {
        /**
         * Getter and setter pass this list by reference, so a caller that changes the list after
         * setBILLBOARDS also changes what getBILLBOARDS returns. The list may also be null or
         * empty, and nothing here guards either case.
         */
        private List<BILLBOARDSBean> BILLBOARDS;

        public List<BILLBOARDSBean> getBILLBOARDS() {
            return BILLBOARDS;
        }

        public void setBILLBOARDS(List<BILLBOARDSBean> BILLBOARDS) {
            this.BILLBOARDS = BILLBOARDS;
        }

        /**
         * Static nested class, so entries can be created on their own; every value, ids included,
         * is kept as a String and never converted here.
         */
        public static class BILLBOARDSBean {

            private String BILLBOARD_ID;
            private String ORG_ID;
            private String BILLBOARD_IMG;
            /**
             * BILLBOARD_IN_TYPE and EXTEND_TYPE are plain strings, and this class enforces no set
             * of allowed values for them.
             */
            private String BILLBOARD_IN_TYPE;
            private String BILLBOARD_IN_ID;
            private String EXTEND_TYPE;
            private String EXTEND_MODE;

            public String getBILLBOARD_ID() {
                return BILLBOARD_ID;
            }

            public void setBILLBOARD_ID(String BILLBOARD_ID) {
                this.BILLBOARD_ID = BILLBOARD_ID;
            }

            public String getORG_ID() {
                return ORG_ID;
            }

            public void setORG_ID(String ORG_ID) {
                this.ORG_ID = ORG_ID;
            }

            public String getBILLBOARD_IMG() {
                return BILLBOARD_IMG;
            }

            public void setBILLBOARD_IMG(String BILLBOARD_IMG) {
                this.BILLBOARD_IMG = BILLBOARD_IMG;
            }

            public String getBILLBOARD_IN_TYPE() {
                return BILLBOARD_IN_TYPE;
            }

            public void setBILLBOARD_IN_TYPE(String BILLBOARD_IN_TYPE) {
                this.BILLBOARD_IN_TYPE = BILLBOARD_IN_TYPE;
            }

            public String getBILLBOARD_IN_ID() {
                return BILLBOARD_IN_ID;
            }

            public void setBILLBOARD_IN_ID(String BILLBOARD_IN_ID) {
                this.BILLBOARD_IN_ID = BILLBOARD_IN_ID;
            }

            public String getEXTEND_TYPE() {
                return EXTEND_TYPE;
            }

            public void setEXTEND_TYPE(String EXTEND_TYPE) {
                this.EXTEND_TYPE = EXTEND_TYPE;
            }

            public String getEXTEND_MODE() {
                return EXTEND_MODE;
            }

            public void setEXTEND_MODE(String EXTEND_MODE) {
                this.EXTEND_MODE = EXTEND_MODE;
            }
        }
    }
}
