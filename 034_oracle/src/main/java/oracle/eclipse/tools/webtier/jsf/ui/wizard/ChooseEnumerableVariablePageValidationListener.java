/*
 * Re-runs target-to-model validation on the enumerable, variable-name and data-type bindings
 * whenever any value it listens to changes. This keeps each binding's status current even when the
 * change comes from another field.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;

public class ChooseEnumerableVariablePageValidationListener 
             implements IValueChangeListener
{
	private Binding _enumerable;
  private Binding _variableName;
  private Binding _dataType;
	
  public ChooseEnumerableVariablePageValidationListener( Binding enumerable,
                                                         Binding variableName,
                                                         Binding dataType )
	{
		_enumerable = enumerable;
    _variableName = variableName;
    _dataType = dataType;
    
	}
	
	public void handleValueChange( final ValueChangeEvent event ) 
	{
    // Only validation runs here; validateTargetToModel does not copy target values into the
    // models.
    _enumerable.validateTargetToModel();
    _variableName.validateTargetToModel();
    _dataType.validateTargetToModel();
	}

}
