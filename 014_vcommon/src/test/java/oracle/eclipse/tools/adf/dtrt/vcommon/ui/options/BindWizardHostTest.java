/*
 * Runs the bind wizard on the UI thread against dynamic proxies rather than real models, and
 * checks that finishing reaches the mapper's updateOptions. One proxy factory answers each
 * interface method with a default chosen by return type. It records every method name called on
 * its proxies in a shared list and supplies a data collection proxy wherever a data control object
 * is asked for. The mapper proxy returns the options model from getModel, and from
 * createPageProvider a select boolean page provider built on the mapper itself.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectBooleanOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.UiThread;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class BindWizardHostTest
{
  /**
   * Shared by every proxy that answer creates, so the final check sees calls on both the model and
   * the mapper; calls on the employees proxy are not recorded.
   */
  private final List<String> calls = new ArrayList<String>();

  @SuppressWarnings("unchecked")
  private <T> T answer(Class<T> type, Object model)
  {
    return (T)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      calls.add(method.getName());
      Class<?> r = method.getReturnType();
      // Method names are matched before return types; getModel on the model proxy returns null
      // because it was created with a null model.
      if ("getModel".equals(method.getName())) return model;
      if ("createPageProvider".equals(method.getName())) return new SelectBooleanOptionsPageProvider((IOptionsMapper)proxy);
      // Each call returns a fresh employees proxy, and since its equals is by identity, two such
      // results never compare equal.
      if (r == IDataControlObject.class) return employees();
      if (r == boolean.class) return Boolean.FALSE;
      if (r == IStatus.class) return Status.OK_STATUS;
      if (List.class.isAssignableFrom(r)) return Collections.emptyList();
      if (r == String.class) return "";
      // Every other return type gets null, which includes primitives other than boolean; returning
      // null where a primitive is expected throws NullPointerException.
      return null;
    });
  }

  /**
   * A data collection labelled Employees, the base data source and selected attribute of the model.
   */
  private static Object employees()
  {
    return Proxy.newProxyInstance(BindWizardHostTest.class.getClassLoader(),
        new Class<?>[] { IDataControlObject.class, IStructuredTypeObject.class }, (proxy, method, args) -> {
          switch (method.getName())
          {
            case "getDescriptor":
              return new BasicDescriptor("Employees", null, null);
            case "getChildren":
              return Collections.emptyList();
            case "equals":
              // Identity-based equals and hashCode keep the proxy usable in hash-based
              // collections; other boolean methods answer false and all other methods null.
              return proxy == args[0];
            case "hashCode":
              return System.identityHashCode(proxy);
            default:
              return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
          }
        });
  }

  @Test
  void finishingTheWizardWritesTheOptionsBackThroughTheMapper()
  {
    ISelectBooleanOptionsModel model = answer(ISelectBooleanOptionsModel.class, null);
    IOptionsMapper mapper = answer(IOptionsMapper.class, model);
    UiThread.run(() -> {
      BindWizard wizard = new BindWizard(mapper);
      WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
      dialog.setBlockOnOpen(false);
      dialog.open();
      try
      {
        assertEquals(1, wizard.getPageCount());
        assertTrue(wizard.performFinish());
      }
      finally
      {
        dialog.close();
      }
    });
    // This runs on the test thread after UiThread.run returns, and the list was filled on the UI
    // thread during the synchronous run.
    assertTrue(calls.contains("updateOptions"), calls.toString());
  }
}
