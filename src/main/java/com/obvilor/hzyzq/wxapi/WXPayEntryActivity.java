package com.obvilor.hzyzq.wxapi;

/**
 * 微信支付结果的入口，处理方式与WXEntryActivity相同
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
