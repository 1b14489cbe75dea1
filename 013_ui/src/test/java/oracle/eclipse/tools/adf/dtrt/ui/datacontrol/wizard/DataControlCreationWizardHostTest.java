/*
 * Drives the data control creation wizard inside a running workbench. One test opens it on a plain
 * project and reads the source page's message and completion state. The other builds an EAR
 * project that references a Java web project holding a bean, walks every page and finishes the
 * wizard. It then checks the written descriptor, the structure tree and the content type of the
 * structure file. Widget work runs on the display thread through syncExec. Results come out
 * through AtomicReferences, and a Throwable raised there, failed assertions included, is stored as
 * the result so the outer assertions report it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import java.io.ByteArrayInputStream;

import oracle.eclipse.tools.adf.dtrt.object.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * The data control wizard, started on a workspace whose projects have no data control context,
 * says there is no project to put a data control in and cannot finish.
 */
class DataControlCreationWizardHostTest
{
    @Test
    void workspaceWithoutAdfProjectsOffersNoSource() throws Exception
    {
        // Reused if it is left over from an earlier run. It is created without facets, so the
        // wizard finds no context for it.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-plain");
        if (!project.exists())
            project.create(null);
        project.open(null);
        AtomicReference<Object[]> result = new AtomicReference<>();
        // syncExec blocks until the block has run on the display thread, so result is filled
        // before the assertions read it.
        Display.getDefault().syncExec(() -> {
            DataControlCreationWizard wizard = new DataControlCreationWizard();
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
            WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
            // With blocking off, open returns at once and leaves the dialog up, so its first page
            // can be read and the dialog closed in the same block.
            dialog.setBlockOnOpen(false);
            dialog.open();
            SourcePage page = (SourcePage) dialog.getCurrentPage();
            // Message, page completion and finish state are captured before close disposes the
            // dialog.
            result.set(new Object[] { page.getMessage(), page.isPageComplete(), wizard.canFinish() });
            dialog.close();
        });
        // Deleted before asserting, so a failed assertion does not leave the project in the
        // workspace.
        project.delete(true, null);
        assertEquals(Messages.dcSourcePageNoProject, result.get()[0]);
        assertFalse((Boolean) result.get()[1]);
        assertFalse((Boolean) result.get()[2]);
    }

    @Test
    void theNewDataControlWizardMakesADataControlOfAJavaBean() throws Exception
    {
        // an ADF application: an EAR project assembling a Java web project with a bean
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-newdc-web");
        web.create(null);
        web.open(null);
        ProjectFacetsManager.create(web, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null);
        ProjectFacetsManager.create(web, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
        IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-newdc-ear");
        ear.create(null);
        ear.open(null);
        ProjectFacetsManager.create(ear, true, null).installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
        IProjectDescription description = ear.getDescription();
        // The EAR refers to the web project, making the pair the application whose context the
        // wizard should find; the web project is checked further down.
        description.setReferencedProjects(new IProject[] { web });
        ear.setDescription(description, null);
        try
        {
            // The first package fragment root of the new Java project is used as the source folder
            // for the folders and the bean.
            IFolder src = (IFolder) JavaCore.create(web).getPackageFragmentRoots()[0].getResource();
            src.getFolder("META-INF").create(true, true, null);
            src.getFolder("model").create(true, true, null);
            IFile bean = src.getFile("model/Emp.java");
            // The bean has a String getter and a method findBoss(String) that returns Emp, so the
            // structure has a method whose return is of the bean's own type.
            bean.create(new ByteArrayInputStream("package model;\npublic class Emp {\n  public String getName() { return null; }\n  public Emp findBoss(String name) { return null; }\n}\n".getBytes()), true, null);
            AtomicReference<Object> result = new AtomicReference<>();
            AtomicReference<java.util.List<String>> returnLabels = new AtomicReference<>();
            Display.getDefault().syncExec(() -> {
                try
                {
                    // Taken from the new-wizard registry by id, so the test also fails if no
                    // wizard is registered under that id or it is not a DataControlCreationWizard.
                    DataControlCreationWizard wizard = (DataControlCreationWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                        .findWizard("oracle.eclipse.tools.adf.view.ui.NewDataControlWizard").createWizard();
                    wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(bean));
                    WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                    // create builds the pages without opening the dialog, so nothing blocks the
                    // display thread.
                    dialog.create();
                    // the web project of the bean is chosen, with its one data control type
                    SourcePage source = (SourcePage) dialog.getCurrentPage();
                    // A failure here is thrown on the display thread and caught below, where it
                    // becomes the result.
                    assertEquals(web, wizard.model.getContext().getProject());
                    // the user picks the bean in the source list
                    source.handleStructuredSourceSelection(new IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelection()
                    {
                        public IStructure.IStructureSource getStructureSource()
                        {
                            return StructureSourceFactory.createTypeSource(JavaCore.createCompilationUnitFrom(bean));
                        }

                        public String getDataControlId()
                        {
                            return null;
                        }
                    });
                    wizard.model.setShowModifiedFiles(false);
                    wizard.model.setShowDataControlManagerOnFinish(false);
                    // Shows every page in order until getNextPage returns null, so each page has
                    // been shown before canFinish is asked.
                    for (IWizardPage page = source; page != null; page = wizard.getNextPage(page))
                        dialog.showPage(page);
                    // performFinish runs only when canFinish is true, and TRUE is stored only when
                    // both are true.
                    result.set(wizard.canFinish() && wizard.performFinish());
                    // the bean's structure shows the return of findBoss(String) under its type's name
                    var structure = wizard.model.getContext().getDataControls(null).get(0).getStructureObject();
                    // findFirst().get() throws when no child is labelled findBoss(String);
                    // otherwise the labels of that child's children are collected.
                    returnLabels.set(structure.getChildren().stream().filter(c -> "findBoss(String)".equals(DTRTUtil.getLabel(c))).findFirst().get()
                        .getChildren().stream().map(DTRTUtil::getLabel).collect(java.util.stream.Collectors.toList()));
                    dialog.close();
                }
                catch (Throwable t)
                {
                    result.set(t);
                }
            });
            assertEquals(Boolean.TRUE, result.get());
            // The descriptor is expected under adfmsrc in the web project, in a folder named after
            // the bean's package.
            IFile dcx = web.getFile("adfmsrc/model/DataControls.dcx");
            assertTrue(dcx.exists());
            try (java.io.InputStream in = dcx.getContents())
            {
                // Checks the class attribute as plain text in the UTF-8 content, without parsing
                // the XML.
                assertTrue(new String(in.readAllBytes(), "UTF-8").contains("DefinitionClass=\"model.Emp\""));
            }
            // The message lists the labels that were found when Emp is not among them.
            assertTrue(returnLabels.get().contains("Emp"), String.valueOf(returnLabels.get()));
            // the bean structure file is one to the ADFm validators
            assertEquals("oracle.eclipse.tools.adf.dtrt.beanStructure", web.getFile("adfmsrc/model/Emp.xml").getContentDescription().getContentType().getId());
        }
        finally
        {
            // In finally, so both projects are removed even when an assertion fails.
            ear.delete(true, null);
            web.delete(true, null);
        }
    }
}
