/* Stand-in for the vendor's XML parser (XMLDocument): a DOM document that elements are created in. */
package oracle.xml.parser.v2;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDocument {
	private final Document doc;

	public XMLDocument() {
		try {
			doc = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public Element createElementNS(String ns, String name) {
		return doc.createElementNS(ns, name);
	}
}
