package oracle.eclipse.tools.adf.dtrt.xliffcore11;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes the translation units of an XLIFF 1.1 document: the source text and the note
 * of each id, grouped by original in <code>file</code> elements.
 */
public class XLIFFHelper {

	public static final String NAMESPACE = "urn:oasis:names:tc:xliff:document:1.1"; //$NON-NLS-1$

	private static final String XLIFF = "xliff"; //$NON-NLS-1$
	private static final String FILE = "file"; //$NON-NLS-1$
	private static final String BODY = "body"; //$NON-NLS-1$
	private static final String TRANS_UNIT = "trans-unit"; //$NON-NLS-1$
	private static final String SOURCE = "source"; //$NON-NLS-1$
	private static final String NOTE = "note"; //$NON-NLS-1$

	private Document document;

	/**
	 * @param document
	 *            the XLIFF document; its root is created when it has none.
	 */
	public XLIFFHelper(Document document) throws IOException {
		if (document == null) {
			throw new IOException("No XLIFF document"); //$NON-NLS-1$
		}
		Element root = document.getDocumentElement();
		if (root == null) {
			root = document.createElementNS(NAMESPACE, XLIFF);
			root.setAttribute("version", "1.1"); //$NON-NLS-1$ //$NON-NLS-2$
			document.appendChild(root);
		} else if (!XLIFF.equals(localName(root))) {
			throw new IOException("Not an XLIFF document: " + root.getNodeName()); //$NON-NLS-1$
		}
		this.document = document;
	}

	private static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	private static List<Element> getChildren(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		for (Node child = parent != null ? parent.getFirstChild() : null; child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(child))) {
				result.add((Element) child);
			}
		}
		return result;
	}

	private static Element getChild(Element parent, String name) {
		List<Element> children = getChildren(parent, name);
		return children.isEmpty() ? null : children.get(0);
	}

	private Element createChild(Element parent, String name) {
		Element child = this.document.createElementNS(NAMESPACE, name);
		parent.appendChild(child);
		return child;
	}

	private static final class ElemTypeFile implements IElemTypeFile {

		private final Element element;

		ElemTypeFile(Element element) {
			this.element = element;
		}

		@Override
		public Element getElement() {
			return this.element;
		}

		@Override
		public String getOriginal() {
			return this.element.getAttribute("original"); //$NON-NLS-1$
		}
	}

	/**
	 * @param sourceLanguage
	 *            the source language of a created element, <code>en</code> when <code>null</code>.
	 * @param create
	 *            <code>true</code> to create the element when it is missing.
	 * @return the <code>file</code> element of the original, or <code>null</code>.
	 */
	public IElemTypeFile getXLIFFFile(String original, String datatype, String sourceLanguage, boolean create) {
		if (this.document == null) {
			return null;
		}
		Element root = this.document.getDocumentElement();
		for (Element file : getChildren(root, FILE)) {
			if (original != null && original.equals(file.getAttribute("original"))) { //$NON-NLS-1$
				return new ElemTypeFile(file);
			}
		}
		if (!create) {
			return null;
		}
		Element file = createChild(root, FILE);
		file.setAttribute("original", original); //$NON-NLS-1$
		file.setAttribute("source-language", sourceLanguage != null ? sourceLanguage : "en"); //$NON-NLS-1$ //$NON-NLS-2$
		file.setAttribute("datatype", datatype); //$NON-NLS-1$
		createChild(file, BODY);
		return new ElemTypeFile(file);
	}

	private Element getTransUnit(IElemTypeFile file, String id, boolean create) {
		if (file == null || id == null) {
			return null;
		}
		Element body = getChild(file.getElement(), BODY);
		if (body == null) {
			if (!create) {
				return null;
			}
			body = createChild(file.getElement(), BODY);
		}
		for (Element unit : getChildren(body, TRANS_UNIT)) {
			if (id.equals(unit.getAttribute("id"))) { //$NON-NLS-1$
				return unit;
			}
		}
		if (!create) {
			return null;
		}
		Element unit = createChild(body, TRANS_UNIT);
		unit.setAttribute("id", id); //$NON-NLS-1$
		return unit;
	}

	/**
	 * Removes the translation units of the file.
	 */
	public void clear(IElemTypeFile file) {
		Element body = file != null ? getChild(file.getElement(), BODY) : null;
		for (Element unit : getChildren(body, TRANS_UNIT)) {
			body.removeChild(unit);
		}
	}

	public boolean hasTransUnits(IElemTypeFile file) {
		return file != null && !getChildren(getChild(file.getElement(), BODY), TRANS_UNIT).isEmpty();
	}

	public List<String> getTransUnitIds(IElemTypeFile file) {
		List<String> ids = new ArrayList<String>();
		if (file != null) {
			for (Element unit : getChildren(getChild(file.getElement(), BODY), TRANS_UNIT)) {
				ids.add(unit.getAttribute("id")); //$NON-NLS-1$
			}
		}
		return ids;
	}

	private String getText(IElemTypeFile file, String id, String name) {
		Element child = getChild(getTransUnit(file, id, false), name);
		return child != null ? child.getTextContent() : null;
	}

	public String getSource(IElemTypeFile file, String id) {
		return getText(file, id, SOURCE);
	}

	public String getNote(IElemTypeFile file, String id) {
		return getText(file, id, NOTE);
	}

	/**
	 * Sets the source of the unit; an empty value removes the unit.
	 */
	public void setSource(IElemTypeFile file, String id, String value) {
		boolean empty = value == null || value.isEmpty();
		Element unit = getTransUnit(file, id, !empty);
		if (unit == null) {
			return;
		}
		if (empty) {
			unit.getParentNode().removeChild(unit);
			return;
		}
		Element source = getChild(unit, SOURCE);
		if (source == null) {
			source = this.document.createElementNS(NAMESPACE, SOURCE);
			unit.insertBefore(source, unit.getFirstChild());
		}
		source.setTextContent(value);
	}

	/**
	 * Sets the note of the unit; an empty note is removed.
	 */
	public void setNote(IElemTypeFile file, String id, String note) {
		Element unit = getTransUnit(file, id, false);
		if (unit == null) {
			return;
		}
		Element element = getChild(unit, NOTE);
		if (note == null || note.isEmpty()) {
			if (element != null) {
				unit.removeChild(element);
			}
			return;
		}
		if (element == null) {
			element = createChild(unit, NOTE);
		}
		element.setTextContent(note);
	}

	/**
	 * The changes are made in the document: this normalizes it.
	 */
	public void save() throws IOException {
		if (this.document == null) {
			throw new IOException("The helper is disposed"); //$NON-NLS-1$
		}
		this.document.normalizeDocument();
	}

	public Document getDocument() {
		return this.document;
	}

	public void dispose() {
		this.document = null;
	}
}
