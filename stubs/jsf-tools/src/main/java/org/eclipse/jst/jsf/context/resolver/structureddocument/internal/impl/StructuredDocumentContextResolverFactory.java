/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.resolver.structureddocument.internal.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.ResolverUtil;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.designtime.internal.resolver.ITagElementResolver;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Makes the resolvers for document contexts. */
public final class StructuredDocumentContextResolverFactory implements IStructuredDocumentContextResolverFactory2 {
    private static final StructuredDocumentContextResolverFactory INSTANCE = new StructuredDocumentContextResolverFactory();
    private static final Pattern TAGLIB = Pattern.compile("<%@\\s*taglib\\s([^%]*)%>"); //$NON-NLS-1$
    private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*[\"']([^\"']*)[\"']"); //$NON-NLS-1$

    /** @return the shared factory */
    public static StructuredDocumentContextResolverFactory getInstance() {
        return INSTANCE;
    }

    public IDOMContextResolver getDOMContextResolver(IStructuredDocumentContext context) {
        return context == null ? null : new Resolver(context);
    }

    public ITaglibContextResolver getTaglibContextResolver(IStructuredDocumentContext context) {
        return context == null ? null : new Resolver(context);
    }

    public IWorkspaceContextResolver getWorkspaceContextResolver(IStructuredDocumentContext context) {
        return context == null ? null : new Resolver(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends IDocumentContextResolver> T getResolver(IStructuredDocumentContext context, Class<T> type) {
        Resolver resolver = context == null ? null : new Resolver(context);
        return type.isInstance(resolver) ? (T) resolver : null;
    }

    /** Answers from the document's DOM model, its taglib declarations and its workspace file. */
    private static final class Resolver implements IDOMContextResolver, ITaglibContextResolver,
        IWorkspaceContextResolver, ITagElementResolver {
        private final IStructuredDocumentContext context;

        Resolver(IStructuredDocumentContext context) {
            this.context = context;
        }

        public boolean canResolveContext(IModelContext modelContext) {
            return modelContext != null && modelContext.getAdapter(IStructuredDocumentContext.class) != null;
        }

        public Document getDOMDocument() {
            IStructuredModel model = model();
            if (model == null) {
                return null;
            }
            try {
                return model instanceof IDOMModel ? ((IDOMModel) model).getDocument() : null;
            } finally {
                model.releaseFromRead();
            }
        }

        public Node getNode() {
            if (context instanceof IStructuredDocumentContextFactory.Context
                && ((IStructuredDocumentContextFactory.Context) context).getNode() != null) {
                return ((IStructuredDocumentContextFactory.Context) context).getNode();
            }
            int pos = context.getDocumentPosition();
            IStructuredModel model = model();
            if (model == null) {
                return null;
            }
            try {
                if (pos < 0) {
                    return model instanceof IDOMModel ? ((IDOMModel) model).getDocument() : null;
                }
                Object region = model.getIndexedRegion(pos);
                return region instanceof Node ? (Node) region : null;
            } finally {
                model.releaseFromRead();
            }
        }

        private IStructuredModel model() {
            IDocument doc = context.getStructuredDocument();
            return doc == null ? null : StructuredModelManager.getModelManager().getExistingModelForRead(doc);
        }

        public IResource getResource() {
            return ResolverUtil.getFileForDocument(context.getStructuredDocument());
        }

        public IProject getProject() {
            IResource res = getResource();
            return res == null ? null : res.getProject();
        }

        public String getTagPrefixForURI(String uri) {
            if (uri == null) {
                return null;
            }
            for (String[] decl : declarations()) {
                if (uri.equals(decl[1])) {
                    return decl[0];
                }
            }
            return null;
        }

        public boolean hasTag(Node node) {
            return getTagURIForNodeName(node) != null;
        }

        public String getTagURIForNodeName(Node node) {
            if (node instanceof Attr) {
                // an attribute is of its tag's library
                node = ((Attr) node).getOwnerElement();
            }
            if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                return null;
            }
            String name = node.getNodeName();
            int colon = name.indexOf(':');
            String prefix = colon < 0 ? null : name.substring(0, colon);
            String attrName = prefix == null ? "xmlns" : "xmlns:" + prefix; //$NON-NLS-1$ //$NON-NLS-2$
            for (Node n = node; n instanceof Element; n = n.getParentNode()) {
                Attr attr = ((Element) n).getAttributeNode(attrName);
                if (attr != null) {
                    return attr.getValue();
                }
            }
            if (prefix == null) {
                return null;
            }
            for (String[] decl : declarations()) {
                if (prefix.equals(decl[0])) {
                    return decl[1];
                }
            }
            return null;
        }

        public NodeList getTagsByNamespaceURI(String uri, String tagName) {
            final List<Node> found = new ArrayList<Node>();
            Document doc = getDOMDocument();
            if (doc != null) {
                NodeList all = doc.getElementsByTagName("*"); //$NON-NLS-1$
                for (int i = 0; i < all.getLength(); i++) {
                    Node n = all.item(i);
                    String name = n.getNodeName();
                    if (name.substring(name.indexOf(':') + 1).equals(tagName) && uri.equals(getTagURIForNodeName(n))) {
                        found.add(n);
                    }
                }
            }
            return new NodeList() {
                public Node item(int index) {
                    return index < found.size() ? found.get(index) : null;
                }

                public int getLength() {
                    return found.size();
                }
            };
        }

        /** @return prefix/uri pairs from the page's JSP taglib directives and root namespace declarations */
        private List<String[]> declarations() {
            List<String[]> result = new ArrayList<String[]>();
            IDocument doc = context.getStructuredDocument();
            if (doc != null) {
                Matcher m = TAGLIB.matcher(doc.get());
                while (m.find()) {
                    String prefix = null;
                    String uri = null;
                    Matcher a = ATTR.matcher(m.group(1));
                    while (a.find()) {
                        if ("prefix".equals(a.group(1))) { //$NON-NLS-1$
                            prefix = a.group(2);
                        } else if ("uri".equals(a.group(1)) || "tagdir".equals(a.group(1))) { //$NON-NLS-1$ //$NON-NLS-2$
                            uri = a.group(2);
                        }
                    }
                    if (prefix != null && uri != null) {
                        result.add(new String[] { prefix, uri });
                    }
                }
            }
            Document dom = getDOMDocument();
            // and the taglib directives of the tree, declared there before its text is written
            NodeList directives = dom == null ? null : dom.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
            for (int i = 0; directives != null && i < directives.getLength(); i++) {
                Element d = (Element) directives.item(i);
                result.add(new String[] { d.getAttribute("prefix"), d.hasAttribute("uri") ? d.getAttribute("uri") : d.getAttribute("tagdir") }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
            Element root = dom == null ? null : dom.getDocumentElement();
            if (root != null) {
                for (int i = 0; i < root.getAttributes().getLength(); i++) {
                    Attr attr = (Attr) root.getAttributes().item(i);
                    if (attr.getName().startsWith("xmlns:")) { //$NON-NLS-1$
                        result.add(new String[] { attr.getName().substring(6), attr.getValue() });
                    }
                }
            }
            return result;
        }

        public ITagElement getTagElement(Element element) {
            IResource res = getResource();
            String uri = getTagURIForNodeName(element);
            if (!(res instanceof IFile) || uri == null) {
                return null;
            }
            Namespace lib = new ITagRegistry.ProjectTagRegistry(res.getProject()).getTagLibrary(uri);
            String name = element.getNodeName();
            return lib == null ? null : lib.getViewElement(name.substring(name.indexOf(':') + 1));
        }
    }
}
