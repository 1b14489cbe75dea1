/* Stand-in for the vendor's XML parser (SAXParser): a SAX reader over the JDK's parser. */
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SAXParser implements XMLReader {
	private final XMLReader r;

	public SAXParser() {
		try {
			SAXParserFactory f = SAXParserFactory.newDefaultInstance();
			f.setNamespaceAware(true);
			r = f.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException | SAXException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean getFeature(String name) throws org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { return r.getFeature(name); }
	public void setFeature(String name, boolean value) throws org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { r.setFeature(name, value); }
	public Object getProperty(String name) throws org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { return r.getProperty(name); }
	public void setProperty(String name, Object value) throws org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { r.setProperty(name, value); }
	public void setEntityResolver(EntityResolver h) { r.setEntityResolver(h); }
	public EntityResolver getEntityResolver() { return r.getEntityResolver(); }
	public void setDTDHandler(DTDHandler h) { r.setDTDHandler(h); }
	public DTDHandler getDTDHandler() { return r.getDTDHandler(); }
	public void setContentHandler(ContentHandler h) { r.setContentHandler(h); }
	public ContentHandler getContentHandler() { return r.getContentHandler(); }
	public void setErrorHandler(ErrorHandler h) { r.setErrorHandler(h); }
	public ErrorHandler getErrorHandler() { return r.getErrorHandler(); }
	public void parse(InputSource in) throws IOException, SAXException { r.parse(in); }
	public void parse(String systemId) throws IOException, SAXException { r.parse(systemId); }
}
