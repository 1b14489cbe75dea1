/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.text.TextRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

/** An attribute: its name, its value and the source of its value (with quotes) as parsed. */
public class AttrImpl extends NodeImpl implements IDOMAttr {
	String name;
	String value;
	/** The value as written in the tag, quotes included; null when it must be written anew. */
	String valueSource;
	ElementImpl owner;
	/** Offsets of the name and value, relative to the owner's start tag while parsing. */
	int nameRel = -1;
	int valueRel = -1;

	AttrImpl(DocumentImpl doc, String name, String value) {
		super(doc);
		this.name = name;
		this.value = value;
	}

	NodeImpl shallowCopy() {
		AttrImpl a = new AttrImpl(doc, name, value);
		a.valueSource = valueSource;
		return a;
	}

	/** Sets the absolute offsets from the owner's start offset, when the owner's tag keeps its source. */
	void shift(int tagStart) {
		start = nameRel < 0 ? tagStart : tagStart + nameRel;
		end = valueRel < 0 ? start + name.length() : tagStart + valueRel + (valueSource == null ? 0 : valueSource.length());
	}

	/** Writes name="value" into a start tag being written anew. */
	void writeIn(StringBuilder b) {
		int tagStart = owner.start;
		nameRel = b.length() - tagStart;
		b.append(name);
		if (value != null) {
			b.append('=');
			if (valueSource == null) {
				valueSource = "\"" + escape(value, true) + "\"";
			}
			valueRel = b.length() - tagStart;
			b.append(valueSource);
		} else {
			valueRel = -1;
		}
		shift(tagStart);
	}

	public String getName() { return name; }
	public String getNodeName() { return name; }
	public short getNodeType() { return ATTRIBUTE_NODE; }
	public boolean getSpecified() { return true; }
	public String getValue() { return value == null ? "" : value; }
	public String getNodeValue() { return getValue(); }
	public void setNodeValue(String v) { setValue(v); }

	public void setValue(String v) {
		String old = value;
		value = v;
		valueSource = null;
		if (owner != null) {
			owner.attrsChanged();
			owner.notify(CHANGE, this, old, v, -1);
		}
	}

	public Element getOwnerElement() { return owner; }
	public TypeInfo getSchemaTypeInfo() { return null; }
	public boolean isId() { return false; }

	public String getLocalName() {
		int i = name.indexOf(':');
		return i < 0 ? name : name.substring(i + 1);
	}

	public String getPrefix() {
		int i = name.indexOf(':');
		return i < 0 ? null : name.substring(0, i);
	}

	public String getNamespaceURI() {
		String p = getPrefix();
		if (p == null) {
			return name.equals("xmlns") ? "http://www.w3.org/2000/xmlns/" : null;
		}
		if (p.equals("xmlns")) {
			return "http://www.w3.org/2000/xmlns/";
		}
		return owner == null ? null : owner.lookupNamespaceURI(p);
	}

	public String getTextContent() { return getValue(); }
	public org.w3c.dom.Node getParentNode() { return null; }

	public ITextRegion getNameRegion() {
		return new TextRegion(DOMRegionContext.XML_TAG_ATTRIBUTE_NAME, nameRel, name.length(), name.length());
	}

	public ITextRegion getValueRegion() {
		return valueSource == null ? null
				: new TextRegion(DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE, valueRel, valueSource.length(), valueSource.length());
	}

	public int getNameRegionStartOffset() { return start; }
	public int getNameRegionEndOffset() { return start + name.length(); }
	public String getNameRegionText() { return name; }
	public int getValueRegionStartOffset() { return owner == null || valueRel < 0 ? -1 : owner.start + valueRel; }
	public String getValueRegionText() { return valueSource; }
	public String getValueSource() { return valueSource == null ? null : valueSource.replaceAll("^[\"']|[\"']$", ""); }
	public void setValueSource(String s) { setValue(decode(s)); }
	public boolean hasNameOnly() { return value == null; }
	public boolean hasNestedValue() { return valueSource != null && valueSource.contains("<%"); }
}
