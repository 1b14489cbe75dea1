package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.common.util.ADFGlassfishUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.view.internal.ADFRuntimeComponentProvider;
import oracle.eclipse.tools.adf.view.ui.TraceOptions;
import oracle.eclipse.tools.adf.view.ui.internal.ADFWebFacetInstallWizardPage;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.internal.earcreation.DefaultJ2EEComponentCreationDataModelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Version;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.project.facet.ProductManager;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Creates an Enterprise Application (EAR) project from the "template.jst.ear" template, a Web
 * project built through dmHelper, and optionally adds a JPA model project as a module. Contributed
 * pages come from RegistryReader, and the ADF Web facet page is added once a primary runtime is
 * known.
 */
@SuppressWarnings( "restriction" )
public class NewADFApplicationWizard extends NewProjectDataModelFacetWizard
{
	/** Help context ID. */
	private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.adf.view.ui.NewADFApplicationWizard";
	
    /**
     * The image descriptor path for the wizard banner
     */
    private static final String IMAGE_PATH_WIZ_BAN = "icons/wizards/application-banner.png"; //$NON-NLS-1$
    /**
     * Resources instance for externalizing messages
     */
    private final static class Resources extends NLS
    {
        public static String WIZ_TITLE;
        public static String CREATE_WEB_PROJECT_SUBTASK_1;
        public static String CREATE_WEB_PROJECT_SUBTASK_2;
        public static String CREATE_WEB_PROJECT_SUBTASK_3;
        public static String CREATE_WEB_PROJECT_SUBTASK_4;
        public static String CREATE_WEB_PROJECT_SUBTASK_5;
        public static String CREATE_WEB_PROJECT_SUBTASK_6;
        public static String CREATE_WEB_PROJECT_SUBTASK_7;
        public static String SUBTASK_DEPLOYMENT_DEPENDENCIES;
        public static String ERROR_REMOVING_MODEL_REFERENCE;
        static
        {
            // initialize resources data
            initializeMessages( NewADFApplicationWizard.class.getName(), Resources.class );
        }
    }

    private NewADFApplicationFirstPage firstPage;
    
    private ADFWebFacetInstallWizardPage adfWebFacetPage;
    
    private INewADFApplicationWizardPage[] newADFAppWizPages;
    
    /**
     * Drives creation of the Web project only (see the CREATE_* flags set in
     * createWebProjectWorkingCopy). Its nested Web model supplies webFPWC.
     */
    private DataModelHelper dmHelper = new DataModelHelper( new DefaultJ2EEComponentCreationDataModelProvider() ); 
    
    /**
     * Stays null until updateADFWebFacetInstallWizardPage first runs with a primary runtime set.
     * createWebProject dereferences it.
     */
    private IFacetedProjectWorkingCopy webFPWC = null;
    
    private IFacetedProjectListener runtimeChangeListener = null;
    
    public NewADFApplicationWizard ( final IDataModel model )
    {
        super( model );
        setWindowTitle( Resources.WIZ_TITLE );
    }
    
    public NewADFApplicationWizard ()
    {
        setWindowTitle( Resources.WIZ_TITLE );
    }

    @Override
    protected IDataModel createDataModel ()
    {
    	long start_time = System.nanoTime();
        final IDataModel dataModel = DataModelFactory.createDataModel( new NewADFApplicationDataModelProvider() );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] create data model" ) );
    	}
        return dataModel;
    }
    
    /**
     * Allows external clients to set the runtime to be used by the model.
     * 
     * @param runtime the runtime to be used by the model.
     */
    public void setRuntimeInDataModel( final IRuntime runtime )
    {
        model.setProperty( IFacetProjectCreationDataModelProperties.FACET_RUNTIME, runtime );
    }

    @Override
    protected ImageDescriptor getDefaultPageImageDescriptor ()
    {
        return Activator.imageDescriptorFromPlugin( "oracle.eclipse.tools.adf.view.ui", IMAGE_PATH_WIZ_BAN ); //$NON-NLS-1$
    }

    @Override
    protected IFacetedProjectTemplate getTemplate ()
    {
        return ProjectFacetsManager.getTemplate( "template.jst.ear" ); //$NON-NLS-1$
    }

    @Override
    protected IWizardPage createFirstPage ()
    {
      firstPage = new NewADFApplicationFirstPage( model, "first.page", HELP_CONTEXT_ID );
      return firstPage;
    }    
    
    // This method creates the ADF Web facet wizard page and adds the
    // runtime-dependent facets (WLS or Glassfish Web, JSF, JSTL and ADF Web)
    // to the Web project working copy. The ADF Web facet needs to be in the
    // Web project working copy to get its install configuration for the page.
    protected void updateADFWebFacetInstallWizardPage ( IProgressMonitor monitor )
    {
		// Without a primary runtime neither the ADF Web facet page nor the Web working copy can be
		// built, so both are deferred until the runtime listener fires.
		IRuntime runtime = getFacetedProjectWorkingCopy().getPrimaryRuntime();
		if ( runtime == null )
		{
			return;
		}
    	
    	IProjectFacet adfWebFacet = ProjectFacetsManager.getProjectFacet("oracle.adf.web");
    	
        // The first call creates the page and the Web working copy. Later calls reuse both and
        // only re-apply facets for the new runtime.
        if ( adfWebFacetPage == null )
         {
		    // Create ADF Web facet wizard page
		    adfWebFacetPage = new ADFWebFacetInstallWizardPage();
		
		    // Create Web project working copy
		    createWebProjectWorkingCopy( monitor );

		    // Add ADF-related facets
		    setADFWebProjectRuntimeAndDefaultFacets( webFPWC, runtime, monitor );

		    // Get config and set it on the wizard page
		    LibraryFacetInstallConfig cfg = (LibraryFacetInstallConfig)
		    webFPWC.getProjectFacetAction( adfWebFacet ).getConfig();
		    // The cast relies on the install action for "oracle.adf.web", which
		    // setADFWebProjectRuntimeAndDefaultFacets has just added, carrying a
		    // LibraryFacetInstallConfig.
		    adfWebFacetPage.setConfig( cfg );
		
		    adfWebFacetPage.setWizard( this );
		
		    // Create the page's UI only if it has not been created yet
		    if ( adfWebFacetPage.getControl() == null && Display.getCurrent() != null )
		    {
		          // Display.getCurrent() is null off the UI thread, and SWT controls must not be
		          // created there. The control is parented to the same container as the first
		          // page.
		          adfWebFacetPage.createControl( firstPage.getControl().getParent() );
		    }
         }
         else
         {
		    // Add ADF-related facets
		    dmHelper.setProperty( DefaultJ2EEComponentCreationDataModelProvider.FACET_RUNTIME, runtime );
		    // The creation model's runtime has just been updated as well. The working copy's
		    // facets are then rebuilt for the new runtime.
		    setADFWebProjectRuntimeAndDefaultFacets( webFPWC, runtime, monitor );

		    // Get config and set it on the wizard page
		    LibraryFacetInstallConfig cfg = (LibraryFacetInstallConfig)
		    webFPWC.getProjectFacetAction( adfWebFacet ).getConfig();
		    adfWebFacetPage.setConfig( cfg );
		
		    // Recreate the page's UI only if it already has one
		    if ( adfWebFacetPage.getControl() != null && Display.getCurrent() != null )
		    {
		    	// The old control was built from the previous config, so it is disposed and
		    	// rebuilt. A page whose UI was never created is left for the wizard to create.
		    	adfWebFacetPage.getControl().dispose();
		    	adfWebFacetPage.createControl( firstPage.getControl().getParent() );
		    }
		}
    }

    @Override
    protected IWizardPage[] createBeginingPages ()
    {
    	newADFAppWizPages = RegistryReader.getNewADFApplicationWizardPages();
        // Slot 0 holds the first page, and contributed page i goes to slot i + 1. Example: two
        // contributed pages give an array of 3.
        final IWizardPage[] wizardPages = new IWizardPage[ newADFAppWizPages.length + 1 ];
        wizardPages[0] = createFirstPage();       
		int pageCount = newADFAppWizPages.length;
        for ( int i = 0; i < pageCount; i++ )
        {
        	INewADFApplicationWizardPage newADFWizPage = newADFAppWizPages[i]; 
        	newADFWizPage.setWizardDataModel( model );
        	wizardPages[ i + 1 ] = newADFWizPage;
        }

    	// Listen for primary runtime changes so that the ADF Web facet page and
        // the Web project facets are updated for the selected runtime.
		runtimeChangeListener = new IFacetedProjectListener()
		{
			// PRIMARY_RUNTIME_CHANGED may arrive on any thread, so the page update is posted to
			// the UI thread with asyncExec rather than run inline.
			public void handleEvent ( final IFacetedProjectEvent event )
			{
				Runnable runnable = new Runnable()
				{
					@Override
					public void run ()
					{
						updateADFWebFacetInstallWizardPage( new NullProgressMonitor() );
						
						// Enable/disable the navigation buttons based on the new set of wizard pages
						IWizardContainer wizardContainer = NewADFApplicationWizard.this.getContainer();
						// The container has no current page before the dialog shows one, and
						// button updates are skipped until then.
						if ( wizardContainer != null && wizardContainer.getCurrentPage() != null )
						{
							wizardContainer.updateButtons();
						}
					}
				};
				
				if ( Display.getCurrent() != null )
				{
					Display.getCurrent().asyncExec( runnable );
				}
				else
				{
					Display.getDefault().asyncExec( runnable );
				}
			}
		};
		
		// Removed again at the start of performFinish.
		getFacetedProjectWorkingCopy().addListener( runtimeChangeListener, IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED );
		
        return wizardPages;        
    }

    @Override
    public IWizardPage[] getPages ()
    {
		IWizardPage[] pages = super.getPages();    	

		// The ADF Web facet page exists only after a runtime has been chosen. It is always placed
		// after the pages returned by super.
		if ( adfWebFacetPage != null )
		{
			IWizardPage[] newPages = new IWizardPage[ pages.length + 1 ];
			int i = 0;
			for ( IWizardPage existingPage : pages )
			{
				newPages[ i ] = existingPage;
				i++;
			}
			newPages[ i ] = adfWebFacetPage;
			return newPages;
		}
    	else  // Return super method's pages
    	{
    		return pages;
    	}
    }
    
    @Override
    protected String getFinalPerspectiveID ()
    {
        return ProductManager.getProperty( "finalPerspectiveEar" ); //$NON-NLS-1$
    }
    
    /**
     * Page order is the first page, then the ADF Web facet page if present, then contributed pages
     * in registry order. Example with contributed pages A and B: first → ADF Web → A → B → null.
     * Without the ADF Web page it is first → A.
     */
    @Override
    public IWizardPage getNextPage(final IWizardPage page) 
    {
        IWizardPage nextPage = null;
        if ( page == firstPage )
        {
        	if ( adfWebFacetPage != null )
        	{
        		return adfWebFacetPage;
        	}
        	
        	if ( newADFAppWizPages.length > 0 )
    		{
        		nextPage = newADFAppWizPages[0];
    		}
        }
        else 
        {
        	if ( page != adfWebFacetPage )
        	{
        		int pageCount = newADFAppWizPages.length;
        		for ( int i = 0; i < pageCount; i++ )
        		{
        			IWizardPage newADFAppWizPage = newADFAppWizPages[i];
        			// The last contributed page gets no successor, so null is returned.
        			if ( page == newADFAppWizPage && i < pageCount - 1 )
        			{
        				nextPage = newADFAppWizPages[i+1];
        				break;
        			}
        		}
        	}
        	else if ( newADFAppWizPages.length > 0 )
    		{
        		nextPage = newADFAppWizPages[0];
    		}
        }
        return nextPage;
    }
    
    /** Set the name of the Application */
    public void setEARName(String earName)
    {
    	// The property name is passed as a literal string key.
    	model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", earName);
    }

    /**
     * This method is designed to create an ADF Enterprise Application and
     * add the Web project and, if present, the model project as dependencies to the
     * application deployment. Also, this method is responsible for setting a model project
     * reference in the Web project if such a model project is part of the Enterprise
     * Application. Finally, this method calls performFinish on each wizard page
     * contributed by extension points.
     */
    @Override
    protected void performFinish ( final IProgressMonitor monitor ) throws CoreException 
    {
    	// Removed first so that no further runtime changes queue page rebuilds while the projects
    	// are being created.
    	getFacetedProjectWorkingCopy().removeListener( runtimeChangeListener );

        final IFacetProjectCreationDataModelProperties.FacetDataModelMap facetDMMap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap)model.getProperty( IFacetProjectCreationDataModelProperties.FACET_DM_MAP );
        final IDataModel earFacetInstallModel = facetDMMap.getFacetDataModel( "jst.ear" ); //$NON-NLS-1$
        // Forces deployment descriptor generation for the EAR facet.
        earFacetInstallModel.setBooleanProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD", true);

        // Work units: 3 for the Web working copy commit and 1 for the creation operations (both in
        // createWebProject), 1 for deployment dependencies, 10 for super.performFinish, and 1 per
        // contributed page.
        monitor.beginTask( "", 20 + newADFAppWizPages.length ); //$NON-NLS-1$

        try
        {
        	long start_time = System.nanoTime();
	        // The Web project must exist before the EAR is created so it can be listed as an EAR
	        // module below.
	        IProject webProject = createWebProject( earFacetInstallModel, monitor );
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] create web project" ) );
        	}
	        
            // This list stores the J2EE projects that are dependent modules of EAR
	        
	        start_time = System.nanoTime();
            monitor.subTask( Resources.SUBTASK_DEPLOYMENT_DEPENDENCIES );
            List<IProject> projectsList = new ArrayList<IProject>();
            projectsList.add( webProject );
    	    IProject jpaProject = (IProject) model.getProperty( "NewADFApplicationDataModelProvider.JPA_PROJECT" );
            if ( jpaProject != null )
            {
		        projectsList.add( jpaProject );
            }
            // Set before super.performFinish, which performs the EAR facet install that reads this
            // list. Index 0 is always the Web project.
            earFacetInstallModel.setProperty( "IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST", projectsList );
        	monitor.worked( 1 );
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] configure deployment dependencies" ) );
        	}

            start_time = System.nanoTime();
			// Creates the EAR project itself from the faceted project working copy.
			super.performFinish( new SubProgressMonitor( monitor, 10 ) );
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] call super.performFinish" ) );
        	}

            start_time = System.nanoTime();
            // Adding the model project as an EAR module also leaves a reference from the Web
            // project. That reference is swapped for a plain build path entry.
            if ( webProject != null && jpaProject != null )
            {
            	// Remove WLP model reference from Web project
                try
                {
                    ComponentUtilities.removeWLPReferenceComponentOperation(
                    	ComponentCore.createComponent( webProject ),
                    	Collections.singletonList( ComponentCore.createComponent( jpaProject ) ) ).execute( null, null );
                    
                    // Add the model project to the Web project's build path instead
                    setWebProjectBuildPath( webProject, jpaProject );
                }
                catch ( ExecutionException eEx )
                {
                    // Wrapped so the outer catch logs it like any other CoreException.
                    throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", Resources.ERROR_REMOVING_MODEL_REFERENCE, eEx ) ); //$NON-NLS-1$
                }
            }
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] remove model project reference from web project" ) );
        	}

            // Call performFinish on each contributed wizard page
            start_time = System.nanoTime();
            for ( INewADFApplicationWizardPage newADFAppWizPage : newADFAppWizPages )
            {
            	// webProject may be null if no Web project name was available, and jpaProject is
            	// null when no model project was chosen.
            	newADFAppWizPage.performFinish( webProject, jpaProject, monitor );
            	monitor.worked( 1 );
            }
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz] call performFinish on all contributed pages" ) );
        	}
            
            // Display only the first project.
			if ( !projectsList.isEmpty() )
			{
				// Only the Web project, which is added first, is selected in the explorer.
				DTRTUIUtil.selectResourceInExplorer( projectsList.get( 0 ) );
			}
        }
        catch ( CoreException cEx )
        {
            // Failures are logged rather than rethrown, so the wizard still closes. The monitor is
            // completed in the finally block either way.
            Activator.log( cEx );
        }
        finally
        {
            monitor.done();
        }
    }    

    /**
     * This method is responsible for creating a Web project working copy with a
     * project name, and sets the runtime used by the project.
     * 
     * @param monitor The progress monitor to inform the progress of work done.
     */
    private void createWebProjectWorkingCopy ( IProgressMonitor monitor )
    {
    	long start_time = System.nanoTime();
    	
		// Create Web project working copy 
        IFacetProjectCreationDataModelProperties.FacetDataModelMap facetDMMap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap)
        model.getProperty( IFacetProjectCreationDataModelProperties.FACET_DM_MAP );
        IDataModel earFacetInstallModel = facetDMMap.getFacetDataModel( "jst.ear" ); //$NON-NLS-1$
        // The runtime is read from the EAR's working copy, which the wizard owns, so the Web
        // project targets the same runtime.
        FacetedProjectWorkingCopy fpwc = (FacetedProjectWorkingCopy) earFacetInstallModel.getProperty (
    		"IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY" );

        IRuntime runtime = fpwc.getPrimaryRuntime();
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] calculate ADF version" ) );
    	}    	
    	
        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_1 );
    	start_time = System.nanoTime();
    	
    	// Both the project name and EAR name start as the EAR project's name. createWebProject
    	// later renames the Web working copy to the name from the first page.
    	dmHelper.setProperty (
            DefaultJ2EEComponentCreationDataModelProvider.PROJECT_NAME,
            earFacetInstallModel.getStringProperty(	"IFacetDataModelProperties.FACET_PROJECT_NAME" ) );
    	
        // Set EAR project name
    	dmHelper.setProperty (
            DefaultJ2EEComponentCreationDataModelProvider.EAR_NAME,
            earFacetInstallModel.getStringProperty( "IFacetDataModelProperties.FACET_PROJECT_NAME" ) );
    	
        // Set the J2EE Version
        IProjectFacetVersion version = (IProjectFacetVersion) earFacetInstallModel.getProperty (
    		"IFacetDataModelPropeties.FACET_VERSION" );
    	// The EAR facet version string is converted to the integer J2EE version constant that the
    	// creation model expects.
    	dmHelper.setIntegerProperty (
            DefaultJ2EEComponentCreationDataModelProvider.J2EE_VERSION,
            J2EEVersionUtil.convertVersionStringToInt( version.getVersionString() ) );

        // Set the Facet Runtime
    	dmHelper.setProperty (
            DefaultJ2EEComponentCreationDataModelProvider.FACET_RUNTIME,
            runtime );

    	// Only create a Web project
        dmHelper.setBooleanProperty(DefaultJ2EEComponentCreationDataModelProvider.CREATE_WEB, true);
        // Only a Web module is wanted, so EJB, connector and client module creation are switched
        // off.
        dmHelper.setBooleanProperty(DefaultJ2EEComponentCreationDataModelProvider.CREATE_EJB, false);
        dmHelper.setBooleanProperty(DefaultJ2EEComponentCreationDataModelProvider.CREATE_CONNECTOR, false);
        dmHelper.setBooleanProperty(DefaultJ2EEComponentCreationDataModelProvider.CREATE_CLIENT, false);
    	monitor.worked( 1 );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] set initial model properties" ) );
    	}
    	
        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_2 );
    	start_time = System.nanoTime();
    	
		// Facets added to this working copy are the ones committed in createWebProject, so later
		// facet changes must go through webFPWC.
		IDataModel webModel = dmHelper.getModel().getNestedModel(
	       DefaultJ2EEComponentCreationDataModelProvider.NESTED_MODEL_WEB);
		webFPWC = (IFacetedProjectWorkingCopy) webModel.getProperty(
			IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY );

		monitor.worked( 1 );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] configure runtime" ) );
    	}

    	monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_3 );
    	start_time = System.nanoTime();

        monitor.worked( 1 );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] install JSF and JSTL facets" ) );
    	}

        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_4 );
    	start_time = System.nanoTime();
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] install WLS web facet" ) );
    	}

        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_5 );
    	start_time = System.nanoTime();

        monitor.worked( 1 );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] install ADF web facet" ) );
    	}

        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_6 );
    }
    
    /**
     * This method is responsible for committing the Web project working copy to perform
     * proper data model operations.
     * 
     * @param monitor The progress monitor to inform the progress of work done.
     */
    private IProject createWebProject ( final IDataModel earFacetInstallModel, final IProgressMonitor monitor )
    {
    	long start_time = System.nanoTime();
    	
        IProject project = null;

        // Get the web project name
        final String projectName = firstPage.getWebProjectName();
        
		// Add configured facets to the Web project working copy
		webFPWC.setProjectName( projectName );
		try
		{
			// Style 2 is SubProgressMonitor.SUPPRESS_SUBTASK_LABEL, which hides the commit's own
			// subtask labels. A failed commit is logged and project creation continues.
			webFPWC.commitChanges( new SubProgressMonitor( monitor, 3, 2 ) );
		}
		catch ( CoreException cex )
		{
			Activator.log( cex );
		}
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] commit model changes" ) );
    	}

        monitor.subTask( Resources.CREATE_WEB_PROJECT_SUBTASK_7 );
    	start_time = System.nanoTime();
    	
        // A null status is treated as a failure and logged alongside non-OK results.
        IStatus status = dmHelper.runOperations();
        if ( status == null || !status.isOK() )
        {
           Activator.log( status );               
        }    
        monitor.worked( 1 );
    	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
    	{
    		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project] finalize project creation" ) );
    	}

        if ( projectName != null )
        {
            // A handle is returned even if creation failed. The project may not exist.
            project = ProjectUtilities.getProject( projectName );
        }

        return project;
    }
    
    /**
     * This method is responsible for reading the last-used JSF 1.2 library provider ID
     * using JSF preferences directly.
     * 
     * @return The last-used JSF 1.2 library provider ID stored in the preferences, if 
     *         no ID is currently set, <code>null</code> is returned instead.
     */
    private String getLastUsedJSF12ProviderId()
    {
    	String providerId = null;
    	Preferences prefs = getLastUsedJSFLibProviderPreferences();
    	
        if ( prefs != null )
        {
        	// The key is the JSF facet version. A missing key yields null, as does a missing
        	// preference node.
        	providerId = prefs.get( "1.2", null );
        }
        
        return providerId;
    }
    
    /**
     * This method is responsible for resetting the last-used JSF 1.2 library provider
     * ID to persist.
     * 
     * @param providerId The last-used provider ID to do the job.
     */
    private void setLastUsedJSF12Provider ( String providerId )
    {
        if ( providerId != null )
        {
	    	Preferences prefs = getLastUsedJSFLibProviderPreferences();
	        if ( prefs != null )
	        {
	        	prefs.put( "1.2", providerId );
	        	try {
					// The value stays in the in-memory node even if it cannot be persisted.
					prefs.flush();
				} catch (BackingStoreException e) {
					//ignore it
				}
	        }
        }        
    }
    
    /**
     * This method is responsible for reading the last-used JSF 2.1 library provider ID
     * stored in the preferences.
     * 
     * @return The last-used JSF 2.1 library provider ID stored in the preferences, if
     *         no ID is currently set, <code>null</code> is returned instead.
     */
    private String getLastUsedJSF21ProviderId()
    {
    	String providerId = null;
    	Preferences prefs = getLastUsedJSFLibProviderPreferences();
        if ( prefs != null )
        {
        	providerId = prefs.get( "2.1", null );
        }

    	return providerId;    	
    }

    /**
     * This method is responsible for resetting the last-used JSF 2.1 version library
     * provider ID to persist.
     * 
     * @param providerId The last-used provider ID to do the job.
     */
    private void setLastUsedJSF21Provider ( String providerId )
    {
        if ( providerId != null ){
	    	Preferences prefs = getLastUsedJSFLibProviderPreferences();
	        if ( prefs != null )
	        {
	        	prefs.put( "2.1", providerId );
				try {
					prefs.flush();
				} catch (BackingStoreException e) {
					//ignore it
				}
	        }
        }
    }
    
    
    /**
     * This method is responsible for retrieving the preference node containing
     * the last-used library provider preferences.
     * 
     * @return The preferences stored with respect to the last-used JSF library provider.
     */
    private Preferences getLastUsedJSFLibProviderPreferences ()
    {
    	Preferences prefs = null;
    	IProjectFacet facet = ProjectFacetsManager.getProjectFacet( "jst.jsf" );
		if( facet != null )
		{
			try
			{
				// Last-used library providers for the JSF facet are kept under this node. A
				// BackingStoreException makes this return null, and callers then skip the read or
				// write.
				prefs = FacetedProjectFramework.getPreferences( facet )
					.node( "libprov/last-provider-used" );
			}
			catch ( BackingStoreException bsEx )
			{
				// Do nothing. Return null instead
			}
		}

		return prefs;
    }
    
    /**
     * This method is responsible for adding a set of initial project facets to make up
     * the Web project, and also configure the runtime to be used by the project.
     * 
     * @param dm The data model to configure.
     * @param runtime The runtime to use.
     */
    @SuppressWarnings( "deprecation" )
	protected void setADFWebProjectRuntimeAndDefaultFacets ( final IFacetedProjectWorkingCopy dm,
    		                                                 final IRuntime runtime, 
                                                             final IProgressMonitor monitor )
    {
        // this is needed so if the internal targeted runtimes set currently contains
        // the previously set runtime, we'll flip back to the project's (since we're
        // using the model as the container, not the project).
        dm.setTargetedRuntimes( Collections.<IRuntime>emptySet() );
        
        // With a null runtime only the targeted runtimes are cleared. No facets are touched.
        if( runtime != null )
        {
            // initialize initial facets
            final Set<IProjectFacetVersion> minFacets = new HashSet<IProjectFacetVersion>();

            try
            {
                // Each fixed facet gets the latest version the runtime supports. The checked
                // exception is rethrown unchecked because callers declare none.
                for( IProjectFacet f : dm.getFixedProjectFacets() )
                {
                    minFacets.add( f.getLatestSupportedVersion(runtime) );
                }
            }
            catch( CoreException e )
            {
                throw new RuntimeException(e);
            }

        	long start_time = System.nanoTime();
            // Facets are set before the runtime is targeted, so the runtime is applied to the
            // minimal facet set.
            dm.setProjectFacets( minFacets );
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project: configure runtime] set project facets" ) );
        	}
        	
        	start_time = System.nanoTime();
            dm.setTargetedRuntimes( Collections.singleton( runtime ) );
        	if ( TraceOptions.NEW_ADF_APP_WIZ_TIMING )
        	{
        		System.out.println( TraceOptions.getTimingString( System.nanoTime() - start_time, "[NewADFAppWiz: create web project: configure runtime] set targeted runtimes" ) );
        	}
        	
	        // JSF facet version chosen for the runtime (11g or 12c)
	        IProjectFacetVersion jsfFacetVersion = null; 
	
	        // The current last-used JSF library provider is remembered so that it can be
	        // restored after the JSF facet has been added with the runtime's provider.
	        String currentJSFProviderId = null;
	        String adfVersion = null;
	        // Null here means the runtime has no WebLogic component, which selects the Glassfish
	        // branch below.
	        String wlsWebFacetVersionString = ADFGlassfishUtil.getRuntimeComponentVersion(
					runtime, "com.bea.weblogic" );
	        IProjectFacet wlsWebFacet = ProjectFacetsManager.getProjectFacet("wls.web");
	        IProjectFacet glassfishWebFacet = null;
	        try {
	        	// An undefined facet ID makes getProjectFacet throw IllegalArgumentException. The
	        	// facet is then treated as absent.
	        	glassfishWebFacet = ProjectFacetsManager.getProjectFacet("glassfish.web");
	        }catch(IllegalArgumentException e){};
	        
	        boolean is12cRuntime = false;
	        if ( wlsWebFacetVersionString != null )	        
	        {
	        	// Only exactly 12.1.2 or 12.1.3 count as 12c (JSF 2.1). 12.2.1 and later take the
	        	// JSF 2.2 branch, and anything older falls to JSF 1.2.
	        	is12cRuntime =
	        		new Version( wlsWebFacetVersionString ).equals( new Version( "12.1.2" ) ) ||
	        		new Version( wlsWebFacetVersionString ).equals( new Version( "12.1.3" ) );
	        	if ( is12cRuntime )
	        	{
		            // The user's current JSF 2.1 provider is saved and temporarily replaced with
		            // the WebLogic one, so the JSF facet added below picks it up. It is restored
		            // after that. No override happens when no provider was recorded.
		            currentJSFProviderId = getLastUsedJSF21ProviderId();
		            if ( currentJSFProviderId != null )
		            {
		            	// Reset JSF 2.1 to the library provider from Weblogic 12c
		            	setLastUsedJSF21Provider("wls-system-library-provider-jsf-2.1");
		            }
	
	        	}
	        	else if ( new Version( wlsWebFacetVersionString).compareTo( new Version( "12.2.1" )) >= 0 )
	        	{
	        		//need try to select jsf2.2 jsf provider
	        		Preferences prefs = getLastUsedJSFLibProviderPreferences();
	        		if ( prefs != null )
	        		{
	        			prefs.put( "2.2", "wls-system-library-provider-jsf-2.2" );
	        			try {
	        				prefs.flush();
	        			} catch (BackingStoreException e) {
	        				//ignore it
	        			}
	        		}
	        	}
	        	else
	        	{
		            // Same save-and-override as the 12c branch, but for the JSF 1.2 key.
		            currentJSFProviderId = getLastUsedJSF12ProviderId();
		            if ( currentJSFProviderId != null )
		            {
		            	// Reset JSF 1.2 to the library provider from Weblogic 11g
		            	setLastUsedJSF12Provider("wls-shared-library-provider-jsf-1.2");
		            }
	        	}
	        	
	        	// Determine the ADF version from the WLS version
	        	if ( new Version( wlsWebFacetVersionString).compareTo( new Version( "12.1.3" )) >= 0 )
	        	{
	        		IRuntimeComponentVersion rcv = ADFRuntimeComponentProvider.getAdfVersion(wlsWebFacetVersionString);
	        		adfVersion = rcv != null ? rcv.getVersionString() : wlsWebFacetVersionString;
	        	}
	        	else
	        	{
	        		adfVersion = JRFRuntimeUtil.getAdfVersionForWls( wlsWebFacetVersionString );
	        	}
	            
	            // Only one server web facet may remain when switching between runtimes, so a
	            // previously added Glassfish facet is removed before the WebLogic one is added.
	            if ( glassfishWebFacet!=null && webFPWC.hasProjectFacet( glassfishWebFacet ))
	            {
	            	// Remove Glassfish web facet
	            	webFPWC.removeProjectFacet( glassfishWebFacet );
	            }
	            
	            // Set WLS web facet. In case of GF, we first remove WLS web
	            // facet and then add GF web facet.
	            
	            IProjectFacetVersion wlsWebFacetVersion = wlsWebFacet.getVersion( wlsWebFacetVersionString );
	            webFPWC.addProjectFacet( wlsWebFacetVersion );
	        }
	        else if ( glassfishWebFacet != null )
	        {
	        	// Mirror of the WebLogic case: any WebLogic web facet is dropped before adding the
	        	// Glassfish one.
	        	if (webFPWC.hasProjectFacet( wlsWebFacet ))
	        	{
		        	// Remove Weblogic web facet
	        		webFPWC.removeProjectFacet( wlsWebFacet );
	        	}
	        	
                adfVersion = ADFGlassfishUtil.getRuntimeComponentVersion( runtime, "oracle.glassfish.adf");
                
                String glassfishWebFacetVerStr = ADFGlassfishUtil.getGlassfishWebFacetVersion(runtime);
                
                IProjectFacetVersion glassfishWebFacetVersion = glassfishWebFacet.getVersion(glassfishWebFacetVerStr);
	            webFPWC.addProjectFacet(glassfishWebFacetVersion);
	        	
	        }
	
	        IProjectFacet jsfFacet = ProjectFacetsManager.getProjectFacet( "jst.jsf" );
	        // The JSF version depends on the runtime, so a facet left from a previous runtime is
	        // removed and re-added below.
	        if (webFPWC.hasProjectFacet(jsfFacet))
	        {
	        	// Remove the JSF facet that could have been set previously due to its following dependencies
	        	webFPWC.removeProjectFacet(jsfFacet);
	        }
	        
	        // Default JSF version for WebLogic below 12c. Example: a 12.1.3 server gets 2.1, a
	        // 12.2.1 server gets 2.2, older servers keep 1.2.
	        jsfFacetVersion = jsfFacet.getVersion( "1.2" );
	        if (wlsWebFacetVersionString != null)
	        {
		        if (is12cRuntime)
		        {
		        	jsfFacetVersion = jsfFacet.getVersion( "2.1" );
		        }
		        else if(new Version( wlsWebFacetVersionString ).compareTo( new Version( "12.2.1" )) >= 0)
		        {
		        	jsfFacetVersion = jsfFacet.getVersion( "2.2" );		        	
		        }
	        	
	        	// JSF must be added before the saved provider is restored, so the facet's install
	        	// config captures the overriding provider.
	        	webFPWC.addProjectFacet( jsfFacetVersion );
		        
	            if ( currentJSFProviderId != null )
	            {
	            	// The saved ID goes back under the key it came from: 2.1 for 12c servers, 1.2
	            	// for the others.
	            	if( jsfFacetVersion.getVersionString().equals( "2.1" ))
	            	{
		            	setLastUsedJSF21Provider(currentJSFProviderId);
	            	}
	            	else
	            	{
		            	setLastUsedJSF12Provider(currentJSFProviderId);
	            	}
	            }
	        }
	        else 
	        {	            
	            // On Glassfish, JSF is 2.1 unless the ADF version starts with "12.2", which gets
	            // 2.2.
	            jsfFacetVersion = jsfFacet.getVersion( "2.1" );
	        	if (adfVersion != null && adfVersion.startsWith("12.2"))
	        	{
	        		jsfFacetVersion = jsfFacet.getVersion( "2.2" );
	        	}
	        	
	        	webFPWC.addProjectFacet( jsfFacetVersion );
	        	// Unlike the WebLogic path, this provider ID is set after the facet is added and
	        	// is not restored afterwards.
	        	setLastUsedJSF21Provider("glassfish-system-library-provider-jsf");
	        }
	
			IProjectFacet jstlFacet = ProjectFacetsManager.getProjectFacet("jst.jstl");	        
	        // JSTL 1.2 is only added when absent. A JSTL version already present is kept across
	        // runtime changes.
	        if (!webFPWC.hasProjectFacet(jstlFacet))
	        {
	        	IProjectFacetVersion jstlFacetVersion = jstlFacet.getVersion( "1.2" );

		        webFPWC.addProjectFacet( jstlFacetVersion );	        	
	        }
	
			IProjectFacet adfWebFacet = ProjectFacetsManager.getProjectFacet( "oracle.adf.web" );
			// The ADF Web version depends on the runtime, so any earlier one is removed first.
			if ( webFPWC.hasProjectFacet( adfWebFacet ) )
			{
		    	// Remove the ADF web facet that could have been set previously due to its following dependencies
				webFPWC.removeProjectFacet( adfWebFacet );
			}
			
			// Falls back to "11.1.1" when no ADF version could be determined from the runtime.
			IProjectFacetVersion adfWebFacetVersion = adfWebFacet.getVersion( adfVersion != null ? adfVersion : "11.1.1" );
	        webFPWC.addProjectFacet( adfWebFacetVersion );
	
	        monitor.worked( 1 );

        }
    }
    
    /**
     * Adds the model project to the Web project's raw classpath as a project entry. jpaProject
     * must not be null, because its name is read unconditionally.
     */
    protected void setWebProjectBuildPath(IProject webProject, IProject jpaProject) throws JavaModelException
    {
    	if ( webProject != null )
    	{
			IJavaProject javaProject = JavaCore.create( webProject );
	    	IPath ipath = new Path("/" + jpaProject.getName()); 
	    	
	    	// add jpa model project to Java build path
			IClasspathEntry[] currentClasspathEntries = javaProject.getRawClasspath();
			
			// check model project is already in build path, If in build path return
			for (IClasspathEntry entry : currentClasspathEntries)
			{				
				// An existing entry with the same path makes this a no-op, so the entry is never
				// duplicated.
				if (entry.getPath().equals(ipath))
				{
					return;
				}
			}
			
		    IClasspathEntry[] updatedClasspathEntries = new IClasspathEntry[currentClasspathEntries.length + 1];
			
			System.arraycopy(currentClasspathEntries, 0, updatedClasspathEntries, 0, currentClasspathEntries.length);
		    
	        updatedClasspathEntries[currentClasspathEntries.length] = JavaCore.newProjectEntry(ipath);
	        // The new entry is appended after all existing entries, keeping their order.
	        javaProject.setRawClasspath(updatedClasspathEntries, null);	    		
    	}
    }    
}
