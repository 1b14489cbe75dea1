/*
 * Drives the registered new-file wizards of the ADF common UI plug-in inside a running workbench,
 * and checks the files and name changes they produce. Each wizard is created from the new-wizard
 * registry and opened non-blocking in a WizardDialog on the UI thread through Display.syncExec.
 * Radio buttons and the folder tree are found by walking the widget tree, and are operated by
 * setting their state and sending the Selection event themselves. Outcomes and exceptions are
 * stored in a shared holder inside the UI runnable and asserted afterwards on the test thread. The
 * last test checks the registered ADF component handler against fake WebLogic homes whose only
 * content is a weblogic.jar manifest version.
 */
package oracle.eclipse.tools.adf.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.NewADFFileWizard;
import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.NewAMXFileWizard;
import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.NewMobileHTMLFileWizard;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;
import oracle.eclipse.tools.weblogic.ui.internal.WebLogicServerComponentHandlersExtPoint;
import oracle.eclipse.tools.webtier.adf.ui.internal.WebLogicServerAdfComponentHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * The ADF page wizards and the ADF runtime install as registered in the workbench.
 */
class AdfCommonUiHostTest
{
    /**
     * Reuses the "adfPages" project when it already exists and opens it on every call.
     */
    private static IProject project() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfPages"); //$NON-NLS-1$
        if (!project.exists())
        {
            project.create(null);
        }
        project.open(null);
        return project;
    }

    /**
     * Builds a fresh wizard from the id the workbench registry knows, the same way the File > New
     * menu would.
     */
    private static IWizard wizard(final String id) throws Exception
    {
        final IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id);
        return descriptor.createWizard();
    }

    /** The button of the control's tree with the text. */
    private static Button button(final Control control, final String text)
    {
        // A depth-first search in child order: the first Button whose text matches exactly is
        // returned, or null.
        if (control instanceof Button && text.equals(((Button) control).getText()))
        {
            return (Button) control;
        }
        if (control instanceof Composite)
        {
            for (final Control child : ((Composite) control).getChildren())
            {
                final Button found = button(child, text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first tree of the control's tree of widgets. */
    private static Tree tree(final Control control)
    {
        // Uses the same depth-first order as button, returning null when no Tree exists.
        if (control instanceof Tree)
        {
            return (Tree) control;
        }
        if (control instanceof Composite)
        {
            for (final Control child : ((Composite) control).getChildren())
            {
                final Tree found = tree(child);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finishes the ADF page wizard once per option of its last page and checks that each written
     * page contains the f:view and af:document tags.
     */
    @Test
    void newAdfPageWizardWritesAnEmptyFaceletsPageAlsoWhenTheTemplateOptionUsesNoTemplate() throws Exception
    {
        final IProject project = project();
        for (final String choice : new String[] { "Blank page", "Page from a template" }) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // "Blank page" becomes "Blank_page.xhtml", so the two runs write different files.
            final String name = choice.replace(' ', '_') + ".xhtml"; //$NON-NLS-1$
            final AtomicReference<Object> result = new AtomicReference<Object>();
            Display.getDefault().syncExec(() -> {
                try
                {
                    final NewADFFileWizard wizard = (NewADFFileWizard) wizard("oracle.eclipse.tools.adf.common.ui.NewADFFileWizard"); //$NON-NLS-1$
                    wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
                    final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                    // Non-blocking, so open returns and the test can fill the pages itself.
                    dialog.setBlockOnOpen(false);
                    dialog.open();
                    wizard.getFilePage().setContainerFullPath(project.getFullPath());
                    wizard.getFilePage().setFileName(name);
                    final Button radio = button(wizard.getPages()[wizard.getPageCount() - 1].getControl(), choice);
                    radio.setSelection(true);
                    // SWT setSelection sends no event, so the wizard only learns of the choice
                    // through this explicit Selection notification.
                    radio.notifyListeners(SWT.Selection, new Event());
                    // Stores Boolean.TRUE on success, or whatever performFinish returns. An
                    // exception is stored in its place and fails the assertEquals below.
                    result.set(wizard.performFinish());
                    dialog.close();
                    // Closes the editors that finishing opened, without saving, so the next run
                    // starts from an empty page.
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
                }
                catch (Exception e)
                {
                    result.set(e);
                }
            });
            assertEquals(Boolean.TRUE, result.get());
            final IFile page = project.getFile(name);
            assertTrue(page.exists());
            // Decodes with the file's own charset.
            final String content = new String(page.getContents().readAllBytes(), page.getCharset());
            assertTrue(content.contains("<f:view"), content); //$NON-NLS-1$
            assertTrue(content.contains("<af:document"), content); //$NON-NLS-1$
        }
    }

    /**
     * Checks the generated extension, the refusal of a mismatched name and the final file in a
     * project with the web 2.5 and ADF web 12.1.2 facets.
     */
    @Test
    void newAdfPageWizardAcceptsAnAdfWebProjectOfVersion12AndChecksTheNameAgainWhenTheTechnologyChanges() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfWeb12"); //$NON-NLS-1$
        // A fresh project name, because creating an existing project fails.
        project.create(null);
        project.open(null);
        final IFacetedProjectWorkingCopy wc = ProjectFacetsManager.create(project, true, null).createWorkingCopy();
        wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8")); //$NON-NLS-1$ //$NON-NLS-2$
        wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5")); //$NON-NLS-1$ //$NON-NLS-2$
        wc.commitChanges(null);
        for (final String file : new String[] { "web.xml", "faces-config.xml" }) //$NON-NLS-1$ //$NON-NLS-2$
        {
            // "web.xml" gets the root web-app, while "faces-config.xml" keeps the root
            // faces-config, since "faces-config" contains no "web". Both descriptors exist before
            // the ADF facet is committed.
            project.getFile("WebContent/WEB-INF/" + file).create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n<" //$NON-NLS-1$ //$NON-NLS-2$
                + file.replace(".xml", "").replace("web", "web-app") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                + " xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>\n").getBytes()), true, null); //$NON-NLS-1$
        }
        wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("oracle.adf.web").getVersion("12.1.2")); //$NON-NLS-1$ //$NON-NLS-2$
        wc.commitChanges(null);
        final AtomicReference<Object> result = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final NewADFFileWizard wizard = (NewADFFileWizard) wizard("oracle.eclipse.tools.adf.common.ui.NewADFFileWizard"); //$NON-NLS-1$
                wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
                final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                dialog.setBlockOnOpen(false);
                dialog.open();
                wizard.getFilePage().setContainerFullPath(project.getFullPath().append("WebContent")); //$NON-NLS-1$
                // the name typed in its field, so the page checks the project
                Control name = wizard.getFilePage().getControl();
                // Walks down through the last child at each level until it reaches a Text. This
                // relies on the file name field being last in the page layout.
                while (!(name instanceof Text))
                {
                    final Control[] children = ((Composite) name).getChildren();
                    name = children[children.length - 1];
                }
                final Button facelets = button(wizard.getFilePage().getControl(), "Facelets"); //$NON-NLS-1$
                final Button jspXml = button(wizard.getFilePage().getControl(), "JSP XML"); //$NON-NLS-1$
                // a click: the radio group tells the button it leaves, then the chosen one
                final java.util.function.BiConsumer<Button, Button> choose = (chosen, left) -> {
                    chosen.setSelection(true);
                    left.setSelection(false);
                    left.notifyListeners(SWT.Selection, new Event());
                    chosen.notifyListeners(SWT.Selection, new Event());
                };
                // a name typed without extension ends with the extension of the choice made last
                ((Text) name).setText("third"); //$NON-NLS-1$
                choose.accept(jspXml, facelets);
                // The bare name "third" becomes "third.jspx" under JSP XML, and then "third.xhtml"
                // under Facelets.
                String chosen = wizard.getFilePage().getFileName();
                choose.accept(facelets, jspXml);
                chosen += " " + wizard.getFilePage().getFileName(); //$NON-NLS-1$
                // a Facelets name with JSP XML chosen is refused; choosing Facelets then accepts it
                choose.accept(jspXml, facelets);
                ((Text) name).setText("page12.xhtml"); //$NON-NLS-1$
                // Stays null if the page accepts the name. Otherwise it takes the page's error
                // message.
                final String refused = wizard.getFilePage().isPageComplete() ? null : wizard.getFilePage().getErrorMessage();
                choose.accept(facelets, jspXml);
                // A finished run adds "true". If the page still refuses, the error message appears
                // in its place and the assertion shows it.
                result.set(chosen + " " + refused + " " + (wizard.getFilePage().isPageComplete() ? wizard.performFinish() : wizard.getFilePage().getErrorMessage())); //$NON-NLS-1$
                dialog.close();
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
            }
            catch (Exception e)
            {
                result.set(e);
            }
        });
        assertEquals("third.jspx third.xhtml The file name must end in .jspx true", result.get()); //$NON-NLS-1$
        assertTrue(project.getFile("WebContent/page12.xhtml").exists()); //$NON-NLS-1$
    }

    /**
     * In a JSF 1.2 project with ADF web 11.1.1, choosing its folder must switch a Facelets default
     * name to .jspx and clear the Facelets choice without an error.
     */
    @Test
    void newAdfPageWizardGivesTheJspxExtensionWhenAJsf12ProjectTurnsFaceletsOff() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfWeb11"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IFacetedProjectWorkingCopy wc = ProjectFacetsManager.create(project, true, null).createWorkingCopy();
        for (final String[] facet : new String[][] { { "jst.java", "1.8" }, { "jst.web", "2.5" }, { "jst.jsf", "1.2" }, { "oracle.adf.web", "11.1.1" } }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        {
            wc.addProjectFacet(ProjectFacetsManager.getProjectFacet(facet[0]).getVersion(facet[1]));
        }
        wc.commitChanges(null);
        final AtomicReference<Object> result = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                final NewADFFileWizard wizard = (NewADFFileWizard) wizard("oracle.eclipse.tools.adf.common.ui.NewADFFileWizard"); //$NON-NLS-1$
                // An empty selection, so the wizard starts without a project and the Facelets
                // default applies.
                wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
                final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                dialog.setBlockOnOpen(false);
                dialog.open();
                // Facelets chosen, then the folder of the JSF 1.2 project, which allows JSP XML only
                final Button facelets = button(wizard.getFilePage().getControl(), "Facelets"); //$NON-NLS-1$
                final Button jspXml = button(wizard.getFilePage().getControl(), "JSP XML"); //$NON-NLS-1$
                // The states are set first and then both buttons are notified, as a radio click
                // would do.
                jspXml.setSelection(false);
                facelets.setSelection(true);
                jspXml.notifyListeners(SWT.Selection, new Event());
                facelets.notifyListeners(SWT.Selection, new Event());
                final String before = wizard.getFilePage().getFileName();
                // the folder clicked in the tree
                wizard.getFilePage().setContainerFullPath(project.getFullPath().append("WebContent")); //$NON-NLS-1$
                final Tree tree = tree(wizard.getFilePage().getControl());
                final Event click = new Event();
                click.item = tree.getSelection()[0];
                tree.notifyListeners(SWT.Selection, click);
                result.set(before + " " + wizard.getFilePage().getFileName() + " " + facelets.getSelection() + " " + wizard.getFilePage().getErrorMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                dialog.close();
            }
            catch (Exception e)
            {
                result.set(e);
            }
        });
        // "NewFile.xhtml" before the folder click, then "NewFile.jspx", the Facelets radio off,
        // and a null error message.
        assertEquals("NewFile.xhtml NewFile.jspx false null", result.get()); //$NON-NLS-1$
    }

    /**
     * Both mobile wizards must be registered under these ids, be of the expected classes and open
     * with at least one page.
     */
    @Test
    void mobileWizardsOpenOnTheirPages() throws Exception
    {
        final IProject project = project();
        for (final String id : new String[] { "oracle.eclipse.tools.adf.common.ui.NewAMXFileWizard", //$NON-NLS-1$
            "oracle.eclipse.tools.adf.common.ui.NewMobileHTMLFileWizard" }) //$NON-NLS-1$
        {
            final AtomicReference<Object> pages = new AtomicReference<Object>();
            Display.getDefault().syncExec(() -> {
                try
                {
                    final IWizard wizard = wizard(id);
                    assertTrue(wizard instanceof NewAMXFileWizard || wizard instanceof NewMobileHTMLFileWizard);
                    ((org.eclipse.ui.IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(), new StructuredSelection(project));
                    final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                    dialog.setBlockOnOpen(false);
                    dialog.open();
                    pages.set(wizard.getPageCount());
                    dialog.close();
                }
                catch (Exception e)
                {
                    pages.set(e);
                }
            });
            // The instanceof test lets a stored exception show in the failure message instead of a
            // class cast failure.
            assertTrue(pages.get() instanceof Integer && (Integer) pages.get() > 0, id + ": " + pages.get()); //$NON-NLS-1$
        }
    }

    /**
     * For both AMX structures, the new file must open unchanged in an editor, and an edit must
     * save with no dialog appearing and reach the file on disk.
     */
    @Test
    void aNewAmxPageAndFragmentOpenSavedAndTheirEditsSave() throws Exception
    {
        // the view project of an ADF Mobile application
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("amxPages"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        // The metadata declares mobile runtime version 2.0 in .settings. ViewContent is the folder
        // the wizard starts in.
        project.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
        project.getFolder("ViewContent").create(true, true, null); //$NON-NLS-1$
        project.getFile(".settings/oepe-metadata.xml").create(new ByteArrayInputStream( //$NON-NLS-1$
            "<metadata><mobile-runtime-version>2.0</mobile-runtime-version></metadata>".getBytes()), true, null); //$NON-NLS-1$
        // The finally block deletes the project, so a rerun can create it again.
        try
        {
            for (final String structure : new String[] { "Page", "Page fragment" }) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // Entries in order: dirty after opening, the title of any dialog met while saving,
                // dirty after saving, then the file name. The expected list has no title, so any
                // dialog fails the test.
                final java.util.List<Object> seen = new java.util.ArrayList<Object>();
                Display.getDefault().syncExec(() -> {
                    final org.eclipse.ui.IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                    try
                    {
                        // File > New > ADF Mobile AMX Page: the structure chosen, then Finish
                        final NewAMXFileWizard wizard = (NewAMXFileWizard) wizard("oracle.eclipse.tools.adf.common.ui.NewAMXFileWizard"); //$NON-NLS-1$
                        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project.getFolder("ViewContent"))); //$NON-NLS-1$
                        final WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                        dialog.setBlockOnOpen(false);
                        dialog.open();
                        final Button radio = button(wizard.getFilePage().getControl(), structure);
                        radio.setSelection(true);
                        radio.notifyListeners(SWT.Selection, new Event());
                        // finishPressed is protected in WizardDialog, so it is called reflectively
                        // to take the same path as the Finish button, including closing the
                        // dialog.
                        final java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed"); //$NON-NLS-1$
                        finish.setAccessible(true);
                        finish.invoke(dialog);
                        // the page opens as written; a line typed into it is saved, with no dialog
                        final org.eclipse.ui.texteditor.ITextEditor editor = page.getActiveEditor().getAdapter(org.eclipse.ui.texteditor.ITextEditor.class);
                        seen.add(page.getActiveEditor().isDirty());
                        // Inserting at offset 0 makes the editor dirty, and the saved file must
                        // then start with this line.
                        editor.getDocumentProvider().getDocument(editor.getEditorInput()).replace(0, 0, "<!-- typed -->\n"); //$NON-NLS-1$
                        // Records the title of each visible JFace dialog and closes it, so a
                        // prompt raised by saving cannot block the test.
                        final Runnable closeDialogs = () -> {
                            for (final org.eclipse.swt.widgets.Shell shell : Display.getDefault().getShells())
                            {
                                if (shell.getData() instanceof org.eclipse.jface.dialogs.Dialog && shell.isVisible())
                                {
                                    seen.add(shell.getText());
                                    ((org.eclipse.jface.dialogs.Dialog) shell.getData()).close();
                                }
                            }
                        };
                        // If saving opens a modal dialog, its event loop runs this timer after
                        // 2000 ms, and the dialog is closed and recorded.
                        Display.getDefault().timerExec(2000, closeDialogs);
                        page.saveEditor(page.getActiveEditor(), false);
                        // no later dialog (the next wizard's) is closed by it
                        Display.getDefault().timerExec(-1, closeDialogs);
                        seen.add(page.getActiveEditor().isDirty());
                        seen.add(wizard.getFile().getName());
                    }
                    catch (Exception e)
                    {
                        seen.add(e);
                    }
                    finally
                    {
                        // Runs even after a failure, so the next structure starts with no editors.
                        page.closeAllEditors(false);
                    }
                });
                // The last entry is the file name on success. After an exception it is the
                // exception text, and the list assertion then fails.
                final String name = seen.get(seen.size() - 1).toString();
                assertEquals(java.util.List.of(false, false, name), seen, structure);
                final IFile file = project.getFile("ViewContent/" + name); //$NON-NLS-1$
                final String content = new String(file.getContents().readAllBytes(), file.getCharset());
                assertTrue(content.startsWith("<!-- typed -->"), content); //$NON-NLS-1$
            }
        }
        finally
        {
            project.delete(true, null);
        }
    }

    private static File weblogicHome(final String version) throws Exception
    {
        final File home = Files.createTempDirectory("wlserver").toFile(); //$NON-NLS-1$
        final File lib = new File(home, "server/lib"); //$NON-NLS-1$
        lib.mkdirs();
        final Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
        new JarOutputStream(new FileOutputStream(new File(lib, "weblogic.jar")), manifest).close(); //$NON-NLS-1$
        return home;
    }

    @Test
    void adfRuntimeHandlerOffersTheInstallForSupportedReleasesOnly() throws Exception
    {
        WebLogicServerAdfComponentHandler handler = null;
        // If several handlers match, the last one found is tested.
        for (final WebLogicServerComponentHandler h : WebLogicServerComponentHandlersExtPoint.getHandlers())
        {
            if (h instanceof WebLogicServerAdfComponentHandler)
            {
                handler = (WebLogicServerAdfComponentHandler) h;
            }
        }
        assertTrue(handler != null, "registered component handler"); //$NON-NLS-1$

        final WebLogicServerInstall wls1036 = new WebLogicServerInstall(weblogicHome("10.3.6.0")); //$NON-NLS-1$
        assertTrue(handler.applicable(wls1036));
        assertTrue(handler.installable(wls1036));
        assertFalse(handler.installed(wls1036));

        final WebLogicServerInstall wls1221 = new WebLogicServerInstall(weblogicHome("12.2.1.0")); //$NON-NLS-1$
        assertTrue(handler.applicable(wls1221));
        assertFalse(handler.installable(wls1221));
        assertTrue(handler.getName(wls1036).length() > 0);
    }
}
