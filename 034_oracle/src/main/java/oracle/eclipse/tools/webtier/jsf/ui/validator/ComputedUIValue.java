/*
 * Builds a faces-config ValidatorType from three observed text values: class name, validator id
 * and description. Because this is a ComputedValue, calculate runs again when an observed value it
 * reads changes, and each run produces a new validator rather than updating the old one.
 */
package oracle.eclipse.tools.webtier.jsf.ui.validator;

import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;

class ComputedUIValue extends ComputedValue
{
    private final IObservableValue _description;

    private final IObservableValue _id;

    private final IObservableValue _className;

    /**
     * Arguments come in the order class name, id, description, which differs from the field order.
     */
    public ComputedUIValue(IObservableValue className, IObservableValue id, IObservableValue description)
    {
        _className = className;
        _id = id;
        _description = description;
    }

    @Override
    protected Object calculate()
    {
        ValidatorType validator = createValidator();        
        validator.getValidatorClass().setTextContent(_className.getValue().toString());
        validator.getValidatorId().setTextContent(_id.getValue().toString());
        
        // createValidator adds exactly one description, so index 0 is present here.
        validator.getDescription().get(0).setTextContent(_description.getValue().toString());

        return validator;
    }
    
    /**
     * Pre-creates the id, class and one description element, so calculate can set text on each
     * without creating or checking them.
     */
    public static ValidatorType createValidator()
    {
        ValidatorType validator = FacesConfigFactory.eINSTANCE.createValidatorType();
        validator.setValidatorId(FacesConfigFactory.eINSTANCE.createValidatorIdType());
        validator.setValidatorClass(FacesConfigFactory.eINSTANCE.createValidatorClassType());
        validator.getDescription().add(FacesConfigFactory.eINSTANCE.createDescriptionType());
        return validator;
    }
}
