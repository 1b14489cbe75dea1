/*
 * Builds method-binding edit dialog strategies for properties whose values are EL method
 * expressions. create gathers an observable on the edited feature, the feature's validator, the
 * allowed method signatures from the attribute type adapter and the attribute name. It also
 * collects two method-body template ids: one attached to the descriptor's TagEdit metadata and a
 * default chosen by the attribute's subtype. The signature, label and default-template helpers are
 * protected or nested so the expression-builder subclass can reuse them.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MethodBindEditDialogCreationStrategy;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MethodBindEditDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

    /**
     * Method body template id for action methods.
     */
    private static final String ACTION_METHOD_BODY_TEMPLATE = "oracle.eclipse.tools.webtier.jsf.ui.templateActionMethod"; //$NON-NLS-1$

    /**
     * Method body template id for action listener methods.
     */
    private static final String ACTION_LISTENER_METHOD_BODY_TEMPLATE = "oracle.eclipse.tools.webtier.jsf.ui.templateActionListenerMethod"; //$NON-NLS-1$

    /**
     * Method body template id for validator methods.
     */
    private static final String VALIDATOR_METHOD_BODY_TEMPLATE = "oracle.eclipse.tools.webtier.jsf.ui.templateValidatorMethod"; //$NON-NLS-1$

    /**
     * Method body template id for value change listener methods.
     */
    private static final String VALUE_CHANGE_LISTENER_METHOD_BODY_TEMPLATE = "oracle.eclipse.tools.webtier.jsf.ui.templateValueChangeListenerMethod"; //$NON-NLS-1$

    /**
     * Maps each of the four method-binding subtypes to its template id; it is filled once in the
     * static block and only read afterwards.
     */
    private static final Map<SubTypes, String> METHOD_BODY_MAP = new HashMap<SubTypes, String>();

    static {
        METHOD_BODY_MAP.put( SubTypes.JSF_ACTION_SUBTYPE, ACTION_METHOD_BODY_TEMPLATE);
        METHOD_BODY_MAP.put( SubTypes.JSF_ACTION_LISTENER_SUBTYPE, ACTION_LISTENER_METHOD_BODY_TEMPLATE);
        METHOD_BODY_MAP.put( SubTypes.JSF_VALIDATOR_SUBTYPE, VALIDATOR_METHOD_BODY_TEMPLATE);
        METHOD_BODY_MAP.put( SubTypes.JSF_VALUE_LISTENER_SUBTYPE, VALUE_CHANGE_LISTENER_METHOD_BODY_TEMPLATE);
    }

    /**
     * The subtype is looked up from the descriptor's base document and the feature; a subtype
     * missing from the map, or a null one, yields a null id.
     */
    protected String getDefaultMethodBodyTemplateId(EStructuralFeature feature, IFormsPropertyDescriptor propDescriptor) {
        IDocument baseDoc = propDescriptor.getBaseDocument();
        SubTypes subtype = TleiAccess.INSTANCE.getSubtype(baseDoc, feature);
        return METHOD_BODY_MAP.get(subtype);
    }

    

    public DialogCreationStrategy create( IFormsPropertyDescriptor propDescriptor,
                                          EObject object,
                                          EStructuralFeature propertyFeature,
                                          AdapterFactory adapterFactory )
    {
        // Setting this observable's value sets the feature on the object, which is how the
        // dialog's result reaches the model.
        final IObservableValue modelValue = EMFObservables.observeValue(object, propertyFeature);
        final IValidator validator = getFeatureValidator(propertyFeature);
        final List<String> methodSignatures = getBinaryMethodSignatures(propDescriptor);
        // The attribute name comes from the descriptor itself: its feature name for a forms
        // descriptor, otherwise its id.
        final String attributeName = new PropertyDescriptorLabelProvider().getText(propDescriptor);
        final MethodBodyTemplateType userMethodBodyTemplate = propDescriptor.getMethodBodyTemplate();
        // The strategy receives both ids; the user id is null when the descriptor has no
        // method-body template.
        final String userMethodBodyTemplateId = userMethodBodyTemplate == null ? null : userMethodBodyTemplate.getId();

        return new MethodBindEditDialogCreationStrategy(
            modelValue, validator, propDescriptor.getBaseDocument(),
                methodSignatures, attributeName, userMethodBodyTemplateId, getDefaultMethodBodyTemplateId(propertyFeature, propDescriptor));
    }

    /**
     * return a list of the allowed signatures for an EL binary method binding on
     * the current expression attribute (represented by propDescriptor)
     */
    protected List<String> getBinaryMethodSignatures( IFormsPropertyDescriptor propDescriptor ) {
        final AttributeTypeAdapter attrTypeAdapter = propDescriptor.getAttributeTypeAdapter();
        // With no attribute type adapter no signatures are known, so an empty immutable list is
        // returned.
        if (attrTypeAdapter == null) {
            return Collections.emptyList();
        }
        AttributeTypeAdapter.SupportedExpression expr = attrTypeAdapter.getSupportedExpressions( AttributeTypeAdapter.ExpressionType.EL_METHOD_BINDING);
        // An adapter that lists no method-binding expressions makes Assert throw
        // AssertionFailedException with the NoElMethodBindings message instead of returning.
        Assert.isNotNull( expr, Messages.NoElMethodBindings);

        return expr.getValidSignatures();
    }

    /**
     * Label provider used only to turn a property descriptor into a text name; it never supplies
     * images.
     */
    protected static final class PropertyDescriptorLabelProvider extends BaseLabelProvider implements ILabelProvider {

        public String getText( Object element ) {
            // The forms-descriptor check comes first, so such a descriptor whose feature is not an
            // EStructuralFeature yields null rather than falling through to its id.
            if (element instanceof IFormsPropertyDescriptor) {
                IFormsPropertyDescriptor fpd = (IFormsPropertyDescriptor) element;
                Object feature = fpd.getFeature( null);
                if (feature instanceof EStructuralFeature) {
                    return ((EStructuralFeature)feature).getName();
                }
                return null;
            }
            if (element instanceof IPropertyDescriptor) {
                return ((IPropertyDescriptor)element).getId().toString();
            }
            return null;
        }
        public Image getImage( Object element ) {
            return null;
        }
    }
}
