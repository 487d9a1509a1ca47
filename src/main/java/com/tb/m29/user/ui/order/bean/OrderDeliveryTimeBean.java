/*
 * Carries delivery-time choices grouped by date inside a response envelope: RSPDATA holds KSSD and
 * a list of DELIVERYTIMEBean days, each with a DATE string and a list of TIMEBean slots given as
 * start and end strings. Accessors only store and return references and values.
 */
package com.tb.m29.user.ui.order.bean;

import java.util.List;

public class OrderDeliveryTimeBean {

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
         * Stored and returned unchanged; apart from getKSSD, no member reads it.
         */
        private String KSSD;
        private List<DELIVERYTIMEBean> DELIVERYTIME;

        public void setKSSD(String KSSD) {
            this.KSSD = KSSD;
        }

        public String getKSSD() {
            return KSSD;
        }

        public List<DELIVERYTIMEBean> getDELIVERYTIME() {
            return DELIVERYTIME;
        }

        public void setDELIVERYTIME(List<DELIVERYTIMEBean> DELIVERYTIME) {
            this.DELIVERYTIME = DELIVERYTIME;
        }

        public static class DELIVERYTIMEBean {

            private String DATE;
            /**
             * Slot list for this DATE; null when never set, so callers walking days and then slots
             * must check both levels.
             */
            private List<TIMEBean> TIME;

            public String getDATE() {
                return DATE;
            }

            public void setDATE(String DATE) {
                this.DATE = DATE;
            }

            public List<TIMEBean> getTIME() {
                return TIME;
            }

            public void setTIME(List<TIMEBean> TIME) {
                this.TIME = TIME;
            }

            public static class TIMEBean {

                /**
                 * STARE_TIME and END_TIME are independent strings; nothing checks that a slot ends
                 * after it starts or that slots do not overlap.
                 */
                private String STARE_TIME;
                private String END_TIME;

                public String getSTARE_TIME() {
                    return STARE_TIME;
                }

                public void setSTARE_TIME(String STARE_TIME) {
                    this.STARE_TIME = STARE_TIME;
                }

                public String getEND_TIME() {
                    return END_TIME;
                }

                public void setEND_TIME(String END_TIME) {
                    this.END_TIME = END_TIME;
                }
            }
        }
    }
}
