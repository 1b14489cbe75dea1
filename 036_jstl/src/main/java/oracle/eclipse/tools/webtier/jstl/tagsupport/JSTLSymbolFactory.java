/*
 * Creates design-time symbols for variables that JSTL tags declare in JSP documents, such as the
 * var of c:forEach or c:set. The five-argument internalCreate finds the attribute under the
 * context position and its owning element. handleSymbolCreation then resolves the element's tag
 * URI to a TAGLIB constant. Core tags go to handleCoreTags, which reads the items or value
 * attribute, pulls out its EL expression and has the shared JSFSymbolFactory type it, giving an
 * array, list or Java component symbol. When that path yields nothing, a symbol is built from the
 * type signature in the additional info.
 */
package oracle.eclipse.tools.webtier.jstl.tagsupport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTaglibContextResolver;
import oracle.eclipse.tools.webtier.jstl.tagsupport.TLDConstants.TAGLIB;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.jsf.common.internal.types.ValueType;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JSTLSymbolFactory extends AbstractContextSymbolFactory
{
    /**
     * Matched against the trimmed attribute text with matches(), so the whole value must be one
     * expression. Group 1 is the '$' or '#' delimiter and group 2 the greedy body, so "${a} ${b}"
     * yields the body "a} ${b". Because '.' does not match line breaks here, an expression spread
     * over several lines does not match.
     */
    private final static Pattern IMMEDIATE_EL_PATTERN = Pattern.compile("([\\$\\#])\\{(.*)\\}"); //$NON-NLS-1$

    /**
     * One helper per instance serves every typing step: EL evaluation, type descriptors from
     * signatures, and array, list, Java and unknown component symbols.
     */
    private final JSFSymbolFactory _factory = new JSFSymbolFactory();

    /**
     * Handle symbol creation given the context
     *
     * @param symbolName
     * @param context
     * @param attr
     * @param owningElement
     * @param problems
     * @return symbol
     */
    private ISymbol handleSymbolCreation(final String symbolName,
	    final IStructuredDocumentContext context, Attr attr,
	    Element owningElement, final List problems) {
	final String uri;
	ISymbol symbol = null;

	// First create the context resolver
	ITaglibContextResolver resolver = null;
	// A merged-model adapter on the element selects the merged taglib resolver. Otherwise, or for
	// elements that are not IDOM elements, the resolver comes from the document context alone.
	if (owningElement instanceof IDOMElement) {
	    final IMergedModelNode mmNode = (IMergedModelNode) ((IDOMElement) owningElement)
		    .getAdapterFor(IMergedModelNode.class);
	    if (mmNode != null) {
		resolver = new MergedTaglibContextResolver(context); // from
								     // adapter
	    }
	}
	if (resolver == null) {
	    resolver = IStructuredDocumentContextResolverFactory.INSTANCE // from
									  // doc
		    .getTaglibContextResolver(context);
	}
	// Then resolve the node name to a URI and determine appropriate symbol
	// creation methods
	if ((resolver != null) && resolver.canResolveContext(context)) {
	    uri = resolver.getTagURIForNodeName(owningElement);
	} else {
	    // Without a resolver that accepts the context the tag URI cannot be known, so null is
	    // returned and internalCreate falls back to the type signature.
	    return null;
	}
	// Get the tag URI and handle per taglib URI
	final TAGLIB taglib = TAGLIB.forString(uri);
	// An unrecognised URI, including null, leaves the symbol null. Only the CORE constant reaches
	// the core handlers. Every other JSTL constant, CORE_v10 and CORE_v10_RT included, gets the
	// plain untyped symbol.
	if (taglib != null) {
	    switch (taglib) {
	    case CORE:
		symbol = handleCoreTags(symbolName, context, attr,
			owningElement, problems);
		break;
	    default:
		symbol = getDefaultSymbol(symbolName);
	    }
	}
	return symbol;
    }

    /**
     * @param symbolName
     * @return Returns a default symbol
     */
    private ISymbol getDefaultSymbol(final String symbolName) {
	// Carries only the name and the tag-instantiated runtime source, with no type information.
	ISymbol symbol;
	final IComponentSymbol cSymbol = SymbolFactory.eINSTANCE
		.createIComponentSymbol();
	cSymbol.setName(symbolName);
	cSymbol.setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
	symbol = cSymbol;
	return symbol;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.jst.jsf.context.symbol.source.ISymbolSource#supports(org.eclipse.core
     * .runtime.IAdaptable)
     */
    @Override
    public boolean supports(final IAdaptable context) {
	// Needs a Structured Document Context existing and an associated Java
	// Project
	if ((context != null)
		&& (context.getAdapter(IStructuredDocumentContext.class) != null)
		&& (getJavaProject(context) != null)) {
	    return true;
	}
	return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory#
     * internalCreate(java.lang.String, int,
     * org.eclipse.core.runtime.IAdaptable, java.util.List,
     * org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo)
     */
    @Override
    protected ISymbol internalCreate(final String symbolName,
	    final int scope, final IAdaptable context, final List problems,
	    final IAdditionalContextSymbolInfo additionalInfo) {
	ISymbol symbol = null;
	// Without additional info nothing is attempted and null is returned.
	if ( additionalInfo != null)
	{
	    final IStructuredDocumentContext sContext 
		= context.getAdapter(IStructuredDocumentContext.class);
	    final IDOMContextResolver domResolver = 
		IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(sContext);
	    if (domResolver != null) {
		final Node curNode = domResolver.getNode();
		// Only a cursor on an attribute qualifies, and the attribute's owner must be an element
		// node before tag-specific handling runs.
		if (curNode instanceof Attr) {
		    final Attr attr = (Attr) curNode;
		    Node owningElement = attr.getOwnerElement();
		  
		    if ((owningElement != null) && (owningElement.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)) {
			symbol = handleSymbolCreation(symbolName, sContext, attr, (Element) owningElement, problems);
		    }
		}
	    }
	    // Fallback for when the tag path gives nothing: a Java component symbol typed from the
	    // signature in the additional info. A null signature leaves the result null.
	    if (symbol == null)
	    {
		final String signature = additionalInfo.getSymbolTypeSignature();
		if ( signature != null)
		{
		    final IJavaTypeDescriptor2 descriptor = 
			_factory.createTypeDescriptorFromSignature(signature, getJavaProject(context));
		    symbol = _factory.createJavaComponentSymbol(symbolName, descriptor,null);
		}
	    }
	}
	return symbol;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory#
     * internalCreate(java.lang.String, int,
     * org.eclipse.core.runtime.IAdaptable, java.util.List)
     */
    @Override
    protected ISymbol internalCreate(final String symbolName,
	    final int scope, final IAdaptable context, final List problems) {
	// Without additional info this factory never creates a symbol.
	return null;
    }

    private IJavaProject getJavaProject(final IAdaptable context) {
	if (context != null) {
	    final IStructuredDocumentContext sContext=context.getAdapter(IStructuredDocumentContext.class);
	    if ( sContext != null)
	    {
		// A context whose project cannot be found gives null, which also makes supports return
		// false.
		final IProject project = FileContextUtil
			.getProject(context
				.getAdapter(IStructuredDocumentContext.class));
		if (project != null) {
		    return JavaCore.create(project);
		}
	    }
	}
	return null;
    }

    private ISymbol handleCoreTags(final String symbolName,
	    final IStructuredDocumentContext context, Attr attr,
	    Element owningElement, List problems) {
	ISymbol symbol = null;
	// For forEach only the var attribute is typed from items, so any other attribute, such as
	// varStatus, gets the default symbol. For set, whichever attribute is asked about is typed
	// from value.
	if (owningElement.getLocalName().equals("forEach")) { //$NON-NLS-1$
	    if ("var".equals(attr.getLocalName())) { //$NON-NLS-1$
		symbol = handleCoreForEachTag(symbolName, context, attr,
			owningElement, problems);
	    }
	} else if (owningElement.getLocalName().equals("set")) { //$NON-NLS-1$
	    symbol = handleCoreSetTag(symbolName, context, attr, owningElement,
		    problems);
	}
	// Any other core tag, or a set whose value cannot be typed, gets the untyped default symbol.
	if (symbol == null) {
	    // create the default symbol
	    symbol = getDefaultSymbol(symbolName);
	}
	return symbol;
    }

    /**
     * <c:set> tag: the symbol is derived from the EL expression ('$' or '#'
     * prefixed) in the value attribute.
     */
    private ISymbol handleCoreSetTag(final String symbolName,
	    final IStructuredDocumentContext context, final Attr attr,
	    final Element owningElement, final List problems) {
	return createSymbol(symbolName, context, "value", owningElement); //$NON-NLS-1$
    }

    /**
     * <c:forEach> tag
     *
     * @param symbolName
     * @param context
     * @param attr
     * @param owningElement
     * @param problems
     * @return ISymbol
     */
    private ISymbol handleCoreForEachTag(final String symbolName,
	    final IStructuredDocumentContext context, final Attr attr,
	    final Element owningElement, final List problems) {
	// Get the attribute
	final IComponentSymbol symbol = createSymbol(symbolName, context,
		"items", owningElement); //$NON-NLS-1$
	// When items cannot be typed, an unknown component symbol is returned in place of the default
	// symbol from handleCoreTags.
	if (symbol != null) {
	    return symbol;
	}
	return _factory.createUnknownComponentSymbol(symbolName,
		ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
    }

    /**
     * @param name
     * @param sContext
     * @param valueAttrName
     * @param element
     * @return component symbol or <code>null</code>
     */
    private IComponentSymbol createSymbol(final String name,
	    final IStructuredDocumentContext sContext,
	    final String valueAttrName, final Element element) {
	// Every step must succeed; otherwise the result is null. That covers an element or attribute
	// that is not an IDOM node, a value that is not a single EL expression, a file or context that
	// cannot be found, or a type that is neither array, List nor Object.
	if (element instanceof IDOMElement) {
	    final Attr attr = element.getAttributeNode(valueAttrName);
	    if (attr instanceof IDOMAttr) {
		final String value = attr.getValue();
		if (value != null) {
		    final Expression el = extractELExpression(value);
		    if (el != null) {
			final String elText = el.expression;
			if (elText != null) {
			    final IFile file = FileContextUtil.deriveIFileFromContext(sContext);
			    if (file != null) {
				// The EL context offset points just past the delimiter. For value "${items}",
				// indexOf('$') is 0, so the offset is the value region start plus 1. With leading
				// spaces, "  #{x}" gives plus 3.
				IStructuredDocumentContext elContext = IStructuredDocumentContextFactory.INSTANCE
					.getContext(
						sContext.getStructuredDocument(),
						((IDOMAttr) attr)
							.getValueRegionStartOffset() +
							(value.indexOf(el.delim) + 1));
				if (elContext != null) {
				    ValueType valueExpr = _factory
					    .getValueTypeFromEL(
						    elText,
						    elContext, file);
				    if (valueExpr != null) {
					IJavaProject javaProject = getJavaProject(sContext);
					// Arrays are tested first, by signature: "[Ljava.lang.String;" has an array
					// count of 1 and becomes an array symbol. Next, List types get a list symbol
					// and other Object types a plain Java component symbol.
					if (Signature.getArrayCount(valueExpr.getSignature()) > 0) {
					    return (IComponentSymbol) _factory
						    .createArraySymbol(name, valueExpr.getSignature(), 
							    ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL, javaProject);
					}
					if (valueExpr.isInstanceOf("Ljava.util.List;")) //$NON-NLS-1$
					{
					    // for a list return a full component symbol
					    return (IComponentSymbol) _factory
						    .createFromList(name,
							    valueExpr,
							    ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL, 
							    null, javaProject);
					} else if (valueExpr.isInstanceOf("Ljava.lang.Object;")) //$NON-NLS-1$
					{
					    return _factory
						    .createJavaComponentSymbol(
							    name, valueExpr,
							    null, javaProject);
					}
				    }
				}
			    }
			}
		    }

		}
	    }
	}
	return null;
    }

    private static Expression extractELExpression(final String textContent) {
	final Matcher matcher = IMMEDIATE_EL_PATTERN.matcher(textContent
		.trim());
	if (matcher.matches()) {
	    // Example: "  #{ bean.items }  " is trimmed, matches, and gives delimiter '#' and body
	    // "bean.items". "${ }" has an empty body after trimming and gives null.
	    final String delim = matcher.group(1);
	    final String elText = matcher.group(2).trim();
	    if ((delim != null) && (delim.length() == 1)
		    && ("".equals(elText) == false) && (elText != null)) //$NON-NLS-1$
	    {
		return new Expression(elText, delim.charAt(0));
	    } else {
		return null;
	    }
	} else {
	    return null;
	}
    }

    /**
     * Pairs the trimmed EL body with its delimiter character, which createSymbol uses to find
     * where the body starts in the document.
     */
    private static class Expression {
	private final String expression;

	private final char delim;

	Expression(final String expression, final char delim) {
	    this.expression = expression;
	    this.delim = delim;
	}
    }
}
