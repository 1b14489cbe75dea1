/*
 * Exercises the Coherence tooling from inside a running Eclipse workbench, through real workspace
 * projects, facet installs and version changes, JDT class path containers, launch configurations,
 * Sapphire models and SWT dialogs. Tests that need a project build it with javaProject, which
 * deletes any project of the same name first, and write files with file. UI tests open a dialog
 * without blocking inside Display.syncExec and steer it on the UI thread: widgets and collect walk
 * the control tree, check and press send the events a click would, and a Runnable rescheduled with
 * timerExec finds a modal wizard once it is showing and then finishes or closes it. Results that
 * appear later, such as container updates or the EAR descriptor, are polled up to 1200 times at
 * 100 ms before the assertions run.
 */
package oracle.eclipse.tools.coherence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.coherence.descriptors.CoherenceDescriptorsFactory;
import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IDistributedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigFactory;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.NetworkCommunication;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigResource;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceApplicationOp;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceOverrideOp;
import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideFactory;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.facets.internal.CoherenceFacetInstallConfig;
import oracle.eclipse.tools.coherence.internal.CoherenceURIResolverExtension;
import oracle.eclipse.tools.coherence.launchConfig.CoherenceLaunchConfigurationDelegate;
import oracle.eclipse.tools.coherence.syslib.internal.CoherenceClasspathContainer;
import oracle.eclipse.tools.coherence.syslib.internal.GarLibrariesContainer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.j2ee.project.facet.EarFacetInstallDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetInstallDataModelProperties;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

class CoherenceHostTest
{
    /**
     * Builds a bare Java project. Any existing project of that name is deleted first, so a rerun
     * in the same workspace starts clean. Only the Java nature is set, and the raw class path is
     * replaced by a single source entry for src, so there is no JRE container; later tests rely on
     * that when they count class path containers. The project is opened before getDescription and
     * setDescription, which need an open project.
     */
    private static IProject javaProject( final String name ) throws Exception
    {
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        final IProject project = root.getProject( name );

        if( project.exists() )
        {
            // Both flags are true, so the project's files are removed from disk as well, and
            // resources out of sync with the file system do not stop the delete.
            project.delete( true, true, null );
        }

        project.create( null );
        project.open( null );
        final IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        // Tests below write or expect files under src, so the folder exists before any facet
        // install or wizard runs.
        project.getFolder( "src" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( project );
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        return project;
    }

    /**
     * Writes the text as UTF-8 bytes into a new workspace file, forcing past an out-of-sync local
     * copy. IFile.create throws a CoreException if the file already exists in the workspace, so a
     * path the setup has already created makes the calling test fail.
     */
    private static IFile file( final IProject project, final String path, final String text ) throws Exception
    {
        final IFile file = project.getFile( path );
        file.create( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        return file;
    }

    /**
     * Installs the Coherence facet at 12.1.2 through CoherenceFacetInstallConfig with both
     * optional file flags on. It then checks that the facet is recorded, that the cache
     * configuration and POF files appear in src, and that the project's operational override
     * reports the same version as the facet.
     */
    @Test
    void facetInstallWritesTheChosenConfigurationFiles() throws Exception
    {
        final IProject project = javaProject( "coherenceFacet" );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
        // The config needs the faceted project's working copy and the facet version before
        // installProjectFacet reads it. The same object is passed as the install's config argument
        // below.
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.2" ) );
        // Both properties are set to Boolean.TRUE; the assertions below then look for
        // pof-config.xml beside the cache configuration file.
        cfg.setProperty( CoherenceFacetInstallConfig.PROP_CREATE_OPERATIONAL_CONFIG, Boolean.TRUE );
        cfg.setProperty( CoherenceFacetInstallConfig.PROP_CREATE_POF_CONFIG, Boolean.TRUE );

        fp.installProjectFacet( cfg.getProjectFacetVersion(), cfg, new NullProgressMonitor() );

        assertTrue( fp.hasProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ) ) );
        assertTrue( project.getFile( "src/coherence-cache-config.xml" ).exists() );
        assertTrue( project.getFile( "src/pof-config.xml" ).exists() );
        final ICoherenceOverride override = CoherenceOverrideFactory.getCoherenceOverride( project );
        assertEquals( "12.1.2", override.getVersion().text() );
    }

    /**
     * Installs at 12.1.2 and hand-writes a POF configuration whose root tag carries its own
     * namespace and schema location. It then changes the facet to 12.2.1 through a VERSION_CHANGE
     * action. Afterwards the file must equal the 12.2.1 header from PofConfigInfo followed by the
     * untouched body.
     */
    @Test
    void versionChangeReplacesTheWholePofConfigTagWhateverItsSchemaLocation() throws Exception
    {
        final IProject project = javaProject( "coherencePofVersion" );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.2" ) );
        fp.installProjectFacet( cfg.getProjectFacetVersion(), cfg, new NullProgressMonitor() );
        // Holds everything after the root start tag. It is both written and expected, so the
        // assertion proves that the change rewrites only the text up to and including the
        // pof-config start tag, whatever attributes that tag held, and keeps the rest byte for
        // byte.
        final String body = "\n  <user-type-list>\n    <include>coherence-pof-config.xml</include>\n  </user-type-list>\n</pof-config>\n";
        final IFile pof = file( project, "src/pof-config.xml", "<?xml version=\"1.0\"?>\n<pof-config xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
            + "    xmlns=\"http://xmlns.oracle.com/coherence/coherence-pof-config\"\n"
            + "    xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-pof-config coherence-pof-config.xsd\">" + body );

        final CoherenceFacetInstallConfig change = new CoherenceFacetInstallConfig();
        change.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        change.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.2.1" ) );
        // The facet is already present, so this is a modify with a single action that carries the
        // new version and a fresh config object, not an install.
        fp.modify( java.util.Collections.singleton( new IFacetedProject.Action( IFacetedProject.Action.Type.VERSION_CHANGE, change.getProjectFacetVersion(), change ) ), null );

        // The file is read from disk as UTF-8 rather than through a model, so whitespace and line
        // breaks in the body are compared exactly.
        assertEquals( oracle.eclipse.tools.coherence.descriptors.PofConfigInfo.getHeader( new org.eclipse.sapphire.Version( "12.2.1" ) ) + body,
            new String( Files.readAllBytes( pof.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 ) );
    }

    /**
     * A null config installs the GAR facet with its defaults; the application descriptor must then
     * sit under src/META-INF.
     */
    @Test
    void garFacetInstallWritesTheApplicationDescriptor() throws Exception
    {
        final IProject project = javaProject( "coherenceGar" );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );

        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" ).getVersion( "12.1.2" ), null, new NullProgressMonitor() );

        assertTrue( project.getFile( "src/META-INF/coherence-application.xml" ).exists() );
    }

    /**
     * A top-level lib folder is made before the faceted project exists. The install must still
     * succeed with it present: the facet is recorded and the descriptor is written.
     */
    @Test
    void garFacetInstallsOnAProjectThatHasALibFolder() throws Exception
    {
        final IProject project = javaProject( "coherenceGarLib" );
        project.getFolder( "lib" ).create( true, true, null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );

        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" ).getVersion( "12.1.2" ), null, new NullProgressMonitor() );

        assertTrue( fp.hasProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" ) ) );
        assertTrue( project.getFile( "src/META-INF/coherence-application.xml" ).exists() );
    }

    /**
     * Drives the whole UI path, from the property page through the wizard, and then watches the
     * GAR libraries container follow the lib folder's contents in both directions.
     */
    @Test
    void jarsOfTheLibFolderOfAGarProjectMadeOnItsProjectFacetsPageAreOnItsClassPath() throws Exception
    {
        final IProject project = javaProject( "garLibs" );
        ProjectFacetsManager.create( project, true, null );

        // Project > Properties > Project Facets: Coherence GAR Module checked, OK, its wizard finished
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // Widgets may only be touched on the UI thread, so the dialog work runs in syncExec. Any
        // Throwable, including a failed assertTrue, is stored in failure and checked after the
        // call returns, so it fails the test on the test thread.
        Display.getDefault().syncExec( () -> {
            try
            {
                final Display display = Display.getCurrent();
                final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( display.getActiveShell(), project,
                    "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage", null, null );
                // Without this, open would block in the dialog's own event loop until the dialog
                // closed, and no line below could drive it.
                dialog.setBlockOnOpen( false );
                dialog.open();
                boolean found = false;
                // The first Table found in preorder over the dialog's controls is taken as the
                // facet list, and its items are matched by their visible label.
                for( TableItem item : widgets( dialog.getShell(), Table.class ).get( 0 ).getItems() )
                {
                    if( item.getText().equals( "Coherence GAR Module" ) )
                    {
                        found = true;
                        item.setChecked( true );
                        item.getParent().setSelection( item );
                        // setChecked alone fires no event. A Selection event with the item and
                        // detail SWT.CHECK is sent, as a click on the box would send, so the
                        // page's listeners hear of the change.
                        final Event e = new Event();
                        e.item = item;
                        e.detail = SWT.CHECK;
                        item.getParent().notifyListeners( SWT.Selection, e );
                    }
                }
                // Fails inside the lambda if no item had that label; the error reaches the test
                // through failure.
                assertTrue( found );
                // the facet's wizard opens from OK: Finish it once its event loop runs
                final Set<Shell> seen = new HashSet<>();
                final Runnable driver = new Runnable()
                {
                    // Counts the polls made so far. At most 400 polls 300 ms apart means the
                    // driver gives up after about 120 seconds.
                    int ticks;

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            // A PreferenceDialog is not a WizardDialog, so the property dialog's
                            // own shell never matches, even once it has been seen.
                            if( ! s.isDisposed() && ! seen.add( s ) && s.isVisible() && s.getData() instanceof WizardDialog )
                            {
                                press( s, IDialogConstants.FINISH_ID );
                            }
                        }
                        // Rescheduling stops once the property dialog's shell is gone, or after
                        // 400 polls. Finish is pressed again on later polls if a wizard shell
                        // stays visible.
                        if( ++ticks < 400 && dialog.getShell() != null )
                        {
                            display.timerExec( 300, this );
                        }
                    }
                };
                // The first poll comes 300 ms after this call; each later poll is scheduled from
                // run itself.
                display.timerExec( 300, driver );
                press( dialog.getShell(), IDialogConstants.OK_ID );
                // If OK left the dialog open, for example because the button was disabled and
                // press did nothing, the dialog is closed here so no shell outlives the test.
                if( dialog.getShell() != null )
                {
                    dialog.close();
                }
            }
            catch( Throwable t )
            {
                failure.set( t );
            }
        } );
        assertNull( failure.get() );
        // Read back from the project rather than from the dialog, so it proves the change was
        // applied.
        assertTrue( ProjectFacetsManager.create( project ).hasProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" ) ) );

        // a jar put in the lib folder joins the class path through the GAR libraries container
        final IFile jar = project.getFile( "lib/helper.jar" );
        // A JarOutputStream closed with nothing written leaves a valid, empty archive in the
        // buffer, and those bytes become lib/helper.jar. Closing the ByteArrayOutputStream
        // afterwards has no effect.
        try( java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream() )
        {
            new java.util.jar.JarOutputStream( bytes ).close();
            jar.create( new ByteArrayInputStream( bytes.toByteArray() ), true, null );
        }
        final IJavaProject jp = JavaCore.create( project );
        boolean onClassPath = false;
        // Polls up to 1200 times 100 ms, about two minutes, because the container need not be
        // updated by the time jar.create returns. getResolvedClasspath( true ) skips entries it
        // cannot resolve instead of throwing.
        for( int i = 0; i < 1200 && ! onClassPath; i++ )
        {
            Thread.sleep( 100 );
            for( IClasspathEntry e : jp.getResolvedClasspath( true ) )
            {
                // The |= keeps the flag true once any entry's path equals the jar's workspace
                // path, /garLibs/lib/helper.jar. The outer loop then stops at its next condition
                // check.
                onClassPath |= e.getPath().equals( jar.getFullPath() );
            }
        }
        assertTrue( onClassPath );
        assertEquals( "GAR Libraries", JavaCore.getClasspathContainer( GarLibrariesContainer.CONTAINER_PATH, jp ).getDescription() );

        // and leaves it once deleted
        jar.delete( true, null );
        // After the delete, the loop waits up to the same two minutes for the container to hold no
        // entries at all. The assertion below reports the count it reached.
        for( int i = 0; i < 1200 && JavaCore.getClasspathContainer( GarLibrariesContainer.CONTAINER_PATH, jp ).getClasspathEntries().length > 0; i++ )
        {
            Thread.sleep( 100 );
        }
        assertEquals( 0, JavaCore.getClasspathContainer( GarLibrariesContainer.CONTAINER_PATH, jp ).getClasspathEntries().length );
    }

    /**
     * Adds a user library that holds the Coherence jar found above the install location, then
     * opens the facet page twice. At 12.2.1 the library page must show the validator's mismatch
     * message and be incomplete; at 12.1.3 it must have no message and be complete. Neither wizard
     * is finished, so the facet stays uninstalled.
     */
    @Test
    void coherenceLibraryIsTakenForItsVersionAndRefusedWithTheValidatorsMessageForAnother() throws Exception
    {
        final IProject project = javaProject( "coherenceOtherVersion" );
        ProjectFacetsManager.create( project, true, null );
        // a user library on the stand-in installation's coherence.jar (Coherence 12.1.3), as Window > Preferences > Java > Build Path > User Libraries saves one
        File dir = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        // Walks up from the platform's install location to the first ancestor that holds the jar.
        // The loop has no other stop, so the jar must exist above the install location.
        while( ! new File( dir, "stubs/weblogic/target/coherence/lib/coherence.jar" ).isFile() )
        {
            dir = dir.getParentFile();
        }
        final File jar = new File( dir, "stubs/weblogic/target/coherence/lib/coherence.jar" );
        // JDT keeps user libraries in its instance preferences, one key per library: the prefix
        // org.eclipse.jdt.core.userLibrary. followed by the library's name, here Coherence 12.1.3.
        // The value lists the library's archives, and flush writes the node to the preference
        // store.
        final org.eclipse.core.runtime.preferences.IEclipsePreferences prefs = org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE.getNode( "org.eclipse.jdt.core" );
        prefs.put( "org.eclipse.jdt.core.userLibrary.Coherence 12.1.3", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<userlibrary systemlibrary=\"false\" version=\"2\">\n"
            + "<archive path=\"" + jar.getAbsolutePath() + "\"/>\n</userlibrary>\n" );
        prefs.flush();

        // Project > Properties > Project Facets: Coherence 12.2.1, OK, its library page with the library checked; then the same with 12.1.3
        final List<String> seenOnPage = new ArrayList<>();
        // The lambda reads version, which is effectively final within each pass of the enhanced
        // for loop.
        for( String version : new String[] { "12.2.1", "12.1.3" } )
        {
            Display.getDefault().syncExec( () -> {
                final Display display = Display.getCurrent();
                final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( display.getActiveShell(), project,
                    "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage", null, null );
                dialog.setBlockOnOpen( false );
                dialog.open();
                for( TableItem item : widgets( dialog.getShell(), Table.class ).get( 0 ).getItems() )
                {
                    if( item.getText().equals( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getLabel() ) ) check( item );
                }
                // The first Combo in the dialog is taken as the version selector. select does not
                // notify listeners, so the Selection event sent next is what makes the page take
                // the version. indexOf returns -1 for a missing version, and SWT ignores select
                // with an out-of-range index.
                final org.eclipse.swt.widgets.Combo versions = widgets( dialog.getShell(), org.eclipse.swt.widgets.Combo.class ).get( 0 );
                versions.select( versions.indexOf( version ) );
                versions.notifyListeners( SWT.Selection, new Event() );
                final Set<Shell> seen = new HashSet<>();
                display.timerExec( 300, new Runnable()
                {
                    int ticks;

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            if( ! s.isDisposed() && ! seen.add( s ) && s.isVisible() && s.getData() instanceof WizardDialog )
                            {
                                final WizardDialog wizard = (WizardDialog) s.getData();
                                // The first table on the wizard's current page lists the
                                // libraries. The row named for the user library is checked so that
                                // the page validates that choice.
                                for( TableItem item : widgets( (Composite) wizard.getCurrentPage().getControl(), Table.class ).get( 0 ).getItems() )
                                {
                                    if( item.getText().equals( "Coherence 12.1.3" ) ) check( item );
                                }
                                // The cast reaches getErrorMessage, which IWizardPage lacks. A
                                // page without an error gives null, which string concatenation
                                // turns into the text null, as the second expected entry shows.
                                seenOnPage.add( ( (org.eclipse.jface.dialogs.DialogPage) wizard.getCurrentPage() ).getErrorMessage() + " " + wizard.getCurrentPage().isPageComplete() );
                                // The wizard is closed without Finish, so this pass's facet change
                                // is not applied. return ends the polling for this pass because
                                // nothing reschedules it.
                                wizard.close();
                                return;
                            }
                        }
                        if( ++ticks < 400 && dialog.getShell() != null ) display.timerExec( 300, this );
                    }
                } );
                // When the wizard has closed, OK returns here. If the dialog is still open it is
                // closed, so the next pass opens a fresh one.
                press( dialog.getShell(), IDialogConstants.OK_ID );
                if( dialog.getShell() != null ) dialog.close();
            } );
        }
        // First pass: a 12.1.3.0.0 library against facet 12.2.1 gives the message and an
        // incomplete page. Second pass: matching versions give no message and a complete page.
        assertEquals( Arrays.asList( "The library holds Coherence 12.1.3.0.0, but the facet version is 12.2.1. false", "null true" ), seenOnPage );
        // Both wizards were closed rather than finished, so the project never gains the facet.
        assertFalse( ProjectFacetsManager.create( project ).hasProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ) ) );
    }

    /**
     * The project targets a runtime that brings its own Coherence library. The facet is set to
     * 12.1.3, then to 12.2.1 with a user library, then back to 12.1.3. Afterwards the raw class
     * path must hold only the Coherence container, with no second library container left behind.
     */
    @Test
    void coherenceVersionChangedBackToTheRuntimesLeavesOneCoherenceLibraryOnTheBuildPath() throws Exception
    {
        // a WebLogic 12.1.3 runtime on the stand-in home (its Coherence 12.1.3 library), targeted by a Java project
        File dir = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() ) dir = dir.getParentFile();
        // Creates and saves a runtime of the type com.bea.weblogic1213 that points at the wlhome
        // directory found above the install location. Saving lets RuntimeManager find it by name
        // below.
        final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Coherence Versions Runtime" );
        rwc.setLocation( new Path( new File( dir, "stubs/weblogic/target/wlhome" ).getPath() ) );
        rwc.save( true, null );
        final IProject project = javaProject( "coherenceVersions" );
        // The facet runtime is looked up by the server runtime's name and becomes the project's
        // only targeted runtime.
        ProjectFacetsManager.create( project, true, null ).setTargetedRuntimes( java.util.Collections.singleton(
            org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Coherence Versions Runtime" ) ), null );
        // a user library "Coherence 12.2.1" on a copy of the stand-in coherence.jar whose manifest names 12.2.1
        final File jar = File.createTempFile( "coherence", ".jar" );
        try( java.util.jar.JarFile in = new java.util.jar.JarFile( new File( dir, "stubs/weblogic/target/coherence/lib/coherence.jar" ) ) )
        {
            final java.util.jar.Manifest manifest = in.getManifest();
            manifest.getMainAttributes().put( java.util.jar.Attributes.Name.IMPLEMENTATION_VERSION, "12.2.1.0.0" );
            try( java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream( Files.newOutputStream( jar.toPath() ), manifest ) )
            {
                // The entry is read from the original jar and written under the same name. The
                // nested try-with-resources closes the output jar before the input jar.
                out.putNextEntry( new java.util.jar.JarEntry( "com/tangosol/net/CacheFactory.class" ) );
                out.write( in.getInputStream( in.getEntry( "com/tangosol/net/CacheFactory.class" ) ).readAllBytes() );
            }
        }
        final org.eclipse.core.runtime.preferences.IEclipsePreferences prefs = org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE.getNode( "org.eclipse.jdt.core" );
        // Registered the same way as in the previous test, here under the name Coherence 12.2.1,
        // which is the label the timer checks on the library page.
        prefs.put( "org.eclipse.jdt.core.userLibrary.Coherence 12.2.1", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<userlibrary systemlibrary=\"false\" version=\"2\">\n"
            + "<archive path=\"" + jar.getAbsolutePath() + "\"/>\n</userlibrary>\n" );
        prefs.flush();

        // Project > Properties > Project Facets: Coherence 12.1.3 (the runtime's library), 12.2.1 (the user library), 12.1.3 again, each wizard finished
        for( String version : new String[] { "12.1.3", "12.2.1", "12.1.3" } )
        {
            // Each pass opens a fresh property dialog, checks the facet, picks the pass's version
            // and lets the timer finish the wizard. Unlike the previous test the wizard is
            // finished, so each version change is applied.
            Display.getDefault().syncExec( () -> {
                final Display display = Display.getCurrent();
                final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( display.getActiveShell(), project,
                    "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage", null, null );
                dialog.setBlockOnOpen( false );
                dialog.open();
                for( TableItem item : widgets( dialog.getShell(), Table.class ).get( 0 ).getItems() )
                {
                    if( item.getText().equals( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getLabel() ) ) check( item );
                }
                final org.eclipse.swt.widgets.Combo versions = widgets( dialog.getShell(), org.eclipse.swt.widgets.Combo.class ).get( 0 );
                versions.select( versions.indexOf( version ) );
                versions.notifyListeners( SWT.Selection, new Event() );
                final Set<Shell> seen = new HashSet<>();
                display.timerExec( 300, new Runnable()
                {
                    int ticks;

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            if( ! s.isDisposed() && ! seen.add( s ) && s.isVisible() && s.getData() instanceof WizardDialog )
                            {
                                // Every table on the page is searched, and any row labelled
                                // Coherence 12.2.1 is checked. A page that lists no such row is
                                // finished with whatever it already has selected.
                                for( Table table : widgets( (Composite) ( (WizardDialog) s.getData() ).getCurrentPage().getControl(), Table.class ) )
                                {
                                    for( TableItem item : table.getItems() )
                                    {
                                        if( item.getText().equals( "Coherence 12.2.1" ) ) check( item );
                                    }
                                }
                                // press finds the enabled Finish button by its id; return ends the
                                // polling once this pass's wizard is finished.
                                press( s, IDialogConstants.FINISH_ID );
                                return;
                            }
                        }
                        if( ++ticks < 400 && dialog.getShell() != null ) display.timerExec( 300, this );
                    }
                } );
                press( dialog.getShell(), IDialogConstants.OK_ID );
                if( dialog.getShell() != null ) dialog.close();
            } );
        }

        // Collects the container entries of the raw class path as path strings, in class path
        // order. javaProject set no container, so every one found here was added by the facet
        // changes.
        final List<String> libraries = new ArrayList<>();
        for( IClasspathEntry e : JavaCore.create( project ).getRawClasspath() )
        {
            if( e.getEntryKind() == IClasspathEntry.CPE_CONTAINER ) libraries.add( e.getPath().toString() );
        }
        // Expects exactly one container, whose path string equals the Coherence container id. A
        // leftover user library container, or a second Coherence one, would make the lists differ.
        assertEquals( Arrays.asList( CoherenceClasspathContainer.CONTAINER_ID ), libraries );
    }

    /**
     * Installs Coherence 12.1.3 on a project that targets a runtime, then points the runtime at
     * another home through the Runtime Environments preference page. It then waits for the
     * Coherence container to list the jar under the new home.
     */
    @Test
    void coherenceLibraryFollowsItsRuntimeMovedOnTheRuntimeEnvironmentsPage() throws Exception
    {
        // a WebLogic 12.1.3 runtime on the stand-in home, and a Coherence 12.1.3 project on it with the runtime's library
        File dir = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() ) dir = dir.getParentFile();
        final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Coherence Moved Runtime" );
        rwc.setLocation( new Path( new File( dir, "stubs/weblogic/target/wlhome" ).getPath() ) );
        final org.eclipse.wst.server.core.IRuntime runtime = rwc.save( true, null );
        // the same middleware home at another place: the WebLogic home and a Coherence installation beside it
        final java.nio.file.Path moved = Files.createTempDirectory( "movedhome" );
        Files.createSymbolicLink( moved.resolve( "wlhome" ), new File( dir, "stubs/weblogic/target/wlhome" ).toPath() );
        Files.createDirectories( moved.resolve( "coherence/lib" ) );
        Files.copy( new File( dir, "stubs/weblogic/target/coherence/product.xml" ).toPath(), moved.resolve( "coherence/product.xml" ) );
        Files.copy( new File( dir, "stubs/weblogic/target/coherence/lib/coherence.jar" ).toPath(), moved.resolve( "coherence/lib/coherence.jar" ) );
        final IProject project = javaProject( "coherenceMoved" );
        // The rest runs under finally, so the project, the runtime and the temporary tree are
        // removed even when an assertion fails.
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.setTargetedRuntimes( java.util.Collections.singleton( org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Coherence Moved Runtime" ) ), null );
            final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
            cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
            cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.3" ) );
            fp.installProjectFacet( cfg.getProjectFacetVersion(), cfg, new NullProgressMonitor() );
            final IJavaProject jp = JavaCore.create( project );
            // resolved again once the facet is recorded
            for( int i = 0; i < 1200 && JavaCore.getClasspathContainer( CoherenceClasspathContainer.CONTAINER_PATH, jp ).getClasspathEntries().length == 0; i++ )
            {
                Thread.sleep( 100 );
            }
            // Before the move, the container's first jar is the one under the original home,
            // compared as an OS path.
            assertEquals( new File( dir, "stubs/weblogic/target/coherence/lib/coherence.jar" ).getPath(),
                JavaCore.getClasspathContainer( CoherenceClasspathContainer.CONTAINER_PATH, jp ).getClasspathEntries()[ 0 ].getPath().toOSString() );

            // Window > Preferences > Server > Runtime Environments: the runtime's Edit..., its WebLogic home set to the moved one, Finish, Apply and Close
            editOnTheRuntimeEnvironmentsPage( "Coherence Moved Runtime", fields -> {
                // fields holds the wizard's Text widgets in preorder; index 1 is taken as the home
                // field and index 0 as the name field.
                fields.get( 1 ).setText( moved.resolve( "wlhome" ).toString() );
                // the home presets the name: the runtime keeps its own
                fields.get( 0 ).setText( "Coherence Moved Runtime" );
            } );
            // runtime is the instance saved before the edit. It reports the new location and the
            // unchanged name, so the edit was saved into that same runtime.
            assertEquals( moved.resolve( "wlhome" ).toString(), runtime.getLocation().toOSString() );
            assertEquals( "Coherence Moved Runtime", runtime.getName() );

            // the project's Coherence library follows the runtime to the moved home's coherence.jar
            final String jar = moved.resolve( "coherence/lib/coherence.jar" ).toString();
            final List<String> jars = new ArrayList<>();
            // Polls until the container lists exactly the moved jar and nothing else. jars is
            // refilled from scratch on each pass so stale entries do not linger, and the final
            // assertion reports the last state seen.
            for( int i = 0; i < 1200 && ! jars.equals( Arrays.asList( jar ) ); i++ )
            {
                Thread.sleep( 100 );
                jars.clear();
                for( IClasspathEntry e : JavaCore.getClasspathContainer( CoherenceClasspathContainer.CONTAINER_PATH, jp ).getClasspathEntries() )
                {
                    jars.add( e.getPath().toOSString() );
                }
            }
            assertEquals( Arrays.asList( jar ), jars );
        }
        finally
        {
            project.delete( true, null );
            runtime.delete();
            // Files are deleted before the directories that hold them, because
            // Files.deleteIfExists refuses a non-empty directory. Deleting the wlhome link removes
            // only the link, not the home it points to.
            for( java.nio.file.Path p : new java.nio.file.Path[] { moved.resolve( "coherence/lib/coherence.jar" ), moved.resolve( "coherence/lib" ),
                moved.resolve( "coherence/product.xml" ), moved.resolve( "coherence" ), moved.resolve( "wlhome" ), moved } )
            {
                Files.deleteIfExists( p );
            }
        }
    }

    /**
     * Renames a runtime through the same preference page. The Coherence project must still target
     * it under the new name and must still resolve its server install to the original home.
     */
    @Test
    void coherenceProjectKeepsItsRuntimeRenamedOnTheRuntimeEnvironmentsPage() throws Exception
    {
        File dir = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() ) dir = dir.getParentFile();
        final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Coherence Renamed Runtime" );
        rwc.setLocation( new Path( new File( dir, "stubs/weblogic/target/wlhome" ).getPath() ) );
        final org.eclipse.wst.server.core.IRuntime runtime = rwc.save( true, null );
        final IProject project = javaProject( "coherenceRenamed" );
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.setTargetedRuntimes( java.util.Collections.singleton( org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Coherence Renamed Runtime" ) ), null );
            final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
            cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
            cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.3" ) );
            fp.installProjectFacet( cfg.getProjectFacetVersion(), cfg, new NullProgressMonitor() );

            // Window > Preferences > Server > Runtime Environments: the runtime's Edit..., a new name, Finish, Apply and Close
            editOnTheRuntimeEnvironmentsPage( "Coherence Renamed Runtime", fields -> fields.get( 0 ).setText( "Coherence Renamed Runtime 2" ) );
            // The instance saved before the edit reports the new name, so the rename was saved
            // into the existing runtime.
            assertEquals( "Coherence Renamed Runtime 2", runtime.getName() );

            // the project targets it still, under its new name (its Targeted Runtimes, the runtime its Coherence library comes from)
            final org.eclipse.wst.common.project.facet.core.runtime.IRuntime targeted = ProjectFacetsManager.create( project ).getPrimaryRuntime();
            // A project that lost its target would have a null primary runtime. The conditional
            // turns that case into a failed comparison with null instead of a
            // NullPointerException.
            assertEquals( "Coherence Renamed Runtime 2", targeted == null ? null : targeted.getName() );
            // The install found from the project must still be the original wlhome directory.
            assertEquals( new File( dir, "stubs/weblogic/target/wlhome" ), oracle.eclipse.tools.weblogic.WebLogicServerInstall.getWebLogicServerInstall( project ).getLocation() );
        }
        finally
        {
            project.delete( true, null );
            runtime.delete();
        }
    }

    /** Window > Preferences > Server > Runtime Environments: Edit... on the runtime, its page's fields edited, Finish, Apply and Close. */
    private static void editOnTheRuntimeEnvironmentsPage( final String runtime, final java.util.function.Consumer<List<org.eclipse.swt.widgets.Text>> edit )
    {
        // Runs the whole page interaction on the UI thread. It opens the Runtime Environments
        // preference page without blocking, selects the runtime's row, arms the timer that edits
        // and finishes the edit wizard, presses Edit... and then OK.
        Display.getDefault().syncExec( () -> {
            final Display display = Display.getCurrent();
            final PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( display.getActiveShell(), "org.eclipse.wst.server.ui.runtime.preferencePage", null, null );
            dialog.setBlockOnOpen( false );
            dialog.open();
            final Table table = widgets( dialog.getShell(), Table.class ).get( 0 );
            for( TableItem item : table.getItems() )
            {
                // Each row reads as the name, two spaces and a parenthesised type. Matching the
                // prefix with the two spaces and the parenthesis picks only that exact name: for
                // runtime X it matches X  (type) but not X 2  (type).
                if( item.getText().startsWith( runtime + "  (" ) )
                {
                    table.setSelection( item );
                    final Event e = new Event();
                    e.item = item;
                    // setSelection fires no event, so the page's listeners learn of the selection
                    // only from this one.
                    table.notifyListeners( SWT.Selection, e );
                }
            }
            final Set<Shell> seen = new HashSet<>();
            // Armed before Edit... is pressed, so that it can act on the wizard that press opens.
            display.timerExec( 300, new Runnable()
            {
                int ticks;

                public void run()
                {
                    for( Shell s : display.getShells() )
                    {
                        if( ! s.isDisposed() && ! seen.add( s ) && s.isVisible() && s.getData() instanceof WizardDialog )
                        {
                            // The caller's edit receives the wizard's Text widgets in preorder,
                            // and Finish is pressed right after; return ends the polling.
                            edit.accept( widgets( s, org.eclipse.swt.widgets.Text.class ) );
                            press( s, IDialogConstants.FINISH_ID );
                            return;
                        }
                    }
                    if( ++ticks < 400 && dialog.getShell() != null ) display.timerExec( 300, this );
                }
            } );
            for( Button b : widgets( dialog.getShell(), Button.class ) )
            {
                // The label includes the ampersand that marks its mnemonic, so the comparison must
                // include it too.
                if( b.getText().equals( "&Edit..." ) ) b.notifyListeners( SWT.Selection, new Event() );
            }
            // OK_ID is the page's button that applies and closes. If the dialog is still open
            // afterwards, it is closed here.
            press( dialog.getShell(), IDialogConstants.OK_ID );
            if( dialog.getShell() != null ) dialog.close();
        } );
    }

    /** Checks the item, as a click on its box does. */
    private static void check( final TableItem item )
    {
        item.setChecked( true );
        // Selecting the row and then sending Selection with detail SWT.CHECK gives the table's
        // listeners the same event a click on the box produces; setChecked alone notifies nothing.
        item.getParent().setSelection( item );
        final Event e = new Event();
        e.item = item;
        e.detail = SWT.CHECK;
        item.getParent().notifyListeners( SWT.Selection, e );
    }

    /**
     * Collects, in preorder over getChildren, every descendant control that is an instance of
     * type. A Composite of that type is added before its own descendants, and the root itself is
     * never included. Callers take get( 0 ) as the first such widget in this order.
     */
    private static <W> List<W> widgets( final Composite c, final Class<W> type )
    {
        final List<W> l = new ArrayList<>();
        for( Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof Composite ) l.addAll( widgets( (Composite) child, type ) );
        }
        return l;
    }

    /**
     * Presses the first enabled button whose data equals the id as an Integer, which is how JFace
     * dialogs tag the buttons they create. If no button matches, or every match is disabled,
     * nothing happens and the caller sees no error.
     */
    private static void press( final Shell shell, final int id )
    {
        for( Button b : widgets( shell, Button.class ) )
        {
            if( Integer.valueOf( id ).equals( b.getData() ) && b.isEnabled() )
            {
                b.notifyListeners( SWT.Selection, new Event() );
                return;
            }
        }
    }

    /**
     * Builds a utility project and an EAR project that contains it, then installs the GAR facet
     * with the options that add the project to that EAR. The GAR must then appear in the EAR's
     * weblogic-application.xml and among the EAR component's references under the archive name
     * garInEar.gar.
     */
    @Test
    void garFacetJoinsTheEarAndItsWebLogicDescriptorAfterTheInstall() throws Exception
    {
        final IProject util = javaProject( "garEarUtil" );
        // A null config and a null monitor install jst.utility 1.0 with defaults; this project is
        // the EAR's one initial member.
        ProjectFacetsManager.create( util, true, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.utility" ).getVersion( "1.0" ), null, null );
        final IDataModel earModel = DataModelFactory.createDataModel( new EarFacetInstallDataModelProvider() );
        earModel.setProperty( EarFacetInstallDataModelProvider.J2EE_PROJECTS_LIST, java.util.Collections.singletonList( util ) );
        // This create overload makes a new faceted project named garEar instead of wrapping an
        // existing one, and the data model lists the utility project as a member.
        ProjectFacetsManager.create( "garEar", null, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "6.0" ), earModel, null );

        final IProject project = javaProject( "garInEar" );
        // GarFactory supplies the GAR facet's data model, on which the J2EE add-to-EAR properties
        // are then set.
        final IDataModel model = (IDataModel) new CoherenceFacetInstallConfig.GarFactory().create();
        model.setBooleanProperty( IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR, true );
        model.setStringProperty( IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME, "garEar" );
        ProjectFacetsManager.create( project, true, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "oracle.coherence.gar" ).getVersion( "12.1.2" ), model, null );

        // the post-install handler adds the GAR to the EAR in a job of its own
        final IFile descriptor = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path( "garEar/EarContent/META-INF/weblogic-application.xml" ) );
        // Polls for the descriptor for up to about two minutes, then reads it as UTF-8. The
        // assertion message prints the whole text when either substring is missing.
        for( int i = 0; i < 1200 && !descriptor.exists(); i++ )
        {
            Thread.sleep( 100 );
        }
        final String text = new String( Files.readAllBytes( descriptor.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertTrue( text.contains( "garInEar.gar" ) && text.contains( "GAR" ), text );
        boolean referenced = false;
        // The |= records whether any reference of the EAR's virtual component has the GAR's
        // archive name.
        for( IVirtualReference r : ComponentCore.createComponent( util.getWorkspace().getRoot().getProject( "garEar" ) ).getReferences() )
        {
            referenced |= "garInEar.gar".equals( r.getArchiveName() );
        }
        assertTrue( referenced );
    }

    /**
     * Checks that JDT has this plug-in's initializer registered for the container id, and that a
     * project with no targeted runtime offers only the user library provider.
     */
    @Test
    void coherenceLibraryContainerIsRegisteredAndNeedsARuntime() throws Exception
    {
        assertTrue( JavaCore.getClasspathContainerInitializer( CoherenceClasspathContainer.CONTAINER_ID ) instanceof CoherenceClasspathContainer.Initializer );
        final IProject project = javaProject( "coherenceLibrary" );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        // The config gets its working copy and version, but no install runs. Provider ids are
        // joined with commas below, so a second provider would show up as an extra id in the
        // compared string.
        cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.2" ) );
        // Without a targeted WebLogic runtime that holds Coherence, only the user library provider is offered.
        assertEquals( "oracle.coherence.user.library", cfg.getLibraryInstallDelegate().getLibraryProviders().stream().map( p -> p.getId() ).collect( java.util.stream.Collectors.joining( "," ) ) );
    }

    /**
     * The launch config's VM arguments already set ttl to 4. The two attribute maps pair each key
     * with a system property name and a value. getVMArguments must replace the ttl setting with 0,
     * add clusterport=7777 and add the local storage argument.
     */
    @Test
    void launchPutsTheSystemPropertiesOnTheVmArguments() throws Exception
    {
        final ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType( "oracle.eclipse.tools.coherence.launchConfigurationType" );
        // newInstance( null, ... ) makes a working copy with no container, and it is never saved.
        final ILaunchConfigurationWorkingCopy wc = type.newInstance( null, "node" );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "-Dtangosol.coherence.ttl=4 -Xmx64m" );
        // Both maps use the same keys, Ttl and ClusterPort, and that shared key is what pairs each
        // property name with its value.
        final Map<String, String> names = new HashMap<String, String>();
        final Map<String, String> values = new HashMap<String, String>();
        names.put( "Ttl", "tangosol.coherence.ttl" );
        values.put( "Ttl", "0" );
        names.put( "ClusterPort", "tangosol.coherence.clusterport" );
        values.put( "ClusterPort", "7777" );
        wc.setAttribute( CoherenceLaunchConfigurationDelegate.COHERENCE_SYSTEM_PROPERTIES, names );
        wc.setAttribute( CoherenceLaunchConfigurationDelegate.COHERENCE_VALUES, values );

        final String args = new CoherenceLaunchConfigurationDelegate().getVMArguments( wc );

        assertTrue( args.contains( "-Dtangosol.coherence.ttl=0" ), args );
        assertFalse( args.contains( "ttl=4" ), args );
        assertTrue( args.contains( "-Dtangosol.coherence.clusterport=7777" ), args );
        // The user's arguments here say nothing about local storage, and the delegate's own local
        // storage argument is expected in the output.
        assertTrue( args.contains( CoherenceLaunchConfigurationDelegate.COHERENCE_LOCAL_STORAGE ), args );
    }

    /**
     * tangosol.coherence.cluster is a prefix of tangosol.coherence.clusterport, which is already
     * in the arguments. The cluster property must still be added as
     * -Dtangosol.coherence.cluster=dev, and clusterport must be kept. The arguments already set
     * coherence.distributed.localstorage=false, so the delegate's own local storage argument must
     * not appear.
     */
    @Test
    void launchSetsAPropertyWhoseNameBeginsAnotherAndKeepsLocalStorageOff() throws Exception
    {
        final ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType( "oracle.eclipse.tools.coherence.launchConfigurationType" ).newInstance( null, "storageless" );
        wc.setAttribute( IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "-Dtangosol.coherence.clusterport=7777 -Dcoherence.distributed.localstorage=false" );
        wc.setAttribute( CoherenceLaunchConfigurationDelegate.COHERENCE_SYSTEM_PROPERTIES, java.util.Collections.singletonMap( "Cluster", "tangosol.coherence.cluster" ) );
        wc.setAttribute( CoherenceLaunchConfigurationDelegate.COHERENCE_VALUES, java.util.Collections.singletonMap( "Cluster", "dev" ) );

        final String args = new CoherenceLaunchConfigurationDelegate().getVMArguments( wc );

        assertTrue( args.contains( "-Dtangosol.coherence.clusterport=7777" ), args );
        assertTrue( args.contains( "-Dtangosol.coherence.cluster=dev" ), args );
        assertFalse( args.contains( CoherenceLaunchConfigurationDelegate.COHERENCE_LOCAL_STORAGE ), args );
    }

    /**
     * No environment attributes are set, so the entries come from the inherited environment, where
     * a PATH entry is expected.
     */
    @Test
    void launchWithoutOwnEnvironmentVariablesKeepsTheInheritedOnes() throws Exception
    {
        final ILaunchConfigurationWorkingCopy wc = DebugPlugin.getDefault().getLaunchManager()
                .getLaunchConfigurationType( "oracle.eclipse.tools.coherence.launchConfigurationType" ).newInstance( null, "inherited" );

        final String[] env = new CoherenceLaunchConfigurationDelegate().getEnvironment( wc );

        assertTrue( Arrays.stream( env ).anyMatch( e -> e.startsWith( "PATH=" ) ), Arrays.toString( env ) );
    }

    @Test
    void clusterAddressWithAnEmptyOrTooLargePartIsRefused() throws Exception
    {
        final File dir = Files.createTempDirectory( "coherence" ).toFile();
        Files.write( new File( dir, "tangosol-coherence.xml" ).toPath(), ( "<coherence><cluster-config><multicast-listener>"
            + "<address system-property=\"tangosol.coherence.clusteraddress\">224.3.0.0</address></multicast-listener></cluster-config></coherence>" ).getBytes( StandardCharsets.UTF_8 ) );
        final CoherenceModel model = new CoherenceModel();
        model.parse( new String[] { dir.getPath() }, "" );
        // LaunchConfigResource adapts the CoherenceModel, so the Sapphire ILaunchConfig reads and
        // writes the model's values.
        final ILaunchConfig lc = ILaunchConfig.TYPE.instantiate( new LaunchConfigResource( model ) );
        lc.setClusterAddress( "224.3.0.1" );
        // The failure message shows the validator's text if the valid address is refused.
        assertTrue( lc.getClusterAddress().validation().ok(), lc.getClusterAddress().validation().message() );
        lc.setClusterAddress( "224.3..1" );
        assertEquals( Status.Severity.ERROR, lc.getClusterAddress().validation().severity() );
        lc.setClusterAddress( "224.300.0.1" );
        assertEquals( Status.Severity.ERROR, lc.getClusterAddress().validation().severity() );
    }

    /**
     * The base file gives ttl both the value 4 and a system property name. Its xml-override
     * attribute names an override file whose ttl element has only the value 0. The merged model
     * must take the value 0 from the override and keep the property name from the base.
     */
    @Test
    void overrideElementWithoutSystemPropertyKeepsTheBaseFilesProperty() throws Exception
    {
        final File dir = Files.createTempDirectory( "coherence" ).toFile();
        Files.write( new File( dir, "tangosol-coherence.xml" ).toPath(), ( "<coherence xml-override=\"/tangosol-coherence-override.xml\"><cluster-config><multicast-listener>"
            + "<time-to-live system-property=\"tangosol.coherence.ttl\">4</time-to-live></multicast-listener></cluster-config></coherence>" ).getBytes( StandardCharsets.UTF_8 ) );
        Files.write( new File( dir, "tangosol-coherence-override.xml" ).toPath(),
            "<coherence><cluster-config><multicast-listener><time-to-live>0</time-to-live></multicast-listener></cluster-config></coherence>".getBytes( StandardCharsets.UTF_8 ) );
        final CoherenceModel model = new CoherenceModel();

        // The second argument is the VM argument string, which is empty here.
        model.parse( new String[] { dir.getPath() }, "" );

        assertEquals( "0", model.getDefaultValue( "Ttl" ) );
        assertEquals( "tangosol.coherence.ttl", model.getSystemProperty( "Ttl" ) );
    }

    /**
     * Two registry entries share the product name, and the newer one must win. The expected home
     * shows the versions compared part by part as numbers: compared as strings, 12.1.3.0.9 would
     * sort after 12.1.3.0.10, because the character 9 follows 1.
     */
    @Test
    void coherenceHomeOfTheRegistryIsTheNewestRelease() throws Exception
    {
        final File home = Files.createTempDirectory( "mwhome" ).toFile();
        Files.write( new File( home, "registry.xml" ).toPath(), ( "<registry><distribution>"
            + "<component name=\"Oracle Coherence\" version=\"12.1.3.0.9\" InstallDir=\"/old/coherence\"/>"
            + "<component name=\"Oracle Coherence\" version=\"12.1.3.0.10\" InstallDir=\"/new/coherence\"/>"
            + "</distribution></registry>" ).getBytes( StandardCharsets.UTF_8 ) );

        // Both entries begin with 12.1.3, the version passed in.
        assertEquals( "/new/coherence", CoherenceClasspathContainer.findCoherenceHome( home, "12.1.3" ) );
    }

    /**
     * Uses a model that has parsed no files. After a port and a well-known address are set,
     * switching to unicast must drop the ClusterPort value, keep Wka and record the mode as
     * unicast.
     */
    @Test
    void launchModelKeepsOnlyTheChosenCommunicationSettings()
    {
        final CoherenceModel model = new CoherenceModel();
        final ILaunchConfig lc = ILaunchConfig.TYPE.instantiate( new LaunchConfigResource( model ) );
        lc.setClusterPort( "7777" );
        lc.setWka( "localhost" );
        assertEquals( "7777", model.getValue( "ClusterPort" ) );

        lc.setCommunication( NetworkCommunication.UNICAST );

        assertNull( model.getValue( "ClusterPort" ) );
        assertEquals( "localhost", model.getValue( "Wka" ) );
        assertEquals( "unicast", model.getValue( "Communication" ) );
    }

    /**
     * This test uses the CoherenceModel from the descriptors package, not the launchConfig one
     * imported above. The argument -D=x names no property, and parsing must leave the file's Log
     * default, stderr, in place.
     */
    @Test
    void vmArgumentWithAnEmptyNameLeavesTheDefaults() throws Exception
    {
        final File dir = Files.createTempDirectory( "coherence" ).toFile();
        Files.write( new File( dir, "tangosol-coherence.xml" ).toPath(),
            "<coherence><logging-config><destination>stderr</destination></logging-config></coherence>".getBytes( StandardCharsets.UTF_8 ) );
        final oracle.eclipse.tools.coherence.descriptors.CoherenceModel model = new oracle.eclipse.tools.coherence.descriptors.CoherenceModel();
        model.parse( new String[] { dir.getPath() }, "-D=x" );
        assertEquals( "stderr", model.getDefaultValue( "Log" ) );
    }

    /**
     * Opens the new cache configuration wizard on the src folder, checks its title and labels and
     * finishes it. It then adds a distributed scheme through the model and saves. The backup count
     * is stored as the text {backup-count 2} and read back as the Integer 2.
     */
    @Test
    void newCacheConfigFileHoldsADistributedSchemeModel() throws Exception
    {
        final IProject project = javaProject( "coherenceCacheConfig" );
        // New > Coherence Cache Configuration File shows its definition's title and fields; Finish writes the file
        final org.eclipse.jface.wizard.WizardDialog dialog = wizard( PlatformUI.getWorkbench().getNewWizardRegistry(), "oracle.eclipse.tools.coherence.newCacheConfig", project.getFolder( "src" ) );
        Display.getDefault().syncExec( () ->
        {
            assertEquals( "New Coherence Cache Configuration File", dialog.getShell().getText() );
            assertEquals( "[Folder:, File name:]", labels( (org.eclipse.swt.widgets.Composite) dialog.getCurrentPage().getControl() ).toString() );
            // button finds Finish by its id without checking whether it is enabled, so the enabled
            // state is asserted before the event is sent.
            final org.eclipse.swt.widgets.Button finish = button( dialog, org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID );
            assertTrue( finish.isEnabled() );
            finish.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        } );

        final IFile file = project.getFile( "src/coherence-cache-config.xml" );
        assertTrue( file.exists() );
        final ICoherenceCacheConfig config = CacheConfigFactory.getCoherenceCacheConfig( file );
        // insert adds a new child of the given type to the caching schemes list and returns it.
        final IDistributedScheme scheme = (IDistributedScheme) config.getCachingSchemes().insert( IDistributedScheme.TYPE );
        scheme.setSchemeName( "example" );
        // The braces hold a name and the number 2. The saved file keeps the text as written, while
        // content() yields the Integer 2.
        scheme.setBackupCount( "{backup-count 2}" );
        config.resource().save();

        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertTrue( text.contains( "distributed-scheme" ), text );
        assertTrue( text.contains( "{backup-count 2}" ), text );
        assertEquals( Integer.valueOf( 2 ), scheme.getBackupCount().content() );
    }

    /**
     * The project's operational override sets thread-count 4 on a service. A new distributed
     * scheme in the same project's cache configuration, given no thread count of its own, must
     * report 4 as its text.
     */
    @Test
    void distributedSchemeThreadCountDefaultsToTheServiceThreadCount() throws Exception
    {
        final IProject project = javaProject( "coherenceThreadCount" );
        file( project, "src/tangosol-coherence-override.xml", "<coherence><cluster-config><services><service id=\"3\"><init-params>"
            + "<init-param id=\"2\"><param-name>lease-granularity</param-name><param-value>member</param-value></init-param>"
            + "<init-param id=\"8\"><param-name>thread-count</param-name><param-value>4</param-value></init-param>"
            + "</init-params></service></services></cluster-config></coherence>" );
        // The cache configuration starts with an empty caching-schemes element, so the inserted
        // scheme is its only one.
        final ICoherenceCacheConfig config = CacheConfigFactory.getCoherenceCacheConfig(
            file( project, "src/coherence-cache-config.xml", "<cache-config><caching-schemes/></cache-config>" ) );
        final IDistributedScheme scheme = (IDistributedScheme) config.getCachingSchemes().insert( IDistributedScheme.TYPE );

        assertEquals( "4", scheme.getThreadCount().text() );
    }

    /**
     * Each row gives the wizard id suffix, the expected shell title, and the expected label and
     * check box texts of the first page in tree order. garExport is looked up in the export
     * registry and the others in the new-wizard registry.
     */
    @Test
    void coherenceWizardsShowTheFieldsOfTheirDefinitions() throws Exception
    {
        final IProject project = javaProject( "coherenceWizards" );
        final String[][] wizards = {
            { "newOverride", "New Coherence Operational Override File", "[Folder:, File name:]" },
            { "newApplication", "New Coherence Application Descriptor", "[Folder:, File name:]" },
            { "garExport", "Export Coherence GAR", "[Coherence project:, Destination:, Export source files, Overwrite existing file]" } };
        for( String[] w : wizards )
        {
            final org.eclipse.jface.wizard.WizardDialog dialog = wizard( w[ 0 ].equals( "garExport" ) ? PlatformUI.getWorkbench().getExportWizardRegistry()
                : PlatformUI.getWorkbench().getNewWizardRegistry(), "oracle.eclipse.tools.coherence." + w[ 0 ], project );
            Display.getDefault().syncExec( () ->
            {
                assertEquals( w[ 1 ], dialog.getShell().getText() );
                assertEquals( w[ 2 ], labels( (org.eclipse.swt.widgets.Composite) dialog.getCurrentPage().getControl() ).toString() );
                // Each dialog is closed without finishing, so no file is created in the shared
                // project before the next wizard opens.
                dialog.close();
            } );
        }
    }

    /** The wizard of the registry opened on the selection, not waited for. */
    private static org.eclipse.jface.wizard.WizardDialog wizard( final org.eclipse.ui.wizards.IWizardRegistry registry, final String id, final Object selected )
    {
        // A one-element array carries the dialog out of the lambda. A lambda cannot assign a local
        // variable, but it can set an element of an array held in one.
        final org.eclipse.jface.wizard.WizardDialog[] dialog = new org.eclipse.jface.wizard.WizardDialog[ 1 ];
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final org.eclipse.ui.IWorkbenchWizard wizard = registry.findWizard( id ).createWizard();
                // init receives the given object as the only element of the selection.
                wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( selected ) );
                dialog[ 0 ] = new org.eclipse.jface.wizard.WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
                // A non-blocking open returns at once, so the caller gets the dialog while it is
                // still showing.
                dialog[ 0 ].setBlockOnOpen( false );
                dialog[ 0 ].open();
            }
            catch( CoreException e )
            {
                // createWizard declares CoreException, which the Runnable cannot throw, so it is
                // wrapped in an unchecked exception.
                throw new IllegalStateException( e );
            }
        } );
        return dialog[ 0 ];
    }

    private static org.eclipse.swt.widgets.Button button( final org.eclipse.jface.wizard.WizardDialog dialog, final int id )
    {
        final java.util.List<org.eclipse.swt.widgets.Control> all = new java.util.ArrayList<>();
        collect( dialog.getShell(), all );
        // Returns the first control in preorder whose data equals the id as an Integer, cast to
        // Button. get() throws NoSuchElementException when nothing matches, and the enabled state
        // is not checked.
        return (org.eclipse.swt.widgets.Button) all.stream().filter( c -> Integer.valueOf( id ).equals( c.getData() ) ).findFirst().get();
    }

    /** The texts of the labels and check boxes of a page, in order. */
    private static java.util.List<String> labels( final org.eclipse.swt.widgets.Composite page )
    {
        // Keeps only Label and Button texts, in preorder. Buttons include check boxes, which is
        // how Export source files and Overwrite existing file appear in the expected lists.
        final java.util.List<org.eclipse.swt.widgets.Control> all = new java.util.ArrayList<>();
        collect( page, all );
        final java.util.List<String> texts = new java.util.ArrayList<>();
        for( org.eclipse.swt.widgets.Control c : all )
        {
            if( c instanceof org.eclipse.swt.widgets.Label ) texts.add( ( (org.eclipse.swt.widgets.Label) c ).getText() );
            else if( c instanceof org.eclipse.swt.widgets.Button ) texts.add( ( (org.eclipse.swt.widgets.Button) c ).getText() );
        }
        return texts;
    }

    /**
     * Appends every descendant in preorder, each composite before its children; the root itself is
     * not added.
     */
    private static void collect( final org.eclipse.swt.widgets.Composite c, final java.util.List<org.eclipse.swt.widgets.Control> all )
    {
        for( org.eclipse.swt.widgets.Control child : c.getChildren() )
        {
            all.add( child );
            if( child instanceof org.eclipse.swt.widgets.Composite ) collect( (org.eclipse.swt.widgets.Composite) child, all );
        }
    }

    /**
     * Installs the Coherence facet, then runs the create-override operation on the project's src
     * folder. The override found for the project must accept a new version and keep it across a
     * save and reload.
     */
    @Test
    void newOverrideFileTakesTheVersion() throws Exception
    {
        final IProject project = javaProject( "coherenceOverride" );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        final CoherenceFacetInstallConfig cfg = new CoherenceFacetInstallConfig();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( ProjectFacetsManager.getProjectFacet( "oracle.coherence" ).getVersion( "12.1.2" ) );
        fp.installProjectFacet( cfg.getProjectFacetVersion(), cfg, new NullProgressMonitor() );
        final ICreateCoherenceOverrideOp op = ICreateCoherenceOverrideOp.TYPE.instantiate();
        // The folder is a workspace path that starts with the project name and has no leading
        // slash.
        op.setFolder( "coherenceOverride/src" );

        // the source folder of a Coherence project without component settings is the right place
        assertTrue( op.getFolder().validation().ok(), op.getFolder().validation().message() );
        // A null monitor is passed, and ok() checks the returned status.
        assertTrue( op.execute( null ).ok() );

        final ICoherenceOverride override = CoherenceOverrideFactory.getCoherenceOverride( project );
        assertNotNull( override );
        override.setVersion( "12.2.1" );
        override.resource().save();
        // Read back through a new factory call after the save.
        assertEquals( "12.2.1", CoherenceOverrideFactory.getCoherenceOverride( project ).getVersion().text() );
    }

    /**
     * Creates the META-INF folder, then lets the operation write coherence-application.xml into
     * it. A reference set through the model and saved must be read back by a fresh model of the
     * same file.
     */
    @Test
    void newApplicationDescriptorReferencesTheCacheConfiguration() throws Exception
    {
        final IProject project = javaProject( "coherenceApplication" );
        project.getFolder( "src/META-INF" ).create( true, true, null );
        final ICreateCoherenceApplicationOp op = ICreateCoherenceApplicationOp.TYPE.instantiate();
        op.setFolder( "coherenceApplication/src/META-INF" );
        assertTrue( op.execute( null ).ok() );

        final IFile file = project.getFile( "src/META-INF/coherence-application.xml" );
        ICoherenceApplication app = CoherenceDescriptorsFactory.getCoherenceApplication( file );
        app.getCacheConfiguration().setCacheConfigurationRef( "/META-INF/coherence-cache-config.xml" );
        app.resource().save();

        app = CoherenceDescriptorsFactory.getCoherenceApplication( file );
        assertEquals( "/META-INF/coherence-cache-config.xml", app.getCacheConfiguration().getCacheConfigurationRef().text() );
    }

    /**
     * The file name validator refuses application.xml and accepts coherence-application.xml.
     */
    @Test
    void applicationDescriptorMustKeepItsName()
    {
        final ICreateCoherenceApplicationOp op = ICreateCoherenceApplicationOp.TYPE.instantiate();
        op.setFile( "application.xml" );
        assertFalse( op.getFile().validation().ok() );
        op.setFile( "coherence-application.xml" );
        assertTrue( op.getFile().validation().ok() );
    }

    /**
     * Gives a temporary file that already exists as the destination; validation reports an error
     * until overwriting is allowed. deleteOnExit removes the file when the JVM ends.
     */
    @Test
    void garExportRefusesAnExistingArchiveUnlessOverwriting() throws Exception
    {
        final File existing = File.createTempFile( "export", ".gar" );
        existing.deleteOnExit();
        final IGarExportWizardOp op = IGarExportWizardOp.TYPE.instantiate();
        op.setFolder( existing.getAbsolutePath() );

        assertEquals( Status.Severity.ERROR, op.getFolder().validation().severity() );
        op.setOverwriteExistingFile( true );
        assertTrue( op.getFolder().validation().ok() );
    }

    /**
     * The file's version marker comment comes after the XML declaration. It must make the resolver
     * return the DTD bundled for that version, whose URI ends in
     * descriptor.schemas/dtd/3.6/coherence-override.dtd.
     */
    @Test
    void overrideDtdResolvesToTheBundledCopyOfTheFileVersion() throws Exception
    {
        final IProject project = javaProject( "coherenceResolver" );
        final IFile file = file( project, "src/tangosol-coherence-override.xml",
                "<?xml version=\"1.0\"?>\n<!--coherence-version:3.6-->\n<!DOCTYPE coherence SYSTEM \"coherence-override.dtd\">\n<coherence/>\n" );

        // The arguments are the file, its workspace path as the base location, a null public id
        // and the system id from the DOCTYPE.
        final String uri = new CoherenceURIResolverExtension().resolve( file, file.getFullPath().toString(), null, "coherence-override.dtd" );

        assertNotNull( uri );
        assertTrue( uri.endsWith( "descriptor.schemas/dtd/3.6/coherence-override.dtd" ), uri );
    }

    /**
     * Runs the same check with the marker on the very first line and no XML declaration before it.
     */
    @Test
    void versionMarkerAtTheStartOfTheFileChoosesTheDtd() throws Exception
    {
        final IProject project = javaProject( "coherenceResolverStart" );
        final IFile file = file( project, "src/tangosol-coherence-override.xml",
                "<!--coherence-version:3.6-->\n<!DOCTYPE coherence SYSTEM \"coherence-override.dtd\">\n<coherence/>\n" );

        final String uri = new CoherenceURIResolverExtension().resolve( file, file.getFullPath().toString(), null, "coherence-override.dtd" );

        assertNotNull( uri );
        assertTrue( uri.endsWith( "descriptor.schemas/dtd/3.6/coherence-override.dtd" ), uri );
    }

    /**
     * Loads a cache configuration that uses a DOCTYPE into a Sapphire model over the workspace
     * file. Setting version 12.1.2 and saving must drop the DOCTYPE and put the root element in
     * the cache-config schema namespace.
     */
    @Test
    void cacheConfigVersionChangeMovesTheRootToTheSchemaNamespace() throws Exception
    {
        final IProject project = javaProject( "coherenceVersion" );
        final IFile file = file( project, "src/coherence-cache-config.xml",
                "<?xml version=\"1.0\"?>\n<!DOCTYPE cache-config SYSTEM \"cache-config.dtd\">\n<cache-config><caching-scheme-mapping/></cache-config>\n" );
        // The model is built directly on a RootXmlResource over the workspace file, not through
        // CacheConfigFactory.
        final ICoherenceCacheConfig config = ICoherenceCacheConfig.TYPE.instantiate(
                new RootXmlResource( new XmlResourceStore( new org.eclipse.sapphire.workspace.WorkspaceFileResourceStore( file ) ) ) );

        config.setVersion( "12.1.2" );
        config.resource().save();

        // Read from disk, so the check sees exactly what save wrote.
        final String text = new String( Files.readAllBytes( file.getLocation().toFile().toPath() ), StandardCharsets.UTF_8 );
        assertFalse( text.contains( "DOCTYPE" ), text );
        assertTrue( text.contains( "xmlns=\"http://xmlns.oracle.com/coherence/coherence-cache-config\"" ), text );
    }
}
