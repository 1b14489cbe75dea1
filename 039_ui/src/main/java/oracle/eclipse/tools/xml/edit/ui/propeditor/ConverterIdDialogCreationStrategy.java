package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ConverterSelectionDialogCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Implementation of a DialogCreationStrategy that opens a converter selection
 * dialog for choosing a value converter id.
 */
public class ConverterIdDialogCreationStrategy extends AbstractBindDialogCreationStrategy
{
  // The specific dialog used for value converter selection.
  private static final String DIALOG_CLASS_NAME =
    "oracle.eclipse.tools.webtier.jsf.ui.wizard.ConverterSelectionDialog"; //$NON-NLS-1$

  /**
   * The unique plugin identifier string that identifies the plugin where the
   * value converter reside.
   */
  private static final String CLASS_PLUGIN_ID = "oracle.eclipse.tools.webtier.jsf.ui"; //$NON-NLS-1$

  private static final String TOOL_TIP_TEXT = Messages.SelectAValue;

  /**
   * Created specific for eclipse tools domain model for which the selected
   * value will be associated with
   */
  protected final IDocument _iDocument;
 
  /**
   * An IObservableValue whose 'value' represents the property editor
   * whose value will be set as a result of the user interactively letting
   * inserting a value using a dialog. 
   */
  protected IObservableValue _modelValue;

  /**
   * Constructor
   * 
   * @param modelValue observable value that represents what the associated
   *          property editor is editing
   * @param iDocument resource document for which the selected value is to be
   *          inserted into
   */
  public ConverterIdDialogCreationStrategy(IObservableValue modelValue,
                                           IDocument iDocument)
  {

    _modelValue = modelValue;
    _iDocument = iDocument;
  }

  /**
   * Loads the converter selection dialog class from its plugin and
   * instantiates it using reflection.
   */
  @Override
  protected Dialog getDialog(Control parent, IObservableValue modelObservable)
  {
    Dialog result = null;

    // Preserve the model value being bound by the associated property
    // editor. This needs to be preserved so it can be updated when
    // the dialog completes.
    if (modelObservable != null)
    {
      // The previous observable is disposed only when a different one replaces it, so passing the
      // same instance again keeps it alive.
      if (_modelValue != null && _modelValue != modelObservable)
      {
        // Clean up
        _modelValue.dispose();
      }

      _modelValue = modelObservable;
    }

    // The advisor gets _modelValue, which may still be the value passed to the constructor when
    // modelObservable is null.
    ConverterSelectionDialogCreationAdvisor advisor = new ConverterSelectionDialogCreationAdvisor(
          new DataBindingContext(), getIProject(), false, _modelValue);

    // Instantiate the dialog Class object
    Class<?> clazz = PluginUtil.loadClass(CLASS_PLUGIN_ID, DIALOG_CLASS_NAME);

    // loadClass may return null when the plugin or the class is not available, in which case this
    // method returns null and no dialog is shown.
    if (clazz != null)
    {
      // Get the ctor for the dialog object
      Class[] parameterTypes = new Class[]
      { Shell.class,
        ConverterSelectionDialogCreationAdvisor.class };

      try
      {
        // The dialog class must declare a public constructor taking exactly (Shell,
        // ConverterSelectionDialogCreationAdvisor).
        Constructor<?> ctor = clazz.getConstructor(parameterTypes);
  
        Object[] arguments = new Object[]
        { parent.getShell(), advisor };
  
        result = (Dialog) ctor.newInstance(arguments);
      }
      catch (Exception ex)
      {
        // Reflection failures are logged rather than thrown, so callers only see a null dialog.
        LoggingService.logException(
          "oracle.eclipse.tools.xml.edit.ui", //$NON-NLS-1$
          ex,
          Messages.bind(Messages.UnableToInstanceBindDialog, DIALOG_CLASS_NAME));
      }
    }

    return result;
  }

  @Override
  public String doGetToolTipText()
  {
    return ConverterIdDialogCreationStrategy.TOOL_TIP_TEXT;
  }

  @Override
  public IDocument getBaseDocument()
  {
    return _iDocument;
  }
  
  @Override
  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
  }
  
  @Override
  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
  }

  /**
   * Gets the eclipse project of the associated document.
   * 
   * @return the eclipse project
   */
  public IProject getIProject()
  {
    // This throws a NullPointerException if the document passed to the constructor was null.
    return _iDocument.getProject().getEclipseProject();
  }
}
