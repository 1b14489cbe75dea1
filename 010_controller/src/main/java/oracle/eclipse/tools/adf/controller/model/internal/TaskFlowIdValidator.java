package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;

/**
 * Status rules.
 * 
 * <pre>
 *  In addition to the general id rules, the name of a task flow should not begin with '_'.
 * </pre>
 */
public class TaskFlowIdValidator extends IdValidator {

  private static final class Resources extends NLS {

    public static String invalidStartChar;

    static {
      initializeMessages(TaskFlowIdValidator.class.getName(), Resources.class);
    }
  }

  @Override
  protected Status compute() {

    Status superStatus = super.compute();
    // The leading underscore check runs only when the general id rules pass, and it yields a
    // warning rather than an error.
    if (superStatus.ok()) {
      Value<?> value = (Value<?>) context(Value.class);
      String text = value.text();
      if (text != null && text.startsWith("_")) {
        String msg = NLS.bind(Resources.invalidStartChar, text);
        return Status.createWarningStatus(msg);
      }
    }

    return superStatus;
  }

}
