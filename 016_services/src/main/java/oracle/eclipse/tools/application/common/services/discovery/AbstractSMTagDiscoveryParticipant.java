/*
 * Walks the structured DOM model of a tag-based page during resource discovery and records what it
 * finds in the per-resource data. It records symbols contributed by tag attributes, variables
 * declared in comments, variable references named by tag metadata, and EL expressions in attribute
 * values. startDiscovery must run before any visit, because it caches whether the project's JSF
 * version enables unified EL. The visit overloads are the entry points: attributes feed symbol
 * contributions and EL references, elements feed metadata references, and comment nodes may
 * declare artificial variables. Source locations come from a merged-model adapter when a node
 * carries one, and otherwise from offsets in the current file. The nested aggregator-data class
 * gives the symbol machinery access to the attribute, its owner element and their locations.
 */
package oracle.eclipse.tools.application.common.services.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentRangeFactory;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.application.common.services.tagsupport.ITypedSymbol;
import oracle.eclipse.tools.application.common.services.tagsupport.TypedComponentSymbolDelegate;
import oracle.eclipse.tools.application.common.services.variables.ArtificialVariable;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.context.IDocumentContext;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.source.AbstractContextSymbolFactory;
import org.eclipse.jst.jsf.core.JSFVersion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base structured-model-based discovery participant.
 */
public abstract class AbstractSMTagDiscoveryParticipant extends AbstractTagDiscoveryParticipant
{
    /**
     * Resource data backed by a structured document; getResourceContext in the outer class casts
     * resourceData to this type, so subclasses must store an instance of it.
     */
    protected abstract class SMResourceData extends ResourceData
    {
        public SMResourceData( final IStructuredDocumentResourceDiscoveryContext rdc  )
        {
            super( rdc );
        }

        @Override
        public IDocumentContext getDocumentContext( final IResourceDiscoveryContext rdc )
        {
            // The context is built for the whole document rather than a node, with -1 passed as
            // the offset.
            return IStructuredDocumentContextFactory.INSTANCE.getContext(getResourceContext().getDocument(), -1);
        }

        @Override
        public IStructuredDocumentResourceDiscoveryContext getResourceContext()
        {
            // Narrows the inherited context; the constructor only accepts the structured-document
            // kind, so the cast holds for contexts passed in there.
            return (IStructuredDocumentResourceDiscoveryContext) super.getResourceContext();
        }
    }

    /**
     * Matches a whole trimmed string that starts with "#{" and ends with "}"; the greedy group
     * means "#{a} and #{b}" also matches as one expression.
     */
    private static final Pattern DEFERRED_EL_PATTERN = Pattern.compile("#\\{(.*)\\}");  //$NON-NLS-1$

    /**
     * Shared by findVarReferences and findELVarReferences to compute ranges when a node has no
     * merged-model adapter.
     */
    protected final StructuredDocumentRangeFactory rangeFactory = new StructuredDocumentRangeFactory();

    /**
     * Built once per participant and reused for every attribute parsed in findELVarReferences.
     */
    private ValueReferenceELParser parser = null;

    /**
     * Cached result of the project check, refreshed on each startDiscovery; it stays false until
     * startDiscovery first runs.
     */
    boolean _isUnifiedELJSFActive;

    public AbstractSMTagDiscoveryParticipant()
    {
      // The factory method is overridable and runs inside this constructor, so an override
      // executes before the subclass's own field initializers.
      this.parser = createValueReferenceELParser();
    }

    @Override
    public void startDiscovery(final IDiscoveryContext context, final IProgressMonitor monitor) {
      super.startDiscovery(context, monitor);
      // Evaluated after the superclass has started discovery, and read later through the
      // no-argument isUnifiedELJSFActive.
      _isUnifiedELJSFActive = isUnifiedELJSFActive(getOepeProject());
    }

    public boolean visit( final IDOMAttr attribute )
    {
        // Symbol contributions only apply when the taglib resolver recognises the attribute's
        // owning tag; EL scanning below runs for every attribute regardless.
        Element owningTag = attribute.getOwnerElement();

        if (resourceData != null && resourceData.getTaglibResolver() != null
                && resourceData.getTaglibResolver().hasTag(owningTag)) {
            // The tag's namespace URI plus its local name select which symbol contributions apply
            // to this attribute.
            String uri = resourceData.getTaglibResolver()
                .getTagURIForNodeName(owningTag);
            String elementName = owningTag.getLocalName();

            processSymbolContrib(uri, elementName, attribute);
        }

        // Runs even when the tag is unknown, so EL references are reported for plain HTML
        // attributes too.
        findELVarReferences(attribute);

        // Always returns false, whatever was found.
        return false;
    }

    public boolean visit( final IDOMDocument doc )
    {
        // only interested in documents that are caching
        if( resourceData.getCache() != null )
        {
            // The cache receives artificial variables in the comment visit, so continuing only
            // makes sense when one exists; resourceData is dereferenced here without a null check.
            return true;
        }

        return false;
    }

    public boolean visit( final IDOMElement element )
    {
        findVarReferences(element);
        // Always returns true, after recording any metadata-declared variable references.
        return true;
    }

    /**
     * Registers an artificial variable declared in a comment of the form
     * matched by VAR_PATTERN.
     */
    public boolean visit( final IDOMNode node )
    {
        // Only comment nodes are examined; every other node type falls straight through to return
        // false.
        if( node.getNodeType() == IDOMNode.COMMENT_NODE )
        {
            String commentString = node.getNodeValue() == null? null : node.getNodeValue().trim();

            if( commentString != null )
            {
                Matcher matcher = VAR_PATTERN.matcher(commentString);
                // Groups 1 and 3 hold keys and groups 2 and 4 their values, so the two key/value
                // pairs may appear in either order.
                if( matcher.matches() && matcher.groupCount() == 4 )
                {
                    String name = null;
                    String type = null;

                    // Any key other than "name" is treated as the type, so a comment whose keys
                    // are "type" then "name" fills both fields.
                    if( "name".equals(matcher.group(1)) ) //$NON-NLS-1$
                    {
                        name = matcher.group(2);
                    }
                    else
                    {
                        type = matcher.group(2);
                    }

                    if( "name".equals(matcher.group(3)) ) //$NON-NLS-1$
                    {
                        name = matcher.group(4);
                    }
                    else
                    {
                        type = matcher.group(4);
                    }

                    // Two "name" keys, or two non-"name" keys, leave one field null and the
                    // comment is ignored.
                    if( name == null ||  type == null )
                    {
                        return false;
                    }

                    final IMergedModelNode mmNode = (IMergedModelNode) node.getAdapterFor(IMergedModelNode.class);

                    // Comments from runtime-included content are skipped; variables are recorded
                    // for local comments and for statically merged content.
                    if( mmNode == null || !mmNode.isRuntimeIncluded() )
                    {
                        ResourceLocation loc =  null;
                        ResourceLocation locInBaseSourceFile =  null;

                        // Only the comment's start region is used, so the location spans that
                        // region; when it is missing both locations stay null.
                        IStructuredDocumentRegion startRegion = node.getStartStructuredDocumentRegion();
                        if(startRegion != null)
                        {
                            int start = startRegion.getStartOffset();
                            int end = startRegion.getEndOffset();

                            if(mmNode != null) {
                                // The length handed to the merged node is the size of the start
                                // region, e.g. offsets 40 to 75 give 35.
                                loc = mmNode.getResourceLocation(end-start);
                                if(mmNode.isExternal()) {
                                    // For content merged from another file, the base-source
                                    // location points back to the including file, while loc points
                                    // into the included one.
                                    locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
                                }
                                else {
                                    locInBaseSourceFile = loc;
                                }
                            }
                            else {
                                // Without a merged-model adapter the location is taken straight
                                // from this file, covering the comment's start region; the
                                // base-source location is the same.
                                loc = new ResourceLocation(resourceData.getFile(),
                                        new Range(start, end-start));
                                locInBaseSourceFile = loc;
                            }
                        }

                        // The declared type string is resolved against the resource's imports, so
                        // short names can match imported classes.
                        Variable var = new ArtificialVariable(name,
                                dataTypeProvider.getDataType(type, resourceData.getImports()),
                                loc,locInBaseSourceFile);
                        resourceData.getCache().add(var);
                    }
                }
            }
        }

        return false;
    }

    /**
     * @param element
     * @return the concatenated text and CDATA content of the element, or null if there is none
     */
    protected String getJavaText( final IDOMElement element )
    {
        StringBuilder sb = new StringBuilder();

        NodeList children = element.getChildNodes();

        for( int i = 0; i < children.getLength(); i++ )
        {
            Node child = children.item(i);
            if( child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE )
            {
                sb.append(child.getNodeValue());
            }
        }

        return sb.length() == 0? null : sb.toString();
    }


    protected void processSymbolContrib( final String uri, final String elementName, final IDOMAttr attribute )
    {
        // The aggregator data bundles file, tag URI, tag and attribute names, the attribute node
        // and the document context, so symbol factories can reach the whole tag.
        SymbolContribAggregator aggregator =
            SymbolContribAggregator.create(
                    new SMSymbolContribAggregatorData(
                            resourceData.getFile(), uri, elementName, attribute.getLocalName(),
                            attribute, getResourceContext()));

        String symbolName = attribute.getNodeValue();

        // The create call can return null when no contribution matches, and a blank attribute
        // value names no symbol, so both cases are skipped.
        if( aggregator != null && symbolName != null && !"".equals(symbolName.trim()) ) //$NON-NLS-1$
        {
            // Delegates to the inherited overload, which takes the resolved aggregator and the
            // symbol name.
            processSymbolContrib(uri, aggregator, symbolName);
        }
    }

    /**
     * Reports each string value of a feature tagged as a variable name, paired with the first
     * string value of any feature tagged as a field name on the same element.
     */
    protected void findVarReferences( final IDOMElement element )
    {
        List<IFeatureData<Object>> featuresWithVarNameSubtype =
            resourceData.getTagMetadata().findFeaturesWithSubtype(element,
                    Collections.singletonList(SubTypes.VAR_NAME_SUBTYPE));
        for( IFeatureData<Object> varFeatureData:  featuresWithVarNameSubtype)
        {
            for( FeatureData.ValueHolder<Object> varValueHolder : varFeatureData.getValues() )
            {
                // Values that are not strings are skipped silently.
                if( varValueHolder.getValue() instanceof String  )
                {
                    String varName = (String) varValueHolder.getValue();
                    String fieldName = null;

                    // The field-name lookup does not depend on the current variable value, so each
                    // variable on the element gets the same field name, or null if none exists.
                    List<IFeatureData<Object>> featuresWithFieldNameSubtype =
                        resourceData.getTagMetadata().findFeaturesWithSubtype(element,
                                Collections.singletonList(SubTypes.FIELD_NAME_SUBTYPE));
                    for( IFeatureData<Object> fieldFeatureData:  featuresWithFieldNameSubtype)
                    {
                        for( FeatureData.ValueHolder<Object> fieldValueHolder : fieldFeatureData.getValues() )
                        {
                            if( fieldValueHolder.getValue() instanceof String  )
                            {
                               fieldName = (String) fieldValueHolder.getValue();
                               break;
                            }
                        }
                        // The inner break only leaves the value loop; this check leaves the
                        // feature loop once a field name is found.
                        if( fieldName != null )
                        {
                            break;
                        }
                    }

                    Range range = null;

                    final IMergedModelNode mmNode = (IMergedModelNode)
                                             element.getAdapterFor(IMergedModelNode.class);
                    // A merged node with no resource location leaves range null, and the reference
                    // is still reported with that null range.
                    if(mmNode != null) {
                        ResourceLocation loc = mmNode.getResourceLocation();
                        if(loc != null) {
                            range = loc.getRange();
                        }
                    }
                    else {
                        // Without an adapter the range comes straight from the element in this
                        // file.
                        range = rangeFactory.createRange(element);
                    }
                    reportVarReference(varName, fieldName, range);
                }
            }
        }
    }

    /**
     * Final so every subclass reports EL references the same way.
     */
    protected final void findELVarReferences(final IDOMAttr attribute) {
      final String attributeValue = attribute.getValue();
      // Null or empty values hold no EL, so parsing is skipped.
      if (attributeValue == null || attributeValue.length() <=0) {
        return;
      }

      // The parser returns null when no EL expression is found; nothing is reported then.
      final ELExpression expression = parser.getELExpression(attributeValue);

      if (expression != null) {
        final String elText = expression.getElText();

        // An expression with empty text, such as "#{}", would yield no reference and is dropped.
        if (elText == null || "".equals(elText)) { //$NON-NLS-1$
          return;
        }

        Range range = null;

        final Element owningElement = attribute.getOwnerElement();

        if (owningElement instanceof IDOMElement) {
          // The adapter is looked up on the attribute itself, not on its owner element.
          final IMergedModelNode mmNode = (IMergedModelNode) attribute.getAdapterFor(IMergedModelNode.class);

          if (mmNode != null) {
            ResourceLocation loc = mmNode.getResourceLocation();
            if (loc != null) {
              range = loc.getRange();
            }
          } else {
            // Without an adapter the range covers only the attribute's value, not its name.
            range = rangeFactory.createRangeForAttributeValue(attribute);
          }
        } else {
          // Owners that are not IDOMElement instances also get the attribute-value range.
          range = rangeFactory.createRangeForAttributeValue(attribute);
        }

        reportELVarReference(elText, range);
      }
    }

    /**
     * Returns the value cached by startDiscovery instead of querying the project again.
     */
    @Override
    protected boolean isUnifiedELJSFActive()
    {
      return _isUnifiedELJSFActive;
    }

    @Override
    protected boolean isDeferredEvaluationEL( final String expression ) {
     // Trimming first lets padded values such as "  #{bean.x} " match, while "${bean.x}" does not;
     // a null expression throws.
     Matcher matcher = DEFERRED_EL_PATTERN.matcher(expression.trim());
     return matcher.matches();
    }

    /**
     * Valid only while resourceData holds an SMResourceData; any other type fails the cast.
     */
    protected final IStructuredDocumentResourceDiscoveryContext getResourceContext()
    {
        return ((SMResourceData)resourceData).getResourceContext();
    }

    /**
     * @param prj
     * @return true if the project's JSF facet is version 1.2 or later
     */
    @Override
    protected boolean isUnifiedELJSFActive(final Project prj) {
      JSFVersion jsfVersion = null;

      // The project must be non-null; a project with no "jsf" technology extension leaves the
      // version null and the method returns false.
      final ITechnologyExtension techExt = prj.getTechnologyExtensionById("jsf"); //$NON-NLS-1$
      if( techExt != null )
      {
        final String versionStr = techExt.getVersion();
          jsfVersion = JSFVersion.valueOfString(versionStr);
      }

      if( jsfVersion != null ) {
        // Versions 1.2 and later count as unified EL, e.g. 2.0 compares above V1_2 and returns
        // true, while 1.1 returns false.
        if( jsfVersion.compareTo(JSFVersion.V1_2) >= 0 ) {
          return true;
        }
        else {
          return false;
        }
      }

      return false;
    }

    /**
     * Binds one attribute and its document context so that symbol lookups, locations and type
     * hints can be resolved from that attribute and its owner element.
     */
    protected static class SMSymbolContribAggregatorData extends SymbolContribAggregatorData
    {
        private IDOMAttr attribute;
        private IStructuredDocumentResourceDiscoveryContext context;

        public SMSymbolContribAggregatorData( final IFile file, final String uri,
                final String elementName, final String attributeName, final IDOMAttr attribute,
                final IStructuredDocumentResourceDiscoveryContext context )
        {
            super( file, uri, elementName, attributeName );

            this.attribute = attribute;
            this.context = context;
        }

        @Override
        public String getAttributeValue(final String attributeName) {
            // Reads sibling attributes from the same tag; per the DOM standard, a missing
            // attribute yields an empty string rather than null.
            final Element ownerElement = attribute.getOwnerElement();
            if( ownerElement != null )
            {
                return ownerElement.getAttribute(attributeName);
            }

            return null;
        }

        @Override
        public IModelContext getDocumentContext() {
            // The context is anchored at this attribute node, unlike SMResourceData, which uses
            // the whole document.
            return IStructuredDocumentContextFactory.INSTANCE.getContext(context.getDocument(), attribute);
        }

        @Override
        public ResourceLocation getLocation( final ISymbol symbol )
        {
            ResourceLocation loc = null;

            // need to handle typed symbol case where type inference gets
            // attached to the node that really does the location inference
            final Node locationNode = getSymbolNode(symbol);

            if (locationNode instanceof IDOMNode) {
              IMergedModelNode mmNode = null;
              mmNode = getMergedModelNode((IDOMNode) locationNode);

              if (mmNode != null) {
                // A merged-model location takes priority over computing offsets from the node.
                loc = mmNode.getResourceLocation();

              } else  if (locationNode instanceof IDOMElement) {
                loc = ResourceLocation
                    .fromDOMElement(getFile(), (IDOMElement) locationNode);
              } else if (locationNode instanceof IDOMAttr) {
                final StructuredDocumentResourceLocationFactory sdrlf = new StructuredDocumentResourceLocationFactory(
                    getFile());
                // For an attribute the location covers its value only; any other node kind without
                // an adapter gives null.
                loc = sdrlf.createForAttributeValue((IDOMAttr) locationNode);
              }
            }

            return loc;
        }

        /**
         * Returns null when the node carries no merged-model adapter, which callers use to pick
         * the plain-offset path.
         */
        private IMergedModelNode getMergedModelNode(final IDOMNode locationNode) {
          IMergedModelNode mmNode = (IMergedModelNode) locationNode
          .getAdapterFor(IMergedModelNode.class);
          return mmNode;
        }

        @Override
        public ResourceLocation getLocationInBaseSourceFile( final ISymbol symbol )
        {
          ResourceLocation locInBaseSourceFile = null;

          // need to handle typed symbol case where type inference gets
          // attached to the node that really does the location inference
          final Node locationNode = getSymbolNode(symbol);

          if(locationNode instanceof IDOMNode) {
            IMergedModelNode mmNode = null;
            mmNode = getMergedModelNode((IDOMNode)locationNode);
            if(mmNode != null) {
              // External merged content reports its position in the including base file; internal
              // content reuses its own location.
              if(mmNode.isExternal()) {
                locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
              }
              else {
                locInBaseSourceFile = mmNode.getResourceLocation();
              }
            }
            else if(locationNode instanceof IDOMElement) {
              locInBaseSourceFile =
                ResourceLocation.fromDOMElement(getFile(),
                      (IDOMElement)locationNode);
            }
            else if(locationNode instanceof IDOMAttr) {
              StructuredDocumentResourceLocationFactory sdrlf =
                new StructuredDocumentResourceLocationFactory(getFile());
              locInBaseSourceFile = sdrlf.
                  createForAttributeValue((IDOMAttr) locationNode);
            }
          }

          return locInBaseSourceFile;
        }

        @Override
        public boolean isRuntimeIncludedNode(final ISymbol symbol)
        {
        // Checks the symbol's own node, which may differ from the attribute's owner for typed
        // symbols.
        Node node = getSymbolNode(symbol);

        if(node instanceof IDOMNode){
            IMergedModelNode mergedModelNode = getMergedModelNode((IDOMNode) node);

            // True only when an adapter exists and marks the node as runtime-included; nodes
            // without an adapter count as local.
            if(mergedModelNode != null && mergedModelNode.isRuntimeIncluded()) {
              return true;
            }

            return false;
        }
        return false;
        }

        @Override
        public boolean isRuntimeIncludeNode()
        {
          // Unlike isRuntimeIncludedNode, this checks the attribute's owning element rather than a
          // symbol's node.
          final Element owningElement = attribute.getOwnerElement();

      if(owningElement instanceof IDOMNode){

              final IMergedModelNode mergedModelNode = getMergedModelNode((IDOMNode) owningElement);
        if(mergedModelNode != null && mergedModelNode.isRuntimeIncluded()) {
                return true;
              }
            return false;
        }

            return false;
        }

        private Node getSymbolNode( final ISymbol symbol )
        {
            // Defaults to the attribute's owner element and is replaced only when a typed symbol
            // supplies a DOM node adaptable to IDOMNode.
            Node locationNode = attribute.getOwnerElement();
            if (symbol instanceof ITypedSymbol) {
                IAdaptable locNodeAdapter = ((ITypedSymbol) symbol).getDOMNode();
                if (locNodeAdapter != null) {
                        IDOMNode adapter = locNodeAdapter
                                .getAdapter(IDOMNode.class);
                        if (adapter != null) {
                                locationNode = adapter;
                        }
                }
            }
            return locationNode;
        }

        @Override
        public ResourceLocation getElementLocation() {
          final Element owningElem = attribute.getOwnerElement();

          IMergedModelNode mmNode = null;
          ResourceLocation loc = null;

          if (owningElem instanceof IDOMElement) {
            mmNode = (IMergedModelNode) ((IDOMElement) owningElem)
                .getAdapterFor(IMergedModelNode.class);

            IStructuredDocumentRegion startRegion = ((IDOMElement) owningElem)
                .getStartStructuredDocumentRegion();
            IStructuredDocumentRegion endRegion = ((IDOMElement) owningElem)
                .getEndStructuredDocumentRegion();

            // Both a start and an end region are required; without either the location stays null
            // even if a merged node exists.
            if (startRegion != null && endRegion != null) {
              if (mmNode != null) {
                loc = mmNode.getResourceLocation();
              } else {
                // The range spans from the start tag's first offset to the end tag's last, e.g.
                // offsets 100 and 160 give Range(100, 60).
                int start = startRegion.getStartOffset();
                int end = endRegion.getEndOffset();

                loc = new ResourceLocation(getFile(), new Range(start, end
                    - start));
              }
            }
          }

          return loc;
        }

        @Override
        public ResourceLocation getElementLocationInBaseSource() {
          final Element owningElem = attribute.getOwnerElement();

          IMergedModelNode mmNode = null;
          ResourceLocation locInBaseSourceFile = null;

          if (owningElem instanceof IDOMElement) {
            mmNode = getMergedModelNode((IDOMNode) owningElem);

            IStructuredDocumentRegion startRegion = ((IDOMElement) owningElem)
                .getStartStructuredDocumentRegion();
            IStructuredDocumentRegion endRegion = ((IDOMElement) owningElem)
                .getEndStructuredDocumentRegion();

            if (startRegion != null && endRegion != null) {
              if(mmNode != null) {
                // The plain resource location is the default and is replaced only for external
                // merged content.
                locInBaseSourceFile = mmNode.getResourceLocation();
                if(mmNode.isExternal()) {
                  locInBaseSourceFile = mmNode.getLocationInBaseSourceFile();
                }
              } else {
                int start = startRegion.getStartOffset();
                int end = endRegion.getEndOffset();

                locInBaseSourceFile = new ResourceLocation(getFile(),
                    new Range(start, end - start));
              }
            }
          }

          return locInBaseSourceFile;
        }

        @Override
        public ISymbol createFromHints(final ISymbol symbol,
                                       final IDatatypeProvider dataTypeProvider,
                                       final Set<String> importedNames)
        {
            // Stays null unless a comment child of the owning element carries a type hint, so
            // callers get null when no hint exists.
            ISymbol typedSymbol = null;

            final Element owningElement = attribute.getOwnerElement();

            if( owningElement != null )
            {
                final NodeList children = owningElement.getChildNodes();

                for( int i=0; i < children.getLength(); i++ )
                {
                    final Node child = children.item(i);
                    if( child.getNodeType() == Node.COMMENT_NODE &&
                        child.getNodeValue() != null )
                    {
                        String nodeValue = child.getNodeValue().trim();
                        // The hint looks like oepe:varType="java.util.List"; only the first
                        // matching comment is used, because of the break below.
                        if( nodeValue.startsWith("oepe:varType=\"") && nodeValue.endsWith("\"") ) //$NON-NLS-1$ //$NON-NLS-2$
                        {
                            // The 14-character prefix plus the closing quote take 15 characters,
                            // so at least 16 are needed for a non-empty type name.
                            if( nodeValue.length() < 16 )
                            {
                                // can't be valid
                                continue;
                            }

                            // type name lies between the prefix and the closing quote
                            TypedComponentSymbolDelegate typedSymbolDelegate = new TypedComponentSymbolDelegate( (IComponentSymbol) symbol );
                            // For oepe:varType="java.util.List", substring(14, length - 1) yields
                            // java.util.List; the symbol is cast, so it must be an
                            // IComponentSymbol.
                            typedSymbolDelegate.setTypeName(nodeValue.substring(14, nodeValue.length()-1));
                            typedSymbolDelegate.setDataTypeProvider(dataTypeProvider);
                            // Imported names let the delegate resolve short type names the same
                            // way the page's imports do.
                            typedSymbolDelegate.setImportedTypeNames(importedNames);
                            typedSymbol = typedSymbolDelegate;
                            break;
                        }

                    }
                }
            }

            return typedSymbol;
        }

        @Override
        public ISymbol createSymbol( final String symbolName )
        {
            // The problem list receives factory diagnostics but is not read afterwards.
            List problems = new ArrayList();
            // The symbol is built in this attribute's document context, with the static type and
            // value-expression attribute passed as extra information.
            return getFactory().create(symbolName, 1,
                    this.getDocumentContext(), problems,
                    new AdditionalContextSymbolInfo(getStaticType(), getValueExprAttr()));
        }

        @Override
        public boolean hasFactory()
        {
            // A factory is usable only if it is registered and accepts this attribute's document
            // context.
            if(this.getFactory() != null &&
                    this.getFactory().supports(getDocumentContext()))
            {
                return true;
            }

            return false;
        }

        public AbstractContextSymbolFactory getFactory() {
                // Looks up the factory registered under the inherited symbolFactory key; an
                // unknown key returns null.
                return JSFCommonPlugin.getSymbolFactories().get(symbolFactory);
        }
    }

    /**
     * Hook for subclasses to supply a different EL parser; it is called from the constructor,
     * before subclass fields are set.
     */
    protected ValueReferenceELParser createValueReferenceELParser()
    {
      return new ValueReferenceELParser();
    }
}
