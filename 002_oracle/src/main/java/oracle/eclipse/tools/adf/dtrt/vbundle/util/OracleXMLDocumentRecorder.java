/*
 * Records DOM documents that are Oracle XMLDocument instances, serialising them through a JAXP
 * transformer set up for indented XML output. Loading the class registers it with
 * DocumentRecorder. supports tells whether a given document belongs to this recorder.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentBinaryRecorder;
import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentRecorder;
import oracle.xml.jaxp.JXSAXTransformerFactory;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

public class OracleXMLDocumentRecorder extends DocumentBinaryRecorder {

    static {
        DocumentRecorder.registerDocumentRecoder(OracleXMLDocumentRecorder.class);
    }

    public static boolean supports(Document document) {
        return document instanceof XMLDocument;
    }

    /**
     * Each thread gets its own transformer because a JAXP Transformer is not thread-safe. It is
     * created on the thread's first get, and a configuration failure surfaces there as a
     * RuntimeException.
     */
    public static final ThreadLocal<Transformer> TL_TRANSFORMER =
        new ThreadLocal<Transformer>() {
            @Override
            protected Transformer initialValue () {
                TransformerFactory factory = new JXSAXTransformerFactory();
                try {
                    Transformer transformer = factory.newTransformer();
                    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    return transformer;
                } catch (TransformerConfigurationException e) {
                    throw new RuntimeException(e);
                }
            }
        };

    /**
     * Returns the calling thread's transformer, creating it on that thread's first call.
     */
    protected Transformer getTransformer() {
        return TL_TRANSFORMER.get();
    }
}
