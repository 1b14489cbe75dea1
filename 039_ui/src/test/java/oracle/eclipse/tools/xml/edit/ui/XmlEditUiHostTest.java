/*
 * Runs inside a live workbench and checks the tag edit UI from end to end: the help key in the tag
 * documentation view, the property tester behind the attribute search command, and the tabbed
 * Properties page and toolbar of a page editor. It also checks plain-model pieces: the
 * page-relative URI converter, the observable that unsets an attribute to its default, and the
 * dynamic item providers. UI work runs in Display.syncExec blocks that pass results or caught
 * exceptions back through AtomicReferences, and the assertions run afterwards on the test thread.
 * The tests create workspace projects and files only when they are missing, so a rerun reuses
 * them.
 */
package oracle.eclipse.tools.xml.edit.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.xml.edit.ui.common.UnsetEObjectObservableValue;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PageRelUriToResourceConverter;
import oracle.eclipse.tools.xml.edit.ui.provider.DynamicItemProviderAdapterFactory;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal.OEPETabDescriptorProvider;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal.OEPETabbedPropertySheetPage;
import oracle.eclipse.tools.xml.edit.ui.tagdoc.internal.TagDocLookupView;

import org.eclipse.core.commands.Command;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.junit.jupiter.api.Test;

/**
 * The XML tag edit UI as registered in the workbench.
 */
class XmlEditUiHostTest
{
    /**
     * Editor id passed to IDE.openEditor for both the JSP and the XHTML page, so each opens in
     * this editor whatever the file's default editor is.
     */
    private static final String PAGE_EDITOR = "org.eclipse.jst.pagedesigner.PageDesignerEditor"; //$NON-NLS-1$

    /**
     * Active page of the first workbench window; it reads UI state, so every call is made from
     * within a syncExec block.
     */
    private static IWorkbenchPage page()
    {
        return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
    }

    /**
     * Collects every Text widget under the control, depth first, into the list; only Composites
     * are descended into and other leaf controls are ignored.
     */
    private static void texts(final org.eclipse.swt.widgets.Control control, final java.util.List<org.eclipse.swt.widgets.Text> texts)
    {
        if (control instanceof org.eclipse.swt.widgets.Text)
        {
            texts.add((org.eclipse.swt.widgets.Text) control);
        }
        else if (control instanceof org.eclipse.swt.widgets.Composite)
        {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
            {
                texts(child, texts);
            }
        }
    }

    @Test
    void helpKeyOnATagInTheTagDocumentationViewShowsItsDocumentation()
    {
        // view ends up holding the opened view or, on any failure, the exception; help holds the
        // Help view once it is found and stays null if the wait runs out.
        final AtomicReference<Object> view = new AtomicReference<Object>();
        final AtomicReference<Object> help = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                view.set(page().showView("oracle.eclipse.tools.xml.edit.ui.tagdoc.TagDocLookupView")); //$NON-NLS-1$
                // a tag of the ADF books typed into the view, then the help key in its name field
                final java.util.List<org.eclipse.swt.widgets.Text> fields = new java.util.ArrayList<org.eclipse.swt.widgets.Text>();
                // The search starts at the view's shell, so text fields of other parts in that
                // shell are scanned too; the wanted fields are picked by their current text below.
                texts(((org.eclipse.ui.IViewPart) view.get()).getSite().getShell(), fields);
                org.eclipse.swt.widgets.Text name = null;
                for (org.eclipse.swt.widgets.Text field : fields)
                {
                    // The field showing this text is taken as the tag-name field; if none matches,
                    // name stays null, the call on it below throws, and the catch records that
                    // exception as the view value.
                    if ("activeImage".equals(field.getText())) //$NON-NLS-1$
                    {
                        name = field;
                        field.setText("inputText"); //$NON-NLS-1$
                    }
                    else if ("11.1.1.4".equals(field.getText())) //$NON-NLS-1$
                    {
                        // The field showing this version text gets another value before help is
                        // requested.
                        field.setText("12.1.2"); //$NON-NLS-1$
                    }
                }
                // the help event goes up from the focused field to the view that listens for it
                // the help system shows the Help view in the active workbench window
                name.getShell().forceActive();
                name.setFocus();
                // Focus is on the name field, but the Help event is sent straight to its parent
                // composite with notifyListeners, so only listeners on that composite receive it.
                name.getParent().notifyListeners(org.eclipse.swt.SWT.Help, new org.eclipse.swt.widgets.Event());
                // Each round drains all pending events with readAndDispatch and then sleeps 100
                // ms; this code is itself on the UI thread inside syncExec, so nothing else would
                // process the events that open the Help view. 1200 rounds bound the wait at about
                // 120 seconds.
                for (int i = 0; i < 1200 && page().findView("org.eclipse.help.ui.HelpView") == null; i++) //$NON-NLS-1$
                {
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                    Thread.sleep(100);
                }
                help.set(page().findView("org.eclipse.help.ui.HelpView")); //$NON-NLS-1$
            }
            catch (Exception e)
            {
                // The exception replaces the view, so the first assertion fails and shows the
                // exception text through String.valueOf.
                view.set(e);
            }
        });
        // Checked first, so a failure while opening or driving the view is reported ahead of the
        // missing Help view.
        assertTrue(view.get() instanceof TagDocLookupView, String.valueOf(view.get()));
        assertTrue(help.get() != null, "the Help view shows the tag's documentation"); //$NON-NLS-1$
    }

    /**
     * Evaluates the registered property tester through a core expression while no tabbed tag
     * property page is active, and expects both the test result and the command's enabled state to
     * be false.
     */
    @Test
    void tagAttributeSearchIsOffWithoutTabbedTagProperties() throws Exception
    {
        final Command command = PlatformUI.getWorkbench().getService(ICommandService.class)
            .getCommand("oracle.eclipse.tools.xml.edit.ui.tagAttrSearch"); //$NON-NLS-1$
        // isDefined fails at once if the command id has no definition in the command service.
        assertTrue(command.isDefined());
        final AtomicReference<EvaluationResult> result = new AtomicReference<EvaluationResult>();
        Display.getDefault().syncExec(() -> {
            try
            {
                // the registered property tester, reached through its namespace and property name
                final org.w3c.dom.Element test = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .newDocument().createElement("test"); //$NON-NLS-1$
                // ExpressionConverter turns this element into a test expression; the property
                // value splits at its last dot into the tester's namespace and its property name.
                test.setAttribute("property", "oracle.eclipse.tools.xml.edit.ui.canLaunchGoToPropertyDialog"); //$NON-NLS-1$ //$NON-NLS-2$
                // Without forcePluginActivation, a tester whose bundle is not active yet yields
                // NOT_LOADED, which would not equal the FALSE expected below.
                test.setAttribute("forcePluginActivation", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                // The default variable, which is the receiver handed to the tester, is a bare
                // Object and not a selection from any editor.
                result.set(ExpressionConverter.getDefault().perform(test)
                    .evaluate(new EvaluationContext(null, new Object())));
            }
            catch (Exception e)
            {
                // Rethrown unchecked, so syncExec reports the failure on the test thread.
                throw new IllegalStateException(e);
            }
        });
        // FALSE, rather than NOT_LOADED, shows that the tester was found and ran and rejected the
        // receiver.
        assertEquals(EvaluationResult.FALSE, result.get());
        assertFalse(command.isEnabled());
    }

    /**
     * Has two phases: it first waits until an XHTML link in a new faceted web project resolves to
     * its tag through the page editor. It then opens a JSP in the same editor and checks its
     * property sheet adapter, the tab list for a selection, and the attribute search button in the
     * Properties view toolbar.
     */
    @Test
    void pageEditorShowsTheTabbedTagPropertiesWithTheAllTab() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("xmlEditUi"); //$NON-NLS-1$
        if (!project.exists())
        {
            // A created project starts closed, so open is still called afterwards, also for a
            // project left over from a previous run.
            project.create(null);
        }
        project.open(null);
        final IFile file = project.getFile("page.jsp"); //$NON-NLS-1$
        if (!file.exists())
        {
            file.create(new ByteArrayInputStream("<html><body><p>text</p></body></html>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
        }
        // and an XHTML page with a link (its tag at offset 49) in a web project
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("xmlEditWeb"); //$NON-NLS-1$
        // Facets are installed only when this run creates the project; an existing project is
        // reused as it is.
        if (!web.exists())
        {
            web.create(null);
            web.open(null);
            final org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(web, true, null);
            // The Java facet is installed first because the Web facet requires it to be present.
            fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
            fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("3.0"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final IFile xhtml = web.getFile("WebContent/list.xhtml"); //$NON-NLS-1$
        if (!xhtml.exists())
        {
            // The start tag of the link begins at offset 49 of this text: the html start tag takes
            // 43 characters and <body> takes 6, so offset 50, used below, falls on the a inside
            // that tag.
            xhtml.create(new ByteArrayInputStream("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><a href=\"page.jsp\">page</a></body></html>" //$NON-NLS-1$
                .getBytes(StandardCharsets.UTF_8)), true, null);
        }
        // link receives the class name and href once the tag resolves; sheet receives the property
        // sheet page or the first exception from either phase; tabs and search collect what the
        // second phase reads.
        final AtomicReference<Object> link = new AtomicReference<Object>();
        final AtomicReference<Object> sheet = new AtomicReference<Object>();
        final AtomicReference<ITabDescriptor[]> tabs = new AtomicReference<ITabDescriptor[]>();
        final java.util.List<String> search = new java.util.ArrayList<String>();
        // the link selected on the XHTML page: the Properties view (shown beside the editor) has the
        // link as its tag, with its href, once the new web project's page is known (awaited)
        final AtomicReference<IEditorPart> xeditor = new AtomicReference<IEditorPart>();
        // The end time is fixed once, at the start of the loop, and the 200 ms sleep runs in the
        // update slot after each round; a null tag leaves link null, so the loop retries until it
        // resolves, an exception is recorded, or 120 seconds pass.
        for (final long end = System.currentTimeMillis() + 120000; link.get() == null && !(sheet.get() instanceof Exception)
            && System.currentTimeMillis() < end; Thread.sleep(200))
        {
            Display.getDefault().syncExec(() -> {
                try
                {
                    // The editor and the Properties view are opened only in the first round; later
                    // rounds repeat only the lookup against that same editor.
                    if (xeditor.get() == null)
                    {
                        xeditor.set(IDE.openEditor(page(), xhtml, PAGE_EDITOR));
                        page().showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
                        page().activate(xeditor.get());
                    }
                    // Read access to the shared structured model; the releaseFromRead that follows
                    // balances getModelForRead, and only the indexed region at offset 50 is kept.
                    final org.eclipse.wst.sse.core.internal.provisional.IStructuredModel model = org.eclipse.wst.sse.core.StructuredModelManager.getModelManager().getModelForRead(xhtml);
                    final Object a = model.getIndexedRegion(50);
                    model.releaseFromRead();
                    // getTag maps the editor and the region selection to the tag object; a null
                    // first element means the tag has not resolved yet.
                    final org.eclipse.emf.ecore.EObject tag = oracle.eclipse.tools.xml.edit.ui.tabbedproperty.OEPETabbedPropertyUtil.getTag(xeditor.get(), new StructuredSelection(a)).getFirst();
                    // Encodes the result as the EClass name, a space and the href value, for
                    // example 'AType page.jsp' as asserted below.
                    link.set(tag == null ? null : tag.eClass().getName() + " " + tag.eGet(tag.eClass().getEStructuralFeature("href"))); //$NON-NLS-1$ //$NON-NLS-2$
                }
                catch (Exception e)
                {
                    sheet.set(e);
                }
            });
        }
        Display.getDefault().syncExec(() -> {
            try
            {
                // The XHTML editor is closed without saving; an exception from the first phase
                // then skips the second phase, so that exception remains the reported sheet value.
                if (xeditor.get() != null)
                {
                    page().closeEditor(xeditor.get(), false);
                }
                if (sheet.get() instanceof Exception)
                {
                    return;
                }
                final IEditorPart editor = IDE.openEditor(page(), file, PAGE_EDITOR);
                // The property sheet page that the editor supplies as its adapter; the assertion
                // below expects the tabbed page type.
                sheet.set(editor.getAdapter(IPropertySheetPage.class));
                // The selection holds a plain String rather than a tag element, and exactly one
                // tab, the All tab, is expected back for it.
                tabs.set(new OEPETabDescriptorProvider().getTabDescriptors(editor, new StructuredSelection("text"))); //$NON-NLS-1$
                // the Properties view of the tag shows the attribute search in its toolbar
                page().showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
                // Every shell of the display is scanned, so the button is found wherever the
                // Properties view was placed.
                for (org.eclipse.swt.widgets.Shell shell : Display.getCurrent().getShells())
                {
                    searchButtons(shell, search);
                }

                page().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                sheet.set(e);
            }
        });
        // Checked first, so a recorded exception from either phase is shown through
        // String.valueOf.
        assertTrue(sheet.get() instanceof OEPETabbedPropertySheetPage, String.valueOf(sheet.get()));
        assertEquals("AType page.jsp", link.get()); //$NON-NLS-1$
        assertEquals(1, tabs.get().length);
        assertEquals("oepe.AllTab", tabs.get()[0].getId()); //$NON-NLS-1$
        // Exactly one button carrying the search command's id, across all shells, showing this
        // text.
        assertEquals(java.util.List.of("Search Tag Attributes"), search); //$NON-NLS-1$
    }

    /** The shown texts of the attribute search buttons under the control. */
    private static void searchButtons(final org.eclipse.swt.widgets.Control control, final java.util.List<String> texts)
    {
        // Tool bars are not descended into further; each ToolItem is matched by the JFace
        // contribution item stored as its data, compared by id.
        if (control instanceof org.eclipse.swt.widgets.ToolBar)
        {
            for (org.eclipse.swt.widgets.ToolItem item : ((org.eclipse.swt.widgets.ToolBar) control).getItems())
            {
                if (item.getData() instanceof org.eclipse.jface.action.IContributionItem
                    && "oracle.eclipse.tools.xml.edit.ui.tagAttrSearch".equals(((org.eclipse.jface.action.IContributionItem) item.getData()).getId())) //$NON-NLS-1$
                {
                    texts.add(item.getText());
                }
            }
        }
        else if (control instanceof org.eclipse.swt.widgets.Composite)
        {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
            {
                searchButtons(child, texts);
            }
        }
    }

    /**
     * The converter resolves a relative value against the page's folder: 'img/a.png' on
     * /xmlEditUi/web/page.jsp gives /xmlEditUi/web/img/a.png. Only the full path is compared, and
     * neither the page nor the image is created.
     */
    @Test
    void pageRelativeUriOfAPropertyEditorResolvesInThePageFolder() throws Exception
    {
        final IFile page = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/xmlEditUi/web/page.jsp")); //$NON-NLS-1$
        final PageRelUriToResourceConverter converter = new PageRelUriToResourceConverter(page);
        assertEquals(new Path("/xmlEditUi/web/img/a.png"), ((IResource) converter.convert("img/a.png")).getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$
        // A value that is not a String converts to null.
        assertEquals(null, converter.convert(Integer.valueOf(1)));
        // an empty value of a page directly in the project folder names the project
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("xmlEditUi"); //$NON-NLS-1$
        if (!project.exists())
        {
            project.create(null);
        }
        assertEquals(project, new PageRelUriToResourceConverter(project.getFile("page.jsp")).convert("")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Builds a dynamic EClass whose int attribute defaults to 5 and sets it to 3; setting the
     * observable to null unsets the attribute, and eGet of an unset attribute returns its default,
     * so 5 is read back.
     */
    @Test
    void clearingATypedAttributeWithADefaultSetsTheDefault()
    {
        final EcoreFactory ecore = EcoreFactory.eINSTANCE;
        final EPackage tags = ecore.createEPackage();
        tags.setName("sized"); //$NON-NLS-1$
        tags.setNsURI("http://example.org/sized"); //$NON-NLS-1$
        final EClass sized = ecore.createEClass();
        sized.setName("SizedType"); //$NON-NLS-1$
        final EAttribute size = ecore.createEAttribute();
        size.setName("size"); //$NON-NLS-1$
        size.setEType(EcorePackage.Literals.EINT);
        size.setDefaultValueLiteral("5"); //$NON-NLS-1$
        sized.getEStructuralFeatures().add(size);
        tags.getEClassifiers().add(sized);
        final EObject tag = EcoreUtil.create(sized);
        tag.eSet(size, Integer.valueOf(3));

        Display.getDefault().syncExec(() -> new UnsetEObjectObservableValue(tag, size).setValue(null));
        assertEquals(Integer.valueOf(5), tag.eGet(size));
    }

    /**
     * One DynamicItemProviderAdapterFactory serves two unrelated packages that each hold a class
     * named InputTextType, and each class must keep its own property descriptors.
     */
    @Test
    void dynamicItemProviderLabelsTagClassesAndSkipsContainments()
    {
        final EcoreFactory ecore = EcoreFactory.eINSTANCE;
        final EPackage tags = ecore.createEPackage();
        tags.setName("tags"); //$NON-NLS-1$
        tags.setNsURI("http://example.org/tags"); //$NON-NLS-1$
        final EClass inputText = ecore.createEClass();
        inputText.setName("InputTextType"); //$NON-NLS-1$
        final EAttribute value = ecore.createEAttribute();
        value.setName("value"); //$NON-NLS-1$
        value.setEType(EcorePackage.Literals.ESTRING);
        final EReference children = ecore.createEReference();
        children.setName("children"); //$NON-NLS-1$
        children.setEType(inputText);
        children.setContainment(true);
        children.setUpperBound(-1);
        inputText.getEStructuralFeatures().add(value);
        inputText.getEStructuralFeatures().add(children);
        tags.getEClassifiers().add(inputText);
        final EObject tag = EcoreUtil.create(inputText);

        // An anonymous subclass with no overrides, so everything checked below is the base
        // factory's behaviour.
        final DynamicItemProviderAdapterFactory factory = new DynamicItemProviderAdapterFactory()
        {
        };
        // The expected label is the class name without its Type suffix, split into words.
        assertEquals("Input Text", ((IItemLabelProvider) factory.adapt(tag, IItemLabelProvider.class)).getText(tag)); //$NON-NLS-1$
        final java.util.List<IItemPropertyDescriptor> descriptors =
            ((IItemPropertySource) factory.adapt(tag, IItemPropertySource.class)).getPropertyDescriptors(tag);
        // Only the value attribute gets a descriptor; the containment reference children is left
        // out.
        assertEquals(1, descriptors.size());
        assertEquals(value, descriptors.get(0).getFeature(tag));

        // a class of the same name in another package gets its own features
        final EPackage other = ecore.createEPackage();
        other.setName("other"); //$NON-NLS-1$
        other.setNsURI("http://example.org/other"); //$NON-NLS-1$
        final EClass otherInputText = ecore.createEClass();
        otherInputText.setName("InputTextType"); //$NON-NLS-1$
        final EAttribute label = ecore.createEAttribute();
        label.setName("label"); //$NON-NLS-1$
        label.setEType(EcorePackage.Literals.ESTRING);
        otherInputText.getEStructuralFeatures().add(label);
        other.getEClassifiers().add(otherInputText);
        final EObject otherTag = EcoreUtil.create(otherInputText);
        final java.util.List<IItemPropertyDescriptor> otherDescriptors =
            ((IItemPropertySource) factory.adapt(otherTag, IItemPropertySource.class)).getPropertyDescriptors(otherTag);
        // A single descriptor, for label and not for value, shows that features are taken from
        // each EClass and not matched by class name.
        assertEquals(1, otherDescriptors.size());
        assertEquals(label, otherDescriptors.get(0).getFeature(otherTag));
    }
}
