/*
 * Builds the bind-edit dialog strategy for an EMF feature. create observes the feature value,
 * picks a validator, and computes the expression bitmask and the list of accepted type names. It
 * hands all of these to BindEditDialogCreationStrategy. The same signatures list and flags also go
 * into a BindDialogTabAdvisor, which later narrows the tabs BindUtil would show. The class
 * redeclares its parent's flag helpers, and its own computeSupportedExpressionFlags returns 0 when
 * the descriptor has no attribute type adapter.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.application.common.services.resource.BindUtil;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.xml.edit.ui.propeditor.BindEditDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jst.jsf.common.util.TypeUtil;

public class BindEditDialogCreationStrategyFactory extends
        AbstractBindDialogCreationStrategyFactory {
    /**
     * Fully qualified names of primitives, their wrappers, String and numeric classes.
     * getTabsToShow keeps the full tab set for an EL value binding only if one of these appears
     * among the attribute's signatures. The list is filled once in the static block and only read
     * afterwards.
     */
    private static final List<String> ACCEPTED_TYPES = new ArrayList<String>();
    static {
        ACCEPTED_TYPES.add("java.lang.String"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("boolean"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Boolean"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("byte"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Byte"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("char"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Character"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("double"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Double"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("float"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Float"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("int"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Integer"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("long"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Long"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("short"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Short"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.lang.Number"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.math.BigDecimal"); //$NON-NLS-1$
        ACCEPTED_TYPES.add("java.math.BigInteger"); //$NON-NLS-1$
    }

    /**
     * An inner, non-static class: it reads ACCEPTED_TYPES and calls the enclosing factory's
     * flagIsSet. At construction it records which expression kinds the attribute supports and
     * which resolution times the flags allow.
     */
    public class BindDialogTabAdvisor {
        final EObject _eObject;
        final EStructuralFeature _eFeature;
        boolean _isElValueBinding;
        boolean _isMethodValueBinding;
        boolean _isJSPExpressionBinding;

        /**
         * Resolution times gathered from the flags; the set stays empty when neither EARLY_BOUND
         * nor LATE_BOUND is set.
         */
        final Set<ResolutionTime> _resTimes = new HashSet<ResolutionTime>();
        final List<String> _signatures;

        public BindDialogTabAdvisor(final EObject eObject,
                final EStructuralFeature eFeature,
                final AttributeTypeAdapter attrTypeAdapter, int flags, List<String> signatures) {
            _eObject = eObject;
            _eFeature = eFeature;
            _signatures = signatures;

            // Without an adapter all three support flags keep their default false, so
            // getTabsToShow then returns BindUtil's answer unchanged.
            if (attrTypeAdapter != null) {
                _isElValueBinding = attrTypeAdapter.getSupportedExpressions(
                        AttributeTypeAdapter.ExpressionType.EL_VALUE_BINDING) != null;
                _isMethodValueBinding = attrTypeAdapter
                        .getSupportedExpressions(AttributeTypeAdapter.ExpressionType.EL_METHOD_BINDING) != null;
                _isJSPExpressionBinding = attrTypeAdapter
                        .getSupportedExpressions(AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION) != null;
            }

            // Both bits can be set, e.g. flags 0x03 from PAGE_RUN_OR_COMPILE, and the set then
            // holds the union of the compile-time and run-time visible types.
            if (flagIsSet(flags, AbstractBindDialogCreationStrategyFactory.EARLY_BOUND)) {
                _resTimes.addAll(ResolutionTime.COMPILETIME_VISIBLE_TYPES);
            }
            if (flagIsSet(flags, AbstractBindDialogCreationStrategyFactory.LATE_BOUND)) {
                _resTimes.addAll(ResolutionTime.RUNTIME_VISIBLE_TYPES);
            }

        }

        /**
         * Starts from BindUtil's choice for the object, feature and resolution times, and only
         * ever narrows ALL down to VARIABLES; any other result passes through.
         */
        public BindUtil.BindDialogTab getTabsToShow() {
            final BindUtil.BindDialogTab tabsToShow = BindUtil.INSTANCE.getTabsToShow(
                    _eObject, _eFeature, _resTimes);

            // An attribute that takes JSP expressions but neither EL value nor EL method bindings
            // is limited to the variables tab.
            if (_isJSPExpressionBinding && !_isElValueBinding
                    && !_isMethodValueBinding && tabsToShow == BindUtil.BindDialogTab.ALL) {
                return BindUtil.BindDialogTab.VARIABLES;
            }
            // For an EL value binding the full tab set is kept only when some signature is an
            // accepted type. Signatures ["java.util.List"] match nothing, so VARIABLES is
            // returned, while ["java.util.List", "int"] matches "int" and ALL stays. An empty
            // signatures list always yields VARIABLES here.
            if (_isElValueBinding && tabsToShow == BindUtil.BindDialogTab.ALL) {
                boolean foundAcceptedTypeInSigs = false;
                for (String acceptedType : ACCEPTED_TYPES) {
                    if (_signatures.contains(acceptedType)) {
                        foundAcceptedTypeInSigs=true;
                        break;
                    }
                }
                if (!foundAcceptedTypeInSigs) {
                    return BindUtil.BindDialogTab.VARIABLES;
                }
                return tabsToShow;
            }
            return tabsToShow;
        }
    }

    
    /**
     * Each bit of the flags goes to the strategy as its own boolean, while the advisor receives
     * the raw int; both share the same signatures list object.
     */
    public DialogCreationStrategy create(final IFormsPropertyDescriptor descriptor,
            final EObject object, final EStructuralFeature propertyFeature,
            final AdapterFactory adapterFactory) {

        final IObservableValue modelValue = EMFObservables.observeValue(
                object, propertyFeature);

        final IValidator validator = getFeatureValidator(propertyFeature);
        
        int flags = computeSupportedExpressionFlags(descriptor);
        
        List<String> signatures = getSignatures(descriptor);
        
        final DialogCreationStrategy dcs = new BindEditDialogCreationStrategy(
                object, propertyFeature, modelValue, validator, 
                descriptor.getBaseDocument(), flagIsSet(flags, EARLY_BOUND), 
                flagIsSet(flags, LATE_BOUND), 
                signatures, flagIsSet(flags, JSP_EXPR), 
                new BindDialogTabAdvisor(object, propertyFeature,
                        descriptor.getAttributeTypeAdapter(), flags, signatures));

        return dcs;
    }

    protected List<String> getSignatures(final IFormsPropertyDescriptor descriptor) {
        final AttributeTypeAdapter attrTypeAdapter = descriptor.getAttributeTypeAdapter();
                
        // Returns an immutable empty list when there is no adapter or it reports no expressions;
        // otherwise it returns a new mutable list.
        List<String> signatures = Collections.emptyList();
        if (attrTypeAdapter==null) {
            return signatures;
        } 
        
        List<AttributeTypeAdapter.SupportedExpression> expressions = attrTypeAdapter.getSupportedExpressions();
        if (expressions!=null) {
            signatures = new ArrayList<String>();
            // Merges the valid signatures of every supported expression, converted to fully
            // qualified names by TypeUtil. The contains check drops duplicates and keeps
            // first-seen order, so a type listed by two expressions appears once.
            for (AttributeTypeAdapter.SupportedExpression expression: expressions) {
                List<String> binarySignatures = expression.getValidSignatures();
                for (String binarySignature: binarySignatures) {
                    String sig = TypeUtil.getFullyQualifiedName(binarySignature);
                    if (!signatures.contains(sig)) {
                        signatures.add(sig);
                    }
                }
            }
        }
        
        return signatures;
    }

    protected boolean flagIsSet(final int flags, final int flag) {
        // Tests whether the masked bit is nonzero. With the single-bit constants, 5 & 0x04 = 4
        // gives true and 5 & 0x02 = 0 gives false.
        if ((flags & flag) > 0) {
            return true;
        }
        return false;
    }
    
    protected int computeSupportedExpressionFlags(final IFormsPropertyDescriptor descriptor) {
        int flags = 0;
        
        // Like getSignatures, this returns early when there is no adapter.
        final AttributeTypeAdapter attrTypeAdapter = descriptor.getAttributeTypeAdapter();
        if (attrTypeAdapter == null) {
            return flags;
        }
        
        AttributeTypeAdapter.SupportedExpression expr = 
            attrTypeAdapter.getSupportedExpressions(AttributeTypeAdapter.ExpressionType.EL_VALUE_BINDING);

        if (expr != null) {
            // The cases assign rather than OR, so the EL resolution time sets the base value; a
            // resolution time not listed leaves 0.
            switch(expr.getResolutionTime()) {
                case PAGE_COMPILE:
                    flags = EARLY_BOUND;
                    break;
                case PAGE_RUN:
                    flags = LATE_BOUND;
                    break;
                case NOT_AVAILABLE:
                    flags = 0;
                    break;
                case PAGE_RUN_OR_COMPILE:
                    flags = EARLY_BOUND | LATE_BOUND;
                    break;
            }
        }
        
        expr = attrTypeAdapter.getSupportedExpressions(AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION);

        // JSP support is added on top, e.g. PAGE_COMPILE with JSP gives 0x01 | 0x04 = 0x05.
        if (expr!=null) {
            flags |= JSP_EXPR;
        }

        return flags;
    }
}
