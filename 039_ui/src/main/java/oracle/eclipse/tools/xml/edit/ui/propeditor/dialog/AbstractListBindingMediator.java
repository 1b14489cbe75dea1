/*
 * Completes list update strategies for binding. Each getAs method asks the subclass for a
 * strategy, asserts that it is non-null, and installs the subclass converter when one is given.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.UpdateListStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.runtime.Assert;

public abstract class AbstractListBindingMediator <T extends IObservableList, S extends UpdateListStrategy> 
    extends AbstractBindingMediator<T, S>
{
    public AbstractListBindingMediator(T stateModel)
    {
        super(stateModel);
    }
    
    protected AbstractListBindingMediator()
    {
        
    }

    @Override
    public S getAsModelUpdateStrategy()
    {
        // The strategy instance is changed in place and returned, so a subclass that caches one
        // gets the converter set on it at every call.
        S strategy = getModelUpdateStrategy();
        Assert.isNotNull(strategy);
        
        IConverter converter = getModelUpdateConverter();

        setConverter(strategy, converter);
        
        return strategy;
    }

    @Override
    public S getAsTargetUpdateStrategy()
    {
        S strategy = getTargetUpdateStrategy();
        Assert.isNotNull(strategy);
        
        IConverter converter = getTargetUpdateConverter();
        
        setConverter(strategy, converter);
        
        return strategy;
    }

    /**
     * A null converter leaves the strategy's own converter in place.
     */
    private void setConverter(S strategy, IConverter converter)
    {
        if (converter != null)
            strategy.setConverter(converter);
    }

}
