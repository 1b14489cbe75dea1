/*
 * Adds task-flow support to a managed bean. The execute method first edits the bean's Java source
 * and, only if that succeeds, registers the bean in adfc-config.xml unless a bean with that name
 * is already known. The source edit opens a working copy and picks the primary type or the named
 * inner type. It then adds the TaskFlowId import, a taskFlowId field holding the given id, and a
 * getDynamicTaskFlowId method, adding the field and method only when absent. Registration copies a
 * bundled adfc-config.xml into WEB-INF when none exists, then runs a data model operation that
 * adds the bean in view scope. The nested link subclass only edits the source, adding a method
 * that assigns the id.
 */
package oracle.eclipse.tools.adf.view.configuration;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.application.common.services.util.FileUtil;
import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.operations.CopyFileOperation;
import oracle.eclipse.tools.common.operations.IOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.util.ast.EditUtil;
import oracle.eclipse.tools.common.util.ast.ReaderUtil;
import oracle.eclipse.tools.common.util.ast.WriterContext;
import oracle.eclipse.tools.common.util.ast.WriterUtil;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.EclipseFileUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Updates a managed bean to add a taskFlowId field and return the task flow
 * value for dynamic resolution. 
 * 
 * e.g.
 * 
 * private String taskFlowId = "/WEB-INF/taskflows.xml#someTaskFlow";
 * 
 * public TaskFlowId getDynamicTaskFlowId() {
 *   return TaskFlowId.parse(taskFlowId);
 * }
 * 
 */
public class TaskFlowManagedBeanOperation extends AbstractBasicOperation
{

  /**
   * The generated getter names TaskFlowId by its simple name, so this import must be ensured
   * before the method is inserted.
   */
  private static final String     TASK_FLOW_ID_IMPORT         = "oracle.adf.controller.TaskFlowId"; //$NON-NLS-1$

  private static final String     TASK_FLOW_FIELD_IDENTIFIER  = "taskFlowId"; //$NON-NLS-1$

  private static final String     TASK_FLOW_METHOD_IDENTIFIER = "getDynamicTaskFlowId"; //$NON-NLS-1$

  /**
   * Completed by getTaskFlowFieldDeclaration, which appends the quoted id and the closing
   * semicolon.
   */
  private static final String     TASK_FLOW_FIELD_DECL        = "private String " + TASK_FLOW_FIELD_IDENTIFIER + " = ";

  /**
   * The body reads the taskFlowId field, so it relies on the field that updateFieldDeclaration
   * inserts or finds already declared.
   */
  private static final String     TASK_FLOW_METHOD_DECL       = "public TaskFlowId "
                                                              + TASK_FLOW_METHOD_IDENTIFIER 
                                                              + "() {  \treturn TaskFlowId.parse(taskFlowId);}";

  /**
   * Compared with String.equals against a file's name, so only this exact, case-sensitive name
   * counts.
   */
  private static final String     ADFC_CONFIG_FILE            = "adfc-config.xml";

  /**
   * Artifact type queried in the dependency model to find the managed beans a project already
   * declares.
   */
  private static final String     ADF_BEAN_CATEGORY_ID        = "adf-managed-bean";

  private static final String     XML_EXT                     = "xml";

  private final IJavaElement      beanClass;

  /**
   * Must be the dotted, fully qualified name; getTargetIType returns null for any other form, and
   * then no method is inserted.
   */
  private final String            beanClassName;

  private final String            beanName;

  private final String            taskFlowId;

  // DataModelProvider constants
  private static final String     IFILE_PROPERTY              = "ManagedBeanUpdateService.IFile.FILE";

  /**
   * These keys, together with the IFile key above, name the properties set on the bean data model
   * in updateAdfcConfigFile.
   */
  private static final String     CLASS_PROPERTY              = "ManagedBeanUpdateService.String.CLASS";

  private static final String     NAME_PROPERTY               = "ManagedBeanUpdateService.String.NAME";

  private static final String     SCOPE_PROPERTY              = "ManagedBeanUpdateService.String.SCOPE";

  /**
   * Constructor
   * 
   * @param beanClass
   * @param beanName
   * @param beanClassName
   * @param taskFlowId
   */
  public TaskFlowManagedBeanOperation(IJavaElement beanClass,
      String beanName, String beanClassName, String taskFlowId)
  {
    // Every instance gets this operation's class name as its id.
    super(TaskFlowManagedBeanOperation.class.getName());

    this.beanClass = beanClass;
    this.beanClassName = beanClassName;
    this.beanName = beanName;
    this.taskFlowId = taskFlowId;

  } // end of constructor

  public IStatus execute(IProgressMonitor monitor, IAdaptable info)
      throws ExecutionException
  {
    
    // A CoreException from the adfc-config.xml step is logged and reported as CANCEL_STATUS; an
    // ExecutionException from that step propagates to the caller.
    try
    {
      // Update the Java Type for the Managed Bean
      final IStatus beanStatus = updateManagedBeanFile();
      
      // The status of the bean update is returned when it did not succeed, and the
      // adfc-config.xml is then left alone.
      if (!beanStatus.isOK())
      {
        return beanStatus;
      }
      
      // Update or create the adfc-config.xml for the Managed Bean
      updateAdfcConfigFile();
      // Also returned when the bean was already registered and the config file was left unchanged.
      return Status.OK_STATUS;
    }
    catch (CoreException e)
    {
      LoggingService.logException(ADFPlugin.getDefault(), e);
      return Status.CANCEL_STATUS;
    }

  } // end of execute

  public IJavaElement getBeanClass()
  {
    return beanClass;
  }

  public String getBeanClassName()
  {
    return beanClassName;
  }

  public String getBeanName()
  {
    return beanName;
  }

  public String getTaskFlowId()
  {
    return taskFlowId;
  }

  /**
   * Modifies the bean java class to contain the appropriate taskFlowId field
   */
  protected IStatus updateManagedBeanFile()
  {
    WriterContext context = null;
    // A null unit skips every edit and yields CANCEL_STATUS at the end of the method.
    ICompilationUnit icu = getCompilationUnit(beanClass);
    if (icu != null)
    {
      try
      {
        IResource resource = beanClass.getResource();
        // The instanceof test is also false for a null resource, so an element without a resource
        // cancels here.
        if (!(resource instanceof IFile))
        {
          return Status.CANCEL_STATUS;
        }

        IFile bean = (IFile) resource;

        // Cancels when the file is missing or inaccessible, or when the workspace refuses the
        // edit.
        if (!validateEdit(bean).isOK())
        {
          return Status.CANCEL_STATUS;
        }

        // This is the class in the file that we are editing
        context = EditUtil.startEdit(icu);
        TypeDeclaration typeDeclaration = ReaderUtil.getPrimaryType(context
            .getCompilationUnit());
        if (typeDeclaration == null)
        {
          return Status.CANCEL_STATUS;
        }

        // However this class may be in an inner class
        String name = ClassUtil.getClassName(beanClassName); // inner class name
        // When the primary type's simple name differs from the bean's class name, the inner type
        // of that name is searched for inside the primary type.
        if (!typeDeclaration.getName().getIdentifier().equals(name))
        {
          // bean class name is a child
          typeDeclaration = ReaderUtil.findInnerType(typeDeclaration, name);
        }

        // The import comes first, then the field, then the method, because the inserted getter
        // refers to both TaskFlowId and the taskFlowId field.
        updateImport(context);
        updateFieldDeclaration(context, typeDeclaration);
        updateMethodDeclaration(context, typeDeclaration);

        EditUtil.endEdit(context);
        // Clearing the context marks the edit as finished, so the finally block does not discard
        // the working copy after endEdit.
        context = null;

        return Status.OK_STATUS;
      }
      catch (BadLocationException e)
      {
        LoggingService.logException(ADFPlugin.getDefault(), e);
      }
      catch (CoreException e)
      {
        LoggingService.logException(ADFPlugin.getDefault(), e);
      }
      finally
      {
        // Reached with a live context only after an early return or an exception following
        // startEdit. In that case the working copy is discarded when shouldCommit reports true.
        if (context != null && context.shouldCommit())
        {
          try
          {
            context.getICompilationUnit().discardWorkingCopy();
          }
          catch (JavaModelException e)
          {
            LoggingService.logException(ADFPlugin.getDefault(), e);
          }
        }
      }
    }

    return Status.CANCEL_STATUS;
  }

  protected void updateImport(WriterContext context)
  {
    WriterUtil.ensureImport(TASK_FLOW_ID_IMPORT, context);
  }

  protected void updateFieldDeclaration(WriterContext context,
      TypeDeclaration typeDeclaration) throws BadLocationException, CoreException
  {
    // Only the field name is checked, so an existing taskFlowId field keeps its type and value and
    // no second field is added.
    if (!ReaderUtil.isFieldDeclared(TASK_FLOW_FIELD_IDENTIFIER, typeDeclaration.resolveBinding()))
    {
      // Insert private String taskFlowId = "<taskFlowId>";
      WriterUtil.insertField(typeDeclaration,
          getTaskFlowFieldDeclaration(), context);
    }
  }

  protected void updateMethodDeclaration(WriterContext context,
      TypeDeclaration typeDeclaration) throws BadLocationException, CoreException
  {
    // An empty parameter list makes findMethod look for a no-argument method of that name.
    List<String> empty = Collections.emptyList();
    // The method check uses the type found by class name in the bean's Java project, not the
    // TypeDeclaration being edited; a null type skips insertion.
    IType primaryType = getTargetIType(getBeanClassName(), context.getICompilationUnit().getJavaProject());
    if (primaryType != null && ReaderUtil.findMethod(primaryType, TASK_FLOW_METHOD_IDENTIFIER, empty) == null)
    {
      WriterUtil.insertMethod(typeDeclaration,
          TASK_FLOW_METHOD_DECL, context);
    }
  }

  private ICompilationUnit getCompilationUnit(IJavaElement element)
  {
    // getPrimaryElement maps a working copy back to its primary element before the compilation
    // unit is looked up.
    IJavaElement primaryElement = element.getPrimaryElement();

    if (primaryElement instanceof ICompilationUnit)
    {
      return (ICompilationUnit) primaryElement;
    }
    else
    {
      // should be a type, so locate the ICompilationUnit
      ICompilationUnit icu = (ICompilationUnit) primaryElement
          .getAncestor(IJavaElement.COMPILATION_UNIT);
      return icu;
    }
  }

  private void updateAdfcConfigFile() throws CoreException, ExecutionException
  {
    IProject project = beanClass.getResource().getProject();
    // If the Managed Bean is not present in the adfc-config.xml
    if (!isManagedBeanPresent(project))
    {
      // Get the adfc-config.xml file
      IFile adfcFile = getAdfcConfigFile(project);
      // Create it if it doesn't exist
      if (adfcFile == null || !adfcFile.exists())
      {
        // After the bundled file is copied into WEB-INF, the folder is searched again so the new
        // file is the one passed to the data model.
        createAdfcConfig(project);
        adfcFile = getAdfcConfigFile(project);
      }
      // Add the Managed Bean
      final IDataModel d = DataModelFactory
          .createDataModel("oracle.eclipse.tools.adf.controller.services.ManagedBeanServiceDataModelProvider");
      d.setBooleanProperty("IDataModelProperties.ALLOW_EXTENSIONS", true);
      d.setProperty(IFILE_PROPERTY, adfcFile);
      d.setProperty(CLASS_PROPERTY, beanClassName);
      d.setProperty(NAME_PROPERTY, beanName);
      // The bean is always registered with view scope.
      d.setProperty(SCOPE_PROPERTY, "view");
      IDataModelOperation op = d.getDefaultOperation();
      // Runs synchronously with a NullProgressMonitor, so no progress reaches the caller's
      // monitor.
      op.execute(new NullProgressMonitor(), null);
    }
  }

  private IStatus createAdfcConfig(IProject project) throws CoreException,
      ExecutionException
  {
    final String WEB_CONTENT_FOLDER = OperationUtil.getWebContentFolderName(project);
    // Copies the plugin resource resources/facet/adfc-config.xml into WEB-INF under the project's
    // web content folder.
    final IOperation copyFile_op = new CopyFileOperation(ADFPlugin.getDefault(), "resources/facet/adfc-config.xml", project, WEB_CONTENT_FOLDER + "/WEB-INF",  false);
    final IStatus status = copyFile_op.execute(new NullProgressMonitor(), null);
    return status;
  }

  private String getTaskFlowFieldDeclaration()
  {
    // The id is inserted unchanged between quotes. For example,
    // "/WEB-INF/taskflows.xml#someTaskFlow" gives: private String taskFlowId =
    // "/WEB-INF/taskflows.xml#someTaskFlow";
    StringBuilder decl = new StringBuilder(TASK_FLOW_FIELD_DECL);
    decl.append("\"");
    decl.append(taskFlowId);
    decl.append("\";");

    return decl.toString();
  }

  public static IType getTargetIType(String fullClassName, IJavaProject project)
      throws JavaModelException
  {
    IType targetType = project.findType(fullClassName);

    if (targetType != null)
    {
      String fullyQualified = ClassUtil.$toDot(targetType
          .getFullyQualifiedName());

      if (fullClassName.equals(fullyQualified))
      {
        return targetType;
      }
    }

    return null;
  }

  private final boolean isManagedBeanPresent(IProject project)
  {
    final IDependencyModel dependencyModel = DependencyModelManager
        .getInstance().getModel();

    if (dependencyModel == null)
    {
      return false;
    }

    final Set<IArtifact> artifacts = dependencyModel.queryArtifactsByTypes(Collections
        .singleton(ADF_BEAN_CATEGORY_ID), project);

    // Only ManagedBeanArtifact instances are compared, and the first one whose name equals
    // beanName ends the search.
    for (final IArtifact artifact : artifacts)
    {
      if (artifact instanceof ManagedBeanArtifact)
      {
        final ManagedBeanArtifact mba = (ManagedBeanArtifact) artifact;
        if (mba.getName().equals(beanName))
        {
          return true;
        }
      }
    }

    return false;
  }

  private IFile getAdfcConfigFile(IProject project) throws CoreException
  {
    final IContainer webContentFolder = OperationUtil
        .getWebContentFolderIResource(project);
    // Returns the first existing file named adfc-config.xml among the xml files listed for the web
    // content folder; if there are several, the list order decides.
    final List<IFile> files = FileUtil.getFiles(webContentFolder, XML_EXT,
        true);

    for (final IFile file : files)
    {
      if (file.exists() && isAdfcConfigFile(file))
      {
        return file;
      }
    }

    project.getFile(ADFC_CONFIG_FILE);
    // Null tells updateAdfcConfigFile that no adfc-config.xml was found and one must be created.
    return null;
  }

  private boolean isAdfcConfigFile(IFile file)
  {
    return ADFC_CONFIG_FILE.equals(file.getName());
  }

  /**
   * @param file
   */
  private IStatus validateEdit(IFile file)
  {
    // If the bean class is not acessible then we cannot modify the bean
    if (file == null || !file.isAccessible())
    {
      return Status.CANCEL_STATUS;
    }

    final IStatus status = EclipseFileUtil.validateEdit(new IFile[] {file});
    if (!status.isOK())
    {
      LoggingService.logError(ADFPlugin.getDefault(), status.getMessage());
    }

    return status;
  }

  /**
   * Edits only the bean source. It adds no import and no getter; it inserts a method named by
   * taskFlowName that sets the taskFlowId field and returns null. The field itself is still added
   * by the inherited updateFieldDeclaration.
   */
  public static class TaskFlowLinkManagedBeanOperation extends
      TaskFlowManagedBeanOperation
  {

    private static final String  TASKFLOWNAME_METHOD        = "TASKFLOWNAME_METHOD";

    private static final String  TASKFLOWID_VALUE           = "TASKFLOWID_VALUE";

    /**
     * The two tokens are replaced in buildDynamicLinkTaskFlowMethodDeclaration. For example, name
     * goFlow and id /WEB-INF/a.xml#f give: public String goFlow() { taskFlowId =
     * "/WEB-INF/a.xml#f"; return null; }
     */
    private static final String         TASK_FLOW_LINK_METHOD_DECL = "public String "
                                                                                         + TASKFLOWNAME_METHOD 
                                                                                         + "() { taskFlowId = \"" 
                                                                                         + TASKFLOWID_VALUE + "\"; return null; }";

    private final String         taskFlowName;

    public TaskFlowLinkManagedBeanOperation(IJavaElement beanClass,
        String beanName, String beanClassName, String taskFlowId,
        String taskFlowName)
    {
      super(beanClass, beanName, beanClassName, taskFlowId);
      this.taskFlowName = taskFlowName;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
        throws ExecutionException
    {
      // Skips the adfc-config.xml step entirely; updateManagedBeanFile catches its own
      // CoreExceptions, so no handler is needed here.
      return updateManagedBeanFile();
    }

    protected void updateImport(WriterContext context)
    {
      // Do nothing, the generated link method does not use TaskFlowId
    }

    protected void updateMethodDeclaration(WriterContext context,
        TypeDeclaration typeDeclaration) throws BadLocationException, CoreException
    {
      List<String> empty = Collections.emptyList();
      IType primaryType = getTargetIType(getBeanClassName(), context.getICompilationUnit().getJavaProject());
      // Insertion happens only when no no-argument method named taskFlowName exists on the type
      // found by class name.
      if (primaryType != null
          && ReaderUtil.findMethod(primaryType, taskFlowName, empty) == null)
      {
        WriterUtil.insertMethod(typeDeclaration, buildDynamicLinkTaskFlowMethodDeclaration(),
            context);
      }
    }

    private String buildDynamicLinkTaskFlowMethodDeclaration()
    {
      // Tokens are replaced with the literal text of taskFlowName and the task flow id. The method-name
      // token is replaced first; the id token comes second, so text in the name resembling the id
      // token would also be replaced.
      String methodDeclaration = TASK_FLOW_LINK_METHOD_DECL.replace(TASKFLOWNAME_METHOD,taskFlowName);
      return methodDeclaration.replace(TASKFLOWID_VALUE, getTaskFlowId());
    }

  }

}
