// Part of the backend replacement (see ShopServer): the shop's members by mobile, the verification
// codes it sends (written to its log instead of an SMS), their sessions, sign-in through WeChat,
// the push registration of their devices, their profile (nickname, avatar, WeChat, mobile, push
// switch) and the deletion of an account. WeChat's own sign-in service is not here: an auth code
// stands for the WeChat account it was issued for, so the same code always names the same openid.
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Accounts {
    /** A member of the shop; its session is the token of its last sign-in. */
    public static final class Member {
        public final String memberId;
        public String mobile;
        public String token = "";
        public String nickname;
        /** The avatar: an address, or the picture the app uploaded as a data URL. */
        public String imgUrl = "";
        public String openid = "";
        /** MESS_STATUS: 00 the member takes recommendation pushes, 01 not. */
        public String messStatus = "00";
        final String registerTime = now();
        String loginTime = "";
        /** Set once the member has proved its mobile with a VER_TYPE 10 code: its next binding moves it. */
        boolean changingMobile;
        /** The device registered for push: CLIENTID, PUSHTYPE, PUSHID and PHONEMODEL. */
        public Map<String, String> push = new HashMap<>();

        Member(String memberId, String mobile) {
            this.memberId = memberId;
            this.mobile = mobile;
            this.nickname = masked(mobile);
        }
    }

    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int made;

    Accounts(ShopServer server) {
        server.paths.put("m29/user/getVerifyCode", this::sendCode);
        server.paths.put("m29user/user/userLogin", this::login);
        server.paths.put("m29user/user/memberWeichatLogin", this::weChatLogin);
        server.paths.put("m29user/user/memberBindMobile", this::bindMobile);
        server.paths.put("m29user/user/userGetuiRela", form -> {
            Member member = member(form);
            for (String key : new String[]{"CLIENTID", "PUSHTYPE", "PUSHID", "PHONEMODEL"}) {
                member.push.put(key, form.getOrDefault(key, ""));
            }
            return null;
        });
        server.paths.put("m29user/user/getMemberInfo", form -> info(member(form)));
        server.paths.put("m29user/user/modifyUserInfo", this::modify);
        server.paths.put("m29user/user/mobileIsExist",
                form -> Map.of("IS_EXITS", members.containsKey(form.getOrDefault("MOBILE", "")) ? "01" : "00"));
        server.paths.put("m29user/upMesSwitchByUser", form -> {
            Member member = member(form);
            String status = form.getOrDefault("MESS_STATUS", "");
            if (!status.equals("00") && !status.equals("01")) {
                throw new ShopServer.Refusal("100009", "开关状态不正确");
            }
            member.messStatus = status;
            return null;
        });
        server.paths.put("m29user/user/userLogout", form -> {
            Member member = ownMobile(form);
            checkCode(form);
            members.remove(member.mobile);
            return null;
        });
    }

    /** The code last sent to mobile for verType, or null. */
    public String code(String mobile, String verType) {
        return codes.get(mobile + "/" + verType);
    }

    /** The member with this mobile, or null. */
    public Member byMobile(String mobile) {
        return members.get(mobile);
    }

    /** The member whose session the form carries (TOKEN), else the refusal that asks to log in again. */
    public Member member(Map<String, String> form) {
        String token = form.getOrDefault("TOKEN", "");
        return members.values().stream()
                .filter(member -> !token.isEmpty() && member.token.equals(token))
                .findFirst()
                .orElseThrow(() -> new ShopServer.Refusal("100002", "登录已失效，请重新登录"));
    }

    /** Checks the code sent to MOBILE for VER_TYPE against VERIFYNUM; a code serves once. */
    void checkCode(Map<String, String> form) {
        String key = form.getOrDefault("MOBILE", "") + "/" + form.getOrDefault("VER_TYPE", "");
        String sent = codes.get(key);
        if (sent == null || !sent.equals(form.get("VERIFYNUM"))) {
            throw new ShopServer.Refusal("100003", "验证码错误或已失效");
        }
        codes.remove(key);
    }

    /** The member with this mobile, made at its first sign-in. */
    Member memberFor(String mobile) {
        return members.computeIfAbsent(mobile, m -> new Member(String.format("M%05d", ++made), m));
    }

    /** A new session for member: its MEMBER_ID and TOKEN. */
    Map<String, String> signIn(Member member) {
        member.token = UUID.randomUUID().toString().replace("-", "");
        member.loginTime = now();
        Map<String, String> session = new LinkedHashMap<>();
        session.put("MEMBER_ID", member.memberId);
        session.put("TOKEN", member.token);
        return session;
    }

    private Object sendCode(Map<String, String> form) {
        String mobile = form.getOrDefault("MOBILE", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ShopServer.Refusal("100001", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile + "/" + form.getOrDefault("VER_TYPE", ""), code);
        System.out.println("[backend] verification code " + code + " sent to " + mobile
                + " (VER_TYPE " + form.get("VER_TYPE") + ")");
        return null;
    }

    /** Login with the code sent to the mobile; the first login makes the member. */
    private Object login(Map<String, String> form) {
        checkCode(form);
        return signIn(memberFor(form.get("MOBILE")));
    }

    /** BIND 01 with a session when a member has bound this WeChat account, else BIND 00 and its openid. */
    private Object weChatLogin(Map<String, String> form) {
        String code = form.getOrDefault("AUTH_CODE", "");
        if (code.isEmpty()) {
            throw new ShopServer.Refusal("100004", "微信授权失败");
        }
        String openid = "o" + code;
        Member bound = members.values().stream().filter(m -> m.openid.equals(openid)).findFirst().orElse(null);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("OPPENID", openid);
        answer.put("BIND", bound == null ? "00" : "01");
        answer.put("NICKNAME", bound == null ? "微信用户" : bound.nickname);
        answer.put("IMGURL", bound == null ? "" : bound.imgUrl);
        answer.put("MOBILE", bound == null ? "" : bound.mobile);
        if (bound != null) {
            answer.putAll(signIn(bound));
        }
        return answer;
    }

    /**
     * Binds the WeChat account OPPENID to the mobile the code was sent to, and signs its member in.
     * VER_TYPE 10 is the old phone change instead: the session's member proves its own mobile, and
     * its next binding moves it to the new mobile.
     */
    private Object bindMobile(Map<String, String> form) {
        if ("10".equals(form.get("VER_TYPE"))) {
            Member member = ownMobile(form);
            checkCode(form);
            member.changingMobile = true;
            return null;
        }
        String token = form.getOrDefault("TOKEN", "");
        Member moving = members.values().stream()
                .filter(m -> m.changingMobile && !token.isEmpty() && m.token.equals(token)).findFirst().orElse(null);
        if (moving != null) {
            checkCode(form);
            moveTo(moving, form.get("MOBILE"));
            moving.changingMobile = false;
            return signIn(moving);
        }
        checkCode(form);
        Member member = memberFor(form.get("MOBILE"));
        String openid = form.getOrDefault("OPPENID", "");
        if (!member.openid.isEmpty() && !member.openid.equals(openid)) {
            throw new ShopServer.Refusal("100005", "该手机号已绑定其他微信");
        }
        member.openid = openid;
        member.nickname = form.getOrDefault("NICKNAME", member.nickname);
        member.imgUrl = form.getOrDefault("IMGURL", "");
        return signIn(member);
    }

    /** The profile of member, with every key the app reads. */
    private static Map<String, String> info(Member member) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("MEMBER_ID", member.memberId);
        info.put("MEMBER_PETNAME", member.nickname);
        info.put("MEMBER_ICON", member.imgUrl);
        info.put("REGISTER_MOBILE", member.mobile);
        info.put("REGISTER_TIME", member.registerTime);
        info.put("END_LOGIN_TIME", member.loginTime);
        info.put("OPEN_ID", member.openid);
        info.put("BINDWEICHAT_STATUS", member.openid.isEmpty() ? "01" : "02");
        info.put("MESS_STATUS", member.messStatus);
        info.put("MEMBER_STATUS", "00");
        info.put("ORG_ID", "m29");
        info.put("STORE_ID", "");
        info.put("LAST_OPER_KEY", "");
        info.put("LAST_OPER_TELLERID", "");
        return info;
    }

    /** TYPE 01 the avatar (Base64 JPEG), 02 the nickname, 03 the mobile (code sent to the new one), 04 unbind WeChat. */
    private Object modify(Map<String, String> form) {
        Member member = member(form);
        switch (form.getOrDefault("TYPE", "")) {
            case "01":
                member.imgUrl = "data:image/jpeg;base64," + required(form, "IMAGE_ICON", "请选择头像");
                return null;
            case "02":
                member.nickname = required(form, "MEMBER_PETNAME", "请输入昵称");
                return null;
            case "03":
                checkCode(form);
                moveTo(member, form.getOrDefault("MOBILE", ""));
                member.token = "";
                return null;
            case "04":
                if (member.openid.isEmpty()) {
                    throw new ShopServer.Refusal("100010", "未绑定微信");
                }
                member.openid = "";
                return null;
            default:
                throw new ShopServer.Refusal("100011", "不支持的修改类型");
        }
    }

    private static String required(Map<String, String> form, String key, String refusal) {
        String value = form.getOrDefault(key, "").trim();
        if (value.isEmpty()) {
            throw new ShopServer.Refusal("100012", refusal);
        }
        return value;
    }

    /** The session's member, when MOBILE is its own mobile. */
    private Member ownMobile(Map<String, String> form) {
        Member member = member(form);
        if (!member.mobile.equals(form.get("MOBILE"))) {
            throw new ShopServer.Refusal("100008", "手机号与当前账号不符");
        }
        return member;
    }

    /** Moves member to mobile, which no other member may have. */
    private void moveTo(Member member, String mobile) {
        if (members.containsKey(mobile)) {
            throw new ShopServer.Refusal("100007", "该手机号已注册");
        }
        members.remove(member.mobile);
        member.mobile = mobile;
        members.put(mobile, member);
    }

    /** A mobile as the shop shows it to others: 138****0001. */
    static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
