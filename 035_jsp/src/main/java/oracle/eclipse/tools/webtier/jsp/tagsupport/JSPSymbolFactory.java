/*
 * Builds EL symbols for names declared in JSP tag attributes. supports accepts only contexts that
 * adapt to a structured document context and resolve to a Java project. The five-argument
 * internalCreate then finds the DOM node at that context. If the node is an element's attribute
 * and a taglib resolver accepts the context, it yields an untyped tag-instantiated component
 * symbol; otherwise it builds a typed symbol from the additional info's type signature through the
 * shared JSF factory.
 */
package oracle.eclipse.tools.webtier.jsp.tagsupport;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JSP Symbol factory
 */
public class JSPSymbolFactory extends AbstractContextSymbolFactory
{
    /**
     * Shared JSF helper, used only in the signature fallback to turn a type signature into a type
     * descriptor and then a component symbol.
     */
    private final JSFSymbolFactory _factory = new JSFSymbolFactory();

    /**
     * @param symbolName
     * @param context
     * @param attr
     * @param owningElement
     * @param problems
     * @return created symbol or null
     */
    private ISymbol handleSymbolCreation(final String symbolName,
            final IStructuredDocumentContext context, final Attr attr,
            final Element owningElement, final List problems)
    {
        final ITaglibContextResolver resolver = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);
        // A resolver must exist and accept the context; otherwise the null result sends
        // internalCreate to its signature-based fallback.
        if (resolver != null && resolver.canResolveContext(context))
        {
            // The symbol gets a name and runtime source but no type descriptor, unlike the one
            // made by createJavaComponentSymbol.
            final IComponentSymbol cSymbol = SymbolFactory.eINSTANCE.createIComponentSymbol();
            cSymbol.setName(symbolName);
            cSymbol.setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
            return cSymbol;
        }
        return null;
    }

    /**
     * True only when the context is non-null, adapts to a structured document context and leads to
     * a project from which a Java project is created.
     */
    public boolean supports(final IAdaptable context)
    {
        if (context != null)
        {
            if (context
                    .getAdapter(IStructuredDocumentContext.class) != null)
            {
                if (getJavaProject(context) != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    protected ISymbol internalCreate(final String symbolName, final int scope,
            final IAdaptable context, final List problems, final IAdditionalContextSymbolInfo additionalInfo)
    {
        ISymbol symbol = null;

        // Without additional info no symbol is made here, because the fallback needs its type
        // signature.
        if (additionalInfo != null)
        {
            IStructuredDocumentContext sContext = context.getAdapter(IStructuredDocumentContext.class);

            final IDOMContextResolver domResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(sContext);
            if (domResolver != null)
            {
                Node curNode = domResolver.getNode();
                // Only an attribute whose owner is an element node takes the taglib path; any
                // other node goes straight to the fallback.
                if (curNode instanceof Attr)
                {
                    final Attr attr = (Attr) curNode;
                    final Node owningElement = attr.getOwnerElement();
                    if (owningElement != null && owningElement.getNodeType() == Node.ELEMENT_NODE)
                    {
                        symbol =  handleSymbolCreation(symbolName,
                                sContext, attr, (Element) owningElement,
                                problems);
                    }
                }                
            }
            // Reached when the DOM resolver is missing, the node is not a suitable attribute, or
            // the taglib resolver declined.
            if (symbol == null)
            {
                final String signature = additionalInfo.getSymbolTypeSignature();
                if (signature != null)
                {
                    // The signature is resolved against the Java project found by the same lookup
                    // that supports uses.
                    final IJavaTypeDescriptor2 descriptor = _factory.createTypeDescriptorFromSignature(signature, getJavaProject(context));
                    symbol = _factory.createJavaComponentSymbol(symbolName, descriptor, null);
                }
            }
        }

        return symbol;
    }

    /**
     * @see org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory#internalCreate(java.lang.String, int, org.eclipse.core.runtime.IAdaptable, java.util.List)
     */
    protected ISymbol internalCreate(String symbolName, int scope,
            IAdaptable context, List problems)
    {
        // Callers that pass no additional info always get null from this factory.
        return null;
    }
    
    /**
     * Returns null where the context is null, lacks a structured document adapter or yields no
     * project; otherwise JavaCore wraps the project.
     */
    private IJavaProject getJavaProject(final IAdaptable context)
    {
        if (context != null)
        {
            IStructuredDocumentContext sContext = context
            .getAdapter(IStructuredDocumentContext.class);
            
            if (sContext != null)
            {
                final IProject project = FileContextUtil.getProject(context
                        .getAdapter(IStructuredDocumentContext.class));
                if (project != null)
                {
                    return JavaCore.create(project);
                }
            }
        }
        return null;
    }
    
    /**
     * Create a new java {@link IComponentSymbol} within this context with the given name, type descriptor and description.
     * 
     * @param name must not be null
     * @param typeDesc must not be null
     * @param description
     * @return {@link IComponentSymbol}
     */
    public final IComponentSymbol createJavaComponentSymbol(final String name, final IJavaTypeDescriptor2 typeDesc, final String description)
    {
        if (name == null || typeDesc == null)
        {
            throw new IllegalArgumentException("name and typeDesc must not be null"); //$NON-NLS-1$
        }

        // Same runtime source as the taglib path, but this symbol carries the given type
        // descriptor.
        final IComponentSymbol symbol = SymbolFactory.eINSTANCE.createIComponentSymbol();
        symbol.setName(name);
        symbol.setTypeDescriptor(typeDesc);
        symbol.setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
        return symbol;
     }
}
