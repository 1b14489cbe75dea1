/*
 * Provides a browse tool item for choosing a style class. The item is enabled only when the
 * document's style-class content provider yields at least one value for the current model, and the
 * tooltip follows the same check. getDialog adopts a newer model observable when one is given,
 * disposing the old one. It then builds an advisor from a fresh DataBindingContext, the document
 * and the model, and constructs the dialog class by name through reflection with the shell and
 * that advisor. A failure to load or construct the dialog is logged and gives null.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.SelectStyleClassDialogCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.StyleClassValuesContentProvider;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class SelectStyleClassDialogCreationStrategy extends AbstractBindDialogCreationStrategy
{

  final private static String TOOLTIP = Messages.SelectStyleClassDialogCreationStrategy_tooltip;
  final private static String DISABLED_TOOLTIP = Messages.SelectStyleClassDialogCreationStrategy_noStyleSheetTooltip;
  
  private static final String DIALOG_CLASS_NAME =
    "oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.SelectStyleClassDialog";
    
  private static final String DIALOG_CLASS_PLUGIN_ID =
    "oracle.eclipse.tools.xml.edit.ui";
    
  /**
   * This field is not final because getDialog replaces it. The cast there means a passed
   * observable must be an EObjectObservableValue; any other type throws a ClassCastException,
   * which happens outside the try block.
   */
  private EObjectObservableValue _userModel;
  
  private final IDocument _doc;  
  private final IStructuredContentProvider _contentProvider;
  
  public SelectStyleClassDialogCreationStrategy( final IDocument    doc,
                                                 final EObjectObservableValue userModel )
  {
    super();
    
    this._doc = doc;
    this._userModel = userModel;
    // The provider is built once from the document and queried again with the current model each
    // time enablement is checked.
    this._contentProvider = new StyleClassValuesContentProvider(_doc);
  }

  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    ToolItem toolItem = createToolItem( parent, widgetAdapter, LABEL_PROVIDER );
    // Enablement is computed once, when the item is created; this class calls setEnabled nowhere
    // else.
    toolItem.setEnabled(isEnabled());
    return toolItem;
  }

  private boolean isEnabled()
  {
    // The cast assumes the provider returns a String array. Both null and an empty array disable
    // the item. For example, a document with no style classes gives length 0, so the item is
    // disabled and doGetToolTipText returns DISABLED_TOOLTIP.
    String[] possibleValues = (String[]) _contentProvider.getElements( _userModel );
    if (possibleValues != null && possibleValues.length > 0)
        return true;
    return false;
  }

  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
  }

  public String doGetToolTipText()
  {
    // The provider is asked again here, so the tooltip reflects the values at the moment it is
    // requested. That can differ from the enabled state fixed when the item was created.
    if (isEnabled())
        return TOOLTIP;
    return DISABLED_TOOLTIP;
  }
  
  public IDocument getBaseDocument()
  {
    return _doc;
  }
    
  @Override
  protected Dialog getDialog(Control parent, IObservableValue modelObservable)
  {
    ElementListSelectionDialog dialog = null;
    if (modelObservable != null)
    {
        // Make sure that we don't leak the old observables.
        if (this._userModel != null && this._userModel != modelObservable)
            this._userModel.dispose();
         this._userModel = (EObjectObservableValue) modelObservable;
    }

    // A new DataBindingContext and advisor are made on each call, before the dialog class is
    // loaded.
    SelectStyleClassDialogCreationAdvisor advisor = new SelectStyleClassDialogCreationAdvisor( new DataBindingContext(), this._doc, this._userModel );
    final Class<?> clazz = PluginUtil.loadClass( DIALOG_CLASS_PLUGIN_ID, DIALOG_CLASS_NAME );

    if( clazz != null ) {
      Class<?>[] parameterTypes;
      // These must exactly match a public constructor of the dialog class that takes a Shell and
      // the advisor type.
      parameterTypes = new Class[] { 
                                     Shell.class,
                                     SelectStyleClassDialogCreationAdvisor.class };

      try {
        final Constructor<?> constructor = clazz.getConstructor( parameterTypes );

        final Object[] arguments = new Object[] { parent.getShell(),
                                                  advisor };

        // A missing constructor, an exception from the constructor, or a failed cast to
        // ElementListSelectionDialog is caught and logged below, and dialog stays null.
        dialog = (ElementListSelectionDialog) constructor.newInstance( arguments );
        
      } catch( final Exception e ) {

        LoggingService.logException( "oracle.eclipse.tools.xml.edit.ui", e,
                                     Messages.bind( Messages.UnableToInstanceBindDialog,
                                                    DIALOG_CLASS_NAME ) );
      }
    }

    return dialog;
  }  
}
