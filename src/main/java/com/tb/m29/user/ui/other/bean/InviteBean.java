/*
 * Models an invitation-list response: a code and message, plus a nested record with a count and a
 * list of entries. Each entry carries a creation date, an invitee type, and several phone and
 * member fields. Some fields are public and also have accessors, so they can be read or changed
 * directly or through the methods with the same effect. Nothing links the count to the list, and
 * no accessor validates or converts a value.
 */
package com.tb.m29.user.ui.other.bean;

import java.util.List;

public class InviteBean {

    /**
     * The field is public as well as exposed by accessors. A direct write bypasses the setter,
     * which makes no difference here because the setter only assigns.
     */
    public RSPDATABean RSPDATA;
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
         * DATA_SUM is a primitive int, so it reads 0 when never set. It is not derived from DATA,
         * so a DATA_SUM of 5 alongside a DATA list of 2 entries is accepted as is.
         */
        public int DATA_SUM;
        public List<DATABean> DATA;

        public int getDATA_SUM() {
            return DATA_SUM;
        }

        public void setDATA_SUM(int DATA_SUM) {
            this.DATA_SUM = DATA_SUM;
        }

        public List<DATABean> getDATA() {
            return DATA;
        }

        public void setDATA(List<DATABean> DATA) {
            this.DATA = DATA;
        }

        public static class DATABean {

            /**
             * The first three fields are public and the rest private. Both kinds behave the same
             * through their accessors.
             */
            public String CREATE_DATE;
            public String BE_INVITER_TYPE;
            public String BE_PHONE;
            /**
             * INVITER_PHONE, BE_PHONE and BE_INVITER_PHONE are separate fields, and setting one
             * leaves the others unchanged.
             */
            private String INVITER_PHONE;
            private String BE_INVITER_PHONE;
            private String MEMBER_ID;

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public String getBE_INVITER_TYPE() {
                return BE_INVITER_TYPE;
            }

            public void setBE_INVITER_TYPE(String BE_INVITER_TYPE) {
                this.BE_INVITER_TYPE = BE_INVITER_TYPE;
            }

            public String getBE_PHONE() {
                return BE_PHONE;
            }

            public void setBE_PHONE(String BE_PHONE) {
                this.BE_PHONE = BE_PHONE;
            }

            public String getINVITER_PHONE() {
                return INVITER_PHONE;
            }

            public void setINVITER_PHONE(String INVITER_PHONE) {
                this.INVITER_PHONE = INVITER_PHONE;
            }

            public String getBE_INVITER_PHONE() {
                return BE_INVITER_PHONE;
            }

            public void setBE_INVITER_PHONE(String BE_INVITER_PHONE) {
                this.BE_INVITER_PHONE = BE_INVITER_PHONE;
            }


            public String getMEMBER_ID() {
                return MEMBER_ID;
            }

            public void setMEMBER_ID(String MEMBER_ID) {
                this.MEMBER_ID = MEMBER_ID;
            }
        }
    }
}
