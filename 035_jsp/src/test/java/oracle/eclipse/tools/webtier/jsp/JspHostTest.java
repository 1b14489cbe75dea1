/*
 * Integration tests of the JSP technology, run in a live workspace. A shared plain project,
 * created once before all tests and deleted after, hosts the tests that only need loose files.
 * Tests that need web behaviour build their own Java web project through webProject or the facet
 * API and delete it in a finally block. The checks cover the technology extension's versions and
 * services, namespace contexts, variable discovery, dependency collection, and the EMF model and
 * its factory. Background work is awaited with a CountDownLatch released by a variables listener,
 * or by polling the dependency model.
 */
package oracle.eclipse.tools.webtier.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.webtier.jsp.document.JSPBinder;
import oracle.eclipse.tools.webtier.jsp.technology.JSPTechnologyExtension;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.PopulatedMapJavaDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.jsp.model.dom.JSPNamespaceContext;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspFactory;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspValidator;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.tagsupport.JSPSymbolFactory;
import oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes.DynamicJSPAttributeRuntimeType;
import oracle.eclipse.tools.webtier.jsp.tagsupport.mdtypes.StaticJSPAttributeRuntimeType;
import oracle.eclipse.tools.webtier.jsp.technology.JSPNamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.util.NamespaceContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.metadataprocessors.internal.AttributeValueRuntimeTypeFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JspHostTest
{
    /**
     * Shared by every test that calls file(), so those tests must use distinct file names:
     * creating an existing file fails.
     */
    private static IProject project;

    @BeforeAll
    static void createProject() throws CoreException
    {
        project = ResourcesPlugin.getWorkspace().getRoot().getProject("jspTest"); //$NON-NLS-1$
        // The project must be created and then opened before any file can be added to it.
        project.create(null);
        project.open(null);
    }

    @AfterAll
    static void deleteProject() throws CoreException
    {
        // Forced deletion also removes the files the tests left on disk.
        project.delete(true, null);
    }

    private static IFile file(String name, String text) throws CoreException
    {
        IFile file = project.getFile(name);
        // The force flag is true, and the text is written as UTF-8 bytes.
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
        return file;
    }

    /** A Java web project (facet jst.web 2.5) with its content at the project root. */
    private static IProject webProject(String name) throws CoreException
    {
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        web.create(null);
        web.open(null);
        IProjectDescription description = web.getDescription();
        // Replaces any existing natures with the Java nature alone.
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        web.setDescription(description, null);
        // The classpath holds only the JRE container, which is enough to resolve java.* types in
        // scriptlets.
        JavaCore.create(web).setRawClasspath(new IClasspathEntry[] {
                JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null); //$NON-NLS-1$
        // The .settings folder has to exist before the two descriptor files below can be created
        // in it.
        web.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
        IFile facets = web.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"); //$NON-NLS-1$
        facets.create(new ByteArrayInputStream("<faceted-project><installed facet=\"jst.web\" version=\"2.5\"/></faceted-project>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
        // Maps deploy path "/" to source path "/", which is why pages can be created directly
        // under the project.
        web.getFile(".settings/org.eclipse.wst.common.component").create(new ByteArrayInputStream(("<project-modules><wb-module deploy-name=\"" //$NON-NLS-1$
                + name + "\"><wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>") //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
        return web;
    }

    @Test
    void webProjectHasTheJspTechnologyAndCollectsPageDependencies() throws Exception
    {
        final IProject web = webProject("jspWebTest"); //$NON-NLS-1$
        try
        {
            IFile page = web.getFile("index.jsp"); //$NON-NLS-1$
            page.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            JSPTechnologyExtension jsp = null;
            // Keeps the last JSPTechnologyExtension among the project's extensions; if there is
            // none, jsp stays null and the next line fails.
            for (ITechnologyExtension ext : web.getAdapter(Project.class).getTechnologyExtensions())
            {
                jsp = ext instanceof JSPTechnologyExtension ? (JSPTechnologyExtension)ext : jsp;
            }
            // A jst.web 2.5 project is expected to report JSP version 2.1.
            assertEquals("2.1", jsp.getAppService(IVersionProvider.class).getVersion("JSP").getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
            // A tag library namespace not used by this project has no version.
            assertNull(jsp.getAppService(IVersionProvider.class).getVersion("http://java.sun.com/jsf/html")); //$NON-NLS-1$
            assertTrue(jsp.getDocumentService(IDocumentBinder.class, page.getAdapter(IDocument.class)) instanceof JSPBinder);

            IFile next = web.getFile("next.jsp"); //$NON-NLS-1$
            next.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            IFile main = web.getFile("main.jsp"); //$NON-NLS-1$
            // main.jsp includes index.jsp, declares a scriptlet variable day of type
            // org.w3c.dom.Node, uses it in EL and forwards to next.jsp, which gives one reference
            // of each kind to check.
            main.create(new ByteArrayInputStream(("<%@ include file=\"index.jsp\" %>" //$NON-NLS-1$
                    + "<% org.w3c.dom.Node day = null; %><p title=\"${day}\"/><jsp:forward page=\"next.jsp\"/>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            // The refresh runs before the model is queried, so the include and forward references
            // below are already present.
            DependencyModelManager.getInstance().refresh(web, new NullProgressMonitor(), null);
            IDependencyModel model = DependencyModelManager.getInstance().getModel();
            // the include directive of main.jsp is collected as its reference to index.jsp
            Set<IArtifactReference> referers = model.queryReferers(model.ensureResourceArtifact(page));
            // Exactly one referrer: main.jsp's include is the only thing pointing at index.jsp.
            assertEquals(1, referers.size());
            IArtifactReference include = referers.iterator().next();
            assertEquals("index.jsp", include.getName()); //$NON-NLS-1$
            assertSame(model.ensureResourceArtifact(main), include.getOwner());
            // its forward tag is collected by the JSP tag collector as its reference to next.jsp
            Set<IArtifactReference> forwards = model.queryReferers(model.ensureResourceArtifact(next));
            assertEquals(1, forwards.size());
            assertSame(model.ensureResourceArtifact(main), forwards.iterator().next().getOwner());
            // The forward is recorded by the collector whose ID is "JSP", unlike the include
            // directive.
            assertEquals("JSP", forwards.iterator().next().getLocations().iterator().next().getCollectorID()); //$NON-NLS-1$
            // once the variables of main.jsp are discovered, as when the page is edited, its next
            // save collects the EL reference to day as its reference to day's Java type (one outside
            // java.*, whose types are not recorded)
            final CountDownLatch discovered = new CountDownLatch(1);
            // The first variables event releases the latch; later events only decrement a count
            // that is already zero.
            IVariablesListener listener = event -> discovered.countDown();
            VariablesController.getInstance().addListener(listener, main);
            // Asking for a live file cache starts the first variable discovery of main.jsp in the
            // background.
            VariablesController.getInstance().getFileCache(main, true);
            // Waits up to 60 seconds; if the wait times out, the assertion fails instead of
            // hanging.
            assertTrue(discovered.await(60, TimeUnit.SECONDS));
            VariablesController.getInstance().removeListener(listener, main);
            // Touching the file acts as a save, which prompts the dependency model to collect
            // again.
            main.touch(null);
            // the model takes the change in the background
            Set<IArtifactReference> typeReferers = Set.of();
            // Polls every 200 ms, at most 300 times (60 seconds), and stops at the first non-empty
            // answer.
            for (int i = 0; i < 300 && typeReferers.isEmpty(); i++)
            {
                Thread.sleep(200);
                // The type artifact is identified by its qualified name alone; the other three
                // arguments are null.
                typeReferers = model.queryReferers(new TypeArtifact("org.w3c.dom.Node", null, null, null)); //$NON-NLS-1$
            }
            assertEquals(1, typeReferers.size());
            assertSame(model.ensureResourceArtifact(main), typeReferers.iterator().next().getOwner());
        }
        finally
        {
            // Deleting in finally keeps a failed assertion from leaving the project behind for
            // later tests.
            web.delete(true, null);
        }
    }

    @Test
    void jspPagesGetTheJspNamespaceContextOthersNone() throws CoreException
    {
        IFile page = file("index.jsp", "<%@ page language=\"java\" %><html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        IFile css = file("site.css", "body {}"); //$NON-NLS-1$ //$NON-NLS-2$
        // A .jsp file resolved through the namespace context manager gets the JSP namespace
        // context.
        assertTrue(NamespaceContextManager.getNamespaceContext(page) instanceof JSPNamespaceContext);
        // The JSP factory returns null for a file that is not a JSP page, here a stylesheet.
        assertNull(new JSPNamespaceContextFactory().getNamespaceContext(css));
    }

    @Test
    void jspDocumentHasItsTypeAndServices() throws CoreException
    {
        IDocument doc = file("services.jsp", "<html/>").getAdapter(IDocument.class); //$NON-NLS-1$ //$NON-NLS-2$
        // A .jsp file adapts to a document whose type is "jsp.JSPDocument", and that document
        // supplies the JSP namespace context factory.
        assertEquals("jsp.JSPDocument", doc.getDocumentType()); //$NON-NLS-1$
        assertTrue(doc.getAdapter(INamespaceContextFactory.class) instanceof JSPNamespaceContextFactory);
    }

    @Test
    void variablesOfAWebPageAreDiscoveredWithTheirJavaTypes() throws Exception
    {
        IProject web = webProject("jspVarsTest"); //$NON-NLS-1$
        try
        {
            IFile page = web.getFile("vars.jsp"); //$NON-NLS-1$
            // The scriptlet declares cart, so the discovered variables must include it alongside
            // the implicit ones.
            page.create(new ByteArrayInputStream("<% java.util.ArrayList cart = new java.util.ArrayList(); %><html/>" //$NON-NLS-1$
                    .getBytes(StandardCharsets.UTF_8)), true, null);
            final CountDownLatch discovered = new CountDownLatch(1);
            IVariablesListener listener = event -> discovered.countDown();
            VariablesController controller = VariablesController.getInstance();
            controller.addListener(listener, page);
            // the page's live cache listens to its document: the first discovery runs as a job
            controller.getFileCache(page, true);
            assertTrue(discovered.await(60, TimeUnit.SECONDS));
            controller.removeListener(listener, page);
            // A TreeMap sorted by name; if two variables share a name, the later one wins.
            Map<String, Variable> vars = new TreeMap<String, Variable>();
            for (Variable v : controller.getFileCache(page, true, false).getVariables())
                vars.put(v.getName(), v);
            // The key set is the failure message, so a missing name shows what was found instead.
            assertTrue(vars.keySet().containsAll(Set.of("cart", "pageContext", "requestScope", "param")), vars.keySet().toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            assertEquals("java.util.ArrayList", vars.get("cart").getType().getName()); //$NON-NLS-1$ //$NON-NLS-2$
            // Implicit scope maps such as requestScope are typed as populated map data types.
            assertTrue(vars.get("requestScope").getType() instanceof PopulatedMapJavaDataType); //$NON-NLS-1$
        }
        finally
        {
            web.delete(true, null);
        }
    }

    @Test
    void aDynamicWebModule40ProjectHasTheJsp23TechnologyAndItsPagesTheirVariables() throws Exception
    {
        // a Java project given Dynamic Web Module 4.0 (the latest) on its Project Facets page
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("jspWeb40Test"); //$NON-NLS-1$
        web.create(null);
        web.open(null);
        try
        {
            // Built through the facet API, as the Project Facets page would do, and not through
            // webProject's hand-written files.
            org.eclipse.wst.common.project.facet.core.IFacetedProject fp =
                    org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(web, true, null);
            // jst.java 11 is installed before jst.web 4.0.
            fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("11"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("4.0"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
            JSPTechnologyExtension jsp = null;
            for (ITechnologyExtension ext : web.getAdapter(Project.class).getTechnologyExtensions())
                jsp = ext instanceof JSPTechnologyExtension ? (JSPTechnologyExtension)ext : jsp;
            // A jst.web 4.0 project is expected to report JSP version 2.3.
            assertEquals("2.3", jsp.getAppService(IVersionProvider.class).getVersion("JSP").getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
            // its page's variables are discovered with their Java types (the Page Variables palette)
            IFile page = web.getFile("WebContent/vars.jsp"); //$NON-NLS-1$
            page.create(new ByteArrayInputStream("<% java.util.ArrayList cart = null; %><html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            final CountDownLatch discovered = new CountDownLatch(1);
            IVariablesListener listener = event -> discovered.countDown();
            VariablesController controller = VariablesController.getInstance();
            controller.addListener(listener, page);
            controller.getFileCache(page, true);
            assertTrue(discovered.await(60, TimeUnit.SECONDS));
            controller.removeListener(listener, page);
            Map<String, Variable> vars = new TreeMap<String, Variable>();
            for (Variable v : controller.getFileCache(page, true, false).getVariables())
                vars.put(v.getName(), v);
            // The key set is the failure message, so a missing cart variable shows which names
            // were discovered.
            assertEquals("java.util.ArrayList", vars.get("cart").getType().getName(), vars.keySet().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            web.delete(true, null);
        }
    }

    @Test
    void symbolFactoryAndAttributeTypeAreContributed()
    {
        // Each lookup uses the id under which the JSP plug-in contributes its symbol factory or
        // attribute runtime type; a missing contribution yields something other than the expected
        // instance.
        assertTrue(JSFCommonPlugin.getSymbolFactories().get("oracle.eclipse.tools.webtier.jsp.JSPSymbolFactory") instanceof JSPSymbolFactory); //$NON-NLS-1$
        assertTrue(AttributeValueRuntimeTypeFactory.getInstance().getType("oracle.eclipse.tools.webtier.jsp.StaticJSPAttributeRuntimeType") instanceof StaticJSPAttributeRuntimeType); //$NON-NLS-1$
        assertTrue(AttributeValueRuntimeTypeFactory.getInstance().getType("oracle.eclipse.tools.webtier.jsp.DynamicJSPAttributeRuntimeType") instanceof DynamicJSPAttributeRuntimeType); //$NON-NLS-1$
    }

    @Test
    void jspModelIsRegisteredAndNamesItsTags()
    {
        // Both packages must be registered under their namespace URIs as the same singletons the
        // code uses directly.
        assertSame(JspPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(JspPackage.eNS_URI));
        assertSame(JsptagbasePackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(JsptagbasePackage.eNS_URI));
        DirectivePageType page = JspFactory.eINSTANCE.createDirectivePageType();
        // The tag name comes from the model class's XML name, and the namespace from its package's
        // URI.
        assertEquals("directive.page", page.getTagName()); //$NON-NLS-1$
        assertEquals(JspPackage.eNS_URI, page.getNamespaceUri());
        // createScope matches the literal "session" and returns the SESSION enumerator itself.
        assertSame(Scope.SESSION, JsptagbasePackage.eINSTANCE.getJsptagbaseFactory().createScope("session")); //$NON-NLS-1$
    }

    @Test
    void aPageWithoutARootElementHasTheProjectsJspVersion() throws Exception
    {
        IProject web = webProject("jspNoRootTest"); //$NON-NLS-1$
        try
        {
            IFile page = web.getFile("text.jsp"); //$NON-NLS-1$
            // The page has text only and no root element.
            page.create(new ByteArrayInputStream("just text".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            JSPTechnologyExtension jsp = null;
            for (ITechnologyExtension ext : web.getAdapter(Project.class).getTechnologyExtensions())
                jsp = ext instanceof JSPTechnologyExtension ? (JSPTechnologyExtension)ext : jsp;
            // This is the document-level version provider, a different interface from the
            // project-level one used in the other tests.
            oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider versions =
                    (oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider)jsp.getDocumentService(
                            oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider.class, page.getAdapter(IDocument.class));
            // Without a root element to declare a version, the page is expected to report the
            // project's JSP 2.1.
            assertEquals("2.1", versions.getVersion("JSP").getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            web.delete(true, null);
        }
    }

    @Test
    void jspModelTakesAnELDatePattern()
    {
        // "${pattern}" matches no date-time pattern enumerator, so the union type's factory
        // returns the raw string, not an error.
        assertEquals("${pattern}", JsptagbasePackage.eINSTANCE.getJsptagbaseFactory().createFromString( //$NON-NLS-1$
                JsptagbasePackage.eINSTANCE.getDateTimePatternUnionType(), "${pattern}")); //$NON-NLS-1$
    }

    @Test
    void aCharsetPageEncodingIsValid()
    {
        // The validator accepts a charset name as the page encoding; the diagnostics and context
        // arguments are null.
        assertTrue(JspValidator.INSTANCE.validatePageEncoding("UTF-8", null, null)); //$NON-NLS-1$
    }

    @Test
    void initParamIsAnApplicationScopeVariable() throws Exception
    {
        IProject web = webProject("jspInitParamTest"); //$NON-NLS-1$
        try
        {
            IFile page = web.getFile("page.jsp"); //$NON-NLS-1$
            page.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            JSPTechnologyExtension jsp = null;
            for (ITechnologyExtension ext : web.getAdapter(Project.class).getTechnologyExtensions())
                jsp = ext instanceof JSPTechnologyExtension ? (JSPTechnologyExtension)ext : jsp;
            Variable initParam = null;
            // Keeps the last implicit variable named initParam; if none exists, initParam stays
            // null and the assertion below fails.
            for (Variable v : ((IImplicitVariableProvider)jsp.getDocumentService(IImplicitVariableProvider.class,
                    page.getAdapter(IDocument.class))).getImplicitVariables())
                initParam = "initParam".equals(v.getName()) ? v : initParam; //$NON-NLS-1$
            // initParam must be exposed in application scope.
            assertEquals(Variable.SCOPE.APPLICATION_SCOPE, initParam.getScope());
        }
        finally
        {
            web.delete(true, null);
        }
    }
}
