/* Stand-in for the vendor's XML parser (JXSAXTransformerFactory): transforms with the JDK's processor; a tree written
 * indented is written without the whitespace-only text between its elements, in their place the indenting's own (the
 * JDK's processor writes both, so a file read and written again gains lines each time). */
package oracle.xml.jaxp;

import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TemplatesHandler;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Node;
import org.xml.sax.XMLFilter;

public class JXSAXTransformerFactory extends SAXTransformerFactory {
	private final SAXTransformerFactory f = (SAXTransformerFactory) TransformerFactory.newDefaultInstance();

	public TransformerHandler newTransformerHandler(Source src) throws TransformerConfigurationException { return f.newTransformerHandler(src); }
	public TransformerHandler newTransformerHandler(Templates t) throws TransformerConfigurationException { return f.newTransformerHandler(t); }
	public TransformerHandler newTransformerHandler() throws TransformerConfigurationException { return f.newTransformerHandler(); }
	public TemplatesHandler newTemplatesHandler() throws TransformerConfigurationException { return f.newTemplatesHandler(); }
	public XMLFilter newXMLFilter(Source src) throws TransformerConfigurationException { return f.newXMLFilter(src); }
	public XMLFilter newXMLFilter(Templates t) throws TransformerConfigurationException { return f.newXMLFilter(t); }
	public Transformer newTransformer(Source src) throws TransformerConfigurationException { return f.newTransformer(src); }
	/**
	 * Only this no-argument transformer strips whitespace; transformers and templates made from a
	 * stylesheet, and handlers made with or without one, write the source as the JDK's processor
	 * does.
	 */
	public Transformer newTransformer() throws TransformerConfigurationException { return new IndentingTransformer(f.newTransformer()); }
	public Templates newTemplates(Source src) throws TransformerConfigurationException { return f.newTemplates(src); }
	public Source getAssociatedStylesheet(Source src, String media, String title, String charset) throws TransformerConfigurationException { return f.getAssociatedStylesheet(src, media, title, charset); }
	public void setURIResolver(URIResolver r) { f.setURIResolver(r); }
	public URIResolver getURIResolver() { return f.getURIResolver(); }
	public void setFeature(String name, boolean value) throws TransformerConfigurationException { f.setFeature(name, value); }
	public boolean getFeature(String name) { return f.getFeature(name); }
	public void setAttribute(String name, Object value) { f.setAttribute(name, value); }
	public Object getAttribute(String name) { return f.getAttribute(name); }
	public void setErrorListener(ErrorListener l) { f.setErrorListener(l); }
	public ErrorListener getErrorListener() { return f.getErrorListener(); }

	private static final class IndentingTransformer extends Transformer {
		private final Transformer t;

		IndentingTransformer(Transformer t) { this.t = t; }

		public void transform(Source src, Result out) throws TransformerException {
			// Stripping runs only for a DOM source that has a node, and only when indenting is set
			// at transform time; it works on a deep copy, so the caller's tree keeps its text.
			if (src instanceof DOMSource && ((DOMSource) src).getNode() != null && "yes".equals(t.getOutputProperty(OutputKeys.INDENT))) {
				Node copy = ((DOMSource) src).getNode().cloneNode(true);
				strip(copy);
				src = new DOMSource(copy, src.getSystemId());
			}
			t.transform(src, out);
		}

		/** Removes the whitespace-only text of the nodes under the node that hold elements. */
		private static void strip(Node n) {
			// Blank text goes only where it sits beside element children: in an a holding a
			// newline, a b with one space, then a newline, the two newlines go and the space
			// inside b stays.
			boolean elements = false;
			for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
				elements |= c.getNodeType() == Node.ELEMENT_NODE;
			for (Node c = n.getFirstChild(), next; c != null; c = next) {
				next = c.getNextSibling();
				if (elements && c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().isBlank()) n.removeChild(c);
				else strip(c);
			}
		}

		public void setParameter(String name, Object value) { t.setParameter(name, value); }
		public Object getParameter(String name) { return t.getParameter(name); }
		public void clearParameters() { t.clearParameters(); }
		public void setURIResolver(URIResolver r) { t.setURIResolver(r); }
		public URIResolver getURIResolver() { return t.getURIResolver(); }
		public void setOutputProperties(Properties p) { t.setOutputProperties(p); }
		public Properties getOutputProperties() { return t.getOutputProperties(); }
		public void setOutputProperty(String name, String value) { t.setOutputProperty(name, value); }
		public String getOutputProperty(String name) { return t.getOutputProperty(name); }
		public void setErrorListener(ErrorListener l) { t.setErrorListener(l); }
		public ErrorListener getErrorListener() { return t.getErrorListener(); }
	}
}
