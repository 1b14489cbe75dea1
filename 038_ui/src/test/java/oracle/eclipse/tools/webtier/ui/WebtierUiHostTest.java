/*
 * Runs the web tier UI inside a live workbench and checks what it produces. Each test builds a
 * small page or project, drives one piece of UI code, and asserts on the resulting text, widget
 * state or model values. The UI code covered includes palette factories and drawers, variable
 * drops, EL content assist, binding contexts, dialogs, wizard data models, the start-up hook and a
 * move refactoring. Shared helpers create the workspace fixtures (page, jsfProjectWithBean,
 * webProject, jstlProject), wait for background indexing (variable, join, design) and search
 * widget trees (find). Widget and editor work runs inside Display.syncExec, and every polling loop
 * there pumps readAndDispatch so that work queued for the UI thread can run.
 */
package oracle.eclipse.tools.webtier.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.ui.bean.NewManagedBeanDialog;
import oracle.eclipse.tools.webtier.ui.bindedit.JspElBindingContextFactory;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.ManagedBeansContributor;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.NewArtificalVariableAction;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PageVariablesContributor;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel;
import oracle.eclipse.tools.webtier.ui.palette.internal.OEPEPaletteCustomizationHelper;
import oracle.eclipse.tools.webtier.ui.palette.internal.OEPEPaletteCustomizer;
import oracle.eclipse.tools.webtier.ui.palette.internal.OEPEPaletteRoot;
import oracle.eclipse.tools.webtier.ui.palette.internal.PaletteFactory;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.internal.PaletteContributorFactory;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.utils.CustomizationDataUtil;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.webtier.ui.wizards.existing.IProjectFromExistingSourceDataModelProperties;
import oracle.eclipse.tools.webtier.ui.wizards.existing.IProjectFromExistingSourceDataModelProvider;
import oracle.eclipse.tools.webtier.ui.wizards.existing.EJBFromExistingDataModelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.dtmanager.DTManager;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The web tier UI as registered in the workbench, on a small page.
 */
@SuppressWarnings("restriction")
class WebtierUiHostTest
{
    /**
     * Editor id passed to IDE.openEditor so that pages open in the page designer whatever editor
     * is registered for their extension. The start-up test also expects the default editor of a
     * .jsp file to carry this id.
     */
    private static final String PAGE_EDITOR = "org.eclipse.jst.pagedesigner.PageDesignerEditor"; //$NON-NLS-1$

    /**
     * Creates the file in the shared "webtierUi" project, or replaces its contents if it already
     * exists. Several tests can therefore reuse one name across runs without the CoreException
     * that IFile.create throws on an existing file. The content is written as UTF-8 bytes.
     */
    private static IFile page(final String name, final String content) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierUi"); //$NON-NLS-1$
        // IProject.create throws if the project exists, so it runs only the first time any test
        // calls this helper.
        if (!project.exists())
        {
            project.create(null);
        }
        // A project made by create starts closed, and no file can be made in a closed project, so
        // open is called on every call.
        project.open(null);
        final IFile file = project.getFile(name);
        if (file.exists())
        {
            // force is true, so the replacement also succeeds when the file on disk is out of sync
            // with the workspace; keepHistory is false, so no local history entry is made.
            file.setContents(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, false, null);
        }
        else
        {
            file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
        }
        return file;
    }

    /**
     * Uses the active page of the first workbench window. The tests need at least one window with
     * an active page, and they open and close every editor through it.
     */
    private static IWorkbenchPage workbenchPage()
    {
        return PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
    }

    /**
     * Checks the palette at two levels: the contributors offered for a JSP file, and the drawers
     * of a palette root actually built for that file.
     */
    @Test
    void paletteOfThePageEditorHoldsTheContributedCategories() throws Exception
    {
        final IFile file = page("palette.jsp", "<html><body></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        final List<String> contributors = new ArrayList<String>();
        for (final PaletteContributor contributor : PaletteContributorFactory.getPaletteContributors(file))
        {
            // Contributors are compared by simple class name, so the check holds whatever
            // instances the factory returns; the collected list only feeds the assertion messages.
            contributors.add(contributor.getClass().getSimpleName());
        }
        assertTrue(contributors.contains(PageVariablesContributor.class.getSimpleName()), contributors.toString());
        assertTrue(contributors.contains(ManagedBeansContributor.class.getSimpleName()), contributors.toString());

        // The drawer ids leave the UI-thread lambda through this reference, because a lambda can
        // only capture effectively final locals.
        final AtomicReference<Object> drawers = new AtomicReference<Object>();
        // The palette root is built and read on the UI thread, and syncExec blocks the test thread
        // until that is done.
        Display.getDefault().syncExec(() -> {
            final OEPEPaletteRoot root = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(new FileEditorInput(file));
            // Every test here calls resetPaletteRoot before reading a root's children, and only
            // then walks its drawers.
            root.resetPaletteRoot();
            final List<String> ids = new ArrayList<String>();
            for (final Object child : root.getChildren())
            {
                if (child instanceof DesignPaletteDrawer)
                {
                    ids.add(((DesignPaletteDrawer) child).getCategoryModelID());
                }
            }
            drawers.set(ids);
            // The root is disposed only after the ids have been copied into a plain list, so the
            // assertion below reads no disposed palette objects.
            root.dispose();
        });
        assertTrue(((List<?>) drawers.get()).contains(PageVariablesContributor.ID), String.valueOf(drawers.get()));
    }

    /**
     * Builds a JSF project straight on disk and waits until it is recognised as a JSF project. It
     * then opens the page and rebuilds the palette until the managed beans drawer lists the
     * faces-config bean "customer".
     */
    @Test
    void managedBeanDrawerOfAPageListsTheBeansOfTheFacesConfiguration() throws Exception
    {
        // a JSF web project brought into the workspace as it is, with a bean in its faces-config.xml
        final java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("webtierBeans"); //$NON-NLS-1$
        // The files are written under the workspace root location before the project exists.
        // IProject.create at the default location then takes the folder over as it stands, as an
        // import of an existing folder does.
        Files.createDirectories(dir.resolve(".settings")); //$NON-NLS-1$
        Files.createDirectories(dir.resolve("WebContent/WEB-INF")); //$NON-NLS-1$
        // The facet file installs jst.java 1.8, jst.web 3.0 and jst.jsf 2.2. The jsf facet is what
        // the later wait for the "jsf" technology extension depends on.
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.project.facet.core.xml"), "<faceted-project><installed facet=\"jst.java\" version=\"1.8\"/>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.2\"/></faceted-project>"); //$NON-NLS-1$
        // The component file maps WebContent to the deploy root, so WebContent/index.jsp is a web
        // page and WEB-INF/faces-config.xml is found under that root.
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.component"), "<project-modules><wb-module deploy-name=\"webtierBeans\">" //$NON-NLS-1$ //$NON-NLS-2$
            + "<wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>"); //$NON-NLS-1$
        Files.createDirectories(dir.resolve("src/shop")); //$NON-NLS-1$
        // A class with one getter, so the bean named in faces-config.xml has a real Java type in
        // the source folder.
        Files.writeString(dir.resolve("src/shop/Customer.java"), "package shop;\npublic class Customer {\n    public String getName() { return null; }\n}\n"); //$NON-NLS-1$ //$NON-NLS-2$
        Files.writeString(dir.resolve(".project"), "<projectDescription><name>webtierBeans</name><natures><nature>org.eclipse.jdt.core.javanature</nature>" //$NON-NLS-1$ //$NON-NLS-2$
            + "</natures></projectDescription>"); //$NON-NLS-1$
        Files.writeString(dir.resolve(".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/><classpathentry kind=\"con\" " //$NON-NLS-1$ //$NON-NLS-2$
            + "path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/><classpathentry kind=\"output\" path=\"build/classes\"/></classpath>"); //$NON-NLS-1$
        Files.writeString(dir.resolve("WebContent/WEB-INF/web.xml"), "<web-app version=\"3.0\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
        // Declares one session bean named "customer" of class shop.Customer; that name is the one
        // the palette loop waits for.
        Files.writeString(dir.resolve("WebContent/WEB-INF/faces-config.xml"), "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<managed-bean-class>shop.Customer</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>"); //$NON-NLS-1$
        Files.writeString(dir.resolve("WebContent/index.jsp"), "<html><body></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierBeans"); //$NON-NLS-1$
        // Creating the project here adopts every file written above, without copying it.
        project.create(null);
        project.open(null);
        // the page is opened once the project is known as a JSF one
        for (int i = 0; i < 1200 && project.getAdapter(
            oracle.eclipse.tools.common.services.project.Project.class).getTechnologyExtensionById("jsf") == null; i++) //$NON-NLS-1$
        {
            // Each pass sleeps 100 ms, so with the 1200-pass limit the wait ends after about 120
            // seconds. If the extension never appears, the test does not hang: it goes on and
            // fails at its assertion.
            Thread.sleep(100);
        }
        final IFile file = project.getFile("WebContent/index.jsp"); //$NON-NLS-1$
        final List<String> beans = new ArrayList<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                // The page designer is opened by id on the UI thread, inside the syncExec lambda.
                final IEditorPart editor = org.eclipse.ui.ide.IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // Deadline of 120000 ms for the managed bean to show up in the drawer.
                final long end = System.currentTimeMillis() + 120000;
                while (!beans.contains("customer") && System.currentTimeMillis() < end) //$NON-NLS-1$
                {
                    // The test holds the UI thread inside syncExec, so work the editor posts with
                    // asyncExec runs only while this loop empties the event queue.
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                    Thread.sleep(200);
                    // The list is emptied on every pass, so after the loop it holds only the
                    // labels read from the last palette built.
                    beans.clear();
                    // A new root is built on each pass, so each pass reads what the contributors
                    // offer at that moment.
                    final OEPEPaletteRoot root = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(new FileEditorInput(file));
                    root.resetPaletteRoot();
                    for (final Object child : root.getChildren())
                    {
                        // Only the drawer whose category id equals ManagedBeansContributor.ID is
                        // searched.
                        if (child instanceof DesignPaletteDrawer && ManagedBeansContributor.ID.equals(((DesignPaletteDrawer) child).getCategoryModelID()))
                        {
                            for (final Object entry : ((DesignPaletteDrawer) child).getChildren())
                            {
                                // Each entry of that drawer is cast to DesignPaletteEntry. Any
                                // other entry type throws ClassCastException, which the catch
                                // below turns into an IllegalStateException.
                                final Object item = ((oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry) entry).getPaletteItem();
                                if (item instanceof oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree)
                                {
                                    final oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree tree = (oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree) item;
                                    // the drawer's tree: its groups, and in them the beans
                                    for (final Object group : (List<?>) tree.getModelAdapter().getProperty(tree, "CHILDREN_PROPERTY")) //$NON-NLS-1$
                                    {
                                        // Group labels are collected together with bean labels, so
                                        // "customer" matches at whichever tree level it appears.
                                        // The property keys are passed as plain strings to the
                                        // tree's model adapter.
                                        beans.add(String.valueOf(tree.getModelAdapter().getProperty(group, "LABEL_PROPERTY"))); //$NON-NLS-1$
                                        for (final Object bean : (List<?>) tree.getModelAdapter().getProperty(group, "CHILDREN_PROPERTY")) //$NON-NLS-1$
                                        {
                                            beans.add(String.valueOf(tree.getModelAdapter().getProperty(bean, "LABEL_PROPERTY"))); //$NON-NLS-1$
                                        }
                                    }
                                }
                            }
                        }
                    }
                    root.dispose();
                }
                // Closed with save set to false, so the opened page is left as it was on disk.
                editor.getSite().getPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                // A Runnable cannot throw checked exceptions, so they are wrapped; syncExec hands
                // a runnable's failure back to the calling test thread as an SWTException.
                throw new IllegalStateException(e);
            }
        });
        // The project is deleted before the assertion, so a failed check does not keep the name
        // "webtierBeans" taken for the next run.
        project.delete(true, null);
        assertTrue(beans.contains("customer"), beans.toString()); //$NON-NLS-1$
    }

    /** A JSF web project brought into the workspace as it is, with a bean of the given class of package shop in its faces-config.xml. */
    private static IProject jsfProjectWithBean(final String name, final String className, final String source, final String bean) throws Exception
    {
        // Lays out the same on-disk JSF project as the managed-bean test, with the names
        // parameterised. name is used for the folder, the project and the deploy-name; className
        // for the source file and the bean class; bean for the managed-bean-name. The project must
        // not exist yet, because IProject.create throws if it does.
        final java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve(name);
        Files.createDirectories(dir.resolve(".settings")); //$NON-NLS-1$
        Files.createDirectories(dir.resolve("WebContent/WEB-INF")); //$NON-NLS-1$
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.project.facet.core.xml"), "<faceted-project><installed facet=\"jst.java\" version=\"1.8\"/>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.2\"/></faceted-project>"); //$NON-NLS-1$
        // The deploy-name is the project name, so each project made by this helper has its own
        // module.
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.component"), "<project-modules><wb-module deploy-name=\"" + name + "\">" //$NON-NLS-1$ //$NON-NLS-2$
            + "<wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>"); //$NON-NLS-1$
        Files.createDirectories(dir.resolve("src/shop")); //$NON-NLS-1$
        // source is written exactly as given, so callers put `package shop;` in it to match the
        // folder and the faces-config class.
        Files.writeString(dir.resolve("src/shop/" + className + ".java"), source); //$NON-NLS-1$ //$NON-NLS-2$
        Files.writeString(dir.resolve(".project"), "<projectDescription><name>" + name + "</name><natures><nature>org.eclipse.jdt.core.javanature</nature>" //$NON-NLS-1$ //$NON-NLS-2$
            + "</natures></projectDescription>"); //$NON-NLS-1$
        Files.writeString(dir.resolve(".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/><classpathentry kind=\"con\" " //$NON-NLS-1$ //$NON-NLS-2$
            + "path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/><classpathentry kind=\"output\" path=\"build/classes\"/></classpath>"); //$NON-NLS-1$
        Files.writeString(dir.resolve("WebContent/WEB-INF/web.xml"), "<web-app version=\"3.0\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
        // The bean's class is written as "shop." followed by className, so the faces-config entry
        // matches the class written above.
        Files.writeString(dir.resolve("WebContent/WEB-INF/faces-config.xml"), "<faces-config><managed-bean><managed-bean-name>" + bean + "</managed-bean-name>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<managed-bean-class>shop." + className + "</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>"); //$NON-NLS-1$ //$NON-NLS-2$
        Files.writeString(dir.resolve("WebContent/index.jsp"), "<html><body></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        project.create(null);
        project.open(null);
        // Returns as soon as the project is open, with no wait for JSF detection. Callers wait
        // through variable() instead.
        return project;
    }

    /** The variable of the page once the page's variables list it. */
    private static oracle.eclipse.tools.application.common.services.variables.Variable variable(final IFile file, final String name) throws Exception
    {
        // Polls a new VariablesModel for the file until a variable with the given name appears or
        // 120000 ms pass, and returns null on timeout. If several variables share the name, the
        // ternary keeps the last one listed.
        oracle.eclipse.tools.application.common.services.variables.Variable found = null;
        // The Thread.sleep in the update clause runs after every pass, including the one that
        // finds the variable, so a successful lookup still waits 200 ms once.
        for (final long end = System.currentTimeMillis() + 120000; found == null && System.currentTimeMillis() < end; Thread.sleep(200))
        {
            // Each pass uses a new model and disposes it after reading, so no listener of a pass
            // outlives it.
            final VariablesModel listed = new VariablesModel(file);
            for (final oracle.eclipse.tools.application.common.services.variables.Variable v : listed.getVariables())
            {
                found = name.equals(v.getName()) ? v : found;
            }
            listed.dispose();
        }
        return found;
    }

    /**
     * Checks the STRING filter of the variables view against a bean of type Node, whose only
     * getter returns Node itself. The test expects select to return, and to return false, for that
     * bean.
     */
    @Test
    void variablesFilterForStringsPassesOverABeanWhoseTypeRefersToItself() throws Exception
    {
        // the bean's class has a property of its own type and none of type String
        final IProject project = jsfProjectWithBean("webtierNodes", "Node", "package shop;\npublic class Node {\n    public Node getNext() { return null; }\n}\n", "node"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        final IFile file = project.getFile("WebContent/index.jsp"); //$NON-NLS-1$
        final oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter filter =
            new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter(
                oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter.ValueReferenceFilterType.STRING,
                new oracle.eclipse.tools.common.services.document.FilePositionContext(file));
        // The viewer and parent arguments are null; the filter gets only the element, a
        // ValueReference wrapping the "node" variable found by polling.
        final boolean shown = filter.select(null, null, new oracle.eclipse.tools.application.common.services.variables.ValueReference(variable(file, "node"))); //$NON-NLS-1$
        // Deleted before the assertion so the project name is free for the next run.
        project.delete(true, null);
        assertFalse(shown);
    }

    /**
     * Has MethodCreator add a boolean method to an empty bean class. It then reads the class back
     * from the workspace and expects a `return false;` statement in the generated body.
     */
    @Test
    void newMethodOfABeanWithABooleanResultReturnsFalse() throws Exception
    {
        final IProject project = jsfProjectWithBean("webtierMethods", "Order", "package shop;\npublic class Order {\n}\n", "order"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        final IFile file = project.getFile("WebContent/index.jsp"); //$NON-NLS-1$
        // The method reference pairs the "order" bean with a MethodInfo named isPaid, returning
        // boolean and taking no parameters. The second argument is null, and the project's Project
        // adapter and the page are passed as context.
        new oracle.eclipse.tools.webtier.ui.method.MethodCreator().createMethod(new oracle.eclipse.tools.application.common.services.variables.MethodReference(
            new oracle.eclipse.tools.application.common.services.variables.ValueReference(variable(file, "order")), //$NON-NLS-1$
            new oracle.eclipse.tools.application.common.services.variables.MethodInfo(project, "isPaid", "boolean", new String[0])), //$NON-NLS-1$ //$NON-NLS-2$
            null, project.getAdapter(oracle.eclipse.tools.common.services.project.Project.class), file);
        // The source is read back from the workspace after createMethod returns, so it holds
        // whatever the creator wrote to shop/Order.java.
        final String source = new String(project.getFile("src/shop/Order.java").getContents().readAllBytes(), StandardCharsets.UTF_8); //$NON-NLS-1$
        project.delete(true, null);
        assertTrue(source.contains("return false;"), source); //$NON-NLS-1$
    }

    /**
     * The name index.en.html has two dots. The test expects a palette for this HTML page to hold
     * no drawer other than the html one.
     */
    @Test
    void paletteOfAnHtmlPageWithADottedNameHoldsOnlyTheHtmlCategories() throws Exception
    {
        final IFile file = page("index.en.html", "<html><body></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        final List<String> ids = new ArrayList<String>();
        Display.getDefault().syncExec(() -> {
            final OEPEPaletteRoot root = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(new FileEditorInput(file));
            root.resetPaletteRoot();
            for (final Object child : root.getChildren())
            {
                // Every drawer whose id is not "html", compared ignoring case, is collected; an
                // empty list means the page got only the html category.
                if (child instanceof DesignPaletteDrawer && !"html".equalsIgnoreCase(((DesignPaletteDrawer) child).getCategoryModelID())) //$NON-NLS-1$
                {
                    ids.add(((DesignPaletteDrawer) child).getCategoryModelID());
                }
            }
            root.dispose();
        });
        assertEquals(Collections.emptyList(), ids);
    }

    /**
     * Hides the page variables drawer, exports the customization and shows the drawer again, then
     * imports the export. The expected result "false false" reads: hidden on the original root
     * after the import, then hidden on a new root built for the same page.
     */
    @Test
    void hiddenPaletteDrawerComesBackHiddenFromAnExportedCustomization() throws Exception
    {
        final IFile file = page("custom.jsp", "<html><body></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        // The export goes to a temporary file, which is removed after the syncExec block.
        final File exported = File.createTempFile("palette", ".xml"); //$NON-NLS-1$ //$NON-NLS-2$
        final AtomicReference<Object> visible = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            final OEPEPaletteRoot root = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(new FileEditorInput(file));
            root.resetPaletteRoot();
            // If no drawer matches PageVariablesContributor.ID, this stays null and setVisible
            // below throws; syncExec then hands that failure back to the test thread.
            DesignPaletteDrawer variables = null;
            for (final Object child : root.getChildren())
            {
                if (child instanceof DesignPaletteDrawer
                    && PageVariablesContributor.ID.equals(((DesignPaletteDrawer) child).getCategoryModelID()))
                {
                    variables = (DesignPaletteDrawer) child;
                }
            }
            // The export records the drawer while it is hidden. Showing it again right after means
            // it can only read as hidden later if the import applied the exported state.
            variables.setVisible(false);
            OEPEPaletteCustomizationHelper.exportCustomizations(root, exported.getPath());
            variables.setVisible(true);
            // A new customizer is attached to the same root, so importCustomizations changes the
            // drawers of that root.
            final OEPEPaletteCustomizer customizer = (OEPEPaletteCustomizer) OEPEPaletteCustomizationHelper.getNewCustomizer();
            customizer.setPaletteRoot(root);
            OEPEPaletteCustomizationHelper.importCustomizations(customizer, exported.getPath());
            visible.set(variables.isVisible());
            // the imported choice was saved: a new palette of the page starts with it
            final OEPEPaletteRoot again = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(new FileEditorInput(file));
            again.resetPaletteRoot();
            for (final Object child : again.getChildren())
            {
                if (child instanceof DesignPaletteDrawer
                    && PageVariablesContributor.ID.equals(((DesignPaletteDrawer) child).getCategoryModelID()))
                {
                    visible.set(visible.get() + " " + ((DesignPaletteDrawer) child).isVisible()); //$NON-NLS-1$
                }
            }
            // The drawer is shown again and the root saved, so palettes built by later tests for
            // any page start with the drawer visible.
            variables.setVisible(true);
            OEPEPaletteCustomizationHelper.save(root);
            root.dispose();
            again.dispose();
        });
        // Deleting the temporary export here means it is not left in the temp folder once the
        // syncExec block has run.
        exported.delete();
        assertEquals("false false", visible.get()); //$NON-NLS-1$
    }

    /**
     * Declares a design-time variable through the structured model and checks the declaration text
     * it produces and where it is placed in the document.
     */
    @Test
    void newDesignTimeVariableIsDeclaredInFrontOfTheRootElement() throws Exception
    {
        final IFile file = page("vars.jsp", "<html><body>#{count}</body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        // getModelForEdit takes a shared edit reference that must be paired with releaseFromEdit,
        // which the finally block does even when an assertion fails.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
        try
        {
            final NewArtificalVariableAction.ArtificialVarBean var = new NewArtificalVariableAction.ArtificialVarBean();
            var.setName("count"); //$NON-NLS-1$
            var.setType("java.lang.Integer"); //$NON-NLS-1$
            NewArtificalVariableAction.declare(model, var);
            final String text = model.getStructuredDocument().get();
            // The declaration must be the very first text of the document: an XML comment holding
            // an oepe:var element with the given name and type.
            assertTrue(text.startsWith("<!-- <oepe:var name=\"count\" type=\"java.lang.Integer\"/> -->"), text); //$NON-NLS-1$
            // Because the declaration is a comment, the DOM's document element is still html.
            assertEquals("html", model.getDocument().getDocumentElement().getNodeName()); //$NON-NLS-1$
        }
        finally
        {
            model.releaseFromEdit();
        }
    }

    /**
     * Opens a page, declares a variable in its unsaved editor model, and forces the web tier
     * controller's jobs to finish before the palette controller's. The palette's VariablesModel
     * must then both notify its listener and list "dtVar", without the page being saved.
     */
    @Test
    void newDesignTimeVariableIsListedOnThePageVariablesPaletteWithoutASave() throws Exception
    {
        // Makes sure the shared "webtierWeb" web project exists before a page is created in it.
        webProject();
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb").getFile("dtvar.jsp"); //$NON-NLS-1$ //$NON-NLS-2$
        // Unlike page(), IFile.create throws if dtvar.jsp already exists, so this file name is
        // used by this test alone.
        file.create(new ByteArrayInputStream("<html><body></body></html>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final AtomicReference<HTMLEditor> editor = new AtomicReference<HTMLEditor>();
        final AtomicReference<VariablesModel> listed = new AtomicReference<VariablesModel>();
        // A copy-on-write list, because the listener may be called from job threads while the test
        // thread clears and reads the list.
        final List<Object> told = new java.util.concurrent.CopyOnWriteArrayList<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                editor.set((HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR));
                // The listener is the list's add method, cast to IVariablesListener, so every
                // notification object is recorded in told.
                listed.set(new VariablesModel(file, (oracle.eclipse.tools.application.common.services.variables.IVariablesListener) told::add));
                // The variables are read once right after the model is made, before any controller
                // job is joined.
                listed.get().getVariables();
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        // Two controller classes share one simple name: the first comes from the application
        // common services, the second from the web tier services.
        final Class<?> palette = oracle.eclipse.tools.application.common.services.variables.VariablesController.class;
        final Class<?> webtier = oracle.eclipse.tools.webtier.common.services.variables.VariablesController.class;
        // Waits for the jobs that opening the page and building the model scheduled, so later jobs
        // belong to the edit.
        join(palette, webtier);
        Display.getDefault().syncExec(() -> {
            final NewArtificalVariableAction.ArtificialVarBean var = new NewArtificalVariableAction.ArtificialVarBean();
            var.setName("dtVar"); //$NON-NLS-1$
            var.setType("java.lang.String"); //$NON-NLS-1$
            // The declaration goes into the editor's live model, so the page is changed but not
            // saved.
            NewArtificalVariableAction.declare(editor.get().getModel(), var);
        });
        // Drops notifications delivered before this point, so the final check counts only those
        // delivered while the jobs below run.
        told.clear();
        // the controllers read the page's merged model, which follows the edit; the web tier's
        // variables job of the edit runs before the palette's, as it may in a session
        Job.getJobManager().join(oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedModelManager.UPDATE_JOB_FAMILY, null);
        // Collects the palette controller's jobs pending now.
        final List<Job> later = variablesJobs(palette);
        // Job.sleep holds back only waiting jobs, so the web tier's jobs can be joined alone while
        // these are parked.
        later.forEach(Job::sleep);
        // Only the web tier controller's jobs are run to completion at this point.
        join(webtier);
        // The parked palette jobs are released once the web tier jobs have finished.
        later.forEach(Job::wakeUp);
        // Joins both controllers until neither has jobs left, including any the woken jobs
        // scheduled.
        join(palette, webtier);
        final List<String> names = new ArrayList<String>();
        // Read on the test thread once all jobs are done; "dtVar" must be among the names.
        listed.get().getVariables().forEach(v -> names.add(v.getName()));
        Display.getDefault().syncExec(() -> {
            // The model is disposed and the editor closed on the UI thread, without saving the
            // page.
            listed.get().dispose();
            workbenchPage().closeEditor(editor.get(), false);
        });
        // Both parts must hold: at least one notification after the edit, and "dtVar" in the list.
        assertTrue(!told.isEmpty() && names.contains("dtVar"), told + " " + names); //$NON-NLS-1$
    }

    /** The pending jobs of a variables controller. */
    private static List<Job> variablesJobs(final Class<?> controller)
    {
        // Job.getJobManager().find(null) returns every job the manager knows, in any state. A job
        // is kept only if its class is declared inside the given controller class, such as an
        // anonymous or nested job class. A job class declared elsewhere is not matched even when
        // the controller schedules it.
        final List<Job> jobs = new ArrayList<Job>();
        for (final Job job : Job.getJobManager().find(null))
        {
            if (job.getClass().getEnclosingClass() == controller)
            {
                jobs.add(job);
            }
        }
        return jobs;
    }

    private static void join(final Class<?>... controllers) throws InterruptedException
    {
        // Repeats whole passes until one finds no job to join. Joining one job can let it or
        // another schedule more, so a single pass could leave new work behind. The loop keeps
        // going for as long as the controllers keep scheduling jobs.
        for (boolean any = true; any;)
        {
            any = false;
            for (final Class<?> controller : controllers)
            {
                for (final Job job : variablesJobs(controller))
                {
                    job.join();
                    any = true;
                }
            }
        }
    }

    @Test
    void droppedTagModelBecomesCustomizationData() throws Exception
    {
        // tags are made as a drop wizard makes them: unbound objects of the page's EStore factory
        final IFile file = page("drop.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        // The page's IDocument adapter supplies the EStoreFactory that the drop wizards use to
        // make tag objects.
        final IDocument document = file.getAdapter(IDocument.class);
        final EStoreFactory<?> factory = (EStoreFactory<?>) document.getAdapter(EStoreFactory.class);
        // Unbound objects are made from the JSP namespace URI and a tag name, without an element
        // in the page's DOM; the casts rely on the JSP model's generated types.
        final IncludeType include = (IncludeType) factory.createUnboundEObject(JspPackage.eNS_URI, "include"); //$NON-NLS-1$
        include.setPage("header.jsp"); //$NON-NLS-1$
        final ParamType param = (ParamType) factory.createUnboundEObject(JspPackage.eNS_URI, "param"); //$NON-NLS-1$
        param.setName("title"); //$NON-NLS-1$
        param.setValue("Home"); //$NON-NLS-1$
        // The param becomes a child tag of the include, which the customization data is expected
        // to reproduce as its single child.
        include.getChildTags().add(param);

        // The customization data is keyed by a JSP tag identifier built from the include's
        // namespace URI and tag name.
        final CustomizationDataImpl data = new CustomizationDataImpl(
            TagIdentifierFactory.createJSPTagWrapper(include.getNamespaceUri(), include.getTagName()));
        // Fills data from the object: attribute values into its attribute data, child tags into
        // child customization data.
        CustomizationDataUtil.createTagElementCustomizationData(include, data);
        assertEquals("header.jsp", data.getAttributeData().getAttributes().get("page")); //$NON-NLS-1$ //$NON-NLS-2$
        // Exactly one child is expected, from the single param added above.
        assertEquals(1, data.getChildrenData().getChildList().size());
        final ICustomizationData child = data.getChildrenData().getChildList().iterator().next();
        assertEquals("param", child.getTagIdentifier().getTagName()); //$NON-NLS-1$
        // The child keeps the param's value "Home" under the attribute name "value".
        assertEquals("Home", child.getAttributeData().getAttributes().get("value")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Drops two page variables, one design-time variable and one useBean bean, into the body of an
     * open JSP page, then checks the text they produce. It then checks that the locale editor
     * action's delegate enables its action when given this editor.
     */
    @Test
    void pageVariableDroppedInThePageEditorBecomesItsGeneratorsTagAndTheLocaleActionActsOnThePage() throws Exception
    {
        webProject();
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb").getFile("vardrop.jsp"); //$NON-NLS-1$ //$NON-NLS-2$
        // The page starts with the core taglib directive, then the comment declaring "promo" as a
        // Date, then an html body holding a useBean "task".
        file.create(new ByteArrayInputStream(("<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\" prefix=\"c\"%>\n" //$NON-NLS-1$
            + "<!-- <oepe:var name=\"promo\" type=\"java.util.Date\"/> -->\n<html><body><jsp:useBean id=\"task\" class=\"java.lang.Runnable\"/></body></html>\n").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final AtomicReference<String> text = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                oracle.eclipse.tools.application.common.services.variables.Variable promo = null;
                oracle.eclipse.tools.application.common.services.variables.Variable task = null;
                // Polls every 100 ms for up to 120000 ms until the controller's file cache lists
                // both variables.
                for (final long end = System.currentTimeMillis() + 120000; (promo == null || task == null) && System.currentTimeMillis() < end; Thread.sleep(100))
                {
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                    // The cache is asked for with true as its second argument and read on each
                    // pass; a match keeps its Variable for the drops.
                    for (final oracle.eclipse.tools.application.common.services.variables.Variable v : oracle.eclipse.tools.application.common.services.variables.VariablesController
                        .getInstance().getFileCache(file, true).getVariables())
                    {
                        promo = "promo".equals(v.getName()) ? v : promo; //$NON-NLS-1$
                        task = "task".equals(v.getName()) ? v : task; //$NON-NLS-1$
                    }
                }
                // the variable's palette entry dropped into the body, as Insert into page does
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument(editor.getEditorInput());
                // The adapter wraps promo's ValueReference under the "PageVariables" category, the
                // same category id used for the second drop.
                new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PaletteDropVarInsertCommand("drop", editor.getTextEditor(), //$NON-NLS-1$
                    new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableTagToolCreationAdapter(
                        new oracle.eclipse.tools.application.common.services.variables.ValueReference(promo), "PageVariables", null), //$NON-NLS-1$
                    doc.get().indexOf("</body>")).execute(); //$NON-NLS-1$
                // a bean of the page: its expression is the text of a JSP expression
                new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PaletteDropVarInsertCommand("drop", editor.getTextEditor(), //$NON-NLS-1$
                    new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableTagToolCreationAdapter(
                        new oracle.eclipse.tools.application.common.services.variables.ValueReference(task), "PageVariables", null), //$NON-NLS-1$
                    doc.get().indexOf("</body>")).execute(); //$NON-NLS-1$
                // The document text is captured after both drops, before the locale suffix is
                // appended.
                text.set(doc.get());
                // the page editor's design-time locale action acts on the page's file
                for (final IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editorActions")) //$NON-NLS-1$
                {
                    for (final IConfigurationElement a : e.getChildren("action")) //$NON-NLS-1$
                    {
                        if (a.getAttribute("id").equals("oracle.eclipse.tools.webtier.ui.ResourceLocaleEditorAction")) //$NON-NLS-1$ //$NON-NLS-2$
                        {
                            final org.eclipse.jface.action.Action locale = new org.eclipse.jface.action.Action() { };
                            // The stand-alone Action starts disabled, so reading true after
                            // setActiveEditor shows that the delegate enabled it for this editor.
                            locale.setEnabled(false);
                            ((org.eclipse.ui.IEditorActionDelegate) a.createExecutableExtension("class")).setActiveEditor(locale, editor); //$NON-NLS-1$
                            // Appends " locale true" or " locale false"; if no action matches,
                            // nothing is appended and the endsWith check fails.
                            text.set(text.get() + " locale " + locale.isEnabled()); //$NON-NLS-1$
                        }
                    }
                }
                // Closed without saving, so the drops stay in the editor buffer only.
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        // the page's first generator, the JSP one, writes the variable's property tag
        assertTrue(text.get().startsWith("<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\"") //$NON-NLS-1$
            && text.get().contains("<jsp:getProperty name=\"promo\"/><jsp:expression>task</jsp:expression></body>") && text.get().endsWith(" locale true"), text.get()); //$NON-NLS-1$
    }

    /**
     * Installs the JSTL facet on a new web project the way the facet page configures it, then
     * drops the page variable "count". The expected output is a core out tag with an EL value,
     * written right after the c:set that defines it.
     */
    @Test
    void pageVariableDroppedOnAPageOfAJstlProjectIsWrittenByTheCoreOutTag() throws Exception
    {
        // a web project given the JSTL facet (its install configuration as the facet page makes it)
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierJstl"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        // Turns the empty project into a faceted project; the facets below are installed in order,
        // java 1.8 first, then web 2.5.
        final org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project, true, null);
        fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
        fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null); //$NON-NLS-1$ //$NON-NLS-2$
        final IFile web = project.getFile("WebContent/WEB-INF/web.xml"); //$NON-NLS-1$
        // web.xml is written only if installing the web facet left none at WebContent/WEB-INF.
        if (!web.exists())
        {
            web.create(new ByteArrayInputStream("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n</web-app>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        }
        final org.eclipse.wst.common.project.facet.core.IProjectFacetVersion jstl = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.jstl").getVersion("1.2"); //$NON-NLS-1$ //$NON-NLS-2$
        // The install config factory class is loaded by name through the jstl bundle, instantiated
        // with its no-argument constructor, and its create method is invoked reflectively.
        final Object config = Platform.getBundle("oracle.eclipse.tools.webtier.jstl").loadClass("oracle.eclipse.tools.webtier.jstl.JstlFacetInstallConfig$Factory") //$NON-NLS-1$ //$NON-NLS-2$
            .getMethod("create").invoke(Platform.getBundle("oracle.eclipse.tools.webtier.jstl").loadClass("oracle.eclipse.tools.webtier.jstl.JstlFacetInstallConfig$Factory") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                .getConstructor().newInstance());
        // The config gets a working copy of the faceted project and the jstl 1.2 version, matching
        // the state the facet page gives it.
        config.getClass().getMethod("setFacetedProjectWorkingCopy", org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy.class).invoke(config, fp.createWorkingCopy()); //$NON-NLS-1$
        config.getClass().getMethod("setProjectFacetVersion", org.eclipse.wst.common.project.facet.core.IProjectFacetVersion.class).invoke(config, jstl); //$NON-NLS-1$
        // The facet is installed with that config instead of a default one.
        fp.installProjectFacet(jstl, config, null);
        // the core library's descriptor, as the JSTL jar holds it
        project.getFile("WebContent/WEB-INF/c.tld").create(new ByteArrayInputStream(("<taglib><short-name>c</short-name><uri>http://java.sun.com/jsp/jstl/core</uri>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<tag><name>set</name></tag><tag><name>out</name></tag></taglib>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        // The page declares the core taglib and sets "count" from ${total}, so its page variables
        // include "count" and the drop has a known place after the c:set.
        final IFile file = project.getFile("WebContent/out.jsp"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream(("<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\" prefix=\"c\"%>\n" //$NON-NLS-1$
            + "<html><body><c:set var=\"count\" value=\"${total}\"/></body></html>\n").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final AtomicReference<String> text = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // the page variable, once the Page Variables palette lists it (the drop looks it up there)
                oracle.eclipse.tools.application.common.services.variables.Variable count = null;
                // Polls every 100 ms for up to 120000 ms, with a new VariablesModel on each pass
                // disposed after reading.
                for (final long end = System.currentTimeMillis() + 120000; count == null && System.currentTimeMillis() < end; Thread.sleep(100))
                {
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                    final oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel listed = new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesModel(file);
                    for (final oracle.eclipse.tools.application.common.services.variables.Variable v : listed.getVariables())
                    {
                        count = "count".equals(v.getName()) ? v : count; //$NON-NLS-1$
                    }
                    listed.dispose();
                }
                // the page variable's palette entry dropped into the body
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument(editor.getEditorInput());
                // The drop is placed at the index of "</body>", so the out tag follows the c:set
                // directly.
                new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PaletteDropVarInsertCommand("drop", editor.getTextEditor(), //$NON-NLS-1$
                    new oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableTagToolCreationAdapter(
                        new oracle.eclipse.tools.application.common.services.variables.ValueReference(count), "PageVariables", null), //$NON-NLS-1$
                    doc.get().indexOf("</body>")).execute(); //$NON-NLS-1$
                text.set(doc.get());
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        // Deleted before the assertion, so the name "webtierJstl" is free again; jstlProject
        // reuses it in another test.
        project.delete(true, null);
        // The out tag must use the variable's name in ${...} and sit right after the c:set.
        assertTrue(text.get().contains("<c:set var=\"count\" value=\"${total}\"/><c:out value=\"${count}\"/></body>"), text.get()); //$NON-NLS-1$
    }

    /** A web project: its technology gives the data types of pages. */
    private static void webProject() throws Exception
    {
        // The project is made only once per workspace and kept; tests that create files in it rely
        // on it already being there.
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb"); //$NON-NLS-1$
        if (!web.exists())
        {
            // in one operation, as an import makes it: no listener sees the project before its settings
            ResourcesPlugin.getWorkspace().run(monitor -> {
                // Creation, opening and the settings files happen in one workspace operation, so
                // one resource change is reported for all of them.
                web.create(null);
                web.open(null);
                // force and local are both true, so the folder is created even if something is
                // already on disk at its location.
                web.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
                // The facets are jst.java 1.6 and jst.web 2.5, with no jsf facet.
                web.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml").create(new ByteArrayInputStream( //$NON-NLS-1$
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<faceted-project><installed facet=\"jst.java\" version=\"1.6\"/>" //$NON-NLS-1$
                        + "<installed facet=\"jst.web\" version=\"2.5\"/></faceted-project>\n").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
                // The deploy root is the project root itself, so pages and WEB-INF lie directly in
                // the project.
                web.getFile(".settings/org.eclipse.wst.common.component").create(new ByteArrayInputStream(("<project-modules><wb-module deploy-name=\"webtierWeb\">" //$NON-NLS-1$ //$NON-NLS-2$
                    + "<wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            }, null);
        }
    }

    @Test
    void jstlTagDroppedFromThePaletteDeclaresItsLibraryByItsDefaultPrefixBelowThePageDirective() throws Exception
    {
        webProject();
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb"); //$NON-NLS-1$
        // the core library's descriptor, as the JSTL jar holds it
        web.getFolder("WEB-INF").create(true, true, null); //$NON-NLS-1$
        // The WEB-INF folder and c.tld are made with create, which throws if they exist, so this
        // setup runs once per workspace. The descriptor lists only the out tag of the core URI.
        web.getFile("WEB-INF/c.tld").create(new ByteArrayInputStream(("<taglib><short-name>c</short-name><uri>http://java.sun.com/jsp/jstl/core</uri>" //$NON-NLS-1$ //$NON-NLS-2$
            + "<tag><name>out</name></tag></taglib>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final IFile file = web.getFile("jstldrop.jsp"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream("<%@ page contentType=\"text/html;charset=UTF-8\"%>\n<html><body></body></html>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        final AtomicReference<String> text = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // the out entry of the page palette's JSTL core drawer, dropped into the body
                final OEPEPaletteRoot root = (OEPEPaletteRoot) new PaletteFactory().createPaletteRoot(editor.getEditorInput());
                root.resetPaletteRoot();
                for (final Object child : root.getChildren())
                {
                    // Only a drawer whose category id is the JSTL core URI yields entries; every
                    // other child yields an empty list. Each entry found is dropped at the current
                    // "</body>", and text keeps the document after the last drop.
                    for (final Object entry : child instanceof DesignPaletteDrawer && "http://java.sun.com/jsp/jstl/core".equals(((DesignPaletteDrawer) child).getCategoryModelID()) //$NON-NLS-1$
                        ? ((DesignPaletteDrawer) child).getChildren() : Collections.emptyList())
                    {
                        final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument(editor.getEditorInput());
                        // Each entry is cast to TagToolPaletteEntry, and its template is inserted
                        // the way a palette drop does.
                        new org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand("Drop", editor.getTextEditor(), //$NON-NLS-1$
                            ((org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry) entry).getTemplate(), doc.get().indexOf("</body>")).execute(); //$NON-NLS-1$
                        text.set(doc.get());
                    }
                }
                root.dispose();
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        // text stays null if no entry was dropped; String.valueOf turns it into "null", so
        // startsWith fails instead of throwing, and && skips the contains call.
        assertTrue(String.valueOf(text.get()).startsWith("<%@ page contentType=\"text/html;charset=UTF-8\"%>\n<%@ taglib uri=\"http://java.sun.com/jsp/jstl/core\" prefix=\"c\"") //$NON-NLS-1$
            && text.get().contains("<body><c:out"), text.get()); //$NON-NLS-1$
    }

    /**
     * Checks two readers of a page's variables: the controller cache used by the Page Variables
     * drawer, and the EL content assist popup. Both must list "cart", from a statically included
     * .jspf, and "account", a request bean of a page included at run time.
     */
    @Test
    void elContentAssistOffersTheVariablesOfTheIncludedPages() throws Exception
    {
        webProject();
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb"); //$NON-NLS-1$
        web.getFile("header.jspf").create(new ByteArrayInputStream("<jsp:useBean id=\"cart\" class=\"java.util.ArrayList\"/>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
        web.getFile("side.jsp").create(new ByteArrayInputStream("<jsp:useBean id=\"account\" class=\"java.util.Date\" scope=\"request\"/>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
        // The EL is left open as "${" followed directly by "</p>", so assist is asked for at the
        // start of an empty expression.
        final String content = "<%@ include file=\"header.jspf\" %>\n<html><body><jsp:include page=\"side.jsp\"/><p>${</p></body></html>\n"; //$NON-NLS-1$
        final IFile file = web.getFile("included.jsp"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
        final List<String> found = new ArrayList<String>();
        final List<String> palette = new ArrayList<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // Polls every 200 ms for up to 120000 ms, until both lists hold both names.
                for (final long end = System.currentTimeMillis() + 120000; !(found.containsAll(List.of("cart", "account")) //$NON-NLS-1$ //$NON-NLS-2$
                    && palette.containsAll(List.of("cart", "account"))) && System.currentTimeMillis() < end; Thread.sleep(200)) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    // the variables of the page as the Page Variables drawer reads them
                    palette.clear();
                    for (final oracle.eclipse.tools.application.common.services.variables.Variable v : oracle.eclipse.tools.application.common.services.variables.VariablesController
                        .getInstance().getFileCache(file, true).getVariables())
                    {
                        // The palette list is rebuilt from the cache on every pass.
                        palette.add(v.getName());
                    }
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                    // Ctrl+Space after ${: the proposals the popup lists
                    found.clear();
                    // content.indexOf("${<") points at '$', so adding 2 puts the caret just after
                    // '{' and before "</p>"; a length of 0 places the caret without selecting
                    // text.
                    editor.getTextEditor().selectAndReveal(content.indexOf("${<") + 2, 0); //$NON-NLS-1$
                    // The CONTENTASSIST_PROPOSALS operation opens the proposal popup as the key
                    // binding does.
                    editor.getTextEditor().getAdapter(org.eclipse.jface.text.ITextOperationTarget.class)
                        .doOperation(org.eclipse.jface.text.source.ISourceViewer.CONTENTASSIST_PROPOSALS);
                    // The popup is searched among all shells; an invisible shell is passed as
                    // null, and find returns null for null.
                    for (final org.eclipse.swt.widgets.Shell shell : Display.getCurrent().getShells())
                    {
                        final org.eclipse.swt.widgets.Table table = find(shell.isVisible() ? shell : null, org.eclipse.swt.widgets.Table.class, null);
                        for (final org.eclipse.swt.widgets.TableItem item : table == null ? new org.eclipse.swt.widgets.TableItem[0] : table.getItems())
                        {
                            // The text of each row of the first table in a visible shell is taken
                            // as a proposal.
                            found.add(item.getText());
                        }
                    }
                }
                // Closed without saving; the page is never edited here.
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        // the statically included page's page bean and the request bean of the page included at run time
        assertTrue(found.containsAll(List.of("cart", "account")) && palette.containsAll(List.of("cart", "account")), found + " " + palette); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }

    /**
     * The table's value is the literal "rows", not an expression; content assist inside the
     * column's output text must still offer the table's var "row".
     */
    @Test
    void elContentAssistInAnAdfTableWhoseValueIsALiteralOffersItsRowVariable() throws Exception
    {
        final String content = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\">" //$NON-NLS-1$
            + "<af:table value=\"rows\" var=\"row\" id=\"t1\"><af:column id=\"c1\"><af:outputText id=\"o1\" value=\"#{}\"/></af:column></af:table></jsp:root>\n"; //$NON-NLS-1$
        final IFile file = page("literal.jspx", content); //$NON-NLS-1$
        final List<String> found = new ArrayList<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // Ctrl+Space inside #{}: the proposals the popup lists
                editor.getTextEditor().selectAndReveal(content.indexOf("#{}") + 2, 0); //$NON-NLS-1$
                editor.getTextEditor().getAdapter(org.eclipse.jface.text.ITextOperationTarget.class)
                    .doOperation(org.eclipse.jface.text.source.ISourceViewer.CONTENTASSIST_PROPOSALS);
                // Unlike the included-pages test, proposals are read in a single pass right after
                // the request, with no polling.
                for (final org.eclipse.swt.widgets.Shell shell : Display.getCurrent().getShells())
                {
                    final org.eclipse.swt.widgets.Table table = find(shell.isVisible() ? shell : null, org.eclipse.swt.widgets.Table.class, null);
                    for (final org.eclipse.swt.widgets.TableItem item : table == null ? new org.eclipse.swt.widgets.TableItem[0] : table.getItems())
                    {
                        found.add(item.getText());
                    }
                }
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(found.contains("row"), found.toString()); //$NON-NLS-1$
    }

    /**
     * Types a second tag above the existing one with its EL left open, then closes it. The Design
     * tab must show "Shown" after each of the two edits.
     */
    @Test
    void designPageShowsAPageWhileATagIsHalfTypedInItsSource() throws Exception
    {
        final String content = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\">" //$NON-NLS-1$
            + "<p>Shown</p>\n<af:outputText id=\"o9\" value=\"#{x}\"/></jsp:root>\n"; //$NON-NLS-1$
        final IFile file = page("typing.jspx", content); //$NON-NLS-1$
        final AtomicReference<String> shown = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                final org.eclipse.jface.text.IDocument doc = editor.getTextEditor().getDocumentProvider().getDocument(editor.getEditorInput());
                // Walks up from the text editor's control to the nearest CTabFolder, the editor's
                // tab folder that design() clicks through.
                org.eclipse.swt.widgets.Control c = editor.getTextEditor().getAdapter(org.eclipse.swt.widgets.Control.class);
                while (!(c instanceof org.eclipse.swt.custom.CTabFolder))
                {
                    c = c.getParent();
                }
                // a tag typed above the last one, its value's EL half typed, then closed
                final int at = content.indexOf("<af:outputText"); //$NON-NLS-1$
                // The inserted tag ends with "#{" and a line break, leaving the attribute and the
                // tag unclosed at that point.
                doc.replace(at, 0, "<af:outputText id=\"o8\" value=\"#{\n"); //$NON-NLS-1$
                shown.set(design((org.eclipse.swt.custom.CTabFolder) c, "Shown")); //$NON-NLS-1$
                // indexOf("#{\n") + 2 is just after '{', so inserting "}\"/>" there turns the new
                // line into `<af:outputText id="o8" value="#{}"/>`, closing the tag before the
                // line break.
                doc.replace(doc.get().indexOf("#{\n") + 2, 0, "}\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
                shown.set(shown.get() + " / " + design((org.eclipse.swt.custom.CTabFolder) c, "Shown")); //$NON-NLS-1$ //$NON-NLS-2$
                workbenchPage().closeEditor(editor, false);
            }
            catch (final Exception e)
            {
                // A failure is recorded as text, so the assertEquals message shows the exception
                // instead of the joined results.
                shown.set(e.toString());
            }
        });
        assertEquals("Shown / Shown", shown.get()); //$NON-NLS-1$
    }

    @Test
    void jspBindingContextOffersThePageVariablesForAnyTypeAndItsDialogGivesTheirInstructions() throws Exception
    {
        // The JSP binding context is built on a model object from the page's EStoreFactory; an
        // element in an open editor is not needed.
        webProject();
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierWeb").getFile("bind.jsp"); //$NON-NLS-1$ //$NON-NLS-2$
        // Created only if absent, so this test can run again in the same workspace.
        if (!file.exists())
        {
            file.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        }
        final IDocument document = file.getAdapter(IDocument.class);
        final EStoreFactory<?> factory = (EStoreFactory<?>) document.getAdapter(EStoreFactory.class);
        final IncludeType include = (IncludeType) factory.createUnboundEObject(JspPackage.eNS_URI, "include"); //$NON-NLS-1$
        final JspElBindingContextFactory contexts = new JspElBindingContextFactory();
        // The factory accepts the "jsp.JSPDocument" id and rejects "html.Document".
        assertTrue(contexts.isFactoryFor("jsp.JSPDocument")); //$NON-NLS-1$
        assertFalse(contexts.isFactoryFor("html.Document")); //$NON-NLS-1$
        // The three flags are passed as true, the expected types as an empty list, and no tab
        // advisor (null).
        final IElBindingContext context = contexts.getContext(document, true, true, true, include,
            include.eClass().getEStructuralFeature("page"), Collections.<String> emptyList(), null); //$NON-NLS-1$
        // Without an advisor, the variables tab gives the generic bind instructions and a
        // VariablesModel as its model.
        assertEquals(Messages.BindDialog_InstructionsGeneric, context.getTabInstructions(IElBindingContext.BindingContextTab.VARIABLES));
        assertTrue(context.getModel(IElBindingContext.BindingContextTab.VARIABLES) instanceof VariablesModel);
        // the page has no resource bundles, so the bind dialog offers the variables alone, with their instructions
        final org.eclipse.emf.ecore.EStructuralFeature page = include.eClass().getEStructuralFeature("page"); //$NON-NLS-1$
        // The advisor is an inner class, so it is made from an instance of
        // BindEditDialogCreationStrategyFactory with `.new`; it gets the include, its page
        // feature, null, 0 and no types.
        final IElBindingContext dialogContext = contexts.getContext(document, true, true, true, include, page,
            Collections.<String> emptyList(), new oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory()
                .new BindDialogTabAdvisor(include, page, null, 0, Collections.<String> emptyList()));
        // With the advisor, VARIABLES is the only tab.
        assertEquals(Collections.singletonList(IElBindingContext.BindingContextTab.VARIABLES), dialogContext.getTabs());
        // The dialog instructions are the same generic text as the variables tab's.
        assertEquals(Messages.BindDialog_InstructionsGeneric, dialogContext.getDialogInstructions());
    }

    @Test
    void imageSourceKeepsItsLiteralThroughTheRegisteredResolvers() throws Exception
    {
        final IFile file = page("image.jsp", "<html><body><img src=\"logo.png\"/></body></html>"); //$NON-NLS-1$ //$NON-NLS-2$
        // At least two resolvers must be registered at the DTManager resolver extension point for
        // the conversion below to pass through them.
        assertTrue(Platform.getExtensionRegistry().getConfigurationElementsFor(DTManager.RESOLVER_POINT).length >= 2);
        // getModelForRead takes a shared read reference, paired with releaseFromRead in the
        // finally block.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
        try
        {
            final Element img = (Element) model.getDocument().getElementsByTagName("img").item(0); //$NON-NLS-1$
            // The img element is converted by the design-time manager with the arguments 0 and
            // null; the result element's src must still be the literal file name.
            final Element converted = DTManager.getInstance().getTagConverter(img, 0, null).getResultElement();
            assertEquals("logo.png", converted.getAttribute("src")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            model.releaseFromRead();
        }
    }

    @Test
    void newManagedBeanDialogWaitsForANameAndAClass() throws Exception
    {
        // The page only supplies a project; the dialog never touches the file.
        final IFile file = page("bean.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final AtomicReference<Object> okEnabled = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            final BeanDialog dialog = new BeanDialog(file.getProject());
            // With blocking turned off, open returns once the shell is shown instead of running
            // its own event loop, so the button can be inspected and the dialog closed.
            dialog.setBlockOnOpen(false);
            dialog.open();
            // getButton is protected in the JFace Dialog; BeanDialog widens it to public for this
            // read.
            okEnabled.set(dialog.getButton(IDialogConstants.OK_ID).isEnabled());
            dialog.close();
        });
        // With name and class still empty, OK must be disabled.
        assertEquals(Boolean.FALSE, okEnabled.get());
    }

    @Test
    void projectFromExistingSourceModelChecksTheProjectName() throws Exception
    {
        final IFile file = page("existing.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        // The data model is made from its provider interface through the common data model
        // factory.
        final IDataModel model = DataModelFactory.createDataModel(IProjectFromExistingSourceDataModelProvider.class);
        // An empty project name must fail validation with ERROR severity.
        model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, ""); //$NON-NLS-1$
        assertEquals(IStatus.ERROR, model.validateProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME).getSeverity());
        // The name of an existing workspace project must give the project-exists message.
        model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, file.getProject().getName());
        assertEquals(Messages.ProjectFromExistingSourceDataModelProvider_newProject_locationPage_projectExists,
            model.validateProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME).getMessage());
        // an existing source tree with its web content in a folder of its own
        final File sources = Files.createTempDirectory("webapp").toFile(); //$NON-NLS-1$
        new File(sources, "WebContent/WEB-INF").mkdirs(); //$NON-NLS-1$
        Files.write(new File(sources, "WebContent/WEB-INF/web.xml").toPath(), "<web-app/>".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$
        model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, "freshWebProject"); //$NON-NLS-1$
        model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_PATH, sources.getPath());
        // A new name with this tree as its location validates as OK. The location checks are
        // reported through the name property's validation.
        assertTrue(model.validateProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME).isOK());
        // the web content root itself is refused
        model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_PATH, new File(sources, "WebContent").getPath()); //$NON-NLS-1$
        assertEquals(Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocationWebContentAtRoot,
            model.validateProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME).getMessage());
    }

    @Test
    void projectFromExistingSourceModelsRefuseANameOfTwoSegments() throws Exception
    {
        // Runs one check against two providers: the web one, made through its interface, and the
        // EJB one, made from an instance.
        for (final IDataModel model : new IDataModel[] { DataModelFactory.createDataModel(IProjectFromExistingSourceDataModelProvider.class),
            DataModelFactory.createDataModel(new EJBFromExistingDataModelProvider()) })
        {
            // "web/shop" is a name of two path segments; each model must report it as ERROR.
            model.setProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, "web/shop"); //$NON-NLS-1$
            assertEquals(IStatus.ERROR, model.validateProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME).getSeverity());
        }
    }

    @Test
    void newManagedBeanDialogGivesTheChosenScopeAndDescription() throws Exception
    {
        final IFile file = page("scoped.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final AtomicReference<String> chosen = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            // The scopes offered are "request" and "session", with "request" selected at first and
            // true as the flag.
            final NewManagedBeanDialog dialog = new NewManagedBeanDialog(Display.getDefault().getActiveShell(),
                List.of("request", "session"), "request", null, true, null, file.getProject()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            dialog.setBlockOnOpen(false);
            dialog.open();
            // The first Combo found in the dialog's widget tree is taken to be the scope selector.
            final Combo scope = find(dialog.getShell(), Combo.class, null);
            // Index 1 is "session" in the list given above.
            scope.select(1);
            // A programmatic select sends no Selection event in SWT, so one is fired by hand to
            // let the dialog read the new scope.
            scope.notifyListeners(SWT.Selection, new Event());
            final Control[] fields = scope.getParent().getChildren();
            ((Text) fields[fields.length - 1]).setText("the cart"); //$NON-NLS-1$
            // The values are read after close, so the dialog has to keep scope and description
            // once its widgets are disposed.
            dialog.close();
            chosen.set(dialog.getBeanScope() + ", " + dialog.getBeanDescription()); //$NON-NLS-1$
        });
        // Expects the two values joined with a comma, in the form "scope, description".
        assertEquals("session, the cart", chosen.get()); //$NON-NLS-1$
    }

    @Test
    void pageEditorOpensJspPagesAfterTheStartup() throws Exception
    {
        final IFile file = page("startup.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final AtomicReference<Object> editor = new AtomicReference<Object>();
        // the tests run in an early start-up themselves, so the registered start-up is run here,
        // as on a first start (whatever earlier tests did to the default editors)
        final IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("oracle.eclipse.tools.webtier.ui"); //$NON-NLS-1$
        // Removing the flag lets the start-up redo its work as on a first start.
        preferences.remove("madeWPEDefaultEditor"); //$NON-NLS-1$
        // Only start-up extensions contributed by the web tier UI bundle are run, each through
        // earlyStartup on this test thread.
        for (final IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.startup")) //$NON-NLS-1$
        {
            if (e.getContributor().getName().equals("oracle.eclipse.tools.webtier.ui")) //$NON-NLS-1$
            {
                ((IStartup) e.createExecutableExtension("class")).earlyStartup(); //$NON-NLS-1$
            }
        }
        // Polls up to 600 times, 200 ms apart, about 120 seconds in all, until the flag reads
        // true. The null scope list means the preference service searches its default scope order.
        for (int i = 0; i < 600 && !Platform.getPreferencesService().getBoolean("oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
            "madeWPEDefaultEditor", false, null); i++) //$NON-NLS-1$
        {
            Thread.sleep(200);
        }
        Display.getDefault().syncExec(() -> {
            // The registry's default editor for the file name must carry the page designer id.
            editor.set(PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());
            try
            {
                // Opened without an editor id, so the default editor chosen above is used; the
                // result must be an HTMLEditor.
                final IEditorPart part = IDE.openEditor(workbenchPage(), file);
                editor.set(editor.get() + " " + (part instanceof HTMLEditor)); //$NON-NLS-1$
                workbenchPage().closeEditor(part, false);
            }
            catch (Exception e)
            {
                // A failure to open is stored in place of the result, so the assertion shows the
                // exception.
                editor.set(e);
            }
        });
        // Expects the editor id and the instance check joined by a space, e.g. PAGE_EDITOR + "
        // true".
        assertEquals(PAGE_EDITOR + " true", editor.get()); //$NON-NLS-1$
    }

    @Test
    void pageEditorFollowsItsPageMovedToAnotherFolder() throws Exception
    {
        // moved.jsp and the target folder "pages" are both in the shared project.
        final IFile file = page("moved.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final org.eclipse.core.resources.IFolder pages = file.getProject().getFolder("pages"); //$NON-NLS-1$
        // IFolder.create throws if the folder exists, so this setup succeeds once per workspace.
        pages.create(true, true, null);
        final AtomicReference<Object> shown = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                // The editor is open on the file's original path before the move.
                final IEditorPart editor = IDE.openEditor(workbenchPage(), file, PAGE_EDITOR);
                // Move... in the Project Explorer: its dialog's OK runs this refactoring
                final org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor move = (org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor)
                    org.eclipse.ltk.core.refactoring.RefactoringCore.getRefactoringContribution(org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor.ID).createDescriptor();
                // The descriptor moves this one file into "pages".
                move.setResourcesToMove(new org.eclipse.core.resources.IResource[] { file });
                move.setDestination(pages);
                // Runs the refactoring in a workspace operation, checking all conditions before
                // performing it.
                ResourcesPlugin.getWorkspace().run(new org.eclipse.ltk.core.refactoring.PerformRefactoringOperation(move.createRefactoring(
                    new org.eclipse.ltk.core.refactoring.RefactoringStatus()), org.eclipse.ltk.core.refactoring.CheckConditionsOperation.ALL_CONDITIONS), null);
                // Pending UI events are processed, so anything the move posted to the UI thread
                // has run before the input is read.
                while (Display.getCurrent().readAndDispatch())
                {
                }
                // the page the workbench keeps the editor on, and opens it on at the next start
                shown.set(((org.eclipse.ui.IFileEditorInput) editor.getEditorInput()).getFile().getFullPath());
                workbenchPage().closeEditor(editor, false);
            }
            catch (Exception e)
            {
                shown.set(e);
            }
        });
        // The expected path is built from the folder, so it reads "/webtierUi/pages/moved.jsp".
        assertEquals(pages.getFile("moved.jsp").getFullPath(), shown.get()); //$NON-NLS-1$
    }

    /**
     * Opens its buttons to the test.
     */
    private static final class BeanDialog extends NewManagedBeanDialog
    {
        /**
         * A single "request" scope, selected at first, with false as the flag and the given
         * project.
         */
        BeanDialog(final IProject project)
        {
            super(Display.getDefault().getActiveShell(), Collections.singletonList("request"), "request", null, //$NON-NLS-1$ //$NON-NLS-2$
                false, null, project);
        }

        /**
         * Only widens access; the behaviour is the superclass's.
         */
        @Override
        public org.eclipse.swt.widgets.Button getButton(final int id)
        {
            return super.getButton(id);
        }
    }

    /** @return a Java web project with JSTL whose page WebContent/design.jsp shows fmt:message greeting of the bundle messages */
    private static IProject jstlProject(final String name) throws Exception
    {
        // Builds the project through the workspace API rather than on disk: an empty project given
        // the Java nature, then each listed file.
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        web.create(null);
        web.open(null);
        final org.eclipse.core.resources.IProjectDescription description = web.getDescription();
        // Only the Java nature is set; the facet file below declares the web and JSTL facets.
        description.setNatureIds(new String[] { "org.eclipse.jdt.core.javanature" }); //$NON-NLS-1$
        web.setDescription(description, null);
        // Each pair is a project-relative path and its UTF-8 content. The classpath has a src
        // folder and a bin output but no JRE container.
        final String[][] files = { { ".classpath", "<classpath><classpathentry kind=\"src\" path=\"src\"/><classpathentry kind=\"output\" path=\"bin\"/></classpath>" }, //$NON-NLS-1$ //$NON-NLS-2$
            { ".settings/org.eclipse.wst.common.project.facet.core.xml", "<faceted-project><installed facet=\"jst.java\" version=\"1.6\"/><installed facet=\"jst.web\" version=\"2.5\"/>" //$NON-NLS-1$ //$NON-NLS-2$
                + "<installed facet=\"jst.jstl\" version=\"1.2\"/></faceted-project>" }, //$NON-NLS-1$
            { ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"" + name //$NON-NLS-1$ //$NON-NLS-2$
                + "\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>" }, //$NON-NLS-1$
            { "src/messages.properties", "greeting=Hello from the bundle\n" }, { "src/messages_de.properties", "greeting=Hallo\n" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            // the page declares the fmt namespace on its root, as the project has no tag library jar to index
            { "WebContent/design.jsp", "<html xmlns:fmt=\"http://java.sun.com/jsp/jstl/fmt\"><body>" //$NON-NLS-1$ //$NON-NLS-2$
                + "<fmt:setBundle basename=\"messages\"/><fmt:message key=\"greeting\"/></body></html>\n" } }; //$NON-NLS-1$
        for (final String[] f : files)
        {
            // Only the file's immediate parent folder is created, which is enough because no path
            // in the list is more than one folder deep.
            if (!web.getFile(f[0]).getParent().exists())
            {
                ((org.eclipse.core.resources.IFolder) web.getFile(f[0]).getParent()).create(true, true, null);
            }
            web.getFile(f[0]).create(new ByteArrayInputStream(f[1].getBytes(StandardCharsets.UTF_8)), true, null);
        }
        return web;
    }

    @Test
    void designPageShowingFollowsAnEditOfItsBundle() throws Exception
    {
        // Builds its own project, deleted at the end, so the bundle edit does not carry over into
        // other tests.
        final IProject web = jstlProject("webtierBundleEdit"); //$NON-NLS-1$
        final AtomicReference<String> shown = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), web.getFile("WebContent/design.jsp"), PAGE_EDITOR); //$NON-NLS-1$
                org.eclipse.swt.widgets.Control c = editor.getTextEditor().getAdapter(org.eclipse.swt.widgets.Control.class);
                while (!(c instanceof org.eclipse.swt.custom.CTabFolder))
                {
                    c = c.getParent();
                }
                // First the Design tab must show the default bundle's greeting.
                shown.set(design((org.eclipse.swt.custom.CTabFolder) c, "Hello from the bundle")); //$NON-NLS-1$
                // the bundle is edited in its own editor and saved, then the page editor, on its Design tab, is brought back
                final org.eclipse.ui.texteditor.ITextEditor bundle = (org.eclipse.ui.texteditor.ITextEditor) IDE.openEditor(workbenchPage(), web.getFile("src/messages.properties")); //$NON-NLS-1$
                // The whole properties document is replaced with a new greeting.
                bundle.getDocumentProvider().getDocument(bundle.getEditorInput()).set("greeting=Hello after the edit\n"); //$NON-NLS-1$
                // Saved with no progress monitor, so the change reaches the file the page's bundle
                // comes from.
                bundle.doSave(null);
                workbenchPage().closeEditor(bundle, false);
                // Activating the page editor brings it back in front, as a user returning to it
                // would.
                workbenchPage().activate(editor);
                // design() selects every tab in turn, so the selected tab now is the folder's last
                // one; its control is read as a StyledText.
                final org.eclipse.swt.custom.StyledText text = (org.eclipse.swt.custom.StyledText) ((org.eclipse.swt.custom.CTabFolder) c).getSelection().getControl();
                // Polls every 200 ms, for up to 120000 ms, until the shown text is the edited
                // greeting.
                for (final long end = System.currentTimeMillis() + 120000; !"Hello after the edit".equals(text.getText()) && System.currentTimeMillis() < end; Thread.sleep(200)) //$NON-NLS-1$
                {
                    while (Display.getCurrent().readAndDispatch())
                    {
                    }
                }
                // Appends the text as it reads after the wait, whether or not it changed.
                shown.set(shown.get() + " / " + text.getText()); //$NON-NLS-1$
                workbenchPage().closeEditor(editor, false);
            }
            catch (final Exception e)
            {
                shown.set(e.toString());
            }
        });
        web.delete(true, null);
        assertEquals("Hello from the bundle / Hello after the edit", shown.get()); //$NON-NLS-1$
    }

    @Test
    void fmtMessageShowsItsBundleTextOnTheDesignPageOfTheWebPageEditor() throws Exception
    {
        // Uses the name "webtierJstl", which the JSTL facet test also uses; both tests delete
        // their project at the end.
        final IProject web = jstlProject("webtierJstl"); //$NON-NLS-1$
        final AtomicReference<String> shown = new AtomicReference<String>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final HTMLEditor editor = (HTMLEditor) IDE.openEditor(workbenchPage(), web.getFile("WebContent/design.jsp"), PAGE_EDITOR); //$NON-NLS-1$
                org.eclipse.swt.widgets.Control c = editor.getTextEditor().getAdapter(org.eclipse.swt.widgets.Control.class);
                while (!(c instanceof org.eclipse.swt.custom.CTabFolder))
                {
                    c = c.getParent();
                }
                // the user clicks the Design tab (again, while the page's bundle is still being discovered)
                shown.set(design((org.eclipse.swt.custom.CTabFolder) c, "Hello from the bundle")); //$NON-NLS-1$
                // then picks German in the dialog of the editor's locale action and shows the Design tab again
                for (final IConfigurationElement a : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editorActions")) //$NON-NLS-1$
                {
                    // Only the editorActions contribution with the locale id is used; its first
                    // action child supplies the delegate class.
                    if (!"oracle.eclipse.tools.webtier.ui.locale".equals(a.getAttribute("id"))) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        continue;
                    }
                    final org.eclipse.ui.IEditorActionDelegate locale = (org.eclipse.ui.IEditorActionDelegate) a.getChildren("action")[0].createExecutableExtension("class"); //$NON-NLS-1$ //$NON-NLS-2$
                    final org.eclipse.jface.action.Action action = new org.eclipse.jface.action.Action() { };
                    // The delegate is attached to this editor through a stand-alone Action, as the
                    // workbench would pass its own.
                    locale.setActiveEditor(action, editor);
                    // Queued before run, because run opens a modal dialog that runs its own event
                    // loop. This runnable executes inside that loop and completes the dialog;
                    // without it, run would block.
                    Display.getCurrent().asyncExec(() -> {
                        // the locale dialog, whatever other shell is active
                        final org.eclipse.swt.widgets.Shell dialog = java.util.Arrays.stream(Display.getCurrent().getShells())
                            .filter(x -> x.isVisible() && oracle.eclipse.tools.webtier.ui.internal.Messages.ResourceLocaleDialog_Title.equals(x.getText()))
                            .findFirst().get();
                        final org.eclipse.swt.widgets.Combo combo = find(dialog, org.eclipse.swt.widgets.Combo.class, null);
                        // The index of German's display name among the combo items, in the running
                        // JVM's default display locale.
                        combo.select(java.util.Arrays.asList(combo.getItems()).indexOf(java.util.Locale.GERMAN.getDisplayName()));
                        combo.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                        // The OK button is found by its label, then pressed by firing Selection.
                        find(dialog, org.eclipse.swt.widgets.Button.class, IDialogConstants.OK_LABEL).notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                    });
                    // Opens the locale dialog; it returns once the queued runnable has pressed OK.
                    locale.run(action);
                }
                // The Design tab must now show the German greeting "Hallo".
                shown.set(shown.get() + " / " + design((org.eclipse.swt.custom.CTabFolder) c, "Hallo")); //$NON-NLS-1$
                // Clears every preference in that node once the check is done, so whatever the
                // locale choice stored there does not reach later tests.
                InstanceScope.INSTANCE.getNode("oracle.eclipse.tools.application.common.services").clear(); //$NON-NLS-1$
                workbenchPage().closeEditor(editor, false);
            }
            catch (final Exception e)
            {
                shown.set(e.toString());
            }
        });
        web.delete(true, null);
        assertEquals("Hello from the bundle / Hallo", shown.get()); //$NON-NLS-1$
    }

    /** @return the Design tab's text once it is the expected one, clicking the tabs until then (or 30 seconds) */
    private static String design(final org.eclipse.swt.custom.CTabFolder tabs, final String expected) throws InterruptedException
    {
        // Returns the last Design text read: the expected text once it appears, otherwise the last
        // text read when the 120000 ms deadline passes, or null if no tab has the text "Design".
        String shown = null;
        for (final long end = System.currentTimeMillis() + 120000; !expected.equals(shown) && System.currentTimeMillis() < end; Thread.sleep(200))
        {
            // Empties the event queue so the editor's queued rendering work runs before the tabs
            // are read.
            while (Display.getCurrent().readAndDispatch())
            {
            }
            for (final org.eclipse.swt.custom.CTabItem item : tabs.getItems())
            {
                // setSelection sends no event, so a Selection event naming the item is fired by
                // hand, as a click would send it.
                tabs.setSelection(item);
                final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
                e.item = item;
                tabs.notifyListeners(org.eclipse.swt.SWT.Selection, e);
                // Only the tab whose text is "Design" is read, and its control is taken to be a
                // StyledText.
                shown = "Design".equals(item.getText()) ? ((org.eclipse.swt.custom.StyledText) item.getControl()).getText() : shown; //$NON-NLS-1$
            }
        }
        return shown;
    }

    /** @return the control, or the first under it, of the type (with the button text, if one is given) */
    private static <T> T find(final org.eclipse.swt.widgets.Control c, final Class<T> type, final String text)
    {
        // Depth-first search from c itself, parents before children. With a text given, a control
        // of the right type is also cast to Button and must have that label, so the text form is
        // only for buttons. A null c gives null.
        if (type.isInstance(c) && (text == null || text.equals(((org.eclipse.swt.widgets.Button) c).getText())))
        {
            return type.cast(c);
        }
        // A control that is not a Composite has no children to search, so an empty array ends that
        // branch.
        for (final org.eclipse.swt.widgets.Control child : c instanceof org.eclipse.swt.widgets.Composite ? ((org.eclipse.swt.widgets.Composite) c).getChildren() : new org.eclipse.swt.widgets.Control[0])
        {
            final T found = find(child, type, text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
