/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jst.jsp.core.internal.contentmodel.JSPCMDocumentFactory;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.ContentModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * The tag proposals of the XML editor: where a tag name is typed ("&lt;" and the name so far), the
 * elements the page's grammars allow there. The grammars are the DTD its DOCTYPE names (resolved
 * through the URI resolvers), the tag libraries its prefixes declare and, for a namespace that is no
 * tag library, the grammar the XML catalog gives for it. Subclasses may add tag
 * names and give their own content model generator.
 */
public class XMLTagsCompletionProposalComputer implements ICompletionProposalComputer {
	private static final Pattern DOCTYPE = Pattern.compile("<!DOCTYPE\\s+\\S+\\s+(?:SYSTEM\\s+([\"'])(.*?)\\1|PUBLIC\\s+([\"'])(.*?)\\3\\s+([\"'])(.*?)\\5)");
	private static final Pattern PREFIXES = Pattern.compile("xmlns:([\\w.-]+)\\s*=\\s*[\"']([^\"']+)[\"']|<%@\\s*taglib\\s+(?:uri=\"([^\"]+)\"\\s+prefix=\"([^\"]+)\"|prefix=\"([^\"]+)\"\\s+uri=\"([^\"]+)\")");

	protected XMLContentModelGenerator fGenerator;

	protected XMLContentModelGenerator getContentGenerator() {
		if (fGenerator == null) {
			fGenerator = new XMLContentModelGenerator();
		}
		return fGenerator;
	}

	/**
	 * Proposes only tag names, and only when "<" and name characters come just before the offset;
	 * the Web Tools Platform class also proposes attribute names and values, end tags and other
	 * content, and offers tags where no "<" has been typed.
	 */
	public List<?> computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
		IDocument document = context.getDocument();
		int offset = context.getInvocationOffset();
		String text = document.get();
		int lt = offset - 1;
		while (lt >= 0 && (Character.isLetterOrDigit(text.charAt(lt)) || ":_.-".indexOf(text.charAt(lt)) >= 0)) {
			lt--;
		}
		if (lt < 0 || text.charAt(lt) != '<' || !(document instanceof IStructuredDocument)) {
			return Collections.emptyList();
		}
		IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IStructuredDocument) document);
		try {
			if (!(model instanceof IDOMModel)) {
				return Collections.emptyList();
			}
			Node parent = parent(((IDOMModel) model).getDocument(), lt);
			int position = 0;
			for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
				position += n instanceof IDOMElement && ((IDOMElement) n).getStartOffset() < lt ? 1 : 0;
			}
			ContentAssistRequest request = new ContentAssistRequest(parent != null ? parent : ((IDOMModel) model).getDocument(), parent,
					lt + 1, text.substring(lt + 1, offset));
			addTagNameProposals(request, position, context);
			return request.getProposals();
		} finally {
			if (model != null) {
				model.releaseFromRead();
			}
		}
	}

	/** The deepest element whose start tag ends before the offset and whose content holds it. */
	private static Node parent(Node node, int offset) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof IDOMElement && ((IDOMElement) n).getStartEndOffset() > 0 && ((IDOMElement) n).getStartEndOffset() <= offset
					&& !((IDOMElement) n).isEmptyTag() && (!((IDOMElement) n).hasEndTag() || offset < ((IDOMElement) n).getEndStartOffset() + 1)) {
				Node deeper = parent(n, offset);
				return deeper != null ? deeper : n;
			}
		}
		return null;
	}

	/** The grammars of the page by prefix ("" for the DTD or the default namespace). */
	private static Map<String, CMDocument> grammars(String text, String base) {
		// Reads the grammars from the raw text with the DOCTYPE and prefix patterns; the Web Tools
		// Platform class gets the element declarations through the document's model query instead.
		Map<String, CMDocument> result = new LinkedHashMap<>();
		Matcher d = DOCTYPE.matcher(text);
		if (d.find()) {
			String uri = URIResolverPlugin.createResolver().resolve(base, d.group(4), d.group(2) != null ? d.group(2) : d.group(6));
			CMDocument dtd = ContentModelManager.getInstance().createCMDocument(uri);
			if (dtd != null) {
				result.put("", dtd);
			}
		}
		for (Matcher m = PREFIXES.matcher(text); m.find();) {
			String prefix = m.group(1) != null ? m.group(1) : m.group(4) != null ? m.group(4) : m.group(5);
			String uri = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(6);
			ITaglibRecord r = base == null ? null : TaglibIndex.resolve(base, uri, false);
			if ("http://java.sun.com/JSP/Page".equals(uri)) {
				result.put(prefix, JSPCMDocumentFactory.getCMDocument());
			} else if (r != null && r.getDescriptor() instanceof CMDocument) {
				result.put(prefix, (CMDocument) r.getDescriptor());
			} else {
				CMDocument grammar = ContentModelManager.getInstance().createCMDocument(URIResolverPlugin.createResolver().resolve(base, uri, null));
				if (grammar != null) {
					result.put(prefix, grammar);
				}
			}
		}
		return result;
	}

	/** Adds a proposal for each element the grammars allow in the request's parent whose name starts with the text typed. */
	protected void addTagNameProposals(ContentAssistRequest contentAssistRequest, int childPosition, CompletionProposalInvocationContext context) {
		IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(context.getDocument());
		String base = model == null ? null : model.getBaseLocation();
		if (model != null) {
			model.releaseFromRead();
		}
		// The childPosition argument is ignored here, so every element that the parent's
		// declaration (or else the whole grammar) holds is offered; the Web Tools Platform class
		// passes the position to its model query to narrow the elements to those allowed there.
		Node parent = contentAssistRequest.getParent();
		List<String> names = new ArrayList<>();
		List<CMElementDeclaration> decls = new ArrayList<>();
		for (Map.Entry<String, CMDocument> g : grammars(context.getDocument().get(), base).entrySet()) {
			String prefix = g.getKey();
			CMNamedNodeMap elements = g.getValue().getElements();
			String parentName = parent == null ? null : parent.getNodeName();
			CMNode parentDecl = parentName == null ? null
					: elements.getNamedItem(prefix.isEmpty() ? parentName : parentName.startsWith(prefix + ":") ? parentName.substring(prefix.length() + 1) : "");
			if (parentDecl instanceof CMElementDeclaration && ((CMElementDeclaration) parentDecl).getLocalElements().getLength() > 0) {
				elements = ((CMElementDeclaration) parentDecl).getLocalElements();
			}
			for (int i = 0; i < elements.getLength(); i++) {
				CMElementDeclaration decl = (CMElementDeclaration) elements.item(i);
				String name = prefix.isEmpty() || decl.getElementName().contains(":") ? decl.getElementName() : prefix + ":" + decl.getElementName();
				if (name.startsWith(contentAssistRequest.getMatchString())) {
					names.add(name);
					decls.add(decl);
				}
			}
		}
		for (int i = 0; i < decls.size(); i++) {
			String name = names.get(i);
			StringBuffer tag = new StringBuffer("<" + name);
			getContentGenerator().generateAttributes(decls.get(i), tag);
			String empty = decls.get(i).getContentType() == CMElementDeclaration.EMPTY ? "/>" : "></" + name + ">";
			String insert = tag.substring(1) + empty;
			int cursor = tag.indexOf("=\"\"") > 0 ? tag.indexOf("=\"\"") + 1 : tag.length();
			contentAssistRequest.addProposal(new CompletionProposal(insert, contentAssistRequest.getReplacementBeginPosition(),
					contentAssistRequest.getReplacementLength(), cursor, null, name, null, null));
		}
	}
}
