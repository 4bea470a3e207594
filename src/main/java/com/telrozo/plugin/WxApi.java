/*
 * Wraps the WeChat SDK for one activity. regToWx stores the activity and registers
 * Constants.APP_ID, after which the share, auth and pay methods build SDK requests and hand them
 * to the shared IWXAPI. Most senders post their work to the UI thread, while sendAuthReq and
 * isWXAppInstalled call the API on the caller's thread. Results come back through handleIntent,
 * which passes this object as the handler, so onResp turns each response into a toast and a native
 * WxJniUtils callback. Payment order numbers move through a static first-in, first-out queue: pay
 * appends one when the SDK accepts the request, and onResp takes the oldest.
 */
package com.telrozo.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.w3c.dom.Element;

public class WxApi implements IWXAPIEventHandler {
	private static final int THUMB_SIZE = 150;
	/**
	 * Created lazily on the first getInstance call and returned on every later call.
	 */
	private static WxApi mWxApi;
	/**
	 * Assigned only by init; handleIntent and every send method dereference it, so init (normally
	 * through regToWx) must run before them.
	 */
	private IWXAPI api;
	/**
	 * Serves as the context for the SDK, asset loading and toasts, and as the target of
	 * runOnUiThread; only regToWx assigns it.
	 */
	private Activity mActivity;
	/**
	 * Holds the order numbers of payment requests the SDK accepted, oldest first. It is static, so
	 * it is shared across instances. onResp removes the head for each response of type 5, so
	 * responses are paired with orders by arrival order, not by any id.
	 */
	private static Vector<String> orderNumbers = new Vector<String>();
	
	public static WxApi getInstance() {
		if (mWxApi == null) {
			mWxApi = new WxApi();
		}
		return mWxApi;
	}
	/**
	 * 注册至微信
	 */
	public void regToWx(Activity mActivity) {
		// Must be stored before init, because init passes this activity to createWXAPI.
		this.mActivity = mActivity;
		init();
	}
	public void init(){
		Log.e("WXAPI", "init APP_ID=" + Constants.APP_ID);
		// Constants.APP_ID is read only here, so a later setAppID has no effect until init runs
		// again.
		api = WXAPIFactory.createWXAPI(mActivity,Constants.APP_ID, true);
		api.registerApp(Constants.APP_ID);
	}
	/**
	 *  微信api中提供了微信回调处理事件等方法
	 */
	public void handleIntent(Intent intent) {
		Log.e("WXAPI", "handleIntent");
		// Passes this object as the handler, so the SDK routes each decoded request or response to
		// onReq or onResp below.
		api.handleIntent(intent, this);
	}

	/**
	 * 发送微信网页链接
	 */
	public void sendWebPageReq(final int scene,final String webpageUrl, final String title,final String description) {
		Log.e("WXAPI", "WXAPI sendWXWebPageReq scene= " + scene + "webpageUrl=" + webpageUrl + "title= " + title + "description = " + description);
		// Message building and sendReq run on the UI thread; the method itself returns at once.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.e("WXAPI", "WXAPI sendWXWebPageReq runOnUiThread webpageUrl=" + webpageUrl);
				// 初始化一个WXWebpageObject，填写url
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = webpageUrl;
				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;
				try {
					// The thumbnail is the bundled asset Icon-57.png, re-encoded as PNG at quality
					// 100. If opening or reading it throws IOException, the catch below lets the
					// message go out without thumbData.
					InputStream shared_icon = mActivity.getAssets().open("Icon-57.png" );
					Bitmap thumb = BitmapFactory.decodeStream(shared_icon);
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
					// Recycled only after compress has written the pixels into output.
					thumb.recycle();
					byte[] result = output.toByteArray();
					msg.thumbData = result;
					try {
						output.close();
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					shared_icon.close();
				} 
				catch (IOException e) {
					e.printStackTrace();
				}
				
	
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The type is prefixed to the current time in milliseconds; for example, "webpage"
				// at 1234 ms gives "webpage1234".
				req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
				req.message = msg;
				req.scene = scene;
				// 调用api接口发送数据到微信
				api.sendReq(req);
			}
		});	
	}
	/**
	 * 发送微信数据
	 */
	public void sendAppContentData(final int scene,final String webpageUrl, final String title,final String description) {
		Log.e("WXAPI", "WXAPI sendAppContentData scene= " + scene + "webpageUrl=" + webpageUrl + "title= " + title + "description = " + description);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Log.e("WXAPI", "WXAPI sendAppContentData runOnUiThread webpageUrl=" + webpageUrl);
				// 初始化一个WXAppExtendObject对象
				WXAppExtendObject appdata = new WXAppExtendObject();
				// The payload is a fixed extInfo string plus a two-byte, zero-filled fileData
				// array. Only the title, description and thumbnail vary per call, and webpageUrl
				// appears only in the logs.
				appdata.extInfo = "<xml>extend info</xml>";
				byte[] data = new byte[2];
				appdata.fileData = data;
				// 用WXAppExtendObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage();
				msg.title = title;
				msg.description = description;
				msg.mediaObject = appdata;
				try {
					InputStream shared_icon = mActivity.getAssets().open("Icon-57.png" );
					Bitmap thumb = BitmapFactory.decodeStream(shared_icon);
					ByteArrayOutputStream output = new ByteArrayOutputStream();
					thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
					thumb.recycle();
					byte[] result = output.toByteArray();
					msg.thumbData = result;
					try {
						output.close();
					} 
					catch (Exception e) {
						e.printStackTrace();
					}
					shared_icon.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("WXAPI", "IOException" + e.toString());
				}
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("appdata"); // transaction字段用于唯一标识一个请求
				req.message = msg;
				req.scene = scene;
				// 调用api接口发送数据到微信

				api.sendReq(req);
			}
		});	
	}
	/**
	 * 发送微信图片
	 */
	public void sendWXImageReq(final int scene,final String path) {
		mActivity.runOnUiThread(new Runnable() {
			@SuppressLint("NewApi") @Override
			public void run() {
				File file = new File(path);
				// When the file is missing, the only result is a toast with the path; nothing is
				// sent, so no onResp follows.
				if (!file.exists()) {
					String tip = "图片不存在!";
					Toast.makeText(mActivity, tip + " path = " + path,Toast.LENGTH_LONG).show();
				} 
				else {
					Bitmap bmp = BitmapFactory.decodeFile(path);
					// The 96x64 thumbnail and the compressed full image are both made from bmp, so
					// bmp can only be recycled after these two calls.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 96, 64, true);
					Bitmap sendBmp = Util.compressImage(bmp);
					bmp.recycle();
					WXImageObject imgObj = new WXImageObject(sendBmp);
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("img");
					req.message = msg;
					req.scene = scene;
					api.sendReq(req);
				}
			}
		});	
	}
	/**
	 * 登陆微信
	 */
	public void sendAuthReq() {
		Log.e("WXAPI", "sendAuthReq=");
		// Runs on the caller's thread. The code the user grants arrives later in onResp as a
		// SendAuth.Resp.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		api.sendReq(req);
	}
	/**
	 * 调用微信支付接口
	 */
	public void pay(final String orderNumber,final int total_fee) {
		// All of pay, including the HTTP POST below, runs inside runOnUiThread. An exception at
		// any step is caught at the end and shown as a toast.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(mActivity, "获取订单中...", Toast.LENGTH_SHORT).show();
		
					String entity =  Util.genProductArgs(total_fee, orderNumber);
					Log.e("WXAPI", "#####################entity="+entity+"#######################");
					
					
					Log.e("WXAPI", "preXML = " + entity);
					// The endpoint can be overridden with the wxpay.url system property; otherwise
					// the built-in default is used.
					String url = System.getProperty("wxpay.url", "https://api.mch.weixin.qq.com/pay/unifiedorder");
					// The POST body is what Util.genProductArgs built from total_fee and
					// orderNumber. The XML reply's result_code decides whether the flow continues.
					String resultXML = Util.sendPost(url, entity);
					Log.e("cocos2d-x debug info", "预支付" + resultXML);
					
					//获取xml 确定返回码
					Element el = XMLHelper.getXMLContent(resultXML);
					String result_code = XMLHelper.getValue(el, "result_code");
					Log.e("WXAPI", "#####################result_code=" + result_code + "#######################");
					// Only the exact string SUCCESS continues. If result_code is null, the equals
					// call throws and the catch reports it.
					if(result_code.equals("SUCCESS")){
						//取出提交并需要的部分
						List<NameValuePair> signParams = Util.secondSign(resultXML);
						// When secondSign returns null, the flow stops with no toast and no queued
						// order number.
						if(signParams != null){
							
							Log.e("cocos2d-x debug info", "---------------------------------------------------------------");
							// paySignXML is only logged; the PayReq fields are read from
							// signParams directly.
							String paySignXML = Util.generatePOSTXML(signParams);
							Log.e("cocos2d-x debug info", paySignXML);
						
							String appid = Util.getSendReqValue(signParams, "appid");
							String noncestr = Util.getSendReqValue(signParams, "noncestr");
							String partnerid = Util.getSendReqValue(signParams, "partnerid");
							String prepayid = Util.getSendReqValue(signParams, "prepayid");
							String timestamp = Util.getSendReqValue(signParams, "timestamp");
							String mySign = Util.getSendReqValue(signParams, "sign");
							
							PayReq req = new PayReq();

							req.appId			= appid;
							req.partnerId		= partnerid;
							req.prepayId		= prepayid;
							req.nonceStr		= noncestr;
							req.timeStamp		= timestamp;
							// packageValue is the fixed string Sign=WXPay, not a value taken from
							// the reply.
							req.packageValue	= "Sign=WXPay";
							req.sign			= mySign;
							
							Toast.makeText(mActivity, "正常调起支付", Toast.LENGTH_SHORT).show();
							boolean result = api.sendReq(req);
							// The order number is queued only when sendReq returns true. A false
							// return leaves the queue untouched, so later responses stay paired
							// with the right orders.
							if(result){
								WxApi.orderNumbers.add(orderNumber);
							}
						}
					}
					else{					
						Toast.makeText(mActivity,"支付失败", Toast.LENGTH_SHORT).show();
					}	
					
				} catch (Exception e) {
					Log.e("WXAPI", "异常"+e.getMessage());
					Toast.makeText(mActivity,  "异常"+e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 判断微信是否安装
	public boolean isWXAppInstalled() {
		// Callable from any thread: the SDK check runs here, and only the toast is posted to the
		// UI thread.
		boolean check = api.isWXAppInstalled();
		if (!check) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity,"未检测到微信！请确认安装微信后再试！",Toast.LENGTH_SHORT).show();
				}
			});
		}
		return check;
	}
	@Override
	public void onReq(BaseReq req) {
		Log.e("WXAPI", "handleIntentreq.getType()=" + req.getType());

		// Incoming requests are only logged, because the switch has no cases.
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Stays empty for response kinds not handled below, yet the toast at the end is still
		// shown.
		String result = "";
		Log.e("WXAPI", "onResp resp.errCode =" + resp.errCode);

		// A type 5 response takes the oldest queued order number, or the empty string if the queue
		// is empty. For example, if pay("A") and then pay("B") are both accepted, the first such
		// response reports A and the second reports B.
		if (resp.getType() == 5) {
			String orderNumber = "";
			if (orderNumbers.size() > 0) {
				orderNumber = orderNumbers.get(0);
				orderNumbers.remove(0);
			}
			// errCodes 0, -1 and -2 choose the toast text. Any other code leaves result empty but
			// still reaches the native callback with the raw errCode.
			if (resp.errCode == 0) {
				result = "微信支付成功！请等待服务器下发物品   " + "订单号："
						+ orderNumber;
			} else if (resp.errCode == -1) {
				result = "微信支付异常！请重试  " + "订单号："
						+ orderNumber;
			} else if (resp.errCode == -2) {
				result = "微信支付已取消  " + "订单号："
						+ orderNumber;
			}
			WxJniUtils.onWxPayResult(resp.errCode, orderNumber);
		}

		// Share responses map errCode to a toast text and report success to native code only when
		// errCode is 0.
		if (resp instanceof SendMessageToWX.Resp) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "发送成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "发送取消";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "发送被拒绝";
				break;
			default:
				result = "发送返回";
				break;
			}
			WxJniUtils.onWxSharedResult(resp.errCode==0);
		}
		if (resp instanceof SendAuth.Resp) {
			// code is filled only in the ERR_OK case, so every other outcome reaches
			// onWxAuthResult with an empty code.
			String code = "";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "成功";
				// 用户同意
				code = ((SendAuth.Resp) resp).code;
				Log.e("WXAPI", "code="+code);
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "取消";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "被拒绝";
				break;
			default:
				result = "返回";
				break;
			}
			WxJniUtils.onWxAuthResult(resp.errCode==0, code);
		}
		Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the type followed by System.currentTimeMillis(); a null type yields the digits
	 * alone, for example "1234".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
