// Part of the backend replacement (see ShopServer): each member's wallet, its balance in fen and the
// transactions that moved it, newest first. A new member's wallet opens with the credit that
// shop.json "wallet" names; a recharge stays pending until its payment is confirmed, and billing
// (Alipay, WeChat Pay) is not here, so none is ever confirmed and the balance keeps its value.
// pay() takes an order's amount from the balance for the parts that settle orders.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Wallet {
    private static final class Account {
        long balance;
        final List<Map<String, Object>> transactions = new ArrayList<>();
        final List<Map<String, String>> recharges = new ArrayList<>();
    }

    private final ShopServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private int made;

    Wallet(ShopServer server) {
        this.server = server;
        server.paths.put("m29user/usrApp/getUserAccDetails", form -> {
            Accounts.Member member = server.accounts.member(form);
            Map<String, String> details = new LinkedHashMap<>();
            details.put("CUSTID", member.memberId);
            details.put("USER_BALANCE", String.valueOf(account(member).balance));
            details.put("USER_DEPOSIT", "0");
            details.put("DEPOSIT", settings().get("DEPOSIT").getAsString());
            return details;
        });
        server.paths.put("m29user/usrApp/payModeList", form -> {
            Map<String, Object> modes = new LinkedHashMap<>();
            modes.put("USER_BALANCE", String.valueOf(account(server.accounts.member(form)).balance));
            modes.put("LIST", server.shop.getAsJsonArray("payModes").asList().stream()
                    .filter(mode -> mode.getAsJsonObject().get("PAY_MODE").getAsString().equals(form.get("PAY_MODE")))
                    .collect(Collectors.toList()));
            return modes;
        });
        server.paths.put("m29user/usrApp/userBalanceRecharge", this::recharge);
        server.paths.put("m29user/usrApp/getUserTranDetails", form -> ShopServer.page(
                account(server.accounts.member(form)).transactions, form.get("PAGE"), form.get("ROWS"), "ORDERS"));
    }

    /** The member's balance in fen. */
    public long balance(Accounts.Member member) {
        return account(member).balance;
    }

    /** The member's recharges: ORDER_ID, AMT (fen), PAY_TYPE and PAY_STATE (02 pending). */
    public List<Map<String, String>> recharges(Accounts.Member member) {
        return account(member).recharges;
    }

    /** Takes amount (fen) for order orderId from the member's balance, or refuses when it falls short. */
    public void pay(Accounts.Member member, long amount, String orderId) {
        Account account = account(member);
        if (amount <= 0 || account.balance < amount) {
            throw new ShopServer.Refusal("100021", "余额不足");
        }
        account.balance -= amount;
        account.transactions.add(0, transaction(amount, orderId, "02", "余额支付", "02", "余额"));
    }

    private JsonObject settings() {
        return server.shop.getAsJsonObject("wallet");
    }

    private Account account(Accounts.Member member) {
        return accounts.computeIfAbsent(member.memberId, id -> {
            Account account = new Account();
            JsonObject opening = settings().getAsJsonObject("OPENING");
            account.balance = opening.get("ORDER_AMT").getAsLong();
            account.transactions.add(transaction(account.balance, "W" + id, opening.get("PAY_PYTE").getAsString(),
                    opening.get("PAY_PYTE_MSG").getAsString(), opening.get("PAY_METHOD").getAsString(),
                    opening.get("PAY_METHOD_MSG").getAsString()));
            return account;
        });
    }

    /** A settled transaction with every key the transaction list and its details page read. */
    private static Map<String, Object> transaction(long amount, String orderId, String type, String typeName,
                                                   String method, String methodName) {
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("ORDER_ID", orderId);
        transaction.put("ORDER_AMT", String.valueOf(amount));
        transaction.put("CREA_TIME", Accounts.now());
        transaction.put("PAY_PYTE", type);
        transaction.put("PAY_PYTE_MSG", typeName);
        transaction.put("PAY_METHOD", method);
        transaction.put("PAY_METHOD_MSG", methodName);
        transaction.put("ORDER_STATE", "02");
        transaction.put("ORDER_STATE_MSG", "交易成功");
        transaction.put("USE_TIME", 0);
        return transaction;
    }

    /**
     * A pending recharge of AMT yuan ("10.00") through PAY_TYPE 01 (WeChat Pay) or 00/02 (Alipay),
     * and what the app hands that payment service: Alipay's order string, or WeChat Pay's request.
     */
    private Object recharge(Map<String, String> form) {
        Accounts.Member member = server.accounts.member(form);
        long amount;
        try {
            amount = new BigDecimal(form.getOrDefault("AMT", "")).movePointRight(2).longValueExact();
        } catch (RuntimeException notAnAmount) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ShopServer.Refusal("100022", "充值金额不正确");
        }
        String payType = form.getOrDefault("PAY_TYPE", "");
        if (!payType.matches("0[012]")) {
            throw new ShopServer.Refusal("100023", "请选择支付方式");
        }
        String orderId = String.format("R%06d", ++made);
        Map<String, String> recharge = new LinkedHashMap<>();
        recharge.put("ORDER_ID", orderId);
        recharge.put("AMT", String.valueOf(amount));
        recharge.put("PAY_TYPE", payType);
        recharge.put("PAY_STATE", "02");
        account(member).recharges.add(recharge);

        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("ORDERID", orderId);
        answer.putAll(server.payRequest(orderId, amount, "余额充值", payType.equals("01")));
        return answer;
    }
}
