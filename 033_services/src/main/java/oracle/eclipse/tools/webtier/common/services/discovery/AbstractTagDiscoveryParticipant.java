/*
 * Finds variable declarations and variable references in web-page documents during a discovery
 * pass, and stores them in each file's variables cache. startDiscovery must run first: it sets the
 * data type provider and clears references left from an earlier pass. For each resource,
 * beginResource builds the per-resource ResourceData and clears the file's cache. The visit
 * callbacks then add Variables to that cache right away, but only record placeholders for
 * references. endResource moves those placeholders into a map keyed by cache. stopDiscovery
 * resolves every stored placeholder into ValueReferences once all resources are known, so a
 * reference can find a variable that is declared in a file visited later.
 */
package oracle.eclipse.tools.webtier.common.services.discovery;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.collection.StructuredDocumentRangeFactory;
import oracle.eclipse.tools.webtier.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.IMergedModelNode;
import oracle.eclipse.tools.webtier.common.services.tagsupport.ITypedSymbol;
import oracle.eclipse.tools.webtier.common.services.tagsupport.TypedComponentSymbolDelegate;
import oracle.eclipse.tools.webtier.common.services.variables.ArtificialVariable;
import oracle.eclipse.tools.webtier.common.services.variables.CachingDocumentVariableQuery;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.webtier.common.services.variables.ELExpression;
import oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReferenceFactory;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.common.services.variables.Variable.SCOPE;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery;
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.util.TypeUtil;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.ITypeDescriptor;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.jst.jsf.core.JSFVersion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base for tag discovery participants. A subclass decides which resources match by supplying the
 * collection filter, and supplies the ResourceData, which carries the taglib resolver. The visit
 * methods read resourceData without null checks, so they may only run between beginResource and
 * endResource.
 */
public abstract class AbstractTagDiscoveryParticipant
{
    /**
     * Holds the state of the resource being visited. It is set by beginResource and set back to
     * null by endResource.
     */
    protected ResourceData resourceData = null;
    /**
     * Set by startDiscovery, which throws if none is available, and cleared by stopDiscovery. Type
     * names are resolved through it when typed variables and symbols are built.
     */
    protected IDatatypeProvider dataTypeProvider = null;
    /**
     * Built once in the constructor and used for the whole life of the participant by match.
     */
    private ICollectionFilter filter = null;

    /**
     * Matches the whole trimmed text of a comment such as <oepe:var name="x" type="a.B"/>, with
     * the two attributes in either order. Groups 1 and 3 hold the attribute names and groups 2 and
     * 4 their values. A value cannot contain a double quote, and any other text in the comment
     * prevents a match.
     */
    private static final Pattern VAR_PATTERN = Pattern
            .compile("<\\s*oepe:var\\s+(name|type)\\s*=\\s*\"([^\"]+)\"\\s+(name|type)\\s*=\\s*\"([^\"]+)\"\\s*/>"); //$NON-NLS-1$
    /**
     * matches() is used with this pattern, so the whole trimmed value must begin with #{ and end
     * with }. "#{b.items}" matches, while "${b.items}" and "x #{b}" do not.
     */
    private static final Pattern DEFERRED_EL_PATTERN = Pattern.compile("#\\{(.*)\\}"); //$NON-NLS-1$
    
    /**
     * Computes ranges for elements and attribute values that have no merged-model adapter
     * supplying a location.
     */
    private final StructuredDocumentRangeFactory rangeFactory = new StructuredDocumentRangeFactory();

    /**
     * Holds placeholders from every resource, keyed by the variables cache that their resolved
     * references go into, until stopDiscovery runs. Each access synchronizes on the map itself.
     */
    private Map<IFileVariablesCache, Set<ValueReferencePlaceHolder>> delayedReferences = new HashMap<IFileVariablesCache, Set<ValueReferencePlaceHolder>>();
    /**
     * Cached by startDiscovery, so getResolutionTime does not query the project technology for
     * every attribute.
     */
    private boolean _isUnifiedELJSFActive;
    
    /**
     * One parser is shared by every attribute visit, to pull the EL text out of attribute values.
     */
    private final ValueReferenceELParser parser = new ValueReferenceELParser();

    /**
     * The abstract createCollectionFilter runs here, before a subclass's own field initializers
     * have run, so an override must not depend on the subclass's instance fields.
     */
    public AbstractTagDiscoveryParticipant() 
    {
        this.filter = createCollectionFilter();
    }

    protected abstract ICollectionFilter createCollectionFilter();

    /**
     * Replaces any previous resource state. The cache is cleared so that the file's variables are
     * discovered from scratch. The cache is null when the context has no IFileVariablesCache
     * adapter; in that case visit(IDOMDocument) returns false and the document is not traversed.
     */
    public void beginResource(IStructuredDocumentResourceDiscoveryContext ctx) 
    {
        this.resourceData = createResourceData(ctx);
        if (this.resourceData.getCache() != null) 
        {
            this.resourceData.getCache().clear();
        }
    }

    /**
     * Returns the ResourceData for the resource that is about to be visited. It is called once per
     * beginResource.
     */
    protected abstract ResourceData createResourceData( IStructuredDocumentResourceDiscoveryContext ctx);

    /**
     * Hands this resource's placeholder set, by reference, to the shared map. An empty set is not
     * stored. put replaces any set already stored under the same cache, so only the latest
     * resource's placeholders survive for a shared cache. Clearing resourceData afterwards means a
     * stray visit cannot write into the finished resource.
     */
    public void endResource(IStructuredDocumentResourceDiscoveryContext resourceCtx) 
    {
        synchronized (this.delayedReferences) {
            if (!this.resourceData.getReferenceHolders().isEmpty()) {
               this. delayedReferences.put(this.resourceData.getCache(), this.resourceData.getReferenceHolders());
            }
        }

        this.resourceData = null;
    }

    /**
     * No resource is ever reported as dependent on the changed ones.
     */
    public Set  <IResource> getDependentResources(Set<IResource> changedResources) {
        return Collections.emptySet();
    }

    /**
     * Throws IllegalArgumentException when the project has no Project adapter or no
     * IDatatypeProvider app service. After that it clears placeholders from an earlier pass and
     * caches the unified EL flag.
     */
    public void startDiscovery(IStructuredDocumentDiscoveryContext context) 
    {
        IProject project = context.getProject();

        Project prj = project.getAdapter(Project.class);
        if (prj == null) {
            throw new IllegalArgumentException("Unable to retrieve project adapter"); //$NON-NLS-1$
        }

        this.dataTypeProvider = prj.getAppService(IDatatypeProvider.class);

        if (this.dataTypeProvider == null) {
            throw new IllegalArgumentException("Unable to retrieve project data type provider."); //$NON-NLS-1$
        }

        synchronized (this.delayedReferences) {
            this.delayedReferences.clear();
        }
        
        _isUnifiedELJSFActive = isUnifiedELJSFActive(prj);
        
    }

    /**
     * Returns true only when a "jsf" technology extension exists and its version string parses to
     * a JSFVersion at or above V1_2. A missing extension or a version that cannot be parsed gives
     * false.
     */
    protected final boolean isUnifiedELJSFActive(Project prj)
    {
        JSFVersion jsfVersion = null;

        ITechnologyExtension techExt = prj.getTechnologyExtensionById("jsf"); //$NON-NLS-1$
        if (techExt != null)
        {
            String versionStr = techExt.getVersion();
            jsfVersion = JSFVersion.valueOfString(versionStr);
        }
        
        if (jsfVersion != null)
        {
            if (jsfVersion.compareTo(JSFVersion.V1_2) >= 0)
                return true;
            else
                return false;

        }else
            return false;
    }
    /**
     * Resolves every stored placeholder and adds each resulting ValueReference to the cache it was
     * stored under. It always returns OK_STATUS. The stored map is not emptied here; the next
     * startDiscovery empties it.
     */
    public IStatus stopDiscovery() 
    {
        ValueReferenceFactory vrFactory = new ValueReferenceFactory();

        synchronized (this.delayedReferences) {
            // One query per document, shared by all placeholders of that document, even when they
            // came from different caches.
            Map<IDocument, DocumentVariableQuery> queries = new HashMap<IDocument, DocumentVariableQuery>();

            for (Map.Entry<IFileVariablesCache, Set<ValueReferencePlaceHolder>> entry : this.delayedReferences
                    .entrySet()) {
                for (ValueReferencePlaceHolder refHolder : entry.getValue()) {
                    DocumentVariableQuery query = queries.get(refHolder.getDocument());
                    if (query == null) {
                        // The initial offset of -1 is replaced by discoverVarReferenceFromHolder
                        // before each lookup, so one query can serve every placeholder of its
                        // document.
                        query = new CachingDocumentVariableQuery(refHolder.getDocument(), -1);
                        queries.put(refHolder.getDocument(), query);
                    }

                    // The result can be null, or a list of any length when an EL expression yields
                    // several references; null adds nothing.
                    List<ValueReference> refs = discoverVarReferenceFromHolder(vrFactory, refHolder, query);
                    if (refs != null) {
                        for (ValueReference ref : refs) {
                            (entry.getKey()).add(ref);
                        }
                    }
                }
            }

        }

        // Visits after this point need a new startDiscovery, because typed variables need the
        // provider.
        this.dataTypeProvider = null;

        return Status.OK_STATUS;
    }

    /**
     * Delegates to the filter that the subclass created in the constructor.
     */
    public boolean match(IResourceDiscoveryContext context) 
    {
        return this.filter.match(context);
    }

    /**
     * Looks only at comment nodes, and reads an oepe:var comment as the declaration of a variable
     * with an explicit type. It always returns false, so a comment's children are never visited.
     */
    public boolean visit(IDOMNode node) 
    {
        if (node.getNodeType() == Node.COMMENT_NODE) {
            // Trimming allows whitespace between the comment delimiters and the declaration.
            String commentString = (node.getNodeValue() == null) ? null 
                                                                 : node.getNodeValue().trim();
            if (commentString != null) {
                Matcher matcher = VAR_PATTERN.matcher(commentString);
                if (matcher.matches() && (matcher.groupCount() == 4)) {
                    // Each group value goes to name or type according to the attribute name before
                    // it. With name="a" name="b", name ends up as "b" and type stays null, so the
                    // comment is ignored.
                    String name = null;
                    String type = null;
                    if ("name".equals(matcher.group(1))) //$NON-NLS-1$
                        name = matcher.group(2);
                    else
                        type = matcher.group(2);
                    if ("name".equals(matcher.group(3))) //$NON-NLS-1$
                        name = matcher.group(4);
                    else
                        type = matcher.group(4);

                    if ((name == null) || (type == null)) {
                        return false;
                    }

                    // A declaration inside content whose merged-model adapter reports runtime
                    // inclusion adds no variable.
                    IMergedModelNode mmNode = (IMergedModelNode) node
                            .getAdapterFor(IMergedModelNode.class);
                    if ((mmNode != null) && (mmNode.isRuntimeIncluded())) {
                        return false;
                    }

                    ResourceLocation loc = null;
                    ResourceLocation locInBaseSourceFile = null;
                    // The location covers the comment's start region. If that region is missing,
                    // both locations stay null, but the variable is still added.
                    IStructuredDocumentRegion startRegion = node.getStartStructuredDocumentRegion();
                    if (startRegion != null) {
                        int start = startRegion.getStartOffset();
                        int end = startRegion.getEndOffset();

                        if (mmNode != null) {
                            // A merged node is located by the length of the region. For external
                            // content, the location in the base source file is looked up
                            // separately; otherwise both locations are the same.
                            loc = mmNode.getResourceLocation(end - start);
                            if (mmNode.isExternal()) {
                                locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
                            } else {
                                locInBaseSourceFile = loc;
                            }
                        } else {
                            // For example, a region from 120 to 160 gives Range(120, 40) in the
                            // current file.
                            loc = new ResourceLocation(this.resourceData.getFile(), new Range(start,
                                    end - start));
                            locInBaseSourceFile = loc;
                        }
                    }

                    // The type name is resolved against this file's import set. The variable is
                    // added to the cache right away, unlike references, which wait for
                    // stopDiscovery.
                    Variable var = new ArtificialVariable(name,
                            this.dataTypeProvider.getDataType(type, this.resourceData.getImports()),
                            loc, locInBaseSourceFile);
                    this.resourceData.getCache().add(var);
                }
            }
        }

        return false;
    }

    /**
     * Only attributes of tags that the taglib resolver knows can contribute symbols. Every
     * attribute, known or not, is then scanned for EL references. Returning false stops the visit
     * from going below the attribute.
     */
    public boolean visit(IDOMAttr attribute) 
    {
        Element owningTag = attribute.getOwnerElement();

        if (this.resourceData.getTaglibResolver().hasTag(owningTag)) {
            String uri = this.resourceData.getTaglibResolver().getTagURIForNodeName(owningTag);
            String elementName = owningTag.getLocalName();
            processSymbolContrib(uri, elementName, attribute);
        }

        findELVarReferences(attribute);

        return false;
    }

    /**
     * Records var-name references from tag metadata. Returning true lets the traversal continue
     * into the element.
     */
    public boolean visit(IDOMElement element) 
    {
        findVarReferences(element);

        return true;
    }

    /**
     * Without a variables cache there is nowhere to add variables, so the document is skipped.
     */
    public boolean visit(IDOMDocument doc) {
        if (this.resourceData.getCache() != null) {
            return true;
        }

        return false;
    }

    /**
     * Joins, in order, the values of the element's direct text and CDATA children; text inside
     * nested elements is left out. It returns null when nothing was appended, including when every
     * text child is empty.
     */
    protected String getJavaText(IDOMElement element) {
        StringBuilder sb = new StringBuilder();

        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if ((child.getNodeType() == Node.TEXT_NODE)
                    || (child.getNodeType() == Node.CDATA_SECTION_NODE)) {
                sb.append(child.getNodeValue());
            }
        }

        return (sb.length() == 0) ? null : sb.toString();
    }

    /**
     * Turns an attribute that tag metadata marks as contributing a value binding into a Variable
     * in the cache. When no aggregator exists, the attribute contributes nothing. With a
     * registered symbol factory, the variable's name, type and location come from the created
     * symbol. Without one, the attribute value becomes the name of an untyped variable that spans
     * the owning element.
     */
    protected void processSymbolContrib(String uri, String elementName, IDOMAttr attribute) {
        SymbolContribAggregator aggregator = SymbolContribAggregator.create(this.resourceData.getFile()
                .getProject(), uri, elementName, attribute.getLocalName());          
        if (aggregator != null) 
        {
            AbstractContextSymbolFactory factory = aggregator.getFactory();
            // The raw attribute value is used as the symbol name. The factory may return a symbol
            // with a different name; the factory branch uses the symbol's name.
            String symbolName = attribute.getNodeValue();
            
            if (factory != null) 
            {
                IStructuredDocumentContext subContext = IStructuredDocumentContextFactory.INSTANCE.getContext(this.resourceData.getResourceContext().getDocument(),
                        attribute);

                if (factory.supports(subContext)) 
                {
                    // The list is given to the factory to fill; its contents are not read
                    // afterwards.
                    List problems = new ArrayList();
                    
                    ISymbol symbol = factory.create(symbolName, 1, subContext, problems,
                            new AdditionalContextSymbolInfo(aggregator.getStaticType(), aggregator.getValueExpressionAttr()));
                    
                    // When the factory returns null, nothing is added for this attribute.
                    if (symbol != null) 
                    {
                        DataType dataType = null;
                        Element owningElement = attribute.getOwnerElement();
                        Node locationNode = owningElement;

                        // This may wrap a component symbol to give it a type taken from a hint
                        // comment, a type attribute, the symbol's descriptor or the static type
                        // trait.
                        symbol = getTypedSymbol(symbol, aggregator, attribute);

                        // A typed symbol can name its own DOM node, and that node then replaces
                        // the owning element as the location source. An untyped symbol gets the
                        // unspecified data type.
                        if (symbol instanceof ITypedSymbol) 
                        {
                            dataType = ((ITypedSymbol) symbol).getDataType();
                            IDOMNode locNode = ((ITypedSymbol) symbol).getDOMNode();

                            if (locNode != null)
                                locationNode = locNode;
                        } else 
                        {
                            dataType = DataType.getUnspecifiedType();
                        }

                        ResourceLocation loc = null;
                        ResourceLocation locInBaseSourceFile = null;
                        
                        IMergedModelNode mmNode = null;
                        // The location source is checked in this order: merged-model adapter, then
                        // plain element, then attribute value. A node of any other kind leaves
                        // both locations null.
                        if (locationNode instanceof IDOMNode) 
                        {
                            mmNode = (IMergedModelNode) ((IDOMNode) locationNode)
                                    .getAdapterFor(IMergedModelNode.class);
                            if (mmNode != null) 
                            {
                                loc = mmNode.getResourceLocation();

                                if (mmNode.isExternal()) 
                                {
                                    locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
                                } else 
                                {
                                    locInBaseSourceFile = loc;
                                }
                            } 
                            else if (locationNode instanceof IDOMElement) 
                            {
                                loc = ResourceLocation.fromDOMElement(this.resourceData.getFile(),
                                        (IDOMElement) locationNode);
                                locInBaseSourceFile = loc;
                            } 
                            else if (locationNode instanceof IDOMAttr) 
                            {
                                StructuredDocumentResourceLocationFactory sdrlf = new StructuredDocumentResourceLocationFactory(
                                        this.resourceData.getFile());
                                loc = sdrlf.createForAttributeValue((IDOMAttr) locationNode);
                                locInBaseSourceFile = loc;
                            }
                        }

                        // The resolution time depends on the owning element, because the
                        // deferred-dependency attribute is read from it.
                        ResolutionTime resolutionTime = getResolutionTime(aggregator, owningElement);
                        
                        
                        // The scope is computed before the runtime-inclusion check because the
                        // check depends on it.
                        SCOPE scope = getScope(aggregator, attribute);

                        // For runtime-included content, only request, session and application
                        // scoped variables are kept. A PAGE_SCOPE variable there, for example, is
                        // dropped by this return.
                        if ((mmNode != null) && (mmNode.isRuntimeIncluded()) && 
                            (scope != SCOPE.REQUEST_SCOPE) && (scope != SCOPE.SESSION_SCOPE) && (scope != SCOPE.APPLICATION_SCOPE)) 
                        {
                            return;
                        }

                        // The name comes from the symbol, not from the raw attribute value, so the
                        // factory can rename it.
                        Variable var = new Variable(symbol.getName(), dataType, scope, resolutionTime,
                                loc, locInBaseSourceFile);
                        
                        this.resourceData.getCache().add(var);
                    }
                }
                
            } 
            else 
            {
                // No factory is registered: the variable is named by the attribute value itself
                // and has the unspecified type.
                ResourceLocation loc = null;
                ResourceLocation locInBaseSourceFile = null;

                Element owningElem = attribute.getOwnerElement();
                IMergedModelNode mmNode = null;
                if (owningElem instanceof IDOMElement)
                {
                    mmNode = (IMergedModelNode) ((IDOMElement) owningElem)
                            .getAdapterFor(IMergedModelNode.class);

                    IStructuredDocumentRegion startRegion = ((IDOMElement) owningElem)
                            .getStartStructuredDocumentRegion();

                    IStructuredDocumentRegion endRegion = ((IDOMElement) owningElem)
                            .getEndStructuredDocumentRegion();

                    // Both tag regions are needed here. When either region is missing, both
                    // locations stay null, even if a merged-model adapter exists.
                    if ((startRegion != null) && (endRegion != null)) 
                    {
                        if (mmNode != null) 
                        {
                            loc = mmNode.getResourceLocation();
                            if (mmNode.isExternal()) 
                            {
                                locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
                            } 
                            else 
                            {
                                locInBaseSourceFile = loc;
                            }
                        } 
                        else 
                        {
                            // The range runs from the start of the start tag to the end of the end
                            // tag. For example, 50 and 130 give Range(50, 80).
                            int start = startRegion.getStartOffset();
                            int end = endRegion.getEndOffset();

                            loc = new ResourceLocation(this.resourceData.getFile(), new Range(start,
                                    end - start));
                            locInBaseSourceFile = loc;
                        }
                    }
                }

                ResolutionTime resolutionTime = getResolutionTime(aggregator, owningElem);
                
                SCOPE scope = getScope(aggregator, attribute);

                // This is the same keep rule as in the factory branch, written positively:
                // anything not runtime-included, or any variable of request, session or
                // application scope.
                if ((mmNode == null) || (!mmNode.isRuntimeIncluded()) || 
                    (scope == SCOPE.REQUEST_SCOPE) || (scope == SCOPE.SESSION_SCOPE) || (scope == SCOPE.APPLICATION_SCOPE)) {
                    Variable var = new Variable(symbolName, DataType.getUnspecifiedType(), scope, resolutionTime,
                            loc, locInBaseSourceFile);
                    this.resourceData.getCache().add(var);
                }
            }
        }
    }

    /**
     * Starts at PAGE_COMPILE. It becomes PAGE_RUN when the metadata marks deferred evaluation, or
     * when the attribute named by the depends-on trait holds a #{...} value. A unified EL variable
     * in a project with JSF at or above 1.2 then becomes PAGE_RUN_OR_COMPILE, whichever time was
     * chosen before. For example, depends-on "value" with value="#{b.items}" gives PAGE_RUN.
     */
    private ResolutionTime getResolutionTime(SymbolContribAggregator aggregator, Element owningElem)
    {
        ResolutionTime resTime = ResolutionTime.PAGE_COMPILE;

        if (aggregator.forDeferredEvaluation())
        {
            resTime = ResolutionTime.PAGE_RUN;
        }
        else
        {
            if (aggregator.getDeferredValueDependsOnAttr() != null)
            {
                if (owningElem instanceof IDOMElement)
                {
                    String dependsOnAttr = aggregator.getDeferredValueDependsOnAttr();
                    // DOM getAttribute returns an empty string for an absent attribute, and an
                    // empty string never matches the deferred pattern.
                    String value = ((IDOMElement)owningElem).getAttribute(dependsOnAttr);
                    if (value != null && isDeferredEvaluationEL(value))
                    {
                        resTime = ResolutionTime.PAGE_RUN;
                    }
                }
            }
        }
        
        if (aggregator.isUnifiedELVariable() && _isUnifiedELJSFActive)
        {
            resTime = ResolutionTime.PAGE_RUN_OR_COMPILE;
        }

        return resTime;
    }
    
    /**
     * Leading and trailing whitespace is ignored; the rest must be exactly one #{...} expression.
     */
    private boolean isDeferredEvaluationEL(String expression)
    {
        Matcher matcher = DEFERRED_EL_PATTERN.matcher(expression.trim());
        return matcher.matches();            
    }
    
    /**
     * The scope is taken, in order, from the attribute that the scope-attribute trait names, then
     * from the constant scope trait, and otherwise defaults to PAGE_SCOPE.
     */
    private SCOPE getScope(SymbolContribAggregator aggregator, IDOMAttr attribute)
    {
        // look for scope expression attribute name...
        String scopeAttr = aggregator.getScopeAttr();
        if (scopeAttr != null && scopeAttr.length() > 0)
        {
            Element owningElement = attribute.getOwnerElement();
            
            String scopeAttributeValue = owningElement.getAttribute(scopeAttr);
            
            if (scopeAttributeValue != null && scopeAttributeValue.length()>0)
            {
                // translate as long as it isn't indeterminate...
                SCOPE scope = SCOPE.fromString(scopeAttributeValue);
                // The nested, at-begin and at-end scopes are positional rather than storage
                // scopes, so they fall through to the constant trait or the default.
                switch(scope)
                {
                    case NESTED_SCOPE:
                    case AT_BEGIN_SCOPE:
                    case AT_END_SCOPE:
                        // intentionally empty
                        break;
                    default:
                        return scope;
                
                }                
            }// else leave result indefinite
            
        }
        
        // maybe we have a constant scope set?
        String scopeTraitValue = aggregator.getScope();
        // A constant scope trait is returned without the positional filter applied to attribute
        // values.
        if (scopeTraitValue != null && scopeTraitValue.length()>0)
        {
            return SCOPE.fromString(scopeTraitValue);
        }
        
        return SCOPE.PAGE_SCOPE;
        
    }

    /**
     * Returns typed symbols and non-component symbols as they are. A component symbol is typed
     * from the first of these that gives a type: a type-hint comment child (only when the metadata
     * accepts hints), the type attributes in listed order, the symbol's own type descriptor, then
     * the static type trait. If none applies, the symbol comes back untyped.
     */
    private ISymbol getTypedSymbol(ISymbol symbol, SymbolContribAggregator aggregator, Attr attribute)
    {
        if (symbol instanceof ITypedSymbol) {
            return symbol;
        }

        if (symbol instanceof IComponentSymbol) {
            Element owningElement = attribute.getOwnerElement();

            if (aggregator.acceptsTypeHint()) {
                NodeList children = owningElement.getChildNodes();

                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    // Only the first comment child of the owning element in the form
                    // oepe:varType="..." is used, and that comment returns before the type
                    // attributes are looked at.
                    if ((child.getNodeType() == Node.COMMENT_NODE) && (child.getNodeValue() != null)) {
                        String nodeValue = child.getNodeValue().trim();
                        // The prefix oepe:varType=" is 14 characters long, so substring(14, length
                        // - 1) removes it together with the closing quote. oepe:varType="a.B" (18
                        // characters) gives "a.B". The length test of at least 16 rules out an
                        // empty type name.
                        if ((nodeValue.startsWith("oepe:varType=\"")) //$NON-NLS-1$
                                && (nodeValue.endsWith("\"")) && (nodeValue.length() >= 16)) { //$NON-NLS-1$
                            TypedComponentSymbolDelegate typedSymbol = new TypedComponentSymbolDelegate((IComponentSymbol) symbol);
                            typedSymbol.setTypeName(nodeValue.substring(14, nodeValue.length() - 1));
                            typedSymbol.setDataTypeProvider(this.dataTypeProvider);
                            typedSymbol.setImportedTypeNames(this.resourceData.getImports());

                            return typedSymbol;
                        }
                    }
                }

            }

            // The type attributes come from a comma-separated trait. The first one whose value on
            // the owning element is non-empty wins, and its value is used as the type name as
            // written.
            String[] typeAttrNames = aggregator.getTypeAttrs();

            if ((typeAttrNames != null) && (typeAttrNames.length > 0)) {
                for (String typeAttrName : typeAttrNames) {
                    String typeAttributeValue = owningElement.getAttribute(typeAttrName);
                    if ((typeAttributeValue != null) && (typeAttributeValue.length() > 0)) {
                        TypedComponentSymbolDelegate typedSymbol = new TypedComponentSymbolDelegate((IComponentSymbol) symbol);
                        typedSymbol.setTypeName(typeAttributeValue);
                        typedSymbol.setDataTypeProvider(this.dataTypeProvider);
                        typedSymbol.setImportedTypeNames(this.resourceData.getImports());

                        return typedSymbol;
                    }

                }

            }

            // Falls back to the type that the symbol's own descriptor reports, if any.
            ITypedSymbol typedSymbol = maybeConvertToTypedSymbol((IComponentSymbol) symbol);
            if (typedSymbol != null) {
                return typedSymbol;
            }

            // The static type trait is the last source, and is used only when no hint, attribute
            // or descriptor gave a type.
            String staticType = aggregator.getStaticType();

            if ((staticType != null) && (staticType.length() > 0)) {
                TypedComponentSymbolDelegate typedSymbolDelegate = new TypedComponentSymbolDelegate(
                        (IComponentSymbol) symbol);
                typedSymbolDelegate.setTypeName(staticType);
                typedSymbolDelegate.setDataTypeProvider(this.dataTypeProvider);
                typedSymbolDelegate.setImportedTypeNames(this.resourceData.getImports());

                return typedSymbolDelegate;
            }

        }

        return symbol;
    }

    /**
     * Tries the type signature first and then the signature delegate, and converts the signature
     * to a fully qualified name with TypeUtil. Returns null when there is no descriptor, no
     * signature, or no name from the conversion.
     */
    private ITypedSymbol maybeConvertToTypedSymbol(IComponentSymbol symbol) {
        ITypeDescriptor typeDescriptor = symbol.getTypeDescriptor();
        if (typeDescriptor == null) {
            return null;
        }

        String typeSignature = typeDescriptor.getTypeSignature();

        if (typeSignature == null) {
            typeSignature = typeDescriptor.getTypeSignatureDelegate();
        }

        if (typeSignature != null) {
            String fullyQualifiedName = TypeUtil.getFullyQualifiedName(typeSignature);
            if (fullyQualifiedName != null) {
                TypedComponentSymbolDelegate typedSymbol = new TypedComponentSymbolDelegate(
                        symbol);
                typedSymbol.setTypeName(fullyQualifiedName);
                typedSymbol.setDataTypeProvider(this.dataTypeProvider);
                typedSymbol.setImportedTypeNames(this.resourceData.getImports());

                return typedSymbol;
            }

        }

        return null;
    }

    /**
     * Records a placeholder for each String value of this element's features that have the
     * var-name subtype. Each is paired with the first String value among the field-name subtype
     * features, so every var name of the element gets the same field name, or null. Non-String
     * values are skipped.
     */
    protected void findVarReferences(IDOMElement element) {
        List<IFeatureData<Object>> featuresWithVarNameSubtype = this.resourceData.getTagMetadata()
                .findFeaturesWithSubtype(element,
                Collections.singletonList(SubTypes.VAR_NAME_SUBTYPE));

        for (IFeatureData<Object> varFeatureData : featuresWithVarNameSubtype) {
            for (FeatureData.ValueHolder<Object> varValueHolder : varFeatureData.getValues()) {
                if (varValueHolder.getValue() instanceof String) {
                    String varName = (String) varValueHolder.getValue();
                    String fieldName = null;

                    List<IFeatureData<Object>> featuresWithFieldNameSubtype = this.resourceData
                            .getTagMetadata().findFeaturesWithSubtype(element,
                            Collections.singletonList(SubTypes.FIELD_NAME_SUBTYPE));

                    for (IFeatureData<Object> fieldFeatureData : featuresWithFieldNameSubtype) {
                        for (FeatureData.ValueHolder<Object> fieldValueHolder : fieldFeatureData
                                .getValues()) {
                            if (fieldValueHolder.getValue() instanceof String) {
                                fieldName = (String) fieldValueHolder.getValue();
                                break;
                            }
                        }
                        if (fieldName != null) {
                            break;
                        }
                    }

                    Range range = null;

                    IMergedModelNode mmNode = (IMergedModelNode) element
                            .getAdapterFor(IMergedModelNode.class);

                    // A merged node without a resource location leaves the range null, and the
                    // query offset later becomes -1.
                    if (mmNode != null) {
                        ResourceLocation loc = mmNode.getResourceLocation();
                        if (loc != null) {
                            range = loc.getRange();
                        }
                    } else {
                        range = this.rangeFactory.createRange(element);
                    }

                    // Placeholders are only collected here; they are resolved in stopDiscovery,
                    // once variables from all resources are in their caches.
                    this.resourceData.getReferenceHolders().add(
                            new ValueReferencePlaceHolder(varName, fieldName, range,
                                    this.resourceData.getDocument()));
                }
            }
        }
    }
    
    /**
     * Records the EL text of an attribute value for later resolution. Empty values, values the
     * parser returns no expression for, and empty EL text add nothing.
     */
    protected void findELVarReferences(IDOMAttr attribute) 
    {
        String attributeValue = attribute.getValue();
        
        if (attributeValue != null && attributeValue.length()>0)
        { 
            ELExpression expression = parser.getELExpression(attributeValue);
            
            if (expression != null)
            {                
                String elText = expression.getElText();
                
                if (elText != null && !"".equals(elText)) //$NON-NLS-1$
                {
                    // create range...
                    Range range = null;
                    Element owningElement = attribute.getOwnerElement();
                    if (owningElement instanceof IDOMElement)
                    {
                        // The merged-model adapter is looked up on the attribute here, while
                        // findVarReferences uses the element's adapter.
                        IMergedModelNode mmNode = (IMergedModelNode) attribute
                                .getAdapterFor(IMergedModelNode.class);
                        if (mmNode != null)
                        {
                            ResourceLocation loc = mmNode.getResourceLocation();
                            if (loc != null)
                            {
                                range = loc.getRange();
                            }
                        }
                        else
                        {
                            // Without an adapter, the range covers the attribute value in the
                            // current document.
                            range = rangeFactory.createRangeForAttributeValue(attribute);
                        }
                    } else
                        range = rangeFactory.createRangeForAttributeValue(attribute);
    
                    resourceData.getReferenceHolders().add(
                            new ValueReferencePlaceHolder(elText, range, resourceData.getDocument()));
                }
            }
        }
    }
    
    /**
     * Moves the shared query to the placeholder's offset, or -1 when there is no range, before any
     * lookup. An EL placeholder is handed to the factory. A var-name placeholder resolves to the
     * first variable with that name. If no variable has that name, it gives a reference flagged as
     * unknown, to an untyped page-scope variable with no resolution time and no locations.
     */
    private List<ValueReference> discoverVarReferenceFromHolder(ValueReferenceFactory vrFactory,
            ValueReferencePlaceHolder refHolder, DocumentVariableQuery query) 
    {
        Range range = refHolder.getRange();

        query.setOffset(range == null ? -1 : range.getOffset());

        // A non-null EL expression means the placeholder came from findELVarReferences; such
        // placeholders never carry a var name.
        String elExpression = refHolder.getELExpression();
        if (elExpression != null)
            return vrFactory.createValueReference(elExpression, query, range, true);

        // When several variables share the name, only the first one returned is used.
        List<Variable> vars = query.findVariable(new VariableQuery.NameMatcher(refHolder.getVarName()));
        if (!vars.isEmpty()) {
            return Collections.singletonList(new ValueReference(vars.get(0), refHolder.getFieldName(),
                    range));
        }

        ValueReference unknownVarRef = new ValueReference(new Variable(refHolder.getVarName(),
                DataType.getUnspecifiedType(), SCOPE.PAGE_SCOPE,
                ResolutionTime.NOT_AVAILABLE, null, null), refHolder.getFieldName(), range);

        unknownVarRef.setUnknownVar();

        return Collections.singletonList(unknownVarRef);
    }

    /**
     * Passes the static type trait and the value-expression attribute name to the symbol factory's
     * create call; either may be null.
     */
    protected static class AdditionalContextSymbolInfo implements IAdditionalContextSymbolInfo {

        private final String _symbolTypeSignature;
        private final String _valueExpressionAttributeName;
        
        AdditionalContextSymbolInfo(String symbolTypeSignature, String valueExpressionAttributeName)
        {
            this._symbolTypeSignature = symbolTypeSignature;
            this._valueExpressionAttributeName = valueExpressionAttributeName;
        }
        public String getSymbolTypeSignature() {
            return this._symbolTypeSignature;
        }

        public String getValueExpressionAttributeName() {
            return this._valueExpressionAttributeName;
        }
    }

    /**
     * Holds the per-resource state built in beginResource. It is an inner class so that subclasses
     * can supply the taglib resolver. The constructor calls createTaglibResolver before any
     * subclass fields are initialised. It also requires the resource to be an IFile and the
     * document to provide metadata and namespace adapters.
     */
    protected abstract class ResourceData 
    {
        private ITaglibContextResolver taglibResolver;
        private TagMetadata tagMetadata;
        /**
         * The live set that the visits fill; endResource hands this same set to the shared map.
         * ValueReferencePlaceHolder does not override equals, so two equal-looking placeholders
         * are both kept.
         */
        private Set<ValueReferencePlaceHolder> referenceHolders = new HashSet<ValueReferencePlaceHolder>();
        /**
         * Starts empty and is passed as the import list whenever a type name is resolved. Anything
         * added to the set returned by getImports changes how later types are resolved.
         */
        private Set<String> imports = new HashSet<String>();
        /**
         * Only changed through setSuperClass; nothing in this class reads it.
         */
        private String superClass = null;
        /**
         * May be null when the context has no variables cache adapter.
         */
        private IFileVariablesCache cache = null;
        private IFile file;
        private IDocument document = null;
        private IStructuredDocumentResourceDiscoveryContext resourceContext = null;

        public ResourceData(IStructuredDocumentResourceDiscoveryContext resourceContext) 
        {
            this.resourceContext = resourceContext;

            this.cache = resourceContext
                    .getAdapter(IFileVariablesCache.class);
            this.file = ((IFile) resourceContext.getResource());

            // Offset -1 asks for a context for the document as a whole rather than for a position,
            // and the taglib resolver is built from it.
            IStructuredDocumentContext documentContext = IStructuredDocumentContextFactory.INSTANCE.getContext(
                    resourceContext.getDocument(), -1);

            this.taglibResolver = createTaglibResolver(documentContext);

            // The platform adapter manager's loadAdapter may load the plug-in that contributes the
            // IDocument adapter for the file.
            this.document = ((IDocument) Platform.getAdapterManager().loadAdapter(this.file,
                    IDocument.class.getName()));

            IXMLMetadataContext metaDataContext = this.document
                    .getAdapter(IXMLMetadataContext.class);

            INamespaceContextFactory nsContextFactory = this.document
                    .getAdapter(INamespaceContextFactory.class);

            // The namespace context for the file, together with the metadata context, backs the
            // feature lookups in findVarReferences.
            this.tagMetadata = new TagMetadata(nsContextFactory.getNamespaceContext(this.file),
                    metaDataContext, this.file);
        }

        public ITaglibContextResolver getTaglibResolver() 
        {
            return this.taglibResolver;
        }

        public final TagMetadata getTagMetadata() 
        {
            return this.tagMetadata;
        }

        /**
         * Called from the constructor, before the subclass's own field initialisers run.
         */
        protected abstract ITaglibContextResolver createTaglibResolver(IStructuredDocumentContext documentContext);

        /**
         * Returns the live set, not a copy.
         */
        public final Set<ValueReferencePlaceHolder> getReferenceHolders() 
        {
            return this.referenceHolders;
        }

        /**
         * Returns the live set; changes made through it affect type resolution for the rest of the
         * resource.
         */
        public final Set<String> getImports() 
        {
            return this.imports;
        }

        public final String getSuperClass() 
        {
            return this.superClass;
        }

        public final IFileVariablesCache getCache() 
        {
            return this.cache;
        }

        public final IFile getFile() 
        {
            return this.file;
        }

        public final IDocument getDocument() 
        {
            return this.document;
        }

        public final IStructuredDocumentResourceDiscoveryContext getResourceContext() 
        {
            return this.resourceContext;
        }

        /**
         * The only way to change superClass after construction.
         */
        public final void setSuperClass(String superClass) 
        {
            this.superClass = superClass;
        }
    }

    /**
     * Metadata for a single tag attribute, read from the taglib domain metadata traits. It decides
     * whether the attribute declares a variable and how that variable's type, scope and resolution
     * time are found.
     */
    protected static class SymbolContribAggregator {        
        private static final String CONTRIBUTES_VALUE_BINDING = "contributes-value-binding"; //$NON-NLS-1$
        private static final String OEPE_CONTRIBUTES_VALUE_BINDING = "oepe-contributes-value-binding"; //$NON-NLS-1$
        private static final String VALUE_BINDING_SCOPE = "value-binding-scope"; //$NON-NLS-1$
        private static final String SCOPE_ATTRIBUTE = "scopeFromAttribute"; //$NON-NLS-1$
        private static final String TYPE_ATTRIBUTES = "typeFromAttributes"; //$NON-NLS-1$
        private static final String TYPE_HINT = "acceptTypeHint"; //$NON-NLS-1$
        private static final String VALUE_BINDING_SYMBOL_FACTORY = "value-binding-symbol-factory"; //$NON-NLS-1$
        private static final String OVERRIDE_VALUE_BINDING_SYMBOL_FACTORY = "adopter-override-value-binding-symbol-factory"; //$NON-NLS-1$
        private static final String STATIC_TYPE_KEY = "optional-value-binding-static-type"; //$NON-NLS-1$
        private static final String VALUEEXPRESSION_ATTR_NAME_KEY = "optional-value-binding-valueexpr-attr";
        
        private static final String FOR_DEFERRED_EVALUATION = "for-deferred-evaluation"; //$NON-NLS-1$
        private static final String DEFERRED_VALUE_DEPENDS_ON_ATTR = "deferred-value-depends-on-attribute"; //$NON-NLS-1$
        private static final String IS_UNIFIED_EL_VARIABLE_KEY = "is-unified-el-variable"; //$NON-NLS-1$

        /**
         * Looks up the entity keyed "element/attribute" under the tag library URI, for example
         * "dataTable/var". It prefers the oepe-prefixed contribution trait over the generic one,
         * and the adopter override factory over the standard one. It returns null unless the
         * chosen contribution trait reads as true.
         */
        private static SymbolContribAggregator create(IProject project, String uri,
                String elementName, String attributeName) 
        {
            // The key joins the element local name and the attribute local name with a slash, the
            // form the metadata query expects for attribute entities.
            String entityKey = elementName
            + "/" + attributeName; //$NON-NLS-1$

            IMetaDataDomainContext mdContext = MetaDataQueryContextFactory.getInstance()
            .createTaglibDomainModelContext(project);

            IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(mdContext);
            
            Entity entity = query.getQueryHelper().getEntity(uri, entityKey);
            Trait trait = query.getQueryHelper().getTrait(entity, OEPE_CONTRIBUTES_VALUE_BINDING);

            if (trait == null) 
            {
                trait = query.getQueryHelper().getTrait(entity, CONTRIBUTES_VALUE_BINDING);
            }

            // Only a contribution trait that reads as true leads on to the other trait lookups;
            // otherwise null is returned.
            boolean contribsValueBindings = TraitValueHelper.getValueAsBoolean(trait);
            
            if (contribsValueBindings) 
            {
                String scope = null;
                String scopeAttr = null;
                String typeAttrs = null;
                String symbolFactory = null;
                String staticType = null;
                String valueExprAttr = null;
                String acceptTypeHint = null;
                String forDeferredEval = null;
                String dependsOnAttr = null;
                String isUnifiedELVariable = null;
          
                trait = query.getQueryHelper().getTrait(entity, SCOPE_ATTRIBUTE);
                scopeAttr = TraitValueHelper.getValueAsString(trait);
                
                trait = query.getQueryHelper().getTrait(entity, VALUE_BINDING_SCOPE);
                scope = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, OVERRIDE_VALUE_BINDING_SYMBOL_FACTORY);
                symbolFactory = TraitValueHelper.getValueAsString(trait);

                // The standard factory trait is read only when no override factory is set.
                if (symbolFactory == null) 
                {
                    trait = query.getQueryHelper().getTrait(entity, VALUE_BINDING_SYMBOL_FACTORY);
                    symbolFactory = TraitValueHelper.getValueAsString(trait);
                }

                trait = query.getQueryHelper().getTrait(entity, TYPE_ATTRIBUTES);
                typeAttrs = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, STATIC_TYPE_KEY);
                staticType = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, VALUEEXPRESSION_ATTR_NAME_KEY);
                valueExprAttr = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, TYPE_HINT);
                acceptTypeHint = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, FOR_DEFERRED_EVALUATION);
                forDeferredEval = TraitValueHelper.getValueAsString(trait);
                
                trait = query.getQueryHelper().getTrait(entity, DEFERRED_VALUE_DEPENDS_ON_ATTR);
                dependsOnAttr = TraitValueHelper.getValueAsString(trait);

                trait = query.getQueryHelper().getTrait(entity, IS_UNIFIED_EL_VARIABLE_KEY);
                isUnifiedELVariable = TraitValueHelper.getValueAsString(trait);

                return new SymbolContribAggregator(scopeAttr, scope, symbolFactory, staticType,
                        typeAttrs, valueExprAttr, acceptTypeHint, forDeferredEval, dependsOnAttr, isUnifiedELVariable);
            }

            return null;
        }

        /**
         * Settings are stored under short keys, and a missing trait is stored as a null value,
         * which HashMap allows.
         */
        private final Map<String, String> _metadata = new HashMap<String, String>(4);

        SymbolContribAggregator(String scopeAttr, String scope, String factory,
                String staticType, String typeAttrs, String valueExprAttr, String acceptTypeHint, 
                String forDeferredEval, String dependsOnAttr, String isUnifiedELVariable) 
        {
            this._metadata.put("scopeAttr" , scopeAttr);
            this._metadata.put("scope" , scope);
            this._metadata.put("factory" , factory);
            this._metadata.put("staticType" , staticType);
            this._metadata.put("typeAttrs" , typeAttrs);
            this._metadata.put("valueExprAttr" , valueExprAttr);
            this._metadata.put("acceptTypeHint" , acceptTypeHint);
            this._metadata.put("forDeferredEval" , forDeferredEval);
            this._metadata.put("dependsOnAttr" , dependsOnAttr);
            this._metadata.put("isUnifiedELVariable" , isUnifiedELVariable);
        }

        public String getScope() 
        {
            return this._metadata.get("scope");
        }
        
        public String getScopeAttr() 
        {
            return this._metadata.get("scopeAttr");
        }

        /**
         * Looks up the registered symbol factories by the factory id. Null, when no id or no
         * registered factory, sends processSymbolContrib down the no-factory branch.
         */
        public AbstractContextSymbolFactory getFactory() 
        {
            return (JSFCommonPlugin.getSymbolFactories().get(this._metadata.get("factory")));
        }

        public String getStaticType() 
        {
            return this._metadata.get("staticType");
        }

        /**
         * Splits the comma-separated trait into attribute names. For example, "type,varType" gives
         * two names, tried in order by getTypedSymbol. A missing or empty trait gives null.
         */
        public String[] getTypeAttrs() 
        {
            String typeAttrsString = this._metadata.get("typeAttrs");
            
            return (typeAttrsString == null) || (typeAttrsString.length() == 0) ? null
                                                                               : StringUtils.asArray(typeAttrsString, ","); //$NON-NLS-1$
        }

        public String getValueExpressionAttr() 
        {
            return this._metadata.get("valueExprAttr");
        }

        /**
         * Case-insensitive "true" turns the flag on; null or any other value leaves it off.
         * forDeferredEvaluation and isUnifiedELVariable read their settings the same way.
         */
        public boolean acceptsTypeHint() 
        {
            return "true".equalsIgnoreCase(this._metadata.get("acceptTypeHint"));
        }
        
        public boolean forDeferredEvaluation() 
        {
            return "true".equalsIgnoreCase(this._metadata.get("forDeferredEval"));
        }
        
        public String getDeferredValueDependsOnAttr()
        {
            return this._metadata.get("dependsOnAttr");
        }

        public boolean isUnifiedELVariable()
        {
            return "true".equalsIgnoreCase(this._metadata.get("isUnifiedELVariable"));
        }
    }

    /**
     * A reference waiting for stopDiscovery. It takes one of two forms: a var name with an
     * optional field name, or an EL expression. A non-null elExpression selects the EL path when
     * it is resolved. Equality is by identity.
     */
    protected static class ValueReferencePlaceHolder 
    {
        private final String varName;
        private final String fieldName;
        private final Range referenceRange;
        private final IDocument document;
        private final String elExpression;

        /**
         * The var-name form; elExpression stays null.
         */
        public ValueReferencePlaceHolder(String varName, String fieldName,
                Range referenceRange, IDocument document) 
        {
            this.varName = varName;
            this.fieldName = fieldName;
            this.referenceRange = referenceRange;
            this.document = document;
            this.elExpression = null;
        }

        /**
         * The EL form; varName and fieldName stay null.
         */
        public ValueReferencePlaceHolder(String elExpression, Range referenceRange,
                IDocument document) 
        {
            this.varName = null;
            this.elExpression = elExpression;
            this.referenceRange = referenceRange;
            this.document = document;
            this.fieldName = null;
        }

        public String getVarName() 
        {
            return this.varName;
        }

        public String getFieldName() 
        {
            return this.fieldName;
        }
        
        public String getELExpression()
        {
            return this.elExpression;
        }

        public Range getRange() 
        {
            return this.referenceRange;
        }

        public IDocument getDocument() 
        {
            return this.document;
        }

        /**
         * Prints all three texts, and "unknown" when there is no range.
         */
        @Override
        public String toString() 
        {
            return "var: " + this.varName + ", field: "
            + this.fieldName + ", el: " + this.elExpression
            + ", @ " + ((this.referenceRange == null) ? "unknown"
                                                      : this.referenceRange.toString());
        }
    }
}
