/*
 * Supplies a browse tool item that opens a navigation-case selection dialog, whose class is found
 * by name at run time in another plug-in and built through reflection. The constructor stores the
 * model observable, validator and document. getDialog adopts a newer model observable when one is
 * passed in, disposing the one held before, then hands the shell, model, validator and document to
 * the dialog's four-argument constructor. Any failure to load or build the dialog is logged, and
 * getDialog returns null.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.lang.reflect.Constructor;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class SelectNavigationCaseDialogCreationStrategy extends AbstractBindDialogCreationStrategy {

  /**
   * getDialog looks this class up in the plug-in named by DIALOG_CLASS_PLUGIN_ID, and returns null
   * when the lookup gives no class.
   */
  private static final String DIALOG_CLASS_NAME =
    "oracle.eclipse.tools.webtier.jsf.ui.customedit.SelectNavigationCaseDialog";
  
  private static final String DIALOG_CLASS_PLUGIN_ID =
    "oracle.eclipse.tools.webtier.jsf.ui";
  
  /**
   * getDialog can replace this observable, and it disposes the one it replaces, so this strategy
   * owns whatever it holds here.
   */
  protected IObservableValue modelValue;
  protected IValidator validator;
  protected IDocument baseDoc;
  
  public SelectNavigationCaseDialogCreationStrategy( final IObservableValue modelValue, final IValidator validator, final IDocument baseDoc ) {
    
    this.modelValue = modelValue;
    this.validator = validator;
    this.baseDoc = baseDoc;
  }

  public ToolItem createToolItem( final ToolBar parent,
                                  final WidgetAdapter widgetAdapter ) {

    return createToolItem( parent, widgetAdapter, LABEL_PROVIDER );
  }

  public Image getToolItemImage() {

    return CommonImages.createImage( CommonImages.DESC_BUTTON_BROWSE );
  }

  @Override
  public String doGetToolTipText() {

    return CUSTOM_EDIT_TOOL_TIP;
  }

  public IDocument getBaseDocument() {
    
    return this.baseDoc;
  }

  @Override
  protected PropertyEditorDialog getDialog( final Control parent,
                                            final IObservableValue modelObservable ) {

    PropertyEditorDialog dialog = null;

    final Class<?> clazz =
      PluginUtil.loadClass( DIALOG_CLASS_PLUGIN_ID,
                            DIALOG_CLASS_NAME );

    if( clazz != null ) {
      Class<?>[] parameterTypes;
      // The order and types must exactly match a public constructor of the dialog class, because
      // getConstructor only matches public constructors whose declared parameter types are exactly
      // these.
      parameterTypes = new Class[] { Shell.class,
                                     IObservableValue.class,
                                     IValidator.class,
                                     IDocument.class };

      try {
        final Constructor<?> ctor = clazz.getConstructor( parameterTypes );

        // A null modelObservable keeps the observable from the constructor or from the last call.
        // Passing the same instance again does not dispose it.
        if( modelObservable != null ) {
          // Make sure that we don't leak the old observables.
          
          if( this.modelValue != null && this.modelValue != modelObservable ) {
            
            this.modelValue.dispose();
          }
          
          this.modelValue = modelObservable;
        }

        final Object[] arguments = new Object[] { parent.getShell(),
                                                  this.modelValue,
                                                  this.validator,
                                                  this.baseDoc };

        // Every failure, such as a missing constructor, an exception thrown inside the constructor
        // (wrapped by newInstance), or a failed cast to PropertyEditorDialog, ends in the catch
        // below and leaves dialog null.
        dialog = (PropertyEditorDialog) ctor.newInstance( arguments );
      }
      catch( final Exception ex ) {

        LoggingService.logException( "oracle.eclipse.tools.xml.edit.ui", ex,
                                     Messages.bind( Messages.UnableToInstanceBindDialog,
                                                    DIALOG_CLASS_NAME ) );
      }
    }

    return dialog;
  }
}
