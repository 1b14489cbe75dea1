/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.parser.JSPSourceParser;
import org.eclipse.jst.jsp.core.taglib.IJarRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibIndexDelta;
import org.eclipse.jst.jsp.core.taglib.ITaglibIndexListener;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.ltk.parser.StructuredDocumentRegionHandler;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

/**
 * Follows the taglib directives (and xmlns taglib declarations) of a JSP document as its parser
 * reports its regions, and gives the tag libraries they name with their content models.
 */
public class TLDCMDocumentManager implements StructuredDocumentRegionHandler, ITaglibIndexListener {
	private final Hashtable<Object, CMDocument> documents = new Hashtable<>();
	private final List<TaglibTracker> trackers = new ArrayList<>();
	private JSPSourceParser parser;
	private IPath baseLocation;
	private IStructuredDocument document;

	public TLDCMDocumentManager() {
	}

	public static Object getUniqueIdentifier(ITaglibRecord record) {
		if (record == null) {
			return null;
		}
		if (record instanceof IJarRecord && record.getRecordType() == ITaglibRecord.JAR) {
			return ((IJarRecord) record).getLocation().toString();
		}
		return record instanceof org.eclipse.jst.jsp.core.taglib.ITLDRecord ? ((org.eclipse.jst.jsp.core.taglib.ITLDRecord) record).getPath().toString() : record.toString();
	}

	public Hashtable<Object, CMDocument> getDocuments() { return documents; }
	public JSPSourceParser getSourceParser() { return parser; }

	public void setSourceParser(JSPSourceParser p) {
		if (parser != null) {
			parser.removeStructuredDocumentRegionHandler(this);
		}
		parser = p;
		if (p != null) {
			p.addStructuredDocumentRegionHandler(this);
		}
	}

	public void setBaseLocation(IPath p) { baseLocation = p; }
	public IPath getCurrentBaseLocation() { return baseLocation; }
	public List<TaglibTracker> getTaglibTrackers() { return new ArrayList<>(trackers); }

	/** The trackers of a prefix declared before the offset. */
	public List<TaglibTracker> getCMDocumentTrackers(String prefix, int offset) {
		List<TaglibTracker> l = new ArrayList<>();
		for (TaglibTracker t : trackers) {
			if (t.getPrefix().equals(prefix) && (t.getStructuredDocumentRegion() == null || t.getStructuredDocumentRegion().getStartOffset() <= offset)) {
				l.add(t);
			}
		}
		return l;
	}

	public List<TaglibTracker> getCMDocumentTrackers(int offset) {
		List<TaglibTracker> l = new ArrayList<>();
		for (TaglibTracker t : trackers) {
			if (t.getStructuredDocumentRegion() == null || t.getStructuredDocumentRegion().getStartOffset() <= offset) {
				l.add(t);
			}
		}
		return l;
	}

	public void clearCache() { documents.clear(); }

	public void resetNodes() { trackers.clear(); }

	/** Drops the changed libraries and resolves the document's directives again (a library may have come). */
	public void indexChanged(ITaglibIndexDelta delta) {
		for (ITaglibIndexDelta d : delta.getAffectedChildren()) {
			documents.remove(String.valueOf(getUniqueIdentifier(d.getTaglibRecord())));
		}
		if (document instanceof org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument) {
			((org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument) document).reparse(this);
		}
	}

	private IPath base(IStructuredDocumentRegion region) {
		if (baseLocation == null && region.getParentDocument() != null) {
			IStructuredDocument doc = region.getParentDocument();
			IStructuredModel m = StructuredModelManager.getModelManager().getExistingModelForRead(doc);
			if (m != null) {
				try {
					if (m.getBaseLocation() != null) {
						baseLocation = new Path(m.getBaseLocation());
					}
				} finally {
					m.releaseFromRead();
				}
			}
		}
		return baseLocation;
	}

	/** The content model of the library the reference names, read once and kept. */
	protected CMDocument getCMDocument(String reference, IStructuredDocumentRegion region) {
		IPath base = base(region);
		ITaglibRecord r = base == null ? null : TaglibIndex.resolve(base.toString(), reference, false);
		if (r == null) {
			return null;
		}
		Object key = getUniqueIdentifier(r);
		CMDocument d = documents.get(key);
		// A library whose descriptor is not itself a content model gives null here, and no tracker
		// is added for it. WTP builds the content model from the record through its TLD document
		// factory.
		if (d == null && r.getDescriptor() instanceof CMDocument) {
			d = (CMDocument) r.getDescriptor();
			documents.put(key, d);
		}
		return d;
	}

	public void nodeParsed(IStructuredDocumentRegion region) {
		document = region.getParentDocument();
		ITextRegion[] rs = region.getRegions().toArray();
		if (rs.length < 2) {
			return;
		}
		String type = rs[0].getType();
		String name = region.getText(rs[1]);
		// Only taglib directives and xmlns declarations are handled. Include directives are not
		// followed, so taglibs declared in included fragments get no trackers here, unlike WTP,
		// which processes the included files.
		if (type.equals(DOMRegionContext.JSP_DIRECTIVE_OPEN) && name.equals("taglib")) {
			String uri = attr(region, rs, "uri");
			if (uri == null) {
				uri = attr(region, rs, "tagdir");
			}
			String prefix = attr(region, rs, "prefix");
			add(uri, prefix, region);
		} else if (type.equals(DOMRegionContext.XML_TAG_OPEN)) {
			for (int i = 2; i + 2 < rs.length; i++) {
				String a = region.getText(rs[i]);
				if (rs[i].getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_NAME) && a.startsWith("xmlns:")
						&& rs[i + 2].getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE)) {
					String uri = strip(region.getText(rs[i + 2]));
					add(uri.startsWith("urn:jsptld:") ? uri.substring(11) : uri.startsWith("urn:jsptagdir:") ? uri.substring(14) : uri,
							a.substring(6), region);
				}
			}
		}
	}

	private void add(String uri, String prefix, IStructuredDocumentRegion region) {
		if (uri == null || prefix == null) {
			return;
		}
		CMDocument d = getCMDocument(uri, region);
		if (d != null) {
			trackers.add(new TaglibTracker(uri, prefix, d, region));
		}
	}

	private static String strip(String v) {
		return v.length() >= 2 && (v.charAt(0) == '"' || v.charAt(0) == '\'') ? v.substring(1, v.length() - 1) : v;
	}

	private static String attr(IStructuredDocumentRegion region, ITextRegion[] rs, String name) {
		for (int i = 2; i + 2 < rs.length; i++) {
			if (rs[i].getType().equals(DOMRegionContext.XML_TAG_ATTRIBUTE_NAME) && region.getText(rs[i]).equals(name)) {
				return strip(region.getText(rs[i + 2]));
			}
		}
		return null;
	}
}
