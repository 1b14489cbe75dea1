/*
 * Collects dependency artifacts from JSP pages by walking the DOM of each structured document.
 * visit(IDOMDocument) runs first for each resource. It builds a map from taglib prefixes to
 * tag-directory records and creates a JSPVisitor that owns a TagCollector; the node, attribute and
 * element visits forward to that visitor. Each element is handed to the TagCollector, and an
 * element whose prefix maps to a tag directory also records a dependency on the matching .tagx or
 * .tag file. JSPPageTagContextResolver resolves the uri attribute of a taglib directive to the
 * path of a TLD record.
 */
package oracle.eclipse.tools.webtier.jsp.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.AbstractTagCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.collection.TagCollector;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedContentModelUtil;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTLDCMDocumentManager;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedTaglibController;
import oracle.eclipse.tools.webtier.jsp.Activator;
import oracle.eclipse.tools.webtier.jsp.model.dom.JSPNamespaceContext;
import oracle.eclipse.tools.webtier.jsp.util.wtp.JSPUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TaglibTracker;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITagDirRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class JSPTagCollector
  extends AbstractJSPCollector
{
  /**
   * Collector ID used by the public constructor and by the constructor that takes a namespace
   * context.
   */
  private static final String ID = "JSP"; //$NON-NLS-1$
  /**
   * Passed to every TagCollector this collector creates; the ID-based constructors use a new
   * JSPNamespaceContext.
   */
  private final INamespaceContext  _namespaceContext;
  /**
   * Stays null until visit(IDOMDocument) creates it, so the node, attribute and element visits
   * depend on that call happening first for the current document.
   */
  private JSPVisitor visitor = null;

  
  public JSPTagCollector()
  {
    // Uses the "JSP" collector ID together with the JSP content types.
    this(ID, JSP_CONTENT_TYPES);
  }
  
  protected JSPTagCollector(String collectorID, Set<String> contentTypes)
  {
    super(collectorID, contentTypes);
    _namespaceContext = new JSPNamespaceContext();
  }

  /**
   * Lets a caller supply the namespace context while keeping the default ID and content types.
   */
  protected JSPTagCollector(INamespaceContext context)
  {
    super(ID, JSP_CONTENT_TYPES);
    _namespaceContext = context;
  }

  @Override
  public boolean visit(IDOMNode node)
  {
    // JSPVisitor answers false for plain nodes.
    return visitor.visit(node);
  }

  @Override
  public boolean visit(IDOMAttr attribute)
  {
    // JSPVisitor answers false for attributes.
    return visitor.visit(attribute);
  }

  @Override
  public boolean visit(final IDOMElement element)
  {
    // The visitor collects tag artifacts and any tag-file dependency for the element, and answers
    // true.
    return visitor.visit(element);
  }
  
  @Override
  public boolean visit(IDOMDocument domDocument)
  {
    // A new visitor is built only when the current resource is collectable. It replaces any
    // visitor left from a previously visited document, so state does not carry over between
    // resources.
    if (isCollectable()) {
      IStructuredDocument structuredDocument = domDocument.getStructuredDocument();
      
      // Computed before the document-model check, so it runs even when the method then returns
      // false.
      Map<String, ITagDirRecord> tagDirMap = getTagDirRecordMap(structuredDocument, getCurrentResource().getFullPath());

      IDocument document = getCurrentResource().getAdapter(IDocument.class);
      if (document == null){
        return false; //no document model available for this resource
      }

      IXMLMetadataContext mdContext = document.getAdapter(IXMLMetadataContext.class);
      // Checked only when assertions are enabled; otherwise a null context is passed on to the
      // TagCollector.
      assert mdContext != null;

      visitor = new JSPVisitor(structuredContext, getID(), tagDirMap, _namespaceContext, mdContext, getCurrentResource());
    }
    
    // JSPVisitor.visit(IDOMDocument) always returns true, so this answers true exactly when the
    // resource is collectable and has a document model. isCollectable() is tested again here so
    // that no visitor is used when the resource is not collectable.
    if (isCollectable() && visitor.visit(domDocument))
      return true;
    else
      return false;
  }

  /**
   * Override this method if a subclass needs a different TagCollector
   * 
   * @param namespaceContext
   * @param mdContext
   * @param collectionContext
   * @param contextUriResolver
   * @param locationFactory
   * @param baseFile
   * @param collectorID
   * @return instance of TagCollector
   */
  protected TagCollector createTagCollector(INamespaceContext namespaceContext,
                                            IXMLMetadataContext mdContext,
                                            IStructuredDocumentCollectionContext collectionContext,
                                            AbstractTagCollector.AbstractTagContextUriResolver contextUriResolver,
                                            StructuredDocumentResourceLocationFactory locationFactory,
                                            IFile baseFile,
                                            String collectorID) {
    // Called from the JSPVisitor constructor, once per visited document, and receives that
    // visitor's resolver and location factory.
    return new TagCollector(namespaceContext, mdContext, collectionContext, contextUriResolver, locationFactory, baseFile, collectorID);
  }
  
  /**
   * @param document
   * @param fullPath
   * @return Map<String, ITagDirRecord>
   */
  @SuppressWarnings("unchecked")
  private Map<String, ITagDirRecord> getTagDirRecordMap(IStructuredDocument document, IPath fullPath)
  {
    // Maps each taglib prefix to the tag-directory record its URI resolves to.
    Map<String, ITagDirRecord> map = new HashMap<String, ITagDirRecord>();
    String path = fullPath.toString();
    
    MergedTLDCMDocumentManager manager = MergedTaglibController.getInstance().getTldManager(document);
    // Without a TLD manager there are no taglib trackers, so the shared empty map is returned.
    if (manager == null){
      return Collections.EMPTY_MAP;
    }
    List trackers = new ArrayList(manager.getTaglibTrackers());
    Iterator<TaglibTracker> iter = trackers.iterator();
    while (iter.hasNext()) {
      TaglibTracker tracker = iter.next();
      String prefix = tracker.getPrefix();
      CMDocument cmdoc = tracker.getDocument();

      // Only trackers that have a prefix and a TLD content model are considered. Their URI is
      // resolved against the page's workspace path and kept only when it names a TAGDIR record.
      if (prefix != null && cmdoc instanceof TLDDocument) {
        String uri = tracker.getURI();
        
        if (uri != null) {
          ITaglibRecord tagRecord = TaglibIndex.resolve(path, uri, true);
          if (tagRecord != null && tagRecord.getRecordType() == ITaglibRecord.TAGDIR) {
            // If two trackers share a prefix, the later one overwrites the earlier.
            map.put(prefix, (ITagDirRecord) tagRecord);
          }
        }
      }
    }
    // Returning the shared EMPTY_MAP instance matters because JSPVisitor compares against it by
    // identity to skip tag-file checks entirely.
    if (map.size() == 0){
      return Collections.EMPTY_MAP;
    }
    return Collections.unmodifiableMap(map);
  }
  
  /**
   * Per-document visitor that collects only from elements; plain nodes and attributes are ignored
   * with false.
   */
  private class JSPVisitor implements IStructuredXMLModelVisitor{
    
    private final INamespaceContext _jspNamespaceContext;
    private final IFile _file;
    private final TagCollector _tagCollector;
    private final JSPPageTagContextResolver _resolver;
    private final Map<String, ITagDirRecord> _tagDirRecords;
    private final IStructuredDocumentCollectionContext _collectionContext;
    private final StructuredDocumentResourceLocationFactory _locationFactory;
    private final String _collectorId;

    public JSPVisitor(IStructuredDocumentCollectionContext collectionContext,
                      String collectorId,
                      Map<String, ITagDirRecord> tagDirRecords,
                      INamespaceContext jspNamespaceContext,
                      IXMLMetadataContext mdContext,
                      IResource resource) {
      this._collectionContext = collectionContext;
      this._jspNamespaceContext = jspNamespaceContext;
      // The resource must be an IFile; any other resource type fails this cast.
      this._file = (IFile) resource;
      this._resolver = new JSPPageTagContextResolver();
      this._tagDirRecords = tagDirRecords;
      this._locationFactory = new StructuredDocumentResourceLocationFactory(this._file);
      this._collectorId = collectorId;
      // Created last so that the resolver, location factory and ID are already assigned;
      // subclasses can swap the collector by overriding createTagCollector.
      _tagCollector = createTagCollector(_jspNamespaceContext, mdContext, collectionContext, _resolver, _locationFactory, _file, _collectorId);
    }

    @Override
    public boolean visit(IDOMNode node) {
       return false;
    }
    @Override
    public boolean visit(IDOMAttr attribute) {
      return false;
    }
    @Override
    public boolean visit(IDOMElement element) {
      try {
        _tagCollector.collectArtifacts(element, _file, null);
        // This is an identity check against the shared empty map returned by getTagDirRecordMap.
        if (_tagDirRecords != Collections.EMPTY_MAP){
          checkAndRecordTagFileDep(element);
        }
      } catch (ArtifactException e) {
        // The failure is logged and not rethrown, and the method still returns true, so the walk
        // goes on to later elements.
        LoggingService.logException(Activator.getDefault(), e);
      }
      return true;
    }
    
    /**
     * Records a dependency from the element to a tag file in the directory bound to its prefix.
     * For example, an element declared as "header" under a prefix bound to
     * /proj/WebContent/WEB-INF/tags maps to header.tagx in that folder when accessible, otherwise
     * to header.tag.
     */
    private void checkAndRecordTagFileDep(IDOMElement element) {
      String prefix = element.getPrefix();
      if (_tagDirRecords.containsKey(prefix)){        
        TLDElementDeclaration elementDeclaration = MergedContentModelUtil.getTLDElementDeclaration(element);
        // Elements with no TLD element declaration record no dependency.
        if (elementDeclaration != null) {
          IPath tagDirPath = _tagDirRecords.get(prefix).getPath();
          IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(tagDirPath);
          String elementName = elementDeclaration.getElementName();
          
          // prefer the .tagx file, fall back to .tag
          IFile file = folder.getFile(String.format("%s.tagx", elementName)); //$NON-NLS-1$
          if (!file.isAccessible()){
            // The .tag handle is taken without an accessibility check.
            file = folder.getFile(String.format("%s.tag", elementName)); //$NON-NLS-1$ 
          }

          ResourceLocation location = _locationFactory.createForEntireElement(element);
          // The dependency is recorded only when a location can be built for the whole element.
          if (location != null){
            _collectionContext.addDocumentToResourceDependancy(file, location, (byte) 0, _collectorId);
          }
        }
      }
    }

    public boolean visit(IDOMDocument document) {
      // Always returns true.
      return true;
    }
    
  }
  
  /**
   * Passed to each TagCollector as its URI resolver. Taglib directive elements go through
   * resolveTaglibUri, and every other element goes to the default resolver.
   */
  public static class JSPPageTagContextResolver extends TagCollector.DefaultTagContextUriResolver
  {
    @Override
    
    public IPath resolve(IFile referringResource, IDOMElement owningElement, IDOMNode referringNode, String originalUri)
    {
      TagIdentifier tagId = TagIdentifierFactory.createDocumentTagWrapper(owningElement);
      if (tagId != null)
      {
        // For a taglib directive the result of resolveTaglibUri is returned as is, including null,
        // without falling back to the default resolver.
        if (JSPUtil.TAG_IDENTIFIER_TAGLIB.isSameTagType(tagId))
        {
          return resolveTaglibUri(referringResource,
                                          owningElement,
                                          referringNode,
                                          originalUri);
        }
      }
      
      return super.resolve(referringResource, owningElement, referringNode, originalUri);
    }

    private IPath resolveTaglibUri(IFile referringResource, 
                                           IDOMElement owningElement,
                                           IDOMNode referringNode, 
                                           String originalUri) 
    {
      // Only the directive's uri attribute is resolved; any other node yields null.
      if (referringNode.getNodeType() == IDOMNode.ATTRIBUTE_NODE && "uri".equals(referringNode.getLocalName())){ //$NON-NLS-1$
        // The URI is resolved relative to the referring file's full workspace path.
        ITaglibRecord record = TaglibIndex.resolve(referringResource.getFullPath().toString(),originalUri, true);
        if (record != null){
         switch (record.getRecordType()) {
           case ITaglibRecord.TLD:
             ITLDRecord tldRecord = (ITLDRecord)record;
             return tldRecord.getPath();
           default:
             // only TLD records are resolved to a path
             break;        
          } 
        }
      }
      
      return null;
    }

  }
}
