/*
 * Workbench integration tests for the JSTL bundle, run against the live workspace, project facets,
 * JDT and Web Page Editor services. Most tests build a project with webProject (Java 1.8 and Web
 * 2.5 facets plus a minimal web.xml), add the JSTL 1.2 facet with installJstl, and then check the
 * written files, the technology services, page variables, design-time conversion or library
 * validation. Tests that create a project delete it when done and each uses its own project name,
 * since they share one workspace. Background processing is awaited by polling against a deadline.
 * One test answers a modal question by driving SWT through reflection.
 */
package oracle.eclipse.tools.webtier.jstl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.dependency.model.internal.ITechnologyDiscoveryStore;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;
import org.eclipse.jst.pagedesigner.dtmanager.converter.operations.TransformOperationFactory;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;

import oracle.eclipse.tools.webtier.jstl.locale.JstlDocumentLocalizationService;
import oracle.eclipse.tools.webtier.jstl.tagsupport.JSTLSymbolFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.IComponentSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.source.IAdditionalContextSymbolInfo;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class JstlHostTest
{
    /**
     * Reads the whole file as UTF-8 text; force true reads it even when the resource is out of
     * sync with the file system.
     */
    private static String text( final IFile file ) throws CoreException, IOException
    {
        // Try-with-resources closes the stream even if reading fails.
        try( InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
    }

    /** A web project with a web.xml and the JSTL 1.2 facet installed through its install delegate. */
    private static IProject jstlProject( final String name ) throws Exception
    {
        return installJstl( webProject( name ) );
    }

    /**
     * Creates and opens the project, then makes it faceted. The Java facet comes before the Web
     * facet, which needs it.
     */
    private static IProject webProject( final String name ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() );
        // Writes an empty web-app descriptor by hand at the default content folder path, for the
        // JSTL install to edit later.
        project.getFile( "WebContent/WEB-INF/web.xml" ).create( new ByteArrayInputStream(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n</web-app>\n"
                .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        return project;
    }

    /**
     * Installs the JSTL 1.2 facet with a config made by the facet's own config factory, so the
     * install delegate receives a JstlFacetInstallConfig bound to a working copy and the version.
     * The project must already be faceted.
     */
    private static IProject installJstl( final IProject project ) throws Exception
    {
        final IFacetedProject fp = ProjectFacetsManager.create( project );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "jst.jstl" ).getVersion( "1.2" );
        final JstlFacetInstallConfig cfg = (JstlFacetInstallConfig) new JstlFacetInstallConfig.Factory().create();
        cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        cfg.setProjectFacetVersion( fv );
        fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );
        // Fails fast if the install did not take, so later checks never run on a half-installed
        // project.
        assertTrue( fp.hasProjectFacet( fv ) );
        return project;
    }

    @Test
    void facetInstallAddsLocalizationContextAndStarterFilesAndUninstallTakesThemOut() throws Exception
    {
        // The install is expected to add the fmt localization-context parameter that names
        // resources.application, and to write a starter page and a properties file.
        final IProject project = jstlProject( "jstlFacet" );
        final String web = text( project.getFile( "WebContent/WEB-INF/web.xml" ) );
        assertTrue( web.contains( "javax.servlet.jsp.jstl.fmt.localizationContext" ) );
        assertTrue( web.contains( "resources.application" ) );
        assertTrue( project.getFile( "WebContent/index.jsp" ).exists() );
        assertTrue( project.getFile( "src/resources/application.properties" ).exists() );

        // with the starter files gone the uninstall asks nothing and takes the context parameter out
        project.getFile( "WebContent/index.jsp" ).delete( true, null );
        project.getFile( "src/resources/application.properties" ).delete( true, null );
        // Uninstall mirrors the install: a LibraryFacetUninstallConfig from its factory, bound to
        // a working copy and the same version.
        final IFacetedProject fp = ProjectFacetsManager.create( project );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "jst.jstl" ).getVersion( "1.2" );
        final LibraryFacetUninstallConfig ucfg = (LibraryFacetUninstallConfig) new LibraryFacetUninstallConfig.Factory().create();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );
        assertFalse( fp.hasProjectFacet( fv ) );
        // The facet is gone and so is the context parameter the install added to web.xml.
        assertFalse( text( project.getFile( "WebContent/WEB-INF/web.xml" ) ).contains( "localizationContext" ) );
        project.delete( true, null );
    }

    @Test
    void facetInstallOnAWebModuleWithoutWebXmlWritesOne() throws Exception
    {
        // a Dynamic Web Module 4.0, which Project Facets makes without a web.xml; its name is escaped in the one written
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "jstl&Web40" );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        // Web 4.0 leaves no web.xml, so the JSTL install has to write one itself.
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "4.0" ), null, new NullProgressMonitor() );
        installJstl( project );
        final String web = text( project.getFile( "WebContent/WEB-INF/web.xml" ) );
        assertTrue( web.contains( "version=\"4.0\"" ) && web.contains( "javax.servlet.jsp.jstl.fmt.localizationContext" ), web );
        // The "&" in the project name must appear as the XML entity in the written descriptor.
        assertTrue( web.contains( "jstl&amp;Web40" ), web );
        project.delete( true, null );
    }

    /** Runs on the workbench's display thread, through the SWT bundle that this bundle does not require. */
    private static Object display( final String method, final Class<?>[] types, final Object... args ) throws Exception
    {
        // Loads Display through the SWT bundle's class loader and calls Display.getDefault(). It
        // then looks up the named public method by its exact parameter types and invokes it on
        // that display, returning the method's result, which is null for void methods.
        final Class<?> displayClass = org.eclipse.core.runtime.Platform.getBundle( "org.eclipse.swt" ).loadClass( "org.eclipse.swt.widgets.Display" );
        final Object display = displayClass.getMethod( "getDefault" ).invoke( null );
        return displayClass.getMethod( method, types ).invoke( display, args );
    }

    @Test
    void uninstallAsksBeforeDeletingEditedStarterFilesAndKeepsThemOnNo() throws Exception
    {
        final IProject project = jstlProject( "jstlAsk" );
        final IFile properties = project.getFile( "src/resources/application.properties" );
        // Changes the starter properties file from its written content, so the uninstall treats it
        // as edited and must ask before deleting.
        properties.setContents( new ByteArrayInputStream( "title=My Shop\n".getBytes( StandardCharsets.UTF_8 ) ), true, false, null );

        // the question the uninstall asks is answered No (its second button)
        final List<String> asked = new ArrayList<String>();
        // Polling answerer: each run scans the open shells for an undisposed one with the expected
        // title and a dialog attached. If found, it records the dialog's message and presses the
        // second button. Otherwise it schedules itself again on the display.
        final Runnable answer = new Runnable()
        {
            // Counts the polls already made, which caps how long the answerer keeps rescheduling.
            int ticks;

            public void run()
            {
                try
                {
                    // getShells returns Shell[], which is read here as Object[] because no SWT
                    // type is visible to this bundle.
                    for( Object shell : (Object[]) display( "getShells", new Class<?>[ 0 ] ) )
                    {
                        // The shell's data is the JFace dialog object that owns it; shells without
                        // one are skipped.
                        final Object dialog = shell.getClass().getMethod( "getData" ).invoke( shell );
                        if( ! (Boolean) shell.getClass().getMethod( "isDisposed" ).invoke( shell ) && dialog != null
                            && "Remove the JSTL starter files".equals( shell.getClass().getMethod( "getText" ).invoke( shell ) ) )
                        {
                            // The message field is declared on the dialog's superclass, so it is
                            // read from there and made accessible.
                            final java.lang.reflect.Field message = dialog.getClass().getSuperclass().getDeclaredField( "message" );
                            message.setAccessible( true );
                            asked.add( String.valueOf( message.get( dialog ) ) );
                            // buttonPressed is protected, so it is looked up as a declared method
                            // and called reflectively; the return stops further polling.
                            final java.lang.reflect.Method press = dialog.getClass().getDeclaredMethod( "buttonPressed", int.class );
                            press.setAccessible( true );
                            press.invoke( dialog, 1 );
                            return;
                        }
                    }
                    // Reschedules every 300 ms for at most 400 polls, about two minutes. If the
                    // question never appears, asked stays empty and the size assertion fails.
                    if( ++ticks < 400 ) display( "timerExec", new Class<?>[] { int.class, Runnable.class }, 300, this );
                }
                catch( Exception e )
                {
                    // run cannot throw checked exceptions, so reflection failures are rethrown
                    // unchecked.
                    throw new IllegalStateException( e );
                }
            }
        };
        // timerExec must be called on the display thread, so it is issued through syncExec. The
        // first poll then fires 300 ms later from the display's event loop while the uninstall
        // below is running.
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
        final IFacetedProject fp = ProjectFacetsManager.create( project );
        final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "jst.jstl" ).getVersion( "1.2" );
        final LibraryFacetUninstallConfig ucfg = (LibraryFacetUninstallConfig) new LibraryFacetUninstallConfig.Factory().create();
        ucfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
        ucfg.setProjectFacetVersion( fv );
        fp.uninstallProjectFacet( fv, ucfg, new NullProgressMonitor() );

        assertFalse( fp.hasProjectFacet( fv ) );
        // Exactly one question is expected, and it names the edited file by its workspace path.
        assertEquals( 1, asked.size() );
        assertTrue( asked.get( 0 ).contains( "/jstlAsk/src/resources/application.properties" ), asked.get( 0 ) );
        // Answering No keeps the edited file byte for byte and also leaves the starter page in
        // place, while the facet itself is still removed.
        assertEquals( "title=My Shop\n", text( properties ) );
        assertTrue( project.getFile( "WebContent/index.jsp" ).exists() );
        project.delete( true, null );
    }

    @Test
    void jstlProjectHasTheTechnologyWithItsVersionsAndPreferredTagLibraries() throws Exception
    {
        final IProject project = jstlProject( "jstlTech" );
        // The technology extension is reached through the project's Project adapter and is looked
        // up by the id "jstl".
        final ITechnologyExtension jstl = project.getAdapter( Project.class ).getTechnologyExtensionById( "jstl" );
        assertNotNull( jstl );
        final IVersionProvider versions = jstl.getAppService( IVersionProvider.class );
        // The version depends on the tag library URI: the jsp/jstl URI gives 1.2 and the older
        // jstl URI gives 1.0.
        assertEquals( "1.2", versions.getVersion( "http://java.sun.com/jsp/jstl/core" ).getVersionString() );
        assertEquals( "1.0", versions.getVersion( "http://java.sun.com/jstl/core" ).getVersionString() );
        final IPreferredTagLibraryHandler tags = jstl.getAppService( IPreferredTagLibraryHandler.class );
        // The jsp/jstl core library is preferred, while the older runtime variant core_rt is not.
        assertEquals( IPreferredTagLibraryHandler.Preference.PREFERRED, tags.handleTagLibrary( "http://java.sun.com/jsp/jstl/core" ) );
        assertEquals( IPreferredTagLibraryHandler.Preference.NOT_PREFERRED, tags.handleTagLibrary( "http://java.sun.com/jstl/core_rt" ) );
        project.delete( true, null );
    }

    @Test
    void jstl12LibraryWithoutElGivesTheProjectOneJstlTechnology() throws Exception
    {
        // JSTL 1.2's classes, whose IndexedValueExpression extends javax.el.ValueExpression, in a jar without javax.el
        final java.nio.file.Path dir = java.nio.file.Files.createTempDirectory( "jstl12" );
        // Each row holds a class path without extension and its source. Index 0 is the javax.el
        // superclass, needed only to compile the other two.
        final String[][] sources = { { "javax/el/ValueExpression", "package javax.el; public abstract class ValueExpression {}" },
            { "javax/servlet/jsp/jstl/core/Config", "package javax.servlet.jsp.jstl.core; public class Config {}" },
            { "javax/servlet/jsp/jstl/core/IndexedValueExpression", "package javax.servlet.jsp.jstl.core; public abstract class IndexedValueExpression extends javax.el.ValueExpression {}" } };
        for( String[] source : sources )
        {
            java.nio.file.Files.createDirectories( dir.resolve( source[ 0 ] + ".java" ).getParent() );
            java.nio.file.Files.writeString( dir.resolve( source[ 0 ] + ".java" ), source[ 1 ] );
        }
        // Compiles every source under the temporary directory into class files beside it at level
        // 1.8; -proc:none skips annotation processing.
        assertTrue( org.eclipse.jdt.core.compiler.batch.BatchCompiler.compile( new String[] { "-1.8", "-nowarn", "-proc:none", "-d", dir.toString(), dir.toString() },
            new java.io.PrintWriter( System.out ), new java.io.PrintWriter( System.err ), null ) );
        final java.io.File jar = java.io.File.createTempFile( "jstl12", ".jar" );
        try( java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream( new java.io.FileOutputStream( jar ) ) )
        {
            // Starting at 1 leaves javax.el.ValueExpression out of the jar, so the jar's
            // IndexedValueExpression refers to a superclass that the jar does not contain.
            for( int i = 1; i < sources.length; i++ )
            {
                out.putNextEntry( new java.util.zip.ZipEntry( sources[ i ][ 0 ] + ".class" ) );
                out.write( java.nio.file.Files.readAllBytes( dir.resolve( sources[ i ][ 0 ] + ".class" ) ) );
            }
        }
        // the library joins the class path before the project is a web project, as when the JSTL facet comes first
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "jstlNoEl" );
        project.create( null );
        project.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, new NullProgressMonitor() );
        // A user library container path named noElJstl, whose single entry is the external jar.
        final org.eclipse.core.runtime.IPath lib = new org.eclipse.core.runtime.Path( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID + "/noElJstl" );
        final org.eclipse.jdt.core.IClasspathEntry[] libEntries = { org.eclipse.jdt.core.JavaCore.newLibraryEntry( new org.eclipse.core.runtime.Path( jar.getPath() ), null, null ) };
        final org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create( project );
        // Defines the container's contents for this Java project, and the raw classpath below then
        // references it.
        org.eclipse.jdt.core.JavaCore.getClasspathContainerInitializer( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID ).requestClasspathContainerUpdate( lib, jp,
            new org.eclipse.jdt.core.IClasspathContainer()
            {
                public org.eclipse.jdt.core.IClasspathEntry[] getClasspathEntries() { return libEntries; }
                public String getDescription() { return "noElJstl"; }
                public int getKind() { return K_APPLICATION; }
                public org.eclipse.core.runtime.IPath getPath() { return lib; }
            } );
        // Appends the container entry to the existing raw classpath rather than replacing it.
        final org.eclipse.jdt.core.IClasspathEntry[] cp = java.util.Arrays.copyOf( jp.getRawClasspath(), jp.getRawClasspath().length + 1 );
        cp[ cp.length - 1 ] = org.eclipse.jdt.core.JavaCore.newContainerEntry( lib );
        jp.setRawClasspath( cp, null );
        try
        {
            // The Web facet is added only now, after the library is already on the class path, and
            // it is followed by a self-closing web.xml and the JSTL facet.
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, new NullProgressMonitor() );
            project.getFile( "WebContent/WEB-INF/web.xml" ).create( new ByteArrayInputStream(
                "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes( StandardCharsets.UTF_8 ) ), true, null );
            installJstl( project );
            // the technologies the Dependency Analysis property page lists, once the workspace changes are processed
            final List<String> jstl = new ArrayList<String>();
            // Polls every 200 ms for up to 30 s. Each pass rebuilds the list of jstl versions and
            // continues while that list is empty or a "Processing workspace changes" job is still
            // present.
            final long end = System.currentTimeMillis() + 30000;
            do
            {
                Thread.sleep( 200 );
                jstl.clear();
                for( ITechnologyExtension tech : project.getAdapter( Project.class ).getTechnologyExtensions() )
                {
                    if( "jstl".equals( tech.getTechnologyExtensionIdentifier().getId() ) )
                    {
                        jstl.add( tech.getTechnologyExtensionIdentifier().getVersion() );
                    }
                }
            }
            // find(null) returns every job known to the job manager, which are then matched by
            // name.
            while( ( jstl.isEmpty() || java.util.Arrays.stream( org.eclipse.core.runtime.jobs.Job.getJobManager().find( null ) )
                .anyMatch( job -> job.getName().equals( "Processing workspace changes" ) ) ) && System.currentTimeMillis() < end );
            // Exactly one jstl technology is expected, with version 1.2, and not a second entry
            // caused by the jar lacking javax.el.
            assertEquals( List.of( "1.2" ), jstl );
        }
        finally
        {
            // Runs even when the assertion fails, so the project and the temporary jar are both
            // removed.
            project.delete( true, null );
            jar.delete();
        }
    }

    @Test
    void whenTagShowsInTheDesignerAsALabelWithItsTestAndKeepsItsContent() throws Exception
    {
        // Builds the source tags in a plain DOM: a c:when with a test expression and text content,
        // inside a c:choose.
        final Document src = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        final Element choose = src.createElement( "c:choose" );
        src.appendChild( choose );
        final Element when = src.createElement( "c:when" );
        when.setAttribute( "test", "${cart.empty}" );
        when.appendChild( src.createTextNode( "No items" ) );
        choose.appendChild( when );

        // The operation is created by class name with two parameters, an icon path and the name of
        // the attribute to show, "test".
        final ITransformOperation op = TransformOperationFactory.getInstance().getTransformOperation(
            "oracle.eclipse.tools.webtier.jstl.WhenOtherwiseOperation", new String[] { "icons/when.gif", "test" } );
        final DTTagConverterContext context = new DTTagConverterContext( 0 );
        op.setTagConverterContext( context );
        // The span given as input is not what comes back: the operation returns a div element.
        final Element html = op.transform( when, context.createElement( "span" ) );

        // The label must show the tag name and the test expression, and the tag's content must be
        // kept in the result.
        assertEquals( "div", html.getTagName() );
        final String label = html.getTextContent();
        assertTrue( label.contains( "c:when" ) && label.contains( "${cart.empty}" ), label );
        assertTrue( label.contains( "No items" ), label );
    }

    @Test
    void varsOfCoreTagsBecomeVariablesOfThePage() throws Exception
    {
        // Puts a core descriptor under WEB-INF so the page's taglib directive can resolve the core
        // URI with its set and forEach tags.
        final IProject project = jstlProject( "jstlVars" );
        // the core library's descriptor, as the JSTL jar holds it
        project.getFile( "WebContent/WEB-INF/c.tld" ).create( new ByteArrayInputStream( ( "<taglib><short-name>c</short-name><uri>http://java.sun.com/jsp/jstl/core</uri>"
            + "<tag><name>set</name></tag><tag><name>forEach</name></tag></taglib>" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IFile page = project.getFile( "WebContent/vars.jsp" );
        page.create( new ByteArrayInputStream( ( "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\" prefix=\"c\"%>\n"
            + "<html><body><c:set var=\"total\" value=\"hello\"/><c:forEach var=\"item\" items=\"${header}\"/></body></html>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // the variables of the page as the page-variables drawer reads them
        final List<String> names = new ArrayList<String>();
        // Polls every 300 ms for up to 30 s until "item" is seen. The sleep in the update clause
        // runs after each pass, and the list is cleared each time so it reflects only the latest
        // read.
        for( long end = System.currentTimeMillis() + 30000; !names.contains( "item" ) && System.currentTimeMillis() < end; Thread.sleep( 300 ) )
        {
            names.clear();
            // Passing true asks for the page's file cache to be created if needed, and its
            // variables are read from it.
            for( Variable v : VariablesController.getInstance().getFileCache( page, true ).getVariables() )
            {
                names.add( v.getName() );
            }
        }
        // Releases the page's document listener before the project and its file are deleted.
        VariablesController.getInstance().removeDocumentListener( page );
        project.delete( true, null );
        // Asserted after cleanup so that a failed check still leaves the workspace free of the
        // project. Both the set variable and the loop variable must be present.
        assertTrue( names.contains( "item" ) && names.contains( "total" ), names.toString() );
    }

    @Test
    void fmtMessageShowsItsTextFromTheApplicationBundleAndTheSetBundle() throws Exception
    {
        // A web project without the JSTL facet, plus a message bundle msgs.labels under the src
        // folder.
        final IProject project = webProject( "jstlFmt" );
        project.getFolder( "src/msgs" ).create( true, true, null );
        project.getFile( "src/msgs/labels.properties" ).create( new ByteArrayInputStream( "greeting=Hello\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IFile page = project.getFile( "WebContent/fmt.jsp" );
        // the page declares the fmt namespace on its root, as the project has no tag library jar to index
        page.create( new ByteArrayInputStream( ( "<html xmlns:fmt=\"http://java.sun.com/jsp/jstl/fmt\"><body><fmt:message key=\"title\"/>"
            + "<fmt:setBundle basename=\"msgs.labels\"/><fmt:message key=\"greeting\"/></body></html>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // the page's localization context is made before the facet comes, as for a page already open
        page.getAdapter( oracle.eclipse.tools.common.services.document.IDocument.class ).getAdapter(
            oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext.class );
        installJstl( project );
        // A read model must be released, which the finally block does.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead( page );
        try
        {
            // the messages as the web page editor's Design page converts them
            final Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            final org.w3c.dom.NodeList messages = model.getDocument().getElementsByTagName( "fmt:message" );
            final String[] texts = new String[ 2 ];
            // Converts both fmt:message elements in document order: the first comes before
            // fmt:setBundle and the second after it.
            for( int i = 0; i < 2; i++ )
            {
                // Each element goes through the Design page's tag converter, and only the text of
                // the converted element is kept.
                texts[ i ] = org.eclipse.jst.pagedesigner.dtmanager.DTManager.getInstance().getTagConverter( (Element) messages.item( i ), 0, out ).getResultElement().getTextContent();
            }
            // before fmt:setBundle the facet's localization context (resources.application) is in scope, after it msgs.labels
            assertEquals( "JSTL Application", texts[ 0 ] );
            assertEquals( "Hello", texts[ 1 ] );
        }
        finally
        {
            model.releaseFromRead();
            project.delete( true, null );
        }
    }

    @Test
    void aRunTimeBundleRangeStaysRunTimeWhenTheTechnologyReadsItsSavedRangesBack() throws Exception
    {
        final IProject project = jstlProject( "jstlSavedRanges" );
        final IFile page = project.getFile( "WebContent/saved.jsp" );
        // The bundle attribute is an EL expression, so the bundle is known only at run time.
        final String text = "<html xmlns:fmt=\"http://java.sun.com/jsp/jstl/fmt\"><body><fmt:message bundle=\"${labels}\" key=\"greeting\"/></body></html>\n";
        page.create( new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // The key attribute's offset lies inside the message element, where both the range store
        // and the implicit bundle name are queried.
        final int offset = text.indexOf( "key=" );
        final ITechnologyExtension jstl = project.getAdapter( Project.class ).getTechnologyExtensionById( "jstl" );
        final oracle.eclipse.tools.common.services.document.IDocument doc = page.getAdapter( oracle.eclipse.tools.common.services.document.IDocument.class );
        // The working-copy localization context the technology keeps for this page.
        final IDocumentLocalizationContextWorkingCopy context = (IDocumentLocalizationContextWorkingCopy) jstl.getDocumentService( IDocumentLocalizationContextWorkingCopy.class, doc );
        try
        {
            // After a refresh of the dependency model the offset has a recorded bundle range, but
            // no implicit bundle name because the range is a run-time one.
            DependencyModelManager.getInstance().refresh( project, null, null );
            assertNotNull( context.getBundleRangeStore().getRangeValue( offset ) );
            assertNull( context.getImplicitBundleName( offset ) );
            // the workspace save, then the next session's read and the context it makes for the page
            assertTrue( ( (ITechnologyDiscoveryStore) jstl ).store( 2, 1 ).isOK() );
            assertTrue( ( (ITechnologyDiscoveryStore) jstl ).load( 2 ).isOK() );
            final JstlDocumentLocalizationService readBack = new JstlDocumentLocalizationService( doc, jstl.getTechnologyExtensionIdentifier(), null );
            assertNotNull( readBack.getBundleRangeStore().getRangeValue( offset ) );
            assertNull( readBack.getImplicitBundleName( offset ) );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void taglibDirectiveOfAnOpenPageResolvesWhenItsLibraryJoinsTheClasspath() throws Exception
    {
        // A web project without JSTL whose page declares the fmt taglib by directive, with a
        // labels bundle at the root of src.
        final IProject project = webProject( "jstlLate" );
        project.getFile( "src/labels.properties" ).create( new ByteArrayInputStream( "greeting=Hello\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IFile page = project.getFile( "WebContent/late.jsp" );
        page.create( new ByteArrayInputStream( ( "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/fmt\" prefix=\"fmt\"%>\n<html><body>"
            + "<fmt:setBundle basename=\"labels\"/><fmt:message key=\"greeting\"/></body></html>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // an external jar with the fmt descriptor, as a user library holds it
        final java.io.File jar = java.io.File.createTempFile( "fmt", ".jar" );
        try( java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream( new java.io.FileOutputStream( jar ) ) )
        {
            out.putNextEntry( new java.util.zip.ZipEntry( "META-INF/fmt.tld" ) );
            out.write( ( "<taglib><tlib-version>1.1</tlib-version><short-name>fmt</short-name><uri>http://java.sun.com/jsp/jstl/fmt</uri>"
                + "<tag><name>message</name><tag-class>M</tag-class><attribute><name>key</name></attribute></tag></taglib>" ).getBytes( StandardCharsets.UTF_8 ) );
            out.putNextEntry( new java.util.zip.ZipEntry( "META-INF/c.tld" ) );
            out.write( ( "<taglib><tlib-version>1.1</tlib-version><short-name>c</short-name><uri>http://java.sun.com/jsp/jstl/core</uri>"
                + "<tag><name>out</name><tag-class>O</tag-class><attribute><name>value</name></attribute></tag></taglib>" ).getBytes( StandardCharsets.UTF_8 ) );
        }
        // the jar as a user library, as the JSTL facet's library page gives it
        final org.eclipse.core.runtime.IPath lib = new org.eclipse.core.runtime.Path( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID + "/lateJstl" );
        final org.eclipse.jdt.core.IClasspathEntry[] libEntries = { org.eclipse.jdt.core.JavaCore.newLibraryEntry( new org.eclipse.core.runtime.Path( jar.getPath() ), null, null ) };
        // The page's model is opened before the library exists and stays open across the classpath
        // change.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead( page );
        try
        {
            // the message as the web page editor's Design page converts it
            final java.util.concurrent.Callable<String> message = () -> org.eclipse.jst.pagedesigner.dtmanager.DTManager.getInstance().getTagConverter(
                (Element) model.getDocument().getElementsByTagName( "fmt:message" ).item( 0 ), 0, DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument() )
                .getResultElement().getTextContent();
            // Each call of the callable converts the first fmt:message afresh, so the text before
            // and after the change can be compared.
            final String before = message.call();
            // the JSTL facet comes, and its library joins the project's classpath, while the page's model stays open
            installJstl( project );
            final org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create( project );
            org.eclipse.jdt.core.JavaCore.getClasspathContainerInitializer( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID ).requestClasspathContainerUpdate( lib, jp,
                new org.eclipse.jdt.core.IClasspathContainer()
                {
                    public org.eclipse.jdt.core.IClasspathEntry[] getClasspathEntries() { return libEntries; }
                    public String getDescription() { return "lateJstl"; }
                    public int getKind() { return K_APPLICATION; }
                    public org.eclipse.core.runtime.IPath getPath() { return lib; }
                } );
            final org.eclipse.jdt.core.IClasspathEntry[] cp = java.util.Arrays.copyOf( jp.getRawClasspath(), jp.getRawClasspath().length + 1 );
            cp[ cp.length - 1 ] = org.eclipse.jdt.core.JavaCore.newContainerEntry( lib );
            jp.setRawClasspath( cp, null );
            // Before the library arrives the unresolved key shows as ??greeting??, and after it
            // the text resolves to Hello. Joining both into one string shows both in a failure
            // message.
            assertEquals( "??greeting?? Hello", before + " " + message.call() );
            // the palette of the page has the drawers of the library's core and fmt tags
            final List<String> drawers = new ArrayList<String>();
            // Each palette category for the page is a taglib drawer, and its URI is collected.
            for( Object drawer : org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager.getInstance(
                org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager.createPaletteContext( page ) ).getAllCategories() )
            {
                drawers.add( ( (org.eclipse.jst.pagedesigner.editors.palette.impl.TaglibPaletteDrawer) drawer ).getURI() );
            }
            // Both tag libraries from the jar must have a drawer in the page's palette.
            assertTrue( drawers.contains( "http://java.sun.com/jsp/jstl/core" ) && drawers.contains( "http://java.sun.com/jsp/jstl/fmt" ), drawers.toString() );
        }
        finally
        {
            model.releaseFromRead();
            project.delete( true, null );
            jar.delete();
        }
    }

    @Test
    void userLibraryHoldingAWorkspaceJarPassesTheJstlValidator() throws Exception
    {
        final IProject project = webProject( "jstlLib" );
        // Builds a jar in memory whose manifest gives specification version 1.2 and which has one
        // empty LoopTag.class entry.
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.SPECIFICATION_VERSION, "1.2" );
        try( java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream( bytes, mf ) )
        {
            jar.putNextEntry( new java.util.zip.ZipEntry( "javax/servlet/jsp/jstl/core/LoopTag.class" ) );
        }
        final IFile jarFile = project.getFile( "jstl.jar" );
        // The jar is stored as a workspace file, and the library entry below uses its workspace
        // full path rather than a file system path.
        jarFile.create( new ByteArrayInputStream( bytes.toByteArray() ), true, null );
        final org.eclipse.core.runtime.IPath lib = new org.eclipse.core.runtime.Path( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID + "/wsJstl" );
        final org.eclipse.jdt.core.IClasspathEntry[] entries = { org.eclipse.jdt.core.JavaCore.newLibraryEntry( jarFile.getFullPath(), null, null ) };
        org.eclipse.jdt.core.JavaCore.getClasspathContainerInitializer( org.eclipse.jdt.core.JavaCore.USER_LIBRARY_CONTAINER_ID ).requestClasspathContainerUpdate( lib,
            org.eclipse.jdt.core.JavaCore.create( project ), new org.eclipse.jdt.core.IClasspathContainer()
            {
                public org.eclipse.jdt.core.IClasspathEntry[] getClasspathEntries() { return entries; }
                public String getDescription() { return "wsJstl"; }
                public int getKind() { return K_APPLICATION; }
                public org.eclipse.core.runtime.IPath getPath() { return lib; }
            } );
        final org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig cfg =
            new org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig();
        // Sets up the user library provider config for JSTL 1.2 on the faceted project and selects
        // the wsJstl library by name for validation.
        cfg.init( ProjectFacetsManager.create( project ), ProjectFacetsManager.getProjectFacet( "jst.jstl" ).getVersion( "1.2" ), null );
        cfg.setLibraryNames( java.util.Collections.singletonList( "wsJstl" ) );
        final org.eclipse.core.runtime.IStatus status = new JstlLibraryValidator().validate( cfg );
        // The project is deleted before the assertion, so a failed check still cleans up.
        project.delete( true, null );
        assertTrue( status.isOK(), status.getMessage() );
    }

    @Test
    void jstlTagModelsAreRegisteredUnderTheirTagLibraryUrisAndNameTheirTags()
    {
        // Each row holds a package namespace URI, an EClass name and the expected tag name,
        // covering both the old and the new core and fmt URIs.
        final String[][] models = { { "http://java.sun.com/jstl/core", "OutType", "out" }, { "http://java.sun.com/jsp/jstl/core", "OutType", "out" },
            { "http://java.sun.com/jstl/fmt", "MessageType", "message" }, { "http://java.sun.com/jsp/jstl/fmt", "MessageType", "message" } };
        for( String[] model : models )
        {
            // The package is looked up in the global registry by its namespace URI, and an
            // instance is made through the package's factory.
            final org.eclipse.emf.ecore.EPackage pkg = org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEPackage( model[ 0 ] );
            final oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag tag = (oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag)
                pkg.getEFactoryInstance().create( (org.eclipse.emf.ecore.EClass) pkg.getEClassifier( model[ 1 ] ) );
            // The created tag reports its tag name and a namespace URI equal to the registry key
            // it was found under.
            assertEquals( model[ 2 ], tag.getTagName() );
            assertEquals( model[ 0 ], tag.getNamespaceUri() );
        }
    }
}
