/*
 * Runs JUnit 5 tests inside a running workspace against the application services: locale storage,
 * web root lookup, document adapters, element ranges, merge offsets, two kinds of discovery, tag
 * library queries and a property tester. A single project is created before all tests and deleted
 * after them. Each test adds files under its own name, so tests do not collide in that shared
 * project. The web root test makes and deletes a second project of its own. The last test changes
 * the shared project's natures, and any test that runs after it sees the project with the module
 * core nature.
 */
package oracle.eclipse.tools.application.common.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.application.common.services.collection.AbstractWebDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentRangeFactory;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.discovery.internal.StructuredModelDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.discovery.ElementNamesVisitor;
import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.document.MergePositionLocator;
import oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib.TaglibDomainMetaDataQuery;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryParticipantExtensionReader;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredXMLModelVisitorAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationServicesHostTest
{
    /**
     * Shared by every test except the web root one; set once by createProject and removed by
     * deleteProject.
     */
    private static IProject project;

    @BeforeAll
    static void createProject() throws CoreException
    {
        // getProject only returns a handle; create and open must both run before files can be
        // added. Create fails with a CoreException if a project of this name is still in the
        // workspace.
        project = ResourcesPlugin.getWorkspace().getRoot().getProject("appServicesTest"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
    }

    @AfterAll
    static void deleteProject() throws CoreException
    {
        // The force flag deletes the project even if its resources are out of sync with the file
        // system; every file the tests created goes with it.
        project.delete(true, null);
    }

    @Test
    void projectServiceStoresTheDesignTimeLocale()
    {
        // The project is adapted to the services' Project type, which supplies the per-project
        // locale service.
        final IDesignTimeLocaleService service = project.getAdapter(Project.class).getAppService(IDesignTimeLocaleService.class);
        assertNotNull(service);
        // The locale is chosen to differ from the default, so a read that fell back to the default
        // would fail the assertion: if the default is Canada French, Germany is stored instead.
        final Locale locale = Locale.getDefault().equals(Locale.CANADA_FRENCH) ? Locale.GERMANY : Locale.CANADA_FRENCH;
        assertEquals(Boolean.TRUE, service.storeCurrentLocale(locale));
        assertEquals(locale, service.getCurrentLocale());
        // Storing null clears the value so that later reads in the shared project do not see this
        // locale; the result is not checked.
        service.storeCurrentLocale(null);
    }

    @Test
    void webRootOfAPlainWebProjectIsItsComponentRootFolder() throws CoreException
    {
        // A project of its own keeps the component file out of the shared project, so other tests
        // are not affected by this web root.
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("webRootTest"); //$NON-NLS-1$
        web.create(null);
        web.open(null);
        try
        {
            web.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            web.getFolder("WebContent").create(true, true, null); //$NON-NLS-1$
            // The component file maps deploy path "/" to the source folder /WebContent, which is
            // what both lookups below depend on.
            web.getFile(".settings/org.eclipse.wst.common.component").create(new ByteArrayInputStream( //$NON-NLS-1$
                "<project-modules><wb-module deploy-name=\"webRootTest\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
            // The root is the folder mapped to "/", not the project itself.
            assertEquals(web.getFolder("WebContent"), IWebRootResolver.Util.getRoot(web)); //$NON-NLS-1$
            // The resolver places "/WEB-INF/web.xml" under the root folder. The file is never
            // created, and the assertion compares the two handles by path.
            assertEquals(web.getFile("WebContent/WEB-INF/web.xml"), //$NON-NLS-1$
                web.getAdapter(Project.class).getAppService(IWebRootResolver.class).getResourceForPath("/WEB-INF/web.xml")); //$NON-NLS-1$
        }
        finally
        {
            // Runs even when an assertion fails, so a failed run does not leave the project in the
            // workspace.
            web.delete(true, null);
        }
    }

    @Test
    void documentServiceGivesTheTextOfThePage() throws CoreException
    {
        final IFile file = project.getFile("page.xml"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream("<page/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        // Two adapters are chained: the file becomes the services' IDocument, and that becomes a
        // JFace text document.
        final org.eclipse.jface.text.IDocument text = file.getAdapter(IDocument.class).getAdapter(org.eclipse.jface.text.IDocument.class);
        assertNotNull(text);
        assertEquals("<page/>", text.get()); //$NON-NLS-1$
    }

    @Test
    void rangeAndLocationOfAnElementEndWithTheElement() throws Exception
    {
        final IFile file = project.getFile("range.xml"); //$NON-NLS-1$
        // "<page>" takes offsets 0 to 5, so the element <a> starts at 6. "<a>x</a>" is 8
        // characters long and ends at offset 14, just where </a> closes.
        file.create(new ByteArrayInputStream("<page><a>x</a></page>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        // A model opened for read stays held until it is disposed, which the finally block does
        // even if an assertion fails.
        final IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead(file);
        try
        {
            // There is no whitespace between <page> and <a>, so the first child is the element and
            // not a text node.
            final IDOMElement a = (IDOMElement) model.getModel().getDocument().getDocumentElement().getFirstChild();
            assertEquals(new Range(6, 8), new StructuredDocumentRangeFactory().createRange(a));
            assertEquals(new Range(6, 8), new StructuredDocumentResourceLocationFactory(file).createForEntireElement(a).getRange());
        }
        finally
        {
            model.dispose();
        }
    }

    @Test
    void mergePositionFollowsExpressionsFilledBySubstitution() throws Exception
    {
        final IFile file = project.getFile("merge.xml"); //$NON-NLS-1$
        // The offsets add up as follows: "<web-app>" is 9 characters and "<servlet>" is 9 more,
        // giving 18; "</servlet>" adds 10, giving 28, which is just before "<listener/>".
        file.create(new ByteArrayInputStream("<web-app><servlet></servlet><listener/></web-app>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead(file);
        try
        {
            final ExpressionBuilder parent = new ExpressionBuilder("/$root", new MapNamespaceContext()); //$NON-NLS-1$
            // After substitution, "/$root" reads "/web-app", which is the parent the new content
            // is merged into.
            parent.putSubstitution("root", "web-app"); //$NON-NLS-1$ //$NON-NLS-2$
            final ExpressionBuilder sibling = new ExpressionBuilder("$kind", new MapNamespaceContext()); //$NON-NLS-1$
            // After substitution, "$kind" reads "servlet", the sibling the new content is placed
            // after.
            sibling.putSubstitution("kind", "servlet"); //$NON-NLS-1$ //$NON-NLS-2$
            final MergePositionLocator locator = new MergePositionLocator();
            locator.setDefaultParentExpression(parent);
            locator.setOrderSiblingExpression(sibling);
            // just after </servlet>
            assertEquals(28, locator.calculateOffset((IDOMDocument) model.getModel().getDocument()));
            // The locator is valid only once calculateOffset has found the parent, so this check
            // must come after the calculation.
            assertTrue(locator.isValid());
        }
        finally
        {
            model.dispose();
        }
    }

    @Test
    void structuredModelDiscoveryWalksThePageForTheContributedVisitors() throws CoreException
    {
        final IFile file = project.getFile("discover.xml"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream("<faces-config><managed-bean/></faces-config>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        IDiscoveryParticipant participant = null;
        // The loop scans every participant contributed for the project.
        for (final IDiscoveryParticipant p : DiscoveryParticipantExtensionReader.getParticipants(project))
        {
            // If more than one StructuredModelDiscoveryParticipant is contributed, the last one in
            // the list is kept.
            participant = p instanceof StructuredModelDiscoveryParticipant ? p : participant;
        }
        assertNotNull(participant);
        // The context covers only discover.xml, so ElementNamesVisitor, whose match accepts only
        // that name, sees just this file.
        final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(file), false);
        // The calls run in the order start, discover, stop. startDiscovery is what clears
        // ElementNamesVisitor.NAMES, so it must come first.
        participant.startDiscovery(context, new NullProgressMonitor());
        participant.discover(context.createContextFor(file), new NullProgressMonitor());
        participant.stopDiscovery(new NullProgressMonitor());
        // Names are expected in document order: the root element first, then its nested element.
        assertEquals(List.of("faces-config", "managed-bean"), ElementNamesVisitor.NAMES); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    void webDiscoveryAfterDiscoveryFromAnExistingModelReadsTheRequestedPage() throws Exception
    {
        final IFile first = project.getFile("first.jsp"); //$NON-NLS-1$
        first.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final IFile second = project.getFile("second.jsp"); //$NON-NLS-1$
        second.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final List<IFile> files = new ArrayList<IFile>();
        // The anonymous subclass records which file the participant's dependencies point at each
        // time a visitor is built. It returns a visitor adapter that does nothing.
        final AbstractWebDiscoveryParticipant participant = new AbstractWebDiscoveryParticipant("appServicesTestWeb", //$NON-NLS-1$
            new AbstractWebDiscoveryParticipant.InjectableDependencies())
        {
            @Override
            protected IStructuredXMLModelVisitor createVisitor()
            {
                files.add(getDependencies().getFile());
                return new StructuredXMLModelVisitorAdapter();
            }
        };
        final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(first, second), false);
        final IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead(first);
        try
        {
            // The first pass works on a model that is already open and is disposed here, before
            // the second pass.
            participant.discoverFromExistingModel(context.createContextFor(first), model, new NullProgressMonitor());
        }
        finally
        {
            model.dispose();
        }
        // The second pass gets no model, so the participant must read second.jsp itself.
        participant.discover(context.createContextFor(second), new NullProgressMonitor());
        // Expecting [first, second] shows that the dependencies point at second.jsp on the second
        // pass rather than still at first.jsp.
        assertEquals(List.of(first, second), files);
    }

    @Test
    void tagLibraryQueriesAreVersionAware()
    {
        final Object query = MetaDataQueryFactory.getInstance().createQuery(MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(project));
        // assertSame on the class means a subclass of TaglibDomainMetaDataQuery would also fail
        // the test.
        assertSame(TaglibDomainMetaDataQuery.class, query.getClass());
    }

    @Test
    void flexibleProjectTesterFollowsTheModuleCoreNature() throws Exception
    {
        // The enablement XML is parsed with JAXP and turned into a core expression that tests the
        // flexibleProject property. The project is passed as the default variable of the
        // evaluation context.
        final Expression test = ExpressionConverter.getDefault().perform(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream("<enablement><test property=\"oracle.eclipse.tools.application.common.services.flexibleProject\"/></enablement>".getBytes(StandardCharsets.UTF_8))) //$NON-NLS-1$
            .getDocumentElement());
        assertEquals(EvaluationResult.FALSE, test.evaluate(new EvaluationContext(null, project)));
        final IProjectDescription description = project.getDescription();
        // setNatureIds replaces every existing nature, so the project ends up with the module core
        // nature alone. The change remains for the rest of the run.
        description.setNatureIds(new String[] { "org.eclipse.wst.common.modulecore.ModuleCoreNature" }); //$NON-NLS-1$
        project.setDescription(description, null);
        assertEquals(EvaluationResult.TRUE, test.evaluate(new EvaluationContext(null, project)));
    }
}
