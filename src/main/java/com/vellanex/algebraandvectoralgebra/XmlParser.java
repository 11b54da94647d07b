package com.vellanex.algebraandvectoralgebra;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * Reads one value out of a web service reply, such as the result element of a SOAP response.
 */
public class XmlParser {

	/** Text of the first element named tag in xml; "" when there is none or xml is not XML. */
	public String getResult(String xml, String tag) {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")))
					.getElementsByTagName(tag);
			if (nodes.getLength() > 0) {
				return nodes.item(0).getTextContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
