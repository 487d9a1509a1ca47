// Part of the backend replacement (see ShopServer): inviting friends. A member's invite is a link
// to the shop's sign-up page (shop.json "invite" URL plus the member's mobile), shown as a QR code
// and on a poster, both drawn here as PNG and sent as Base64. That page is not part of the app and
// not here: signUp() does what it does, making the friend a member invited by that mobile. An
// invitee has ordered once an order message has come to it. The activity (its reward goods by
// number of invitees, this calendar month) and the pictures come from shop.json.
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;


public final class Invites {
    /** A friend who signed up through a member's invite. */
    private static final class Invitee {
        final Accounts.Member inviter;
        final Accounts.Member member;
        final String time = Accounts.now();

        Invitee(Accounts.Member inviter, Accounts.Member member) {
            this.inviter = inviter;
            this.member = member;
        }
    }

    private final ShopServer server;
    /** Newest first. */
    private final List<Invitee> invitees = new ArrayList<>();

    Invites(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/store/inviteCourtesyList", this::courtesyList);
        server.paths.put("m29user/store/mdmShareQRCode",
                form -> Map.of("IMG_BASE64", Products.png(Products.qrCode(link(server.accounts.member(form)), 300))));
        server.paths.put("m29user/store/invitePosterShare", form -> {
            Map<String, String> poster = new LinkedHashMap<>();
            poster.put("IMG_BASE64", Products.png(poster(link(server.accounts.member(form)))));
            poster.put("HY_TYPE", settings().get("HY_TYPE").getAsString());
            poster.put("PYQ_TYPE", settings().get("PYQ_TYPE").getAsString());
            return poster;
        });
        server.paths.put("h5/recommendNews", form -> news());
        server.paths.put("m29/adver/getInvitePic", form -> server.shop.get("invitePic"));
        server.paths.put("m29/adver/getInvitePicTk", form -> server.shop.getAsJsonArray("invitePicTk").asList().stream()
                .filter(picture -> picture.getAsJsonObject().get("TK_TYPE").getAsString().equals(form.get("TK_TYPE")))
                .collect(Collectors.toList()));
        server.paths.put("m29user/store/invitePolitePro", this::activity);
    }

    /** What the sign-up page of an invite does: the member with mobile, invited by inviterMobile. */
    public void signUp(String inviterMobile, String mobile) {
        Accounts.Member inviter = server.accounts.byMobile(inviterMobile);
        if (inviter == null || server.accounts.byMobile(mobile) != null) {
            throw new ShopServer.Refusal("100031", "邀请无效或该手机号已注册");
        }
        invitees.add(0, new Invitee(inviter, server.accounts.memberFor(mobile)));
    }

    private JsonObject settings() {
        return server.shop.getAsJsonObject("invite");
    }

    private String link(Accounts.Member member) {
        return settings().get("URL").getAsString() + member.mobile;
    }

    private boolean ordered(Invitee invitee) {
        return server.notices.of(invitee.member).stream().anyMatch(message -> message.get("NEWS_TYPE").equals("01"));
    }

    private List<Invitee> of(Accounts.Member inviter) {
        return invitees.stream().filter(invitee -> invitee.inviter == inviter).collect(Collectors.toList());
    }

    /** The friends REGISTER_MOBILE invited: all of them (TYPE 01) or those who have ordered (00). */
    private Object courtesyList(Map<String, String> form) {
        server.accounts.member(form); // the list is a member's own: it takes a session
        Accounts.Member inviter = server.accounts.byMobile(form.getOrDefault("REGISTER_MOBILE", ""));
        boolean orderedOnly = "00".equals(form.get("TYPE"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Invitee invitee : inviter == null ? List.<Invitee>of() : of(inviter)) {
            boolean ordered = ordered(invitee);
            if (ordered || !orderedOnly) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("MEMBER_ID", invitee.member.memberId);
                row.put("BE_PHONE", Accounts.masked(invitee.member.mobile));
                row.put("BE_INVITER_PHONE", invitee.member.mobile);
                row.put("INVITER_PHONE", inviter.mobile);
                row.put("BE_INVITER_TYPE", ordered ? "00" : "01");
                row.put("CREATE_DATE", invitee.time);
                list.add(row);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DATA_SUM", list.size());
        answer.put("DATA", list);
        return answer;
    }

    /** The latest sign-ups through invites, as the invite page's ticker tells them, and the rewards. */
    private Object news() {
        List<Map<String, String>> data = new ArrayList<>();
        String reward = new BigDecimal(settings().get("YQHY_AMT").getAsString()).movePointLeft(2).toPlainString();
        for (Invitee invitee : invitees.subList(0, Math.min(10, invitees.size()))) {
            Map<String, String> news = new LinkedHashMap<>();
            news.put("REGISTER_MOBILE", Accounts.masked(invitee.inviter.mobile));
            news.put("REGISTER_MOBILET", Accounts.masked(invitee.member.mobile));
            news.put("XRMEMBER_ID", invitee.member.memberId);
            news.put("LQFL", Accounts.masked(invitee.inviter.mobile) + " 邀请了 " + Accounts.masked(invitee.member.mobile)
                    + "，获得" + reward + "元奖励");
            data.add(news);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("DATA", data);
        answer.put("HYZC_AMT", settings().get("HYZC_AMT").getAsString());
        answer.put("YQHY_AMT", settings().get("YQHY_AMT").getAsString());
        return answer;
    }

    /**
     * This month's invite activity: its reward goods by number of invitees (ACT_PROS) and BNUM, how
     * many friends the member (when logged in) has invited.
     */
    private Object activity(Map<String, String> form) {
        JsonObject activity = server.shop.getAsJsonObject("inviteActivity").deepCopy();
        YearMonth month = YearMonth.now();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        activity.addProperty("ACT_STARTDATE", month.atDay(1).format(day));
        activity.addProperty("ACT_STARTTIME", "000000");
        activity.addProperty("ACT_ENDDATE", month.atEndOfMonth().format(day));
        activity.addProperty("ACT_ENDTIME", "235959");
        boolean loggedIn = !form.getOrDefault("TOKEN", "").isEmpty();
        activity.addProperty("BNUM", String.valueOf(loggedIn ? of(server.accounts.member(form)).size() : 0));
        return activity;
    }

    /** The invite poster: the shop's colour with the QR code of the link on a white card. */
    private BufferedImage poster(String link) {
        int color = Integer.parseInt(settings().get("POSTER_COLOR").getAsString(), 16);
        BufferedImage poster = new BufferedImage(540, 900, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < poster.getWidth(); x++) {
            for (int y = 0; y < poster.getHeight(); y++) {
                boolean card = x >= 90 && x < 450 && y >= 480 && y < 840;
                poster.setRGB(x, y, card ? 0xFFFFFF : color);
            }
        }
        poster.getRaster().setRect(120, 510, Products.qrCode(link, 300).getRaster());
        return poster;
    }
}
