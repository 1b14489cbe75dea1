/*
 * Adds missing "id" attributes to ADF Faces and DVT tags, in one of three forms: direct DOM edits,
 * a refactoring change of text inserts, or edits to an EMF tag model. Each path first gathers the
 * ids already in the document into a shared set. It then walks elements in document order, and for
 * each one that has no id and passes canHaveIdAttr it generates an id seeded with the first letter
 * of the tag name. It adds every new id to the set so later ones stay unique. File-based methods
 * borrow a structured model from the shared model manager and release it in a finally block.
 */
package oracle.eclipse.tools.webtier.ui.utils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.util.DefaultUniqueIdGenerator;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataEnabledProcessingFactory;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidValues;
import org.eclipse.jst.jsf.taglibprocessing.attributevalues.ComponentIDType;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for tag ID
 *
 */
public class TagIDUtils {
  private static final String DVT_FACES_URI = "http://xmlns.oracle.com/dss/adf/faces";

  private static final String ADF_FACES_URI = "http://xmlns.oracle.com/adf/faces/rich";

  private static final String AMX_URI = "http://xmlns.oracle.com/adf/mf/amx";

  private static final String AMXF_URI = "http://xmlns.oracle.com/adf/mf/amx/fragment";

  private static final String DVTM_URI = "http://xmlns.oracle.com/adf/mf/amx/dvt";

  private static final String ADDED_ID_NAME = "Added IDs";

  private static final String ID_ATTR = "id";

  /**
   * Preference key read by isAutoGenerateIds from this plug-in's preference store.
   */
  public static final String ADF_PREFERENCE_AUTO_GENERATE_IDS = "oracle.eclipse.tools.adf.view.auto_generate_ids";

  private static final String SPACE = " ";

  public static boolean isAutoGenerateIds(){
    IPreferenceStore store = Activator.getDefault().getPreferenceStore();
    return store.getBoolean(ADF_PREFERENCE_AUTO_GENERATE_IDS);
  }

  /**
   * Works directly on the live DOM. Ids from both the whole document and the given element go into
   * the set, so generated ids avoid clashes across the page.
   */
  public static final void fixFragmentIds(final IDOMElement element, final IDOMDocument document) {
    DefaultUniqueIdGenerator idGenerator = new DefaultUniqueIdGenerator();
    Set<String> ids = idGenerator.getIDs(document.getDocumentElement());
    ids.addAll(idGenerator.getIDs(element));
    if (element != null) {
      addIdAttributeTo(element, idGenerator, ids);
      // getElementsByTagName("*") returns descendants in document order, not the element itself,
      // which is why the element is handled separately on the line above.
      NodeList children = element.getElementsByTagName("*");
      int size = children.getLength();
      for (int index = 0; index < size; index++) {
        Node node = children.item(index);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          IDOMElement e = (IDOMElement) node;
          addIdAttributeTo(e, idGenerator, ids);
        }
      }
    }
  }

  /**
   * Elements that already have an id are left unchanged. Each new id goes into the set at once so
   * the next element gets a different one.
   */
  private static void addIdAttributeTo(final IDOMElement element,
      final DefaultUniqueIdGenerator idGenerator, final Set<String> ids) {
    if (!element.hasAttribute(ID_ATTR) && canHaveIdAttr(element)) {
      String newId = idGenerator.generateUniqueId(ids, element.getLocalName().substring(0, 1));
      element.setAttribute(ID_ATTR, newId);
      ids.add(newId);
    }
  }

  /**
   * Resolves the tag library URI for the element's own prefix. Only the two faces URIs are
   * considered, and the answer is true only when the metadata for the element's "id" attribute
   * includes a ComponentIDType value processor.
   */
  public static boolean canHaveIdAttr(final IDOMElement element) {
    IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(
        element.getStructuredDocument(), element);
    ITaglibContextResolver contentResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(context);
    String uri = contentResolver.getTagURIForNodeName(element);
    //Only for DVT and ADF Faces Tags
    if (ADF_FACES_URI.equals(uri) || DVT_FACES_URI.equals(uri)) {
      MetaDataEnabledProcessingFactory metaDataEnabledFactory = MetaDataEnabledProcessingFactory.getInstance();
      List<IMetaDataEnabledFeature> processors = metaDataEnabledFactory.getAttributeValueRuntimeTypeFeatureProcessors(
          IValidValues.class, context, uri, element.getLocalName(), "id");
      if (processors != null && processors.size() > 0) {
        if (containsComponentIdType(processors)) { return true; }
      }
    }
    return false;
  }

  private static boolean containsComponentIdType(final List<IMetaDataEnabledFeature> processors) {
    for (IMetaDataEnabledFeature feature : processors) {
      if (feature instanceof ComponentIDType) { return true; }
    }
    return false;
  }

  /**
   * Handles the EMF tag model instead of the DOM. Existing document ids seed the set. Objects that
   * are not AbstractJSPTagImpl are ignored.
   */
  public static final void fixFragmentIds(final EObject tag, final IDOMDocument document) {
    DefaultUniqueIdGenerator idGenerator = new DefaultUniqueIdGenerator();
    if (tag != null && tag instanceof AbstractJSPTagImpl) {
      AbstractJSPTagImpl tagElement = ((AbstractJSPTagImpl)tag);
      Set<String> ids = idGenerator.getIDs(document.getDocumentElement());
      fixFragmentIds(tagElement, ids);
    }
  }

  /**
   * Pre-order recursion: the parent gets its id before its children, and all of them share one
   * set.
   */
  private static void fixFragmentIds(final AbstractBaseTag tagElement,final Set<String> ids) {
    fixIdTag(tagElement,ids);
    EList<AbstractBaseTag> list = tagElement.getChildTags();
    for(AbstractBaseTag childTag:list){
      fixFragmentIds(childTag, ids);
    }
  }

  /**
   * Skips tag classes with no "id" structural feature. An existing string id is recorded rather
   * than replaced, so ids generated later in the walk cannot reuse it.
   */
  private static void fixIdTag(final AbstractBaseTag tagElement,final Set<String> ids){
    DefaultUniqueIdGenerator idGenerator = new DefaultUniqueIdGenerator();
    EClass eClass = tagElement.eClass();
    EStructuralFeature idFeature = eClass.getEStructuralFeature(ID_ATTR);
    if(idFeature!=null){
      if(!tagElement.eIsSet(idFeature)){
        String baseName = tagElement.getTagName();
        baseName = baseName.substring(0, 1);
        String id = idGenerator.generateUniqueId(ids, baseName);
        tagElement.eSet(idFeature, id);
        ids.add(id);
      } else {
        Object idObject = tagElement.eGet(idFeature);
        if(idObject instanceof String){
          ids.add((String)idObject);
        }
      }
    }
  }

  /**
   * Builds edits without touching the file. Each missing id becomes an InsertEdit under one
   * MultiTextEdit in the returned change. Returns null when no model can be read, when the
   * document has no root element, or when reading fails.
   */
  public static Change fixFragmentIds(final IFile jsfFile){
    TextFileChange tChange = new TextFileChange(
        MessageFormat.format(ADDED_ID_NAME, jsfFile.getName()), jsfFile);
    MultiTextEdit multiTextEdit  = new MultiTextEdit();
    tChange.setEdit(multiTextEdit);
    final IModelManager mgr = StructuredModelManager.getModelManager();
    IStructuredModel model = null;
    try {
        // A read-only model is enough here because the changes are carried by the text edits, not
        // by the model.
        model = mgr.getModelForRead(jsfFile);
        if(model==null){
          return null;
        }
        final IDOMDocument document = ((IDOMModel) model).getDocument();
        DefaultUniqueIdGenerator idGenerator = new DefaultUniqueIdGenerator();
        IDOMElement element = (IDOMElement) document.getDocumentElement();
        // Only ids under the root element are collected, and they form the set that generated ids
        // must avoid.
        Set<String> ids = idGenerator.getIDs(element);
        Map<Integer, String> offsetList = new HashMap<Integer, String>();
        if (element != null) {
          addIdAttributeTo(element, idGenerator, ids, offsetList);
          NodeList children = element.getElementsByTagName("*");
          int size = children.getLength();
          for (int index = 0; index < size; index++) {
            Node node = children.item(index);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
              IDOMElement e = (IDOMElement) node;
              addIdAttributeTo(e, idGenerator, ids, offsetList);
            }
          }
          updateTextEdit(multiTextEdit, offsetList);
          return tChange;
        }
    } catch (IOException ex) {
      Activator.logError(ex.getMessage(),ex);
    } catch(CoreException ce){
      Activator.logError(ce.getMessage(), ce);
    }
    finally {
        if (model != null) {
            model.releaseFromRead();
        }
    }
    return null;
  }

  /**
   * Unlike the Change-based variant, this one edits the model in place and saves it to disk, so
   * the file is changed immediately.
   */
  public static void fixFragmentIdsForFile(final IFile jsfFile){
    final IModelManager mgr = StructuredModelManager.getModelManager();
    IStructuredModel model = null;
    try {
        model = mgr.getModelForEdit(jsfFile);
        if(model==null){
          return;
        }
        final IDOMDocument document = ((IDOMModel) model).getDocument();
        IDOMElement element = (IDOMElement) document.getDocumentElement();
        // The root element is passed as both the element and the document's root, so its ids are
        // gathered twice into the same set, which has no effect on the result.
        fixFragmentIds(element,document);
        model.save();
    } catch (IOException e) {
      Activator.logError(e.getMessage(),e);
    } catch(CoreException ce){
      Activator.logError(ce.getMessage(), ce);
    }
    finally {
        if (model != null) {
            model.releaseFromEdit();
        }
    }
  }

  /**
   * Records text to insert instead of changing the DOM. The key is the offset inside the element's
   * start tag, and the value is " id=\"...\"".
   */
  private static void addIdAttributeTo(final IDOMElement element,
      final DefaultUniqueIdGenerator idGenerator, final Set<String> ids,  final Map<Integer, String> offsetList) {
    if (!element.hasAttribute(ID_ATTR) && canHaveIdAttr(element)) {
      String newId = idGenerator.generateUniqueId(ids, element.getLocalName().substring(0, 1));
      int tagStart;
      // getStartEndOffset is the end of the start tag. The insert goes just before its closing
      // ">".
      int endEndOffset = element.getStartEndOffset();
      int reverseOffset = 1;
      // self-closing tag: insert before "/>"
      if(endEndOffset == element.getEndOffset()){
        reverseOffset = 2;
      }
      tagStart = endEndOffset - reverseOffset;
      offsetList.put(tagStart,SPACE+ID_ATTR+"=\""+newId+"\"");
      element.removeAttribute(ID_ATTR);
      ids.add(newId);
    }
  }

  /**
   * Converts each recorded offset and text pair into an InsertEdit child of the shared
   * MultiTextEdit.
   */
  private static void updateTextEdit(final MultiTextEdit multiTextEdit, final Map<Integer,String> offsetList){
    for(Integer offset:offsetList.keySet()){
      InsertEdit insert = new InsertEdit(offset, offsetList.get(offset));
      multiTextEdit.addChild(insert);
    }
  }

  /**
   * Generate an ID if the given namespace & tag name supports IDs
   *
   * @param document
   * @param offset
   * @param namespace
   * @param tagName
   * @return Generate ID for the given namespace & tag name.
   */
  public static final String generateId(final IDOMDocument document, final int offset,
      final String namespace, final String tagName){
    DefaultUniqueIdGenerator idGenerator = new DefaultUniqueIdGenerator();
    // Ids already present anywhere in the document form the set that the new id must avoid.
    Set<String> ids = idGenerator.getIDs(document.getDocumentElement());
    if (canHaveIdAttr(document, offset, namespace, tagName)){
      return idGenerator.generateUniqueId(ids, tagName.substring(0, 1));
    }
    return null;
  }

  /**
   * Same check as the element overload, but the namespace is passed in rather than resolved, and
   * the three mobile namespaces are accepted as well as the two faces ones.
   */
  private static boolean canHaveIdAttr( final IDOMDocument document, int offset, final String namespace, final String tagName) {
    IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(
        document.getStructuredDocument(), offset);
    if (ADF_FACES_URI.equals(namespace) || DVT_FACES_URI.equals(namespace) ||
        AMX_URI.equals(namespace) || AMXF_URI.equals(namespace) || DVTM_URI.equals(namespace)) {
      MetaDataEnabledProcessingFactory metaDataEnabledFactory = MetaDataEnabledProcessingFactory.getInstance();
      List<IMetaDataEnabledFeature> processors = metaDataEnabledFactory.getAttributeValueRuntimeTypeFeatureProcessors(
          IValidValues.class, context, namespace, tagName, "id");
      if (processors != null && processors.size() > 0) {
        if (containsComponentIdType(processors)) { return true; }
      }
    }
    return false;
  }
}
