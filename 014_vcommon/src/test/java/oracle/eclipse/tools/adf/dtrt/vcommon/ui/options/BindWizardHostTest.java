package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectBooleanOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class BindWizardHostTest
{
  private final List<String> calls = new ArrayList<String>();

  @SuppressWarnings("unchecked")
  private <T> T answer(Class<T> type, Object model)
  {
    return (T)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      calls.add(method.getName());
      Class<?> r = method.getReturnType();
      if ("getModel".equals(method.getName())) return model;
      if ("createPageProvider".equals(method.getName())) return new SelectBooleanOptionsPageProvider((IOptionsMapper)proxy);
      if (r == boolean.class) return Boolean.FALSE;
      if (r == IStatus.class) return Status.OK_STATUS;
      if (List.class.isAssignableFrom(r)) return Collections.emptyList();
      if (r == String.class) return "";
      return null;
    });
  }

  @Test
  void finishingTheWizardWritesTheOptionsBackThroughTheMapper()
  {
    ISelectBooleanOptionsModel model = answer(ISelectBooleanOptionsModel.class, null);
    IOptionsMapper mapper = answer(IOptionsMapper.class, model);
    Display.getDefault().syncExec(() -> {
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
    assertTrue(calls.contains("updateOptions"), calls.toString());
  }
}
