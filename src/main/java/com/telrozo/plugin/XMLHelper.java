/*
 * Parses a UTF-8 XML string into its root element, and reads the text of the first element with a
 * given name beneath it.
 */
package com.telrozo.plugin;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 读取微信支付返回的XML
 */
public class XMLHelper {

	/** 解析XML，返回根节点 */
	public static Element getXMLContent(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	/** 子节点的文本，没有该节点时为null */
	public static String getValue(Element element, String name) {
		// getElementsByTagName searches all descendants, not just direct children, and an empty
		// element yields an empty string rather than null.
		NodeList nodes = element.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
