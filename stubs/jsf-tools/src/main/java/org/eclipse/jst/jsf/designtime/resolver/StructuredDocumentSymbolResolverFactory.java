/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.resolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes symbol resolvers for page contexts. Variables are the tag variables of the page (var
 * attributes, made by the contributed context symbol factories) and the managed beans of the
 * project's faces-config files; properties come from the symbols' type descriptors.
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
            : (IStructuredDocumentContext) context.getAdapter(IStructuredDocumentContext.class));
    }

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
            }
            return result;
        }

        private ISymbol tagVariable(Element element) {
            Attr var = element.getAttributeNode("var"); //$NON-NLS-1$
            IAdaptable varContext = IStructuredDocumentContextFactory.INSTANCE.getContext(context.getStructuredDocument(), var);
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
