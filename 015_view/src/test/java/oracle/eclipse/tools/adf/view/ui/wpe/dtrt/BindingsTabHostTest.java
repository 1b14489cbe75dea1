/*
 * Covers two cases of the Bindings tab in the tabbed properties. In the first, a faceted ADF web
 * project belongs to an EAR and holds a page definition with an action binding. Its page is opened
 * in the page designer, and the test clicks the page's button until the Properties view shows the
 * binding's name. In the second, a plain web page in an EAR gets no Bindings tab until a view page
 * context is set for the part through reflection. tabs asks the descriptor manager for the tab ids
 * of a part. write creates files together with their parent folders.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal.TagTabDescriptorManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;

/**
 * A page of an ADF application shown in the properties view gets the Bindings tab; a page outside
 * an application gets none.
 */
class BindingsTabHostTest
{
  /**
   * The tab ids are asked for with an empty selection, so only the part and the context set for it
   * decide which tabs appear.
   */
  private static List<String> tabs(IWorkbenchPart part)
  {
    List<String> ids = new ArrayList<String>();
    for (ITabDescriptor tab : TagTabDescriptorManager.INSTANCE.getTabDescriptors(part, StructuredSelection.EMPTY, 1, true))
    {
      ids.add(tab.getId());
    }
    return ids;
  }

  private static void setContext(ViewPageContextManager manager, IWorkbenchPart part, IViewPageContext context) throws Exception
  {
    // setContext is not public on ContextManager, so every declared method of that name is made
    // accessible and invoked with the part and the context.
    for (java.lang.reflect.Method method : oracle.eclipse.tools.adf.dtrt.ui.context.manager.ContextManager.class.getDeclaredMethods())
    {
      if ("setContext".equals(method.getName()))
      {
        method.setAccessible(true);
        method.invoke(manager, part, context);
      }
    }
  }

  private static void write(IProject project, String path, String content) throws Exception
  {
    // Creates each missing parent folder from the first segment down to the last but one. For
    // example, WebContent/WEB-INF/web.xml has three segments, so WebContent and then
    // WebContent/WEB-INF are created before the file.
    for (int i = 1; i < new org.eclipse.core.runtime.Path(path).segmentCount(); i++)
    {
      org.eclipse.core.resources.IFolder folder = project.getFolder(new org.eclipse.core.runtime.Path(path).uptoSegment(i));
      if (!folder.exists())
      {
        folder.create(true, true, null);
      }
    }
    project.getFile(path).create(new ByteArrayInputStream(content.getBytes("UTF-8")), true, null);
  }

  /**
   * Collects label and hyperlink texts depth first, each followed by '|'. Hyperlink is checked
   * before Composite because a forms Hyperlink is itself a Composite and would otherwise be
   * searched for children instead of read.
   */
  private static void texts(org.eclipse.swt.widgets.Control control, StringBuilder out)
  {
    if (control instanceof org.eclipse.swt.widgets.Label)
    {
      out.append(((org.eclipse.swt.widgets.Label)control).getText()).append('|');
    }
    else if (control instanceof org.eclipse.ui.forms.widgets.Hyperlink)
    {
      out.append(((org.eclipse.ui.forms.widgets.Hyperlink)control).getText()).append('|');
    }
    else if (control instanceof org.eclipse.swt.widgets.Composite)
    {
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
      {
        texts(child, out);
      }
    }
  }

  @Test
  void theComponentPropertiesOfAPageOfAnAdfApplicationShowTheBindingsTab() throws Exception
  {
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiPropertiesWeb");
    web.create(null);
    web.open(null);
    // The Java and web facets are committed first. The ADF facet is added in a second commit,
    // after web.xml and faces-config.xml have been written.
    IFacetedProjectWorkingCopy wc = ProjectFacetsManager.create(web, true, null).createWorkingCopy();
    wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"));
    wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"));
    wc.commitChanges(null);
    write(web, "WebContent/WEB-INF/web.xml", "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>");
    write(web, "WebContent/WEB-INF/faces-config.xml", "<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\"/>");
    wc.addProjectFacet(ProjectFacetsManager.getProjectFacet("oracle.adf.web").getVersion("12.1.2"));
    wc.commitChanges(null);
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiPropertiesEar");
    ear.create(null);
    ear.open(null);
    ProjectFacetsManager.create(ear, true, null)
        .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
    // Referencing the web project from the EAR makes its pages part of an application.
    IProjectDescription description = ear.getDescription();
    description.setReferencedProjects(new IProject[] { web });
    ear.setDescription(description, null);
    // These files form the chain the test follows. adfm.xml names DataBindings.cpx, which maps
    // /main.jspx to view_mainPageDef and that usage to view.pageDefs.mainPageDef. That page
    // definition holds the goHome action binding, which the button's actionListener refers to.
    write(web, "src/META-INF/adfm.xml", "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"12.1.2.0.0\"><DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>");
    write(web, "src/view/DataBindings.cpx", "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"12.1.2.0.0\" id=\"DataBindings\" Package=\"view\">"
        + "<pageMap><page path=\"/main.jspx\" usageId=\"view_mainPageDef\"/></pageMap>"
        + "<pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.pageDefs.mainPageDef\"/></pageDefinitionUsages></Application>");
    write(web, "src/view/pageDefs/mainPageDef.xml", "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"12.1.2.0.0\" id=\"mainPageDef\" Package=\"view.pageDefs\"><executables/>"
        + "<bindings><action id=\"goHome\" Action=\"commitTransaction\"/></bindings></pageDefinition>");
    IFile page = web.getFile("WebContent/main.jspx");
    page.create(new ByteArrayInputStream(("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\" xmlns:f=\"http://java.sun.com/jsf/core\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\">"
        + "<f:view><af:document id=\"d1\"><af:form id=\"f1\"><af:commandButton id=\"cb1\" text=\"Home\" actionListener=\"#{bindings.goHome.execute}\"/></af:form></af:document></f:view></jsp:root>").getBytes("UTF-8")), true, null);
    AtomicReference<Object> result = new AtomicReference<Object>();
    // Everything below runs on the UI thread, so the loop pumps events itself through
    // readAndDispatch; otherwise the editor and the Properties view could not update while it
    // waits.
    Display.getDefault().syncExec(() -> {
      IDOMModel model = null;
      try
      {
        org.eclipse.ui.IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        org.eclipse.ui.views.properties.PropertySheet sheet = (org.eclipse.ui.views.properties.PropertySheet)workbenchPage.showView(
            org.eclipse.ui.IPageLayout.ID_PROP_SHEET);
        org.eclipse.ui.IEditorPart editor = org.eclipse.ui.ide.IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
        // The model is taken for read only to locate the button's text, and it is released in
        // finally even when an exception is thrown.
        model = (IDOMModel)StructuredModelManager.getModelManager().getModelForRead(page);
        // the user clicks on the button in the page (again while the Properties view does not show it)
        // until the view shows its binding
        StringBuilder texts = new StringBuilder();
        // The loop runs up to 1200 passes of about 100 ms each. The button is selected on passes
        // 20, 70, 120 and so on, and the view's texts are read only from pass 20 onward, so the
        // page has time to open first.
        for (int i = 0; i < 1200 && !texts.toString().contains("goHome"); i++)
        {
          if (i % 50 == 20)
          {
            workbenchPage.activate(editor);
            // A zero-length text selection at the first occurrence of commandButton places the
            // caret inside the button's tag, as a click there would.
            editor.getSite().getSelectionProvider().setSelection(
                new org.eclipse.jface.text.TextSelection(model.getStructuredDocument().get().indexOf("commandButton"), 0));
          }
          while (Display.getDefault().readAndDispatch())
          {
          }
          Thread.sleep(100);
          // The buffer is cleared on every pass, so only the view's current texts decide whether
          // the loop ends.
          texts.setLength(0);
          if (i >= 20)
            texts(sheet.getCurrentPage().getControl(), texts);
        }
        // On success the result holds the last texts read from the view; on failure it holds the
        // exception, which the assertion below then shows.
        result.set(texts.toString());
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(editor, false);
      }
      catch (Exception e)
      {
        result.set(e);
      }
      finally
      {
        if (model != null)
        {
          model.releaseFromRead();
        }
      }
    });
    try
    {
      assertTrue(String.valueOf(result.get()).contains("goHome"), String.valueOf(result.get()));
    }
    finally
    {
      // The EAR is deleted before the web project it references.
      ear.delete(true, null);
      web.delete(true, null);
    }
  }

  @Test
  void aPageOfAnAdfApplicationHasTheBindingsTab() throws Exception
  {
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiBindingsWeb");
    web.create(null);
    web.open(null);
    IFacetedProject webFp = ProjectFacetsManager.create(web, true, null);
    webFp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiBindingsEar");
    ear.create(null);
    ear.open(null);
    ProjectFacetsManager.create(ear, true, null)
        .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
    IProjectDescription description = ear.getDescription();
    description.setReferencedProjects(new IProject[] { web });
    ear.setDescription(description, null);
    IFile page = web.getFile("main.jspx");
    // This page belongs to an application but has no ADF files, so the Bindings tab can come only
    // from the context set below.
    page.create(new ByteArrayInputStream("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>".getBytes()), true, null);
    AtomicReference<IWorkbenchPart> part = new AtomicReference<IWorkbenchPart>();
    Display.getDefault().syncExec(() -> {
      try
      {
        // The Project Explorer serves as the part for the descriptor lookups; showView must run on
        // the UI thread.
        part.set(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
            "org.eclipse.ui.navigator.ProjectExplorer"));
      }
      catch (org.eclipse.ui.PartInitException e)
      {
        throw new IllegalStateException(e);
      }
    });
    ViewPageContextManager manager = ViewPageContextManager.getInstance();
    try
    {
      assertNotNull(part.get());
      // Before any context is set, the part must not get the Bindings tab.
      assertTrue(!tabs(part.get()).contains("oepe.binding.tabdescriptor"));
      // as when the web page editor opens the page
      IViewPageContext context = manager.createContext(page);
      assertNotNull(context);
      setContext(manager, part.get(), context);
      assertTrue(tabs(part.get()).contains("oepe.binding.tabdescriptor"), String.valueOf(tabs(part.get())));
    }
    finally
    {
      // Clearing the context in finally keeps this part from carrying it into later tests, even
      // when an assertion above fails.
      setContext(manager, part.get(), null);
      ear.delete(true, null);
      web.delete(true, null);
    }
  }
}
