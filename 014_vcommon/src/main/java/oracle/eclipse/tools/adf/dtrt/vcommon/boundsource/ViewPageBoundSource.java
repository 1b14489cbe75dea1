/*
 * Common base for bound sources backed by a whole web page file; the page path is the file's path
 * relative to the web content folder. Subclasses decide through isValid which DOM documents belong
 * to the page, and through getPageDefinitionPackagePrefix which package goes in front of the
 * preferred page-definition name. appliesTo and the binding collectors both check isValid before
 * using a node. The collectors then walk depth first from that node and record bindings against
 * each node they visit.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class ViewPageBoundSource extends BaseDescribable 
  implements IPageDefinition.IBoundSource {
  
  private final IFile file;
  
  private final String pagePath;
  
  /**
   * Throws IllegalArgumentException for a null file or for a file outside a web content folder.
   */
  public ViewPageBoundSource(IFile file) {
    super();
    
    if (file == null) {
      throw new IllegalArgumentException("The file argument cannot be null"); //$NON-NLS-1$
    }
    
    // MUST COMPUTE THE WEB RELATIVE PATH EVEN IF NOT NEEDED TO CHECK THAT THE FILE RESOURCE
    // IS IN A PROJECT WITH A WEB CONTENT FOLDER.
    IPath webRelativePath = ProjectUtils.computeWebContentRelativePath(file);
    if (webRelativePath == null) {
      throw new IllegalArgumentException(
        "The file argument must be a resource in a web contents folder" //$NON-NLS-1$
        );
    }
    
    
    
    String filePath = webRelativePath.toString();
    
    assert(filePath.length() > 0 && filePath.charAt(0) == '/');
    
    this.file = file;
    this.pagePath = filePath;
  }

  
  public final IFile getFile() {
    return this.file;
  }
  
  public final String getPagePath() {
    return this.pagePath;
  }

  
  /**
   * A Node matches when its owner document passes the subclass isValid check; a Document
   * itself is checked as its own document.
   */
  public IStatus appliesTo(Object value) {
    // An IFile must equal the file and a String must equal the page path; any other non-Node
    // value, including null, gives CANCEL_STATUS.
    if (value instanceof IFile) {
      return ((IFile)value).equals(this.file) ? 
        Status.OK_STATUS : 
        new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.vcommon", "Different file"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else if (value instanceof String) {
      return ((String)value).equals(this.pagePath) ?
        Status.OK_STATUS :
        new Status(IStatus.ERROR, 
          "oracle.eclipse.tools.adf.dtrt.vcommon", //$NON-NLS-1$
          "Supported string value: pagePath" //$NON-NLS-1$
          );
    }
    else if (value instanceof Node) {
      Node node = (Node)value;
      Document document = (node instanceof Document) ? (Document)node : node.getOwnerDocument();
      
      return isValid(document) ?
        Status.OK_STATUS :
        new Status(IStatus.ERROR, 
          "oracle.eclipse.tools.adf.dtrt.vcommon", //$NON-NLS-1$
          "Node not in a web page document" //$NON-NLS-1$
          );
    }
    return Status.CANCEL_STATUS;
  }

  /**
   * Decides whether a DOM document is handled by this source; appliesTo and the binding collectors
   * both depend on it.
   */
  protected abstract boolean isValid(Document document);

  
  /**
   * The extension is removed from the page path before the subclass prefix is applied; unlike
   * task-flow activities, no '/WEB-INF' is stripped here.
   */
  public final String getPreferredPageDefinitionFullName() {
    return BoundSourceUtil.computePageDefinitionFullName(
      DTRTvCommonUtil.removeFileExtension(getPagePath()),
      getPageDefinitionPackagePrefix());
  }
  
  protected abstract String getPageDefinitionPackagePrefix();

  
  //************
  // Binding
  //************
  public final Map<Node, List<? extends IPageDefinitionChild>>  collectUsedPageDefinitionChildren(
    IPageDefinition pageDefinition, 
    Node node) {
    //
    return collectUsedBindingObjects(pageDefinition, node, false);
  }

  /**
   * Stops the walk at the first node that adds to the map.
   */
  public final boolean usesPageDefinitionChildren(
    IPageDefinition pageDefinition, 
    Node node) {
    //
    return !collectUsedBindingObjects(pageDefinition, node, true).isEmpty();
  }
  
  /**
   * Any node of a valid document can be the start, and only that node and its descendants are
   * searched. Null inputs or an invalid document give an empty map; a non-empty result is wrapped
   * as unmodifiable.
   */
  private Map<Node, List<? extends IPageDefinitionChild>> collectUsedBindingObjects(
    IPageDefinition pageDefinition, 
    Node            node, 
    boolean         stopIfMapIsNotEmpty) {
    //
    Map<Node, List<? extends IPageDefinitionChild>> result = null;
    if (pageDefinition != null && node != null) {
      Document document = (node instanceof Document) ? (Document)node : node.getOwnerDocument();

      if (isValid(document) ) {
        // IF THE NODE IS THE DOCUMENT ITSELF, START LOOKING FOR BOUND OBJECTS FROM THE
        // DOCUMENT ROOT ELEMENT
        if (node == document) {
          node = document.getDocumentElement();
        }
        // Keeps entries in the order the depth-first walk visited their nodes.
        Map<Node, List<IPageDefinitionChild>> workingResult = 
          new LinkedHashMap<Node, List<IPageDefinitionChild>>();
        collectUsedBindingObjects(workingResult, pageDefinition, node, stopIfMapIsNotEmpty);
        if (!workingResult.isEmpty()) {
          result = Collections.unmodifiableMap(workingResult);
        }
      }
    }
    if (result == null) {
      result = Collections.emptyMap();
    }
    
    return result;
  }
  
  /**
   * Pre-order walk that passes each visited node itself to putBindings, so results are keyed by
   * node; the early-stop checks work as in the task-flow version.
   */
  private void collectUsedBindingObjects(
    Map<Node, List<IPageDefinitionChild>> map, 
    IPageDefinition                       pageDefinition,
    Node                                  node,
    boolean                               stopIfMapIsNotEmpty) {
    //
    List<IPageDefinitionChild> bindingObjects = 
      DTRTObjectUtil.findPageDefinitionChildren(pageDefinition, node);
    BoundSourceUtil.putBindings(map, node, bindingObjects);
    
    if (stopIfMapIsNotEmpty && !map.isEmpty()) {
      return;
    }

    NodeList children = node.getChildNodes();
    for (int nodeIndex = 0, nodeTotal = children.getLength(); nodeIndex < nodeTotal; nodeIndex++) {
      Node child = children.item(nodeIndex);
      collectUsedBindingObjects(map, pageDefinition, child, stopIfMapIsNotEmpty);
      if (stopIfMapIsNotEmpty && !map.isEmpty()) {
        return;
      }
    }
  }
  
  
  /**
   * Hashes the file and getType(); pagePath is left out because it follows from the file, so equal
   * objects still hash alike.
   */
  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + 
      ((this.file == null) ? 0 : this.file.hashCode());
    result = prime * result + 
      ((getType() == null) ? 0 : getType().hashCode());
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    
    ViewPageBoundSource other = (ViewPageBoundSource)obj;
    if (! (getType() == other.getType() && 
           DTRTUtil.equals(this.file, other.file) &&
           DTRTUtil.equals(this.pagePath, other.pagePath) )) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder(getClass().getSimpleName());
    builder.append(" ["); //$NON-NLS-1$
    builder.append("file="); //$NON-NLS-1$
    builder.append(this.file);
    builder.append("]"); //$NON-NLS-1$
    return builder.toString();
  }
}
