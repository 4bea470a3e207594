/*
 * Stand-in for the bank-card pay gateway (a billing server), run on this machine. It serves the
 * six "*.mob?" calls of the pay SDK, reading the query that the requests build: it checks each
 * Sign with the merchant's MD5 key it was given, keeps users and their bound cards, answers
 * supported banks and card BINs from the small table below, and issues 6-digit SMS codes that
 * the pay calls check. Pay calls answer unpaid unless a test's own call has set it to pay.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayGateway extends LocalServer {
	/** Supported banks: English code, name, card type ("0" debit, "1" credit, "2" both). */
	static final String[][] BANKS = { { "ICBC", "工商银行", "0" }, { "ICBC", "工商银行", "1" },
			{ "CCB", "建设银行", "0" }, { "CMB", "招商银行", "1" }, { "BOC", "中国银行", "2" } };
	/** Card BINs: first six digits, bank code, card type. */
	static final String[][] BINS = { { "622202", "ICBC", "0" }, { "625965", "ICBC", "1" },
			{ "621700", "CCB", "0" }, { "439225", "CMB", "1" } };

	private final Map<String, String> merchantKeys;
	private final Map<String, String> smsInbox = new HashMap<String, String>();
	private final Map<String, User> users = new HashMap<String, User>();
	private final SecureRandom random = new SecureRandom();
	private boolean paying;

	static class User {
		String name, idNo;
		List<JSONObject> cards = new ArrayList<JSONObject>();
	}

	public PayGateway(Map<String, String> merchantKeys) throws Exception {
		super("/user/");
		this.merchantKeys = merchantKeys;
	}

	/** Test hook: whether pay calls succeed. */
	public synchronized void setPaying(boolean paying) {
		this.paying = paying;
	}

	/** The last SMS code sent to this phone, as the phone would show it. */
	public synchronized String smsSentTo(String phone) {
		return smsInbox.get(phone);
	}

	public void handle(HttpExchange exchange) {
		try {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			String call = exchange.getRequestURI().getPath().substring("/user/".length());
			respond(exchange, "application/json", answer(call, query).toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	synchronized JSONObject answer(String call, Map<String, String> q) throws Exception {
		String merchantId = q.get("MerchantID");
		String key = merchantKeys.get(merchantId);
		if (key == null) {
			return result("10000001", "商户不存在");
		}
		// PayByCard's debit request names the user "UserId", every other request "UserID"
		String userId = q.containsKey("UserID") ? q.get("UserID") : q.get("UserId");
		String phone = q.get("BankPhoneNo");
		String signText;
		if (call.equals("QueryUserInfo.mob")) {
			signText = merchantId + "&" + userId;
		} else if (call.equals("QuerySupportCards.mob")) {
			signText = "Android&1.0";
		} else if (call.equals("QueryCardBin.mob")) {
			signText = merchantId + "&" + userId + "&" + q.get("CardNo");
		} else if (call.equals("SendSMS.mob")) {
			signText = merchantId + "&" + userId + "&" + q.get("PhoneNumber") + "&" + q.get("OrderNumber")
					+ "&" + q.get("Transamt");
		} else if (call.equals("PayByCard.mob")) {
			signText = merchantId + "&" + userId + "&" + q.get("OrderNumber") + "&" + q.get("Transamt") + "&"
					+ q.get("UserName") + "&" + q.get("UserIdNo") + "&" + q.get("Cardno") + "&" + phone + "&"
					+ q.get("Verifycode");
		} else if (call.equals("PayByBindCard.mob")) {
			signText = merchantId + "&" + userId + "&" + q.get("OrderNumber") + "&" + q.get("Transamt") + "&"
					+ q.get("CardIndex") + "&" + phone + "&" + q.get("Verifycode");
		} else {
			return result("10000002", "未知的交易");
		}
		if (!md5(signText + "&" + key).equals(q.get("Sign"))) {
			return result("10000003", "签名错误");
		}
		User user = users.get(merchantId + "/" + userId);
		if (call.equals("QueryUserInfo.mob")) {
			if (user == null) {
				return ok().put("UserStatus", "0");
			}
			return ok().put("UserStatus", "1").put("UserName", user.name).put("UserIdNo", user.idNo)
					.put("BindingCards", new JSONArray(user.cards));
		}
		if (call.equals("QuerySupportCards.mob")) {
			JSONArray cards = new JSONArray();
			for (String[] bank : BANKS) {
				cards.put(new JSONObject().put("CardBankEn", bank[0]).put("CardBankName", bank[1])
						.put("CardType", bank[2]));
			}
			return ok().put("SupportCards", cards);
		}
		if (call.equals("QueryCardBin.mob")) {
			for (String[] bin : BINS) {
				if (q.get("CardNo").startsWith(bin[0])) {
					return ok().put("BankName", bankName(bin[1])).put("CardBankEn", bin[1]).put("CardType", bin[2]);
				}
			}
			return result("10000004", "无法识别的卡号");
		}
		if (call.equals("SendSMS.mob")) {
			String code = String.format("%06d", random.nextInt(1000000));
			smsInbox.put(q.get("PhoneNumber"), code);
			return ok().put("Verifycode", code);
		}
		// the two pay calls
		if (phone == null || !q.get("Verifycode").equals(smsInbox.get(phone))) {
			return result("10000005", "短信验证码错误");
		}
		JSONObject card = null;
		if (call.equals("PayByBindCard.mob")) {
			for (int i = 0; user != null && i < user.cards.size(); i++) {
				if (user.cards.get(i).getString("CardIndex").equals(q.get("CardIndex"))) {
					card = user.cards.get(i);
				}
			}
			if (card == null) {
				return result("10000006", "绑定卡不存在");
			}
		}
		if (!paying) {
			return result("20000001", "支付未完成");
		}
		if ("1".equals(q.get("IsBindCard"))) {
			if (user == null) {
				user = new User();
				user.name = q.get("UserName");
				user.idNo = q.get("UserIdNo");
				users.put(merchantId + "/" + userId, user);
			}
			String cardNo = q.get("Cardno");
			user.cards.add(new JSONObject().put("CardBankName", bankName(q.get("CardBankName")))
					.put("CardType", q.get("CardType")).put("CardBankEn", q.get("CardBankName"))
					.put("CardnoEnd", cardNo.substring(cardNo.length() - 4)).put("BankPhoneNo", phone)
					.put("CardIndex", String.valueOf(user.cards.size() + 1)));
		}
		return ok().put("OrderNumber", q.get("OrderNumber"))
				.put("TransDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
	}

	private static String bankName(String code) {
		for (String[] bank : BANKS) {
			if (bank[0].equals(code)) {
				return bank[1];
			}
		}
		return code;
	}

	private static JSONObject ok() throws Exception {
		return result("00000000", "成功");
	}

	private static JSONObject result(String code, String message) throws Exception {
		return new JSONObject().put("Errorcode", code).put("ReturnMessage", message);
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
