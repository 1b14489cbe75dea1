/*
 * Tests, run inside a workbench, of what the web page editor does with an ADF task flow dropped on
 * a page, plus one test of the New menu on WEB-INF. Each test makes a project through the
 * DataControlJobsHostTest helpers and deletes it in a finally block. Editor work runs on the UI
 * thread through Display.syncExec, which blocks until it is done. Results and throwables go into
 * holders because they cannot leave the runnable directly, and they are checked after it returns.
 * The drop helper writes a fixed page, opens it, and runs the drop with a preset choice of widget;
 * it returns either the page's text or what was thrown.
 */
package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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
  /**
   * The first %s is the task flow id and the second is inserted after default-activity:
   * String.format(FLOW, "region-flow", "<use-page-fragments/>") makes a flow of page fragments,
   * while an empty second argument makes a flow of pages. Every flow built from this has one input
   * parameter, empId.
   */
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
      // This is the same text as PAGE: an empty af:form with id f1, which is where the widgets are
      // placed.
      page.setContents(new java.io.ByteArrayInputStream(("<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
          + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form>"
          + "</af:document></f:view></jsp:root>").getBytes()), true, false, null);
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/emp-flow.xml", String.format(FLOW, "emp-flow", ""));
      IFile fragments = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/region-flow.xml",
          String.format(FLOW, "region-flow", "<use-page-fragments/>"));
      // Widget labels and any failure are gathered on the UI thread; a failure is rethrown as an
      // AssertionError once syncExec has returned.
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
          // A model got for read must be released, so the finally block calls releaseFromRead
          // whenever a model was obtained.
          model = (IDOMModel)StructuredModelManager.getModelManager().getModelForRead(page);
          // The position is at child offset 0 of the first af:form element.
          DOMPosition form = new DOMPosition(model.getDocument().getElementsByTagName("af:form").item(0), 0);
          // The page flow is read before the fragments flow, so the expected list holds the two
          // call widgets first and then the two region widgets.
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
          // The editors are closed without saving, so the next test finds no editor open.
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

  @Test
  void aTaskFlowOfFragmentsDroppedAsADynamicRegionAsksForItsBean() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("TfDynamic");
    try
    {
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/region-flow.xml", String.format(FLOW, "region-flow", "<use-page-fragments/>"));
      List<Object> wizard = new ArrayList<>();
      // A one-element array is used so the anonymous timer runnable can see the flag change after
      // it was created.
      boolean[] done = new boolean[1];
      Display display = Display.getDefault();
      List<org.eclipse.core.runtime.IStatus> logged = new ArrayList<>();
      // what the design-time bundles log (other tests' deleted projects may still be logged about)
      org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
        // Only statuses whose plugin id starts with the design-time prefix are kept, so the
        // empty-list check ignores every other bundle's log.
        if (status.getPlugin().startsWith("oracle.eclipse.tools.adf.dtrt"))
          logged.add(status);
      };
      // The listener is added before the drop and removed right after it, so it records only what
      // is logged while the drop runs.
      org.eclipse.core.runtime.Platform.addLogListener(listener);
      // the user looks at the dynamic region wizard, which cannot finish before a bean is
      // chosen, and cancels it
      Object result = drop(web, flow, 1, () -> display.timerExec(1000, new Runnable()
      {
        public void run()
        {
          // once the drop is done, the dialogs open are the next test's
          if (done[0])
            return;
          // On each pass every open shell is checked: a wizard is recorded and cancelled, and any
          // other JFace dialog is closed.
          for (org.eclipse.swt.widgets.Shell shell : display.getShells())
          {
            if (shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog)
            {
              org.eclipse.jface.wizard.WizardDialog dialog = (org.eclipse.jface.wizard.WizardDialog)shell.getData();
              // The two entries recorded here are the wizard's simple class name and whether it
              // can finish; the test expects "DynamicRegionWizard" and false.
              wizard.add(dialog.getCurrentPage().getWizard().getClass().getSimpleName());
              wizard.add(dialog.getCurrentPage().getWizard().canFinish());
              try
              {
                // cancelPressed is not public in WizardDialog, so it is called through reflection,
                // which acts like pressing Cancel. If that fails, the exception is added to the
                // list, where the assertion shows it.
                java.lang.reflect.Method cancel = org.eclipse.jface.wizard.WizardDialog.class.getDeclaredMethod("cancelPressed");
                cancel.setAccessible(true);
                cancel.invoke(dialog);
              }
              catch (Exception e)
              {
                wizard.add(e);
              }
            }
            else if (shell.getData() instanceof org.eclipse.jface.dialogs.Dialog)
            {
              // a problem shown before the wizard is an earlier test's; one after it is the drop's
              if (!wizard.isEmpty())
                wizard.add(shell.getText());
              ((org.eclipse.jface.dialogs.Dialog)shell.getData()).close();
            }
          }
          // The runnable schedules itself again every 500 ms until done is set.
          display.timerExec(500, this);
        }
      }));
      done[0] = true;
      org.eclipse.core.runtime.Platform.removeLogListener(listener);
      // Exactly two entries mean that no dialog appeared after the wizard and that cancelling
      // threw nothing.
      assertEquals(List.of("DynamicRegionWizard", false), wizard);
      // cancelled: the page is left as it was, and nothing is logged
      assertEquals(List.of(), logged);
      // A thrown result never equals the string, so this also checks that the drop did not throw.
      assertEquals(PAGE, result);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  @Test
  void aTaskFlowDroppedOnAPageAsACallButtonCallsIt() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("TfCall");
    try
    {
      DataControlJobsHostTest.adfFacesDescriptor(web, "goButton");
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/emp-flow.xml", String.format(FLOW, "emp-flow", ""));
      // Index 0 of a page flow's widgets is "Task Flow Call Button". String.valueOf turns a thrown
      // result into text too, which then shows in the failure message.
      String text = String.valueOf(drop(web, flow, 0, () -> {}));
      // In the page source the & of the destination URL is written as &amp;, and the button gets
      // the id g1.
      assertTrue(text.contains("<af:goButton destination=\"adf.task-flow?_id=emp-flow&amp;_document=/WEB-INF/emp-flow.xml\" text=\"emp-flow\" id=\"g1\"/>"), text);
      assertTrue(text.contains("xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\""), text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  private static final String PAGE = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
      + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form>"
      + "</af:document></f:view></jsp:root>";

  /**
   * Drops the task flow in the form of the page of the application, opened in the web page
   * editor, as the user picks the widget of the index in the drop menu; the page's text after the
   * drop, or what was thrown.
   */
  private static Object drop(IProject web, IFile flow, int widget, Runnable beforeDrop) throws Exception
  {
    // Each drop rewrites main.jspx to PAGE, so every drop starts from the same page.
    PageDefinitionJobsHostTest.pageDefinition(web, "", "");
    IFile page = web.getFile("WebContent/main.jspx");
    page.setContents(new java.io.ByteArrayInputStream(PAGE.getBytes()), true, false, null);
    AtomicReference<Object> result = new AtomicReference<>();
    Display.getDefault().syncExec(() -> {
      IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      IDOMModel model = null;
      try
      {
        IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
        model = (IDOMModel)StructuredModelManager.getModelManager().getModelForRead(page);
        DOMPosition form = new DOMPosition(model.getDocument().getElementsByTagName("af:form").item(0), 0);
        // beforeDrop runs on the UI thread after the editor is open and before the customizer,
        // which may block in a wizard.
        beforeDrop.run();
        // The anonymous subclass overrides the list form of execute and passes on only the widget
        // at the given index, in place of the user's choice from the drop menu.
        new oracle.eclipse.tools.adf.view.ui.wpe.dtrt.TaskFlowOverridingDropCustomizer2(
            new oracle.eclipse.tools.adf.view.ui.wpe.TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData(flow, null))
        {
          @Override
          protected org.eclipse.core.runtime.IStatus execute(oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext pageContext,
              List<? extends IWidget> widgets, org.eclipse.ui.IWorkbenchPart part, org.w3c.dom.Node node)
          {
            return execute(pageContext, widgets.get(widget), part, node);
          }
        }.runCustomizer(page, form);
        // The structured document's full text after the drop is the result.
        result.set(model.getStructuredDocument().get());
      }
      catch (Throwable t)
      {
        // A throwable shares the result holder, so callers compare it against the expected page
        // text.
        result.set(t);
      }
      finally
      {
        if (model != null)
          model.releaseFromRead();
        workbenchPage.closeAllEditors(false);
      }
    });
    return result.get();
  }

  @Test
  void theNewMenuOfWebInfOffersTheTaskFlowTemplateBeforeTheControllerUiHasStarted() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("TfTemplate");
    // a fresh start: the controller UI bundle, whose wizards the menu offers, has not started
    org.osgi.framework.Bundle controller = org.eclipse.core.runtime.Platform.getBundle("oracle.eclipse.tools.adf.controller.ui");
    // The bundle is stopped transiently, so the stop is not kept for later starts of the platform;
    // it is stopped only if it is active.
    if (controller.getState() == org.osgi.framework.Bundle.ACTIVE)
      controller.stop(org.osgi.framework.Bundle.STOP_TRANSIENT);
    try
    {
      List<String> items = new ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display.getDefault().syncExec(() -> {
        try
        {
          // right-click on WEB-INF in the Project Explorer, then New
          org.eclipse.ui.navigator.CommonNavigator explorer = (org.eclipse.ui.navigator.CommonNavigator)PlatformUI.getWorkbench()
              .getActiveWorkbenchWindow().getActivePage().showView(org.eclipse.ui.IPageLayout.ID_PROJECT_EXPLORER);
          // The tree is expanded two levels so the WEB-INF item exists before it is selected.
          explorer.getCommonViewer().expandToLevel(web, 2);
          explorer.getCommonViewer().setSelection(new org.eclipse.jface.viewers.StructuredSelection(web.getFolder("WebContent/WEB-INF")), true);
          // The selection is recorded so that a failing assertion shows what was actually
          // selected.
          items.add("selected: " + explorer.getCommonViewer().getStructuredSelection().getFirstElement());
          org.eclipse.swt.widgets.Menu menu = explorer.getCommonViewer().getControl().getMenu();
          // Sending SWT.Show makes the menu fill in its items, as a right-click would.
          menu.notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
          for (org.eclipse.swt.widgets.MenuItem item : menu.getItems())
            if (item.getMenu() != null && item.getText().replace("&", "").startsWith("New"))
            {
              item.getMenu().notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
              for (org.eclipse.swt.widgets.MenuItem wizard : item.getMenu().getItems())
                items.add(wizard.getText().replace("&", ""));
            }
          // Hide is sent to match the earlier Show.
          menu.notifyListeners(org.eclipse.swt.SWT.Hide, new org.eclipse.swt.widgets.Event());
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      assertTrue(items.contains("ADF Task Flow Template"), items.toString());
    }
    finally
    {
      // START_ACTIVATION_POLICY restarts the bundle under its declared activation policy, and
      // START_TRANSIENT keeps the restart from being persisted.
      if (controller.getState() != org.osgi.framework.Bundle.ACTIVE)
        controller.start(org.osgi.framework.Bundle.START_TRANSIENT | org.osgi.framework.Bundle.START_ACTIVATION_POLICY);
      DataControlJobsHostTest.delete(web);
    }
  }
}
