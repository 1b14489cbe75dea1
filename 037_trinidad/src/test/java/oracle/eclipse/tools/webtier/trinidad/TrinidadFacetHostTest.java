/*
 * Integration tests that run inside a workbench and check the Trinidad 1.2 facet's install and
 * uninstall. Each test builds a throwaway faceted web project (Java 1.8 and Web 2.5 facets, a
 * minimal web.xml and faces-config.xml). It installs the Trinidad facet through a
 * TrinidadFacetInstallConfig, checks the configuration entries and starter files that appear, then
 * uninstalls with a LibraryFacetUninstallConfig. The first test deletes the starter files before
 * uninstalling, so no question is asked. The second test edits index.jsp and answers No to the
 * uninstall's confirmation dialog from a timer runnable driven through the reflective display
 * helper.
 */
package oracle.eclipse.tools.webtier.trinidad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oracle.eclipse.tools.webtier.trinidad.facet.TrinidadFacetInstallConfig;
import oracle.eclipse.tools.webtier.trinidad.facet.TrinidadFacetTemplatesHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

class TrinidadFacetHostTest
{
    /**
     * Returns the whole file decoded as UTF-8, so the assertions can search its text.
     */
    private static String text( final IFile file ) throws CoreException, IOException
    {
        // The true flag forces the read even when the workspace is out of sync with the disk;
        // try-with-resources closes the stream.
        try( InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
    }

    /**
     * Creates a new file from UTF-8 text with no progress monitor.
     */
    private static void write( final IFile file, final String text ) throws CoreException
    {
        // IFile.create fails when the file already exists, so each path is written at most once
        // per project.
        file.create( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, null );
    }

    @Test
    void installAddsRenderKitFilterServletAndTemplatesAndUninstallRemovesThem() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "trinidadWeb" );
        project.create( null );
        project.open( null );
        // Turns the plain project into a faceted project before any facet is installed on it.
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        // The Java facet goes in before the Web facet, the order the web facet's constraints
        // expect.
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() );
        final IFile webXml = project.getFile( "WebContent/WEB-INF/web.xml" );
        // The Faces Servlet entry gives the Trinidad install an existing JSF web.xml to add its
        // filter and servlet mapping to.
        write( webXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n"
            + "  <servlet><servlet-name>Faces Servlet</servlet-name><servlet-class>javax.faces.webapp.FacesServlet</servlet-class></servlet>\n</web-app>\n" );
        final IFile facesConfig = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        write( facesConfig, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\">\n</faces-config>\n" );

        // The same facet version object is used for install, the helper and uninstall, so every
        // step refers to one version.
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "jst.jsf.trinidad" ).getVersion( "1.2" );
        final TrinidadFacetInstallConfig cfg = (TrinidadFacetInstallConfig) new TrinidadFacetInstallConfig.Factory().create();
        // The config needs a working copy of the faceted project and the facet version before
        // installProjectFacet reads it.
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( fv );
        fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );

        assertTrue( fp.hasProjectFacet( fv.getProjectFacet() ) );
        // The render kit id in faces-config.xml shows the install edited that file.
        assertTrue( text( facesConfig ).contains( "org.apache.myfaces.trinidad.core" ) );
        final String web = text( webXml );
        assertTrue( web.contains( "org.apache.myfaces.trinidad.webapp.TrinidadFilter" ) );
        assertTrue( web.contains( "/adf/*" ) );
        assertTrue( project.getFile( "WebContent/index.jsp" ).exists() );
        assertTrue( project.getFile( "src/resources/application.properties" ).exists() );
        // The helper scans the project for the facet's template files; the test expects exactly
        // two, the same count as the starter files asserted above.
        final List<IFile> existing = new TrinidadFacetTemplatesHelper( project, fv ).getExistingTemplateFilesInProject();
        assertEquals( 2, existing.size() );

        // with the starter files gone the uninstall asks nothing and undoes the config entries
        for( IFile f : existing )
        {
            // Removing every starter file first leaves the uninstall nothing to ask about, so it
            // runs without a dialog.
            f.delete( true, null );
        }
        // A library uninstall config, bound like the install config to a fresh working copy and
        // the same version.
        final LibraryFacetUninstallConfig ucfg = new LibraryFacetUninstallConfig();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );

        assertFalse( fp.hasProjectFacet( fv.getProjectFacet() ) );
        // After uninstall both configuration files must have lost the Trinidad entries the install
        // added.
        assertFalse( text( facesConfig ).contains( "org.apache.myfaces.trinidad.core" ) );
        assertFalse( text( webXml ).contains( "TrinidadFilter" ) );
        // Deletes the project and its contents so the workspace is empty for the next test; this
        // is skipped when an assertion fails first.
        project.delete( true, null );
    }

    /** Runs on the workbench's display thread, through the SWT bundle that this bundle does not require. */
    private static Object display( final String method, final Class<?>[] types, final Object... args ) throws Exception
    {
        // The Display class is loaded through the org.eclipse.swt bundle's class loader, and
        // getDefault is called as a static method with a null target.
        final Class<?> displayClass = org.eclipse.core.runtime.Platform.getBundle( "org.eclipse.swt" ).loadClass( "org.eclipse.swt.widgets.Display" );
        final Object display = displayClass.getMethod( "getDefault" ).invoke( null );
        // getMethod needs the exact parameter types, which is why callers pass int.class for int
        // arguments.
        return displayClass.getMethod( method, types ).invoke( display, args );
    }

    @Test
    void uninstallAsksBeforeDeletingTheStarterFilesAndKeepsThemOnNo() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "trinidadAsk" );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() );
        write( project.getFile( "WebContent/WEB-INF/web.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n</web-app>\n" );
        write( project.getFile( "WebContent/WEB-INF/faces-config.xml" ), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\">\n</faces-config>\n" );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "jst.jsf.trinidad" ).getVersion( "1.2" );
        final TrinidadFacetInstallConfig cfg = (TrinidadFacetInstallConfig) new TrinidadFacetInstallConfig.Factory().create();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( fv );
        fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );
        final IFile index = project.getFile( "WebContent/index.jsp" );
        // The page now holds user content, so the uninstall has a starter file it must ask about
        // before deleting.
        index.setContents( new ByteArrayInputStream( "<p>my own page</p>\n".getBytes( StandardCharsets.UTF_8 ) ), true, false, null );

        // the question the uninstall asks is answered No
        final List<String> asked = new java.util.ArrayList<String>();
        // Polls the open shells for the uninstall's confirmation dialog and answers it; it
        // reschedules itself until the dialog appears or the tick limit is reached.
        final Runnable answer = new Runnable()
        {
            // Counts the polls made so far; it is read and written only on the display thread.
            int ticks;

            public void run()
            {
                try
                {
                    for( Object shell : (Object[]) display( "getShells", new Class<?>[ 0 ] ) )
                    {
                        // A JFace dialog stores itself as its shell's data, so a non-null value is
                        // the dialog object to drive.
                        final Object dialog = shell.getClass().getMethod( "getData" ).invoke( shell );
                        if( ! (Boolean) shell.getClass().getMethod( "isDisposed" ).invoke( shell ) && dialog != null
                            && "Remove the Trinidad starter files".equals( shell.getClass().getMethod( "getText" ).invoke( shell ) ) )
                        {
                            // The message field is read from the dialog class's superclass by
                            // reflection, to record what the user would have been asked.
                            final java.lang.reflect.Field message = dialog.getClass().getSuperclass().getDeclaredField( "message" );
                            message.setAccessible( true );
                            asked.add( String.valueOf( message.get( dialog ) ) );
                            // its second button, No
                            final java.lang.reflect.Method press = dialog.getClass().getDeclaredMethod( "buttonPressed", int.class );
                            press.setAccessible( true );
                            // Button index 1 is No, so the dialog closes with the answer that
                            // keeps the files; return stops further polling.
                            press.invoke( dialog, 1 );
                            return;
                        }
                    }
                    // Polls every 300 ms for at most 400 ticks, so it gives up after 400 × 300 ms
                    // = 120 s if no dialog is found.
                    if( ++ticks < 400 ) display( "timerExec", new Class<?>[] { int.class, Runnable.class }, 300, this );
                }
                catch( Exception e )
                {
                    // Reflection failures become unchecked, since Runnable.run cannot throw
                    // checked exceptions.
                    throw new IllegalStateException( e );
                }
            }
        };
        // SWT accepts timerExec only on the display thread, so the first schedule is posted
        // through syncExec.
        display( "syncExec", new Class<?>[] { Runnable.class }, (Runnable) () -> {
            try
            {
                display( "timerExec", new Class<?>[] { int.class, Runnable.class }, 300, answer );
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        final LibraryFacetUninstallConfig ucfg = new LibraryFacetUninstallConfig();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        // The uninstall opens the confirmation dialog, which the timer runnable answers while the
        // dialog is shown.
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );

        assertFalse( fp.hasProjectFacet( fv.getProjectFacet() ) );
        // Exactly one question must have been asked, and its message must name the edited file by
        // its workspace path.
        assertEquals( 1, asked.size() );
        assertTrue( asked.get( 0 ).contains( "/trinidadAsk/WebContent/index.jsp" ), asked.get( 0 ) );
        assertTrue( index.exists() );
        // Answering No keeps index.jsp byte for byte, and also keeps application.properties.
        assertEquals( "<p>my own page</p>\n", text( index ) );
        assertTrue( project.getFile( "src/resources/application.properties" ).exists() );
        project.delete( true, null );
    }
}
