/*
 * Completes value update strategies for binding. Each getAs method takes the subclass strategy,
 * converter and validator descriptors, and asserts that the strategy and the list are non-null. It
 * then installs the converter if there is one and attaches each validator at its chosen stage.
 * Both getAs methods are final, so subclasses shape the result only through the abstract
 * suppliers.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.Assert;

public abstract class AbstractValueBindingMediator <T extends IObservableValue, S extends UpdateValueStrategy> 
    extends AbstractBindingMediator<T, S>
{
    /**
     * Pairs a validator with the stage of an UpdateValueStrategy at which it runs.
     */
    public static final class ValidatorDescriptor
    {
        public enum EValidatorRuntime
        {
            AfterGetValidator,
            AfterConvertValidator,
            BeforeSetValidator
        }
        
        public ValidatorDescriptor(IValidator validator, EValidatorRuntime validatorRuntime)
        {
            _validator = validator;
            _validatorRuntime = validatorRuntime;
        }
        
        /**
         * Calls the strategy setter that matches the stored stage; the strategy keeps one
         * validator per stage, so this overwrites any validator set there before.
         */
        public void add(UpdateValueStrategy strategy)
        {
            switch(_validatorRuntime)
            {
                case AfterGetValidator: strategy.setAfterGetValidator(_validator); break;
                case AfterConvertValidator: strategy.setAfterConvertValidator(_validator); break;
                case BeforeSetValidator: strategy.setBeforeSetValidator(_validator); break;
            }
        }
        
        private final IValidator _validator;
        private final EValidatorRuntime _validatorRuntime;
    }
    
    public AbstractValueBindingMediator(T stateModel)
    {
        super(stateModel);
    }
    
    protected AbstractValueBindingMediator()
    {
        
    }

    @Override
    public final S getAsModelUpdateStrategy()
    {
        S strategy = getModelUpdateStrategy();
        Assert.isNotNull(strategy);
        
        IConverter converter = getModelUpdateConverter();
        // The list may be empty but not null; an empty list leaves the strategy's validators
        // untouched.
        List<ValidatorDescriptor> validators = getModelUpdateValidators();
        Assert.isNotNull(validators);
        
        setValidatorAndConverters(strategy, converter, validators);
        
        return strategy;
    }

    protected abstract List<ValidatorDescriptor> getModelUpdateValidators();
    
    @Override
    public final S getAsTargetUpdateStrategy()
    {
        S strategy = getTargetUpdateStrategy();
        Assert.isNotNull(strategy);
        
        IConverter converter = getTargetUpdateConverter();
        List<ValidatorDescriptor> validators = getTargetUpdateValidators();
        Assert.isNotNull(validators);
        
        setValidatorAndConverters(strategy, converter, validators);
        
        return strategy;
    }

    protected abstract List<ValidatorDescriptor> getTargetUpdateValidators();
    
    private void setValidatorAndConverters(S strategy, IConverter converter, List<ValidatorDescriptor> validators)
    {

        // A null converter keeps the strategy's existing one.
        if (converter != null)
            strategy.setConverter(converter);
    
        // Descriptors are applied in list order, so when two target the same stage, the last one
        // in the list wins.
        for (ValidatorDescriptor validator : validators)
        {
                validator.add(strategy);
        }
    }
}
