/*
 * Stand-in for WeChat Pay's unified-order server (a billing server), run on this machine. It reads
 * the order XML, checks its sign with the merchant API key it was given (upper-case MD5 of the
 * sorted non-empty k=v pairs, then "&key=" and the key), and answers a new prepay_id, or a FAIL
 * result when the sign does not match.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UnifiedOrderServer extends LocalServer {
	private final String apiKey;
	/** The orders accepted so far, each as its fields. */
	public final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();

	public UnifiedOrderServer(String apiKey) throws Exception {
		super("/pay/unifiedorder");
		this.apiKey = apiKey;
	}

	public void handle(HttpExchange exchange) {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(exchange.getRequestBody()).getDocumentElement().getChildNodes();
			Map<String, String> order = new TreeMap<String, String>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					order.put(node.getNodeName(), node.getTextContent());
				}
			}
			String answer;
			if (sign(order).equals(order.get("sign"))) {
				synchronized (orders) {
					orders.add(order);
				}
				answer = "<result_code>SUCCESS</result_code><prepay_id>wx" + System.nanoTime() + "</prepay_id>";
			} else {
				answer = "<result_code>FAIL</result_code><err_code_des>签名错误</err_code_des>";
			}
			// The reply has no nonce_str or sign, unlike WeChat Pay's real reply, which is signed
			// with the same key.
			respond(exchange, "text/xml", "<xml><return_code>SUCCESS</return_code>" + answer + "</xml>");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String sign(Map<String, String> sortedFields) throws Exception {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : sortedFields.entrySet()) {
			if (!field.getKey().equals("sign") && field.getValue().length() > 0) {
				text.append(field.getKey()).append('=').append(field.getValue()).append('&');
			}
		}
		text.append("key=").append(apiKey);
		return PayGateway.md5(text.toString()).toUpperCase();
	}
}
