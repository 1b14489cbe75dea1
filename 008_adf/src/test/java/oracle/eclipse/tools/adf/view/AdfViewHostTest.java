/*
 * Exercises the ADF view plug-in inside a running Eclipse platform through shared workspace
 * fixtures. text and write read and create files as UTF-8, adfWebProject builds a web project with
 * the ADF web facet, and adfApplication adds an EAR, a data bindings registry and a page
 * definition around it. settle and refreshModel wait for the build and for queued workspace-change
 * work before the dependency model is rebuilt. The tests cover facet install and uninstall,
 * variables of JSP, Facelet and AMX pages, dependency artifacts and their locators, refactoring
 * participants, registrations, WebLogic runtime libraries and domain checks, and generated service
 * code.
 */
package oracle.eclipse.tools.adf.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.internal.ADFRuntimeComponentProvider;
import oracle.eclipse.tools.adf.view.internal.ADFWebFacetInstallConfig;
import oracle.eclipse.tools.adf.view.model.rich.RichDynamicPackage;
import oracle.eclipse.tools.adf.view.taglibprocessing.ADFActionType;
import oracle.eclipse.tools.adf.view.variables.amx.AmxBundleVariable;
import oracle.eclipse.tools.adf.view.variables.amx.XliffDiscoveryParticipant;
import oracle.eclipse.tools.adf.view.variables.internal.ImplicitVariableProviderForADF;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.application.common.services.variables.VariablesIterator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.ValidationFramework;
import org.junit.jupiter.api.Test;

/**
 * Suppresses the Eclipse restriction warnings raised by the use of internal classes such as
 * ADFRuntimeComponentProvider, AttributeValueRuntimeTypeFactory, ValidatorMutable and the internal
 * move processor.
 */
@SuppressWarnings("restriction")
class AdfViewHostTest
{
    /**
     * Reads the whole file and decodes it as UTF-8 whatever charset the file declares. The true
     * argument reads the file even when it is out of sync with the file system, and
     * try-with-resources closes the stream.
     */
    static String text( final IFile file ) throws Exception
    {
        try( InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
    }

    /**
     * Encodes the content as UTF-8 and creates the file with force true. The file must not exist
     * yet and its parent folder must exist, so callers create folders first and use setContents to
     * replace an existing file.
     */
    static void write( final IFile file, final String content ) throws Exception
    {
        file.create( new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) ), true, null );
    }

    /** A web project with web.xml and faces-config.xml and the ADF web facet installed through its delegate. */
    static IProject adfWebProject( final String name, final String version ) throws Exception
    {
        // The project is created and opened, then turned into a faceted project that gets the Java
        // 1.8 and web 2.5 facets. The two descriptors are written into WebContent/WEB-INF after
        // that, as Java EE 5 roots with no entries for the ADF install to fill in.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() );
        write( project.getFile( "WebContent/WEB-INF/web.xml" ),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n</web-app>\n" );
        write( project.getFile( "WebContent/WEB-INF/faces-config.xml" ),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\">\n</faces-config>\n" );
        // The ADF web facet is installed through its own install config, which gets a working copy
        // of the faceted project and the requested version, e.g. 11.1.1 or 12.2.1. The assertion
        // fails the calling test at once if the facet did not install.
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "oracle.adf.web" ).getVersion( version );
        final ADFWebFacetInstallConfig cfg = (ADFWebFacetInstallConfig) new ADFWebFacetInstallConfig.Factory().create();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( fv );
        fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );
        assertTrue( fp.hasProjectFacet( fv ) );
        return project;
    }

    /**
     * An ADF application: an EAR assembling an ADF web project whose page main.jspx has the page
     * definition view/pageDefs/mainPageDef.xml (with the executables given) in view/DataBindings.cpx.
     */
    static IProject adfApplication( final String name, final String executables ) throws Exception
    {
        // Uses ADF version 11.1.1 when the caller gives none.
        return adfApplication( name, executables, "11.1.1" );
    }

    static IProject adfApplication( final String name, final String executables, final String version ) throws Exception
    {
        // The EAR is named after the web project with the suffix Ear, which is why callers delete
        // both names, and its description lists the web project as a referenced project.
        final IProject web = adfWebProject( name, version );
        final IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject( name + "Ear" );
        ear.create( null );
        ear.open( null );
        ProjectFacetsManager.create( ear, true, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "5.0" ), null, null );
        final IProjectDescription d = ear.getDescription();
        d.setReferencedProjects( new IProject[] { web } );
        ear.setDescription( d, null );
        // The folders are created first because write does not create parents. adfm.xml names
        // view/DataBindings.cpx as the data binding registry, and the cpx maps the path /main.jspx
        // to the usage view_mainPageDef and that usage to view.pageDefs.mainPageDef, the file
        // src/view/pageDefs/mainPageDef.xml.
        web.getFolder( "src/META-INF" ).create( true, true, null );
        web.getFolder( "src/view" ).create( true, true, null );
        web.getFolder( "src/view/pageDefs" ).create( true, true, null );
        write( web.getFile( "WebContent/main.jspx" ), "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>\n" );
        write( web.getFile( "src/META-INF/adfm.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"12.1.2.0.0\">"
            + "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>\n" );
        write( web.getFile( "src/view/DataBindings.cpx" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"12.1.2.0.0\" id=\"DataBindings\" Package=\"view\">\n"
            + "  <pageMap><page path=\"/main.jspx\" usageId=\"view_mainPageDef\"/></pageMap>\n"
            + "  <pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.pageDefs.mainPageDef\"/></pageDefinitionUsages>\n</Application>\n" );
        // The executables argument is spliced in verbatim before an empty bindings element, e.g.
        // <executables/> or an executables element holding a taskFlow binding.
        write( web.getFile( "src/view/pageDefs/mainPageDef.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"12.1.2.0.0\" id=\"mainPageDef\" Package=\"view.pageDefs\">"
            + executables + "<bindings/></pageDefinition>\n" );
        // Returns the web project, not the EAR, so callers reach the EAR only through its name.
        return web;
    }


    /** Waits until the queued work of the workspace changes is done. */
    static void settle() throws Exception
    {
        // the build that a change starts writes files too, whose events update the model again
        org.eclipse.core.runtime.jobs.Job.getJobManager().join( ResourcesPlugin.FAMILY_AUTO_BUILD, null );
        final oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager events =
            oracle.eclipse.tools.common.services.Activator.getDefault().getSequentialEventManager();
        // Runs on this thread the commands still queued for the current event of the sequential
        // event manager.
        events.executeCommands( null, events.getCurrentEvent() );
        // find(null) returns every job. Only jobs named Processing workspace changes are joined,
        // so work the commands above scheduled is finished too; jobs of any other name are not
        // waited for.
        for( org.eclipse.core.runtime.jobs.Job job : org.eclipse.core.runtime.jobs.Job.getJobManager().find( null ) )
        {
            if( "Processing workspace changes".equals( job.getName() ) )
            {
                job.join();
            }
        }
    }

    /** Rebuilds the dependency model of the project once the queued work of the workspace changes is done, so none races with it. */
    static void refreshModel( final IProject project ) throws Exception
    {
        settle();
        oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager.getInstance().refresh( project, new NullProgressMonitor(), null );
    }

    @Test
    void jspAndFaceletPagesOfA12AdfApplicationHaveTheBindingsVariableWithTheirPageDefinitionsBindingsAndTheImplicitVariables() throws Exception
    {
        // The application is made at ADF 12.1.2, and the JSF 2.0 facet is then installed on top of
        // the ADF web facet.
        final IProject web = adfApplication( "adfPageBindings", "<executables/>", "12.1.2" );
        ProjectFacetsManager.create( web ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.jsf" ).getVersion( "2.0" ), null, null );
        // The generated page definition is replaced so that main.jspx gets the single action
        // binding goHome, while the Facelet's definition gets goBack; each page's bindings can
        // then be told apart by that id.
        web.getFile( "src/view/pageDefs/mainPageDef.xml" ).setContents( new ByteArrayInputStream( ( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"12.1.2.0.0\" id=\"mainPageDef\" Package=\"view.pageDefs\">"
            + "<executables/><bindings><action id=\"goHome\" Action=\"commitTransaction\"/></bindings></pageDefinition>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        // a Facelet page with its own page definition, mapped beside the JSP page
        write( web.getFile( "WebContent/twoCol.xhtml" ), "<f:view xmlns:f=\"http://java.sun.com/jsf/core\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\"><af:document id=\"d1\"/></f:view>\n" );
        write( web.getFile( "src/view/pageDefs/twoColPageDef.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"12.1.2.0.0\" id=\"twoColPageDef\" Package=\"view.pageDefs\">"
            + "<executables/><bindings><action id=\"goBack\" Action=\"rollbackTransaction\"/></bindings></pageDefinition>\n" );
        // Edits the cpx in place: each replace inserts an entry just before a closing tag, mapping
        // /twoCol.xhtml to the usage view_twoColPageDef and that usage to
        // view.pageDefs.twoColPageDef.
        final String cpx = text( web.getFile( "src/view/DataBindings.cpx" ) )
            .replace( "</pageMap>", "<page path=\"/twoCol.xhtml\" usageId=\"view_twoColPageDef\"/></pageMap>" )
            .replace( "</pageDefinitionUsages>", "<page id=\"view_twoColPageDef\" path=\"view.pageDefs.twoColPageDef\"/></pageDefinitionUsages>" );
        web.getFile( "src/view/DataBindings.cpx" ).setContents( new ByteArrayInputStream( cpx.getBytes( StandardCharsets.UTF_8 ) ), true, false, null );
        // The model is rebuilt only after both page definitions and the edited cpx are written, so
        // it sees the final mapping of both pages.
        refreshModel( web );
        // Each pair gives a page path and the binding id that the page's own definition must
        // contribute.
        for( final String[] pageAndBinding : new String[][] { { "WebContent/main.jspx", "goHome" }, { "WebContent/twoCol.xhtml", "goBack" } } )
        {
            final IFile page = web.getFile( pageAndBinding[ 0 ] );
            // as the variables palette of the page listens to its variables
            final VariablesController variables = VariablesController.getInstance();
            // The listener ignores its events and only its registration matters; finally removes
            // it for the same page, even when an assertion fails.
            final IVariablesListener listener = e -> {};
            variables.addListener( listener, page );
            try
            {
                // Called for its effect only; the returned iterator is discarded, and the loop
                // below reads the variables again with false as the third argument.
                variables.iterator( page, true, true, null );
                BindingsVariable bindings = null;
                final List<String> names = new ArrayList<String>();
                // Up to 40 rounds, each a 250 ms sleep plus settle, about 10 seconds of sleep in
                // all, list the page's variables until one is a BindingsVariable. names is cleared
                // each round so the failure message shows the latest listing.
                for( int i = 0; i < 40 && bindings == null; i++ )
                {
                    Thread.sleep( 250 );
                    settle();
                    names.clear();
                    for( final VariablesIterator it = variables.iterator( page, true, false, null ); it.hasNext(); )
                    {
                        final Variable v = it.next();
                        names.add( v.getName() );
                        // Keeps the last BindingsVariable seen; variables of other classes leave
                        // the previous value.
                        bindings = v instanceof BindingsVariable ? (BindingsVariable) v : bindings;
                    }
                }
                assertNotNull( bindings, page + " " + names );
                final List<String> fields = new ArrayList<String>();
                // The bindings variable's type has one field per binding of the page's definition,
                // e.g. goHome for main.jspx and goBack for twoCol.xhtml.
                for( final DataType.Field field : bindings.getType().getFields( null ) )
                {
                    fields.add( field.getName() );
                }
                // each page has its own page definition's bindings, and the implicit variables of the JSP and ADF technologies
                assertTrue( fields.contains( pageAndBinding[ 1 ] ) && names.contains( "param" ) && names.contains( "adfFacesContext" ), page + " " + fields + " " + names );
            }
            finally
            {
                variables.removeListener( listener, page );
                // Joins every job whose name starts with Discovering variables, so discovery
                // started for this page has ended before the next page or test runs.
                for( org.eclipse.core.runtime.jobs.Job job : org.eclipse.core.runtime.jobs.Job.getJobManager().find( null ) )
                {
                    if( job.getName().startsWith( "Discovering variables" ) )
                    {
                        job.join();
                    }
                }
            }
        }
    }

    @Test
    void webFacetConfiguresTheWebAppAndUninstallTakesTheConfigurationOut() throws Exception
    {
        final IProject project = adfWebProject( "adfWebFacet", "12.2.1" );
        final String web = text( project.getFile( "WebContent/WEB-INF/web.xml" ) );
        assertTrue( web.contains( "org.apache.myfaces.trinidad.webapp.TrinidadFilter" ), web );
        assertTrue( web.contains( "oracle.adf.share.http.ServletADFFilter" ), web );
        assertTrue( web.contains( "/afr/*" ), web );
        assertTrue( text( project.getFile( "WebContent/WEB-INF/faces-config.xml" ) ).contains( "oracle.adf.rich" ) );
        assertTrue( project.getFile( "WebContent/WEB-INF/adfc-config.xml" ).exists() );
        assertTrue( project.getFile( "WebContent/WEB-INF/trinidad-config.xml" ).exists() );

        // with the copied template files gone the uninstall asks nothing
        project.getFile( "WebContent/oracle/templates/threeColumnTemplate.jspx" ).delete( true, null );
        project.getFile( "WebContent/WEB-INF/trinidad-config.xml" ).delete( true, null );
        final IFacetedProject fp = ProjectFacetsManager.create( project );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "oracle.adf.web" ).getVersion( "12.2.1" );
        // The uninstall uses the generic library facet uninstall config, which gets a working copy
        // and the facet version just as the install config did.
        final LibraryFacetUninstallConfig ucfg = (LibraryFacetUninstallConfig) new LibraryFacetUninstallConfig.Factory().create();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );
        assertFalse( fp.hasProjectFacet( fv ) );
        // After the uninstall, web.xml must no longer mention TrinidadFilter and faces-config.xml
        // must no longer mention oracle.adf.rich; the other added entries are not checked.
        final String after = text( project.getFile( "WebContent/WEB-INF/web.xml" ) );
        assertFalse( after.contains( "TrinidadFilter" ), after );
        assertFalse( text( project.getFile( "WebContent/WEB-INF/faces-config.xml" ) ).contains( "oracle.adf.rich" ) );
        project.delete( true, null );
    }

    @Test
    void earFacetAddsTheAdfConfigurationWithAnApplicationIdAndTheLocalizationLibraryAndUninstallRemovesIt() throws Exception
    {
        // The EAR project is faceted by hand with the Java EE 6 EAR facet before the ADF EAR facet
        // is installed at 12.2.1 through its install config.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "adfEar" );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "6.0" ), null, new NullProgressMonitor() );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "oracle.adf.ear" ).getVersion( "12.2.1" );
        final oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig cfg =
            (oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig) new oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig.Factory().create();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( fv );
        fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );
        assertTrue( fp.hasProjectFacet( fv ) );
        // The content folder is looked up from the project. adf-config.xml is expected under its
        // adf/META-INF folder and adf-loc.jar under its lib folder, and the config text must not
        // contain adfAppIdentifier.
        final String content = oracle.eclipse.tools.common.operations.OperationUtil.getContentFolderName( project );
        final IFile config = project.getFile( content + "/adf/META-INF/adf-config.xml" );
        assertTrue( config.exists() );
        final String text = text( config );
        assertFalse( text.contains( "adfAppIdentifier" ), text );
        assertTrue( project.getFile( content + "/lib/adf-loc.jar" ).exists() );

        final LibraryFacetUninstallConfig ucfg = (LibraryFacetUninstallConfig) new LibraryFacetUninstallConfig.Factory().create();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        // The uninstall must remove the facet, the config file and the jar.
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );
        assertFalse( fp.hasProjectFacet( fv ) );
        assertFalse( config.exists() );
        assertFalse( project.getFile( content + "/lib/adf-loc.jar" ).exists() );
        project.delete( true, null );
    }

    @Test
    void weblogicConfigurationOperationAddsTheAdfLibraryReferenceOnce() throws Exception
    {
        final IProject project = adfWebProject( "adfWeblogicXml", "11.1.1" );
        final IFile weblogic = project.getFile( "WebContent/WEB-INF/weblogic.xml" );
        // weblogic.xml is created with an empty root first, because the operation below is
        // executed on that existing file.
        write( weblogic, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\">\n</weblogic-web-app>\n" );
        // Two rounds, each with a new operation instance that stages only the ADF domain webapp
        // library reference, executes on the file and is disposed. The second round must find the
        // reference already there and add none.
        for( int i = 0; i < 2; i++ )
        {
            final oracle.eclipse.tools.adf.view.configuration.WeblogicConfigOperation op =
                new oracle.eclipse.tools.adf.view.configuration.WeblogicConfigOperation( "weblogic.xml", project );
            op.stagingAddConfigTypes( oracle.eclipse.tools.adf.view.configuration.WeblogicConfiguration.WeblogicConfigType.ADF_DOMAIN_WEBAPP_LIB_REF );
            op.execute( new NullProgressMonitor(), weblogic );
            op.dispose();
        }
        final String text = text( weblogic );
        // split with limit -1 keeps trailing empty strings, so the number of pieces minus one is
        // exactly the number of occurrences; one occurrence gives two pieces and the expected 1.
        assertEquals( 1, text.split( "adf.oracle.domain.webapp", -1 ).length - 1, text );
        project.delete( true, null );
    }

    @Test
    void adfWebProjectHasTheAdfTechnologyWithItsImplicitVariables() throws Exception
    {
        final IProject project = adfWebProject( "adfWebTech", "11.1.1" );
        // The workspace project adapts to the services Project, and the ADF web facet install must
        // have given it the technology extension adf.web.
        final Project p = project.getAdapter( Project.class );
        assertNotNull( p.getTechnologyExtensionById( "adf.web" ) );
        final IFile page = project.getFile( "WebContent/home.jspx" );
        write( page, "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>\n" );
        final List<String> names = new ArrayList<String>();
        // The provider is built directly on the page's IDocument, and its implicit variables must
        // include adfFacesContext, controllerContext and data.
        for( Variable v : new ImplicitVariableProviderForADF( page.getAdapter( IDocument.class ) ).getImplicitVariables() )
        {
            names.add( v.getName() );
        }
        assertTrue( names.contains( "adfFacesContext" ) && names.contains( "controllerContext" ) && names.contains( "data" ), names.toString() );
        project.delete( true, null );
    }

    @Test
    void movingAnXliffFileBringsTheAdfMoveParticipantAndMovingOtherFilesDoesNot() throws Exception
    {
        final IProject project = adfWebProject( "adfMove", "11.1.1" );
        // An XLIFF file and a plain text file in src go through the same participant query, so
        // only the file type differs between the two checks.
        final IFile xlf = project.getFile( "src/Res.xlf" );
        write( xlf, "<xliff version=\"1.1\" xmlns=\"urn:oasis:names:tc:xliff:document:1.1\"/>\n" );
        final IFile txt = project.getFile( "src/notes.txt" );
        write( txt, "notes\n" );
        assertTrue( moveParticipants( xlf ).contains( "XliffFileMoveRefactoringParticipant" ) );
        assertFalse( moveParticipants( txt ).contains( "XliffFileMoveRefactoringParticipant" ) );
        project.delete( true, null );
    }

    private static List<String> moveParticipants( final IFile file )
    {
        // Loads the participants the refactoring framework attaches to moving the file into
        // WebContent and returns their simple class names, so callers check for a participant by
        // name.
        final org.eclipse.ltk.internal.core.refactoring.resource.MoveResourcesProcessor processor =
            new org.eclipse.ltk.internal.core.refactoring.resource.MoveResourcesProcessor( new org.eclipse.core.resources.IResource[] { file } );
        // A new status and a new SharableParticipants are passed on each call, so participants are
        // never shared between calls. The MoveArguments ask for references to be updated, and the
        // Java nature id is the affected nature that participants are matched against.
        final RefactoringParticipant[] participants = ParticipantManager.loadMoveParticipants( new RefactoringStatus(), processor, file,
            new org.eclipse.ltk.core.refactoring.participants.MoveArguments( file.getProject().getFolder( "WebContent" ), true ), null,
            new String[] { JavaCore.NATURE_ID }, new SharableParticipants() );
        final List<String> classes = new ArrayList<String>();
        for( RefactoringParticipant participant : participants )
        {
            classes.add( participant.getClass().getSimpleName() );
        }
        return classes;
    }

    @Test
    void validatorsTagSupportModelsAndRuntimeComponentsAreRegistered() throws Exception
    {
        final List<String> validators = new ArrayList<String>();
        // Collects the ids of all validators in the workspace settings, casting each to the
        // internal ValidatorMutable to read its id.
        for( Object v : ValidationFramework.getDefault().getWorkspaceSettings().getValidators() )
        {
            validators.add( ( (org.eclipse.wst.validation.internal.ValidatorMutable) v ).getId() );
        }
        assertTrue( validators.contains( "oracle.eclipse.tools.adf.view.ADFValidator" ), validators.toString() );
        assertTrue( validators.contains( "oracle.eclipse.tools.adf.view.MobilePageELValidator" ), validators.toString() );

        // The runtime type id must resolve to an ADFActionType, and the EMF package registry must
        // return the very RichDynamicPackage instance for its namespace URI.
        assertTrue( AttributeValueRuntimeTypeFactory.getInstance().getType( "oracle.eclipse.tools.adf.view.ADFActionType" ) instanceof ADFActionType );
        assertSame( RichDynamicPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage( RichDynamicPackage.eNS_URI ) );

        // getAdfVersion maps the full version 12.2.1.4.0 to a facet version whose string is
        // 12.2.1, and it returns null for 10.3.6.
        assertEquals( "12.2.1", ADFRuntimeComponentProvider.getAdfVersion( "12.2.1.4.0" ).getVersionString() );
        assertNull( ADFRuntimeComponentProvider.getAdfVersion( "10.3.6" ) );
        assertNotNull( Platform.getBundle( ADFPlugin.PLUGIN_ID ) );
        // Content types are resolved from the file name alone: a .amx page gets
        // oracle.adf.mobile.amx and a .xlf file gets oepe.xliff11.
        assertEquals( "oracle.adf.mobile.amx", Platform.getContentTypeManager().findContentTypeFor( "page.amx" ).getId() );
        assertEquals( "oepe.xliff11", Platform.getContentTypeManager().findContentTypeFor( "Res.xlf" ).getId() );
    }

    @Test
    void bundleVariableOfAnAmxPageListsTheTransUnitsOfItsXliffFileAndTheProjectIsAnAdfModelAndMobileProject() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "amxBundle" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IProjectDescription d = project.getDescription();
        // The Java nature plus a raw classpath with the single entry src make src the only source
        // folder of the project.
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        project.getFolder( "src" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( project );
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        // a source folder with META-INF/adfm.xml makes an ADF model project, the OEPE metadata file a mobile one
        project.getFolder( "src/META-INF" ).create( true, true, null );
        write( project.getFile( "src/META-INF/adfm.xml" ), "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\"/>\n" );
        write( project.getFile( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>\n" );
        project.getFolder( "src/view" ).create( true, true, null );
        final IFile xlf = project.getFile( "src/view/Res.xlf" );
        // Res.xlf under src/view holds two trans-units, TITLE and then OK, each with its source
        // text.
        write( xlf, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xliff version=\"1.1\" xmlns=\"urn:oasis:names:tc:xliff:document:1.1\"><file source-language=\"en\" original=\"Res\" datatype=\"x-oracle-adf\"><body>"
            + "<trans-unit id=\"TITLE\"><source>Title</source></trans-unit><trans-unit id=\"OK\"><source>OK</source></trans-unit></body></file></xliff>\n" );

        // The dotted base name view.Res resolves to the file src/view/Res.xlf below the source
        // folder; view.Missing has no file and gives null.
        assertEquals( xlf, AmxBundleVariable.getXliffFileForBaseName( "view.Res", project ) );
        assertNull( AmxBundleVariable.getXliffFileForBaseName( "view.Missing", project ) );
        // The trans-unit cache returns the ids in document order, which the list comparison
        // depends on.
        assertEquals( List.of( "TITLE", "OK" ), new ArrayList<String>( XliffDiscoveryParticipant.XliffTransUnitsNameCache.getInstance().getTransUnitNames( xlf ) ) );
        // A bundle variable named res for the base name view.Res gets one field per trans-unit id
        // of that file, again TITLE then OK.
        final AmxBundleVariable var = new AmxBundleVariable( "res", "view.Res", null, null, project.getAdapter( Project.class ) );
        final List<String> fields = new ArrayList<String>();
        for( Object f : var.getType().getFields( null ) )
        {
            fields.add( ( (oracle.eclipse.tools.application.common.services.variables.DataType.Field) f ).getName() );
        }
        assertEquals( List.of( "TITLE", "OK" ), fields );

        // The model and mobile technologies are checked last, once adfm.xml and oepe-metadata.xml
        // both exist.
        final Project p = project.getAdapter( Project.class );
        assertNotNull( p.getTechnologyExtensionById( "oracle.adf.model" ) );
        assertNotNull( p.getTechnologyExtensionById( "adf.mobile" ) );
        project.delete( true, null );
    }

    @Test
    void amxPagesContributeFragmentAttributesAndPopupsToTheDependencyModel() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "amxDeps" );
        project.create( null );
        project.open( null );
        // The technologies are listed before oepe-metadata.xml exists; the wait below then checks
        // that adf.mobile appears after the file is written.
        project.getAdapter( Project.class ).getTechnologyExtensions();
        write( project.getFile( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>\n" );
        // The fragment defines one attribute, title, and one popup, fp.
        write( project.getFile( "frag.amxf" ), "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\" xmlns:fr=\"http://xmlns.oracle.com/adf/mf/amx/fragment\">"
            + "<fr:fragment><fr:attribute><fr:attribute-name>title</fr:attribute-name></fr:attribute><fr:popup><fr:popup-id>fp</fr:popup-id></fr:popup></fr:fragment></amx:fragmentDef>\n" );
        final IFile page = project.getFile( "page.amx" );
        // The page has a local popup p1 and a fragment use f1 of frag.amxf. It shows p1 and f1:fp,
        // the fragment's popup written as fragment id, colon, popup id, and passes title, which
        // the fragment defines, and nope, which it does not.
        write( page, "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:popup id=\"p1\"/><amx:showPopupBehavior popupId=\"p1\"/><amx:showPopupBehavior popupId=\"f1:fp\"/>"
            + "<amx:fragment id=\"f1\" src=\"frag.amxf\"><amx:attribute name=\"title\"/><amx:attribute name=\"nope\"/></amx:fragment></amx:view>\n" );
        // settle runs before the polling, so the events of the files just written are already
        // being handled.
        settle();
        // the metadata file's change reaches the mobile discoverer through the project's queued events
        for( long end = System.currentTimeMillis() + 10000; project.getAdapter( Project.class ).getTechnologyExtensionById( "adf.mobile" ) == null && System.currentTimeMillis() < end; )
        {
            // Sleeps 100 ms per round. The loop gives up after 10 seconds, and the assertion after
            // it then fails if adf.mobile is still missing.
            Thread.sleep( 100 );
        }
        assertNotNull( project.getAdapter( Project.class ).getTechnologyExtensionById( "adf.mobile" ) );

        // The dependency model is rebuilt only after adf.mobile is present, so the rebuild runs
        // with the mobile technology in place.
        refreshModel( project );
        final oracle.eclipse.tools.common.services.dependency.model.IDependencyModel model =
            oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager.getInstance().getModel();
        // Among the artifacts owned by the page's resource artifact, finds the one named f1 of the
        // mobile fragment id type, the page's use of the fragment.
        final oracle.eclipse.tools.common.services.dependency.artifact.IArtifact fragmentUse = model.queryArtifactsByOwnerNameAndType(
            model.ensureResourceArtifact( page ), "f1", oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentIdArtifact.TYPE );
        assertNotNull( fragmentUse );
        final IFile fragment = project.getFile( "frag.amxf" );
        // Locating attributes by name in the fragment finds title but returns null for nope, which
        // the page passes and the fragment does not define.
        final oracle.eclipse.tools.common.services.dependency.artifact.IArtifact title =
            new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentAttributeArtifactLocator( "title", fragment ).locateArtifact();
        assertNotNull( title );
        assertNull( new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentAttributeArtifactLocator( "nope", fragment ).locateArtifact() );
        final List<String> referers = new ArrayList<String>();
        // Each referer of title is listed by name, with missing appended when the reference is
        // unresolved. Exactly one unresolved-free referer named title is expected.
        for( oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference ref : model.queryReferers( title ) )
        {
            referers.add( ref.getName() + ( ref.isMissing() ? " missing" : "" ) );
        }
        assertEquals( List.of( "title" ), referers );
        // Popups resolve both locally, p1 on the page, and through the fragment, f1:fp. f1:other
        // names no popup of the fragment and gives null.
        assertNotNull( new oracle.eclipse.tools.adf.view.dependency.artifact.MobileViewLocalPopupArtifactLocator( "p1", page ).locateArtifact() );
        assertNotNull( new oracle.eclipse.tools.adf.view.dependency.artifact.MobileFragmentPopupArtifactLocator( "f1:fp", page ).locateArtifact() );
        assertNull( new oracle.eclipse.tools.adf.view.dependency.artifact.MobileFragmentPopupArtifactLocator( "f1:other", page ).locateArtifact() );
        project.delete( true, null );
    }

    @Test
    void taskFlowLocatorsStayEqualAfterARoundTripThroughAStreamAndHashAlikeWhenEqual() throws Exception
    {
        // No project named flows is created; these locators are only serialized and compared,
        // which needs nothing beyond workspace handles.
        final IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile( new org.eclipse.core.runtime.Path( "/flows/WebContent/main.jspx" ) );
        final oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseArtifactLocator caseLocator =
            new oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseArtifactLocator( "home", "go", page );
        // Writes the locator to an in-memory object stream and reads it back; the copy must equal
        // the original, so every value that equals compares has to survive serialization.
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try( java.io.ObjectOutputStream out = new java.io.ObjectOutputStream( bytes ) )
        {
            out.writeObject( caseLocator );
        }
        try( java.io.ObjectInputStream in = new java.io.ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) )
        {
            assertEquals( caseLocator, in.readObject() );
        }

        final IProject project = page.getProject();
        // The HashSet finds a second locator made from the same task flow id and project only if
        // equal locators also return equal hash codes.
        final java.util.Set<Object> locators = new java.util.HashSet<Object>();
        locators.add( new oracle.eclipse.tools.adf.view.dependency.collection.ADFControllerArtifactLocator( "/WEB-INF/flow.xml#flow", project ) );
        assertTrue( locators.contains( new oracle.eclipse.tools.adf.view.dependency.collection.ADFControllerArtifactLocator( "/WEB-INF/flow.xml#flow", project ) ) );
    }

    @Test
    void aControlFlowRuleLocatorKeepsItsFromActivityAndSourceFileThroughAStream() throws Exception
    {
        final IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile( new org.eclipse.core.runtime.Path( "/flows/WebContent/main.jspx" ) );
        final IFile flow = ResourcesPlugin.getWorkspace().getRoot().getFile( new org.eclipse.core.runtime.Path( "/flows/WebContent/WEB-INF/adfc-config.xml" ) );
        // One location on the flow file serves as both locations of the rule artifact named home.
        final oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation at =
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( flow, null );
        final oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifactLocator ruleLocator =
            new oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifactLocator( page, flow,
                new oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifact( "home", at, at, null, "test" ) );
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Makes the same round trip through an object stream for the rule locator, which holds the
        // page, the flow file and the artifact.
        try( java.io.ObjectOutputStream out = new java.io.ObjectOutputStream( bytes ) )
        {
            out.writeObject( ruleLocator );
        }
        try( java.io.ObjectInputStream in = new java.io.ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ) )
        {
            assertEquals( ruleLocator, in.readObject() );
        }
    }

    @Test
    void adapterDataControlsAreFoundAfterOneWithoutIdAndInAFileOfTheSourceFolderItself() throws Exception
    {
        // A Java project with src as its source folder and src/META-INF/adfm.xml, the setup that
        // gives a project the ADF model technology.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "dcxModel" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IProjectDescription d = project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        project.getFolder( "src" ).create( true, true, null );
        JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        project.getFolder( "src/META-INF" ).create( true, true, null );
        write( project.getFile( "src/META-INF/adfm.xml" ), "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\"/>\n" );
        project.getFolder( "src/model" ).create( true, true, null );
        // dcx is a DataControlConfigs document whose placeholder takes the adapters. adapter is
        // one AdapterDataControl whose placeholder takes an optional id attribute and whose
        // Definition is model.Dept, so String.format(adapter, "") yields an adapter with no id.
        final String dcx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DataControlConfigs xmlns=\"http://xmlns.oracle.com/adfm/configuration\" version=\"11.1.1.0.0\" id=\"DataControls\">%s</DataControlConfigs>\n";
        final String adapter = "<AdapterDataControl xmlns=\"http://xmlns.oracle.com/adfm/datacontrol\"%s Definition=\"model.Dept\"/>";
        // the first adapter has no id yet, as while it is typed
        write( project.getFile( "src/model/DataControls.dcx" ), String.format( dcx, String.format( adapter, "" ) + String.format( adapter, " id=\"Dept\"" ) ) );
        // The second file lies directly in the source folder rather than in a package, and holds
        // one adapter with id Root.
        write( project.getFile( "src/DataControls.dcx" ), String.format( dcx, String.format( adapter, " id=\"Root\"" ) ) );
        assertNotNull( project.getAdapter( Project.class ).getTechnologyExtensionById( "oracle.adf.model" ) );

        refreshModel( project );
        final List<String> projects = List.of( project.getName() );
        // Both lookups must succeed: model.Dept, the definition the nested file's adapters name,
        // past the adapter without id, and Root from the file in the source folder itself.
        assertNotNull( new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactLocator( "model.Dept", project, projects ).locateArtifact() );
        assertNotNull( new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactLocator( "Root", project, projects ).locateArtifact() );
        project.delete( true, null );
    }

    @Test
    void eachAdapterDataControlGetsOnlyTheCreatableTypesOfItsOwnElement() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "dcxTwoAdapters" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IProjectDescription d = project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        project.getFolder( "src" ).create( true, true, null );
        JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        project.getFolder( "src/META-INF" ).create( true, true, null );
        write( project.getFile( "src/META-INF/adfm.xml" ), "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\"/>\n" );
        // Dept declares the single creatable type model.Dept and Emp declares none, so a creatable
        // type found under Emp would have leaked from the other element.
        write( project.getFile( "src/DataControls.dcx" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DataControlConfigs xmlns=\"http://xmlns.oracle.com/adfm/configuration\" version=\"11.1.1.0.0\" id=\"DataControls\">"
            + "<AdapterDataControl xmlns=\"http://xmlns.oracle.com/adfm/datacontrol\" id=\"Dept\" Definition=\"model.Dept\"><CreatableTypes><TypeInfo FullName=\"model.Dept\"/></CreatableTypes></AdapterDataControl>"
            + "<AdapterDataControl xmlns=\"http://xmlns.oracle.com/adfm/datacontrol\" id=\"Emp\" Definition=\"model.Emp\"/></DataControlConfigs>\n" );
        assertNotNull( project.getAdapter( Project.class ).getTechnologyExtensionById( "oracle.adf.model" ) );

        refreshModel( project );
        final oracle.eclipse.tools.common.services.dependency.model.IDependencyModel model =
            oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager.getInstance().getModel();
        final List<String> projects = List.of( project.getName() );
        final String creatable = oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDCCreatableTypeArtifact.TYPE;
        // The creatable-type query on each located data control uses the type constant as both
        // name and type; Dept's query returns an artifact and Emp's returns null.
        assertNotNull( model.queryArtifactsByOwnerNameAndType( new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactLocator( "Dept", project, projects ).locateArtifact(), creatable, creatable ) );
        final oracle.eclipse.tools.common.services.dependency.artifact.IArtifact emp =
            new oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactLocator( "Emp", project, projects ).locateArtifact();
        assertNotNull( emp );
        assertNull( model.queryArtifactsByOwnerNameAndType( emp, creatable, creatable ) );
        project.delete( true, null );
    }

    @Test
    void deletingATaskFlowTakesItsBindingOutOfThePageDefinitionAndDeletingThePageDefinitionTakesItOutOfTheDataBindings() throws Exception
    {
        // The page definition's executables hold a deferred taskFlow binding flow1 that points at
        // /WEB-INF/flow.xml#flow, the file and task flow id written next.
        final IProject project = adfApplication( "adfTaskFlowDelete", "<executables><taskFlow id=\"flow1\" taskFlowId=\"/WEB-INF/flow.xml#flow\" activation=\"deferred\" xmlns=\"http://xmlns.oracle.com/adf/controller/binding\"/></executables>" );
        try
        {
            final IFile flow = project.getFile( "WebContent/WEB-INF/flow.xml" );
            write( flow, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
                + "<task-flow-definition id=\"flow\"><default-activity>v</default-activity><view id=\"v\"/></task-flow-definition></adfc-config>\n" );
            // settle lets the workspace events for the new flow file be handled before the delete
            // refactoring runs.
            settle();

            final IFile pageDef = project.getFile( "src/view/pageDefs/mainPageDef.xml" );
            // The delete-resources descriptor comes from the refactoring contribution registered
            // for its id and is run through AdfRunAndRenameHostTest.perform, so the participants
            // of a resource delete take part.
            final org.eclipse.ltk.core.refactoring.resource.DeleteResourcesDescriptor d = (org.eclipse.ltk.core.refactoring.resource.DeleteResourcesDescriptor)
                org.eclipse.ltk.core.refactoring.RefactoringCore.getRefactoringContribution( org.eclipse.ltk.core.refactoring.resource.DeleteResourcesDescriptor.ID ).createDescriptor();
            d.setResources( new org.eclipse.core.resources.IResource[] { flow } );
            d.setDeleteContents( true );
            AdfRunAndRenameHostTest.perform( d );
            assertFalse( flow.exists() );
            final String text = text( pageDef );
            // The taskFlow binding must be gone while the executables element itself stays in the
            // page definition.
            assertFalse( text.contains( "taskFlow id=" ), text );
            assertTrue( text.contains( "<executables>" ), text );

            // The same descriptor, still set to delete contents, is reused for the page
            // definition. The cpx must then mention neither mainPageDef nor main.jspx, so both the
            // usage and the page map entry are removed.
            d.setResources( new org.eclipse.core.resources.IResource[] { pageDef } );
            AdfRunAndRenameHostTest.perform( d );
            final String cpx = text( project.getFile( "src/view/DataBindings.cpx" ) );
            assertFalse( cpx.contains( "mainPageDef" ) || cpx.contains( "main.jspx" ), cpx );
        }
        finally
        {
            // The EAR made by adfApplication is deleted as well as the web project.
            ResourcesPlugin.getWorkspace().getRoot().getProject( "adfTaskFlowDeleteEar" ).delete( true, null );
            project.delete( true, null );
        }
    }

    @Test
    void renamingThePackageOfAPageDefinitionRenamesItsUsageInTheDataBindings() throws Exception
    {
        final IProject project = adfWebProject( "adfPackageRename", "11.1.1" );
        try
        {
            // This adfm.xml names no registry. The cpx in src/app points the usage
            // view_mainPageDef at view.mainPageDef, the page definition in package view.
            project.getFolder( "src/META-INF" ).create( true, true, null );
            write( project.getFile( "src/META-INF/adfm.xml" ), "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\"/>\n" );
            project.getFolder( "src/view" ).create( true, true, null );
            write( project.getFile( "src/view/mainPageDef.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"11.1.1\" id=\"mainPageDef\" Package=\"view\">"
                + "<executables/></pageDefinition>\n" );
            project.getFolder( "src/app" ).create( true, true, null );
            final IFile cpx = project.getFile( "src/app/DataBindings.cpx" );
            write( cpx, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"11.1.1\" id=\"DataBindings\" Package=\"app\">"
                + "<pageMap><page path=\"/main.jspx\" usageId=\"view_mainPageDef\"/></pageMap>"
                + "<pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.mainPageDef\"/></pageDefinitionUsages></Application>\n" );
            refreshModel( project );

            // The rename goes through the JDT rename-package contribution: input is the handle of
            // package view, name is the new name ui, and references true asks for references to be
            // updated.
            final java.util.Map<String, String> args = new java.util.HashMap<String, String>();
            args.put( "input", JavaCore.create( project ).findPackageFragment( project.getFullPath().append( "src/view" ) ).getHandleIdentifier() );
            args.put( "name", "ui" );
            args.put( "references", "true" );
            final String id = org.eclipse.jdt.core.refactoring.IJavaRefactorings.RENAME_PACKAGE;
            final org.eclipse.ltk.core.refactoring.RefactoringDescriptor d = org.eclipse.ltk.core.refactoring.RefactoringCore.getRefactoringContribution( id )
                .createDescriptor( id, null, "Rename package", null, args, org.eclipse.ltk.core.refactoring.RefactoringDescriptor.STRUCTURAL_CHANGE );
            final RefactoringStatus status = new RefactoringStatus();
            // The refactoring made from the descriptor runs inside a workspace operation that
            // checks all conditions first.
            ResourcesPlugin.getWorkspace().run( new org.eclipse.ltk.core.refactoring.PerformRefactoringOperation( d.createRefactoring( status ),
                org.eclipse.ltk.core.refactoring.CheckConditionsOperation.ALL_CONDITIONS ), null );
            // Afterwards the page definition lives under src/ui, and the cpx path reads
            // ui.mainPageDef.
            assertTrue( project.getFile( "src/ui/mainPageDef.xml" ).exists() );
            final String text = text( cpx );
            assertTrue( text.contains( "path=\"ui.mainPageDef\"" ), text );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void amxPagesAndTaskFlowsGetTheServicesOfTheirDocumentTypes() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "amxDoc" );
        project.create( null );
        project.open( null );
        // The technologies are listed before oepe-metadata.xml is written, as in the dependency
        // test above.
        project.getAdapter( Project.class ).getTechnologyExtensions();
        write( project.getFile( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>\n" );
        final IFile page = project.getFile( "page.amx" );
        write( page, "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>\n" );
        // The .amx page's document must have the AMX document type, with the mobile binder and the
        // AMX namespace context factory as its adapters.
        final IDocument doc = page.getAdapter( IDocument.class );
        assertEquals( oracle.eclipse.tools.adf.view.ADFMobileTechnologyExtension.AMX_DOCUMENT_TYPE, doc.getDocumentType() );
        assertTrue( doc.getAdapter( oracle.eclipse.tools.common.services.techextservices.IDocumentBinder.class ) instanceof oracle.eclipse.tools.adf.view.document.AdfMobileBinder );
        assertTrue( doc.getAdapter( oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory.class ) instanceof oracle.eclipse.tools.adf.view.ADFAMXNamespaceContextFactory );
        final IFile flow = project.getFile( "flow.xml" );
        write( flow, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\"/>\n" );
        final IDocument flowDoc = flow.getAdapter( IDocument.class );
        // The adfc-config root makes flow.xml a controller config document. Its binders provider
        // is checked by enclosing class, so it must be a class nested in
        // AdfControllerConfigDocumentServiceFactory.
        assertEquals( oracle.eclipse.tools.adf.view.controller.AdfControllerConfigDocumentServiceFactory.ID, flowDoc.getDocumentType() );
        assertEquals( oracle.eclipse.tools.adf.view.controller.AdfControllerConfigDocumentServiceFactory.class,
            flowDoc.getAdapter( oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider.class ).getClass().getEnclosingClass() );
        project.delete( true, null );
    }

    @Test
    void aWeblogicRuntimeRegistersTheSharedLibrariesOfItsAdfTemplates() throws Exception
    {
        // Works on a fresh copy of the WebLogic home, so the modules and templates written next
        // stay out of the shared folder; mw, its parent, is the new middleware home.
        final java.nio.file.Path home = copyWlHome();
        final java.nio.file.Path mw = home.getParent();
        final File modules = mw.resolve( "oracle_common/modules" ).toFile();
        modules.mkdirs();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        // adf-domain.war is an empty jar holding only a manifest, so the source path of the first
        // library points at an existing file.
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( new File( modules, "adf-domain.war" ) ), mf ).close();
        final File templates = mw.resolve( "oracle_common/common/templates/wls" ).toFile();
        templates.mkdirs();
        // The template jar holds config/config.xml with two libraries written as
        // name#spec-version@impl-version, e.g. adf.oracle.test.domain with 1.0 and 12.2.1. Only
        // the first has its war under modules.
        try( java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream( new java.io.FileOutputStream( new File( templates, "oracle.adf.template_12.2.1.jar" ) ) ) )
        {
            zip.putNextEntry( new java.util.zip.ZipEntry( "config/config.xml" ) );
            zip.write( ( "<domain><library><name>adf.oracle.test.domain#1.0@12.2.1</name><source-path>$ORACLE_HOME$/modules/adf-domain.war</source-path></library>"
                + "<library><name>adf.oracle.missing#1.0@12.2.1</name><source-path>$ORACLE_HOME$/modules/missing.war</source-path></library></domain>" ).getBytes( StandardCharsets.UTF_8 ) );
        }
        final org.eclipse.wst.server.core.IRuntime runtime = wlsRuntime( "ADF Libraries Runtime", home );
        try
        {
            final oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry registry = oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc.getRegistry();
            final oracle.eclipse.tools.weblogic.j2eelib.Version v = new oracle.eclipse.tools.weblogic.j2eelib.Version( "1.0" );
            final oracle.eclipse.tools.weblogic.j2eelib.Version impl = new oracle.eclipse.tools.weblogic.j2eelib.Version( "12.2.1" );
            // Each query gives the library name, spec version 1.0 and implementation version
            // 12.2.1: the library with a war must be registered, and the one without must not.
            assertTrue( registry.isLibraryExisting( new oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef( "adf.oracle.test.domain", v, impl, false ) ) );
            assertFalse( registry.isLibraryExisting( new oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef( "adf.oracle.missing", v, impl, false ) ) );
        }
        finally
        {
            runtime.delete();
        }
    }

    @Test
    void aWeblogicRuntimeRegistersTheSharedLibrariesOfEachOfItsAdfTemplates() throws Exception
    {
        final java.nio.file.Path home = copyWlHome();
        final java.nio.file.Path mw = home.getParent();
        final File modules = mw.resolve( "oracle_common/modules" ).toFile();
        modules.mkdirs();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        final File templates = mw.resolve( "oracle_common/common/templates/wls" ).toFile();
        templates.mkdirs();
        // two templates of the prefix, the second naming its library without an implementation version
        for( String lib : new String[] { "adf.oracle.first#1.0@12.2.1", "adf.oracle.second#1.0" } )
        {
            // The war name is the library name up to the #, e.g. adf.oracle.first.war. Each
            // template jar is named oracle.adf.template_ plus the war name plus .jar, so two
            // template jars share that prefix.
            final String war = lib.substring( 0, lib.indexOf( '#' ) ) + ".war";
            new java.util.jar.JarOutputStream( new java.io.FileOutputStream( new File( modules, war ) ), mf ).close();
            try( java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream( new java.io.FileOutputStream( new File( templates, "oracle.adf.template_" + war + ".jar" ) ) ) )
            {
                zip.putNextEntry( new java.util.zip.ZipEntry( "config/config.xml" ) );
                zip.write( ( "<domain><library><name>" + lib + "</name><source-path>$ORACLE_HOME$/modules/" + war + "</source-path></library></domain>" ).getBytes( StandardCharsets.UTF_8 ) );
            }
        }
        final org.eclipse.wst.server.core.IRuntime runtime = wlsRuntime( "ADF Templates Runtime", home );
        try
        {
            final oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry registry = oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc.getRegistry();
            final oracle.eclipse.tools.weblogic.j2eelib.Version v = new oracle.eclipse.tools.weblogic.j2eelib.Version( "1.0" );
            // Both libraries are looked up with spec version 1.0 and a null implementation
            // version, and both must be registered.
            assertTrue( registry.isLibraryExisting( new oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef( "adf.oracle.first", v, null, false ) ) );
            assertTrue( registry.isLibraryExisting( new oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef( "adf.oracle.second", v, null, false ) ) );
        }
        finally
        {
            runtime.delete();
        }
    }

    /** A copy of the WebLogic stand-in's home (wlserver in a new middleware home folder). */
    static java.nio.file.Path copyWlHome() throws Exception
    {
        // Walks up from the install location to the nearest ancestor that holds
        // stubs/weblogic/target/wlhome.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final java.nio.file.Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // The copy becomes the folder wlserver inside a new temporary folder, so its parent is
        // fresh for the caller to fill.
        final java.nio.file.Path home = java.nio.file.Files.createTempDirectory( "adfmw" ).resolve( "wlserver" );
        try( java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk( from ) )
        {
            // Files.walk yields the root first and each parent before its children, so every
            // directory is created as an empty directory before the files inside it;
            // from.relativize(from) is empty, which maps the root to home itself. COPY_ATTRIBUTES
            // keeps the timestamps.
            for( java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator )
            {
                java.nio.file.Files.copy( p, home.resolve( from.relativize( p ).toString() ), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        return home;
    }

    /**
     * Creates and saves a runtime of the type com.bea.weblogic1213 under the given name at the
     * home's absolute path; callers delete it in their finally blocks.
     */
    static org.eclipse.wst.server.core.IRuntime wlsRuntime( final String name, final java.nio.file.Path home ) throws Exception
    {
        final org.eclipse.wst.server.core.IRuntimeWorkingCopy wc =
            org.eclipse.wst.server.core.ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( name, null );
        wc.setName( name );
        wc.setLocation( new org.eclipse.core.runtime.Path( home.toFile().getAbsolutePath() ) );
        return wc.save( true, null );
    }

    @Test
    void adfModulesNeedTheJrfExtensionInTheWeblogicDomain() throws Exception
    {
        final java.nio.file.Path home = copyWlHome();
        final java.nio.file.Path domain = home.resolve( "user_projects/domains/base_domain" );
        java.nio.file.Files.createDirectories( domain.resolve( "init-info" ) );
        final java.nio.file.Path info = domain.resolve( "init-info/domain-info.xml" );
        java.nio.file.Files.write( info, "<domain-info><domain-template-descriptor name=\"Basic WebLogic Server Domain\" version=\"12.1.3.0\"/></domain-info>".getBytes( StandardCharsets.UTF_8 ) );
        final org.eclipse.wst.server.core.IRuntime runtime = wlsRuntime( "ADF Domain Runtime", home );
        // A server of the matching server type is created on that runtime, and its domain path is
        // set through the WebLogic server adapter before the server is saved.
        final org.eclipse.wst.server.core.IServerWorkingCopy swc =
            org.eclipse.wst.server.core.ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "ADF Domain Server", null, runtime, null );
        swc.setName( "ADF Domain Server" );
        ( (oracle.eclipse.tools.weblogic.server.internal.WeblogicServer) swc.loadAdapter( oracle.eclipse.tools.weblogic.server.internal.WeblogicServer.class, null ) )
            .setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
        final org.eclipse.wst.server.core.IServer server = swc.save( true, null );
        final IProject project = adfWebProject( "adfDomainCheck", "12.2.1" );
        try
        {
            final org.eclipse.wst.server.core.IModule module = org.eclipse.wst.server.core.ServerUtil.getModule( project );
            // Without the JRF extension in the domain info, adding the ADF web project's module is
            // refused with an error status, and AdfDomainCheckTask returns exactly one task for
            // it.
            final org.eclipse.core.runtime.IStatus refused = server.canModifyModules( new org.eclipse.wst.server.core.IModule[] { module }, null, null );
            assertEquals( org.eclipse.core.runtime.IStatus.ERROR, refused.getSeverity(), refused.getMessage() );
            assertEquals( 1, new oracle.eclipse.tools.adf.view.server.internal.AdfDomainCheckTask().getTasks( server, 1, List.of( module ), List.of( 1 ) ).length );

            // Rewriting domain-info.xml with an Oracle JRF extension template reference makes the
            // same module acceptable, with no other change to the server.
            java.nio.file.Files.write( info, ( "<domain-info><domain-template-descriptor name=\"Basic WebLogic Server Domain\" version=\"12.1.3.0\"/>"
                + "<extension-template-ref name=\"Oracle JRF\" version=\"12.1.3.0\" description=\"JRF\"/></domain-info>" ).getBytes( StandardCharsets.UTF_8 ) );
            assertTrue( server.canModifyModules( new org.eclipse.wst.server.core.IModule[] { module }, null, null ).isOK() );
        }
        finally
        {
            server.delete();
            runtime.delete();
            project.delete( true, null );
        }
    }

    @Test
    void javaServiceSessionBeanAndManagedBeanAreGeneratedForTheEntitiesOfAJpaProject() throws Exception
    {
        final IProject project = adfWebProject( "jpaServiceGen", "12.2.1" );
        project.getFolder( "src/META-INF" ).create( true, true, null );
        // persistence.xml declares the unit shop with the class model.Dept, and Dept.java is a JPA
        // entity with an id and a name; every generation run below reads this input.
        write( project.getFile( "src/META-INF/persistence.xml" ), "<persistence xmlns=\"http://java.sun.com/xml/ns/persistence\" version=\"2.0\">"
            + "<persistence-unit name=\"shop\"><class>model.Dept</class></persistence-unit></persistence>\n" );
        project.getFolder( "src/model" ).create( true, true, null );
        write( project.getFile( "src/model/Dept.java" ), "package model;\n\nimport javax.persistence.Entity;\nimport javax.persistence.Id;\n\n"
            + "@Entity\npublic class Dept {\n    @Id\n    private Long id;\n    private String name;\n\n"
            + "    public Long getId() { return id; }\n    public String getName() { return name; }\n}\n" );

        // Java service run: DeptService must build its entity manager factory for the unit shop
        // and expose getDeptFindAll.
        final String service = generate( project, "DeptService", oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption.JAVA_SERVICE );
        assertTrue( service.contains( "public class DeptService" ) && service.contains( "createEntityManagerFactory(\"shop\")" )
            && service.contains( "public java.util.List<Dept> getDeptFindAll()" ), service );
        // Session bean run: DeptFacade must be stateless, implement the local and remote
        // interfaces and inject the unit shop; DeptFacadeLocal is generated beside it with
        // removeDept.
        final String bean = generate( project, "DeptFacade", oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption.SESSION_BEAN );
        assertTrue( bean.contains( "@Stateless" ) && bean.contains( "implements DeptFacadeLocal, DeptFacadeRemote" ) && bean.contains( "@PersistenceContext(unitName = \"shop\")" ), bean );
        final String local = text( project.getFile( "src/model/DeptFacadeLocal.java" ) );
        assertTrue( local.contains( "@Local" ) && local.contains( "public interface DeptFacadeLocal" ) && local.contains( "void removeDept(model.Dept dept);" ), local );
        // src/web is created before the managed bean run because the generated change creates the
        // controller file in package web, and file creation needs an existing parent folder.
        project.getFolder( "src/web" ).create( true, true, null );
        final String controller = generate( project, "DeptFacade", oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption.MANAGED_BEAN );
        assertTrue( controller.contains( "public class DeptController" ) && controller.contains( "private DeptFacadeLocal service;" ), controller );
        // The managed bean run must also register web.DeptController in faces-config.xml.
        final String faces = text( project.getFile( "WebContent/WEB-INF/faces-config.xml" ) );
        assertTrue( faces.contains( "web.DeptController" ), faces );
        project.delete( true, null );
    }

    /** Runs the generation of the option for the entity model.Dept of the project into a class of the name (package model). */
    private static String generate( final IProject project, final String name,
                                    final oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption option ) throws Exception
    {
        // The service definition names the project as the JPA project and model.Dept as its only
        // entity; the info built from it must therefore hold exactly one entity.
        final oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition def = oracle.eclipse.tools.adf.view.appgen.appspec.ServiceDefinitionFactory.createServiceDefinition();
        def.setJpaProjectName( project.getName() );
        def.addEntityName( "model.Dept" );
        final oracle.eclipse.tools.adf.view.appgen.appspec.internal.ServiceDefinitionInfo info = (oracle.eclipse.tools.adf.view.appgen.appspec.internal.ServiceDefinitionInfo)
            oracle.eclipse.tools.adf.view.appgen.appspec.ServiceDefinitionFactory.createServiceDefinitionInfo( def );
        assertEquals( 1, info.getEntityInfoList().size() );
        // The session bean info takes the given class name in package model with a data model from
        // the service definition provider, and the managed bean is DeptController in package web
        // of the same project on every call.
        info.setSessionBeanInfo( name, "model", org.eclipse.wst.common.frameworks.datamodel.DataModelFactory.createDataModel(
            new oracle.eclipse.tools.adf.view.appgen.datamodel.ServiceDefinitionDataModelProvider() ) );
        info.setManagedBeanInfo( "DeptController", "web", project.getName() );
        // The context factory gets Java and web file providers rooted at src and a set holding
        // only the one option, so each call generates one kind of output.
        final oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory contexts =
            oracle.eclipse.tools.adf.view.appgen.generators.ServiceGeneratorFactory.createGenerationContextFactory( info, info,
                new oracle.eclipse.tools.common.services.appgen.utils.DefaultJavaProjectFileProvider( project, "src" ),
                new oracle.eclipse.tools.adf.view.appgen.utils.DefaultWebProjectFileProvider( project, "src" ),
                java.util.EnumSet.of( option ) );
        final oracle.eclipse.tools.common.services.appgen.generators.DefaultGenerator generator =
            new oracle.eclipse.tools.common.services.appgen.generators.DefaultGenerator( contexts, null );
        // The generator's conditions must pass before the change is built; the status text becomes
        // the failure message.
        final RefactoringStatus checked = generator.checkConditions( new NullProgressMonitor() );
        assertTrue( checked.isOK(), checked.toString() );
        // createChange gets a factory for file changes. Each change it makes creates its file from
        // the generated source encoded as UTF-8, without using the encoding and type it is passed,
        // and perform returns null, so the change has no undo.
        final org.eclipse.ltk.core.refactoring.Change change = generator.createChange( ( file, source, encoding, type ) ->
            new org.eclipse.ltk.core.refactoring.resource.ResourceChange()
            {
                @Override
                protected org.eclipse.core.resources.IResource getModifiedResource()
                {
                    return file;
                }

                @Override
                public String getName()
                {
                    return file.getName();
                }

                @Override
                public org.eclipse.ltk.core.refactoring.Change perform( final org.eclipse.core.runtime.IProgressMonitor pm ) throws org.eclipse.core.runtime.CoreException
                {
                    file.create( new ByteArrayInputStream( source.getBytes( StandardCharsets.UTF_8 ) ), true, pm );
                    return null;
                }
            }, new NullProgressMonitor() );
        change.initializeValidationData( new NullProgressMonitor() );
        change.perform( new NullProgressMonitor() );
        // Reads back src/web/DeptController.java for the managed bean option and
        // src/model/<name>.java otherwise, e.g. src/model/DeptService.java.
        return text( project.getFile( option == oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory.GenerationOption.MANAGED_BEAN
            ? "src/web/DeptController.java" : "src/model/" + name + ".java" ) );
    }
}
