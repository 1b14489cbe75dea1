package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.util.ast.EditUtil;
import oracle.eclipse.tools.common.util.ast.IBodyDeclarationInserter;
import oracle.eclipse.tools.common.util.ast.ReaderUtil;
import oracle.eclipse.tools.common.util.ast.WriterContext;
import oracle.eclipse.tools.common.util.ast.WriterUtil;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ITrackedNodePosition;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * RESTServiceClassOperation is responsible for creating all java files and
 * updating the application class that implements Application
 */
public class RESTServiceClassOperation extends AbstractDataModelOperation {

	/**
	 * Constructor
	 * 
	 * @param model
	 *           an instance of RESTServiceDataModel
	 */
	public RESTServiceClassOperation(IDataModel model) {

		super(model);
	}

	@Override
	public IStatus execute(IProgressMonitor progressMonitor,
			IAdaptable aAdaptable) throws ExecutionException {

		// Creates java source folder if it does not exist
		createJavaSourceContainer();

		String packageName = model
				.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE"); //$NON-NLS-1$

		// Creates service java package if it does not exist
		IPackageFragment pkg = createJavaPackage(packageName);

		// get application class pakage and name and check if app class exists,
		// the class is created only if it does not exist yet
		String appClassPackageName = model
				.getStringProperty("RestService.applicationClassPkg"); //$NON-NLS-1$
		String appClassName = model
				.getStringProperty("RestService.applicationClass"); //$NON-NLS-1$
		IPackageFragment appClassPkgFragment = createJavaPackage(appClassPackageName);

		boolean createAppClass = false;
		// Whether to write the application class is decided once here, before generate runs;
		// generate only creates it when this flag is true.
		if (appClassName != null && appClassPackageName != null) {

			String fqnClass = appClassName + ".java"; //$NON-NLS-1$

			ICompilationUnit icu = appClassPkgFragment
					.getCompilationUnit(fqnClass);
			if (icu == null || !icu.exists()) {
				createAppClass = true;
			}
		}

		// Generates the rest resource java classes

		try {
			// Any failure while generating is logged and returned as an error status, so no
			// exception reaches the caller of execute.
			generate(progressMonitor, pkg, appClassPkgFragment, createAppClass);
		} catch (Exception e) {
			Activator.log(e);
			return Activator.createErrorStatus("", e); //$NON-NLS-1$
		}

		return OK_STATUS;
	}

	/**
	 * This method generates the service java classes
	 * 
	 * @param progressMonitor
	 * @param pkg
	 * @param appClassPkgFragment
	 * @param genAppClass
	 * @throws JavaModelException
	 * @throws Exception
	 */
	private void generate(IProgressMonitor progressMonitor, IPackageFragment pkg,
			IPackageFragment appClassPkgFragment, boolean genAppClass)
			throws JavaModelException, Exception {

		RESTServiceTemplateModel templateModel = new RESTServiceTemplateModel(
				getDataModel());
		
		List<IFile> entityFacadeFiles = null;
		// The file list is cleared first, so a later reader of this property sees only the files
		// written by this run; it stays null when no entity facade was written.
		model.setProperty("RestService.entityFileNames", null); //$NON-NLS-1$

		String[] restClassNames = null;

		if (pkg != null) {
			
			if (templateModel.isEntityType()) {
				
				// Generate entities
				List<? extends INode> children = templateModel.getRootNodeChildren();
				
				if (children != null) {
					// The array is sized by all children, not only entity nodes, so a slot whose
					// child is not an EntityClassNode stays null; updateAppClass skips null names.
					restClassNames = new String[children.size()];
					entityFacadeFiles = new ArrayList<IFile>();
					
					for (int i = 0, len = children.size(); i < len; i++) {
						INode child = children.get(i);
						if (child instanceof Node.EntityClassNode) {
							Node.EntityClassNode entityClassNode = (Node.EntityClassNode) child;
							// The template model is moved to this entity before its class name is
							// read, since getClassName depends on the node that is currently set.
							templateModel.setEntityClassNode(entityClassNode);
							// rest class name will be passed to app class
							restClassNames[i] = pkg.getElementName() + "." + templateModel.getClassName(); //$NON-NLS-1$

							IFile file = generate(progressMonitor, pkg, EntityFacadeRESTTemplate.create(null), templateModel, templateModel.getClassName());
							if (file != null) {
								entityFacadeFiles.add(file);
							}
						}
					}
					if (entityFacadeFiles.size() > 0) {
						model.setProperty("RestService.entityFileNames", entityFacadeFiles); //$NON-NLS-1$
					}
				}

			} else {
				
				// A container resource needs two names: slot 0 for the resource class and slot 1
				// for the container class.
				restClassNames = templateModel.isContainerResourceType() ? new String[2]
								: new String[1];
				
				restClassNames[0] = pkg.getElementName() + "." + templateModel.getClassName(); //$NON-NLS-1$
				generate(progressMonitor, pkg, RestResourceTemplate.create(null),
						templateModel, templateModel.getClassName());
				if (templateModel.isContainerResourceType()) {

					restClassNames[1] = pkg.getElementName() + "." //$NON-NLS-1$
							+ templateModel.getContainerClassNode().getName();
					
					// This must come after the resource class is generated, because it switches
					// the shared template model to the container class for the next template.
					templateModel.setIsContainerClass();
					generate(progressMonitor, pkg, ContainerClassTemplate.create(null),
							templateModel,
							templateModel.getContainerClassNode().getName());
				}
			}
		}

		// The application class is written only when execute found it missing and at least one
		// resource name was collected.
		if (genAppClass && appClassPkgFragment != null && restClassNames != null) {

			generate(progressMonitor, appClassPkgFragment,
					ApplicationClassTemplate.create(null), templateModel,
					templateModel.getApplicationClassName());

			// update app class
			IStatus status = updateAppClass(templateModel, appClassPkgFragment,
					restClassNames);
			// A failed update of the app class is logged but does not fail the operation, since
			// the resource classes already exist.
			if (status.getSeverity() != IStatus.OK) {
				Activator.getDefault().getLog().log(status);
			}
		}
	}
	
	/**
	 * This method generate the java class
	 * 
	 * @param monitor
	 * @param fragment
	 * @param templateImpl
	 * @param templateModel
	 * @param className
	 * @throws Exception
	 */
	private IFile generate(IProgressMonitor monitor, IPackageFragment fragment,
			Object templateImpl, RESTServiceTemplateModel templateModel,
			String className) throws Exception {

		try {
			// The template is called through reflection by a public generate(Object) method, and
			// its result is cast to String as the Java source.
			Method method = templateImpl.getClass().getMethod("generate", //$NON-NLS-1$
					Object.class);
			String javaSource = (String) method.invoke(templateImpl,
					templateModel);

			// create java file
			String javaFileName = className + ".java"; //$NON-NLS-1$
			return createJavaFile(monitor, fragment, javaSource, javaFileName);

		} catch (Exception e) {
			Activator.log(e);
			// The exception is logged here and thrown again, so callers also see it.
			throw e;
		}
	}

	/**
	 * Creates new src container in selected project if it does not exist
	 */

	private void createJavaSourceContainer() {

		String containerPath = model
				.getStringProperty("RestService.javasrcFolder"); //$NON-NLS-1$

		String projectName = WizardUtils.getProjectName(model);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// root.getFolder always gives a folder handle, so the cast to IFolder below holds; the
		// project and folder path are joined with "/".
		IContainer container = root.getFolder(new Path(projectName + "/" //$NON-NLS-1$
				+ containerPath));
		if (!container.exists()) {
			try {
				((IFolder) container).create(true, true, null);
			} catch (CoreException e) {
				Activator.log(e);
			}
		}
	}

	/**
	 * Creates new java package in source folder
	 * @param packageName name of the package to create
	 * 
	 * @return new java package
	 */
	private IPackageFragment createJavaPackage(String packageName) {

		String projectName = WizardUtils.getProjectName(model);

		IProject project = null;
		if (projectName != null && projectName.length() > 0) {
			project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projectName);
		}

		if (project == null) {
			return null;
		}

		String srcFolderName = (String) model
				.getProperty("RestService.javasrcFolder"); //$NON-NLS-1$

		IPackageFragmentRoot packRoot = WizardUtils.getPkgFragRoot(project,
				srcFolderName);

		// Package name
		IPackageFragment pkg = packRoot.getPackageFragment(packageName);
		if (pkg == null) {
			pkg = packRoot.getPackageFragment(""); //$NON-NLS-1$
		}

		if (!pkg.exists()) {
			String packName = pkg.getElementName();
			try {
				// Any failure is only logged; the handle that does not exist is then returned, and
				// later creation of files in it will fail.
				pkg = packRoot.createPackageFragment(packName, true, null);
			} catch (JavaModelException e) {
				Activator.log(e);
			}
		}

		return pkg;
	}

	/**
	 * This method create a compilation unit
	 * 
	 * @param monitor
	 * @param fragment
	 * @param source
	 * @param className
	 * @throws JavaModelException
	 */
	private IFile createJavaFile(IProgressMonitor monitor,
			IPackageFragment fragment, String source, String className)
			throws JavaModelException {
		ICompilationUnit icu;
		if (fragment != null) {
			icu = fragment.getCompilationUnit(className);
			// An existing file is kept as is and never overwritten; its resource is still
			// returned, so callers treat it the same as a new file.
			if (icu == null || !icu.exists()) {

				icu = fragment.createCompilationUnit(className, source, true,
						monitor);
			}
			return (IFile) icu.getResource();
		}
		return null;
	}

	/**
	 * This method updates the application class that implements Application
	 * 
	 * @param templateModel
	 * @param appClasspackageFragment
	 * @param restServClassNames
	 */
	private IStatus updateAppClass(RESTServiceTemplateModel templateModel,
			IPackageFragment appClasspackageFragment,
			String... restServClassNames) {
		String appClassName = templateModel.getApplicationClassName();
		if (appClasspackageFragment != null) {

			String fullClassName = appClasspackageFragment.getElementName()
					+ "." + appClassName; //$NON-NLS-1$

			ICompilationUnit icu = appClasspackageFragment
					.getCompilationUnit(appClassName + ".java"); //$NON-NLS-1$
			if (icu != null) {
				MethodDeclaration restResourceClassesMethodDecl = null;
				WriterContext context = null;
				try {
					// Parse it
					context = EditUtil.startEdit(icu);

					TypeDeclaration typeDeclaration = ReaderUtil
							.getPrimaryType(context.getCompilationUnit());

					if (typeDeclaration == null) {
						return Activator
								.createErrorStatus(Messages.RESTServiceClassOperation_cannotFindTypedecl
										+ appClasspackageFragment
												.getElementName()
										+ "." + appClassName); //$NON-NLS-1$
					}

					String name = ClassUtil.getClassName(fullClassName);
					if (!typeDeclaration.getName().getIdentifier()
							.equals(name)) {
						// When the primary type has another name, the wanted class is searched as
						// an inner type of it.
						typeDeclaration = ReaderUtil.findInnerType(
								typeDeclaration, name);
					}

					MethodDeclaration[] methodDecls = typeDeclaration
							.getMethods();
					if (methodDecls != null) {
						for (MethodDeclaration methodDecl : methodDecls) {
							if (methodDecl.getName().getFullyQualifiedName()
									.equals("getRestClasses")) { //$NON-NLS-1$

								List<?> params = methodDecl.parameters();
								// Only an overload of getRestClasses with no parameters is taken;
								// the first such match wins.
								if (params == null || params.size() == 0) {
									// finally we have the declaration
									// method declaration
									restResourceClassesMethodDecl = methodDecl;
									break;
								}
							}
						}
					}

					if (restResourceClassesMethodDecl != null) {

						for (String restServiceClass : restServClassNames) {
							if (restServiceClass != null) {
								String methodCallStr = getMethodCallString(restServiceClass);
								insertDeclaration(restResourceClassesMethodDecl,
										methodCallStr, ASTNode.METHOD_INVOCATION,
										new MethodInvocationNodeInserter(),
										context);
							}
						}
						final WriterContext endContext = context;

						// The edit is ended later on the UI thread, so this method returns OK
						// before the change is written; a failure then is only logged, and the
						// working copy is discarded.
						Display.getDefault().asyncExec(new Runnable() {

							@Override
							public void run() {
								try {
									EditUtil.endEdit(endContext);
								} catch (Exception e) {
									Activator.log(e);
									disposeWorkingCopy(endContext);
								}
							}

						});

					} else {
						return Activator
								.createErrorStatus(Messages.RESTServiceClassOperation_cannotFindMethodDecl
										+ appClasspackageFragment
												.getElementName()
										+ "." + appClassName); //$NON-NLS-1$
					}

				} catch (Exception e) {

					// The working copy is discarded only when the context says it should be
					// committed.
					disposeWorkingCopy(context);
					return Activator.createErrorStatus("", e); //$NON-NLS-1$
				}

			} else {
				return Activator
						.createErrorStatus(Messages.RESTServiceClassOperation_cannotGetCompilationUnit
								+ appClasspackageFragment.getElementName()
								+ "." + appClassName); //$NON-NLS-1$
			}
		}

		return Status.OK_STATUS;
	}

	private void disposeWorkingCopy(WriterContext context) {
		if (context != null && context.shouldCommit()) {
			try {
				context.getICompilationUnit().discardWorkingCopy();
			} catch (JavaModelException e) {
				LoggingService.logException(Activator.getDefault(), e);
			}
		}
	}

	/**
	 * This method returns the string command that will add object to the list.
	 * e.g.: resources.add(class.class)
	 * 
	 * @param fullClassName
	 */
	private static String getMethodCallString(String fullClassName) {
		// For "a.b.Foo" this builds "resources.add(a.b.Foo.class);", which relies on a local
		// variable named resources in getRestClasses.
		StringBuilder sb = new StringBuilder();
		sb.append("resources.add("); //$NON-NLS-1$
		sb.append(fullClassName);
		sb.append(".class);"); //$NON-NLS-1$

		return sb.toString();
	}

	/**
	 * Insert text into a method
	 * 
	 * @param methodDecl
	 *           Method declaration
	 * @param decl
	 *           string representation of decl to insert
	 * @param declType
	 *           Declaration type i.e. a constant in ASTNode
	 * @param inserter
	 *           responsible for writing the text after computing position
	 * @throws BadLocationException
	 * @throws CoreException
	 */
	private static ITrackedNodePosition insertDeclaration(
			MethodDeclaration methodDecl, String decl, final int declType,
			IBodyDeclarationInserter inserter, WriterContext writerContext)
			throws BadLocationException, CoreException {

		String text = WriterUtil.formatBodyDeclaration(decl, writerContext);

		ASTRewrite rewrite = writerContext.getASTRewrite();

		// The text is inserted as a string placeholder, not as a parsed node, so it is written
		// verbatim when the rewrite is applied.
		ASTNode node = rewrite.createStringPlaceholder(text, declType);

		ListRewrite listRewrite = rewrite.getListRewrite(methodDecl.getBody(),
				Block.STATEMENTS_PROPERTY);

		// create location
		ITrackedNodePosition position = rewrite.track(node);

		inserter.insert(listRewrite, node);

		return position;
	}

	/**
	 * MethodInvocationNodeInserter class used to insert a string placeholder
	 * before the last return statement
	 */
	private static class MethodInvocationNodeInserter extends
			IBodyDeclarationInserter.AbstractASTNodeInserter {

		@Override
		public void insert(ListRewrite rewrite, ASTNode node) {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			List<ASTNode> list = rewrite.getRewrittenList();

			// find the last return statement

			ASTNode refNode = findLastNode(list, ASTNode.RETURN_STATEMENT);

			if (refNode != null) {
				rewrite.insertBefore(node, refNode, null);
			} else {
				rewrite.insertLast(node, null);
			}
		}
	}
}
