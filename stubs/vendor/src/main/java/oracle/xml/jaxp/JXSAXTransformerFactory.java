/* Stand-in for the vendor's XML parser (JXSAXTransformerFactory): transforms with the JDK's processor. */
package oracle.xml.jaxp;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TemplatesHandler;
import javax.xml.transform.sax.TransformerHandler;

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
	public Transformer newTransformer() throws TransformerConfigurationException { return f.newTransformer(); }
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
}
