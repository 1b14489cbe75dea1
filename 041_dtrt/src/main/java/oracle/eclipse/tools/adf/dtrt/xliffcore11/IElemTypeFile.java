package oracle.eclipse.tools.adf.dtrt.xliffcore11;

import org.w3c.dom.Element;

/**
 * A <code>file</code> element of an XLIFF 1.1 document: the translation units of one original.
 */
public interface IElemTypeFile {

	Element getElement();

	String getOriginal();
}
