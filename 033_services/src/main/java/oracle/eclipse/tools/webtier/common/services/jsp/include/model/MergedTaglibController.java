package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.webtier.common.services.TraceOptions;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDCMDocumentManager;
import org.eclipse.jst.jsp.core.internal.parser.JSPSourceParser;
import org.eclipse.jst.jsp.core.taglib.ITaglibIndexDelta;
import org.eclipse.jst.jsp.core.taglib.ITaglibIndexListener;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;

/**
 * Maintains a reference between a structured document and a {@link MergedTLDCMDocumentManager}.  Classes
 * requiring type resolution for its tags can get the merged TLDCMDocumentManager for a given document.
 *
 */
public class MergedTaglibController
{
  /**
   * Single shared instance; every access to the two maps locks _documentMap.
   */
  private static final MergedTaglibController _instance = new MergedTaglibController();

  // Hold references to the structured document and the tld document manager for model lifecycle
  private final Map<IStructuredDocument,DocumentInfo> _documentMap = new HashMap<IStructuredDocument,DocumentInfo>();
  // Hold ref counts for each structured document
  private final Map<IStructuredDocument,Integer> _documentRefCountMap = new HashMap<IStructuredDocument,Integer>();

  public static MergedTaglibController getInstance()
  {
    return _instance;
  }
  
  private MergedTaglibController() {}

  /**
   * Adds a reference to the structured document so that the merged TLDCMDocumentManager
   * will get notified when the document changes or is reparsed.
   * @param document  the structured document
   * @param location  the location of the structured document
   */
  void addStructuredDocument(IStructuredDocument document, IPath location)
  {
    // The DocumentInfo and its manager are built before the lock, so a duplicate add creates them
    // and then drops them unused.
    DocumentInfo info = new DocumentInfo();
    info.document = document;
    info.tldDocumentManager = new MergedTLDCMDocumentManager(location);
    // Need to synchronize since this class is a singleton
    synchronized (_documentMap)
    {
      Integer refCount = _documentRefCountMap.get(document);
      // An existing count only goes up by one; the first caller's DocumentInfo stays registered
      // and no listener is added again.
      if ((refCount != null) && (refCount >= 1))
      {
        // Model is already being managed, so just increment the ref count and return.  Nothing else to do.
        refCount = _documentRefCountMap.put(document, refCount+1);
        return;
      }
    
      if (TraceOptions.MERGED_MODEL_REF_COUNTS)
      {
        TraceOptions.log("MergedTaglibController.addStructuredDocument("+document+", "+location.toString()+")");
      }
      
      // Both maps are updated under the same lock so they always hold the same documents.
      _documentMap.put(document, info);
      _documentRefCountMap.put(document, 1);
    }
    
    // Assumes the document's parser is a JSPSourceParser; any other parser throws
    // ClassCastException here.
    info.tldDocumentManager.setSourceParser((JSPSourceParser) info.document.getParser());

    if (document instanceof BasicStructuredDocument)
    {
      // Only re-parse when the structured document has content.
      if (document.getLength() > 0)
      {
        ((BasicStructuredDocument) document).reparse(this);
      }
    }
    
    // Registered outside the lock; only the first add of a document registers a listener.
    TaglibIndex.addTaglibIndexListener(info);
  }

  /**
   * Removes a reference to the structured document so that the merged TLDCMDocumentManager
   * stops listening for changes in the index.  This should only be called when the structured
   * document is being disposed.
   * 
   * @param document the structured document
   * @return  the DocumentInfo that corresponds to the input document or null if none was removed
   */
  DocumentInfo removeStructuredDocument(IStructuredDocument document)
  {
    DocumentInfo info = null;
    // Need to synchronize since this class is a singleton
    synchronized (_documentMap)
    {
      Integer refCount = _documentRefCountMap.get(document);
      if (refCount != null)
      {
        // The last reference drops both map entries; an unknown document leaves everything as is
        // and returns null.
        if (refCount <= 1)
        {
          if (TraceOptions.MERGED_MODEL_REF_COUNTS)
          {
            TraceOptions.log("MergedTaglibController.removeStructuredDocument("+document+")");
          }
          
          info = _documentMap.remove(document);
          // Zap the ref count
          refCount = _documentRefCountMap.remove(document);
        }
        else
        {
          // Model is being managed and there are multiple references to it, so just
          // decrement the ref count and return.  Nothing else to do.
          _documentRefCountMap.put(document, refCount-1);
        }
      }
    }
    // Cleanup runs outside the lock and only for the call that removed the last reference.
    if (info != null)
    {
      info.tldDocumentManager.clearCache();
      TaglibIndex.removeTaglibIndexListener(info);
    }
    return info;
  }
  
  /**
   * Gets the associated merged TLDCMDocumentManager for the input structured document
   */
  public MergedTLDCMDocumentManager getTldManager(IStructuredDocument document)
  {
    // Need to synchronize since this class is a singleton
    synchronized (_documentMap)
    {
      DocumentInfo info = _documentMap.get(document);
      if (info != null)
      {
        return info.tldDocumentManager;
      }
      return null;
    }
  }
  
  /**
   * Listens to the taglib index for one document and clears that document's merged cache when a
   * cached taglib changes.
   */
  static class DocumentInfo implements ITaglibIndexListener
  {
    IStructuredDocument document;
    MergedTLDCMDocumentManager tldDocumentManager;

    // ITaglibIndexListener implementation
    public void indexChanged(ITaglibIndexDelta delta)
    {
      int type = delta.getKind();
      // Only these two delta kinds are checked against the cache; every delta is still passed on
      // at the end.
      if ((type == ITaglibIndexDelta.CHANGED) || (type == ITaglibIndexDelta.REMOVED))
      {
        ITaglibIndexDelta[] deltas = delta.getAffectedChildren();
        boolean affected = false;
        // Determine if any of the affected records are in the merged taglib cache
        for (int i=0; i<deltas.length; i++)
        {
          Object key = TLDCMDocumentManager.getUniqueIdentifier(deltas[i].getTaglibRecord());
          // Matching uses the same unique identifier the manager uses as its cache key.
          if (tldDocumentManager.getDocuments().containsKey(key))
          {
            affected = true;
            // Found one, no need to continue to check
            break;
          }
        }
        if (affected)
        {
          if (TraceOptions.MERGED_MODEL_TLDCMDOCUMENT_MANAGER)
          {
            TraceOptions.log("MergedTLDCMDocumentManager cleared its private CMDocument cache");
          }
          // The whole cache is dropped, not just the changed entry, and parser handlers are reset
          // so the reparse rebuilds them.
          tldDocumentManager.getDocuments().clear();
          tldDocumentManager.getSourceParser().resetHandlers();
          if (document instanceof BasicStructuredDocument)
          {
            ((BasicStructuredDocument) document).reparse(this);
          }
        }
      }
      // Always passed on, whether or not the private cache was cleared.
      tldDocumentManager.indexChanged(delta);
    }
  }

}
