package com.torvelio.ournewcampus.server;

import com.torvelio.ournewcampus.server.BackendStub.Call;
import com.torvelio.ournewcampus.server.BackendStub.Refused;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the app's backend stand-in. The wallet: the user's field "balance", the table "ledger"
 * (one row per balance change: uid, id, add_time, change_desc, totalprices signed, type "1" in /
 * "2" out, zftype "1" WeChat / "2" Alipay / "3" balance, dingdan), "bank_cards" (uid, one
 * is_default "1") and "pay_orders" (orders handed to WeChat or Alipay; nothing here pays them).
 * 10009 pays an errand order (type "1": from the balance at once, the order moving on to status "2";
 * by WeChat or Alipay a pay order that leaves it unpaid) or builds a pay order (type "2" a
 * recharge), 20031 / 20035 the ledger and one entry, 20046 the
 * balance and default card, 20003 a withdrawal, 20036 / 20001 / 20002 list, add, unbind a card.
 */
class WalletHandlers {
    /** The WeChat app id the app itself names (WXPayEntryActivity), and a stand-in merchant. */
    private static final String WX_APP_ID = "YOUR_WX_PAY_APP_ID";
    private static final String WX_PARTNER_ID = "1900000109";

    static void register(BackendStub server) {
        State state = server.state;
        server.on("10009", call -> {
            Map<String, Object> user = state.user(call);
            switch (call.param("type")) {
                case "1":
                    Map<String, Object> order = ErrandHandlers.unpaid(state, user, call.param("oid"));
                    if (!"3".equals(call.param("zftype"))) {
                        return payOrder(state, user, "1", call.param("total"), call.param("zftype"), "订单支付");
                    }
                    BigDecimal total = amount(call.param("total"), "金额有误");
                    move(state, user, call.param("pay_pwd"), total.negate(), "订单支付", "3", String.valueOf(order.get("id")));
                    order.put("status", "2");
                    order.put("pay_total", money(total));
                    order.put("pay_time", String.valueOf(System.currentTimeMillis() / 1000)); // the details' 付款时间
                    return new LinkedHashMap<>();
                case "2":
                    return payOrder(state, user, "2", call.param("total"), call.param("zftype"), "账户充值");
                default:
                    throw new Refused("不支持的支付类型");
            }
        });
        server.on("20031", call -> {
            List<Map<String, Object>> rows = ledger(state, state.user(call));
            int size = number(call.param("pagesize"), 10), from = (number(call.param("page"), 1) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"id", "add_time", "change_desc", "totalprices"}) row.put(field, rows.get(i).get(field));
                list.add(row);
            }
            return listOf(list);
        });
        server.on("20035", call -> {
            for (Map<String, Object> row : ledger(state, state.user(call))) {
                if (call.param("id").equals(row.get("id"))) return listOf(row);
            }
            throw new Refused("该明细不存在");
        });
        server.on("20046", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> card = defaultCard(state, user);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("balance", user.get("balance"));
            info.put("id", card == null ? "" : card.get("id"));
            info.put("name", card == null ? "" : card.get("name"));
            info.put("nums", card == null ? "" : card.get("bank_nums"));
            return listOf(info);
        });
        server.on("20003", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> card = card(state, user, call.param("bank_id"));
            if (card == null) throw new Refused("请选择银行卡");
            BigDecimal money = amount(call.param("money"), "提现金额有误");
            String number = "TX" + System.currentTimeMillis();
            move(state, user, call.param("pay_pwd"), money.negate(), "提现到" + card.get("name") + " " + card.get("bank_nums"), "3", number);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("balance", user.get("balance"));
            return listOf(info);
        });
        server.on("20036", call -> {
            Map<String, Object> user = state.user(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> card : state.table("bank_cards")) {
                if (user.get("uid").equals(card.get("uid"))) list.add(card);
            }
            return listOf(list);
        });
        server.on("20001", call -> {
            Map<String, Object> user = state.user(call);
            String holder = call.required("member_name", "持卡人姓名不能为空");
            String nums = call.param("nums").replace(" ", "");
            if (!nums.matches("\\d{12,19}")) throw new Refused("银行卡号格式不正确");
            if (!call.param("id_card").matches("\\d{17}[\\dXx]")) throw new Refused("身份证号格式不正确");
            for (Map<String, Object> card : state.table("bank_cards")) {
                if (user.get("uid").equals(card.get("uid")) && nums.equals(card.get("nums"))) throw new Refused("该银行卡已绑定");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", state.nextId("bank_cards", "id"));
            card.put("uid", user.get("uid"));
            card.put("name", bankName(state, nums));
            card.put("member_name", holder);
            card.put("nums", nums);
            card.put("bank_nums", "**** **** **** " + nums.substring(nums.length() - 4));
            card.put("is_default", defaultCard(state, user) == null ? "1" : "0");
            state.table("bank_cards").add(card);
            return listOf(new ArrayList<>());
        });
        server.on("20002", call -> {
            Map<String, Object> user = state.user(call);
            Map<String, Object> card = card(state, user, call.param("id"));
            if (card == null) throw new Refused("该银行卡不存在");
            state.table("bank_cards").remove(card);
            if ("1".equals(card.get("is_default"))) {
                for (Map<String, Object> other : state.table("bank_cards")) {
                    if (user.get("uid").equals(other.get("uid"))) {
                        other.put("is_default", "1");
                        break;
                    }
                }
            }
            return listOf(new ArrayList<>());
        });
    }

    /**
     * Moves money on the user's balance and writes its ledger row, which it returns. A negative
     * amount spends: it needs the trade password set ("is_zfpw" "1") and given right, and enough
     * balance. zftype is how the money moved ("1" WeChat, "2" Alipay, "3" the balance) and dingdan
     * the order or withdrawal number the entry shows.
     */
    static Map<String, Object> move(State state, Map<String, Object> user, String payPassword, BigDecimal amount,
                                    String desc, String zftype, String dingdan) throws Refused {
        BigDecimal balance = new BigDecimal(String.valueOf(user.getOrDefault("balance", "0")));
        if (amount.signum() < 0) {
            if (!"1".equals(user.get("is_zfpw"))) throw new Refused("请先设置交易密码");
            if (!String.valueOf(payPassword).equals(user.get("pay_password"))) throw new Refused("交易密码错误");
            if (balance.add(amount).signum() < 0) throw new Refused("余额不足");
        }
        user.put("balance", money(balance.add(amount)));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", state.nextId("ledger", "id"));
        row.put("uid", user.get("uid"));
        row.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("change_desc", desc);
        row.put("totalprices", money(amount));
        row.put("type", amount.signum() < 0 ? "2" : "1");
        row.put("zftype", zftype);
        row.put("dingdan", dingdan);
        state.table("ledger").add(row);
        return row;
    }

    /**
     * Records an order to be paid by WeChat (zftype "1") or Alipay ("2") in "pay_orders", unpaid,
     * and answers what the app hands to that SDK: WeChat's PayReq fields, or Alipay's order string.
     */
    static Map<String, Object> payOrder(State state, Map<String, Object> user, String type, String total,
                                        String zftype, String subject) throws Refused {
        BigDecimal amount = amount(total, "金额有误");
        if (!"1".equals(zftype) && !"2".equals(zftype)) throw new Refused("请选择支付方式");
        Map<String, Object> order = new LinkedHashMap<>();
        String orderId = state.nextId("pay_orders", "order_id");
        order.put("order_id", orderId);
        order.put("uid", user.get("uid"));
        order.put("type", type);
        order.put("zftype", zftype);
        order.put("total", money(amount));
        order.put("subject", subject);
        order.put("status", "0");
        state.table("pay_orders").add(order);
        Map<String, Object> data = new TreeMap<>();
        if ("1".equals(zftype)) {
            data.put("appid", WX_APP_ID);
            data.put("partnerid", WX_PARTNER_ID);
            // The prepay id is made up here from the time and the order id, unlike WeChat Pay,
            // where the prepay id comes back from the merchant's unified order call to WeChat.
            data.put("prepayid", "wx" + System.currentTimeMillis() + orderId);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : data.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            // The sign is the uppercase hex of Java's String.hashCode over the sorted fields plus
            // the partner id, unlike WeChat Pay, whose app payment sign is an MD5 or HMAC-SHA256
            // digest keyed with the merchant's API key.
            data.put("sign", Integer.toHexString(signed.append("key=").append(WX_PARTNER_ID).toString().hashCode()).toUpperCase());
        } else {
            // This order string carries no sign, sign_type, charset or biz_content, unlike
            // Alipay's app payment, whose order string is signed by the merchant and carries
            // out_trade_no, total_amount and subject inside biz_content.
            data.put("pay_info", "app_id=" + WX_PARTNER_ID + "&method=alipay.trade.app.pay&out_trade_no=" + orderId
                    + "&total_amount=" + money(amount) + "&subject=" + subject);
        }
        data.put("order_id", orderId);
        return data;
    }


    /** The user's ledger rows, newest first. */
    private static List<Map<String, Object>> ledger(State state, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table("ledger")) {
            if (user.get("uid").equals(row.get("uid"))) rows.add(0, row);
        }
        return rows;
    }

    private static Map<String, Object> card(State state, Map<String, Object> user, String id) {
        Map<String, Object> card = state.find("bank_cards", "id", id);
        return card != null && user.get("uid").equals(card.get("uid")) ? card : null;
    }

    private static Map<String, Object> defaultCard(State state, Map<String, Object> user) {
        for (Map<String, Object> card : state.table("bank_cards")) {
            if (user.get("uid").equals(card.get("uid")) && "1".equals(card.get("is_default"))) return card;
        }
        return null;
    }

    /** The bank of a card number, by its first digits (table "card_bins"). */
    private static String bankName(State state, String nums) {
        for (Map<String, Object> bin : state.table("card_bins")) {
            if (nums.startsWith(String.valueOf(bin.get("prefix")))) return String.valueOf(bin.get("name"));
        }
        return "银行卡";
    }

    private static BigDecimal amount(String text, String reason) throws Refused {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (NumberFormatException ignored) {
        }
        throw new Refused(reason);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, Object> listOf(Object list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }
}
