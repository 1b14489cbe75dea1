/*
 * Opens the fragment configuration dialog on the UI thread with one required and one optional
 * attribute, and checks that the OK button follows the required attribute's value. The test
 * reaches the dialog's cell modifier and attribute table by reflection. It drives the modifier as
 * a cell edit would, then reads the value back from the attribute object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.jface.dialogs.IDialogConstants;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.UiThread;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;

class AMXFragmentConfigDialogHostTest
{
  /**
   * An in-memory attribute whose value and default both start null, so a required one begins
   * without a value.
   */
  static final class Attribute implements IFragmentAttribute
  {
    private final String name;
    private final boolean required;
    private String value;

    Attribute(String name, boolean required)
    {
      this.name = name;
      this.required = required;
    }

    public String getName() { return name; }
    public String getDescription() { return name + " of the fragment"; }
    public String getType() { return "java.lang.String"; }
    public boolean isRequired() { return required; }
    public String getDefaultValue() { return null; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
  }

  static final class Probe extends AMXFragmentConfigDialog
  {
    Probe(List<IFragmentAttribute> attributes)
    {
      super(Display.getDefault().getActiveShell(), attributes);
    }

    /**
     * Exposes the OK button's state to the test; the button exists only after open has created the
     * dialog's buttons.
     */
    boolean isOkEnabled()
    {
      return getButton(IDialogConstants.OK_ID).isEnabled();
    }
  }

  @Test
  void okStaysDisabledUntilEveryRequiredAttributeHasAValue()
  {
    Attribute title = new Attribute("title", true);
    Attribute footer = new Attribute("footer", false);
    UiThread.run(() -> {
      Probe dialog = new Probe(List.of(title, footer));
      // A non-blocking open lets the test go on while the dialog shows; the finally block closes
      // it whatever the outcome.
      dialog.setBlockOnOpen(false);
      dialog.open();
      try
      {
        assertFalse(dialog.isOkEnabled());

        // Type a value into the title row the way the table's cell editor hands it on.
        Field modifierField = AMXFragmentConfigDialog.class.getDeclaredField("_cellModifier");
        modifierField.setAccessible(true);
        Field tableField = AMXFragmentConfigDialog.class.getDeclaredField("_attributeTable");
        tableField.setAccessible(true);
        // Row 0 is taken as the title row because title is the first attribute in the list given
        // to the dialog.
        TableItem titleRow = ((Table)tableField.get(dialog)).getItem(0);
        ((FragmentAttributeCellModifier)modifierField.get(dialog)).modify(titleRow,
            FragmentAttributeManager.ColumnName.VALUE.toString(), "Home");

        assertEquals("Home", title.getValue());
        assertTrue(dialog.isOkEnabled());
      }
      catch (ReflectiveOperationException e)
      {
        // A Runnable cannot throw checked reflection exceptions, so they are wrapped in an
        // AssertionError, which UiThread rethrows unchanged as an Error.
        throw new AssertionError(e);
      }
      finally
      {
        dialog.close();
      }
    });
  }
}
