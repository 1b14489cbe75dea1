/*
 * Builds design-time EL symbols for variables that JSF page tags declare through a var attribute.
 * internalCreate finds the attribute being resolved and its owner element. handleSymbolCreation
 * then gets the tag's namespace URI through a taglib resolver, which is merged-model aware. For
 * the three supported URIs, the symbol is typed from the forEach items attribute or from another
 * tag's value attribute. createSymbol types "bindings.….collectionModel" expressions by walking
 * fields of the "bindings" variable's type, and other expressions through JSFSymbolFactory. When
 * no typed symbol results, an untyped component symbol is returned instead.
 */
package oracle.eclipse.tools.adf.view.tagsupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTaglibContextResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.common.internal.types.ValueType;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.internal.IStructuredDocumentContextResolverFactory2;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.jst.jsf.designtime.symbols.AbstractDataModelVariableFactory;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.designtime.symbols.JSFSymbolFactory;
import org.eclipse.jst.jsf.validation.internal.appconfig.AppConfigValidationUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class ADFSymbolFactory extends AbstractContextSymbolFactory
{

    /**
     * Only an attribute node whose owner is an element is examined. Any missing resolver, node or
     * match leaves symbol null, so the untyped default symbol is returned in those cases.
     */
    protected ISymbol internalCreate(final String symbolName,
            final int scope,
            final IAdaptable context,
            final List problems,
            final IAdditionalContextSymbolInfo additionalInfo)
    {
        ISymbol symbol = null;

        final IStructuredDocumentContext sContext = context
                .getAdapter(IStructuredDocumentContext.class);
        // this is always an attribute
        final IDOMContextResolver domResolver = IStructuredDocumentContextResolverFactory.INSTANCE
                .getDOMContextResolver(sContext);

        if (domResolver != null)
        {
            final Node curNode = domResolver.getNode();

            if (curNode instanceof Attr)
            {
                final Attr attr = (Attr) curNode;
                final Node owningElement = attr.getOwnerElement();
                if (owningElement != null
                        && owningElement.getNodeType() == Node.ELEMENT_NODE)
                {
                    symbol = handleSymbolCreation(symbolName,
                            sContext,
                            attr,
                            (Element) owningElement,
                            problems);
                }

            }
        }
        // Null here means the tag, attribute or expression gave no type, so a named but untyped
        // symbol still reaches the caller.
        if (symbol == null)
        {
            symbol = getDefaultSymbol(symbolName);
        }

        return symbol;
    }

    /**
     * Answers true only when the context adapts to a structured document context and a Java
     * project can be derived from its project.
     */
    public boolean supports(final IAdaptable context)
    {
        if (context != null
                && context
                        .getAdapter(IStructuredDocumentContext.class) != null)
        {
            final IJavaProject javaProject = getJavaProject(context);

            if (javaProject != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, which leads to the default symbol, when the element is not a DOM element, no
     * resolver can resolve the context, or the tag's URI is not one of the three handled
     * libraries.
     */
    private ISymbol handleSymbolCreation(final String symbolName,
            final IStructuredDocumentContext context,
            final Attr attr,
            final Element owningElement,
            final List<?> problems)
    {
        ITaglibContextResolver resolver = null;

        // The merged-model adapter lookup below needs IDOMElement.getAdapterFor, so other element
        // types are rejected here.
        if (!(owningElement instanceof IDOMElement))
        {
            return null;
        }
        final IMergedModelNode mmNode = (IMergedModelNode) ((IDOMElement) owningElement)
                .getAdapterFor(IMergedModelNode.class);

        if (mmNode != null)
        {
            resolver = new MergedTaglibContextResolver(context);
        }
        // The factory's standard resolver is used only when the element carries no merged-model
        // adapter.
        if (resolver == null)
        {
            resolver = IStructuredDocumentContextResolverFactory.INSTANCE
                    .getTaglibContextResolver(context);
        }

        if (resolver != null)
        {

            if (resolver.canResolveContext(context))
            {
                // The URI may be null for unknown tags; comparing with the constant on the left
                // keeps that case a plain mismatch.
                final String uri = resolver.getTagURIForNodeName(owningElement);
                ISymbol symbol = null;

                // only ADF Faces and ADF Mobile AMX tags are handled
                if (TLDConstants.URI_ADF_FACES.equals(uri)
                        || MobileConstants.URI_ADF_MOBILE_AMX.equals(uri)
                        || MobileConstants.URI_DVT_MOBILE_AMX.equals(uri))

                {
                    symbol = handleADFFacesTags(symbolName,
                            context,
                            attr,
                            owningElement,
                            uri);
                }
                return symbol;
            }
        }
        return null;
    }

    /**
     * Only var attributes produce symbols. For example, <forEach var="row" items="…"> is typed
     * from items, and <table var="row" value="…"> is typed from value. A var on componentDef or
     * pageTemplateDef yields null, so it falls back to the default symbol.
     */
    private ISymbol handleADFFacesTags(final String symbolName,
            final IStructuredDocumentContext context,
            final Attr attr,
            final Element owningElement,
            final String uri)
    {
        ISymbol symbol = null;

        final String elementName = owningElement.getLocalName();
        final String attrName = attr.getName();

        if ("forEach".equals(elementName))
        {
            if ("var".equals(attrName))
            {
                symbol = handleForEachTag(symbolName,
                        context,
                        attr,
                        owningElement,
                        uri);
            }
        }
        else if (!"componentDef".equals(elementName)
                && !"pageTemplateDef".equals(elementName))
        {
            // other tags type their var from the value attribute
            if ("var".equals(attrName))
            {
                symbol = createSymbolFromValueAttr(symbolName,
                        context,
                        attr,
                        owningElement,
                        uri);
            }
        }

        return symbol;
    }

    /**
     * The forEach loop variable takes its type from the collection named in the items attribute.
     */
    private ISymbol handleForEachTag(final String symbolName,
            final IStructuredDocumentContext context,
            final Attr attr,
            final Element owningElement,
            final String uri)
    {
        return createSymbol(symbolName,
                context,
                owningElement,
                "items",
                uri);
    }

    private ISymbol createSymbolFromValueAttr(final String symbolName,
            final IStructuredDocumentContext context,
            final Attr attr,
            final Element owningElement,
            final String uri)
    {
        return createSymbol(symbolName,
                context,
                owningElement,
                "value",
                uri);
    }

    /**
     * Needs both EL text from the named attribute and a file derived from the context; without
     * either, an untyped tag-instantiated symbol is returned. The variable factory is labelled
     * with the element's local name as its source name.
     */
    private ISymbol createSymbol(final String symbolName,
            final IStructuredDocumentContext context,
            final Element element,
            final String valueAttrName,
            final String uri)
    {
        final MyDataModelVariableFactory dataModelVarFactory = new MyDataModelVariableFactory(
                element.getLocalName());
        final String elText = MyDataModelVariableFactory.getELText(element,
                valueAttrName);

        // This file comes from FileContextUtil. The bindings lookup below instead uses
        // getFile(context), which for merged models can fall back to the base source file.
        final IFile file = FileContextUtil.deriveIFileFromContext(context);
        if (elText != null && file != null)
        {

            // For EL text "bindings.emp.collectionModel", the type comes from walking fields of
            // the bindings variable. If that walk fails, control falls through to general EL
            // typing below.
            if (elText.startsWith("bindings.")
                    && elText.endsWith(".collectionModel"))
            {
                final DataType dataType = getCollectionModelDataType(element,
                        getFile(context),
                        elText,
                        uri);
                if (dataType != null)
                {
                    final ISymbol symbol = dataModelVarFactory
                            .getSymbolFactory()
                            .createDefaultSymbol(symbolName,
                                    ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL,
                                    null);

                    // Wrapping the default symbol lets the resolved bindings DataType be attached
                    // as its type.
                    final ADFBindingsTypedSymbol typedSymbol = new ADFBindingsTypedSymbol(
                            symbol);
                    typedSymbol.setDataType(dataType);
                    return typedSymbol;
                }

            }

            // The context is placed on the value attribute node so that EL resolution sees that
            // attribute's position. The node exists because a non-null elText requires a non-empty
            // attribute value.
            final IStructuredDocumentContext elContext = IStructuredDocumentContextFactory.INSTANCE
                    .getContext(context.getStructuredDocument(),
                            element.getAttributeNode(valueAttrName));

            final IJavaProject javaProject = JavaCore
                    .create(file.getProject());

            final ValueType valueExpr = new JSFSymbolFactory()
                    .getValueTypeFromEL(elText, elContext, file);
            // A null value type means the expression could not be typed, which leads to the
            // untyped fallback below.
            if (valueExpr != null)
            {
                return dataModelVarFactory.createFromType(symbolName,
                        valueExpr,
                        javaProject);
            }
        }

        return dataModelVarFactory.getSymbolFactory().createDefaultSymbol(
                symbolName,
                ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL,
                null);
    }

    /**
     * Creates a component symbol carrying only the name and the tag-instantiated runtime source,
     * with no type information.
     */
    private ISymbol getDefaultSymbol(final String symbolName)
    {
        final IComponentSymbol cSymbol = SymbolFactory.eINSTANCE
                .createIComponentSymbol();
        cSymbol.setName(symbolName);
        cSymbol
                .setRuntimeSource(ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL);
        final ISymbol symbol = cSymbol;
        return symbol;
    }

    /**
     * Returns null when the context is null, does not adapt to a structured document context, or
     * yields no project.
     */
    private IJavaProject getJavaProject(final IAdaptable context)
    {
        if (context != null)
        {

            final IStructuredDocumentContext sContext = context
                    .getAdapter(IStructuredDocumentContext.class);
            if (sContext != null)
            {

                final IProject project = FileContextUtil
                        .getProject(context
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
     * Looks up the variable named "bindings" and then follows the dotted path after "bindings."
     * field by field. For "bindings.emp.collectionModel", the tokens "emp" and then
     * "collectionModel" are matched by exact name, and the final field's type is returned. Returns
     * null if there is no bindings variable or if any segment has no matching field.
     */
    private DataType getCollectionModelDataType(final Element owningElement,
            final IFile file,
            final String elText,
            final String uri)
    {
        final List<Variable> variables = VariablesController.getInstance()
                .iterator(file,
                        true,
                        false,
                        null)
                .getVariables();
        DataType bindingDT = null;
        if (variables != null)
        {
            lookup: for (final Variable variable : variables)
            {
                if (variable.getName().equals("bindings"))
                {
                    bindingDT = variable.getType();
                    break lookup;
                }
            }
        }

        if (bindingDT != null)
        {
            // The caller guarantees the ".collectionModel" suffix, so at least one token always
            // exists and foundToken reflects the outcome of the last lookup.
            final StringTokenizer tokenizer = new StringTokenizer(
                    elText.substring("bindings.".length()),
                    ".");
            DataType dt = bindingDT;
            boolean foundToken = false;

            while (tokenizer.hasMoreTokens())
            {
                final String token = tokenizer.nextToken();
                // Fields are requested with a null model context at every step of the walk.
                final List<DataType.Field> fields = dt.getFields(null);
                foundToken = false;
                if (fields != null)
                {
                    lookup: for (final DataType.Field field : fields)
                    {
                        if (field.getName().equals(token))
                        {
                            dt = field.getType();
                            foundToken = true;
                            break lookup;
                        }
                    }
                }
                // The walk stops at the first unmatched segment; foundToken stays false and the
                // method returns null.
                if (!foundToken)
                {
                    break;
                }
            }

            if (foundToken)
            {
                // Only the mobile AMX URI gets the rowKey-augmented type; the DVT and faces URIs
                // receive the field type unchanged.
                if (uri.equals(MobileConstants.URI_ADF_MOBILE_AMX))
                {
                    return new MobileCollectionModelDataType(dt);
                }
            }
            else
            {
                return null;
            }
            return dt;
        }
        return null;
    }

    /**
     * Copies the wrapped type's name, project and fields, and appends a String "rowKey" field to
     * every getFields result.
     */
    private static class MobileCollectionModelDataType extends DataType
    {
        private static final long serialVersionUID = 1L;

        /**
         * One static Field instance is shared by all instances and appended to each returned list.
         */
        private static final Field field = new Field("rowKey", new JavaDataType(
                null, "String", null));

        public MobileCollectionModelDataType(final DataType dt)
        {
            super(null, dt.getName(), dt.getProject());

            final List<Field> fields = dt.getFields(null);
            if (fields != null)
            {
                for (final Field f : fields)
                {
                    addField(f);
                }
            }
        }

        @Override
        public List<Field> getFields(final IModelContext modelContext)
        {
            // A fresh list is built on each call, so the rowKey field is never added to the list
            // the superclass returns. If the wrapped type already had a rowKey field, both entries
            // appear.
            final List<Field> fields = super.getFields(modelContext);
            final List<Field> newFields = new ArrayList<Field>();
            if (fields != null)
            {
                newFields.addAll(fields);
            }
            newFields.add(field);
            return newFields;
        }

        /**
         * Both overrides leave the set unchanged, so this wrapper contributes no superclass or
         * superinterface signatures.
         */
        protected void addSuperClassSignatures(final Set<String> superClasses)
        {
            // skip it
        }

        protected void addSuperInterfaceSignatures(final Set<String> superClasses)
        {
            // skip it
        }
    }

    /**
     * Returns the workspace resolver's resource only when it is a file; otherwise it returns null.
     */
    private final IFile getFile(final IStructuredDocumentContext context)
    {
        return getFile(getWorkspaceResolver(context));
    }

    private IFile getFile(final IWorkspaceContextResolver resolver)
    {
        if (resolver != null)
        {
            final IResource curRes = resolver.getResource();
            if (curRes instanceof IFile)
            {
                return (IFile) curRes;
            }
        }

        return null;
    }

    /**
     * Returns null when no DOM resolver exists. For a document carrying a merged-model adapter, it
     * wraps the root resolver so that getResource can substitute the merged model's base source
     * file. Otherwise it returns the root resolver itself.
     */
    private IWorkspaceContextResolver getWorkspaceResolver(final IStructuredDocumentContext context)
    {
        final IDOMContextResolver domContextResolver = IStructuredDocumentContextResolverFactory2.INSTANCE
                .getDOMContextResolver(context);

        if (domContextResolver == null)
        {
            return null;
        }

        final Document owningDocument = domContextResolver.getDOMDocument();
        final IWorkspaceContextResolver rootResolver = IStructuredDocumentContextResolverFactory2.INSTANCE
                .getWorkspaceContextResolver(context);

        if (owningDocument instanceof IDOMDocument)
        {
            if (((IDOMDocument) owningDocument)
                    .getAdapterFor(IMergedModelNode.class) != null)
            {
                // merged models fall back to their base source file
                return new IWorkspaceContextResolver()
                {

                    /**
                     * {@inheritDoc}
                     */
                    @Override
                    public boolean canResolveContext(final IModelContext modelContext)
                    {

                        return rootResolver.canResolveContext(modelContext);
                    }

                    /**
                     * {@inheritDoc}
                     */
                    @Override
                    public IResource getResource()
                    {
                        // when the root resource doesn't exist, use the
                        // base source file of the merged model instead
                        IResource testRes = rootResolver.getResource();
                        // If the merged model has no base source file, the non-existent root
                        // resource is still returned.
                        if (!testRes.exists())
                        {
                            final IMergedModelNode mmNode = (IMergedModelNode) ((IDOMDocument) owningDocument)
                                    .getAdapterFor(IMergedModelNode.class);
                            if (mmNode != null
                                    && mmNode.getBaseSourceFile() != null)
                            {
                                testRes = mmNode.getBaseSourceFile();
                            }
                        }
                        return testRes;
                    }

                    /**
                     * Returns the project of the root resolver.
                     */
                    @Override
                    public IProject getProject()
                    {
                        return rootResolver.getProject();
                    }
                };
            }
        }

        return rootResolver;
    }

    /**
     * Supplies the element's local name as the variable source name, and hosts the helper that
     * extracts EL text from an attribute.
     */
    private static class MyDataModelVariableFactory extends
            AbstractDataModelVariableFactory
    {

        private final String _variableSourceName;

        public MyDataModelVariableFactory(final String sourceName)
        {
            _variableSourceName = sourceName;
        }

        /**
         * An absent or empty attribute, both of which getAttribute reports as an empty string,
         * yields null. Otherwise the expression text is taken from AppConfigValidationUtil's
         * extraction. The asserts are checked only when assertions are enabled.
         */
        protected static String getELText(final Element element,
                final String valueAttrName)
        {
            assert element != null;
            assert valueAttrName != null;
            final String attrVal = element.getAttribute(valueAttrName);
            if (attrVal.length() != 0)
            {
                return AppConfigValidationUtil.extractELExpression(attrVal)
                        .getElText();
            }
            return null;
        }

        protected String getVariableSourceName()
        {
            return _variableSourceName;
        }
    }

}
