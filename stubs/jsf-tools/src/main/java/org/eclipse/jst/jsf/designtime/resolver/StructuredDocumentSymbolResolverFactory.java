/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.resolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQueryHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes symbol resolvers for page contexts. Variables are the tag variables of the page (var
 * attributes of the enclosing tags, and the attributes before the context that the tag library
 * metadata says declare a variable, made by the contributed context symbol factories, with those
 * of the pages included before the context) and the
 * managed beans of the project's application configuration; properties come from the symbols'
 * type descriptors.
 */
public final class StructuredDocumentSymbolResolverFactory {
    private static final StructuredDocumentSymbolResolverFactory INSTANCE = new StructuredDocumentSymbolResolverFactory();

    /** @return the shared factory */
    public static StructuredDocumentSymbolResolverFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param context a context adaptable to a document context
     * @return a resolver
     */
    public ISymbolContextResolver getSymbolContextResolver(IModelContext context) {
        return new Resolver(context == null ? null
            : context.getAdapter(IStructuredDocumentContext.class));
    }

    /** The additional information of a variable the metadata declares: no declared type or value attribute. */
    private static final IAdditionalContextSymbolInfo NO_INFO = new IAdditionalContextSymbolInfo() {
        public String getSymbolTypeSignature() {
            return null;
        }

        public String getValueExpressionAttributeName() {
            return null;
        }
    };

    /** Tags whose variable is being made on this thread; a tag met again is skipped. */
    private static final ThreadLocal<java.util.Set<Node>> RESOLVING = ThreadLocal.withInitial(java.util.HashSet::new);

    private static final class Resolver implements ISymbolContextResolver {
        private final IStructuredDocumentContext context;

        Resolver(IStructuredDocumentContext context) {
            this.context = context;
        }

        public boolean canResolveContext(IModelContext modelContext) {
            return modelContext != null && modelContext.getAdapter(IStructuredDocumentContext.class) != null;
        }

        public ISymbol getVariable(String name) {
            for (ISymbol s : getAllVariables()) {
                if (name.equals(s.getName())) {
                    return s;
                }
            }
            return null;
        }

        /**
         * Unlike the JSF tools resolver, whose variables also take in built-in implicit objects
         * such as facesContext, requestScope and param, this stub gathers only the var variables
         * of enclosing tags, the page variables of tags before the context, the managed beans and
         * the resource bundles, so getVariable gives null for an implicit object unless one of
         * those declares the same name.
         */
        public List<ISymbol> getAllVariables() {
            List<ISymbol> result = new ArrayList<ISymbol>();
            if (context == null) {
                return result;
            }
            IDOMContextResolver dom = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(context);
            Node node = dom == null ? null : dom.getNode();
            // a tag's own attributes do not see its variable: start above the owner of an attribute
            Node start = node instanceof Attr ? ((Attr) node).getOwnerElement().getParentNode() : node;
            for (Node n = start; n != null; n = n.getParentNode()) {
                if (n instanceof Element && ((Element) n).getAttributeNode("var") != null //$NON-NLS-1$
                    && RESOLVING.get().add(n)) {
                    try {
                        ISymbol s = tagVariable((Element) n);
                        if (s != null) {
                            result.add(s);
                        }
                    } finally {
                        RESOLVING.get().remove(n);
                    }
                }
            }
            IProject project = FileContextUtil.getProject(context);
            if (project != null && node != null) {
                pageVariables(node, project, result);
            }
            if (project != null) {
                IJavaProject javaProject = JavaCore.create(project);
                JSFSymbolFactory factory = new JSFSymbolFactory();
                for (ManagedBeanType bean : JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(project).getManagedBeans()) {
                    if (bean.getManagedBeanName() != null && bean.getManagedBeanClass() != null) {
                        String sig = "L" + bean.getManagedBeanClass().getTextContent() + ";"; //$NON-NLS-1$ //$NON-NLS-2$
                        ISymbol s = factory.createJavaComponentSymbol(bean.getManagedBeanName().getTextContent(),
                            factory.createTypeDescriptorFromSignature(sig, javaProject), null);
                        ((org.eclipse.jst.jsf.context.symbol.IComponentSymbol) s)
                            .setRuntimeSource(ERuntimeSource.MANAGED_BEAN_SYMBOL_LITERAL);
                        result.add(s);
                    }
                }
                bundleVariables(project, result);
            }
            return result;
        }

        /**
         * The resource bundles of the faces configurations' applications, by their var: maps of
         * the keys of the bundle's properties file in the project's sources.
         */
        private void bundleVariables(IProject project, List<ISymbol> result) {
            for (org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType config : JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(project).getFacesConfigs()) {
                for (org.eclipse.jst.jsf.facesconfig.emf.ApplicationType app : config.getApplication()) {
                    for (Object bundle : (List<?>) app.eGet(app.eClass().getEStructuralFeature("resourceBundle"))) { //$NON-NLS-1$
                        String var = text((org.eclipse.emf.ecore.EObject) bundle, "var"); //$NON-NLS-1$
                        String baseName = text((org.eclipse.emf.ecore.EObject) bundle, "baseName"); //$NON-NLS-1$
                        if (var == null || baseName == null) {
                            continue;
                        }
                        java.util.Properties keys = new java.util.Properties();
                        try {
                            for (org.eclipse.jdt.core.IPackageFragmentRoot root : JavaCore.create(project).getPackageFragmentRoots()) {
                                org.eclipse.core.resources.IResource file = root.getKind() == org.eclipse.jdt.core.IPackageFragmentRoot.K_SOURCE && root.getResource() instanceof org.eclipse.core.resources.IContainer
                                    ? ((org.eclipse.core.resources.IContainer) root.getResource()).findMember(baseName.trim().replace('.', '/') + ".properties") : null; //$NON-NLS-1$
                                if (file instanceof org.eclipse.core.resources.IFile) {
                                    try (java.io.InputStream in = ((org.eclipse.core.resources.IFile) file).getContents(true)) {
                                        keys.load(in);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // an unreadable bundle gives no keys
                        }
                        org.eclipse.jst.jsf.context.symbol.IComponentSymbol s = org.eclipse.jst.jsf.context.symbol.SymbolFactory.eINSTANCE.createIComponentSymbol();
                        s.setName(var.trim());
                        org.eclipse.jst.jsf.context.symbol.IBoundedMapTypeDescriptor map = org.eclipse.jst.jsf.context.symbol.SymbolFactory.eINSTANCE.createIBoundedMapTypeDescriptor();
                        map.setMapSource(keys);
                        map.setImmutable(true);
                        s.setTypeDescriptor(map);
                        s.setRuntimeSource(ERuntimeSource.OTHER_LITERAL);
                        result.add(s);
                    }
                }
            }
        }

        private static String text(org.eclipse.emf.ecore.EObject owner, String feature) {
            Object child = owner.eGet(owner.eClass().getEStructuralFeature(feature));
            return child instanceof org.eclipse.emf.ecore.EObject ? (String) ((org.eclipse.emf.ecore.EObject) child).eGet(
                ((org.eclipse.emf.ecore.EObject) child).eClass().getEStructuralFeature("textContent")) : null; //$NON-NLS-1$
        }

        /**
         * The page variables that the tags before the context declare: their attributes that the
         * tag library metadata says contribute a value binding, made by the symbol factory it names;
         * at an include (jsp:directive.include, jsp:include), those the included page declares, of a
         * page included at run time those beyond the page scope.
         */
        private void pageVariables(Node node, IProject project, List<ISymbol> result) {
            Document doc = node instanceof Document ? (Document) node : node.getOwnerDocument();
            if (doc == null) {
                return;
            }
            IMetaDataQueryHelper query = MetaDataQueryFactory.getInstance()
                .createQuery(MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(project)).getQueryHelper();
            pageVariables(doc, context, null, context.getDocumentPosition(), false, query, result);
        }

        /** @param outer the tag libraries of the page that includes this one statically, or null */
        private void pageVariables(Document doc, IStructuredDocumentContext where, ITaglibContextResolver outer, int position,
            boolean runtime, IMetaDataQueryHelper query, List<ISymbol> result) {
            ITaglibContextResolver taglibs = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(where);
            NodeList elements = doc.getElementsByTagName("*"); //$NON-NLS-1$
            for (int i = 0; i < elements.getLength(); i++) {
                Element e = (Element) elements.item(i);
                String uri = taglibs == null ? null : taglibs.getTagURIForNodeName(e);
                if (uri == null && outer != null) {
                    uri = outer.getTagURIForNodeName(e);
                }
                if (uri == null && e.getNodeName().startsWith("jsp:")) { //$NON-NLS-1$
                    uri = "http://java.sun.com/JSP/Page"; // the JSP actions, which need no taglib //$NON-NLS-1$
                }
                if (uri == null || !(e instanceof IndexedRegion) || ((IndexedRegion) e).getStartOffset() >= position
                    || !RESOLVING.get().add(e)) {
                    continue;
                }
                NamedNodeMap attrs = e.getAttributes();
                try {
                    included(e, where, taglibs, runtime, query, result);
                    for (int j = 0; j < attrs.getLength(); j++) {
                        Attr a = (Attr) attrs.item(j);
                        String tag = e.getLocalName() != null ? e.getLocalName() : e.getNodeName().substring(e.getNodeName().indexOf(':') + 1);
                        Entity attr = query.getEntity(uri, tag, a.getName());
                        String scope = TraitValueHelper.getValueAsString(query.getTrait(attr, "scopeFromAttribute")); //$NON-NLS-1$
                        scope = scope != null && e.hasAttribute(scope) ? e.getAttribute(scope)
                            : TraitValueHelper.getValueAsString(query.getTrait(attr, "value-binding-scope")); //$NON-NLS-1$
                        AbstractContextSymbolFactory f = attr == null || runtime && (scope == null || "page".equals(scope)) //$NON-NLS-1$
                            || !TraitValueHelper.getValueAsBoolean(query.getTrait(attr, "contributes-value-binding")) ? null //$NON-NLS-1$
                            : JSFCommonPlugin.getSymbolFactories().get(TraitValueHelper.getValueAsString(query.getTrait(attr, "value-binding-symbol-factory"))); //$NON-NLS-1$
                        ISymbol s = f == null ? null : f.create(a.getValue(), 0,
                            IStructuredDocumentContextFactory.INSTANCE.getContext(where.getStructuredDocument(), a), new ArrayList(), NO_INFO);
                        // a symbol its factory leaves untyped is of the class that the first of its tag's type attributes names
                        String types = s instanceof IComponentSymbol && ((IComponentSymbol) s).getTypeDescriptor() == null
                            ? TraitValueHelper.getValueAsString(query.getTrait(attr, "typeFromAttributes")) : null; //$NON-NLS-1$
                        for (String t : types == null ? new String[0] : types.split(",")) { //$NON-NLS-1$
                            String type = e.getAttribute(t.trim()).trim();
                            if (type.length() > 0 && ((IComponentSymbol) s).getTypeDescriptor() == null) {
                                ((IComponentSymbol) s).setTypeDescriptor(new JSFSymbolFactory().createTypeDescriptorFromSignature(
                                    "L" + type + ";", JavaCore.create(FileContextUtil.getProject(where)))); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }
                        if (s != null) {
                            result.add(s);
                        }
                    }
                } finally {
                    RESOLVING.get().remove(e);
                }
            }
        }

        /**
         * At an include, the variables of the page it names (from the page's folder, or from the web content for a
         * path from /); a statically included page also knows the tag libraries of the page that includes it.
         */
        private void included(Element e, IStructuredDocumentContext where, ITaglibContextResolver taglibs, boolean runtime,
            IMetaDataQueryHelper query, List<ISymbol> result) {
            boolean dynamic = "jsp:include".equals(e.getNodeName()); //$NON-NLS-1$
            String ref = dynamic ? e.getAttribute("page") : "jsp:directive.include".equals(e.getNodeName()) ? e.getAttribute("file") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            IFile file = ref.isEmpty() ? null : FileContextUtil.deriveIFileFromContext(where);
            IContainer base = file == null ? null
                : ref.startsWith("/") ? AbstractVirtualComponentQuery.getWebContentContainer(file.getProject()) : file.getParent(); //$NON-NLS-1$
            IResource page = base == null ? null : base.findMember(ref);
            if (!(page instanceof IFile)) {
                return;
            }
            try {
                IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile) page);
                try {
                    if (model instanceof IDOMModel) {
                        pageVariables(((IDOMModel) model).getDocument(), IStructuredDocumentContextFactory.INSTANCE.getContext(
                            model.getStructuredDocument(), -1), dynamic ? null : taglibs, Integer.MAX_VALUE, runtime || dynamic, query, result);
                    }
                } finally {
                    model.releaseFromRead();
                }
            } catch (Exception ex) {
                // an unreadable page declares nothing
            }
        }

        private ISymbol tagVariable(Element element) {
            Attr var = element.getAttributeNode("var"); //$NON-NLS-1$
            IAdaptable varContext = IStructuredDocumentContextFactory.INSTANCE.getContext(context.getStructuredDocument(), var);
            // first the factory that the tag library metadata names for the attribute, as for the page variables
            ITaglibContextResolver taglibs = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);
            String uri = taglibs == null ? null : taglibs.getTagURIForNodeName(element);
            IProject project = FileContextUtil.getProject(context);
            if (uri != null && project != null) {
                IMetaDataQueryHelper query = MetaDataQueryFactory.getInstance()
                    .createQuery(MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(project)).getQueryHelper();
                Entity attr = query.getEntity(uri, element.getNodeName().substring(element.getNodeName().indexOf(':') + 1), "var"); //$NON-NLS-1$
                AbstractContextSymbolFactory named = JSFCommonPlugin.getSymbolFactories().get(
                    TraitValueHelper.getValueAsString(query.getTrait(attr, "value-binding-symbol-factory"))); //$NON-NLS-1$
                ISymbol s = named == null ? null : named.create(var.getValue(), 0, varContext, new ArrayList(), NO_INFO);
                if (s != null) {
                    return s;
                }
            }
            for (AbstractContextSymbolFactory f : JSFCommonPlugin.getSymbolFactories().values()) {
                ISymbol s = f.create(var.getValue(), 0, varContext, new ArrayList(), null);
                if (s != null) {
                    return s;
                }
            }
            return null;
        }

        public ISymbol getProperty(ISymbol symbol, String propertyName) {
            if (symbol instanceof IObjectSymbol && ((IObjectSymbol) symbol).getTypeDescriptor() != null) {
                for (IObjectSymbol p : ((IObjectSymbol) symbol).getTypeDescriptor().getProperties()) {
                    if (propertyName.equals(p.getName())) {
                        return p;
                    }
                }
            }
            return null;
        }
    }
}
