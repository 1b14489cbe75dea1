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
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * A page of an ADF application shown in the properties view gets the Bindings tab; a page outside
 * an application gets none.
 */
class BindingsTabHostTest
{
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
    for (java.lang.reflect.Method method : oracle.eclipse.tools.adf.dtrt.ui.context.manager.ContextManager.class.getDeclaredMethods())
    {
      if ("setContext".equals(method.getName()))
      {
        method.setAccessible(true);
        method.invoke(manager, part, context);
      }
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
    page.create(new ByteArrayInputStream("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>".getBytes()), true, null);
    AtomicReference<IWorkbenchPart> part = new AtomicReference<IWorkbenchPart>();
    Display.getDefault().syncExec(() -> {
      try
      {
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
      assertTrue(!tabs(part.get()).contains("oepe.binding.tabdescriptor"));
      // as when the web page editor opens the page
      IViewPageContext context = manager.createContext(page);
      assertNotNull(context);
      setContext(manager, part.get(), context);
      assertTrue(tabs(part.get()).contains("oepe.binding.tabdescriptor"), String.valueOf(tabs(part.get())));
    }
    finally
    {
      setContext(manager, part.get(), null);
      ear.delete(true, null);
      web.delete(true, null);
    }
  }
}
