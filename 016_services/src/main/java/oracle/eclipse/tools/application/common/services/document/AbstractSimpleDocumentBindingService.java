package oracle.eclipse.tools.application.common.services.document;

import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.TagAttributeDataBinding;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.StringToMethodReferenceConverter;
import oracle.eclipse.tools.application.common.services.variables.StringToValueReferenceConverter;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;

/**
 * An implementation of {@link IDocumentBinder} that can be used to bind to ValueReferences or MethodReferences
 */
public abstract class AbstractSimpleDocumentBindingService extends AbstractDocumentService implements IDocumentBinder {
    protected static final int DEFAULT_SORT_PRIORITY=10;

    public AbstractSimpleDocumentBindingService (IDocument doc) {
        super(doc);
    }

    public boolean canBind(IObservableValue targetTagAttribute, IObservableValue modelReference) {
        // The value type chosen by the observable picks the check, not the runtime class of its
        // value; any other type cannot be bound.
        if (modelReference.getValueType() == ValueReference.class) {
            if (canBindToValRef ((ValueReference)modelReference.getValue()))
                return true;
        } else if (modelReference.getValueType() == MethodReference.class) {
            if (canBindToMethodRef ((MethodReference) modelReference.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param valRef must be a valid ValueReference
     * @return true if we can bind to this val ref
     */
    protected abstract boolean canBindToValRef(ValueReference valRef);

    /**
     * @param methodRef must be a valid MethodReference
     * @return true if we can bind to this method reference
     */
    protected abstract boolean canBindToMethodRef(MethodReference methodRef);

    /**
     * public entry point for creating a bidirectional Binding of the target tag attribute to the model reference
     * @param dbc
     * @param target -- a tag attribute in the doc
     * @param model -- model reference, may be MethodReference, ValueReference, etc.
     *
     * @return -- may be null if this document binding service cannot bind to the argument
     */
    public Binding createBinding(DataBindingContext dbc, IObservableValue target, IObservableValue model) {
        // Returns null rather than throwing when neither kind of reference is supported.
        if (canBind(target, model)) {
            return internalCreateBinding(dbc, target, model);
        }
        return null;
    }

    /**
     * internal function for creating the actual binding, we've already verified that we can bind
     * @param dbc
     * @param target
     * @param model
     * @return -- a Binding
     */
    private Binding internalCreateBinding(DataBindingContext dbc, IObservableValue target, IObservableValue model) {
        UpdateValueStrategy targetToModelUpdateStrategy = getTargetToModelUpdateStrategy(target, model);
        UpdateValueStrategy modelToTargetUpdateStrategy = getModelToTargetUpdateStrategy(model, target);
        TagAttributeDataBinding binder = new TagAttributeDataBinding(dbc, target, model, targetToModelUpdateStrategy, modelToTargetUpdateStrategy);
        return binder.createBinding();

    }

    protected UpdateValueStrategy getTargetToModelUpdateStrategy(IObservableValue targetTagAttribute, IObservableValue modelReference) {
        // Target-to-model strategy: parses attribute text back into a reference using a query over
        // this document. Other value types get no converter.
        UpdateValueStrategy modelToTargetStrategy = new EMFUpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST);
        // The -1 is passed as the query's offset argument.
        VariableQuery query = new DocumentVariableQuery(getDocument(), -1);
        if (modelReference.getValueType() == ValueReference.class) {
            modelToTargetStrategy.setConverter(new StringToValueReferenceConverter(query));
        } else if (modelReference.getValueType() == MethodReference.class) {
            modelToTargetStrategy.setConverter(new StringToMethodReferenceConverter(query));
        }
        return modelToTargetStrategy;
    }

    protected UpdateValueStrategy getModelToTargetUpdateStrategy(IObservableValue modelReference, IObservableValue targetTagAttribute) {
        // Model-to-target strategy: turns a reference into expression text through the script
        // handler. Updates run only on request.
        UpdateValueStrategy strategy = new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST);
        if (modelReference.getValueType() == ValueReference.class) {
            strategy.setConverter(new ValueReferenceToStringConverter(this));
            // A reference this service cannot bind is rejected before conversion with a CANCEL
            // status.
            strategy.setAfterGetValidator(new ValueReferenceValidator(this));
        } else if (modelReference.getValueType() == MethodReference.class) {
            strategy.setConverter(new MethodReferenceToStringConverter(this));
            strategy.setAfterGetValidator(new MethodReferenceValidator(this));
        }
        return strategy;
    }
    
    /**
     * Every subclass reports the same priority unless it overrides this.
     */
    public int getPriority()
    {
      return DEFAULT_SORT_PRIORITY;
    }

    /**
     * Supplies the handler this Binding uses to turn a reference into a String (ad hoc Expression Language)
     * @return the script handler
     */
    protected abstract IScriptHandler getScriptHandler();

    static private final class ValueReferenceToStringConverter extends Converter {
        private AbstractSimpleDocumentBindingService _bindingService;
        public ValueReferenceToStringConverter(AbstractSimpleDocumentBindingService bindingService) {
            super(ValueReference.class, String.class);
            _bindingService = bindingService;
        }
      
        public Object convert(Object fromObject) {
            if (fromObject instanceof ValueReference) {
                return _bindingService.getScriptHandler().computeExpression((ValueReference)fromObject);
            } else {
                // Any other value, including null, is shown as an empty string.
                return "";
            }
        }
    }

    static private final class MethodReferenceToStringConverter extends Converter {
        private AbstractSimpleDocumentBindingService _bindingService;
        public MethodReferenceToStringConverter(AbstractSimpleDocumentBindingService bindingService) {
            super(MethodReference.class,String.class);
            _bindingService = bindingService;
        }
      
        public Object convert(Object fromObject) {
            if (fromObject instanceof MethodReference) {
                return _bindingService.getScriptHandler().computeExpression((MethodReference)fromObject);
            } else {
                // Any other value, including null, is shown as an empty string.
                return "";
            }
        }
    }

    /**
     * implementation of {@link IValidator} to make sure that a ValueReference argument can
     * conform with the document binding service.
     */
    static private final class ValueReferenceValidator implements IValidator {
        private AbstractSimpleDocumentBindingService _bindingService;

        public ValueReferenceValidator (AbstractSimpleDocumentBindingService bindingService) {
            _bindingService = bindingService;
        }

        public IStatus validate(Object value) {
            if (value instanceof ValueReference && _bindingService.canBindToValRef((ValueReference)value)) {
               return Status.OK_STATUS; 
            } else {
                // CANCEL rather than ERROR is returned for a null, a wrong type or a reference
                // this service cannot bind.
                return Status.CANCEL_STATUS;
            }
        }
    }

    /**
     * implementation of {@link IValidator} to make sure that a MethodReference argument can
     * conform with the document binding service.
     */
    static private final class MethodReferenceValidator implements IValidator {
        private AbstractSimpleDocumentBindingService _bindingService;

        public MethodReferenceValidator (AbstractSimpleDocumentBindingService bindingService) {
            _bindingService = bindingService;
        }

        public IStatus validate(Object value) {
            if (value instanceof MethodReference && _bindingService.canBindToMethodRef((MethodReference)value)) {
               return Status.OK_STATUS; 
            } else {
                return Status.CANCEL_STATUS;
            }
        }
    }
}
