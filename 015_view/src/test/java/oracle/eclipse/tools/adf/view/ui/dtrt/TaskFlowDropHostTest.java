package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.WebPageContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;

/**
 * A page of an ADF application opened in the web page editor gets its web page context, which
 * offers the task flow widgets of the ADF design-time bundle for a task flow dropped on the page.
 */
class TaskFlowDropHostTest
{
  private static final String FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
      + "<task-flow-definition id=\"%s\"><default-activity>v</default-activity>%s"
      + "<input-parameter-definition><name>empId</name><value>#{pageFlowScope.empId}</value></input-parameter-definition>"
      + "<view id=\"v\"/></task-flow-definition></adfc-config>\n";

  @Test
  void aTaskFlowDroppedOnAPageInTheWebPageEditorOffersItsWidgets() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("TfDrop");
    try
    {
      PageDefinitionJobsHostTest.pageDefinition(web, "", "");
      IFile page = web.getFile("WebContent/main.jspx");
      page.setContents(new java.io.ByteArrayInputStream(("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
          + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form>"
          + "</af:document></f:view></jsp:root>").getBytes()), true, false, null);
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/emp-flow.xml", String.format(FLOW, "emp-flow", ""));
      IFile fragments = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/region-flow.xml",
          String.format(FLOW, "region-flow", "<use-page-fragments/>"));
      List<String> widgets = new ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        IDOMModel model = null;
        try
        {
          IEditorPart editor = IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
          // the context the drops on the page read
          IWebPageContext context = WebPageContextManager.getInstance().getContext(editor);
          assertNotNull(context);
          model = (IDOMModel)StructuredModelManager.getModelManager().getModelForRead(page);
          DOMPosition form = new DOMPosition(model.getDocument().getElementsByTagName("af:form").item(0), 0);
          for (IFile file : new IFile[] { flow, fragments })
          {
            for (IWidget widget : context.getCreateWidgets(DTRTViewUIUtil.createBindPosition(form), new TaskFlowProxy(file)))
            {
              widgets.add(DTRTUtil.getLabel(widget));
            }
          }
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          if (model != null)
            model.releaseFromRead();
          workbenchPage.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // a task flow of pages is called from a button or a link; one of page fragments is shown in
      // a region (with its input parameters) or a dynamic region
      assertEquals(List.of("Task Flow Call Button", "Task Flow Call Link", "Region with Parameters", "Dynamic Region"), widgets);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }
}
