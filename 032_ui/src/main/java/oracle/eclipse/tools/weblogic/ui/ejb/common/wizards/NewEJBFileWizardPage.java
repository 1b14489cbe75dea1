/*
 * Provides the single page of an EJB file creation wizard: the user picks a folder inside an open
 * project with the EJBGen facet and a Java file name, the page checks that choice, and then writes
 * the file from a template. Subclasses decide the template ID, the supertype names and the class
 * annotations that a new type must not shadow. validateFile rejects bad names, non-package
 * folders, derived folders and existing files, setting an error message for the first failure
 * found. createNewFile turns the chosen file into a template bean and runs the template;
 * NewEJBFileWizard calls it on finish and treats a null result as failure.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.common.wizards;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;

import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateDescriptor;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateGenerationFailedException;
import oracle.eclipse.tools.common.templating.filetemplate.FileTemplateService;
import oracle.eclipse.tools.common.templating.filetemplate.IFileTemplateBean;
import oracle.eclipse.tools.common.ui.wizards.ContainerContentProviderForJava;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.ejb.template.EJBProjectTemplateBean;
import oracle.eclipse.tools.weblogic.facets.WlsEjbGenFacet;
import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * A base class for EJB component creation wizard pages.
 */
public abstract class NewEJBFileWizardPage extends NewFileWizardPage {

    /**
     * Constructs a <code>NewEJBFileWizardPage</code>.
     * 
     * @param pageName
     *            the page's name
     * @param selection
     *            the workbench selection
     * @param pageTitle
     *            the page's title
     * @param pageDescription
     *            the page's description
     * @param helpContextID
     *            the help context ID to set on the resulting control; if null,
     *            no help context ID is set
     */
    protected NewEJBFileWizardPage( String pageName, IStructuredSelection selection,
                                    String pageTitle, String pageDescription, String helpContextID ) {
        super( pageName, selection );
        // The supertype list is already filled at this point, because field initializers run after
        // the superclass constructor and before this line.
        setFileName( getDefaultFileName() );
        setTitle( pageTitle );
        setDescription( pageDescription );

        // Kept for createControl, which needs the built control before it can attach help.
        _helpContextID = helpContextID;

    }

    public void createControl( Composite parent ) {
        super.createControl( parent );

        // A null ID skips help registration entirely.
        if( _helpContextID != null ) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp( getControl(), _helpContextID );
        }

        // Validated once the controls exist, so the page opens with an error already shown when no
        // EJB project is open or the input is bad.
        validatePage();
    }

    protected String getDefaultFileExtension() {
        return "java"; //$NON-NLS-1$
    }

    protected boolean validateFile( IFile file ) {
        String fileName = getFileName();

        // Find the file extension, if any.
        int lastPeriod = fileName.lastIndexOf( '.' );
        // With no dot the whole name is the type name; e.g. "Foo" gives lastPeriod -1 and typeName
        // "Foo".
        String typeName = fileName;

        if( lastPeriod != -1 ) {
            String fileExtension = fileName.substring( lastPeriod );

            // Case-sensitive: "Foo.JAVA" fails here even though getFile would treat it as already
            // ending in .java.
            if( !fileExtension.equals( JAVA_FILE_EXTENSION ) ) {
                setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.fileNameExtension" ) ); //$NON-NLS-1$

                return false;
            }

            // E.g. "Foo.java" gives lastPeriod 3 and typeName "Foo".
            typeName = fileName.substring( 0, lastPeriod );
        }

        // Make sure there isn't an extra dot present, suggesting something like
        // DailyRates.foo.java. Extensions are assumed to be a single segment.
        if( fileName.indexOf( '.' ) != lastPeriod ) {
            // For "A.b.java" the first dot is at 1 and the last at 3, so the name is rejected;
            // with zero or one dot both indexes match.
            setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.qualifiedName" ) ); //$NON-NLS-1$

            return false;
        }

        // The name is checked without its extension.
        IStatus status = JavaConventions.validateJavaTypeName( typeName );

        // Only ERROR severity rejects the name; a WARNING status falls through to the next checks.
        if( status.getSeverity() == IStatus.ERROR ) {
            setErrorMessage( MessageFormat.format( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.invalidTypeName" ), //$NON-NLS-1$
                                                   new Object[]{status.getMessage()} ) );

            return false;
        }
        else if( status.getSeverity() == IStatus.WARNING ) {
            // Warnings are accepted.
        }

        // Compared as exact, case-sensitive simple names.
        String shadowedSuperType = shadowsSuperType( typeName );

        if( shadowedSuperType != null ) {
            setErrorMessage( MessageFormat.format( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.shadows.supertype" ), //$NON-NLS-1$
                                                   new String[]{shadowedSuperType} ) );

            return false;
        }

        String shadowedAnno = shadowsAnnotation( typeName );

        if( shadowedAnno != null ) {
            setErrorMessage( MessageFormat.format( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.shadows.annotation" ), //$NON-NLS-1$
                                                   new String[]{shadowedAnno} ) );

            return false;
        }

        // The facet is checked on the target file's own project, not just on any project in the
        // workspace as validatePage does.
        IProject selectedProject = file.getProject();

        if( !WlsEjbGenFacet.isInstalled( selectedProject ) ) {
            setErrorMessage( EJBProjectUIPlugin.getString( "NewEJBFileWizardPage.error.notEJBProject", //$NON-NLS-1$
                                                                    WlsEjbGenFacet.FACET.getLabel() ) );

            return false;
        }

        // Null when the parent folder does not map to a Java package fragment, for example a
        // folder outside any source folder.
        String packageName = getPackageName( file.getParent() );

        if( packageName == null ) {
            setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.notPackage" ) ); //$NON-NLS-1$

            return false;
        }

        // A parent folder marked derived is refused.
        if( file.getParent().isDerived() ) {
            setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.derived" ) ); //$NON-NLS-1$

            return false;
        }

        // getPackageName already confirmed that this container maps to a package fragment, so the
        // cast matches what JavaCore.create returned there.
        IPackageFragment pack = (IPackageFragment) JavaCore.create( file.getParent() );

        // If pack is null, then it implies that there is no package associated
        // with this element.
        if( pack != null ) {
            ICompilationUnit cu = pack.getCompilationUnit( file.getName() );
            // The compilation unit is only a handle; its resource is tested for existence next.
            IResource resource = cu.getResource();

            if( resource.exists() ) {
                setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.typeNameExists" ) ); //$NON-NLS-1$

                return false;
            }

            // Reached only when the workspace has no such resource; if the file system still finds
            // the path, a case-insensitive file system holds a file whose name differs only in
            // case.
            IPath location = resource.getLocation();

            if( location != null ) {
                File file2 = location.toFile();

                if( file2 != null && file2.exists() ) {
                    setErrorMessage( EJBProjectUIPlugin.getResourceString( "NewEJBFileWizardPage.error.typeNameExistsDifferentCase" ) ); //$NON-NLS-1$

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the class annotation, if any, that may be shadowed by the name
     * of the class or interface.
     * 
     * @param typeName
     *            the name of the class or interface
     * @return the name of the shadowed annotation, or null if the name
     *         doesn't shadow a potential class annotation
     */
    protected String shadowsAnnotation( String typeName ) {
        // Each entry's simple name, the part after its last dot, is compared; e.g. "p.q.Remote"
        // matches typeName "Remote", and the full "p.q.Remote" is returned.
        String[] classAnnotations = getPotentialClassAnnotations();

        // A null array disables this check.
        if( classAnnotations == null )
            return null;

        for( String anno : classAnnotations ) {
            int lastIndex = anno.lastIndexOf( "." ); //$NON-NLS-1$
            String comp = anno;

            if( lastIndex >= 0 )
                comp = anno.substring( lastIndex + 1 );

            if( comp.equals( typeName ) )
                return anno;
        }

        return null;
    }

    /**
     * May return null, in which case no annotation name is checked.
     */
    protected abstract String[] getPotentialClassAnnotations();

    /**
     * Read once while the object is constructed; entries are matched against a type name that
     * contains no dot, so a qualified entry never matches.
     */
    protected abstract String[] getSuperTypes();

    /**
     * Returns the superType, if any, that may be shadowed by the name of the
     * class or interface.
     * 
     * @param typeName
     *            the name of the class or interface
     * @return the name of the shadowed class/interface, or null if the name
     *         doesn't shadow an existing class or interface
     */
    protected String shadowsSuperType( String typeName ) {
        // Linear scan; the first equal entry is reported.
        for( String superType : _superTypes )
            if( superType.equals( typeName ) )
                return superType;

        return null;
    }

    public IFile getFile() {
        String fileName = getFileName();

        // The extension test ignores case: "Foo" becomes "Foo.java", while "Foo.JAVA" is kept
        // unchanged.
        if( !fileName.toLowerCase().endsWith( JAVA_FILE_EXTENSION ) )
            fileName = fileName + JAVA_FILE_EXTENSION;

        IPath filePath = getContainerFullPath().append( fileName );
        // A workspace file handle; the file need not exist yet.
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( filePath );

        return file;
    }

    protected abstract String getTemplateId();

    /**
     * The folder tree offers only open projects with the EJBGen facet, using the same test as
     * wlwEJBProjectExists.
     */
    protected ITreeContentProvider createContainerContentProvider() {
        return new ContainerContentProviderForJava() {

            protected boolean isValidProject( IProject project ) {
                return NewEJBFileWizardPage.this.isOpenEJBProject( project );
            }
        };
    }

    protected boolean validatePage() {
        // Checked before the superclass validation, so the missing-project message takes
        // precedence over any other error.
        if( !wlwEJBProjectExists() ) {
            setErrorMessage( EJBProjectUIPlugin.getString( "NewEJBFileWizardPage.error.noEJBProject", //$NON-NLS-1$
                                                                    WlsEjbGenFacet.FACET.getLabel() ) );

            return false;
        }

        if( !super.validatePage() )
            return false;

        return true;
    }

    private boolean wlwEJBProjectExists() {
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();

        // Stops at the first open project with the facet; an empty workspace gives false.
        for( IProject project : projects )
            if( isOpenEJBProject( project ) )
                return true;

        return false;
    }

    private boolean isOpenEJBProject( IProject project ) {
        // Checked only when assertions are enabled.
        assert ( project != null );

        // A closed project is excluded even if the facet is installed.
        if( project.isOpen() && WlsEjbGenFacet.isInstalled( project ) ) {
            return true;
        }

        return false;
    }

    protected static String getPackageName( IContainer container ) {
        IJavaElement elem = JavaCore.create( container );

        if( elem instanceof IPackageFragment ) {
            return ( (IPackageFragment) elem ).getElementName();
        }

        return null;
    }

    /**
     * Adds no advanced controls.
     */
    protected void createAdvancedControls( Composite parent ) {
    }

    /**
     * Linked resource checks always pass on this page.
     */
    protected IStatus validateLinkedResource() {
        return Status.OK_STATUS;
    }

    public IFile createNewFile() {
        final IFile file = getFile();

        if( file == null ) {
            LoggingService.logError( "oracle.eclipse.tools.weblogic.ui", //$NON-NLS-1$
                                     EJBProjectUIPlugin.getResourceString( "file.creation.error" ) ); //$NON-NLS-1$
        }

        // Filled from the chosen file by initializeEJBProjectTemplateBean, which subclasses may
        // extend.
        EJBProjectTemplateBean bean = createEJBProjectTemplateBean();

        initializeEJBProjectTemplateBean( bean, file );

        String templateId = getTemplateId();
        // Looked up by the subclass's template ID; an unknown ID yields null, which is logged and
        // returned.
        FileTemplateDescriptor template = FileTemplateService.getFileTemplateDescriptorByID( templateId );

        try {
            if( template == null ) {
                LoggingService.logError( "oracle.eclipse.tools.weblogic.ui", //$NON-NLS-1$
                                         EJBProjectUIPlugin.getString( "template.error",
                                                                                templateId ) ); //$NON-NLS-1$
                return null;
            }

            HashMap<String, IFileTemplateBean> context;

            // Capacity 1 because the template context holds just the bean, under the key "ejb".
            context = new HashMap<String, IFileTemplateBean>( 1 );
            context.put( "ejb", bean ); //$NON-NLS-1$

            IProject project = file.getProject();
            // Generation writes into the target file's project; the file handle is then returned
            // without checking again that it exists.
            template.generate( project, context, true );

            return file;
        }
        catch( InterruptedException e ) {
            // Interruption is ignored; no file is returned.
        }
        catch( FileTemplateGenerationFailedException e ) {
            // Generation failures are logged and fall through to the null return, which the wizard
            // treats as failure.
            LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", e ); //$NON-NLS-1$
        }

        return null;
    }

    /**
     * Override to supply a subclass of the bean; createNewFile fills whatever is returned.
     */
    protected EJBProjectTemplateBean createEJBProjectTemplateBean() {
        return new EJBProjectTemplateBean();
    }

    /**
     * E.g. for /Proj/src/com/acme/Foo.java with src a source folder: package "com.acme", class
     * "Foo", output name "Foo.java", and output path "src/com/acme" after the project segment is
     * dropped.
     */
    protected void initializeEJBProjectTemplateBean( EJBProjectTemplateBean bean, IFile file ) {
        bean.setPackageName( getPackageName( file.getParent() ) );

        String className = file.getFullPath().removeFileExtension().lastSegment();
        bean.setClassName( className );

        String fileName = file.getName();
        bean.setOutputFileName( fileName );

        IPath relPath = file.getParent().getFullPath().removeFirstSegments( 1 ).makeRelative();
        bean.setProjectRelativeOutputPath( relPath );
    }

    private final String _helpContextID;
    /**
     * Filled during construction from the subclass's getSuperTypes, before the constructor body
     * runs.
     */
    private final String _superTypes[] = getSuperTypes();

    /**
     * Includes the leading dot, so it is compared with substring(lastPeriod) and appended
     * directly.
     */
    public static final String JAVA_FILE_EXTENSION = ".java"; //$NON-NLS-1$

}
