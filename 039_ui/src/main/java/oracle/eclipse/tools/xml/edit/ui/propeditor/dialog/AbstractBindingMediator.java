/*
 * Pairs one observable state model with the update strategies and converters used when that model
 * is bound on either side of a data binding. Subclasses supply raw strategies and converters, and
 * the public getAs methods return them ready for binding.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.IObservable;

public abstract class AbstractBindingMediator<T extends IObservable, S> 
{
    public AbstractBindingMediator(T stateModel)
    {
        _stateModel = stateModel;
    }
    
    protected AbstractBindingMediator()
    {
        
    }
    
    public final T getStateModel()
    {
        return _stateModel;
    }
    
    /**
     * Always throws; subclasses that allow replacement can override this and call
     * internalSetStateModel.
     */
    public void setStateModel(T stateModel)
    {
        throw new UnsupportedOperationException();
    }
    
    protected final void internalSetStateModel(T stateModel)
    {
        _stateModel = stateModel;
    }
    
    public abstract S getAsModelUpdateStrategy();
    protected abstract S getModelUpdateStrategy();
    protected abstract IConverter getModelUpdateConverter();
    
    public abstract S getAsTargetUpdateStrategy();
    protected abstract S getTargetUpdateStrategy();
    protected abstract IConverter getTargetUpdateConverter();
    
    private T _stateModel;
}
