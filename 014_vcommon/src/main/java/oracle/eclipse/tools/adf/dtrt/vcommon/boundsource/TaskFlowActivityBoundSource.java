/*
 * Represents one activity of a task-flow controller file as a page-definition bound source: it
 * holds the file, an optional task-flow id and the activity id, and derives from them a page path
 * and a preferred page-definition name. DOM work goes through findActivityElement. That method
 * uses getActivitiesParentElement, which applies the static isValid check, to reach the element
 * that holds the activities, and then scans it for the activity id. appliesTo and the binding
 * collectors both depend on that lookup. The collectors walk the DOM depth first, starting from
 * the activity element or a node nested in it, and ask DTRTObjectUtil for page-definition children
 * at each node.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances never change after construction; equality and hashing use only file, taskFlowId and
 * activityId, because pagePath and webRelativePath are derived from them.
 */
final class TaskFlowActivityBoundSource extends BaseDescribable 
  implements IPageDefinition.IBoundSource {
  
  /**
   * Page-path prefix for an activity of the unbounded task flow, which has no task-flow id;
   * activity 'welcome' gets the path 'PageFlow#welcome'.
   */
  static final String UNBOUNDED_TASK_FLOW_PAGE_PATH_PREFIX = "PageFlow#";
  
  /**
   * Accepts an element only when the file's project is a view project. An element with no parent
   * node passes without further checks. Any other element must be in the controller namespace and
   * be named adfc-mobile-config in a mobile project or adfc-config in a web project. A null
   * element, a non-view project, or a project that is neither mobile nor web gives false.
   */
  static boolean isValid(
    IFile file, 
    Element documentElement) {
    
    boolean isValid;
    
    DTRTApplicationProjectType dtrtApplicationProjectType = 
      DTRTApplicationProjectType.getApplicationProjectType(file.getProject());
    if (dtrtApplicationProjectType != null && dtrtApplicationProjectType.isViewProject() &&
      (documentElement != null)) {
      if (documentElement.getParentNode() == null) {
        isValid = true;
      }
      else if ("http://xmlns.oracle.com/adf/controller".equals(documentElement.getNamespaceURI())) { //$NON-NLS-1$
        
        String expectedLocalName = null;
        if (dtrtApplicationProjectType.isMobileApplicationProject()) {
          expectedLocalName = "adfc-mobile-config"; //$NON-NLS-1$
        }
        else if (dtrtApplicationProjectType.isWebApplicationProject()) {
          expectedLocalName = "adfc-config"; //$NON-NLS-1$
        }
        
        if (expectedLocalName != null) {
          isValid = expectedLocalName.equals(documentElement.getLocalName());
        }
        else {
          isValid = false;
        }
      }
      else {
        isValid = false;
      }
    }
    else {
      isValid = false;
    }
    
    return isValid;
  }
  
  
  private final IFile file;
  
  /**
   * Id of the task-flow-definition that holds the activity, or null for the unbounded task flow;
   * null switches pagePath, the preferred name and the parent lookup to their unbounded forms.
   */
  private final String taskFlowId;
  
  /**
   * Value of the activity element's id attribute; never null.
   */
  private final String activityId;
  
  /**
   * Path of the file relative to the web content folder, starting with '/'.
   */
  private final IPath webRelativePath;

  
  private final String pagePath;
  
  
  /**
   * Throws IllegalArgumentException for a null file or activityId, and for a file outside a web
   * content folder. Example: file '/WEB-INF/taskFlows/taxManager.xml', task flow 'taxManager' and
   * activity 'welcome' give '/WEB-INF/taskFlows/taxManager.xml#taxManager@welcome'; the same file
   * with a null task flow gives 'PageFlow#welcome'.
   */
  public TaskFlowActivityBoundSource(
    IFile      file, 
    String     taskFlowId, // may be null for unbounded task flows
    String     activityId) {
    //
    super();
    
    if (file == null) {
      throw new IllegalArgumentException("The file argument cannot be null"); //$NON-NLS-1$
    }
    
    if (activityId == null) {
      throw new IllegalArgumentException("The activityId argument cannot be null"); //$NON-NLS-1$
    }
    
    // MUST COMPUTE THE WEB RELATIVE PATH EVEN IF NOT NEEDED TO CHECK THAT THE FILE RESOURCE
    //   IS IN A PROJECT WITH A WEB CONTENTS FOLDER.
    IPath webRelativePath = ProjectUtils.computeWebContentRelativePath(file);
    if (webRelativePath == null) {
      throw new IllegalArgumentException(
        "The file argument must be a resource in the web contents folder of a web project" //$NON-NLS-1$
        );
    }
    
    this.webRelativePath = webRelativePath;

    
    String filePath = this.webRelativePath.toString();
    
    assert(filePath.length() > 0 && filePath.charAt(0) == '/') : filePath;
    
    
    this.file       = file;
    this.taskFlowId = taskFlowId;
    this.activityId = activityId;
  
    if (taskFlowId != null) {
      this.pagePath = filePath + '#' +
                        taskFlowId + '@' + activityId;
    }
    else {
      this.pagePath = UNBOUNDED_TASK_FLOW_PAGE_PATH_PREFIX +
                        activityId;
    }
  }

  
  public BoundSourceType getType() {
    return BoundSourceType.TASK_FLOW_ACTIVITY;
  }
  
  public IFile getFile() {
    return this.file;
  }
  
  /**
   * An IFile must equal the file. A String must equal taskFlowId, activityId or pagePath. A Node
   * matches when its document's activity element is that node or one of its ancestors. Any other
   * value, including null, gives CANCEL_STATUS rather than an error.
   */
  public IStatus appliesTo(Object value) {
    if (value instanceof IFile) {
      return ((IFile)value).equals(this.file) ?
        Status.OK_STATUS : 
        new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.vcommon", "Different file"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else if (value instanceof String) {
      // A null taskFlowId never matches, because String.equals returns false for a null argument.
      if (!( ((String)value).equals(this.taskFlowId) || 
             ((String)value).equals(this.activityId)  || 
             ((String)value).equals(this.pagePath) )) {
        return new Status(IStatus.ERROR, 
          "oracle.eclipse.tools.adf.dtrt.vcommon", //$NON-NLS-1$
          "Supported string values: taskFlowId, activityId, pagePath" //$NON-NLS-1$
          );
      }
      return Status.OK_STATUS;
    }
    else if (value instanceof Node) {
      Node node = (Node)value;
      Document document = 
        (node instanceof Document) ? (Document)node : node.getOwnerDocument();

      final Element activityElement = findActivityElement(document);
      
      return DTRTvCommonUtil.isSameOrParent(activityElement, node) ?
        Status.OK_STATUS :
        new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.vcommon", "Not the activity node"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return Status.CANCEL_STATUS;
  }
  
  public String getPagePath() {
    return this.pagePath;
  }
  
  /**
   * Builds the name in three steps: a path form chosen by whether a task-flow id exists, removal
   * of a leading '/WEB-INF', and then the package prefix added by computePageDefinitionFullName.
   */
  public String getPreferredPageDefinitionFullName() {
    
    String result;
    
    if (this.taskFlowId != null) {
      // TASK FLOW ACTIVITY THAT BELONGS TO AN EXPLICITLY-REFERENCED TASK FLOW
      //   '/WEB-INF/taskFlows/taxManager.xml#taxManager@welcome'
      
      result = getPagePath();
      
      // REMOVE THE FILE EXTENSION THAT PRECEDES THE '#'
      result = result.replace(
        '.' + getFile().getFileExtension() + '#', 
        "#" //$NON-NLS-1$
        );
      // RESULT: '/WEB-INF/taskFlows/taxManager#taxManager@welcome'
    }
    else {
      // ACTIVITY THAT BELONGS TO A UNBOUNDED TASK FLOW, I.E. A PAGE FLOW
      // THEIR VALUE IN THE ID PREFIX IS
      //   'PageFlow#taxManager2'
      // BUT THE VALUE NEEDS TO BE
      //   '/WEB-INF/taxManager__taxManager2'
      
      String filePath = DTRTvCommonUtil.removeFileExtension(this.webRelativePath.toString());
      assert(filePath.length() > 0 && filePath.charAt(0) == '/') : filePath;

      result = filePath
        + "__" //$NON-NLS-1$
        + this.activityId;
      // RESULT: '/WEB-INF/taxManager__taxManager2'
    }
    
    // Only a leading '/WEB-INF' is removed, e.g. '/WEB-INF/taxManager__taxManager2' becomes
    // '/taxManager__taxManager2'; any later occurrence is kept.
    if (result.startsWith("/WEB-INF")) { //$NON-NLS-1$
      result = result.substring("/WEB-INF".length()); //$NON-NLS-1$
    }
    
    // The prefix is the project's default package for a mobile project and 'view' for a web
    // project; it stays null for any other project type.
    DTRTApplicationProjectType dtrtApplicationProjectType = DTRTApplicationProjectType.getApplicationProjectType(
      getFile().getProject());
    String pageDefinitionPackagePrefix = null;
    if(dtrtApplicationProjectType!=null && dtrtApplicationProjectType.isViewProject()){
      if (dtrtApplicationProjectType.isMobileApplicationProject()) {
        pageDefinitionPackagePrefix =  OEPEMetadataUtil.getDefaultPackage(getFile().getProject());
      } else if (dtrtApplicationProjectType.isWebApplicationProject()) {
        pageDefinitionPackagePrefix =  "view";
      }        
    }
    
    // PREPEND THE PAGE DEFINITION PACKAGE PREFIX
    result = BoundSourceUtil.computePageDefinitionFullName(result, pageDefinitionPackagePrefix);
    
    return result;
  }
  
  
  /**
   * Label and tooltip bind webRelativePath and activityId into message templates; the icon is the
   * workbench image of the file, or the TASK_FLOW icon when none is returned.
   */
  @Override
  protected BaseDescriptor createDescriptor() {
    return new BaseDescriptor() {
      public String getLabel() {
        return NLS.bind(
          BoundSourceUtil.Messages.taskFlowLabel,
          TaskFlowActivityBoundSource.this.webRelativePath,
          TaskFlowActivityBoundSource.this.activityId
          );
      }
      public String getToolTipText() {
        return NLS.bind(
          BoundSourceUtil.Messages.taskFlowToolTip,
          TaskFlowActivityBoundSource.this.webRelativePath,
          TaskFlowActivityBoundSource.this.activityId
          );
      }
      public ImageManager.IImageData getImageData() {
        ImageManager imageManager = ImageManager.getInstance();
        ImageManager.IImageData result = imageManager.getWorkbenchImageData(TaskFlowActivityBoundSource.this.getFile());
        return result != null ? result : DTRTBundleIcon.TASK_FLOW;
      }
    };
  }
  
  
  /**
   * Combines the same three fields that equals compares, so equal instances hash alike; a null
   * taskFlowId contributes 0.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + 
      ((this.activityId == null) ? 0 : this.activityId.hashCode());
    result = prime * result + 
      ((this.file == null) ? 0 : this.file.hashCode());
    result = prime * result + 
      ((this.taskFlowId == null) ? 0 : this.taskFlowId.hashCode());
    return result;
  }

  /**
   * Requires the exact same runtime class, then compares file, taskFlowId and activityId; pagePath
   * is not compared because it follows from them.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    
    TaskFlowActivityBoundSource other = (TaskFlowActivityBoundSource)obj;
    if (! (DTRTUtil.equals(this.file, other.file)              && 
           DTRTUtil.equals(this.taskFlowId, other.taskFlowId) &&
           DTRTUtil.equals(this.activityId, other.activityId))) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TaskFlowBoundSource [file="); //$NON-NLS-1$
    builder.append(this.file);
    builder.append(", taskFlowId="); //$NON-NLS-1$
    builder.append(this.taskFlowId);
    builder.append(", activityId="); //$NON-NLS-1$
    builder.append(this.activityId);
    builder.append("]"); //$NON-NLS-1$
    return builder.toString();
  }


  //************
  // Binding
  //************
  public Map<Node, List<? extends IPageDefinitionChild>> collectUsedPageDefinitionChildren(
    IPageDefinition pageDefinition, 
    Node node) {
    //
    return collectUsedBindingObjects(pageDefinition, node, false);
  }

  /**
   * Runs the same walk in early-stop mode, so it returns after the first node that adds an entry
   * instead of scanning the whole activity.
   */
  public boolean usesPageDefinitionChildren(
    IPageDefinition pageDefinition,
    Node            node) {
    //
    Map<Node, List<? extends IPageDefinitionChild>> usedBindingObjects = 
      collectUsedBindingObjects(pageDefinition, node, true);
    return !usedBindingObjects.isEmpty();
  }
  
  /**
   * Gives an empty map when pageDefinition or node is null, when the document has no matching
   * activity, or when the node lies neither inside nor around the activity element. Given the
   * whole Document, the walk starts at the activity element; given a child of the activity, it
   * starts at that child, so its siblings are not searched. A non-empty result is wrapped as
   * unmodifiable.
   */
  private Map<Node, List<? extends IPageDefinitionChild>> collectUsedBindingObjects(
    IPageDefinition pageDefinition, 
    Node            node,
    boolean         stopIfMapIsNotEmpty) {
    //
    Map<Node, List<? extends IPageDefinitionChild>> result = null;
    if (pageDefinition != null && node != null) {
      // FIND THE ELEMENT OF THIS ACTIVITY IN THE DOCUMENT OF THE GIVEN NODE
      Document document = 
        (node instanceof Document) ? (Document)node : node.getOwnerDocument();
      
      final Element activityElement = findActivityElement(document);
      if (activityElement != null) {
        // THE STARTING NODE IS THE ACTIVITY ELEMENT IF THE GIVEN NODE CONTAINS IT,
        // OR THE GIVEN NODE IF IT IS INSIDE THE ACTIVITY ELEMENT
        Node startingNode = DTRTvCommonUtil.isSameOrParent(node, activityElement) ? 
                              activityElement :
                              DTRTvCommonUtil.isSameOrParent(activityElement, node) ? 
                                node :
                                null;
        if (startingNode != null) {
          // Sized for one entry because every putBindings call below receives the activity element
          // as its node argument.
          Map<Node, List<IPageDefinitionChild>> workingResult = 
            new HashMap<Node, List<IPageDefinitionChild>>(1);
          collectUsedBindingObjects(workingResult, pageDefinition, activityElement, startingNode, 
            stopIfMapIsNotEmpty);
          if (!workingResult.isEmpty()) {
            result = Collections.unmodifiableMap(workingResult);
          }
        }
      }
    }
    if (result == null) {
      result = Collections.emptyMap();
    }
    return result;
  }
  
  /**
   * Depth-first pre-order walk: each node is checked before its children, in document order.
   * Unlike ViewPageBoundSource, it passes putBindings the activity element rather than the visited
   * node. With stopIfMapIsNotEmpty set, the checks after the node and after each child return up
   * every level once the map holds an entry.
   */
  private void collectUsedBindingObjects(
    Map<Node, List<IPageDefinitionChild>>           map, 
    IPageDefinition                                 pageDefinition,
    Element                                         activityElement,
    Node                                            node,
    boolean                                         stopIfMapIsNotEmpty) {
    //
    // SEE WHETHER GIVEN START ELEMENT HAS BINDINGS
    List<IPageDefinitionChild> bindingObjects =  
      DTRTObjectUtil.findPageDefinitionChildren(pageDefinition, node);
    BoundSourceUtil.putBindings(map, activityElement, bindingObjects);

    if (stopIfMapIsNotEmpty && !map.isEmpty()) {
      return;
    }
    
    // COLLECT DOWNWARDS FROM THE START NODE
    NodeList children = node.getChildNodes();

    for (int nodeIndex = 0, nodeTotal = children.getLength(); nodeIndex < nodeTotal; nodeIndex++) {
      Node child = children.item(nodeIndex);
      // RECURSIVE CALL
      collectUsedBindingObjects(map, pageDefinition, activityElement, child, 
        stopIfMapIsNotEmpty);
      if (stopIfMapIsNotEmpty && !map.isEmpty()) {
        return;
      }
    }
  }
  
  
  //***************
  // Task flow API
  //***************
  
  private Element findActivityElement(Document document) {
    // Only direct element children are searched, and the first one whose id equals activityId
    // wins. Returns null when the root fails isValid, when the task-flow-definition is missing, or
    // when no child has the id.
    Element activitiesParentElement = getActivitiesParentElement(document.getDocumentElement());
    if (activitiesParentElement != null) {
      NodeList children = activitiesParentElement.getChildNodes();
      for (int nodeIndex = 0, nodeTotal = children.getLength(); nodeIndex < nodeTotal; nodeIndex++) {
        Node child = children.item(nodeIndex);
        if (child instanceof Element) {
          Element childElement = (Element)child;
          if (this.activityId.equals(getId(childElement))) {
            return childElement;
          }
        }
      }
      return null;
    }
    return null;
  }
  
  /**
   * Runs the static isValid check on the root first. For a bounded flow it returns the first
   * direct child whose local name is task-flow-definition and whose id equals taskFlowId; the
   * namespace is not checked. Returns null if there is none.
   */
  private Element getActivitiesParentElement(Element documentElement) {
    if (TaskFlowActivityBoundSource.isValid(getFile(), documentElement)) {
      if (this.taskFlowId == null) {
        // FOR UNBOUNDED TASK FLOWS, THE ELEMENT THAT DIRECTLY CONTAINS THE ACTIVITIES IS THE 
        // ROOT ELEMENT (adfc-config)
        return documentElement;
      }
        
      // WITH TASK-FLOW-DEFINITIONS, THE ELEMENT THAT HOLDS ACTIVITIES IS THE task-flow-definition
      // THE ACTIVITY BELONGS TO
      NodeList children = documentElement.getChildNodes();
      for (int nodeIndex = 0, nodeTotal = children.getLength(); 
           nodeIndex < nodeTotal; 
           nodeIndex++) {
        Node child = children.item(nodeIndex);
        if (child instanceof Element) {
          Element childElement = (Element)child;
          if ("task-flow-definition" //$NON-NLS-1$
            .equals(childElement.getLocalName()) && this.taskFlowId.equals(getId(childElement))) {
            return childElement;
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Returns null when the element has no id attribute, so such elements never match a non-null id.
   */
  private String getId(Element parent) {
    Attr idAttribute = parent.getAttributeNode("id"); //$NON-NLS-1$
    return idAttribute != null ? idAttribute.getValue() : null;
  }
}
