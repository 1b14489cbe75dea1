package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

/**
 * List iterator data-type validator. Determines if the data-type is empty or not. If not, the iterator
 * value must be resolvable from either Java runtime or project class-path.
 */

public class IteratorDataTypeValidator implements IValidator
{
  private IObservableValue _initializationObservable;
  private IDocument        _doc;

  /**
   * Constructor. See class description
   * 
   * @param doc
   * @param initializationObservable
   */
  public IteratorDataTypeValidator(IDocument doc, IObservableValue initializationObservable)
  {
    _doc = doc;
    _initializationObservable = initializationObservable;
  }

  @Override
  public IStatus validate(Object value)
  {
    // While the page is initializing, every value passes, so a blank field shows no error before
    // the user edits it.
    if (!isIniting())
    {
      String dt = (String)value;
      // Blank or whitespace-only input is rejected before any class loading is tried.
      if (dt == null || dt.trim().equals(""))
        return ValidationStatus.error(Messages.ArtificialVariableWizard_noEmptyType);
      IAppClassLoaderProvider.IClassLoader loader = null;

      try
      {
        // Attempt to load the class to ensure it's resolvable.
        if (!JDTDataType.isPrimitive(dt))
        {
          loader = (_doc.getProject().
                    getAppService(IAppClassLoaderProvider.class)).getAppClassLoader();
          loader.loadClass(dt);
        }
      }
      catch (ClassNotFoundException e)
      {
        return ValidationStatus.error(Messages.IteratorDataTypeValidator_unrecognizedJavaType);
      }
      finally
      {
        // The loader is opened only for non-primitive types and is closed on every path, including
        // a failed load.
        if(loader != null)
          loader.close();
      }
    }
    
    return ValidationStatus.OK_STATUS;
  }

  private boolean isIniting()
  {
    // Unboxing throws if the observable holds null, so it must always hold a Boolean.
    return (Boolean)_initializationObservable.getValue();
  }
}
