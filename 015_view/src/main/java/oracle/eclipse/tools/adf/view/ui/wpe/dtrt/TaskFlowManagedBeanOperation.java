/*
 * Edits a managed bean's Java source so that it holds a task flow id field and an accessor
 * returning a parsed TaskFlowId. It then registers the bean under its name and scope in the
 * project's adfc-config.xml, creating that file from a bundled template when none is found. Each
 * file's bytes are saved before and after its edit. Undo writes back the originals, or deletes a
 * file that had none, and redo writes back the edited bytes; the used flag decides which of the
 * two is allowed. The nested link variant changes only the bean: it skips the import and adds a
 * method named after the task flow that sets the field to the id and returns null.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.application.common.services.util.FileUtil;
import oracle.eclipse.tools.application.common.services.variables.Variable;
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
import oracle.eclipse.tools.util.EclipseFileUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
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
 * Adds a dynamic task flow id field and accessor to a managed bean and registers the bean
 * in the unbounded task flow configuration.
 */
@SuppressWarnings("restriction")
public class TaskFlowManagedBeanOperation extends AbstractBasicOperation {

    /**
     * The inserted accessor returns TaskFlowId, so this import must be present for the edited bean
     * to compile.
     */
    private static final String TASK_FLOW_ID_IMPORT =
        "oracle.adf.controller.TaskFlowId"; //$NON-NLS-1$ 

    /**
     * The field and method names are looked up before inserting, so running again on the same bean
     * adds no second copy.
     */
    private static final String TASK_FLOW_FIELD_IDENTIFIER =
        "taskFlowId"; //$NON-NLS-1$ 

    private static final String TASK_FLOW_METHOD_IDENTIFIER =
        "getDynamicTaskFlowId"; //$NON-NLS-1$

    /**
     * Prefix only; getTaskFlowFieldDeclaration appends the quoted id and a semicolon.
     */
    private static final String TASK_FLOW_FIELD_DECL =
        "private String taskFlowId = "; //$NON-NLS-1$ 

    /**
     * Inserted verbatim; it reads the taskFlowId field, so it relies on that field being inserted
     * as well.
     */
    private static final String TASK_FLOW_METHOD_DECL =
        "public TaskFlowId getDynamicTaskFlowId() {  \treturn TaskFlowId.parse(taskFlowId);}"; //$NON-NLS-1$

    private static final String ADFC_CONFIG_FILE = "adfc-config.xml"; //$NON-NLS-1$

    /**
     * Artifact type queried in the dependency model to find beans already registered in the
     * project.
     */
    private static final String ADF_BEAN_CATEGORY_ID = "adf-managed-bean";

    private static final String XML_EXT = "xml"; //$NON-NLS-1$

    /**
     * String keys of the registration data model; updateAdfcConfigFile sets the config file,
     * class, name and scope under them.
     */
    private static final String IFILE_PROPERTY = 
        "ManagedBeanUpdateService.IFile.FILE"; //$NON-NLS-1$

    private static final String CLASS_PROPERTY = 
        "ManagedBeanUpdateService.String.CLASS"; //$NON-NLS-1$

    private static final String NAME_PROPERTY = 
        "ManagedBeanUpdateService.String.NAME"; //$NON-NLS-1$

    private static final String SCOPE_PROPERTY = 
        "ManagedBeanUpdateService.String.SCOPE"; //$NON-NLS-1$

    private final IJavaElement beanClass;

    /**
     * When true, undo deletes the bean file instead of restoring originalBeanContents; the link
     * variant always passes false.
     */
    private boolean created = false;
    private final String beanClassName;
    private final String beanName;
    private final String taskFlowId;
    private Variable.SCOPE beanScope;
    
    /**
     * These fields belong to each instance, so undo/redo act on that operation's own snapshots.
     * used gates the direction: true allows undo, false allows redo.
     */
    private boolean used = false;
    /**
     * Each file stays null until its edit is reached, and canUndo and canRedo test these fields.
     */
    private IFile beanFile;
    private IFile configFile;
    /**
     * The original arrays hold bytes from before the edit (null for a config file created here);
     * the changed arrays hold bytes read back after the edit.
     */
    private byte[] originalBeanContents;
    private byte[] originalConfigContents;
    private byte[] changedBeanContents;
    private byte[] changedConfigContents;

    public TaskFlowManagedBeanOperation(IJavaElement managedBean, String beanName,
        String beanClassName, boolean created,  Variable.SCOPE beanScope, String taskFlowId) {
        
        super(TaskFlowManagedBeanOperation.class.getName());
        beanClass = managedBean;
        this.created = created;
        this.beanClassName = beanClassName;
        this.beanName = beanName;
        this.beanScope = beanScope;
        this.taskFlowId = taskFlowId;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        try {
            // The bean file is edited before the config file. A CoreException from either is
            // logged and turned into CANCEL_STATUS; a bean update that did not succeed gives its
            // status and leaves the config file alone.
            IStatus beanStatus = updateManagedBeanFile();
            if (!beanStatus.isOK()) {
                return beanStatus;
            }
            updateAdfcConfigFile();
            used = true;
            return Status.OK_STATUS;
        } catch(CoreException ce) {
            DTRTViewUIUtil.log(ce);
            return Status.CANCEL_STATUS;
        }
    }
    @Override
    public boolean canUndo() {
        // Both files must be known. When registration was skipped because a bean of that name
        // existed, configFile is null and undo is refused, even though the bean file was changed.
        if(used && beanFile != null && configFile != null)
            return true;
        return false;
    }
    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        try {     
            // The config file is restored first; a null snapshot means the file was created by
            // execute, so it is deleted instead.
            if (originalConfigContents == null)
                deleteFile(configFile);
            else
                writeFile(configFile, originalConfigContents);

            // A bean flagged as created is deleted even though its original bytes were read during
            // execute.
            if (created || originalBeanContents == null) {
                    deleteFile(beanFile);
            } else
                writeFile(beanFile, originalBeanContents);
        } catch (Exception e) {
            // On failure, used stays true, so undo is still offered, even if the config file was
            // already restored.
            throw new ExecutionException("Unable to undo", e); //$NON-NLS-1$
        }
        used = false; 
        return Status.OK_STATUS;
    }

    @Override
    public boolean canRedo() {
        if(!used && beanFile != null && configFile != null)
            return true;
        return false;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        try { 
            // Redo writes the snapshots taken after execute instead of repeating the edits, so any
            // later change to the files is overwritten.
            writeFile(beanFile, changedBeanContents);
            writeFile(configFile, changedConfigContents);
        } catch (Exception e) {
            throw new ExecutionException("Unable to redo", e);
        }
        used = true; 
        return Status.OK_STATUS;
    }
    
    public IJavaElement getBeanClass() {
        return beanClass;
    }

    public String getBeanClassName() {
        return beanClassName;
    }

    public String getBeanName() {
        return beanName;
    }
    public Variable.SCOPE getBeanScope() {
        return this.beanScope;
    }

    public String getTaskFlowId() {
        return taskFlowId;
    }

    /**
     * Variant for a dynamic task flow link: created is fixed to false, and only the bean file
     * takes part in execute, undo and redo.
     */
    public static class TaskFlowLinkManagedBeanOperation extends TaskFlowManagedBeanOperation {

        private final String taskFlowName;

        /**
         * Placeholder tokens in the method template, replaced by the method name and the id in
         * buildDynamicLinkTaskFlowMethodDeclaration.
         */
        private static final String TASKFLOWNAME_METHOD = "TASKFLOWNAME_METHOD"; //$NON-NLS-1$
        private static final String TASKFLOWID_VALUE =
            "TASKFLOWID_VALUE"; //$NON-NLS-1$
        private static final String TASK_FLOW_LINK_METHOD_DECL =
            "public String "
            + TASKFLOWNAME_METHOD
            + "() { taskFlowId = \""
            + TASKFLOWID_VALUE
            + "\"; return null; }"; //$NON-NLS-1$ 

        public TaskFlowLinkManagedBeanOperation(IJavaElement managedBean, String beanName, String beanClassName, Variable.SCOPE beanScope,
            String taskFlowId, String taskFlowName) {

            super(managedBean, beanName, beanClassName, false, beanScope, taskFlowId);
            this.taskFlowName = taskFlowName;
        }

        @Override
        public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            // The link variant edits only the bean file; the task flow config is never touched.
            // used is set only when the bean edit succeeded.
            IStatus status = super.updateManagedBeanFile();
            super.used = status.isOK();
            return status;
        }
        @Override
        public boolean canUndo() {
            // Only the bean file is required here, since this variant never touches the config
            // file.
            if(super.used && super.beanFile != null)
                return true;
            return false;
        }
        @Override
        public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            try {
                if (super.originalBeanContents == null) {
                    deleteFile(super.beanFile);
                } else {
                    writeFile(super.beanFile, super.originalBeanContents);
                } 
            } catch (Exception e) {
                throw new ExecutionException("Unable to undo", e); //$NON-NLS-1$
            }
            super.used = false; 
            return Status.OK_STATUS;
        }

        @Override
        public boolean canRedo() {
            // The edited bytes are also required; they stay null when the bean edit never reached
            // its final read.
            if(!super.used && super.beanFile != null && super.changedBeanContents != null)
                return true;
            return false;
        }

        @Override
        public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            try { 
                if (super.beanFile != null)
                    writeFile(super.beanFile, super.changedBeanContents);
            } catch (Exception e) {
                throw new ExecutionException("Unable to undo", e);
            }
            super.used = true; 
            return Status.OK_STATUS;
        }
        /**
         * The link method returns String, so the TaskFlowId import is not added; the inherited
         * field insertion still runs.
         */
        @Override
        protected void updateImport(WriterContext context) {
            // do nothing
        }

        /**
         * Same duplicate check as the base class, but against the task flow name. A bean that
         * already has a no-argument method of that name is left without a new method.
         */
        @Override
        protected void
            updateMethodDeclaration(WriterContext context, TypeDeclaration typeDeclaration) throws BadLocationException,
                CoreException {
            List<String> emptyParamList = Collections.emptyList();
            IType primaryType =
                getTargetIType(getBeanClassName(), context.getICompilationUnit()
                    .getJavaProject());
            if (primaryType != null
                && ReaderUtil.findMethod(primaryType, this.taskFlowName, emptyParamList) == null) {
                WriterUtil.insertMethod(typeDeclaration, buildDynamicLinkTaskFlowMethodDeclaration(),
                    context);
            }
        }

        /**
         * For example, name showFlow and id /WEB-INF/flow.xml#flow give: public String showFlow()
         * { taskFlowId = "/WEB-INF/flow.xml#flow"; return null; }.
         */
        private String buildDynamicLinkTaskFlowMethodDeclaration() {

            // The tokens are replaced with the literal text of the name and the id.
            String methodDeclaration =
                TASK_FLOW_LINK_METHOD_DECL.replace(
                    TASKFLOWNAME_METHOD,
                    this.taskFlowName);
            return methodDeclaration.replace(TASKFLOWID_VALUE, this.getTaskFlowId());
        }

    }

    /**
     * Finds the bean's compilation unit, checks the file can be edited, snapshots its bytes, opens
     * a working copy, applies the edits, commits them and snapshots the result. A missing unit, a
     * logged BadLocation or Core exception, or any earlier refusal ends in CANCEL_STATUS; read
     * failures give an ERROR status.
     */
    protected IStatus updateManagedBeanFile() {
        ICompilationUnit icu = getCompilationUnit(beanClass);

        if (icu != null) {
            // For editing use edit util with working copy
            WriterContext context = null;
            try {
                IResource res = beanClass.getResource();
                if (!(res instanceof IFile)) {
                    return Status.CANCEL_STATUS;
                }
                
                if(!validateEdit((IFile) res).isOK())
                    return Status.CANCEL_STATUS;
                
                // Assigned before the snapshot is read; if that read fails, the method returns an
                // error and used stays false.
                beanFile = (IFile)res;
                try {
                    originalBeanContents = readFile(beanFile);
                } catch (Exception e) {
                    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unable to read maanged bean: " + e.getMessage());
                }

                context = EditUtil.startEdit(icu);

                TypeDeclaration typeDeclaration =
                    ReaderUtil.getPrimaryType(context.getCompilationUnit());
                if (typeDeclaration == null) {
                    return Status.CANCEL_STATUS;
                }

                // If the file's primary type does not have the bean's simple name, the bean is
                // looked up as an inner type of it.
                String name = ClassUtil.getClassName(beanClassName);
                if (!typeDeclaration.getName().getIdentifier().equals(name)) {
                    typeDeclaration = ReaderUtil.findInnerType(typeDeclaration, name);
                }
                
                // All three edits run on the same working copy and are committed together by
                // endEdit; subclasses change the result by overriding these hooks.
                updateImport(context);
                updateFieldDeclaration(context, typeDeclaration);
                updateMethodDeclaration(context, typeDeclaration);
                
                EditUtil.endEdit(context);
                
                // Taken after endEdit, so it holds the committed text that redo writes back.
                changedBeanContents = readFile(beanFile); 
                // Clearing the context keeps the finally block from discarding the working copy
                // after a successful commit.
                context = null;

                return Status.OK_STATUS;

            } catch (BadLocationException e) {
                DTRTViewUIUtil.log(e);
            } catch (CoreException e) {
                DTRTViewUIUtil.log(e);
            } catch (IOException e) {
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unable to update bean file:" + e.getMessage());
            }
            finally {
                // Reached with a live context only when something stopped the edit before endEdit,
                // such as a missing type or an exception; the working copy is then discarded if
                // the context reports it should commit.
                if (context != null && context.shouldCommit()) {
                    try {
                        context.getICompilationUnit().discardWorkingCopy();
                    } catch (JavaModelException e) {
                        DTRTViewUIUtil.log(e);
                    }
                }
            }
        }
        return Status.CANCEL_STATUS;
    }

    protected void updateImport(WriterContext context) {
        WriterUtil.ensureImport(TASK_FLOW_ID_IMPORT, context);
    }

    protected void updateFieldDeclaration(WriterContext context, TypeDeclaration typeDeclaration)
        throws BadLocationException, CoreException {

        if (!ReaderUtil.isFieldDeclared(TASK_FLOW_FIELD_IDENTIFIER, typeDeclaration.resolveBinding())) {
            WriterUtil.insertField(typeDeclaration, getTaskFlowFieldDeclaration(), context);
        }
    }

    protected void updateMethodDeclaration(WriterContext context, TypeDeclaration typeDeclaration)
        throws BadLocationException, CoreException {
        List<String> emptyParamList = Collections.emptyList();
        // getTargetIType returns null unless the found type's name matches beanClassName exactly,
        // and in that case no method is added.
        IType primaryType =
            getTargetIType(getBeanClassName(), context.getICompilationUnit().getJavaProject());
        if (primaryType != null
            && ReaderUtil.findMethod(primaryType, TASK_FLOW_METHOD_IDENTIFIER, emptyParamList) == null) {
            WriterUtil.insertMethod(typeDeclaration, TASK_FLOW_METHOD_DECL, context);
        }
    }

    private ICompilationUnit getCompilationUnit(IJavaElement element) {
        // The primary element turns a working-copy element into its original; for a type or
        // member, the enclosing compilation unit is returned.
        IJavaElement primaryElement = element.getPrimaryElement();
        if (primaryElement instanceof ICompilationUnit) {
            return (ICompilationUnit) primaryElement;
        }
        ICompilationUnit icu =
            (ICompilationUnit) primaryElement.getAncestor(IJavaElement.COMPILATION_UNIT);
        return icu;
    }

    private void updateAdfcConfigFile() throws CoreException, ExecutionException {
        
        IProject project = beanClass.getResource().getProject();

        // Registration is skipped when a bean with this name already exists. configFile and its
        // snapshots then stay unset.
        if (!isManagedBeanPresent(project)) {
            // This local shadows the field; the field is assigned only once the file is known,
            // after any template copy.
            IFile configFile = getAdfcConfigFile(project);

            if (configFile != null && configFile.exists()) {
                try {
                    originalConfigContents = readFile(configFile);
                } catch (IOException e) {
                    throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unable to read unbounded task flow: " + e.getMessage()));
                }
            }
            else {
                // Copies the bundled template into WEB-INF and searches again. A null snapshot
                // marks the file as created here, so undo deletes it.
                createAdfcConfig(project); 
                configFile = getAdfcConfigFile(project);
                originalConfigContents = null; 
            }
            this.configFile = configFile;

            // Registration runs through the data model's default operation, with extensions
            // allowed and the file, class, name and scope passed as properties.
            IDataModel model =
                DataModelFactory
                    .createDataModel("oracle.eclipse.tools.adf.controller.services.ManagedBeanServiceDataModelProvider");
            model.setBooleanProperty("IDataModelProperties.ALLOW_EXTENSIONS", true);
            model.setProperty(IFILE_PROPERTY, configFile);
            model.setProperty(CLASS_PROPERTY, beanClassName);
            model.setProperty(NAME_PROPERTY, beanName);
            model.setProperty(SCOPE_PROPERTY, getScopeString());
            IDataModelOperation op = model.getDefaultOperation();
            op.execute(new NullProgressMonitor(), null);
            
            try {
                // Snapshot of the registered state, which redo writes back.
                changedConfigContents = readFile(configFile); 
            } catch(IOException e) {
                throw new ExecutionException("Error while reading updated unbound task flow: " + configFile.getName());
            }
        }
    }

    /**
     * Only ADF_VIEW_SCOPE maps to "view"; every other scope, including null, is registered as
     * "backingBean".
     */
    private Object getScopeString() {
        if (this.beanScope == Variable.SCOPE.ADF_VIEW_SCOPE) {
            return "view";
        }
        return "backingBean";
    }

    private IStatus createAdfcConfig(IProject project) throws CoreException, ExecutionException {
        
        // The template lands in the WEB-INF folder below the project's web content folder.
        String WEB_CONTENT_FOLDER = OperationUtil.getWebContentFolderName(project);

        final IOperation copyOp =
            new CopyFileOperation(ADFPlugin.getDefault(), "resources/facet/adfc-config.xml", //$NON-NLS-1$
                project,
                (WEB_CONTENT_FOLDER + "/WEB-INF"), //$NON-NLS-1$
                false);
        IStatus status = copyOp.execute(new NullProgressMonitor(), null);
        return status; 
    }

    /**
     * For id /WEB-INF/flow.xml#flow this yields: private String taskFlowId =
     * "/WEB-INF/flow.xml#flow"; with the id placed between the quotes as given.
     */
    private String getTaskFlowFieldDeclaration() {

        StringBuilder decl = new StringBuilder(TASK_FLOW_FIELD_DECL);
        decl.append("\""); //$NON-NLS-1$
        decl.append(taskFlowId);
        decl.append("\";"); //$NON-NLS-1$
        return decl.toString();
    }

    /**
     * 
     * @param fullClassName the full java class name
     * @param javaProject the Java project to search from
     * @return the matching IType, if a proper class name was given,
     * null if the provided fullClassName couldn't be matched precisely.
     * @throws JavaModelException 
     */
    public static IType getTargetIType(String fullClassName, IJavaProject javaProject)
        throws JavaModelException {

        IType type = javaProject.findType(fullClassName);
        if (type != null) {
            String classQualifiedName = ClassUtil.$toDot(type.getFullyQualifiedName());
            if (fullClassName.equals(classQualifiedName)) {
                return type;
            }
        }
        return null;
    }

    private final boolean isManagedBeanPresent(IProject project) {
        final IDependencyModel dependencyModel = DependencyModelManager.getInstance().getModel();
        
        // If the model is null, the artifact can't be built. in this case there
        // is also no Managed bean
        if (dependencyModel == null) {
            // The registration check then reports no bean, so registration goes ahead.
            return false;
        }

        final Set<IArtifact> managedBeans =
            dependencyModel.queryArtifactsByTypes(Collections.singleton(ADF_BEAN_CATEGORY_ID), project);
        // Only ManagedBeanArtifact entries are compared, and only by name, so a bean of the same
        // name with another class or scope still counts as present.
        for (IArtifact artifact : managedBeans) {
            if (artifact instanceof ManagedBeanArtifact) {
                ManagedBeanArtifact mb = (ManagedBeanArtifact) artifact;
                if (mb.getName().equals(this.beanName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private IFile getAdfcConfigFile(IProject project) throws CoreException {

        // Returns the first existing file named adfc-config.xml among the XML files found under
        // the web content folder, or null when there is none.
        IContainer webContentFolder = OperationUtil.getWebContentFolderIResource(project);
        List<IFile> configFiles = FileUtil.getFiles(webContentFolder, XML_EXT, true);
        for (IFile f : configFiles) {
            if (f.exists()) {
                if (isAdfcConfigFile(f)) {
                    return f;
                }
            }
        }
        project.getFile(ADFC_CONFIG_FILE);
        return null;
    }

    private boolean isAdfcConfigFile(IFile config) {
        return ADFC_CONFIG_FILE.equals(config.getName());
    }
    
    private IStatus validateEdit(IFile file) {
        // Respect read only settings.
        if (file != null && file.isAccessible()) {
            IStatus status = EclipseFileUtil.validateEdit(new IFile[] {file});
            if (!status.isOK()) {
                DTRTViewUIUtil.log(status);
            }
            return status;
        }    
        return Status.CANCEL_STATUS;
    }

    private static byte[] readFile(IFile iFile) throws IOException {
        // Reads from the file's local file system location into an array sized by the file length
        // cast to int.
        File file = iFile.getLocation().toFile();
        try (FileInputStream fin = new FileInputStream(iFile.getLocation().toFile());) {
            long fileLen = file.length();
            byte fileContent[] = new byte[(int) fileLen];
            fin.read(fileContent);
            return fileContent;
        }
    }

    /**
     * Runs as a workspace runnable on the file's project with AVOID_UPDATE. It recreates the file
     * if undo deleted it, otherwise forces the new contents, then refreshes the parent.
     */
    private static void writeFile(IFile file, final byte[] contents) throws CoreException  {  
        IWorkspaceRunnable wsrunnable = new IWorkspaceRunnable() {
            @Override
            public void run(IProgressMonitor monitor) throws CoreException {
                InputStream in = new ByteArrayInputStream(contents);
                if (!file.exists()) {
                    file.create(in, true, monitor);
                } else {
                    file.setContents(in, IResource.FORCE, monitor);
                }
                file.getParent().refreshLocal(IResource.DEPTH_ONE, null);
            }
      };

      ResourcesPlugin.getWorkspace().run(wsrunnable,
        file.getProject(), IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
    }

    /**
     * Runs as a workspace runnable on the file's project, deleting with force and then refreshing
     * the parent so the workspace sees the removal.
     */
    private static void deleteFile(IFile file) throws CoreException  {  
        IWorkspaceRunnable wsrunnable = new IWorkspaceRunnable() {
            @Override
            public void run(IProgressMonitor monitor) throws CoreException {
                file.delete(true, monitor);
                file.getParent().refreshLocal(IResource.DEPTH_ONE, null);
            }
      };

      ResourcesPlugin.getWorkspace().run(wsrunnable,
        file.getProject(), IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
    }
}
