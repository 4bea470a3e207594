/*
 * Builds the parameter string for a mobile payment order. Each field is appended as &key="value":
 * a fixed partner and seller, a generated trade number, the caller's subject, body and price, and
 * fixed service, charset, timeout and return values. getOutTradeNo makes that number from the
 * current month, day, hour, minute and second plus a random int, cut to 15 characters.
 */
package org.telrozo.alipay.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OrderUtils {
	
	/**
	 * Fields are joined in a fixed order, and subject, body and price are inserted exactly as
	 * given.
	 */
	public static String getOrderInfo(String subject, String body, String price) {

		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";

		String sellerId = "seller@shop.example";

		// 卖家账户
		orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm"
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}
	
	public static String getOutTradeNo() {  
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",  
                Locale.getDefault());  
        Date date = new Date();  
        String key = format.format(date);  
  
        Random r = new Random();  
        // nextInt can return any int, including a negative one whose text starts with a minus
        // sign.
        key = key + r.nextInt();  
        // Keeps the 10 timestamp digits plus the first 5 characters of the random number, e.g.
        // "0315142530" + "1234567" gives "031514253012345".
        key = key.substring(0, 15);  
        return key;  
    }  
}
