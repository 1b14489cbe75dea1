/*
 * Integration tests that run inside a live Eclipse workbench and drive the JSF tooling through
 * real workspace projects, extension registries, editors, dialogs and search queries. Most tests
 * build a project, either by installing facets (jsfProject) or by writing its settings files to
 * disk before opening it (importedJsfProject). They then write pages and configuration files,
 * exercise one feature, assert on file contents or widget state, and delete the project. UI work
 * runs on the display thread through syncExec or asyncExec, while the test thread polls with
 * deadlines for background discovery, indexing or dialogs. The helpers runCommand, controls and
 * table find and drive SWT widgets in place of a user.
 */
package oracle.eclipse.tools.webtier.jsf.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCoreFactory;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.junit.jupiter.api.Test;

class JsfUiHostTest
{
    /**
     * Returns the names of the structural features that the EMF edit item provider of the tag
     * offers as property descriptors. A composed adapter factory over the global descriptor
     * registry finds the provider for the tag's package, and the assertion fails with the EClass
     * name when no provider adapts the tag.
     */
    private static List<String> properties( final EObject tag )
    {
        final ComposedAdapterFactory factory = new ComposedAdapterFactory( ComposedAdapterFactory.Descriptor.Registry.INSTANCE );
        final IItemPropertySource source = (IItemPropertySource) factory.adapt( tag, IItemPropertySource.class );
        assertNotNull( source, tag.eClass().getName() );
        final List<String> names = new ArrayList<String>();
        for( IItemPropertyDescriptor d : source.getPropertyDescriptors( tag ) )
        {
            names.add( ( (org.eclipse.emf.ecore.EStructuralFeature) d.getFeature( tag ) ).getName() );
        }
        // Disposing the composed factory releases the item provider adapters it created for this
        // lookup.
        factory.dispose();
        return names;
    }

    @Test
    void tagModelsShowTheirAttributesAsProperties()
    {
        // A convertNumber tag must offer pattern and currencyCode, and an outputText tag escape
        // and styleClass. The collected list is the failure message, so a failure shows which
        // attributes were offered instead.
        final List<String> number = properties( JSFCoreFactory.eINSTANCE.createConvertNumberType() );
        assertTrue( number.contains( "pattern" ) && number.contains( "currencyCode" ), number.toString() );
        final List<String> text = properties( HtmlFactory.eINSTANCE.createOutputTextType() );
        assertTrue( text.contains( "escape" ) && text.contains( "styleClass" ), text.toString() );
    }

    @Test
    void externalizedTextsGoToTheBundleFileWhichIsCreatedWhenMissing() throws Exception
    {
        // A bare project without facets; the test needs only a workspace file to hold the bundle.
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfNls" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IFile bundle = project.getFile( "messages.properties" );
        // The bundle already holds one entry, title=Shop, written in ISO-8859-1 like the expected
        // text read back below.
        bundle.create( new java.io.ByteArrayInputStream( "title=Shop".getBytes( java.nio.charset.StandardCharsets.ISO_8859_1 ) ), true, null );
        // The substitution starts internalized and is then set to externalized, so hasStateChanged
        // and hasPropertyFileChange are both true. Without setKey its key would be the empty
        // prefix plus "Hello_world", because the space is not a Java identifier character and
        // becomes an underscore.
        final oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution hello =
            new oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution( oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution.INTERNALIZED, "Hello world", null );
        hello.setState( oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution.EXTERNALIZED );
        hello.setKey( "greeting" );
        final oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution[] subs = { hello };

        // The third argument is false for this existing bundle and true for the missing French
        // file below. The expected text keeps the original line and appends greeting=Hello world,
        // each line ending in a newline.
        oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSPropertyFileModifier.create( subs, bundle.getFullPath(), false ).perform( new org.eclipse.core.runtime.NullProgressMonitor() );
        assertEquals( "title=Shop\ngreeting=Hello world\n", new String( bundle.getContents( true ).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1 ) );

        // messages_fr.properties does not exist yet; with the flag set to true the modifier must
        // create it and write the same entry into it.
        final org.eclipse.core.resources.IFile french = project.getFile( "messages_fr.properties" );
        oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSPropertyFileModifier.create( subs, french.getFullPath(), true ).perform( new org.eclipse.core.runtime.NullProgressMonitor() );
        assertTrue( french.exists() );
        assertTrue( new String( french.getContents( true ).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1 ).contains( "greeting=Hello world" ) );
        // Forced deletion removes the project and its files from disk so a later run can create a
        // project of the same name.
        project.delete( true, null );
    }

    @Test
    void tagDropWizardsAndArtifactActionsAreRegistered()
    {
        final List<String> tags = new ArrayList<String>();
        // Collects the forTagName attribute of every contribution to the dynamic tag drop wizard
        // extension point; the form, dataTable and panelGrid tags must each have one.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.webtier.ui.dynamicTagDropWizard" ) )
        {
            tags.add( e.getAttribute( "forTagName" ) );
        }
        assertTrue( tags.contains( "form" ) && tags.contains( "dataTable" ) && tags.contains( "panelGrid" ), tags.toString() );
        final List<String> types = new ArrayList<String>();
        // Likewise the type-id of each artifact action provider contribution; managed beans and
        // navigation rules must both be covered.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.common.services.ui.artifactActionProvider" ) )
        {
            types.add( e.getAttribute( "type-id" ) );
        }
        assertTrue( types.contains( "managed-bean" ) && types.contains( "navigation-rule" ), types.toString() );
    }

    @Test
    void converterReferencesWithoutATargetRangeOfferNoHyperlinks() throws Exception
    {
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfLinks" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IFile config = project.getFile( "faces-config.xml" );
        config.create( new java.io.ByteArrayInputStream( "<faces-config/>".getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, null );
        // A location in faces-config.xml with a null range, so the reference has no span of text
        // to link to.
        final oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation noRange =
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( config, null );
        // An anonymous converter artifact named myConverter of type faces-converter, with no owner
        // and not missing, placed at the rangeless location.
        final oracle.eclipse.tools.common.services.dependency.artifact.IArtifact converter =
            new oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact( noRange, "test" ) //$NON-NLS-1$
            {
                private static final long serialVersionUID = 1L;

                public String getName() { return "myConverter"; } //$NON-NLS-1$
                public String getType() { return "faces-converter"; } //$NON-NLS-1$
                public oracle.eclipse.tools.common.services.dependency.artifact.IArtifact getOwner() { return null; }
                public boolean isMissing() { return false; }
            };
        // The reference names the converter and is handed the artifact both through a supplier
        // lambda and directly, sharing the same rangeless location.
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifactRef ref =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifactRef( "myConverter", () -> converter, converter, noRange, "test" ); //$NON-NLS-1$ //$NON-NLS-2$
        // The adapter is looked up by type name, so loadAdapter may activate the plug-in that
        // contributes it. A hyperlink provider must be found, and it must return an empty list
        // because there is no range to link.
        final Object provider = Platform.getAdapterManager().loadAdapter( ref, "oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider" ); //$NON-NLS-1$
        assertTrue( provider instanceof oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider );
        assertTrue( ( (oracle.eclipse.tools.common.services.ui.hyperlink.IHyperlinkProvider) provider ).getHyperlinks( null ).isEmpty() );
        project.delete( true, null );
    }

    /**
     * Writes the text as UTF-8 into a new file. IFile.create fails when the file exists, which is
     * why tests that change a faces-config.xml written by the JSF facet call setContents instead.
     */
    private static void write( final org.eclipse.core.resources.IFile file, final String content ) throws Exception
    {
        file.create( new java.io.ByteArrayInputStream( content.getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, null );
    }

    /**
     * Reads the whole file as UTF-8; try-with-resources closes the stream even when reading
     * throws.
     */
    private static String text( final org.eclipse.core.resources.IFile file ) throws Exception
    {
        try( java.io.InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8 );
        }
    }

    /** A dynamic web project with web.xml and the JSF 2.2 facet. */
    private static org.eclipse.core.resources.IProject jsfProject( final String name ) throws Exception
    {
        // Builds a faceted dynamic web project by installing Java 1.8, Dynamic Web 3.0 and JSF 2.2
        // facets in that order on a new, open project.
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        // The second argument turns the existing project into a faceted project instead of
        // requiring a new one.
        final org.eclipse.wst.common.project.facet.core.IFacetedProject fp =
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        // web.xml is written between the web and JSF facets, so it already exists when the JSF
        // facet is installed; the configuration wizard test later finds the Faces servlet and its
        // mapping in it.
        write( project.getFile( "WebContent/WEB-INF/web.xml" ),
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\">\n</web-app>\n" );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.jsf" ).getVersion( "2.2" ), null, null );
        return project;
    }

    @Test
    void newFacesConfigurationFileWizardWritesTheTemplateAndRegistersTheFileInWebXml() throws Exception
    {
        // The wizard is opened on WEB-INF of a project built by jsfProject, so web.xml already
        // exists for the wizard to register the new file in.
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfConfigWizard" );
        final org.eclipse.core.resources.IFolder webInf = project.getFolder( "WebContent/WEB-INF" );
        // A lambda passed to syncExec cannot throw checked exceptions, so any failure is stored
        // here and rethrown on the test thread after syncExec returns.
        final Exception[] failure = new Exception[ 1 ];
        final List<String> seen = new ArrayList<>();
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                final org.eclipse.ui.IWorkbench workbench = org.eclipse.ui.PlatformUI.getWorkbench();
                // The wizard is found by its id in the workbench's New wizard registry and cast to
                // its class so its file page can be reached.
                final oracle.eclipse.tools.webtier.jsf.ui.config.JsfConfigFileWizard wizard = (oracle.eclipse.tools.webtier.jsf.ui.config.JsfConfigFileWizard)
                    workbench.getNewWizardRegistry().findWizard( "oracle.eclipse.tools.webtier.jsf.ui.newFacesConfigFile" ).createWizard();
                wizard.init( workbench, new org.eclipse.jface.viewers.StructuredSelection( webInf ) );
                final org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog( workbench.getActiveWorkbenchWindow().getShell(), wizard );
                // create builds the dialog and its pages' controls without blocking, so the file
                // page's control exists below.
                dialog.create();
                wizard.getFilePage().setContainerFullPath( webInf.getFullPath() );
                // a name not ending in .xml, typed in its field, is refused
                org.eclipse.swt.widgets.Control name = wizard.getFilePage().getControl();
                // Descends through each composite's last child until a Text is reached; this
                // relies on the file name field being the last control at every level of the page.
                while( !( name instanceof org.eclipse.swt.widgets.Text ) )
                {
                    final org.eclipse.swt.widgets.Control[] children = ( (org.eclipse.swt.widgets.Composite) name ).getChildren();
                    name = children[ children.length - 1 ];
                }
                // For each name typed into the field, seen records the name, whether the page is
                // complete and its error message; both names must leave the page incomplete with
                // the .xml message.
                for( String refused : new String[] { "orders.txt", "orders" } )
                {
                    ( (org.eclipse.swt.widgets.Text) name ).setText( refused );
                    seen.add( refused + " " + wizard.getFilePage().isPageComplete() + " " + wizard.getFilePage().getErrorMessage() );
                }
                // A valid name is then set through the page itself, and performFinish must report
                // success.
                wizard.getFilePage().setFileName( "shop-config.xml" );
                assertTrue( wizard.performFinish() );
                dialog.close();
            }
            catch( Exception e )
            {
                failure[ 0 ] = e;
            }
        } );
        // Rethrows on the test thread whatever the dialog code threw, so the test fails with that
        // exception rather than with a later assertion.
        if( failure[ 0 ] != null )
        {
            throw failure[ 0 ];
        }
        // Both refused names must be reported in the order they were typed.
        assertEquals( List.of( "orders.txt false The file name must end with .xml", "orders false The file name must end with .xml" ), seen );
        final String config = text( webInf.getFile( "shop-config.xml" ) );
        // The new file must come from the faces-config template of the project's JSF version, 2.2.
        assertTrue( config.contains( "<faces-config" ) && config.contains( "2.2" ), config );
        final String web = text( webInf.getFile( "web.xml" ) );
        // The wizard must have added the javax.faces.CONFIG_FILES context parameter naming
        // /WEB-INF/shop-config.xml to web.xml.
        assertTrue( web.contains( "javax.faces.CONFIG_FILES" ) && web.contains( "/WEB-INF/shop-config.xml" ), web );
        // the JSF facet, installed on the module's web.xml, wrote the Faces servlet and its mapping into it
        assertTrue( web.contains( "<servlet-class>javax.faces.webapp.FacesServlet</servlet-class>" ) && web.contains( "<url-pattern>/faces/*</url-pattern>" ), web );
        // the editor the wizard opened on the new file is closed before its project goes
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
        // Runs after the editors are closed so no open editor still holds a file of the project.
        project.delete( true, null );
    }

    /** Externalize Strings from the context menu of the page, checking the texts given in its wizard, then Finish. */
    private static void externalize( final org.eclipse.core.resources.IFile page, final String... texts ) throws Exception
    {
        // Runs the externalize strings command with the page as the menu selection. Once its
        // dialog shows, every table row whose first column equals one of the texts is checked,
        // then the dialog's default button is pressed.
        runCommand( "oracle.eclipse.tools.webtier.jsf.ui.externalizeStrings", page, shell -> {
            final org.eclipse.swt.widgets.Table table = table( shell );
            for( org.eclipse.swt.widgets.TableItem item : table.getItems() )
            {
                // Matching is on the exact text of the first column, so "Hello world" does not
                // match "Hello world!".
                if( List.of( texts ).contains( item.getText( 0 ) ) )
                {
                    // setChecked does not notify listeners by itself; the Selection event with
                    // detail CHECK and the item imitates a user's click on the check box, so the
                    // wizard learns that the row changed.
                    item.setChecked( true );
                    final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
                    e.item = item;
                    e.detail = org.eclipse.swt.SWT.CHECK;
                    table.notifyListeners( org.eclipse.swt.SWT.Selection, e );
                }
            }
            // Pressing the shell's default button finishes the wizard, which then writes the
            // bundle and the page.
            shell.getDefaultButton().notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        } );
    }

    @Test
    void externalizeStringsMovesTheCheckedTextsOfAPageAndDeclaresTheBundleOnce() throws Exception
    {
        // The imported project's faces-config.xml declares no resource bundle, so the first run
        // must add one.
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfExternalize", "<?xml version=\"1.0\"?>\n<faces-config>\n</faces-config>\n" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/index.jsp" );
        // Three literal texts and one EL expression; only the literal texts are candidates, and
        // two of them are checked in the first run.
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>\n"
            + "<f:view><h:form><h:outputText value=\"Hello world\"/><h:outputText value=\"Your cart\"/><h:outputText value=\"Checkout\"/>"
            + "<h:outputText value=\"#{bean.name}\"/></h:form></f:view>\n" );
        final org.eclipse.core.resources.IFile config = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        // another page of the application is open in its editor meanwhile
        final org.eclipse.core.resources.IFile other = project.getFile( "WebContent/other.xhtml" );
        // The other page is opened in the page designer meanwhile, so externalizing must work
        // while another page of the project sits in an editor.
        write( other, "<html xmlns=\"http://www.w3.org/1999/xhtml\"/>" );
        final org.eclipse.ui.IEditorPart[] editor = new org.eclipse.ui.IEditorPart[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                // PartInitException is checked and the lambda cannot throw it, so it is wrapped in
                // an unchecked exception.
                editor[ 0 ] = org.eclipse.ui.ide.IDE.openEditor( org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), other, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
            }
            catch( org.eclipse.ui.PartInitException e )
            {
                throw new IllegalStateException( e );
            }
        } );
        // Externalizes the first two texts and leaves Checkout in the page.
        externalize( page, "Hello world", "Your cart" );
        final String bundle = text( project.getFile( "src/messages.properties" ) );
        // Keys are the page name as prefix plus the text reduced to key characters: index.jsp and
        // "Hello world" give index_Hello_world. Checkout must not be in the bundle yet.
        assertTrue( bundle.contains( "index_Hello_world=Hello world" ) && bundle.contains( "index_Your_cart=Your cart" ) && !bundle.contains( "Checkout" ), bundle );
        final String after = text( page );
        // The checked texts are replaced by lookups in the msg variable, while Checkout stays a
        // literal value.
        assertTrue( after.contains( "#{msg['index_Hello_world']}" ) && after.contains( "#{msg['index_Your_cart']}" ) && after.contains( "value=\"Checkout\"" ), after );
        // once the declared bundle is among the page's variables, a second run externalizes the third text into it
        final long end = System.currentTimeMillis() + 120000;
        // Polls for up to two minutes until the variables of the page include msg, which appears
        // only after the changed faces-config.xml has been discovered.
        while( !oracle.eclipse.tools.application.common.services.variables.VariablesController.getInstance().iterator( page, false ).getVariables().toString().contains( "msg" )
            && System.currentTimeMillis() < end )
        {
            Thread.sleep( 200 );
        }
        // The second run externalizes Checkout into the bundle that is now declared.
        externalize( page, "Checkout" );
        assertTrue( text( page ).contains( "#{msg['index_Checkout']}" ), text( page ) );
        final String declared = text( config );
        // Splitting with limit -1 keeps trailing pieces, so the number of pieces minus one is the
        // number of tags: one resource-bundle tag gives two pieces, hence 1. A second declaration
        // would give 2 and fail the test.
        assertEquals( 1, declared.split( "<resource-bundle>", -1 ).length - 1, declared );
        // The other page's editor is closed without saving before its project goes.
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> editor[ 0 ].getSite().getPage().closeEditor( editor[ 0 ], false ) );
        project.delete( true, null );
    }

    @Test
    void externalizeStringsDeclaresTheBundleInAnApplicationWhenTheConfigurationHasAnEmptyOne() throws Exception
    {
        // faces-config.xml already holds an empty application element.
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfExternalizeApp", "<?xml version=\"1.0\"?>\n<faces-config>\n  <application/>\n</faces-config>\n" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/index.jsp" );
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<h:outputText value=\"Hello world\"/>\n" );
        externalize( page, "Hello world" );
        final String declared = text( project.getFile( "WebContent/WEB-INF/faces-config.xml" ) );
        // Parses the written configuration with the JDK's DOM parser, which counts resource-bundle
        // elements regardless of formatting.
        final org.w3c.dom.NodeList bundles = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse( new org.xml.sax.InputSource( new java.io.StringReader( declared ) ) ).getElementsByTagName( "resource-bundle" );
        // One bundle must be declared, and its parent must be an application element rather than
        // the faces-config root.
        assertEquals( 1, bundles.getLength(), declared );
        assertEquals( "application", bundles.item( 0 ).getParentNode().getNodeName(), declared );
        project.delete( true, null );
    }

    /** A web project with the JSF facet brought into the workspace as it is (File > Import > Existing Projects). */
    private static org.eclipse.core.resources.IProject importedJsfProject( final String name, final String facesConfig ) throws Exception
    {
        // The project's directory is created in the workspace root's default location under the
        // project's name.
        final java.nio.file.Path dir = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve( name );
        java.nio.file.Files.createDirectories( dir.resolve( ".settings" ) );
        java.nio.file.Files.createDirectories( dir.resolve( "WebContent/WEB-INF" ) );
        // The facet settings list Java 1.8, Dynamic Web 3.0 and JSF 2.2 as installed, and the
        // component file deploys WebContent as the web root.
        java.nio.file.Files.writeString( dir.resolve( ".settings/org.eclipse.wst.common.project.facet.core.xml" ), "<faceted-project><installed facet=\"jst.java\" version=\"1.8\"/>"
            + "<installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.2\"/></faceted-project>" );
        java.nio.file.Files.writeString( dir.resolve( ".settings/org.eclipse.wst.common.component" ), "<project-modules><wb-module deploy-name=\"" + name + "\">"
            + "<wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>" );
        java.nio.file.Files.createDirectories( dir.resolve( "src" ) );
        // The project description carries only the Java nature, and the classpath has a src folder
        // and a build/classes output.
        java.nio.file.Files.writeString( dir.resolve( ".project" ), "<projectDescription><name>" + name + "</name><natures><nature>org.eclipse.jdt.core.javanature</nature>"
            + "</natures></projectDescription>" );
        java.nio.file.Files.writeString( dir.resolve( ".classpath" ), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
            + "<classpathentry kind=\"output\" path=\"build/classes\"/></classpath>" );
        // A minimal web.xml and the given faces-config.xml are placed under WEB-INF before the
        // workspace knows the project.
        java.nio.file.Files.writeString( dir.resolve( "WebContent/WEB-INF/web.xml" ), "<web-app version=\"3.0\"/>" );
        java.nio.file.Files.writeString( dir.resolve( "WebContent/WEB-INF/faces-config.xml" ), facesConfig );
        // All the files are on disk before create and open, so the project is opened on them as
        // they stand instead of being set up through the facet API.
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        return project;
    }

    /** The labels of the items under the item, expanding every artifact and category node on the way. */
    private static void artifactLabels( final org.eclipse.jface.viewers.TreeViewer viewer, final org.eclipse.swt.widgets.TreeItem item, final List<String> labels,
        final List<org.eclipse.swt.widgets.TreeItem> items )
    {
        // Only children whose data is not a resource or Java element and whose class belongs to
        // the tool's own package namespace are recorded, so files and folders of the project are
        // skipped.
        for( org.eclipse.swt.widgets.TreeItem child : item.getItems() )
        {
            if( child.getData() != null && !( child.getData() instanceof org.eclipse.core.resources.IResource )
                && !( child.getData() instanceof org.eclipse.jdt.core.IJavaElement ) && child.getData().getClass().getName().startsWith( "oracle." ) )
            {
                // Each artifact node is recorded by label and item, and expanded one level so its
                // children exist as tree items before recursing into them.
                labels.add( child.getText() );
                items.add( child );
                viewer.expandToLevel( child.getData(), 1 );
                artifactLabels( viewer, child, labels, items );
            }
        }
    }

    @Test
    void projectExplorerListsTheFacesConfigurationWhoseBeansOpenTheirFile() throws Exception
    {
        // The configuration declares a bean customer and a navigation rule from /index.jsp whose
        // case has the outcome success.
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfExplorer", "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>"
            + "<managed-bean-class>java.util.Date</managed-bean-class></managed-bean><navigation-rule><from-view-id>/index.jsp</from-view-id>"
            + "<navigation-case><from-outcome>success</from-outcome><to-view-id>/done.jsp</to-view-id></navigation-case></navigation-rule></faces-config>" );
        final org.eclipse.core.resources.IFile config = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        // and a bean class annotated @ManagedBean
        project.getFolder( "src/shop" ).create( true, true, null );
        // A class annotated with a managed bean name of catalog, which the explorer must list
        // alongside the configured bean.
        write( project.getFile( "src/shop/Catalog.java" ), "package shop;\n@javax.faces.bean.ManagedBean(name = \"catalog\")\npublic class Catalog {\n}\n" );
        final List<String> labels = new ArrayList<String>();
        final Object[] opened = new Object[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                final org.eclipse.ui.IWorkbenchPage page = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // Shows the Project Explorer; its selection provider is its tree viewer.
                final org.eclipse.ui.IViewPart explorer = page.showView( org.eclipse.ui.IPageLayout.ID_PROJECT_EXPLORER );
                final org.eclipse.jface.viewers.TreeViewer viewer = (org.eclipse.jface.viewers.TreeViewer) explorer.getSite().getSelectionProvider();
                final List<org.eclipse.swt.widgets.TreeItem> items = new ArrayList<org.eclipse.swt.widgets.TreeItem>();
                final long end = System.currentTimeMillis() + 120000;
                // Polls for up to two minutes until both the navigation case and the annotated
                // bean appear, since discovery runs in the background.
                while( !( labels.contains( "success" ) && labels.contains( "catalog" ) ) && System.currentTimeMillis() < end )
                {
                    // The test is on the display thread, so pending UI events must be pumped here
                    // or the viewer's asynchronous updates would never run.
                    while( org.eclipse.swt.widgets.Display.getCurrent().readAndDispatch() )
                    {
                    }
                    Thread.sleep( 200 );
                    viewer.refresh( project );
                    viewer.expandToLevel( project, 1 );
                    // The lists are cleared on each pass so they hold only the labels of the
                    // latest refresh.
                    labels.clear();
                    items.clear();
                    for( org.eclipse.swt.widgets.TreeItem top : viewer.getTree().getItems() )
                    {
                        // Only the test project's top-level item is searched.
                        if( project.equals( top.getData() ) )
                        {
                            artifactLabels( viewer, top, labels, items );
                        }
                    }
                }
                // the bean's Open: the faces configuration file opens
                for( org.eclipse.swt.widgets.TreeItem item : items )
                {
                    // The selection is set through the viewer, on the tree widget, then again from
                    // the viewer's own reading of the widget, so the view and its handlers see the
                    // customer item selected.
                    if( "customer".equals( item.getText() ) )
                    {
                        viewer.setSelection( new org.eclipse.jface.viewers.StructuredSelection( item.getData() ) );
                        viewer.getTree().setSelection( item );
                        viewer.setSelection( viewer.getSelection() );
                        // Runs the view's global Open handler as the Open menu item would.
                        explorer.getViewSite().getActionBars().getGlobalActionHandler( "org.eclipse.ui.navigator.Open" ).run();
                        // Records the file of the editor that opened, or null when none did; the
                        // editors are then closed without saving.
                        opened[ 0 ] = page.getActiveEditor() == null ? null : page.getActiveEditor().getEditorInput().getAdapter( org.eclipse.core.resources.IFile.class );
                        page.closeAllEditors( false );
                    }
                }
            }
            catch( Exception e )
            {
                // Wraps checked exceptions because the syncExec lambda cannot throw them.
                throw new IllegalStateException( e );
            }
        } );
        // catalog is removed first because its place among the labels is not checked; remove
        // returns false if it was missing.
        assertTrue( labels.remove( "catalog" ), labels.toString() );
        // The expected labels are Faces Configuration twice, then the Managed Beans category with
        // customer and the Navigation Rules category with /index.jsp and its case success.
        assertEquals( List.of( "Faces Configuration", "Faces Configuration", "Managed Beans", "customer", "Navigation Rules", "/index.jsp", "success" ), labels );
        // Opening the bean must open the configuration file that declares it.
        assertEquals( config, opened[ 0 ] );
        project.delete( true, null );
    }

    /**
     * Runs a command from the context menu of the selected file, or, with none, as a shortcut key
     * in the active editor; returns the title of the dialog it opens, which is closed.
     */
    private static String runCommand( final String commandId, final Object selected ) throws Exception
    {
        // Closes the dialog through its JFace Window, so the command returns without any further
        // input.
        return runCommand( commandId, selected, shell -> ( (org.eclipse.jface.window.Window) shell.getData() ).close() );
    }

    /** Runs the command as above and hands the dialog it opens to the given step instead of closing it. */
    private static String runCommand( final String commandId, final Object selected, final java.util.function.Consumer<org.eclipse.swt.widgets.Shell> onDialog ) throws Exception
    {
        // shown receives the dialog title and failure any exception thrown on the display thread;
        // both are read on the test thread after syncExec returns.
        final String[] shown = new String[ 1 ];
        final Exception[] failure = new Exception[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            final org.eclipse.swt.widgets.Display d = org.eclipse.swt.widgets.Display.getCurrent();
            // Shells open before the command runs, so the timer only reacts to a dialog the
            // command opened.
            final List<org.eclipse.swt.widgets.Shell> before = List.of( d.getShells() );
            // Executing the command opens a modal dialog whose event loop blocks inside
            // executeCommandInContext; the timer runs within that loop and hands the dialog to
            // onDialog.
            d.timerExec( 500, new Runnable()
            {
                public void run()
                {
                    for( org.eclipse.swt.widgets.Shell s : d.getShells() )
                    {
                        // The new shell must be visible and carry a JFace Window as its data,
                        // which excludes popups and other plain shells.
                        if( s.isVisible() && !before.contains( s ) && s.getData() instanceof org.eclipse.jface.window.Window )
                        {
                            shown[ 0 ] = s.getText();
                            onDialog.accept( s );
                            return;
                        }
                    }
                    // No dialog yet: checks again after 200 ms.
                    d.timerExec( 200, this );
                }
            } );
            try
            {
                final org.eclipse.ui.IWorkbench workbench = org.eclipse.ui.PlatformUI.getWorkbench();
                final org.eclipse.ui.handlers.IHandlerService hs = workbench.getService( org.eclipse.ui.handlers.IHandlerService.class );
                // A snapshot of the handler service's current context, to which the selection and
                // shell variables are added.
                final org.eclipse.core.expressions.IEvaluationContext ctx = hs.createContextSnapshot( false );
                // With a file given, it becomes both the menu selection and the current selection,
                // as a context menu supplies; with null, neither variable is set and the handler
                // falls back on the active editor.
                if( selected != null )
                {
                    ctx.addVariable( org.eclipse.ui.ISources.ACTIVE_MENU_SELECTION_NAME, new org.eclipse.jface.viewers.StructuredSelection( selected ) );
                    ctx.addVariable( org.eclipse.ui.ISources.ACTIVE_CURRENT_SELECTION_NAME, new org.eclipse.jface.viewers.StructuredSelection( selected ) );
                }
                ctx.addVariable( org.eclipse.ui.ISources.ACTIVE_SHELL_NAME, workbench.getActiveWorkbenchWindow().getShell() );
                final org.eclipse.ui.commands.ICommandService cs = workbench.getService( org.eclipse.ui.commands.ICommandService.class );
                // Builds a parameterized command with no parameters from its id and runs it in the
                // prepared context.
                hs.executeCommandInContext( org.eclipse.core.commands.ParameterizedCommand.generateCommand( cs.getCommand( commandId ), null ), null, ctx );
            }
            catch( Exception e )
            {
                failure[ 0 ] = e;
            }
        } );
        if( failure[ 0 ] != null )
        {
            throw failure[ 0 ];
        }
        // The title of the dialog the command opened.
        return shown[ 0 ];
    }

    @Test
    void fixIdsOnAPageWithoutAdfComponentsSaysThereIsNothingToFix() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfFixIds" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/plain.jsp" );
        // A page whose only tags are plain JSF html ones.
        final String content = "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<h:form><h:outputText value=\"x\"/></h:form>\n";
        write( page, content );
        // The component id command opens a dialog titled with the page's name; the page text must
        // then equal what was written.
        assertEquals( "Fix component ids in plain.jsp", runCommand( "oracle.eclipse.tools.webtier.jsf.ui.fixIds", page ) );
        assertEquals( content, text( page ) );
        project.delete( true, null );
    }

    @Test
    void shortcutKeysInThePageEditorFixIdsAndExternalizeStringsOfTheEditedPage() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfEditorKeys" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/keys.jsp" );
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<h:form><h:outputText value=\"Hello world\"/></h:form>\n" );
        final org.eclipse.ui.IEditorPart[] editor = new org.eclipse.ui.IEditorPart[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                // The page is opened in the JSP source editor, which becomes the active editor.
                editor[ 0 ] = org.eclipse.ui.ide.IDE.openEditor( org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
                    page, "org.eclipse.jst.jsp.core.jspsource.source" );
            }
            catch( org.eclipse.ui.PartInitException e )
            {
                throw new IllegalStateException( e );
            }
        } );
        // With no selection both commands act on the active editor's page, and each dialog's title
        // shows they did.
        assertEquals( "Fix component ids in keys.jsp", runCommand( "oracle.eclipse.tools.webtier.jsf.ui.fixIds", null ) );
        assertEquals( "Externalize Strings", runCommand( "oracle.eclipse.tools.webtier.jsf.ui.externalizeStrings", null ) );
        // Closes the editor without saving before its project goes.
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> editor[ 0 ].getSite().getPage().closeEditor( editor[ 0 ], false ) );
        project.delete( true, null );
    }

    @Test
    void openActionOfAManagedBeanOpensItsFacesConfigurationFile() throws Exception
    {
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfOpenBean" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IFile config = project.getFile( "faces-config.xml" );
        write( config, "<faces-config><managed-bean><managed-bean-name>cart</managed-bean-name></managed-bean></faces-config>" );
        // A managed bean artifact named cart located in the configuration file at Range(14, 82).
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact bean = new oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact( "cart",
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( config, new oracle.eclipse.tools.common.services.dependency.artifact.Range( 14, 82 ) ), null, null, "test" );
        org.eclipse.ui.IActionDelegate open = null;
        // Finds the artifact action provider for managed beans and instantiates the class of its
        // first open-action child.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.common.services.ui.artifactActionProvider" ) )
        {
            if( "managed-bean".equals( e.getAttribute( "type-id" ) ) )
            {
                open = (org.eclipse.ui.IActionDelegate) e.getChildren( "open-action" )[ 0 ].createExecutableExtension( "class" );
            }
        }
        final org.eclipse.ui.IActionDelegate action = open;
        final org.eclipse.ui.IEditorPart[] editor = new org.eclipse.ui.IEditorPart[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            // The action receives a tree selection holding only the bean, then runs with no action
            // object.
            action.selectionChanged( null, new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { bean } ) ) );
            action.run( null );
            editor[ 0 ] = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        } );
        // The editor opened by the action must show the configuration file the bean is located in.
        assertEquals( config, editor[ 0 ].getEditorInput().getAdapter( org.eclipse.core.resources.IFile.class ) );
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> editor[ 0 ].getSite().getPage().closeEditor( editor[ 0 ], false ) );
        project.delete( true, null );
    }

    @Test
    void navigationCasesAreLabelledByOutcomeOrPlaceholderAndShowTheirOutcomeAsProperty() throws Exception
    {
        // A location with neither resource nor range, enough for labels and properties that need
        // no file.
        final oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation nowhere =
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( null, null );
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact rule =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact( "/index.jsp", nowhere, nowhere, null, false, "test" );
        // The first case has a null outcome and the second the outcome success; both lead to
        // /done.jsp under the same rule.
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact unnamed =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact( null, null, "/done.jsp", nowhere, nowhere, rule, "test" );
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact success =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact( null, "success", "/done.jsp", nowhere, nowhere, rule, "test" );
        final String[] labels = new String[ 2 ];
        // The label provider is built and used on the display thread.
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            final oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider provider = new oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider();
            labels[ 0 ] = provider.getText( unnamed );
            labels[ 1 ] = provider.getText( success );
        } );
        // A case without an outcome is labelled "(no name)", and one with an outcome by that
        // outcome.
        assertEquals( "(no name)", labels[ 0 ] );
        assertEquals( "success", labels[ 1 ] );
        org.eclipse.ui.views.properties.IPropertySource source = null;
        // Asks every registered property source factory for a provider of the case and keeps the
        // last non-null property source found.
        for( oracle.eclipse.tools.common.services.ui.dependency.editor.property.AbstractArtifactPropertySourceProviderFactory f
            : oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactPropertySourceProviderFactoryLoader.INSTANCE.getExtensions() )
        {
            final org.eclipse.ui.views.properties.IPropertySourceProvider p = f.createProvider( success );
            source = p != null ? p.getPropertySource( success ) : source;
        }
        // The outcome property reads success, and implicitRule reads false as the rule was built
        // with false.
        assertEquals( "success", source.getPropertyValue( "outcome" ) );
        assertEquals( Boolean.FALSE, source.getPropertyValue( "implicitRule" ) );
    }

    @Test
    void faceletValidationReportsUnterminatedAndEmptyExpressions() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfFaceletValidation" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/page.xhtml" );
        // The first expression lacks its closing brace and the second holds only a space.
        write( page, "<html xmlns:h=\"http://java.sun.com/jsf/html\"><body><h:outputText value=\"#{bean.name\"/><h:outputText value=\"#{ }\"/></body></html>" );
        final List<String> problems = new ArrayList<String>();
        // The facelet validator runs directly on the file as if it had changed, and the messages
        // are read from the reporter it returns.
        for( org.eclipse.wst.validation.internal.provisional.core.IMessage m : new org.eclipse.jst.jsf.facelet.ui.internal.validation.DefaultFaceletValidationStrategy.Validator()
            .validate( page, org.eclipse.core.resources.IResourceDelta.CHANGED, new org.eclipse.wst.validation.ValidationState(), null ).getReporter( null ).getMessages() )
        {
            problems.add( m.getText() );
        }
        // Both problems must be reported, in the order the expressions appear in the page.
        assertEquals( List.of( "EL expression is not terminated: #{bean.name", "EL expression is empty" ), problems );
        project.delete( true, null );
    }

    @Test
    void quickAssistOnAnUnknownTagDeclaresItsPrefixPreferringTheJsfLibrary() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfQuickAssist" );
        // Two facelet tag libraries in WEB-INF, one for the JSF html namespace and one for another
        // namespace, so the quick assist has two libraries to offer.
        write( project.getFile( "WebContent/WEB-INF/shop.taglib.xml" ), "<facelet-taglib><namespace>http://example.org/shop</namespace></facelet-taglib>" );
        write( project.getFile( "WebContent/WEB-INF/html.taglib.xml" ), "<facelet-taglib><namespace>http://java.sun.com/jsf/html</namespace></facelet-taglib>" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/page.xhtml" );
        // The page uses the h prefix without declaring it.
        write( page, "<html><body><h:outputText value=\"x\"/></body></html>" );
        org.eclipse.jface.text.quickassist.IQuickAssistProcessor registered = null;
        // Finds the quick assist processor contributed under the given id and instantiates its
        // class.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.wst.sse.ui.quickAssistProcessor" ) )
        {
            if( "oracle.eclipse.tools.webtier.jsf.ui.faceletQuickAssist".equals( e.getAttribute( "id" ) ) )
            {
                registered = (org.eclipse.jface.text.quickassist.IQuickAssistProcessor) e.createExecutableExtension( "class" );
            }
        }
        final org.eclipse.jface.text.quickassist.IQuickAssistProcessor processor = registered;
        // The structured model is taken for edit and released in the finally block even when the
        // assertions inside fail.
        final org.eclipse.wst.sse.core.internal.provisional.IStructuredModel model = org.eclipse.wst.sse.core.StructuredModelManager.getModelManager().getModelForEdit( page );
        final List<String> proposals = new ArrayList<String>();
        try
        {
            org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
                // A throwaway shell and source viewer on the model's document give the processor a
                // real viewer to work with; the shell is disposed afterwards.
                final org.eclipse.swt.widgets.Shell shell = new org.eclipse.swt.widgets.Shell();
                final org.eclipse.jface.text.source.SourceViewer viewer = new org.eclipse.jface.text.source.SourceViewer( shell, null, org.eclipse.swt.SWT.NONE );
                final org.eclipse.jface.text.source.AnnotationModel annotations = new org.eclipse.jface.text.source.AnnotationModel();
                final org.eclipse.jface.text.IDocument document = model.getStructuredDocument();
                viewer.setDocument( document, annotations );
                // the validation's annotation on the tag whose prefix the page does not declare
                final org.eclipse.jface.text.Position tag = new org.eclipse.jface.text.Position( document.get().indexOf( "<h:" ) + 1, 12 );
                // A warning annotation like the one validation puts on an undeclared tag, added at
                // that position.
                annotations.addAnnotation( new org.eclipse.wst.sse.ui.internal.reconcile.TemporaryAnnotation( tag,
                    org.eclipse.wst.sse.ui.internal.reconcile.TemporaryAnnotation.ANNOT_WARNING, "Unknown tag (h:outputText).", null ), tag );
                final org.eclipse.jface.text.contentassist.ICompletionProposal[] found =
                    processor.computeQuickAssistProposals( new org.eclipse.jface.text.source.TextInvocationContext( viewer, tag.getOffset(), 0 ) );
                for( org.eclipse.jface.text.contentassist.ICompletionProposal p : found )
                {
                    proposals.add( p.getDisplayString() );
                }
                // Applies the first proposal, and the resulting document text is added after the
                // proposals' display strings.
                if( found.length > 0 )
                {
                    found[ 0 ].apply( document );
                }
                proposals.add( document.get() );
                shell.dispose();
            } );
        }
        finally
        {
            model.releaseFromEdit();
        }
        // Three entries means two proposals, one per library, plus the document text.
        assertEquals( 3, proposals.size(), proposals.toString() );
        // The JSF html library must be proposed first, and applying it must declare xmlns:h on the
        // html element.
        assertTrue( proposals.get( 0 ).contains( "http://java.sun.com/jsf/html" ), proposals.toString() );
        assertTrue( proposals.get( 2 ).startsWith( "<html xmlns:h=\"http://java.sun.com/jsf/html\">" ), proposals.get( 2 ) );
        project.delete( true, null );
    }

    @SuppressWarnings( "restriction" )
    @Test
    void javaSearchForABeanClassFindsTheDefinitionOfTheVariableOfThatType() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfJavaSearch" );
        project.getFolder( "src/shop" ).create( true, true, null );
        write( project.getFile( "src/shop/Cart.java" ), "package shop;\npublic class Cart {}\n" );
        final org.eclipse.core.resources.IFile config = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        // Resolves the class just written through the project's Java model.
        final org.eclipse.jdt.core.IType cart = org.eclipse.jdt.core.JavaCore.create( project ).findType( "shop.Cart" );
        // the managed bean "cart" of faces-config.xml, as discovery puts it in the project's variables
        oracle.eclipse.tools.application.common.services.variables.VariablesController.getInstance().getProjectCache( project ).add(
            new oracle.eclipse.tools.application.common.services.variables.Variable( "cart",
                oracle.eclipse.tools.application.common.services.variables.JDTDataType.instanceFor( null, cart, null, 0 ),
                oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE.SESSION_SCOPE,
                new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( config, new oracle.eclipse.tools.common.services.dependency.artifact.Range( 20, 30 ) ) ) );
        // A references search for the class over the whole workspace, as Java search runs it.
        final org.eclipse.jdt.internal.ui.search.JavaSearchQuery query = new org.eclipse.jdt.internal.ui.search.JavaSearchQuery(
            new org.eclipse.jdt.ui.search.ElementQuerySpecification( cart, org.eclipse.jdt.core.search.IJavaSearchConstants.REFERENCES,
                org.eclipse.jdt.core.search.SearchEngine.createWorkspaceScope(), "Cart" ) );
        query.run( new org.eclipse.core.runtime.NullProgressMonitor() );
        // Only the matches reported in faces-config.xml are taken.
        final org.eclipse.search.ui.text.Match[] matches = ( (org.eclipse.search.ui.text.AbstractTextSearchResult) query.getSearchResult() ).getMatches( config );
        assertEquals( 1, matches.length );
        // The match reproduces the variable's location: Range(20, 30) comes out as offset 20 and
        // length 30.
        assertEquals( 20, matches[ 0 ].getOffset() );
        assertEquals( 30, matches[ 0 ].getLength() );
        project.delete( true, null );
    }

    @SuppressWarnings( "restriction" )
    @Test
    void javaSearchForABeanGetterFindsItsPropertyInThePagesExpression() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfGetterSearch" );
        project.getFolder( "src/shop" ).create( true, true, null );
        write( project.getFile( "src/shop/Customer.java" ), "package shop;\npublic class Customer {\n    public String getName() { return null; }\n}\n" );
        // the faces-config.xml the JSF facet wrote, declaring the bean
        project.getFile( "WebContent/WEB-INF/faces-config.xml" ).setContents( new java.io.ByteArrayInputStream( ( "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>"
            + "<managed-bean-class>shop.Customer</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>" ).getBytes() ), true, false, null );
        final String text = "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body><h:outputText value=\"#{customer.name}\"/></body></html>\n";
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/index.jsp" );
        write( page, text );
        // and a Facelet page with the same expression
        final String xtext = "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\"><body><h:inputText value=\"#{customer.name}\"/></body></html>\n";
        final org.eclipse.core.resources.IFile xpage = project.getFile( "WebContent/list.xhtml" );
        write( xpage, xtext );
        // The getter getName with no parameters, whose references the search looks for.
        final org.eclipse.jdt.core.IMethod getter = org.eclipse.jdt.core.JavaCore.create( project ).findType( "shop.Customer" ).getMethod( "getName", new String[ 0 ] );
        // the page is not opened: its references are collected when the project's model is built
        org.eclipse.search.ui.text.Match[] matches = new org.eclipse.search.ui.text.Match[ 0 ];
        org.eclipse.search.ui.text.Match[] xmatches = new org.eclipse.search.ui.text.Match[ 0 ];
        // Repeats the search every second for up to two minutes until both pages report a match,
        // since their references are collected in the background.
        for( long end = System.currentTimeMillis() + 120000; ( matches.length == 0 || xmatches.length == 0 ) && System.currentTimeMillis() < end; Thread.sleep( 1000 ) )
        {
            final org.eclipse.jdt.internal.ui.search.JavaSearchQuery query = new org.eclipse.jdt.internal.ui.search.JavaSearchQuery(
                new org.eclipse.jdt.ui.search.ElementQuerySpecification( getter, org.eclipse.jdt.core.search.IJavaSearchConstants.REFERENCES,
                    org.eclipse.jdt.core.search.SearchEngine.createWorkspaceScope(), "getName" ) );
            query.run( new org.eclipse.core.runtime.NullProgressMonitor() );
            matches = ( (org.eclipse.search.ui.text.AbstractTextSearchResult) query.getSearchResult() ).getMatches( page );
            xmatches = ( (org.eclipse.search.ui.text.AbstractTextSearchResult) query.getSearchResult() ).getMatches( xpage );
        }
        // The project is deleted before the assertions so a failing assertion does not leave it in
        // the workspace.
        project.delete( true, null );
        assertEquals( 1, matches.length );
        // The match covers the property name in the expression: it starts at "name}" and has
        // length 4, the length of "name".
        assertEquals( text.indexOf( "name}" ), matches[ 0 ].getOffset() );
        assertEquals( 4, matches[ 0 ].getLength() );
        assertEquals( 1, xmatches.length );
        // The facelet page's match must likewise start at its "name}".
        assertEquals( xtext.indexOf( "name}" ), xmatches[ 0 ].getOffset() );
    }

    @Test
    void renameOfAManagedBeanInTheProjectExplorerListsAndRenamesItInThePages() throws Exception
    {
        // The imported configuration declares the bean customer of class shop.Customer in session
        // scope.
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfBeanRename", "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>"
            + "<managed-bean-class>shop.Customer</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>" );
        project.getFolder( "src/shop" ).create( true, true, null );
        write( project.getFile( "src/shop/Customer.java" ), "package shop;\npublic class Customer {\n    public String getName() { return null; }\n}\n" );
        final org.eclipse.core.resources.IFile jsp = project.getFile( "WebContent/index.jsp" );
        // The JSP page names the bean in three expressions and the facelet page in one.
        write( jsp, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body><h:outputText value=\"#{customer.name}\"/>"
            + "<h:outputText value=\"#{customer.name}\"/><h:inputText value=\"#{customer.name}\"/></body></html>\n" );
        final org.eclipse.core.resources.IFile xhtml = project.getFile( "WebContent/list.xhtml" );
        write( xhtml, "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\"><body><h:inputText value=\"#{customer.name}\"/></body></html>\n" );
        try
        {
            // renamed, then renamed back in the pages the first rename rewrote
            renameBean( project, jsp, xhtml, "customer", "client" );
            renameBean( project, jsp, xhtml, "client", "customer" );
        }
        finally
        {
            // The project is deleted in finally even when a rename fails.
            project.delete( true, null );
        }
    }

    private static void renameBean( final org.eclipse.core.resources.IProject project, final org.eclipse.core.resources.IFile jsp,
        final org.eclipse.core.resources.IFile xhtml, final String from, final String to ) throws Exception
    {
        // the bean of the name as the Project Explorer's Faces Configuration lists it, once both pages refer to it
        oracle.eclipse.tools.common.services.dependency.artifact.IArtifact bean = null;
        // A set of resources, so the JSP page's three references count once; the loop needs two
        // distinct pages.
        final java.util.Set<Object> referers = new java.util.HashSet<Object>();
        // Polls every half second for up to two minutes while fewer than two resources refer to a
        // bean of the old name.
        for( long end = System.currentTimeMillis() + 120000; referers.size() < 2 && System.currentTimeMillis() < end; Thread.sleep( 500 ) )
        {
            referers.clear();
            for( oracle.eclipse.tools.common.services.dependency.artifact.IArtifact a : oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager
                .getInstance().getModel().queryArtifactsByTypes( java.util.Collections.singleton( "managed-bean" ), project ) )
            {
                // Beans of other names are skipped; the last bean with the old name is kept for
                // the rename.
                if( !from.equals( a.getName() ) )
                {
                    continue;
                }
                bean = a;
                for( oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference r : oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory
                    .getController().getArtifactReferers( a ) )
                {
                    for( oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation l : r.getLocations() )
                    {
                        // Each location of each reference contributes the resource it lies in.
                        referers.add( l.getResourceLocation().getResource() );
                    }
                }
            }
        }
        // Both pages must refer to the bean before the rename starts, so the rename has them to
        // rewrite.
        assertTrue( referers.contains( jsp ) && referers.contains( xhtml ), from + referers );
        // Rename Artifact on it: the new name typed, then OK
        final String[] title = new String[ 1 ];
        // Runs Rename Artifact with the bean as selection and handles its dialog: records the
        // current page's title, replaces the old name in the text field that holds it, then
        // presses OK.
        runCommand( "oracle.eclipse.tools.common.services.ui.renameArtifact", bean, shell -> {
            title[ 0 ] = ( (org.eclipse.jface.wizard.IWizardContainer) shell.getData() ).getCurrentPage().getTitle();
            final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
            controls( shell, controls );
            for( org.eclipse.swt.widgets.Control c : controls )
            {
                if( c instanceof org.eclipse.swt.widgets.Text && from.equals( ( (org.eclipse.swt.widgets.Text) c ).getText() ) )
                {
                    ( (org.eclipse.swt.widgets.Text) c ).setText( to );
                }
            }
            for( org.eclipse.swt.widgets.Control c : controls )
            {
                if( c instanceof org.eclipse.swt.widgets.Button && "OK".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) )
                {
                    // A synthetic Selection event on the OK button runs its listener as a click
                    // would.
                    c.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                }
            }
        } );
        // The rename finishes after the dialog closes, so the test waits up to two minutes for the
        // facelet page to show the new name.
        for( long end = System.currentTimeMillis() + 120000; !text( xhtml ).contains( to ) && System.currentTimeMillis() < end; Thread.sleep( 200 ) );
        // Reads the configuration and both pages after the rename.
        final String config = text( project.getFile( "WebContent/WEB-INF/faces-config.xml" ) ), page = text( jsp ), facelet = text( xhtml );
        assertEquals( "Rename Artifact", title[ 0 ] );
        // The configuration must hold the new bean name. The JSP page must then hold the new
        // expression three times, which a split with limit -1 shows as four pieces.
        assertTrue( config.contains( "<managed-bean-name>" + to + "</managed-bean-name>" ), config );
        // every expression of a page naming the bean
        assertTrue( page.split( "#\\{" + to + ".name\\}", -1 ).length == 4 && facelet.contains( "#{" + to + ".name}" ), page + facelet );
    }

    @Test
    void droppingAFormDataTableOrPanelGridAsksForItsBeanThenItsFieldsAndJsfOptions() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfTagDrop" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/drop.jsp" );
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body></body></html>\n" );
        // A read-only model of the empty page supplies the document the wizards insert into; it is
        // released in the finally block.
        final org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel model =
            (org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel) org.eclipse.wst.sse.core.StructuredModelManager.getModelManager().getModelForRead( page );
        final List<String> pages = new ArrayList<String>();
        try
        {
            org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
                for( String tag : new String[] { "form", "dataTable", "panelGrid" } )
                {
                    // A JSP tag identifier for each of the three JSF html tags.
                    final org.eclipse.jst.jsf.common.dom.TagIdentifier tagId = org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory.createJSPTagWrapper( "http://java.sun.com/jsf/html", tag );
                    // Each wizard starts without initial settings and would insert at offset 0 of
                    // the document.
                    final oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard wizard = new oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard( tagId, page,
                        new ArrayList<oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard.InitialSetting>(),
                        new org.eclipse.jst.pagedesigner.dom.DOMPosition( model.getDocument(), 0 ) );
                    // The registry's advisor for the tag gets the page file and adds its pages to
                    // the wizard.
                    final oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor advisor =
                        oracle.eclipse.tools.webtier.ui.tagdrop.DynamicTagDropWizardRegistry.getInstance().getAdvisor( wizard, tagId );
                    advisor.setFile( page );
                    advisor.addPages();
                    // Records the tag, the advisor's first page class and the classes of all the
                    // wizard's pages.
                    final StringBuilder names = new StringBuilder( tag ).append( ' ' ).append( advisor.getFirstPage().getClass().getSimpleName() );
                    for( org.eclipse.jface.wizard.IWizardPage p : wizard.getPages() )
                    {
                        names.append( ' ' ).append( p.getClass().getSimpleName() );
                    }
                    if( "panelGrid".equals( tag ) )
                    {
                        // finishing with no fields chosen drops the bare grid
                        advisor.performFinish();
                        names.append( " -> " ).append( wizard.getRootObject().eClass().getName() );
                    }
                    pages.add( names.toString() );
                    // Each wizard is disposed before the next tag is tried.
                    wizard.dispose();
                }
            } );
        }
        finally
        {
            model.releaseFromRead();
        }
        // form starts by choosing a bean and action, dataTable an enumerable variable and
        // panelGrid a bean property; all three then choose fields, field components and JSF
        // options.
        assertEquals( List.of( "form ChooseFormBeanAndActionPage ChooseFieldsPage ChooseFieldComponentsPage ChooseJSFOptionsPage",
            "dataTable ChooseEnumerableVariablePage ChooseFieldsPage ChooseFieldComponentsPage ChooseJSFOptionsPage",
            "panelGrid ChooseBeanPropertyPage ChooseFieldsPage ChooseFieldComponentsPage ChooseJSFOptionsPage -> PanelGridType" ), pages );
        project.delete( true, null );
    }

    @Test
    void dataTableDroppedInThePageEditorOpensItsWizardAndWritesTheTable() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfTableDrop" );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/table.jsp" );
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body></body></html>\n" );
        final org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        final String[] text = new String[ 1 ];
        // asyncExec, because the drop opens a modal wizard that blocks the display thread until it
        // closes; the test thread meanwhile polls for the wizard's shell.
        display.asyncExec( () -> {
            try
            {
                final org.eclipse.jst.pagedesigner.editors.HTMLEditor editor = (org.eclipse.jst.pagedesigner.editors.HTMLEditor) org.eclipse.ui.ide.IDE.openEditor(
                    org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                // The page's document as the page designer's text editor holds it.
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument( editor.getEditorInput() );
                // the palette's dataTable dropped into the body
                new org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand( "Drop", editor.getTextEditor(),
                    new org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter( "http://java.sun.com/jsf/html", "dataTable", "h", "dataTable" ),
                    doc.get().indexOf( "</body>" ) ).execute();
                // Reached once the wizard has closed and the command has inserted the table; the
                // editor is then closed without saving.
                text[ 0 ] = doc.get();
                editor.getSite().getPage().closeEditor( editor, false );
            }
            catch( org.eclipse.ui.PartInitException e )
            {
                // Records the failure as the page text, so the assertions below report it.
                text[ 0 ] = e.toString();
            }
        } );
        final String[] fields = new String[ 1 ];
        // Polls every 200 ms for up to two minutes until a wizard dialog has been seen and
        // handled.
        for( long end = System.currentTimeMillis() + 120000; fields[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 200 ) )
        {
            display.syncExec( () -> {
                for( org.eclipse.swt.widgets.Shell shell : display.getShells() )
                if( shell.isVisible() && shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog )
                {
                    // the wizard's dataTable fields: id, value, var and rows; the user fills value and var and finishes
                    final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
                    controls( shell, controls );
                    // The dialog title is recorded, which also ends the polling loop.
                    fields[ 0 ] = shell.getText();
                    // Counts Text fields in widget order; the second and third, indices 1 and 2,
                    // get the value expression and the row variable.
                    int field = 0;
                    for( org.eclipse.swt.widgets.Control c : controls )
                    {
                        if( c instanceof org.eclipse.swt.widgets.Text && ( field == 1 || field == 2 ) )
                        {
                            ( (org.eclipse.swt.widgets.Text) c ).setText( field == 1 ? "#{customer.orders}" : "order" );
                            // FocusOut makes the field hand its text to the wizard, as leaving the
                            // field would.
                            c.notifyListeners( org.eclipse.swt.SWT.FocusOut, new org.eclipse.swt.widgets.Event() );
                        }
                        field += c instanceof org.eclipse.swt.widgets.Text ? 1 : 0;
                    }
                    for( org.eclipse.swt.widgets.Control c : controls )
                    {
                        // The Finish label carries an ampersand marking its mnemonic.
                        if( c instanceof org.eclipse.swt.widgets.Button && "&Finish".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) )
                        {
                            c.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                        }
                    }
                }
            } );
        }
        // Waits for the insert command to return before reading its result.
        for( long end = System.currentTimeMillis() + 120000; text[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 200 ) );
        project.delete( true, null );
        assertTrue( fields[ 0 ].startsWith( "Insert Data Table Type" ), fields[ 0 ] );
        // The table must be inserted empty inside the body with the value and var given; a
        // generated id attribute before them is allowed.
        assertTrue( text[ 0 ].matches( "(?s).*<body><h:dataTable (id=\"\\w+\" )?value=\"#\\{customer.orders\\}\" var=\"order\"/></body>.*" ), text[ 0 ] );
    }

    @Test
    void dataTableWizardKnowsARowTypeMadeAfterTheWebFacet() throws Exception
    {
        // New > Java Project, then Project Facets: Dynamic Web and JSF
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfTableLateType" );
        // A project made first as a plain Java project with a src folder, the JRE container and
        // output to bin.
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { org.eclipse.jdt.core.JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        project.getFolder( "src" ).create( true, true, null );
        org.eclipse.jdt.core.JavaCore.create( project ).setRawClasspath( new org.eclipse.jdt.core.IClasspathEntry[] { org.eclipse.jdt.core.JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ),
            org.eclipse.jdt.core.JavaCore.newContainerEntry( new org.eclipse.core.runtime.Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ) }, project.getFullPath().append( "bin" ), null );
        // The facets are installed afterwards, as adding them through Project Facets would.
        final org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.java" ).getVersion( "1.8" ), null, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        fp.installProjectFacet( org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.jsf" ).getVersion( "2.2" ), null, null );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/items.jsp" );
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body></body></html>\n" );
        final org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        final String[] text = new String[ 1 ];
        display.asyncExec( () -> {
            try
            {
                final org.eclipse.jst.pagedesigner.editors.HTMLEditor editor = (org.eclipse.jst.pagedesigner.editors.HTMLEditor) org.eclipse.ui.ide.IDE.openEditor(
                    org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument( editor.getEditorInput() );
                new org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand( "Drop", editor.getTextEditor(),
                    new org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter( "http://java.sun.com/jsf/html", "dataTable", "h", "dataTable" ),
                    doc.get().indexOf( "</body>" ) ).execute();
                text[ 0 ] = doc.get();
                editor.getSite().getPage().closeEditor( editor, false );
            }
            catch( org.eclipse.ui.PartInitException e )
            {
                text[ 0 ] = e.toString();
            }
        } );
        // the wizard's Generate dataTable content and row type shop.Item: before the class is made, then once it is made and built
        final List<String> messages = new ArrayList<String>();
        // Polls every 300 ms for up to two minutes until the insert command returns, after the
        // wizard is closed.
        for( long end = System.currentTimeMillis() + 120000; text[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 300 ) )
        {
            // After the first error message has been seen, and only once, the row class is written
            // and the project built incrementally.
            if( messages.size() == 1 && !project.getFile( "src/shop/Item.java" ).exists() )
            {
                project.getFolder( "src/shop" ).create( true, true, null );
                write( project.getFile( "src/shop/Item.java" ), "package shop;\npublic class Item {\n}\n" );
                project.build( org.eclipse.core.resources.IncrementalProjectBuilder.INCREMENTAL_BUILD, null );
            }
            display.syncExec( () -> {
                for( org.eclipse.swt.widgets.Shell shell : display.getShells() )
                if( !shell.isDisposed() && shell.isVisible() && shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog )
                {
                    final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
                    controls( shell, controls );
                    for( org.eclipse.swt.widgets.Control c : controls )
                    {
                        // Selects the Generate check box when it is not yet selected and notifies
                        // its listener.
                        if( c instanceof org.eclipse.swt.widgets.Button && ( (org.eclipse.swt.widgets.Button) c ).getText().startsWith( "Generate" ) && !( (org.eclipse.swt.widgets.Button) c ).getSelection() )
                        {
                            ( (org.eclipse.swt.widgets.Button) c ).setSelection( true );
                            c.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                        }
                    }
                    // Controls are collected again because selecting Generate can add or reveal
                    // fields.
                    controls.clear();
                    controls( shell, controls );
                    int field = 0;
                    for( org.eclipse.swt.widgets.Control c : controls )
                    {
                        // The post-increment compares before counting, so the third visible Text
                        // gets the row type. Clearing it first makes the second setText a change
                        // even when shop.Item is already there from an earlier pass.
                        if( c instanceof org.eclipse.swt.widgets.Text && c.isVisible() && field++ == 2 )
                        {
                            ( (org.eclipse.swt.widgets.Text) c ).setText( "" );
                            ( (org.eclipse.swt.widgets.Text) c ).setText( "shop.Item" );
                            c.notifyListeners( org.eclipse.swt.SWT.FocusOut, new org.eclipse.swt.widgets.Event() );
                        }
                    }
                    // Records the current page's error message on each pass; String.valueOf turns
                    // a missing message into "null".
                    messages.add( String.valueOf( ( (org.eclipse.jface.wizard.WizardDialog) shell.getData() ).getCurrentPage().getErrorMessage() ) );
                    // After two messages the dialog is closed, which lets the insert command
                    // return.
                    if( messages.size() == 2 )
                    {
                        ( (org.eclipse.jface.wizard.WizardDialog) shell.getData() ).close();
                    }
                }
            } );
        }
        project.delete( true, null );
        // Before the class exists the type is reported unknown, and the second message must differ
        // once the class is built.
        assertEquals( "The Java type is not known.", messages.get( 0 ), messages.toString() );
        assertFalse( messages.get( 1 ).equals( messages.get( 0 ) ), messages.toString() );
    }

    @Test
    void dataTableGeneratedFromAChosenCollectionBindsTheTableAndItsCells() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfTableGenerate" );
        project.getFolder( "src/shop" ).create( true, true, null );
        // Order has an int and a String getter; Customer returns a List of Order.
        write( project.getFile( "src/shop/Order.java" ), "package shop;\npublic class Order {\n    public int getQuantity() { return 0; }\n    public String getItem() { return null; }\n}\n" );
        write( project.getFile( "src/shop/Customer.java" ), "package shop;\npublic class Customer {\n    public java.util.List<Order> getOrders() { return null; }\n}\n" );
        project.getFile( "WebContent/WEB-INF/faces-config.xml" ).setContents( new java.io.ByteArrayInputStream( ( "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>"
            + "<managed-bean-class>shop.Customer</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>" ).getBytes() ), true, false, null );
        // A full build compiles both classes; the loop that follows waits up to two minutes for
        // the bean customer to appear among the project's variables.
        project.build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );
        // the bean, once the faces configuration is discovered
        for( long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end
            && oracle.eclipse.tools.application.common.services.variables.VariablesController.getInstance().getProjectCache( project ).getVariables().stream()
                .noneMatch( v -> "customer".equals( v.getName() ) ); Thread.sleep( 200 ) );
        // the JSF implementation's jar with the core tag library, whose short name is its default prefix
        final java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
        // A jar for WEB-INF/lib holding a core tag library descriptor whose short name f is the
        // prefix the table's facet tags must get.
        try( java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream( jar ) )
        {
            out.putNextEntry( new java.util.zip.ZipEntry( "META-INF/jsf_core.tld" ) );
            out.write( ( "<taglib><tlib-version>2.2</tlib-version><short-name>f</short-name><uri>http://java.sun.com/jsf/core</uri>"
                + "<tag><name>facet</name><tag-class>F</tag-class><attribute><name>name</name></attribute></tag></taglib>" ).getBytes( java.nio.charset.StandardCharsets.UTF_8 ) );
        }
        project.getFile( "WebContent/WEB-INF/lib/jsf-impl.jar" ).create( new java.io.ByteArrayInputStream( jar.toByteArray() ), true, null );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/orders.jsp" );
        // the page declares only h:; the table's column headers are f:facet tags, declared by the library's prefix
        write( page, "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body></body></html>\n" );
        final org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        final String[] text = new String[ 1 ];
        display.asyncExec( () -> {
            try
            {
                final org.eclipse.jst.pagedesigner.editors.HTMLEditor editor = (org.eclipse.jst.pagedesigner.editors.HTMLEditor) org.eclipse.ui.ide.IDE.openEditor(
                    org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument( editor.getEditorInput() );
                new org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand( "Drop", editor.getTextEditor(),
                    new org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter( "http://java.sun.com/jsf/html", "dataTable", "h", "dataTable" ),
                    doc.get().indexOf( "</body>" ) ).execute();
                text[ 0 ] = doc.get();
                editor.getSite().getPage().closeEditor( editor, false );
            }
            catch( org.eclipse.ui.PartInitException e )
            {
                text[ 0 ] = e.toString();
            }
        } );
        // the wizard: Generate dataTable content, the collection, the row variable and its type, Finish
        final String[] message = new String[ 1 ];
        // chosen switches the handling from filling the wizard's fields to finishing it; timeout
        // closes the wizard ten seconds before the outer deadline, so the insert command can still
        // return.
        final boolean[] chosen = new boolean[ 1 ];
        final long[] timeout = { System.currentTimeMillis() + 110000 };
        for( long end = System.currentTimeMillis() + 120000; text[ 0 ] == null && System.currentTimeMillis() < end; Thread.sleep( 300 ) )
        {
            display.syncExec( () -> {
                for( org.eclipse.swt.widgets.Shell shell : display.getShells() )
                {
                    // Disposed shells are skipped; their controls can no longer be read.
                    if( shell.isDisposed() )
                    {
                        continue;
                    }
                    final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
                    controls( shell, controls );
                    // First phase: records the page's error message, selects Generate and fills in
                    // the collection, row variable and row type.
                    if( shell.isVisible() && shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog && !chosen[ 0 ] )
                    {
                        message[ 0 ] = String.valueOf( ( (org.eclipse.jface.wizard.WizardDialog) shell.getData() ).getCurrentPage().getErrorMessage() );
                        for( org.eclipse.swt.widgets.Control c : controls )
                        {
                            if( c instanceof org.eclipse.swt.widgets.Button && ( (org.eclipse.swt.widgets.Button) c ).getText().startsWith( "Generate" ) )
                            {
                                ( (org.eclipse.swt.widgets.Button) c ).setSelection( true );
                                c.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                            }
                        }
                        // Controls are collected again because Generate can add fields.
                        controls.clear();
                        controls( shell, controls );
                        // the collection, as its chooser (Managed Beans > customer > orders) sets the field's value
                        for( org.eclipse.swt.widgets.Control c : controls )
                        for( oracle.eclipse.tools.application.common.services.variables.Variable v : oracle.eclipse.tools.application.common.services.variables.VariablesController
                            .getInstance().getProjectCache( project ).getVariables() )
                        {
                            // For every control and every project variable, the collection field
                            // is the value reference editor, and customer is the variable to bind.
                            if( "customer".equals( v.getName() ) && c instanceof oracle.eclipse.tools.webtier.ui.bindedit.AbstractValueReferenceEditor )
                            {
                                try
                                {
                                    // The editor's private binding is reached by reflection and
                                    // its model given a value reference to customer.orders, as
                                    // choosing Managed Beans > customer > orders would.
                                    final java.lang.reflect.Field binding = oracle.eclipse.tools.webtier.ui.bindedit.AbstractValueReferenceEditor.class.getDeclaredField( "_textEditorBinding" );
                                    binding.setAccessible( true );
                                    ( (org.eclipse.core.databinding.observable.value.IObservableValue) ( (org.eclipse.core.databinding.Binding) binding.get( c ) ).getModel() )
                                        .setValue( new oracle.eclipse.tools.application.common.services.variables.ValueReference( v, "orders" ) );
                                    chosen[ 0 ] = true;
                                }
                                catch( ReflectiveOperationException e )
                                {
                                    throw new IllegalStateException( e );
                                }
                            }
                        }
                        // Counts visible Text fields: index 1 gets the row variable order and
                        // index 2 the row type shop.Order, each committed through FocusOut.
                        int field = 0;
                        for( org.eclipse.swt.widgets.Control c : controls )
                        {
                            if( c instanceof org.eclipse.swt.widgets.Text && c.isVisible() )
                            {
                                if( field == 1 || field == 2 )
                                {
                                    ( (org.eclipse.swt.widgets.Text) c ).setText( field == 1 ? "order" : "shop.Order" );
                                    c.notifyListeners( org.eclipse.swt.SWT.FocusOut, new org.eclipse.swt.widgets.Event() );
                                }
                                field++;
                            }
                        }
                    }
                    else if( shell.isVisible() && chosen[ 0 ] && shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog )
                    {
                        // Second phase: appends the current page's class and error message to the
                        // trail reported if the test fails.
                        final org.eclipse.jface.wizard.IWizardPage current = ( (org.eclipse.jface.wizard.WizardDialog) shell.getData() ).getCurrentPage();
                        message[ 0 ] = message[ 0 ] + " / " + current.getClass().getSimpleName() + " " + current.getErrorMessage();
                        if( System.currentTimeMillis() > timeout[ 0 ] )
                        {
                            ( (org.eclipse.jface.wizard.WizardDialog) shell.getData() ).close();
                        }
                        for( org.eclipse.swt.widgets.Control c : controls )
                        {
                            // Finish is pressed only when enabled, that is once the wizard accepts
                            // its input.
                            if( c instanceof org.eclipse.swt.widgets.Button && "&Finish".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) && c.isEnabled() )
                            {
                                c.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                            }
                        }
                    }
                }
            } );
        }
        project.delete( true, null );
        // No exception may appear in the trail, and the insert must have returned.
        assertTrue( !message[ 0 ].contains( "Exception" ) && text[ 0 ] != null, message[ 0 ] );
        // The core taglib directive with prefix f is added at the top, the table binds
        // customer.orders with var order, and a header facet and an outputText of order.quantity
        // are generated.
        assertTrue( text[ 0 ].matches( "(?s)<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\" %>.*<h:dataTable [^>]*value=\"#\\{customer.orders\\}\" var=\"order\">"
            + ".*<f:facet name=\"header\">.*<h:outputText [^>]*value=\"#\\{order.quantity\\}\"/>.*" ), text[ 0 ] );
        // a String field is a column of its own
        assertTrue( text[ 0 ].contains( "value=\"#{order.item}\"" ), text[ 0 ] );
    }

    @Test
    void propertiesOfAFormInThePageEditorHaveItsTagEditTabAndTheAttributeSearch() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfAttrSearch" );
        // the JSF implementation's jar with the HTML tag library
        final java.io.ByteArrayOutputStream jar = new java.io.ByteArrayOutputStream();
        // A jar holding an html tag library descriptor with a form tag that has an id attribute,
        // so the tabbed properties know the form's attributes.
        try( java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream( jar ) )
        {
            out.putNextEntry( new java.util.zip.ZipEntry( "META-INF/html_basic.tld" ) );
            out.write( ( "<taglib><tlib-version>2.2</tlib-version><short-name>h</short-name><uri>http://java.sun.com/jsf/html</uri>"
                + "<tag><name>form</name><tag-class>F</tag-class><attribute><name>id</name></attribute></tag></taglib>" ).getBytes( java.nio.charset.StandardCharsets.UTF_8 ) );
        }
        project.getFile( "WebContent/WEB-INF/lib/jsf-impl.jar" ).create( new java.io.ByteArrayInputStream( jar.toByteArray() ), true, null );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/form.jsp" );
        // The caret is placed at the index of "h:form" in this text.
        final String content = "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body><h:form id=\"order\"></h:form></body></html>\n";
        write( page, content );
        final List<String> tabs = new ArrayList<String>();
        final boolean[] search = new boolean[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                final org.eclipse.ui.IWorkbenchPage wp = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                final org.eclipse.jst.pagedesigner.editors.HTMLEditor editor = (org.eclipse.jst.pagedesigner.editors.HTMLEditor) org.eclipse.ui.ide.IDE.openEditor(
                    wp, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                // the caret on the form, then the Properties view
                editor.getTextEditor().selectAndReveal( content.indexOf( "h:form" ), 0 );
                // Shows the Properties view, which must turn into a tabbed page for the form.
                final org.eclipse.ui.views.properties.PropertySheet sheet = (org.eclipse.ui.views.properties.PropertySheet) wp.showView( "org.eclipse.ui.views.PropertySheet" );
                // Up to 1200 passes of about 100 ms each, roughly two minutes, until the attribute
                // search can be launched.
                for( int i = 0; i < 1200 && !search[ 0 ]; i++ )
                {
                    // the view follows the editor's selection (the form at the caret)
                    sheet.selectionChanged( editor, editor.getSite().getSelectionProvider().getSelection() );
                    // The view is fed the editor's selection and activated, and pending UI events
                    // are pumped so it updates.
                    wp.activate( sheet );
                    while( org.eclipse.swt.widgets.Display.getCurrent().readAndDispatch() )
                    {
                    }
                    Thread.sleep( 100 );
                    // The property tester reports whether the attribute search dialog can be
                    // launched for the current selection.
                    search[ 0 ] = new oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal.TagAttrSearchPropertyTester().test( null, "canLaunchGoToPropertyDialog", null, null );
                }
                // the tabbed page's tabs (its classes are the tabbed properties bundle's, which this part does not require)
                for( Object tab : (Object[]) sheet.getCurrentPage().getClass().getMethod( "getActiveTabs" ).invoke( sheet.getCurrentPage() ) )
                {
                    // Each active tab's label is read by reflection; the form's tag edit tab is
                    // labelled form.
                    tabs.add( (String) tab.getClass().getMethod( "getLabel" ).invoke( tab ) );
                }
                // The editor is closed without saving.
                wp.closeEditor( editor, false );
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        project.delete( true, null );
        assertTrue( tabs.contains( "form" ), tabs.toString() );
        assertTrue( search[ 0 ] );
    }

    @Test
    void elContentAssistInThePageEditorProposesThePageVariablesAndBeansAndThePropertiesAfterADot() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfElAssist" );
        project.getFolder( "src/shop" ).create( true, true, null );
        // Customer has public name and email getters, a package-private getSecret, a List of
        // Customer and an array of Customer.
        write( project.getFile( "src/shop/Customer.java" ), "package shop;\npublic class Customer {\n    public String getName() { return null; }\n    public String getEmail() { return null; }\n"
            + "    String getSecret() { return null; }\n    public java.util.List<Customer> getFriends() { return null; }\n"
            + "    public Customer[] getMembers() { return null; }\n}\n" );
        // An annotated class without a name, which assist must offer as catalog.
        write( project.getFile( "src/shop/Catalog.java" ), "package shop;\n@javax.faces.bean.ManagedBean\npublic class Catalog {\n}\n" );
        write( project.getFile( "src/shop/messages.properties" ), "greeting=Hello\nfarewell=Bye\n" );
        // The configuration declares the bundle shop.messages as msg and the bean customer.
        project.getFile( "WebContent/WEB-INF/faces-config.xml" ).setContents( new java.io.ByteArrayInputStream( ( "<faces-config><application><resource-bundle><base-name>shop.messages</base-name>"
            + "<var>msg</var></resource-bundle></application><managed-bean><managed-bean-name>customer</managed-bean-name>"
            + "<managed-bean-class>shop.Customer</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>" ).getBytes() ), true, false, null );
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/assist.jsp" );
        // The page declares helper by jsp:useBean and count by c:set, and iterates friend over a
        // List and member over an array; each unfinished expression ends just before a closing p
        // tag.
        final String content = "<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\" prefix=\"c\"%>\n<html><body><jsp:useBean id=\"helper\" class=\"shop.Customer\"/>"
            + "<c:set var=\"count\" value=\"${helper.name}\"/><p>#{</p><p>#{customer.</p><p>#{msg.</p><p>${helper.</p>"
            + "<c:forEach var=\"friend\" items=\"${helper.friends}\"><p>${friend.</p></c:forEach>"
            + "<c:forEach var=\"member\" items=\"${helper.members}\"><p>${member.</p></c:forEach></body></html>\n";
        write( page, content );
        final List<List<String>> proposals = new ArrayList<List<String>>();
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            try
            {
                // Each offset puts the caret just after the typed text: "#{<" + 2 is after "#{",
                // "customer.<" + 9 after the dot since "customer." has 9 characters, and likewise
                // +4 for "msg." and +7 for "helper.", "friend." and "member.".
                for( int offset : new int[] { content.indexOf( "#{<" ) + 2, content.indexOf( "customer.<" ) + 9, content.indexOf( "msg.<" ) + 4, content.indexOf( "helper.<" ) + 7,
                    content.indexOf( "friend.<" ) + 7, content.indexOf( "member.<" ) + 7 } )
                {
                    // The editor is opened again for each offset and closed afterwards without
                    // saving.
                    final org.eclipse.jst.pagedesigner.editors.HTMLEditor editor = (org.eclipse.jst.pagedesigner.editors.HTMLEditor) org.eclipse.ui.ide.IDE.openEditor(
                        org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page, "org.eclipse.jst.pagedesigner.PageDesignerEditor" );
                    // Ctrl+Space (its command) at the caret: the proposals the popup lists
                    editor.getTextEditor().selectAndReveal( offset, 0 );
                    // Runs the content assist command, as Ctrl+Space would, at the caret.
                    org.eclipse.ui.PlatformUI.getWorkbench().getService( org.eclipse.ui.handlers.IHandlerService.class )
                        .executeCommand( org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS, null );
                    final List<String> found = new ArrayList<String>();
                    // The proposals popup is a visible shell whose first child is a table; the
                    // labels of its rows are the proposals.
                    for( org.eclipse.swt.widgets.Shell shell : org.eclipse.swt.widgets.Display.getCurrent().getShells() )
                    {
                        final org.eclipse.swt.widgets.Table table = shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[ 0 ] instanceof org.eclipse.swt.widgets.Table
                            ? (org.eclipse.swt.widgets.Table) shell.getChildren()[ 0 ] : null;
                        for( org.eclipse.swt.widgets.TableItem item : table == null ? new org.eclipse.swt.widgets.TableItem[ 0 ] : table.getItems() )
                        {
                            found.add( item.getText() );
                        }
                    }
                    proposals.add( found );
                    editor.getSite().getPage().closeEditor( editor, false );
                }
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        } );
        project.delete( true, null );
        // At the start of an expression, page variables, the configured and annotated beans and
        // the bundle must all be offered.
        assertTrue( proposals.get( 0 ).containsAll( List.of( "helper", "count", "customer", "catalog", "msg" ) ), proposals.toString() );
        // the public getters only
        assertTrue( proposals.get( 1 ).containsAll( List.of( "name", "email" ) ) && !proposals.get( 1 ).contains( "secret" ), proposals.toString() );
        // After msg. the bundle's keys are offered.
        assertTrue( proposals.get( 2 ).containsAll( List.of( "greeting", "farewell" ) ), proposals.toString() );
        // the properties of the class that the jsp:useBean names
        assertTrue( proposals.get( 3 ).containsAll( List.of( "name", "email" ) ), proposals.toString() );
        // the properties of an element of the List<Customer> a c:forEach goes over
        assertTrue( proposals.get( 4 ).containsAll( List.of( "name", "email" ) ), proposals.toString() );
        // and of an element of the Customer[] one goes over
        assertTrue( proposals.get( 5 ).containsAll( List.of( "name", "email" ) ), proposals.toString() );
    }

    private static void controls( final org.eclipse.swt.widgets.Control c, final List<org.eclipse.swt.widgets.Control> all )
    {
        // Adds the control before its children, depth first, so positions in the list follow
        // widget order.
        all.add( c );
        for( org.eclipse.swt.widgets.Control k : c instanceof org.eclipse.swt.widgets.Composite ? ( (org.eclipse.swt.widgets.Composite) c ).getChildren() : new org.eclipse.swt.widgets.Control[ 0 ] )
        {
            controls( k, all );
        }
    }
    @Test
    void aGroupWithAManagedBeanShowsTheJsfVariablesIcon() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfVariableIcon" );
        // A configuration file with one bean, read into a DOM model that is released in the
        // finally block.
        final org.eclipse.core.resources.IFile config = project.getFile( "WebContent/WEB-INF/beans-config.xml" );
        write( config, "<faces-config><managed-bean><managed-bean-name>cart</managed-bean-name><managed-bean-class>java.util.Date</managed-bean-class></managed-bean></faces-config>" );
        final org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel model =
            (org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel) org.eclipse.wst.sse.core.StructuredModelManager.getModelManager().getModelForRead( config );
        try
        {
            final oracle.eclipse.tools.application.common.services.variables.VariableGroup beans = new oracle.eclipse.tools.application.common.services.variables.VariableGroup( "Beans" );
            // The bean group holds a variable made from the managed-bean element, while the page
            // group holds only a page-scoped variable of unspecified type.
            beans.addValueReference( oracle.eclipse.tools.webtier.jsf.variable.FacesExternalVariable.fromBeanElement( project.getAdapter( oracle.eclipse.tools.common.services.project.Project.class ),
                (org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement) model.getDocument().getElementsByTagName( "managed-bean" ).item( 0 ), config ) );
            final oracle.eclipse.tools.application.common.services.variables.VariableGroup page = new oracle.eclipse.tools.application.common.services.variables.VariableGroup( "Page" );
            page.addValueReference( new oracle.eclipse.tools.application.common.services.variables.Variable( "row",
                oracle.eclipse.tools.application.common.services.variables.DataType.getUnspecifiedType(), oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE.PAGE_SCOPE, null ) );
            oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory factory = null;
            // Finds the contributed label provider factory whose class name ends with
            // JsfVariableLabelProviderFactory and instantiates it.
            for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.webtier.ui.variableLabelProviderFactory" ) )
            {
                if( e.getAttribute( "class" ).endsWith( ".JsfVariableLabelProviderFactory" ) )
                {
                    factory = (oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory) e.createExecutableExtension( "class" );
                }
            }
            // The factory must claim the group with the bean and not the group with only a page
            // variable.
            assertTrue( factory.isFactoryFor( beans ) && !factory.isFactoryFor( page ) );
            // For the bean group it must return the plug-in's JSF variable group image descriptor
            // itself, whose image data must load from the plug-in's icons.
            org.junit.jupiter.api.Assertions.assertSame( oracle.eclipse.tools.webtier.jsf.ui.internal.Activator.Images.JSF_VARIABLE_GROUP.getImageDescriptor(),
                factory.getImageDescriptor( beans, null ) );
            // the group's icon, read from the plug-in's icons
            assertNotNull( factory.getImageDescriptor( beans, null ).getImageData( 100 ) );
        }
        finally
        {
            // Releases the read model even when an assertion fails.
            model.releaseFromRead();
        }
        project.delete( true, null );
    }

    private static org.eclipse.swt.widgets.Table table( final org.eclipse.swt.widgets.Composite parent )
    {
        // Searches depth first and returns the first table found, or null when the composite holds
        // none.
        for( org.eclipse.swt.widgets.Control c : parent.getChildren() )
        {
            final org.eclipse.swt.widgets.Table t = c instanceof org.eclipse.swt.widgets.Table ? (org.eclipse.swt.widgets.Table) c
                : c instanceof org.eclipse.swt.widgets.Composite ? table( (org.eclipse.swt.widgets.Composite) c ) : null;
            if( t != null )
            {
                return t;
            }
        }
        return null;
    }

    @Test
    void navigationCaseDialogListsTheCasesOfThePageAndWritesTheOpenedOnesOutcome() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfNavCaseDialog" );
        final org.eclipse.core.resources.IFile config = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
        // One rule from /page.jsp with two cases: success to /done.jsp and failure to /error.jsp.
        final String rules = "<?xml version=\"1.0\"?>\n<faces-config><navigation-rule><from-view-id>/page.jsp</from-view-id>"
            + "<navigation-case><from-outcome>success</from-outcome><to-view-id>/done.jsp</to-view-id></navigation-case>"
            + "<navigation-case><from-outcome>failure</from-outcome><to-view-id>/error.jsp</to-view-id></navigation-case></navigation-rule></faces-config>";
        // The JSF facet may already have written faces-config.xml; write would fail on an existing
        // file.
        if( config.exists() )
        {
            config.setContents( new java.io.ByteArrayInputStream( rules.getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, false, null );
        }
        else
        {
            write( config, rules );
        }
        final org.eclipse.core.resources.IFile page = project.getFile( "WebContent/page.jsp" );
        write( page, "<html/>" );
        final List<String> rows = new ArrayList<String>();
        final Object[] outcome = new Object[ 1 ];
        // The dialog's data binding needs a default realm, so it runs within the display's realm.
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> org.eclipse.core.databinding.observable.Realm.runWithDefault(
            org.eclipse.jface.databinding.swt.DisplayRealm.getRealm( org.eclipse.swt.widgets.Display.getCurrent() ), () -> {
                final org.eclipse.core.databinding.observable.value.WritableValue value = new org.eclipse.core.databinding.observable.value.WritableValue( null, String.class );
                final oracle.eclipse.tools.webtier.jsf.ui.customedit.SelectJSFNavigationCaseDialog dialog = new oracle.eclipse.tools.webtier.jsf.ui.customedit.SelectJSFNavigationCaseDialog(
                    org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), value, null,
                    page.getAdapter( oracle.eclipse.tools.common.services.document.IDocument.class ) );
                // With blocking off, open returns at once and the dialog can be driven from here.
                dialog.setBlockOnOpen( false );
                dialog.open();
                final org.eclipse.swt.widgets.Table table = table( dialog.getShell() );
                int success = -1;
                for( org.eclipse.swt.widgets.TableItem item : table.getItems() )
                {
                    // Records the row index of the success case while listing each row's two
                    // columns.
                    success = item.getText( 0 ).contains( "success" ) ? rows.size() : success;
                    rows.add( item.getText( 0 ) + "|" + item.getText( 1 ) );
                }
                // the user opens the success case: it is selected and the dialog accepts it
                table.setSelection( success );
                // Selection then DefaultSelection imitate selecting the row and opening it with a
                // double click; the dialog must then write the outcome into the value.
                table.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                table.notifyListeners( org.eclipse.swt.SWT.DefaultSelection, new org.eclipse.swt.widgets.Event() );
                outcome[ 0 ] = value.getValue();
                dialog.close();
            } ) );
        // The cases are listed with failure before success, each with the configuration file's
        // label and its target page.
        assertEquals( List.of( "failure|Faces configuration - /error.jsp", "success|Faces configuration - /done.jsp" ), rows );
        assertEquals( "success", outcome[ 0 ] );
        project.delete( true, null );
    }

    @Test
    void addNavigationRuleBrowsesTheFaceletAndJspPagesOfTheProject() throws Exception
    {
        final org.eclipse.core.resources.IProject project = jsfProject( "jsfNavRulePages" );
        write( project.getFile( "WebContent/list.xhtml" ), "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:h=\"http://java.sun.com/jsf/html\"><h:body/></html>" );
        write( project.getFile( "WebContent/home.jsp" ), "<html/>" );
        final org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getDefault();
        // Add Navigation Rule... on the project's node of the Project Explorer
        display.asyncExec( () -> {
            // The delegate runs on the project as the Project Explorer's menu item would, inside
            // asyncExec because its dialog is modal.
            final oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationRuleActionDelegate delegate = new oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationRuleActionDelegate();
            delegate.selectionChanged( null, new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project } ) ) );
            delegate.run( null );
        } );
        final List<String> pages = new ArrayList<String>();
        final org.eclipse.swt.widgets.Shell[] rule = new org.eclipse.swt.widgets.Shell[ 1 ];
        // Polls every 200 ms for up to two minutes until the page list has been read.
        for( long end = System.currentTimeMillis() + 120000; pages.isEmpty() && System.currentTimeMillis() < end; Thread.sleep( 200 ) )
        {
            display.syncExec( () -> {
                for( org.eclipse.swt.widgets.Shell shell : display.getShells() )
                {
                    // On the first sight of the navigation rule dialog, its Browse tool item is
                    // found by its tooltip.
                    if( rule[ 0 ] == null && shell.getData() instanceof oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationRuleDialog )
                    {
                        // its source page's Browse button
                        rule[ 0 ] = shell;
                        final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
                        controls( shell, controls );
                        for( org.eclipse.swt.widgets.Control c : controls )
                        {
                            if( c instanceof org.eclipse.swt.widgets.ToolBar && ( (org.eclipse.swt.widgets.ToolBar) c ).getItems()[ 0 ].getToolTipText()
                                .equals( oracle.eclipse.tools.webtier.jsf.ui.Messages.JSFConfigAddNavigationRuleDialog_selectPageButton_tooltip ) )
                            {
                                final org.eclipse.swt.widgets.ToolItem browse = ( (org.eclipse.swt.widgets.ToolBar) c ).getItems()[ 0 ];
                                // The click is posted with asyncExec because it opens a modal list
                                // dialog, which would otherwise block this syncExec.
                                display.asyncExec( () -> browse.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() ) );
                            }
                        }
                    }
                    else if( shell.getData() instanceof org.eclipse.ui.dialogs.ListDialog )
                    {
                        // Reads the pages the list dialog offers and closes it.
                        for( org.eclipse.swt.widgets.TableItem item : table( shell ).getItems() )
                        {
                            pages.add( item.getText() );
                        }
                        ( (org.eclipse.ui.dialogs.ListDialog) shell.getData() ).close();
                    }
                }
            } );
        }
        // The rule dialog is closed if it is still open.
        display.syncExec( () -> {
            if( rule[ 0 ] != null && !rule[ 0 ].isDisposed() )
            {
                ( (org.eclipse.jface.window.Window) rule[ 0 ].getData() ).close();
            }
        } );
        project.delete( true, null );
        // Both the facelet and the JSP page must be offered, each relative to the web root.
        assertEquals( List.of( "/list.xhtml", "/home.jsp" ), pages );
    }

    @Test
    void addNavigationRuleAndCaseMenuItemsAreEnabledOnlyOnTheirNodes() throws Exception
    {
        // Only a handle is needed here; the project is never created.
        final org.eclipse.core.resources.IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfNavMenus" );
        final oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact rule =
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact( "/index.jsp", null, null, null, false, "test" ); //$NON-NLS-1$ //$NON-NLS-2$
        final org.eclipse.jface.viewers.TreeSelection onProject = new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project } ) );
        final org.eclipse.jface.viewers.TreeSelection onRule = new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project, rule } ) );
        // A selection holding only a string stands for any node that is neither the project nor a
        // rule.
        final org.eclipse.jface.viewers.TreeSelection elsewhere = new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { "page.jsp" } ) ); //$NON-NLS-1$
        // the menu items of plugin.xml, as the workbench hands them to the delegates
        final org.eclipse.jface.action.Action addRule = new org.eclipse.jface.action.Action( "Add Navigation Rule..." ) { }; //$NON-NLS-1$
        // Add Navigation Rule must be enabled on the project and disabled elsewhere.
        final oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationRuleActionDelegate ruleDelegate = new oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationRuleActionDelegate();
        ruleDelegate.selectionChanged( addRule, onProject );
        assertTrue( addRule.isEnabled() );
        ruleDelegate.selectionChanged( addRule, elsewhere );
        assertFalse( addRule.isEnabled() );
        final org.eclipse.jface.action.Action addCase = new org.eclipse.jface.action.Action( "Add Navigation Case..." ) { }; //$NON-NLS-1$
        // Add Navigation Case must be enabled on a rule and disabled elsewhere.
        final oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationCaseActionDelegate caseDelegate = new oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigAddNavigationCaseActionDelegate();
        caseDelegate.selectionChanged( addCase, onRule );
        assertTrue( addCase.isEnabled() );
        caseDelegate.selectionChanged( addCase, elsewhere );
        assertFalse( addCase.isEnabled() );
    }

    @Test
    void openActionsForgetTheArtifactOfAnEarlierSelection() throws Exception
    {
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfOpenActions", "<faces-config/>" );
        final oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation at =
            new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation( project.getFile( "WebContent/WEB-INF/faces-config.xml" ), null );
        final org.eclipse.jface.viewers.TreeSelection onProject = new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project } ) );
        // The type action reports through its return value whether it applies to the selection.
        final oracle.eclipse.tools.webtier.jsf.ui.reftype.RefTypeOpenArtifactAction openType = new oracle.eclipse.tools.webtier.jsf.ui.reftype.RefTypeOpenArtifactAction();
        assertTrue( openType.selectionChanged( new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project,
            new oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact( "shop.Cart", at, null, "test" ) } ) ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
        // Selecting the project after the type must clear the earlier type.
        assertFalse( openType.selectionChanged( onProject ) );
        // The bean action shows the same through its enabled state, which must be cleared when the
        // project is selected.
        final oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigOpenArtifactAction openBean = new oracle.eclipse.tools.webtier.jsf.ui.config.JSFConfigOpenArtifactAction();
        openBean.selectionChanged( new org.eclipse.jface.viewers.TreeSelection( new org.eclipse.jface.viewers.TreePath( new Object[] { project,
            new oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact( "cart", at, null, null, "test" ) } ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue( openBean.isEnabled() );
        openBean.selectionChanged( onProject );
        assertFalse( openBean.isEnabled() );
        project.delete( true, null );
    }

    @Test
    void converterAndValidatorListsKeepTheEntriesAfterOneWithoutItsClass() throws Exception
    {
        // The first converter and the first validator have only an id, and each is followed by one
        // with its class.
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfNoClass", "<faces-config>"
            + "<converter><converter-id>draft</converter-id></converter><converter><converter-id>money</converter-id><converter-class>shop.Money</converter-class></converter>"
            + "<validator><validator-id>draft</validator-id></validator><validator><validator-id>range</validator-id><validator-class>shop.Range</validator-class></validator>"
            + "</faces-config>" );
        final List<String> converters = new ArrayList<String>();
        final List<String> validators = new ArrayList<String>();
        final Exception[] failure = new Exception[ 1 ];
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            final org.eclipse.swt.widgets.Shell shell = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            final org.eclipse.core.databinding.DataBindingContext context = new org.eclipse.core.databinding.DataBindingContext();
            // Anonymous subclasses whose instance initializer calls fillContentProvider while the
            // dialog is built, with a content provider that records each entry's id.
            new oracle.eclipse.tools.webtier.jsf.ui.wizard.ConverterSelectionDialog( shell, new oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor(
                context, project, false, new org.eclipse.core.databinding.observable.value.WritableValue() ) )
            {
                {
                    try
                    {
                        fillContentProvider( new AbstractContentProvider()
                        {
                            @Override
                            public void add( final Object item, final ItemsFilter filter )
                            {
                                converters.add( ( (oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor.ConverterInfo) item ).getId() );
                            }
                        }, null, null );
                    }
                    catch( Exception e )
                    {
                        failure[ 0 ] = e;
                    }
                }
            };
            new oracle.eclipse.tools.webtier.jsf.ui.wizard.ValidatorSelectionDialog( shell, new oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ValidatorSelectionDialogCreationAdvisor(
                context, project, false, new org.eclipse.core.databinding.observable.value.WritableValue() ) )
            {
                {
                    try
                    {
                        fillContentProvider( new AbstractContentProvider()
                        {
                            @Override
                            public void add( final Object item, final ItemsFilter filter )
                            {
                                validators.add( ( (oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ValidatorSelectionDialogCreationAdvisor.ValidatorInfo) item ).getId() );
                            }
                        }, null, null );
                    }
                    catch( Exception e )
                    {
                        failure[ 0 ] = e;
                    }
                }
            };
            // Disposes the binding context both dialogs were given.
            context.dispose();
        } );
        project.delete( true, null );
        assertEquals( null, failure[ 0 ] );
        // The entries after the one without a class must still be listed, in file order.
        assertEquals( List.of( "draft", "money" ), converters );
        assertEquals( List.of( "draft", "range" ), validators );
    }

    @Test
    void newFacesConfigurationFileWizardOpensOnAProjectThatIsItsOwnWebRootOrHasNoComponent() throws Exception
    {
        final org.eclipse.core.resources.IProject rooted = importedJsfProject( "jsfRootWeb", "<faces-config/>" );
        // The component file makes the project's own root its web root.
        rooted.getFile( ".settings/org.eclipse.wst.common.component" ).setContents( new java.io.ByteArrayInputStream( ( "<project-modules><wb-module deploy-name=\"jsfRootWeb\">"
            + "<wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>" ).getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, false, null );
        // A project with no component file at all.
        final org.eclipse.core.resources.IProject plain = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( "jsfNoComponent" );
        plain.create( null );
        plain.open( null );
        final List<String> failures = new ArrayList<String>();
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            for( org.eclipse.core.resources.IProject project : new org.eclipse.core.resources.IProject[] { rooted, plain } )
            {
                try
                {
                    // Creating and disposing the wizard must not throw for either project; any
                    // runtime exception is recorded with the project's name.
                    new oracle.eclipse.tools.webtier.jsf.ui.config.JsfConfigFileWizard( project ).dispose();
                }
                catch( RuntimeException e )
                {
                    failures.add( project.getName() + " " + e );
                }
            }
        } );
        rooted.delete( true, null );
        plain.delete( true, null );
        assertEquals( List.of(), failures );
    }

    @Test
    void newConverterDialogStartsRegisteringByIdWithoutTheClassToConvertBrowser() throws Exception
    {
        final org.eclipse.core.resources.IProject project = importedJsfProject( "jsfNewConverter", "<faces-config/>" );
        final List<String> seen = new ArrayList<String>();
        org.eclipse.swt.widgets.Display.getDefault().syncExec( () -> {
            // the converter New Converter... hands to its dialog
            final org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory factory = org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory.eINSTANCE;
            // A converter with empty id, class, description and for-class elements, as New
            // Converter hands to its dialog.
            final org.eclipse.jst.jsf.facesconfig.emf.ConverterType converter = factory.createConverterType();
            converter.setConverterId( factory.createConverterIdType() );
            converter.setConverterClass( factory.createConverterClassType() );
            converter.getDescription().add( factory.createDescriptionType() );
            converter.setConverterForClass( factory.createConverterForClassType() );
            final oracle.eclipse.tools.webtier.jsf.ui.converter.NewConverterDialog dialog = new oracle.eclipse.tools.webtier.jsf.ui.converter.NewConverterDialog(
                org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project, converter, new ArrayList<String>(), new ArrayList<String>() );
            // create builds the dialog's controls without opening it.
            dialog.create();
            final List<org.eclipse.swt.widgets.Control> controls = new ArrayList<org.eclipse.swt.widgets.Control>();
            controls( dialog.getShell(), controls );
            for( org.eclipse.swt.widgets.Control c : controls )
            {
                // Records each radio button's text and selection, and each class browser's
                // visibility, in widget order.
                if( c instanceof org.eclipse.swt.widgets.Button && ( c.getStyle() & org.eclipse.swt.SWT.RADIO ) != 0 )
                {
                    seen.add( ( (org.eclipse.swt.widgets.Button) c ).getText() + " " + ( (org.eclipse.swt.widgets.Button) c ).getSelection() );
                }
                else if( c instanceof org.eclipse.swt.widgets.ToolBar && ( (org.eclipse.swt.widgets.ToolBar) c ).getItemCount() > 0 && ( (org.eclipse.swt.widgets.ToolBar) c ).getItems()[ 0 ].getToolTipText()
                    .equals( oracle.eclipse.tools.webtier.jsf.ui.Messages.NewConverterDialog_ClassBrowserTooltipText ) )
                {
                    seen.add( "browse " + c.getVisible() );
                }
            }
            dialog.close();
        } );
        // The first class browser, for the class to convert, must be hidden while registration by
        // id is selected; the second, for the implementation class, must be visible.
        project.delete( true, null );
        // the class to convert can't be browsed for while the converter is registered by its id; the implementation class can
        assertEquals( List.of( oracle.eclipse.tools.webtier.jsf.ui.Messages.NewConverterDialog_RegistrationByIdLabel + " true",
            oracle.eclipse.tools.webtier.jsf.ui.Messages.NewConverterDialog_RegistrationByClassLabel + " false", "browse false", "browse true" ), seen );
    }
}
