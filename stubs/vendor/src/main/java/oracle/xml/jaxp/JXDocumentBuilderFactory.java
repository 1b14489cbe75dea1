/* Stand-in for the vendor's XML parser (JXDocumentBuilderFactory): builds documents with the JDK's parser. */
package oracle.xml.jaxp;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class JXDocumentBuilderFactory extends DocumentBuilderFactory {
	private final Map<String, Object> attrs = new HashMap<>();
	private final Map<String, Boolean> features = new HashMap<>();

	public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
		f.setNamespaceAware(isNamespaceAware());
		f.setValidating(isValidating());
		f.setIgnoringComments(isIgnoringComments());
		f.setIgnoringElementContentWhitespace(isIgnoringElementContentWhitespace());
		f.setCoalescing(isCoalescing());
		f.setExpandEntityReferences(isExpandEntityReferences());
		for (Map.Entry<String, Object> e : attrs.entrySet())
			f.setAttribute(e.getKey(), e.getValue());
		for (Map.Entry<String, Boolean> e : features.entrySet())
			f.setFeature(e.getKey(), e.getValue());
		return f.newDocumentBuilder();
	}

	public void setIgnoreElementContentWhitespace(boolean b) { setIgnoringElementContentWhitespace(b); }

	/**
	 * JAXP factories reject an unknown attribute or feature when it is set; these store any name,
	 * so an unknown one fails only later, in newDocumentBuilder.
	 */
	public void setAttribute(String name, Object value) { attrs.put(name, value); }
	public Object getAttribute(String name) { return attrs.get(name); }
	public void setFeature(String name, boolean value) { features.put(name, value); }
	public boolean getFeature(String name) { return Boolean.TRUE.equals(features.get(name)); }
}
