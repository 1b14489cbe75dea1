/*
 * Binding converter that turns the data-type text entered for an iterator into a ValueReference
 * for the iterator variable. The variable is named by the current value of the name observable. It
 * takes its resolution type from the variable behind the currently selected enumerable. It returns
 * null when the project has no datatype provider or no enumerable is selected yet.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Used by binding to convert from a UI field for collecting data type to a value reference
 * for the iterator variable.
 */
public class DataTypeAsStringToValueReferenceConverter extends Converter
{
  /**
   * The two observables are read at each conversion, not at construction, so later edits to name
   * or selection are picked up.
   */
  private IDocument             _doc;
  private IObservableValue      _varNameObservable;
  private IObservableValue      _enumerableObservable;

  /**
   * Constructor
   */
  public DataTypeAsStringToValueReferenceConverter(IDocument doc,
                                                   IObservableValue varNameObservable,
                                                   IObservableValue enumerableObservable)
  {
    super(String.class, ValueReference.class);
    _doc = doc;
    _varNameObservable = varNameObservable;
    _enumerableObservable = enumerableObservable;
  }

  @Override
  public Object convert(Object fromObject)
  {
    // The provider is looked up again on every conversion rather than cached.
    IDatatypeProvider dtProvider = _doc.getProject().
                                         getAppService(IDatatypeProvider.class);

    if (dtProvider != null)
    {
      // Without a selected enumerable there is no resolution type to copy, so the result is null.
      ValueReference tempValRef = (ValueReference)_enumerableObservable.getValue();
      if (tempValRef != null)
      {
        DataType dt = dtProvider.getDataType((String)fromObject, null);
        Variable var =
          new Variable(getRootName(), dt, Variable.SCOPE.NESTED_SCOPE,
                       tempValRef.getVariable().getResolutionType(), null);
        return new ValueReference(var);
      }
    }
    return null;
  }
  
  /**
   * Yields null if the name field has no value yet; the variable is then built with a null name.
   */
  private String getRootName()
  {
    return (String)_varNameObservable.getValue();
  }
}
