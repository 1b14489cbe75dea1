package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;

import oracle.eclipse.tools.adf.dtrt.vbundle.util.OracleXMLDocumentRecorder;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedXMLFile;
import oracle.xml.jaxp.JXDocumentBuilderFactory;
import oracle.xml.parser.v2.SAXParser;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Managed XML file that parses through Oracle's SAX parser and builds DOM trees with a per-thread
 * builder, keeping whitespace and comments.
 */
class ManagedXMLFile extends BaseManagedXMLFile {

    public ManagedXMLFile(final IFile ifile) {
        super(ifile);
    }

    // Thread-local document builder. Keeps whitespace in the DOM tree
    // so DOM can be converted back when the file is rewritten.
    private static final ThreadLocal<DocumentBuilder> TL_DOCUMENT_BUILDER = new ThreadLocal<DocumentBuilder>() {
        @Override
        protected DocumentBuilder initialValue() {
            try {
                final JXDocumentBuilderFactory dbf = new JXDocumentBuilderFactory();
                // We want to keep white space sections to support pretty format.
                dbf.setIgnoreElementContentWhitespace(false);
                // We want to keep comments.
                dbf.setIgnoringComments(false);
                return dbf.newDocumentBuilder();
            } catch (final ParserConfigurationException pce) {
                // A builder that cannot be configured is unrecoverable here, so the checked
                // exception is wrapped rather than returning null.
                throw new RuntimeException(pce);
            }
        }
    };

    /**
     * Returns the builder for the calling thread; a DocumentBuilder is not thread safe, so it must
     * not be shared across threads.
     */
    public static DocumentBuilder getDocumentBuilder() {
        final DocumentBuilder db = TL_DOCUMENT_BUILDER.get();
        return db;
    }

    @Override
    public Document createContent() {
        return getDocumentBuilder().newDocument();
    }

    /**
     * Shares the transformer from OracleXMLDocumentRecorder so that files written here are
     * serialized the same way as recorded documents.
     */
    protected Transformer getTransformer() {
        // Use the same transformer mechanism as in OracleXMLDocumentRecorder to have the same effect.
        return OracleXMLDocumentRecorder.TL_TRANSFORMER.get();
    }

    /**
     * Each call creates a new parser, so two sources never share parser state; the entity resolver
     * is set before parsing begins.
     */
    protected Source toSource(final InputStream in) {
        final SAXParser parser = new SAXParser();

        parser.setEntityResolver(ENTITY_RESOLVER);
        return new SAXSource(parser, new InputSource(in));
    }
}
