/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.sse.core.internal.ltk.parser.StructuredDocumentRegionHandler;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.text.TextRegion;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

/**
 * Splits markup into document regions: start and end tags (with their names, attributes and values),
 * text, comments, CDATA, processing instructions, DOCTYPE and JSP directives, scriptlets and comments.
 * Handlers hear of each region as it is made.
 */
public class XMLSourceParser implements RegionParser, DOMRegionContext {
	private String input = "";
	private final List<StructuredDocumentRegionHandler> handlers = new CopyOnWriteArrayList<>();

	public void reset(String in) { input = in == null ? "" : in; }
	public RegionParser newInstance() { return new XMLSourceParser(); }

	public void addStructuredDocumentRegionHandler(StructuredDocumentRegionHandler h) {
		if (!handlers.contains(h)) {
			handlers.add(h);
		}
	}

	public void removeStructuredDocumentRegionHandler(StructuredDocumentRegionHandler h) { handlers.remove(h); }

	public void resetHandlers() {
		for (StructuredDocumentRegionHandler h : handlers) {
			h.resetNodes();
		}
	}

	/** Tells the handlers of each region parsed. */
	public void fire(List<IStructuredDocumentRegion> regions) {
		for (StructuredDocumentRegionHandler h : handlers) {
			h.resetNodes();
		}
		for (IStructuredDocumentRegion r : regions) {
			for (StructuredDocumentRegionHandler h : handlers) {
				h.nodeParsed(r);
			}
		}
	}

	public List<IStructuredDocumentRegion> getDocumentRegions() {
		List<IStructuredDocumentRegion> list = new ArrayList<>();
		String s = input;
		int i = 0;
		BasicStructuredDocumentRegion prev = null;
		while (i < s.length()) {
			BasicStructuredDocumentRegion r = next(s, i);
			r.setPrevious(prev);
			prev = r;
			list.add(r);
			i = r.getEndOffset();
		}
		return list;
	}

	private static int find(String s, String what, int from) {
		int k = s.indexOf(what, from);
		return k < 0 ? s.length() : k + what.length();
	}

	/** A region with an opening token, a body and a closing token. */
	private static BasicStructuredDocumentRegion delimited(String s, int i, String open, String close, String openType,
			String bodyType, String closeType) {
		int end = find(s, close, i + open.length());
		boolean ended = s.startsWith(close, end - close.length()) && end - close.length() >= i + open.length();
		BasicStructuredDocumentRegion r = new BasicStructuredDocumentRegion(i, s.substring(i, end), ended);
		r.addRegion(new TextRegion(openType, 0, open.length(), open.length()));
		int bodyEnd = ended ? end - close.length() - i : end - i;
		if (bodyEnd > open.length()) {
			r.addRegion(new TextRegion(bodyType, open.length(), bodyEnd - open.length(), bodyEnd - open.length()));
		}
		if (ended) {
			r.addRegion(new TextRegion(closeType, bodyEnd, close.length(), close.length()));
		}
		return r;
	}

	private BasicStructuredDocumentRegion next(String s, int i) {
		if (s.startsWith("<!--", i)) {
			return delimited(s, i, "<!--", "-->", XML_COMMENT_OPEN, XML_COMMENT_TEXT, XML_COMMENT_CLOSE);
		}
		if (s.startsWith("<%--", i)) {
			return delimited(s, i, "<%--", "--%>", JSP_COMMENT_OPEN, JSP_COMMENT_TEXT, JSP_COMMENT_CLOSE);
		}
		if (s.startsWith("<![CDATA[", i)) {
			return delimited(s, i, "<![CDATA[", "]]>", XML_CDATA_OPEN, XML_CDATA_TEXT, XML_CDATA_CLOSE);
		}
		if (s.startsWith("<%@", i)) {
			return tag(s, i, "<%@", JSP_DIRECTIVE_OPEN, JSP_DIRECTIVE_NAME, "%>");
		}
		if (s.startsWith("<%=", i)) {
			return delimited(s, i, "<%=", "%>", JSP_EXPRESSION_OPEN, JSP_CONTENT, JSP_CLOSE);
		}
		if (s.startsWith("<%!", i)) {
			return delimited(s, i, "<%!", "%>", JSP_DECLARATION_OPEN, JSP_CONTENT, JSP_CLOSE);
		}
		if (s.startsWith("<%", i)) {
			return delimited(s, i, "<%", "%>", JSP_SCRIPTLET_OPEN, JSP_CONTENT, JSP_CLOSE);
		}
		if (s.startsWith("<?", i)) {
			boolean decl = s.startsWith("<?xml", i) && i + 5 < s.length() && Character.isWhitespace(s.charAt(i + 5));
			return delimited(s, i, "<?", "?>", decl ? XML_DECLARATION_OPEN : XML_PI_OPEN, XML_PI_CONTENT, XML_PI_CLOSE);
		}
		if (s.startsWith("<!", i)) {
			int depth = 0, j = i + 2;
			for (; j < s.length(); j++) {
				char c = s.charAt(j);
				if (c == '[') {
					depth++;
				} else if (c == ']') {
					depth--;
				} else if (c == '>' && depth <= 0) {
					j++;
					break;
				}
			}
			// The whole declaration, brackets included, becomes one region typed
			// XML_DOCTYPE_DECLARATION; the WTP tokenizer splits a DOCTYPE into separate regions
			// for its opening, name and external identifiers.
			BasicStructuredDocumentRegion r = new BasicStructuredDocumentRegion(i, s.substring(i, j), s.charAt(j - 1) == '>');
			r.addRegion(new TextRegion(XML_DOCTYPE_DECLARATION, 0, j - i, j - i));
			return r;
		}
		if (s.startsWith("</", i)) {
			return tag(s, i, "</", XML_END_TAG_OPEN, XML_TAG_NAME, ">");
		}
		if (s.charAt(i) == '<' && i + 1 < s.length() && (Character.isLetter(s.charAt(i + 1)) || s.charAt(i + 1) == '_')) {
			return tag(s, i, "<", XML_TAG_OPEN, XML_TAG_NAME, ">");
		}
		int j = s.indexOf('<', i + 1);
		j = j < 0 ? s.length() : j;
		BasicStructuredDocumentRegion r = new BasicStructuredDocumentRegion(i, s.substring(i, j), true);
		r.addRegion(new TextRegion(XML_CONTENT, 0, j - i, j - i));
		return r;
	}

	/** A start tag, end tag or JSP directive: name, then attribute names, equal signs and values. */
	private static BasicStructuredDocumentRegion tag(String s, int i, String open, String openType, String nameType, String close) {
		List<TextRegion> regions = new ArrayList<>();
		regions.add(new TextRegion(openType, 0, open.length(), open.length()));
		int j = i + open.length();
		int n = s.length();
		boolean ended = false;
		String last = null;
		while (j < n) {
			char c = s.charAt(j);
			if (Character.isWhitespace(c)) {
				j++;
				continue;
			}
			if (s.startsWith(close, j) || (close.equals(">") && s.startsWith("/>", j))) {
				String t = s.startsWith("/>", j) && close.equals(">") ? "/>" : close;
				regions.add(new TextRegion(t.equals("/>") ? XML_EMPTY_TAG_CLOSE : open.equals("<%@") ? JSP_DIRECTIVE_CLOSE : XML_TAG_CLOSE,
						j - i, t.length(), t.length()));
				j += t.length();
				ended = true;
				break;
			}
			if (c == '<') {
				break;
			}
			int k = j;
			String type;
			if (c == '=') {
				k++;
				type = XML_TAG_ATTRIBUTE_EQUALS;
			} else if ((c == '"' || c == '\'') && XML_TAG_ATTRIBUTE_EQUALS.equals(last)) {
				int q = s.indexOf(c, j + 1);
				k = q < 0 ? n : q + 1;
				type = XML_TAG_ATTRIBUTE_VALUE;
			} else {
				while (k < n && !Character.isWhitespace(s.charAt(k)) && s.charAt(k) != '=' && s.charAt(k) != '>'
						&& !s.startsWith("/>", k) && !s.startsWith(close, k) && s.charAt(k) != '<') {
					k++;
				}
				if (k == j) {
					k++;
				}
				type = last == null || last.equals(openType) ? nameType
						: XML_TAG_ATTRIBUTE_EQUALS.equals(last) ? XML_TAG_ATTRIBUTE_VALUE : XML_TAG_ATTRIBUTE_NAME;
			}
			int w = k;
			while (w < n && Character.isWhitespace(s.charAt(w))) {
				w++;
			}
			regions.add(new TextRegion(type, j - i, k - j, w - j));
			last = type;
			j = w;
		}
		BasicStructuredDocumentRegion r = new BasicStructuredDocumentRegion(i, s.substring(i, j), ended);
		for (TextRegion t : regions) {
			r.addRegion(t);
		}
		return r;
	}
}
