/*
 * Static helpers for device checks and config lookup. hasExternalStorage and isNetworkConnected
 * each answer one device question. findSavePath reads a UTF-8 XML file into a string, wraps it
 * again as a byte stream and pull-parses it one event at a time. It returns the savepath attribute
 * of the first ginfo element whose path exists on disk. If the file is missing, is empty, fails to
 * parse or has no such element, the result stays null.
 */
package com.galtenor.lbsdk.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SimpleUtil {

	/** 是否有扩展卡 */
	public static boolean hasExternalStorage() {
		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY, not MEDIA_MOUNTED, so it gives false
		// here.
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Gives false for a null context or when there is no active network; otherwise it gives the
	 * active network's isConnected value.
	 */
	public static boolean isNetworkConnected(Context context) {
        if (context != null) {  
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
                    .getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
            if (mNetworkInfo != null) {  
                return mNetworkInfo.isConnected();  
            }  
        }  
        return false;  
    }  
	
	/**
	 * 解析配置文件，读取其中的savepath
	 */
	public static String findSavePath(String xmlPath) {
		// Used only as a prefix in the log lines below.
		String threadTag = "parseLocalConfig";
		String savePath = null;
		File configFile = new File(xmlPath);
		Log.d("SimpleUtil", threadTag + ":" + xmlPath + " exists=" + configFile.exists());
		if(configFile.exists()) {
			StringBuilder settingContent = new StringBuilder();
			// A read error is printed and not rethrown, so whatever text was read before it is
			// still parsed below.
			try {
				InputStreamReader configReader = new InputStreamReader(new FileInputStream(configFile), "UTF-8");
				// 默认缓存1k
				char[] buffer = new char[1024];
	
				int size = 0;
				// The reader decodes across chunk boundaries, so a multi-byte UTF-8 character
				// split between two reads stays whole.
				while ((size = configReader.read(buffer)) > 0) {
					settingContent.append(buffer, 0, size);
				}
				configReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String configContent = settingContent.toString();
	
			// An empty file skips parsing and falls through to return null.
			if (configContent != null && configContent.length() != 0) {
				ByteArrayInputStream byteinput = null;
				try {
					// 先转成流
					if (configContent != null
							&& !configContent.trim().equals("")) {
						// getBytes uses the platform default charset, which on Android is UTF-8,
						// matching the encoding given to setInput below.
						byteinput = new ByteArrayInputStream(
								configContent.getBytes());
					}
	
				} catch (Exception e) {
					Log.d("SimpleUtil", threadTag + " e" + e);
					e.printStackTrace();
					return savePath;
				}
				XmlPullParser xmlpullparser = Xml.newPullParser();
				try {
					xmlpullparser.setInput(byteinput, "UTF-8");
					int event = xmlpullparser.getEventType(); // 获取事件类型
					while (event != XmlPullParser.END_DOCUMENT) {
						switch (event) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String name = xmlpullparser.getName();
							// The tag name is compared without case, so GINFO and Ginfo match too,
							// but the attribute lookup below uses a null namespace and the exact
							// name savepath.
							if (name.equalsIgnoreCase("ginfo")) {
								String attrPath = xmlpullparser.getAttributeValue(null, "savepath");
								// A path that does not exist does not stop the scan, so a later
								// ginfo element with a path that exists can still be returned.
								if (attrPath != null && new File(attrPath).exists()) {
									return attrPath;
								}
							}
							break;
						case XmlPullParser.END_TAG:
							break;
						}
						event = xmlpullparser.next(); // 进入下一个元素并触发相应事件
					}

					byteinput.close();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Null here means no qualifying path was found or an error was caught on the way.
		return savePath;
	}
	
}
