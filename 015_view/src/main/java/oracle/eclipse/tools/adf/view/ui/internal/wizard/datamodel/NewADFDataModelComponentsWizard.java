/*
 * A three-page wizard collects session bean, entity and managed bean input into one shared
 * DataWizardModel. On Finish it generates beans from that input, runs the create-data-control
 * command on the generated session bean source, and opens the bean files it can find.
 * performFinish runs doFinish on a forked thread through the wizard container. doFinish adds an
 * EJB facet to the JPA project, builds service definition infos and hands them to a
 * DefaultGenerator. The static helpers build generation context factories, check target files for
 * edit and save generated compilation units, and can be called without a wizard instance.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.generators.ServiceGeneratorFactory;
import oracle.eclipse.tools.adf.view.appgen.utils.DefaultWebProjectFileProvider;
import oracle.eclipse.tools.adf.view.ui.datacontrol.CreateDataControlHandler;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.common.services.appgen.generators.DefaultGenerator;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContext;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerator;
import oracle.eclipse.tools.common.services.appgen.utils.DefaultJavaProjectFileProvider;
import oracle.eclipse.tools.common.services.ui.appgen.compare.ChangeCompareFactory;
import oracle.eclipse.tools.common.services.ui.appgen.utils.GenerationActionUtil;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.EclipseFileUtil;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This Wizard is used to generate session beans, managed beans and data controls
 * from JPA entities.
 */
public class NewADFDataModelComponentsWizard extends DataModelWizard
{

  /**
   * Names given to the three pages when addPages creates them.
   */
  static final String PAGE_ENTITIES_SELECTION = "EntitiesSelection"; //$NON-NLS-1$
  static final String PAGE_SESSION_BEANS_INPUT = "SessionBeanInputPage"; //$NON-NLS-1$
  static final String PAGE_MANAGED_BEANS_INPUT = "ManagedBeanInputPage"; //$NON-NLS-1$

  /**
   * The same help context id is passed to all three pages.
   */
  private static final String HELP_CONTEXT_ID =
    "oracle.eclipse.tools.adf.view.ui.NewADFDataModelComponentsWizard"; //$NON-NLS-1$

  private SessionBeanInputPage inputPage;
  private EntitiesSelectionPage entitiesSelectionPage;
  private ManagedBeanInputPage managedBeanInputPage;
  /**
   * Shared state for the whole wizard: addPages stores the data model in it, and doFinish and
   * getFileList later read the project names, bean names, packages and technology type from it.
   */
  DataWizardModel wizardModel = new DataWizardModel();


  /**
   * A progress monitor is needed because performFinish runs doFinish through the container with a
   * monitor that doFinish splits into three sub-monitors.
   */
  public NewADFDataModelComponentsWizard()
  {
    setWindowTitle(Messages.NewADFDataModelComponentsWizard_windowTitle);
    setNeedsProgressMonitor(true);
    setDefaultPageImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.view.ui", "icons/wizards/data-model-components-banner.png")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  @SuppressWarnings("restriction")
  public void addPages()
  {
    // One data model instance is both held by wizardModel and given to the session bean page. The
    // pages are then added in navigation order: session bean input, entity selection, managed bean
    // input.
    IDataModel dataModel = createDataModel();
    this.wizardModel.setDataModel(dataModel);
    inputPage = new SessionBeanInputPage(dataModel, PAGE_SESSION_BEANS_INPUT, false, null,
                                         HELP_CONTEXT_ID);
    addPage(inputPage);
    entitiesSelectionPage = new SessionBeanEntitiesSelectionPage(PAGE_ENTITIES_SELECTION, false, true,
                                                                 null, HELP_CONTEXT_ID);
    addPage(entitiesSelectionPage);
    managedBeanInputPage = new ManagedBeanInputPage(PAGE_MANAGED_BEANS_INPUT, HELP_CONTEXT_ID);
    addPage(managedBeanInputPage);
  }

  @Override
  public boolean canFinish()
  {
    // Finish is enabled only on the managed bean page, once that page reports it is complete. The
    // first two pages and any other page always return false, so the user must reach the last
    // page.
    IWizardPage currentPage = getContainer().getCurrentPage();
    if (currentPage == this.inputPage || currentPage == this.entitiesSelectionPage)
      return false;
    else if (currentPage == this.managedBeanInputPage)
      return ((ManagedBeanInputPage)currentPage).isPageComplete();
    else
      return false;
  }

  @Override
  public boolean performFinish()
  {
    // Any exception from doFinish is wrapped in an InvocationTargetException so the catch below
    // can unwrap it. monitor.done() runs whether or not doFinish succeeds.
    IRunnableWithProgress op = new IRunnableWithProgress()
      {
        public void run(IProgressMonitor monitor) throws InvocationTargetException
        {
          try
          {
            doFinish(monitor);
          }
          catch (Exception exp)
          {
            throw new InvocationTargetException(exp);
          }
          finally
          {
            monitor.done();
          }
        }
      };

    try
    {
      // Runs the operation forked (true) and not cancelable (false). An InterruptedException
      // returns false, which keeps the wizard open.
      getContainer().run(true, false, op);
    }
    catch (InterruptedException iex)
    {
      return false;
    }
    catch (InvocationTargetException ietex)
    {
      // Unwraps the exception thrown inside doFinish, logs it and shows its message. Returning
      // false leaves the wizard open.
      Throwable realException = ietex.getTargetException();
      Activator.log(realException);
      MessageDialog.openError(getShell(),
                              Messages.NewADFDataModelComponentsWizard_generateDataComponentsTaskError,
                              realException.getMessage());
      return false;
    }
    // Errors that doFinish reports through a status dialog do not throw, so this line is still
    // reached in that case. It opens whatever bean files exist and the wizard closes.
    openEditor(getShell(), getFileList());

    return true;
  }

  /**
   * Builds fully qualified names from the model. For example, package "pkg.beans" and name
   * "EmpBean" give "pkg.beans.EmpBean", while a null or empty package gives just "EmpBean". The
   * managed bean is looked up in the web project first, then the session bean in the JPA project.
   * Names or files that are not found are skipped, so the array may be empty.
   */
  private IFile[] getFileList()
  {
    List<IFile> fileList = new ArrayList<IFile>();
    if (this.wizardModel.getWebProjectName() != null)
    {
      IProject webProject = ResourcesPlugin.getWorkspace().getRoot().getProject(wizardModel.getWebProjectName());
      String managedBeanName = this.wizardModel.getManagedBeanName();
      String managedBeanPackageName = this.wizardModel.getManagedBeanPackageName();

      if (managedBeanName != null)
      {
        StringBuilder classname = new StringBuilder();
        if (managedBeanPackageName != null && !managedBeanPackageName.isEmpty())
        {
          classname.append(managedBeanPackageName);
          classname.append('.');
        }
        classname.append(managedBeanName);
        IFile mbFile = JavaUtil.getExistingJavaFile(webProject, classname.toString());
        if (mbFile != null)
          fileList.add(mbFile);
      }
    }
    if (this.wizardModel.getJpaProjectName() != null)
    {
      IProject jpaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(wizardModel.getJpaProjectName());
      String sessionBeanName = this.wizardModel.getSessionBeanName();
      String sessionBeanPackageName = this.wizardModel.getSessionBeanPackageName();
      if (sessionBeanName != null)
      {
        StringBuilder classname = new StringBuilder();
        if (sessionBeanPackageName != null && !sessionBeanPackageName.isEmpty())
        {
          classname.append(sessionBeanPackageName);
          classname.append('.');
        }
        classname.append(sessionBeanName);
        IFile sbFile = JavaUtil.getExistingJavaFile(jpaProject, classname.toString());
        if (sbFile != null)
          fileList.add(sbFile);
      }
    }
    return fileList.toArray(new IFile[fileList.size()]);
  }

  private void doFinish(IProgressMonitor monitor) throws ExecutionException
  {
    // Three units of work: the facet step, bean generation, and the data control step. Each gets
    // one SubProgressMonitor unit, or worked(1) when the data control step is skipped, so the
    // total reaches 3.
    monitor.beginTask(Messages.NewADFDataModelComponentsWizard_generateDataComponentsTask,
                      3);

    IServiceDefinition sbServiceDefn = ServiceDefinitionUtil.createBasicServiceDefn(wizardModel);
    // The managed bean definition is derived from the session bean definition rather than directly
    // from the wizard model.
    IServiceDefinition mbServiceDefn = ServiceDefinitionUtil.createBasicServiceDefn(sbServiceDefn);
    IStatus status;
    IProject jpaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(this.wizardModel.getJpaProjectName());
    status = NewSessionBeanFromEntitiesWizard.addEJBFacetOperation(jpaProject, new SubProgressMonitor(monitor, 1));
    // A facet error stops the run before anything is generated. doFinish returns normally here, so
    // performFinish still closes the wizard.
    if (status != null && status.getSeverity() == IStatus.ERROR)
    {
      openStatusDialog(getShell(),
                       Messages.NewSessionBeanFromEntitiesWizard_sessionBeanGenError,
                       status);
      return;
    }
    IServiceDefinitionInfo sbSDInfo =
      ServiceDefinitionUtil.createSBServiceDefinitionInfo(sbServiceDefn, this.wizardModel);
    IServiceDefinitionInfo mbSDInfo =
      ServiceDefinitionUtil.createSBAndMBServiceDefinitionInfo(mbServiceDefn, this.wizardModel);
    monitor.subTask(Messages.NewADFDataModelComponentsWizard_generateSubTaskLabel);

    // DataControl selects only SESSION_BEAN, and ManagedBeans selects SESSION_BEAN and
    // MANAGED_BEAN. Any other type keeps the empty set, so createGenerationContextFactory then
    // builds neither file provider.
    Set<GenerationOption> genOptions = Collections.emptySet();
    if (this.wizardModel.getDataTechnologyType() == DataWizardModel.DataTechnologyType.DataControl)
      genOptions = EnumSet.of(GenerationOption.SESSION_BEAN);
    else if (this.wizardModel.getDataTechnologyType() == DataWizardModel.DataTechnologyType.ManagedBeans)
      genOptions = EnumSet.of(GenerationOption.SESSION_BEAN, GenerationOption.MANAGED_BEAN);
    
    status =
        generateBeans(sbSDInfo, this.wizardModel.getJpaProjSrcFolderName(), mbSDInfo, this.wizardModel.getWebProjSrcFolderName(), 
                      genOptions, new SubProgressMonitor(monitor, 1));
    monitor.setTaskName(Messages.NewADFDataModelComponentsWizard_generateDataComponentsTask);
    // The data control step runs when generation returned no status at all, or returned OK for the
    // DataControl type. With ManagedBeans and an OK status it is skipped, and the unit of work is
    // consumed in the else branch instead.
    if ((status == null) ||
        (status.isOK() && this.wizardModel.getDataTechnologyType() == DataWizardModel.DataTechnologyType.DataControl))
    {
      monitor.subTask(Messages.NewADFDataModelComponentsWizard_generateDCSubTaskLabel);
      status =
          generateDataControl(this.wizardModel.getJpaProjectName(),
                              this.wizardModel.getSessionBeanPackageName(),
                              this.wizardModel.getSessionBeanName(),
                              new SubProgressMonitor(monitor, 1));
    }
    else
    {
      monitor.worked(1);
    }
    // A single dialog covers both a generation error and a data-control error, because status
    // holds whichever step ran last.
    if (status != null && status.getSeverity() == IStatus.ERROR)
      openStatusDialog(getShell(),
                       Messages.NewADFDataModelComponentsWizard_generateDataComponentsTaskError,
                       status);
  }

  /**
   * Builds the context factory from both service definition infos and runs a generator over it.
   * The resulting status is returned as is.
   */
  static IStatus generateBeans(final IServiceDefinitionInfo ejbServiceDefinitionInfo,
                               final String ejbSourceRootName,
                               final IServiceDefinitionInfo jsfServiceDefinitionInfo,
                               final String jsfSourceRootName,
                               final Set<GenerationOption> genOptions,
                               IProgressMonitor monitor)
  {
    IGenerationContextFactory contextFactory =
      createGenerationContextFactory(ejbServiceDefinitionInfo, ejbSourceRootName, jsfServiceDefinitionInfo, jsfSourceRootName,                                     genOptions);
    return generateBeansFromContextFactory(contextFactory, monitor);
  }

  static IStatus generateBeansFromContextFactory(IGenerationContextFactory contextFactory,
                                                 IProgressMonitor monitor)
  {
    // A new DefaultGenerator is created for each call, paired with a ChangeCompareFactory.
    // GenerationActionUtil.run supplies the returned status.
    IGenerator generator = new DefaultGenerator(contextFactory, new ChangeCompareFactory());
    return GenerationActionUtil.run(generator, monitor);
  }

  /**
   * The model project is taken from the first entity's JPA project; it stays null when the EJB
   * info is null or lists no entities. The web project comes from the JSF info's managed bean
   * project.
   */
  static IGenerationContextFactory createGenerationContextFactory(final IServiceDefinitionInfo ejbServiceDefinitionInfo,
                                                                  final String ejbSourceRootName,
                                                                  final IServiceDefinitionInfo jsfServiceDefinitionInfo,
                                                                  final String jsfSourceRootName,
                                                                  final Set<GenerationOption> genOptions)
  {
    IProject modelProject = null;
    IProject webProject = null;
    if (ejbServiceDefinitionInfo != null)
    {
      List<? extends IEntityInfo> entityInfos = ejbServiceDefinitionInfo.getEntityInfoList();
      if (entityInfos != null && !entityInfos.isEmpty())
        modelProject = entityInfos.get(0).getJpaProject().getProject();
    }
    if (jsfServiceDefinitionInfo != null)
      webProject = jsfServiceDefinitionInfo.getManagedBeanProject();

    DefaultJavaProjectFileProvider provider = null;
    // A Java file provider is created only for SESSION_BEAN or JAVA_SERVICE, and a web provider
    // only for MANAGED_BEAN. Options without them get null providers passed to
    // ServiceGeneratorFactory.
    if (genOptions.contains(GenerationOption.SESSION_BEAN) || genOptions.contains(GenerationOption.JAVA_SERVICE))
      provider = new DefaultJavaProjectFileProvider(modelProject, ejbSourceRootName);
    IGenerationContextFactory contextFactory =
      ServiceGeneratorFactory.createGenerationContextFactory(ejbServiceDefinitionInfo, 
                                                             jsfServiceDefinitionInfo,
                                                             provider,
                                                             genOptions.contains(GenerationOption.MANAGED_BEAN) ? new DefaultWebProjectFileProvider(webProject,
                                                                                                jsfSourceRootName) :
                                                             null,
                                                             genOptions);
    return contextFactory;
  }

  private IStatus generateDataControl(final String projectName, final String packageName,
                                      final String ejbSessionBeanName, final IProgressMonitor monitor)
  {
    // Starts as an error and becomes OK only once the create-data-control command ran without
    // throwing; every missing project, type or package and every logged exception leaves this
    // error status.
    IStatus status =
      new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", //$NON-NLS-1$
                 Messages.NewADFDataModelComponentsWizard_generateDataControlError);
    // Any null argument skips every lookup, so the initial error status is returned.
    if ((projectName != null) && (packageName != null) && (ejbSessionBeanName != null))
    {
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
      if ((project != null) && (project.exists()))
      {
        IJavaProject javaProject = JavaCore.create(project);
        if ((javaProject != null) && (javaProject.exists()))
        {
          // The compilation unit path is relative to the project's source roots. For example,
          // package "pkg.beans" and bean "EmpBean" give "pkg.beans.EmpBean", then
          // "pkg/beans/EmpBean", then "pkg/beans/EmpBean.java". An empty package gives
          // "EmpBean.java".
          String sPath;
          if (packageName.length() > 0)
            sPath = packageName.concat(".").concat(ejbSessionBeanName);
          else
            sPath = ejbSessionBeanName;
          // replaceAll takes a regular expression, so the dot is escaped to replace every literal
          // '.' with '/'.
          sPath = sPath.replaceAll("\\.", "/");
          sPath = sPath.concat(".java");
          IPath path = new Path(sPath);
          try
          {
            IJavaElement element = javaProject.findElement(path);
            // Only an existing type root is passed on; a missing source or a non-type element
            // leaves the error status. Exceptions from the command are logged, not rethrown, so
            // the caller only sees the status.
            if ((element instanceof ITypeRoot) && (element.exists()))
            {
              try
              {
                executeCreateDataControlCommand((ITypeRoot)element, monitor);
                status = Status.OK_STATUS;
              }
              catch (Exception e)
              {
                LoggingService.logException(Activator.getDefault(), e);
              }
            }
          }
          catch (JavaModelException jme)
          {
            LoggingService.logException(Activator.getDefault(), jme);
          }
        }
      }
    }
    return status;
  }
  
  /**
   * Collects the target file of every generation context and checks them for edit in one call. It
   * returns the first non-OK status from that check. With no contexts it returns OK without
   * checking. A GenerationException while listing contexts becomes an error status that carries
   * the exception.
   */
  static IStatus validateEdit(IGenerationContextFactory contextFactory)
  {
    try
    {
      List<IGenerationContext> genContexts = contextFactory.getGenerationContexts();
      List<IFile> fileList = new ArrayList<IFile>();
      for(IGenerationContext genContext : genContexts)
      {
        fileList.add(genContext.getTargetFile());
      }
      if(!fileList.isEmpty())
      {
        IStatus status = EclipseFileUtil.validateEdit(fileList.toArray(new IFile[fileList.size()]));
        if(!status.isOK())
        {
          return status;
        }
      }
    }
    catch(GenerationException exp)
    {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", Messages.NewADFDataModelComponentsWizard_generateDataComponentsTaskError, exp); //$NON-NLS-1$
    }
    return Status.OK_STATUS;
  }
  
  /**
   * Saves each generated target in context order. It stops at the first null or missing file, so
   * later targets are not saved.
   */
  static void saveFile(IGenerationContextFactory contextFactory, IProgressMonitor monitor)
  {
    try
    {
      List<IGenerationContext> genContexts = contextFactory.getGenerationContexts();
      for(IGenerationContext genContext : genContexts)
      {
        IFile file = genContext.getTargetFile();
        if(file == null || !file.exists())
        {
          return;
        }
        ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
        if(cu != null)
        {
          // A unit with unsaved buffer changes is turned into a working copy, committed with
          // force, and discarded before the final forced save.
          if(cu.hasUnsavedChanges())
          {
            cu.becomeWorkingCopy(monitor);
            cu.commitWorkingCopy(true, monitor);
            cu.discardWorkingCopy();
          }
          cu.save(null, true);
        }
      }
    }
    catch (JavaModelException e)
    {
      LoggingService.logException(Activator.getDefault(), e);
    }
    catch (GenerationException genExp)
    {
      LoggingService.logException(Activator.getDefault(), genExp);
    }
  }

  /**
   * Runs a fresh CreateDataControlHandler directly, giving it the CreateDataControl command looked
   * up by id. A null selection, missing service or unknown command returns without running the
   * handler and without throwing.
   */
  private void executeCreateDataControlCommand(ITypeRoot selection,
                                               IProgressMonitor monitor) throws Exception
  {

    if (selection != null)
    {
      IWorkbench workbench = PlatformUI.getWorkbench();
      IHandlerService handlerService = workbench.getService(IHandlerService.class);
      ICommandService commandService = workbench.getService(ICommandService.class);
      if (handlerService != null && commandService != null)
      {
        Command command = commandService.getCommand("oracle.eclipse.tools.adf.view.ui.command.CreateDataControl"); //$NON-NLS-1$
        if (command != null)
        {
          CreateDataControlHandler handler = new CreateDataControlHandler();
          // The evaluation context inherits the handler service's current state and uses the type
          // root as its default variable. The "selection" and "shell" variables are added
          // explicitly for the handler.
          EvaluationContext context = new EvaluationContext(handlerService.getCurrentState(),
                                                            selection);
          context.addVariable("selection", selection);
          context.addVariable("shell", getShell());
          // The event has no parameters and no trigger; the handler gets everything it needs from
          // the evaluation context.
          ExecutionEvent event = new ExecutionEvent(command, Collections.EMPTY_MAP, null, context);
          handler.execute(event);
        }
      }
    }
  }
}
