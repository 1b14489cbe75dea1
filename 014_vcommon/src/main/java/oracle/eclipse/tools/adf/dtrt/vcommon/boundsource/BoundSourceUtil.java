package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext.ITaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource.BoundSourceType;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class used by the boundsource package.
 */
public class BoundSourceUtil {

  private BoundSourceUtil() {
  }

  /**
   * Nested class holding localized strings.
   */
  static class Messages extends NLS {

    /*
     * Label and tool tip strings used by the bound sources.
     */
    public static String webPageToolTip;

    public static String mobilePageToolTip;

    public static String taskFlowLabel;

    public static String taskFlowToolTip;

    /*
     * Message indicating that a bound source is invalid.
     */
    public static String invalidBoundSource;

    static {
      // Fills the public static String fields from the bundle named after BoundSourceUtil, so each
      // field name must match a key there.
      NLS.initializeMessages(BoundSourceUtil.class.getName(), Messages.class);
    }
  }

  /**
   * A set of task flow activity types which may be considered a valid bound
   * source (method-call, task-flow-call, router).
   */
  private static final Set<String> BOUND_SOURCE_TASK_FLOW_ACTIVITY_TYPES;

  static {
    // Wrapped as unmodifiable so callers of isBindableSource cannot change which activity types
    // count as bound sources.
    Set<String> set = new HashSet<String>(3);
    set.add("method-call");
    set.add("task-flow-call");
    set.add("router");
    BOUND_SOURCE_TASK_FLOW_ACTIVITY_TYPES = Collections.unmodifiableSet(set);
  }

  /**
   * Returns whether the given activity type can be considered a valid bound
   * source (method-call, task-flow-call, router).
   * @param activityType
   * @return True if the given activity type can be considered a valid bound
   *         source.
   */
  public static boolean isBindableSource(String activityType) {
    return BOUND_SOURCE_TASK_FLOW_ACTIVITY_TYPES.contains(activityType);
  }

  /**
   * Clones the bound source, updating its bound source file.
   * @param originalBoundSource
   * @param newFile
   * @return A clone of the given bound source with an updated file. Returns null
   *         if an argument is null, the file is unchanged, or the type
   *         unexpected.
   */
  public static IBoundSource cloneAndUpdateFile(IBoundSource originalBoundSource, IFile newFile) {
    // An unchanged file returns null rather than a copy, so callers can treat null as "nothing to
    // update".
    if (originalBoundSource == null || newFile == null || newFile.equals(originalBoundSource.getFile())) {
      return null;
    }
    if (originalBoundSource instanceof WebPageBoundSource) {
      // The web page sub-type is carried over from the original, not recomputed from the new
      // file's name or content.
      return new WebPageBoundSource(newFile, ((WebPageBoundSource)originalBoundSource).getSubType());
    }
    if (originalBoundSource instanceof MobilePageBoundSource) {
      return new MobilePageBoundSource(newFile);
    }
    // Task flow activity bound sources are not cloned here; they fall through to null.
    return null;
  }

  /**
   * Creates a bound source descriptor for a web page file.
   * @param webPageFile
   * @param supportedSubTypes
   * @return A web page bound source for the given file.
   * @throws CoreException -
   *         When creating bound source fails because file is not a valid web
   *         page.
   */
  public static IBoundSource createWebPageBoundSource(IFile webPageFile, WebPageBoundSourceSubType... supportedSubTypes)
      throws CoreException {
    if (webPageFile != null) {
      // If sub-type is not indicated, assume JSPX
      if (supportedSubTypes == null || supportedSubTypes.length == 0) {
        supportedSubTypes = new WebPageBoundSourceSubType[] { WebPageBoundSourceSubType.JSPX };
      }
      // Get the web page sub type. If the sub type is not supported,
      // getWebPageSourceSubType returns null.
      WebPageBoundSourceSubType webPageSourceType = WebPageBoundSourceSubType.getWebPageSourceSubType(
          supportedSubTypes,
          webPageFile);
      // A file whose sub-type is not in the supported list is an error, not a null result; null is
      // only returned for a null file.
      if (webPageSourceType == null) {
        throw new CoreException(new Status(IStatus.ERROR, //
            "oracle.eclipse.tools.adf.dtrt.vcommon", //
            NLS.bind(Messages.invalidBoundSource, webPageFile)));
      }
      return new WebPageBoundSource(webPageFile, webPageSourceType);
    }
    return null;
  }

  /**
   * Creates a bound source descriptor for an AMX file.
   * @param mobilePageFile
   * @return A mobile page bound source for the given AMX file.
   * @throws CoreException -
   *         When creating bound source fails because file is not a valid mobile
   *         page.
   */
  public static IBoundSource createMobilePageBoundSource(IFile mobilePageFile) throws CoreException {
    if (mobilePageFile != null) {
      // verify content type
      String contentType = DTRTUtil.getContentTypeId(mobilePageFile);
      if (!MobilePageBoundSource.AMX_CONTENT_TYPE.equals(contentType)) {
        throw new CoreException(new Status(IStatus.ERROR, //
            "oracle.eclipse.tools.adf.dtrt.vcommon", //
            NLS.bind(Messages.invalidBoundSource, mobilePageFile)));
      }
      return new MobilePageBoundSource(mobilePageFile);
    }
    return null;
  }

  /**
   * Creates a bound source descriptor for a task flow activity.
   * @param taskFlow
   * @param activity
   * @return A task flow bound source for the given taskFlow activity.
   * @throws CoreException -
   *         When creating bound source fails because the task flow file is
   *         not valid.
   */
  public static IBoundSource createTaskFlowBoundSource(ITaskFlowProxy taskFlow, Object activity) throws CoreException {
    if (taskFlow != null) {
      // Ensure that the given taskflow is valid.
      // If so, just return a new descriptor.
      validateTaskFlowBoundSource(taskFlow.getTaskFlowFile());
      // The file is validated before the descriptor is built, so an invalid task flow throws
      // instead of producing a descriptor.
      return new TaskFlowActivityBoundSource(
          taskFlow.getTaskFlowFile(), //
          taskFlow.getTaskFlowId(), //
          taskFlow.getActivityId(activity));
    }
    return null;
  }

  /**
   * Validates task flow file content to ensure that it is valid.
   * @param file
   * @throws CoreException
   */
  private static void validateTaskFlowBoundSource(IFile file) throws CoreException {
    /**
     * Start reading from DOM model
     */
    IStructuredModel model = null;
    try {
      // The model is checked out for read and must be released in the finally block, even when
      // validation throws.
      model = StructuredModelManager.getModelManager().getModelForRead(file);
      // ensure that used model is a IDOMModel
      if (model instanceof IDOMModel) {
        Document document = ((IDOMModel)model).getDocument();
        if (document != null) {
          Element documentElement = document.getDocumentElement();
          // if document is not valid throw a core exception.
          if (!TaskFlowActivityBoundSource.isValid(file, documentElement)) {
            throw new CoreException(new Status(IStatus.ERROR, //
                "oracle.eclipse.tools.adf.dtrt.vcommon", //
                NLS.bind(Messages.invalidBoundSource, file)));
          }
        }
      }
    }
    catch (IOException e) {
      throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidBoundSource, file), e));
    }
    finally {
      if (model != null) {
        model.releaseFromRead();
      }
    }
  }

  /** Suffix of page definition names. */
  public static final String PAGE_DEFINITION_SUFFIX = "PageDef";

  /** Prefix of the package containing mobile pageDefs. */
  public static final String MOBILE_PAGE_DEFINITION_PACKAGE_PREFIX = "mobile";

  /** Prefix of the package containing view JSPX pageDefs. */
  public static final String VIEW_PAGE_DEFINITION_PACKAGE_PREFIX = "view";

  /**
   * Default package segments for pageDefs of pages that are not inside a
   * folder.
   */
  public static final String PAGE_DEFINITION_PACKAGE_SEGMENTS_NO_PACKAGE_DEFAULT = "pageDefs";

  /**
   * Returns the expected pageDef full name of the given web page.
   * @param pagePath
   * @param pageDefinitionPackagePrefix
   * @return Expected pageDef full name of the given web page, or null if an
   *         argument is null.
   */
  static String computePageDefinitionFullName(
      final String pagePath,
      final String pageDefinitionPackagePrefix) {
    if (pagePath == null || pageDefinitionPackagePrefix == null) {
      return null;
    }
    IPath path = new Path(pagePath);
    StringBuilder sb;
    // With a single segment, e.g. "page.jspx" and prefix "view", the package is the default one,
    // giving "view.pageDefs".
    if (path.segmentCount() == 1) {
      // No folder: append default package segments
      sb = new StringBuilder(pageDefinitionPackagePrefix)
          .append('.')
          .append(PAGE_DEFINITION_PACKAGE_SEGMENTS_NO_PACKAGE_DEFAULT);
    }
    else {
      // For "/folder/page.jspx" the package is "/folder"; after conversion with '_' a leading '.'
      // is removed, so the name does not start with an empty segment.
      String pkg = path.removeLastSegments(1).toString();
      sb = new StringBuilder(JavaUtil.toJavaIdentifier(pkg, '_'));
      if (sb.charAt(0) == '.') {
        sb.deleteCharAt(0);
      }
    }
    // The last segment, extension included, becomes part of the name, so "page.jspx" gives
    // "page_jspxPageDef" if the conversion replaces '.' with '_'.
    sb.append('.').append(JavaUtil.toJavaIdentifier(path.lastSegment(), '_')).append(PAGE_DEFINITION_SUFFIX);
    return sb.toString();
  }

  /**
   * Finds and returns a file with the given path if it is a bound source.
   * @param project
   * @param pagePath
   * @param preferredType
   * @param supportedSubTypes
   * @return A bound source descriptor for the file identified by the given
   *         parameters if it is a valid bound source, otherwise null.
   */
  public static IBoundSource createBoundSource(
      IProject project,
      String pagePath,
      BoundSourceType preferredType,
      WebPageBoundSourceSubType[] supportedSubTypes) {
    // A project without a web content container yields null for every page path.
    IContainer webContentContainer = ProjectUtils.getWebContentContainer(project);
    if (webContentContainer != null) {
      // The search for '#' starts at index 1, so a '#' in the first position never counts as a
      // separator.
      int numberSignIndex = pagePath.indexOf('#', 1);

      // "PageFlow#start" maps to WEB-INF/adfc-config.xml with a null task flow id and activity id
      // "start".
      if (numberSignIndex > 0 && pagePath.startsWith("PageFlow#")) {
        // Case 1 - Task flow activity id
        // "PageFlow#activityId". Expected file is always WEB-INF/adfc-config.xml
        IFile file = webContentContainer.getFile(new Path(BoundSourceUtil.UNBOUNDED_TASK_FLOW_PATH));
        return new TaskFlowActivityBoundSource(file, null, pagePath.substring(numberSignIndex + 1));
      }

      // '@' is only looked for after the '#', so an '@' earlier in the file path is ignored.
      int atIndex = numberSignIndex > 0 ? pagePath.indexOf('@', numberSignIndex) : -1;
      // The id between '#' and '@' and the part after '@' must both be non-empty; for
      // "flows/a.xml#id@act" the file is "flows/a.xml", the task flow id "id" and the activity id
      // "act".
      if (atIndex >= 0 && atIndex != numberSignIndex + 1 && atIndex != pagePath.length() - 1) {
        // Case 2 - Bounded task flow activity id
        // "bounded/task/flow.xml#activityId@documentId"
        String filePath = pagePath.substring(0, numberSignIndex);
        IFile file = webContentContainer.getFile(new Path(filePath));
        return new TaskFlowActivityBoundSource(
            file, pagePath.substring(numberSignIndex + 1, atIndex), pagePath.substring(atIndex + 1));
      }
      else {
        // Case 3 - Page path
        // "path/to/page.jspx"
        IFile file = webContentContainer.getFile(new Path(pagePath));
        try {
          // A preferred type other than mobile or web page makes no bound source and returns null.
          if (preferredType == BoundSourceType.MOBILE_PAGE) {
            return createMobilePageBoundSource(file);
          }
          else if (preferredType == BoundSourceType.WEB_PAGE) {
            return createWebPageBoundSource(file, supportedSubTypes);
          }
        }
        catch (Exception e) {
          DTRTvCommonBundle.log(e);
        }
      }
    }
    return null;
  }

  /**
   * Path for the unbounded task flow adfc-config.
   */
  private static final String UNBOUNDED_TASK_FLOW_PATH = "WEB-INF/adfc-config.xml";

  /**
   * Auxiliary method adding to a bindingObjectsMap a new entry or appending to
   * an existing entry for a given Node.
   * @param bindingObjectsMap
   * @param node
   * @param bindingObjects
   */
  static void putBindings(
      Map<Node, List<IPageDefinitionChild>> bindingObjectsMap,
      Node node,
      List<? extends IPageDefinitionChild> bindingObjects) {
    // An empty list adds no map entry, so a node is never mapped to an empty list.
    if (!bindingObjects.isEmpty()) {
      List<IPageDefinitionChild> list = bindingObjectsMap.get(node);
      if (list != null) {
        for (IPageDefinitionChild bindingObject : bindingObjects) {
          // Appending skips objects already present, so repeated calls do not add duplicates to an
          // existing entry.
          if (!list.contains(bindingObject)) {
            list.add(bindingObject);
          }
        }
      }
      else {
        // The list is copied so that later appends do not change the caller's list; duplicates
        // already inside the first list are kept.
        list = new ArrayList<IPageDefinitionChild>(bindingObjects);
        bindingObjectsMap.put(node, list);
      }
    }
  }
}
