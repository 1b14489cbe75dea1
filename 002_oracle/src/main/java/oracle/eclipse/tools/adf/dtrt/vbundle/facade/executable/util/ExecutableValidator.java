/*
 * Validates the facade objects of page definitions (control bindings, iterators, list, boolean and
 * tree bindings, action references and data control objects) and reports problems as EMF
 * diagnostics. EMF calls validate, which returns at once when a preference disables validation and
 * otherwise dispatches on the classifier ID to one validateX method per type. Most of those
 * methods run EMF's structural constraints first and then rule methods that resolve iterators,
 * data controls, attribute definitions and actions. A context from
 * createFeatureOnlyValidationContext skips the structural constraints and names the features whose
 * rules may speak. Diagnostics built here pass through createDiagnostic, which may lower errors to
 * warnings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.IVariableObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlChildObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IAccessorIteratorImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IteratorBindingImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.provider.AdfbindEditPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.apache.commons.collections.map.Flat3Map;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.osgi.util.NLS;

public class ExecutableValidator extends EObjectValidator {
		
	/**
	 * Keys of the validation context map. FeatureValidationContext holds Boolean.TRUE to skip
	 * EMF's structural constraints. FeatureToValidate holds the collection of features whose rules
	 * may run. DataControlJavaTypeResolverKey holds the resolver that the list assignability check
	 * needs.
	 */
	private static final String FeatureValidationContext = "featureValidationOnly";
	private static final String FeatureToValidate = "featureToValidate";
	private static final String DataControlJavaTypeResolverKey = "dataControlJavaTypeResolver";

    /**
     * Queried on every validate call and every created diagnostic rather than copied into fields,
     * so the preference helper alone decides whether validation runs and whether errors are
     * lowered.
     */
    private final ValidationPreferencesHelper _validationPreferences = ValidationPreferencesHelper.createValidationPreferencesHelper();

	/**
	 * Shared instance. Everything specific to one validation travels in the context map and the
	 * chain, not in fields, so one instance serves all callers.
	 */
	public static final ExecutableValidator INSTANCE = new ExecutableValidator();

	/**
	 * Source ID stamped on every diagnostic this class creates, so consumers can tell these
	 * diagnostics apart from those of other validators in the same chain.
	 */
	public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable";

	/**
	 * Every diagnostic here uses code 0, so no codes are reserved and the count stays zero; a
	 * subclass that numbers its own codes would start them after DIAGNOSTIC_CODE_COUNT.
	 */
	private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

	protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;
	
	/**
	 * Wraps the single feature in an immutable singleton list. The collection is only read through
	 * contains, so immutability never matters. For example, passing ITERATOR_BINDING__RANGE_SIZE
	 * yields a context in which only the range size rule, among the feature-guarded rules, may
	 * report.
	 */
	public static Map<Object,Object> createFeatureOnlyValidationContext(EStructuralFeature feature, DataControlJavaTypeResolver javaTypeResolver) {
		return createFeatureOnlyValidationContext(Collections.singletonList(feature), javaTypeResolver);
	}

	
	/**
	 * Builds the context that switches the validator into feature-only mode. Flat3Map keeps up to
	 * three entries in fields before it grows, and exactly three keys are put here. The collection
	 * is stored by reference, so a caller that changes it later changes what is validated. A null
	 * resolver is allowed; the list assignability check then logs a warning and passes.
	 */
	public static Map<Object,Object> createFeatureOnlyValidationContext(Collection<EStructuralFeature> features, DataControlJavaTypeResolver javaTypeResolver) {
		Flat3Map map = new Flat3Map();
		map.put(FeatureValidationContext , Boolean.TRUE);
		map.put(FeatureToValidate, features );
		map.put(DataControlJavaTypeResolverKey, javaTypeResolver );
		return map;
	}
	
	/**
	 * Returns null when the key is absent or holds anything other than a Collection. The cast is
	 * unchecked, so elements are taken to be structural features without a check. quietlySkip
	 * treats null as a request for no feature at all.
	 */
	public static Collection<EStructuralFeature> getFeaturesToValidate(Map<Object,Object> context) {
		Object object = context.get(FeatureToValidate);
		if (object instanceof Collection) {
			return (Collection<EStructuralFeature>)object;
		}
		return null;
	}
	
    /**
     * Consulted by createDiagnostic for each diagnostic; exposed so callers can learn whether
     * errors will appear as warnings.
     */
    public boolean isReduceErrorsToWarnings()
    {
        return _validationPreferences.isReduceErrorsToWarnings();
    }
    
    /**
     * Every createDiagnostic call in this class lands here, so with the preference set an ERROR
     * becomes a WARNING before EMF builds the diagnostic. WARNING and INFO pass unchanged. Only
     * the severity changes: a rule that failed still returns false even when its message was
     * lowered. The diagnostic that validateIDataControlObject converts with
     * BasicDiagnostic.toDiagnostic does not pass through here.
     */
    @Override
    protected BasicDiagnostic createDiagnostic(int severity, String diagnosticSourceId, int code, String format, Object[] messageSubstitutions, Object[] data,
			Map<Object, Object> context) {

    	// reduce errors to warning if needed based on validation preferences
    	if (severity == Diagnostic.ERROR && isReduceErrorsToWarnings()) {
    		severity = Diagnostic.WARNING;
    	}

    	return super.createDiagnostic(severity, diagnosticSourceId, code, format, messageSubstitutions, data, context);
	}
    
    
	/**
	 * Returns null when the context carries no resolver, for example a context not built by
	 * createFeatureOnlyValidationContext or one built with a null resolver.
	 */
	private static  DataControlJavaTypeResolver getJavaTypeResolver(Map<Object, Object> context) {
		return (DataControlJavaTypeResolver) context.get(DataControlJavaTypeResolverKey);
	}
	
	/**
	 * Only a Boolean under the key turns on feature-only mode. An absent key or a value of another
	 * type means full validation, including EMF's structural constraints.
	 */
	private boolean isFeatureValidationOnly( Map<Object,Object> context) {
		Object object = context.get(FeatureValidationContext);
		if (object instanceof Boolean) {
			return (Boolean)object;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.util.EObjectValidator#getEPackage()
	 */
	@Override
	protected EPackage getEPackage() {
		// The package whose classifier IDs validateGen switches on; EMF relies on it to decide
		// which objects belong to this validator.
		return ExecutablePackage.eINSTANCE;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.util.EObjectValidator#validate(int, java.lang.Object, org.eclipse.emf.common.util.DiagnosticChain, java.util.Map)
	 */
	@Override
	protected boolean validate(int classifierID, Object value,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
        // if validation is altogether disabled, return immediately
        if (_validationPreferences.isValidationDisabled()) {
            return true;
        }
		// Past the preference check every call goes straight to validateGen; nothing else is
		// checked before the per-type method runs.
		return validateGen(classifierID, value, diagnostics, context);
	}

	/**
	 * Validates the object based on its classifier ID.
	 */
	protected boolean validateGen(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Each case casts the value to the Java type that has that classifier ID in
		// ExecutablePackage and calls its validator. For example, an object whose class has ID 10
		// goes to validateICtrlList. ID 40 has no case and, like any ID above 53, falls to default
		// and passes. Several IDs lead to methods that always return true.
		switch (classifierID) {
			case 0:
				return validateIPageDefinition((IPageDefinition)value, diagnostics, context);
			case 1:
				return validatePageDefinition((PageDefinition)value, diagnostics, context);
			case 2:
				return validateICtrlValue((ICtrlValue)value, diagnostics, context);
			case 3:
				return validateICtrlAttrs((ICtrlAttrs)value, diagnostics, context);
			case 4:
				return validateICtrlHier((ICtrlHier)value, diagnostics, context);
			case 5:
				return validateICtrlHierTypeBinding((ICtrlHierTypeBinding)value, diagnostics, context);
			case 6:
				return validateICtrlHierTypeBindingAttributes((ICtrlHierTypeBindingAttributes)value, diagnostics, context);
			case 7:
				return validateICtrlHierTypeAccessors((ICtrlHierTypeAccessors)value, diagnostics, context);
			case 8:
				return validateICtrlHierAttributeItem((ICtrlHierAttributeItem)value, diagnostics, context);
			case 9:
				return validateICtrlHierTypeAccessor((ICtrlHierTypeAccessor)value, diagnostics, context);
			case 10:
				return validateICtrlList((ICtrlList)value, diagnostics, context);
			case 11:
				return validateIStaticListCtrl((IStaticListCtrl)value, diagnostics, context);
			case 12:
				return validateICtrlBool((ICtrlBool)value, diagnostics, context);
			case 13:
				return validateICtrlAction((ICtrlAction)value, diagnostics, context);
			case 14:
				return validateICtrlMethodAction((ICtrlMethodAction)value, diagnostics, context);
			case 15:
				return validateIAccessorIterator((IAccessorIterator)value, diagnostics, context);
			case 16:
				return validateIControlBinding((IControlBinding)value, diagnostics, context);
			case 17:
				return validateIteratorBinding((IteratorBinding)value, diagnostics, context);
			case 18:
				return validateIMethodIteratorBinding((IMethodIteratorBinding)value, diagnostics, context);
			case 19:
				return validateIVariablesIterator((IVariablesIterator)value, diagnostics, context);
			case 20:
				return validateIVariable((IVariable)value, diagnostics, context);
			case 21:
				return validateGenericAttr((GenericAttr)value, diagnostics, context);
			case 22:
				return validateIActionBindingReference((IActionBindingReference)value, diagnostics, context);
			case 23:
				return validateExecutable((Executable)value, diagnostics, context);
			case 24:
				return validateDataControl((DataControl)value, diagnostics, context);
			case 25:
				return validateIDataControlChildObject((IDataControlChildObject)value, diagnostics, context);
			case 26:
				return validateIDataControlStructureObject((IDataControlStructureObject)value, diagnostics, context);
			case 27:
				return validateIDataControl((IDataControl)value, diagnostics, context);
			case 28:
				return validateIDataControlChild((IDataControlChild)value, diagnostics, context);
			case 29:
				return validateIDataControlObject((IDataControlObject)value, diagnostics, context);
			case 30:
				return validateIVariableObject((IVariableObject)value, diagnostics, context);
			case 31:
				return validateIStructuredTypeObject((IStructuredTypeObject)value, diagnostics, context);
			case 32:
				return validateIObject((IObject)value, diagnostics, context);
			case 33:
				return validateIBindingObject((IBindingObject)value, diagnostics, context);
			case 34:
				return validateIBinding((IBinding)value, diagnostics, context);
			case 35:
				return validateIExecutable((IExecutable)value, diagnostics, context);
			case 36:
				return validateIIteratorBinding((IIteratorBinding)value, diagnostics, context);
			case 37:
				return validateIBaseElementObject((IBaseElementObject)value, diagnostics, context);
			case 38:
				return validateIBaseObject((IBaseObject)value, diagnostics, context);
			case 39:
				return validateIDescriptor((IDescriptor)value, diagnostics, context);
			case 41:
				return validateNamedData((NamedData)value, diagnostics, context);
			case 42:
				return validateUnsupportedControlBinding((UnsupportedControlBinding)value, diagnostics, context);
			case 43:
				return validateDVTGraphBinding((DVTGraphBinding)value, diagnostics, context);
			case 44:
				return validateDTTaskFlowBinding((DTTaskFlowBinding)value, diagnostics, context);
			case 45:
				return validateUnsupportedExecutable((UnsupportedExecutable)value, diagnostics, context);
			case 46:
				return validateComparable((Comparable)value, diagnostics, context);
			case 47:
				return validateRefreshOption((RefreshOption)value, diagnostics, context);
			case 48:
				return validateActionOptions((ActionOptions)value, diagnostics, context);
			case 49:
				return validateActivationOptions((ActivationOptions)value, diagnostics, context);
			case 50:
				return validateBaseIModelElementBaseObject((BaseElementObject)value, diagnostics, context);
			case 51:
				return validateIcon((Icon)value, diagnostics, context);
			case 52:
				return validateListOfCtrlHierTypeBinding((ArrayList)value, diagnostics, context);
			case 53:
				return validateStringArray((String[])value, diagnostics, context);
			default:
				return true;
		}
	}


	public boolean validateIAccessorIterator(IAccessorIterator iAccessorIterator, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// The pattern used by most validateX methods. In feature-only mode the whole structural
		// block is skipped and result stays true. Otherwise circular containment ends validation
		// at once, and each later constraint runs only while result is true or a chain exists.
		// Without a chain the first failure stops the sequence; with a chain every failure is
		// reported. `result &= check()` always calls the check, so the `if` guard is what stops
		// it.
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iAccessorIterator, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iAccessorIterator, diagnostics, context);
		}
		// The master check runs the same structural block again when not in feature-only mode.
		// Binds are checked only after the master check passes, because the method-iterator
		// overload reads the master's definition. Range size is checked whatever happened before.
		if ( result || diagnostics != null) 
		{
			result &= validateIAccessorIterator_MasterBindingMustBeValid (iAccessorIterator, diagnostics, context);
			if ( result )
			{
				// When the master is a method iterator, this iterator's VO name must name an
				// accessor in the master's structure definition. Otherwise the generic check asks
				// whether this iterator's own definition resolves.
				if ( iAccessorIterator.getMasterIterator() instanceof IMethodIteratorBinding ) {
					result &= validateIteratorBinding_BindsMustBeValid ( iAccessorIterator,
							(IMethodIteratorBinding)iAccessorIterator.getMasterIterator(), diagnostics, context );
				} else {
					result &= validateIteratorBinding_BindsMustBeValid ( iAccessorIterator, diagnostics, context );
				}
			}
			result &= validateIteratorBinding_RangeSizeMustBeValid (iAccessorIterator, diagnostics, context);
		}		

		return result;
	}
	
	
	public boolean validateIAccessorIterator_MasterBindingMustBeValid(IAccessorIterator iAccessorIterator, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iAccessorIterator, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iAccessorIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iAccessorIterator, diagnostics, context);
		}
		// An accessor iterator that names itself as master is rejected before any lookup. For
		// example, id "A" with master "A" fails here. The error is added only when the earlier
		// checks passed and a chain exists, but false is returned either way, so no later master
		// check runs.
		String masterIteratorId = iAccessorIterator.getMasterIteratorBinding();
		
		if ( masterIteratorId != null && masterIteratorId.equals(iAccessorIterator.getId()) ) {
          if ( result && diagnostics != null ) {
             diagnostics.add
                (createDiagnostic
                   (Diagnostic.ERROR,
                    DIAGNOSTIC_SOURCE,
                    0,
                    "_UI_CONTRAINT_NO_LABEL",
                    new Object[]
                       { NLS.bind (Messages.ExecutableValidator_master_binding_has_same_id, masterIteratorId) },
                    new Object[]
                       { new ErrorDescriptor (iAccessorIterator, ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING) },
                    context));
          }
          return false;			
		}
		
		// Without a chain and after a failed structural block, this resolution is skipped and
		// result stays false.
		if ( result || diagnostics != null ) {
			IteratorBinding masterIteratorBinding= iAccessorIterator.getMasterIterator();
			String iteratorBindingName = iAccessorIterator.getMasterIteratorBinding();
			result &= validateIteratorMustBeResolved(iAccessorIterator, ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, masterIteratorBinding, iteratorBindingName, diagnostics, context);
		}		
		
		/*
		 * Make sure the definition associated with the master iterator
		 * is available.
		 */
    	 if ( result ) {
			 // getDefinitionForIterator turns runtime exceptions into null, so a master whose
			 // definition cannot be read is reported here as invalid. Result becomes false only
			 // when a chain is given; without one, a missing definition leaves result true.
			 Object definition = getDefinitionForIterator(iAccessorIterator.getMasterIterator());
			 if (definition == null) {
				 if (diagnostics != null) {
					 diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
							 new Object[] { NLS.bind(Messages.ExecutableValidator_master_binding_is_invalid,
							 iAccessorIterator.getMasterIteratorBinding()) }, new Object[] {
							 new ErrorDescriptor(iAccessorIterator, ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING) }, context));
					 result = false;
				 }
			 }
		}
    	 
		
		return result;
	}
	
	
	/**
	 * Only EMF's default constraints apply to this type; in feature-only mode it has no feature
	 * rules and passes.
	 */
	public boolean validateIBaseElementObject(IBaseElementObject iBaseElementObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			return validate_EveryDefaultConstraint(iBaseElementObject, diagnostics, context);
		}
		return result;
	}
	

	/**
	 * Like the base element object: default constraints in full mode, an unconditional pass in
	 * feature-only mode.
	 */
	public boolean validateIBaseObject(IBaseObject iBaseObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			return validate_EveryDefaultConstraint(iBaseObject, diagnostics, context);
		}
		return result;
	}	
	
	public boolean validateIControlBinding(IControlBinding iControlBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iControlBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iControlBinding, diagnostics, context);
		}
		// Beyond structure, a control binding needs an iterator that resolves and is itself valid;
		// that is the only rule for plain control bindings.
		if ( result || diagnostics != null)	{
			result &= validateIControlBinding_IteratorMustBeValid ( iControlBinding, diagnostics, context );
		}

		return result;
	}

	
	public boolean validateIControlBinding_IteratorMustBeValid(IControlBinding iControlBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
    	// getFeaturesToValidate returns null when the context holds no feature collection;
    	// quietlySkip then skips this check.
    	if ( quietlySkip(context, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME)) return true;

		// The resolved iterator and its name are read separately so that the error for an
		// unresolved iterator can still name what was asked for.
		IteratorBinding iteratorBinding = iControlBinding.getIteratorBinding();
		String iteratorBindingName = iControlBinding.getIterBindingName();

		result = validateIteratorMustBeResolved ( iControlBinding, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, iteratorBinding, iteratorBindingName, diagnostics, context );

		if ( result ) {
			// First drill into the iterator binding and get hold of the concrete type.
			// This is necessary to make sure that any features that are specific to the concrete type
			// are validated.
			Map<Object, Object> tempContext = createFeatureOnlyValidationContext(getEStructuralFeatures(iteratorBinding), (DataControlJavaTypeResolver)context.get(DataControlJavaTypeResolverKey));
			// Diagnostics of the nested check go into this private chain and are dropped. The
			// caller sees only the single summary error below, which names the iterator by id.
			DiagnosticChain tempDiagnostic = new BasicDiagnostic();
			// The first matching type decides which validator runs, so the order of these tests
			// matters for types that implement more than one interface. A variables iterator
			// validated in feature-only mode passes without checks, because all of its rules sit
			// inside its structural block.
			if ( iteratorBinding instanceof IMethodIteratorBinding ) {
				result =  validateIMethodIteratorBinding ( (IMethodIteratorBinding)iteratorBinding, tempDiagnostic, tempContext );
			} else if (iteratorBinding instanceof IVariablesIterator) {
				result = validateIVariablesIterator ((IVariablesIterator)iteratorBinding, tempDiagnostic, tempContext );
			} else if ( iteratorBinding instanceof IAccessorIterator ) {
				result = validateIAccessorIterator ((IAccessorIterator)iteratorBinding, tempDiagnostic, tempContext );
			} else {
				result = validateIteratorBinding( iteratorBinding, tempDiagnostic, tempContext );
			}
			if ( !result ) {
				result = false;
				// create an error
				if ( diagnostics != null) {
					diagnostics.add
					(createDiagnostic
							(Diagnostic.ERROR,
									DIAGNOSTIC_SOURCE,
									0,
									"_UI_CONTRAINT_NO_LABEL",
									new Object[]
											{ NLS.bind (Messages.ExecutableValidator_iteratorIsNotValid, iteratorBinding.getId())
											},
									new Object[]
											{ new ErrorDescriptor (iControlBinding, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME)
											},
									context));
				}
			} 
		}
		return result;
	}



	private boolean validateIteratorMustBeResolved (EObject parent, EAttribute eAttribute, IteratorBinding iteratorBinding, String iteratorBindingName, DiagnosticChain diagnostics, Map<Object, Object> context) {
		BasicDiagnostic error = null;
		// Only a null iterator fails. The message names the unresolved iterator when a name is set
		// and otherwise says the reference is missing. No quietlySkip guard applies, so every
		// caller that reaches this method gets the check in any mode.
		if ( iteratorBinding == null ) 
		{
			error= createDiagnostic
					(Diagnostic.ERROR,
							DIAGNOSTIC_SOURCE,
							0,
							"_UI_CONTRAINT_NO_LABEL",
							new Object[]
									{ iteratorBindingName != null ?  
											NLS.bind (Messages.ExecutableValidator_iteratorIsNotFound, iteratorBindingName) : Messages.ExecutableValidator_iteratorIsNull
									},
							new Object[] { new ErrorDescriptor(parent, eAttribute)},
							context);
			// The error is added only when a chain is given; the method returns false either way.
			if ( diagnostics != null ) diagnostics.add(error);
			return false;
		} 
		return true;	
	}
	
	
	public boolean validateUnsupportedControlBinding(UnsupportedControlBinding unsupportedControlBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(unsupportedControlBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(unsupportedControlBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(unsupportedControlBinding, diagnostics, context);
		}
		// Unsupported control bindings get only the structural block and the iterator rule; their
		// other contents are not checked.
		if ( result || diagnostics != null)	{
			result &= validateIControlBinding_IteratorMustBeValid ( unsupportedControlBinding, diagnostics, context );
		}

		return result;
	}
	

	public boolean validateDVTGraphBinding(DVTGraphBinding dvtGraphBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(dvtGraphBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(dvtGraphBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(dvtGraphBinding, diagnostics, context);
		}
		// Graph bindings get the same checks as other control bindings and nothing specific to
		// graphs.
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid ( dvtGraphBinding, diagnostics, context );
		}		

		return result;
	}
	
	
	public boolean validateICtrlAttrs(ICtrlAttrs iCtrlAttrs, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlAttrs, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlAttrs, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlAttrs, diagnostics, context);
		}
		// Steps run in order, each only if the previous passed: iterator, resolved attribute
		// definitions, then the attrs-specific count of names. With exactly one name, that last
		// check calls the attribute definition check again, so its errors can appear twice in the
		// chain.
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlAttrs, diagnostics, context);
		
			if ( result ) {
				result &= validateICtrlValue_AttrNamesMustBeValid (iCtrlAttrs, diagnostics, context);
				if ( result ) {
					result &= validateICtrlAttrs_AttrNamesMustBeValid(iCtrlAttrs, diagnostics, context);
				}
			}
        }
		
		return result;
	}
	
	
	
	/**
	 * Picks the feature list by concrete type. IAccessorIteratorImpl is tested first and receives
	 * every structural feature of the IAccessorIterator class, inherited ones included. Method
	 * iterators receive four fixed features and other IteratorBindingImpl objects three. Any other
	 * object yields null, and a context built from null asks for no feature, so every
	 * quietlySkip-guarded rule then passes.
	 */
	private List<EStructuralFeature> getEStructuralFeatures(Object dtrtObject) {
		// switch on the concrete type
		if ( dtrtObject instanceof IAccessorIteratorImpl )  {
			return ExecutablePackage.eINSTANCE.getIAccessorIterator().getEAllStructuralFeatures();
		} else if ( dtrtObject instanceof IMethodIteratorBinding ) {
			List<EStructuralFeature> featuresToValidate = new ArrayList<EStructuralFeature>();
			featuresToValidate.add(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
			featuresToValidate.add(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME);
			featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_OBJECT);
			featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
			
			return featuresToValidate;

		} else if ( dtrtObject instanceof IteratorBindingImpl) {
			List<EStructuralFeature> featuresToValidate = new ArrayList<EStructuralFeature>();
			featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_OBJECT);
			featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
			featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
		
			return featuresToValidate;
		}
		
		return null;
	}
	
	


	public boolean validateICtrlHier(ICtrlHier iCtrlHier, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlHier, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlHier, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlHier, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlHier, diagnostics, context);
			// TreeBindingUtil builds the closure of type binding nodes for the tree. A null
			// closure leaves nothing to check and the tree binding passes this step.
			if ( result ) {
				  // Validate tree binding
				  TreeBindingUtil.TreeBindingClosure closure = TreeBindingUtil.INSTANCE.getClosure(iCtrlHier);
				  if ( closure != null) {
					  result &= validateTreeBindingClosure(closure, diagnostics, context);
				  }
			  }
        }
        
		return result;
	}
	


	/**
	 * Validates the closure of a tree binding
	 * @param closure
	 * @return boolean based on the current closure's validity
	 */
	private boolean validateTreeBindingClosure(
			TreeBindingUtil.TreeBindingClosure closure, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Validate every type binding has an associated accessor which is not invalid/missing
		// Also check if the attrs are valid for non missing nodes.
		int totalAttributesSeen = 0;
		
		// Each node is handled on its own. The two quietlySkip tests do not depend on the node, so
		// they skip either every node or none.
		for ( TreeBindingUtil.NodeInfo nodeInfo : closure.getNodes() ) {

			// skip this node if neither type bindings nor attribute names to be validated
			if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS) &&                   
			         quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) ) {
				continue;
			}

			// checkNodeValid yields a WARNING for a missing node definition or an invalid accessor
			// and OK otherwise. The node fails, and its attributes are ignored, only when type
			// bindings were requested; otherwise a broken node still has its attribute names
			// checked.
			Diagnostic checkNodeValid = checkNodeValid(nodeInfo, closure.getParent(), context);
			if ( checkNodeValid.getSeverity() != Diagnostic.OK && !quietlySkip(context, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS) ) {
				result = false;
				if ( diagnostics != null ) diagnostics.add(checkNodeValid);
				continue;
			}

			// don't validate any attrs referred on this node if the attributes 
			// are to be skipped.
			if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)) {
				continue;
			}

			// if this node is not referred from anywhere, don't validate its attrs 
			if ( !nodeInfo.getReferencedFrom().isEmpty() ) {		
				// Only nodes referenced from elsewhere in the closure get their attribute names
				// checked or counted.
				String[] attrNames = nodeInfo.getBinding().getAttrNames();			
				int numAttrs = 0;
				StructureDefinition structureDefinition = nodeInfo.getStructure();
				if (structureDefinition != null) {
					DefinitionContainer attributeDefinitions = structureDefinition.getAttributeDefinitions();				
					if ( attributeDefinitions != null) {
						Set<String> foundAttrs = new HashSet<String>();
						Set<String> duplicatedAttrNames = new HashSet<String>();						
						// Null entries are neither counted nor checked. A name enters
						// duplicatedAttrNames at its second occurrence, but an unknown name is
						// removed from that set at each occurrence, so it is reported as invalid,
						// not as duplicated. Example: names A, B, A with A and B defined give
						// numAttrs 3 and one duplicate warning for A. Names X, X with X undefined
						// give two invalid warnings and no duplicate warning.
						for( String attrName : attrNames ) {
							if ( attrName != null ) {							
								numAttrs++;
								if (foundAttrs.contains(attrName))
								{
									duplicatedAttrNames.add(attrName);									
								}
								else
								{
									foundAttrs.add(attrName);									
								}								
								Definition def = attributeDefinitions.find(attrName);
								if ( def == null ) {
									duplicatedAttrNames.remove(attrName);									
									if ( diagnostics != null ) diagnostics.add( createDiagnostic(
											Diagnostic.WARNING,
											DIAGNOSTIC_SOURCE,
											0,
											"_UI_CONTRAINT_NO_LABEL",
											new Object[] { NLS.bind(Messages.ExecutableValidator_attr_name_is_not_valid, attrName, nodeInfo.getViewDefName() )},
											new Object[] { new ErrorDescriptor(closure.getParent(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES ) },
											context
											));
									
									result = false;
								}
							}
						}
						// One warning per duplicated name however often it repeats: A, A, A yields
						// a single warning.
						for (String attrName : duplicatedAttrNames)
						{ // report duplicates
							if ( diagnostics != null ) diagnostics.add( createDiagnostic(
									Diagnostic.WARNING,
									DIAGNOSTIC_SOURCE,
									0,
									"_UI_CONTRAINT_NO_LABEL",
									new Object[] { NLS.bind(Messages.ExecutableValidator_attrNameIsDuplicatedOnNodeDefinition, attrName, nodeInfo.getViewDefName() )},
									new Object[] { new ErrorDescriptor(closure.getParent(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES ) },
									context
									));
							
							result = false;							
						}
	
						// Only nodes whose structure has attribute definitions add to the total; a
						// node whose structure or attribute container is null counts zero here.
						totalAttributesSeen += numAttrs;
					}
				}

				// A node with no counted attribute names is accepted only if it lists accessor
				// names. Nodes with no structure also reach this test with a count of zero. The
				// resulting warning still makes result false.
				if ( numAttrs == 0 ) {
					if (nodeInfo.getBinding().getAccessorNamesArray() == null || nodeInfo.getBinding().getAccessorNamesArray().length == 0) {
						if ( diagnostics != null ) diagnostics.add( createDiagnostic(
								Diagnostic.WARNING,
								DIAGNOSTIC_SOURCE,
								0,
								"_UI_CONTRAINT_NO_LABEL",
								new Object[] { NLS.bind(Messages.ExecutableValidator_attrNameIsNotSet, nodeInfo.getViewDefName() )},
								new Object[] { new ErrorDescriptor(closure.getParent(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES ) },
								context
								));
						result = false;						
					}
				}
				
			}
			
		}

		// This fires only when attribute names were asked for, so a tree with no counted
		// attributes then gets the INFO and returns false.
		if ( totalAttributesSeen == 0 && !quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) ) {
			// Add an INFO diagnostic if no attributes are seen from all nodes
			if ( diagnostics != null ) diagnostics.add( createDiagnostic(
					Diagnostic.INFO,
					DIAGNOSTIC_SOURCE,
					0,
					"_UI_CONTRAINT_NO_LABEL",
					new Object[] { Messages.ExecutableValidator_noAttributesSet },
					new Object[] { new ErrorDescriptor(closure.getParent(), ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES ) },
					context
					));
			result = false;			
		}
		
		return result;
	}


	public boolean validateICtrlHierTypeBinding(ICtrlHierTypeBinding iCtrlHierTypeBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlHierTypeBinding, diagnostics, context)) return false;
			result = validate_EveryMultiplicityConforms(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_UniqueID(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlHierTypeBinding, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlHierTypeBinding, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlHierTypeBinding, diagnostics, context);
		}
		// With a chain, the attribute names are checked even when the iterator check failed, so
		// both sets of messages are reported.
		if ( result || diagnostics != null) {
			result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlHierTypeBinding, diagnostics, context);
		}

		return result;
	}



	public boolean validateICtrlHierTypeBindingAttributes(ICtrlHierTypeBindingAttributes iCtrlHierTypeBindingAttributes, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// Default constraints in full mode; in feature-only mode this part of a tree binding
			// passes.
			return validate_EveryDefaultConstraint(iCtrlHierTypeBindingAttributes, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateICtrlHierTypeAccessors(ICtrlHierTypeAccessors iCtrlHierTypeAccessors, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Runs the default constraints in every mode, feature-only included, unlike the attribute
		// variants beside it.
		return validate_EveryDefaultConstraint(iCtrlHierTypeAccessors, diagnostics, context);
	}
	
	
	public boolean validateICtrlHierAttributeItem(ICtrlHierAttributeItem iCtrlHierAttributeItem, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			return validate_EveryDefaultConstraint(iCtrlHierAttributeItem, diagnostics, context);
		}
		return result;
	}

	
	public boolean validateICtrlHierTypeAccessor(ICtrlHierTypeAccessor iCtrlHierTypeAccessor, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Like the accessors collection, the single accessor gets the default constraints in every
		// mode.
		return validate_EveryDefaultConstraint(iCtrlHierTypeAccessor, diagnostics, context);
	}
	
	public boolean validateICtrlList(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlList, diagnostics, context)) return false;
			result = validate_EveryMultiplicityConforms(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_UniqueID(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlList, diagnostics, context);
			if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlList, diagnostics, context);
		}
		// Unlike most validators, the iterator rule here and the list iterator rule below run
		// without the result-or-chain guard, and `&=` evaluates its right side even when result is
		// already false. The assignability and attribute definition rules run only while
		// everything before them passed.
		result &= validateIControlBinding_IteratorMustBeValid (iCtrlList, diagnostics, context);
		if ( result ) {
			result &= validateICtrlList_ListSourceBindingMustBeAssignableToTarget (iCtrlList, diagnostics, context);
		}		
		if ( result ) {
			result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlList, diagnostics, context);		
		}		
		// The list iterator is resolved whether or not the value side passed, so problems on both
		// sides can appear together.
		result &= validateICtrlList_ListIteratorMustBeValid (iCtrlList, diagnostics, context);

		if ( result ) {
			result &= validateICtrlList_ListIteratorMustBeCollection (iCtrlList, diagnostics, context);		

			if ( result ) {
				result &= validateICtrlList_ListAttributesMustBeValid (iCtrlList, diagnostics, context);
				// Both attribute lists are checked in one pass so that the messages for both
				// appear. Pairing is compared only when both lists are valid, since counts of
				// unresolved names mean little.
				result &= validateICtrlList_ListDisplayAttributesMustBeValid (iCtrlList, diagnostics, context);
				if ( result ) {
					result &= validateICtrlList_ListAttrNamesPairUp(iCtrlList, diagnostics, context);
				}
			}

		}
		
		return result;
	}


	private boolean validateICtrlList_ListAttrNamesPairUp(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context)
	{			
		if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES)) return true;		
		boolean result=true;
		EList<INamedDefinition> listAttributes = iCtrlList.getListAttributes();
		EList<IDefinition> targetAttributes = iCtrlList.getAttributeDefinitions();

		// Counts are compared, not names or types. For example, two list attribute names against
		// one target attribute give one error pinned to the list attribute names.
		if ( listAttributes.size() != targetAttributes.size() ) {
			result = false;
			if ( diagnostics != null ) diagnostics.add
			(createDiagnostic
					(Diagnostic.ERROR,
							DIAGNOSTIC_SOURCE,
							0,
							"_UI_CONTRAINT_NO_LABEL",
							new Object[]
									{ Messages.ExecutableValidator_attrNames_not_paired
									},
							new Object[]
									{ new ErrorDescriptor (iCtrlList, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES)
									},
							context));
			
		}
		return result;
	}
	

	
	
	public boolean validateICtrlList_ListIteratorMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
		if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME)) return true;		
		IteratorBinding iteratorBinding = iCtrlList.getListIteratorBinding();
		String iteratorBindingName = iCtrlList.getListIteratorBindingName();
		// Resolution is the whole rule; whether the resolved iterator holds a collection is
		// checked separately.
		return validateIteratorMustBeResolved (iCtrlList, ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME, iteratorBinding, iteratorBindingName, diagnostics, context);	
	}


	public boolean validateICtrlList_ListIteratorMustBeCollection(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;		

		IteratorBinding listIteratorBinding = iCtrlList.getListIteratorBinding();
		// A null list iterator passes here, because validateICtrlList_ListIteratorMustBeValid
		// already reports it.
		if ( listIteratorBinding != null && !isListSourceBindingACollection(listIteratorBinding)) {
			if ( diagnostics != null ) diagnostics.add
			(createDiagnostic
					(Diagnostic.ERROR,
							DIAGNOSTIC_SOURCE,
							0,
							"_UI_CONTRAINT_NO_LABEL",
							new Object[]
									{ NLS.bind (Messages.ExecutableValidator_listIteratorMustReferenceACollection, iCtrlList.getListIteratorBindingName())
									},
							new Object[]
									{ new ErrorDescriptor (iCtrlList, FEATURE_TO_VALIDATE)
									},
							context));
			return false;
		}

		return true;
	}	
	
	
	
	public boolean isListSourceBindingACollection(IBaseObject listIteratorBinding) {		
			// The question goes to the ADF object behind the facade, not to the facade itself.
			return isDecoratedObjectACollection(listIteratorBinding.getDecoratedObject());
		}

	/**
	 * The same question for a data control child chosen as list source: its named definition is
	 * asked.
	 */
	public boolean isListSourceBindingACollection(oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild listSource) {
			// Shares its decision with the facade overload above.
			return isDecoratedObjectACollection(listSource.getDecoratedObject());
		}

	private boolean isDecoratedObjectACollection(Object decoratedObject) {
			// Objects that are neither BaseElementObject nor NamedDefinition cannot be asked, so
			// they count as collections and never raise the "must reference a collection" error.
			// All others go to ADFTypeResolver.
			if ( !(decoratedObject instanceof BaseElementObject) && 
				 !(decoratedObject instanceof NamedDefinition)) {
				return true;
			}
			return ADFTypeResolver.INSTANCE.isCollection(decoratedObject);
		}			

	
	public Diagnostic validateIsCollection( IteratorBinding object, ICtrlList iCtrlList, EStructuralFeature FEATURE_TO_VALIDATE, Map<Object, Object> context) {
		// Returns a ready diagnostic instead of adding one, and null when the binding is a
		// collection. The message key is passed directly with the list iterator name as its only
		// substitution, while the other rules pass prepared text under _UI_CONTRAINT_NO_LABEL. The
		// feature parameter only tells ErrorDescriptor where to point.
		if ( !isListSourceBindingACollection(object)) {
			return createDiagnostic
			(
					Diagnostic.ERROR,
					DIAGNOSTIC_SOURCE,
					0,
				"_UI_ListIteratorMustReferenceACollection",
					new Object[] { iCtrlList.getListIteratorBindingName() },
					new Object[] { new ErrorDescriptor (iCtrlList, FEATURE_TO_VALIDATE) },
					context);
		}		

		return null;
	}
	
	
	public boolean validateICtrlList_ListSourceBindingMustBeAssignableToTarget(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
		
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE) ) {
			return true;
		}
		
		// The resolver comes only from the context, so contexts not built by
		// createFeatureOnlyValidationContext lack it.
		DataControlJavaTypeResolver typeResolver = getJavaTypeResolver(context);
		// Without a resolver the check cannot compare types, so it logs a warning and passes
		// rather than failing the binding.
		if ( typeResolver == null ) {
			DTRTvBundle.log(new Status( IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.v110101", "Could not get type resolver"));
			return true;
		}
		IStructuredTypeObject targetBinding = iCtrlList.getTargetBinding();
		IDataControlObject listSourceBinding = iCtrlList.getListSourceBinding();
		// If either side is unset, there is nothing to compare and the check passes; the other
		// rules report unset references.
		if ( targetBinding != null && listSourceBinding != null ) {					
			Object targetObj = EMFObjectTranslator.INSTANCE.getADFObject((IObject)targetBinding);
			Object sourceObj = EMFObjectTranslator.INSTANCE.getADFObject((IObject)listSourceBinding);
			// now try to resolve the target/source to Java type classes.
			if ( targetObj instanceof NamedDefinition &&
				 sourceObj instanceof NamedDefinition ) {					
				// Only named definitions can be turned into Java classes; other kinds of target or
				// source objects pass unchecked.
				Class<? extends Object> targetClass =  getClassForDefinition(typeResolver, (NamedDefinition)targetObj);
				Class<? extends Object> sourceClass = getClassForDefinition(typeResolver, (NamedDefinition)sourceObj);
				if ( targetClass != null &&
					 sourceClass != null ) {
					// The source's class must equal the target's class or be a subtype of it. For
					// example, target java.lang.Number with source java.lang.Integer passes, while
					// target Integer with source Number fails with an error that names both
					// classes.
					if ( !targetClass.isAssignableFrom(sourceClass)) {
						if ( diagnostics != null ) {
							diagnostics.add(
									createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL" ,
																new Object[] { NLS.bind (Messages.ExecutableValidator_listIteratorBindingMustBeAssignableToTarget, sourceClass.getName(), targetClass.getName() )},
																new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE)}, context
																));
						}
						return false;
					}
				} else {
					// Unresolved types cannot be compared, so each gets a warning, but the method
					// still returns true.
					if ( targetClass == null && diagnostics != null ) {
						diagnostics.add(
								createDiagnostic(Diagnostic.WARNING, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL" ,
																new Object[] { Messages.ExecutableValidator_listIteratorBindingTargetTypeNotResolved},
																new Object[] { new ErrorDescriptor(iCtrlList, ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING)}, context
																));						
					} 
					if ( sourceClass == null && diagnostics != null ) {
						diagnostics.add(
								createDiagnostic(Diagnostic.WARNING, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
																new Object[] { Messages.ExecutableValidator_listIteratorBindingTargetSourceReturnTypeNotResolved },
																new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE)}, context
																));						
					}					
				}
			}
		}
		return true;
	}	
	
	
	public boolean validateICtrlList_ListAttributesMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
    	final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE) ) return true;	
				
		boolean result = true;
		EList<INamedDefinition> listAttributes = iCtrlList.getListAttributes();
		// An empty list is one error; otherwise each unresolved name gets its own error and all
		// are reported. For example, names A, B, C with only B unresolved yield one error naming B
		// and return false.
		if ( listAttributes.size() > 0 ) {
			for ( INamedDefinition def : listAttributes ) {				
				if ( ! def.isResolved()) {
					if ( diagnostics != null ) diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
							new Object[] { NLS.bind ( Messages.ExecutableValidator_listAttrNameIsNotFound, def.getName() )},
							new Object[] { new ErrorDescriptor(iCtrlList,  FEATURE_TO_VALIDATE)}, context));
					result = false;
				}
			}
		} else {		
			if ( diagnostics != null ) diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
					new Object[] { Messages.ExecutableValidator_listAttrNameIsNotSet },
					new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE)}, context));
			result = false;
		}
		
		return result;
	}
	
	
	public boolean validateICtrlList_ListDisplayAttributesMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context) {
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE) ) return true;	
				
		boolean result = true;
		EList<INamedDefinition> listDisplayAttributes = iCtrlList.getListDisplayAttributes();
		// Same rule as the list attributes: empty is an error, and each unresolved display name
		// gets its own error.
		if ( listDisplayAttributes.size() > 0 ) {
			for ( INamedDefinition def : listDisplayAttributes ) {				
				if ( ! def.isResolved()) {
					if ( diagnostics != null ) diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
							new Object[] { NLS.bind (Messages.ExecutableValidator_listDisplayAttrNameIsNotFound, def.getName() )},
							new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE)}, context));
					result = false;
				}
			}
		} else {		
			if ( diagnostics != null ) diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
					new Object[] { Messages.ExecutableValidator_listDisplayAttrNameIsNotSet },
					new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE)}, context));
			result = false;
		}
		
		return result;
	}
	
	
	public static Class<? extends Object> getClassForDefinition (DataControlJavaTypeResolver typeResolver, NamedDefinition def) {
		Class<? extends Object> resolvedType = null;
		// A collection accessor resolves to its element type, so list checks compare element
		// classes rather than the collection class. Non-collection accessors and all other
		// definitions resolve directly. Either call may return null, which callers report as
		// unresolved.
		if ( def instanceof AccessorDefinition ) {
			if ( ADFTypeResolver.INSTANCE.isCollection(def)) {
				resolvedType = (Class<? extends Object>)typeResolver.resolveCollectionBaseType(def);
			}
			else {
				resolvedType = (Class<? extends Object>)typeResolver.resolve(def);
			}
		} else {
			resolvedType = (Class<? extends Object>)typeResolver.resolve(def);
		}
		return resolvedType;
	}	
	
	
	public boolean validateIStaticListCtrl(IStaticListCtrl iStaticListCtrl, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Snapshot of the chain's size before this call. Only a BasicDiagnostic chain can be
		// inspected; other chains record 0 here and skip the final pass.
		final int childrenBefore = diagnostics instanceof BasicDiagnostic ? ((BasicDiagnostic)diagnostics).getChildren().size() : 0;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iStaticListCtrl, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iStaticListCtrl, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iStaticListCtrl, diagnostics, context);
		}
		// Every rule here is guarded and runs in a different order from validateICtrlList:
		// assignability follows the collection check, and the pairing of attribute names is not
		// checked.
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iStaticListCtrl, diagnostics, context);
		}		
		if ( result || diagnostics != null) {
			result &= validateICtrlValue_AttrNamesMustBeValid(iStaticListCtrl, diagnostics, context);		
		}
		if ( result || diagnostics != null) {
			result &= validateICtrlList_ListIteratorMustBeValid (iStaticListCtrl, diagnostics, context);	
		}
		if ( result || diagnostics != null) {
			result &= validateICtrlList_ListIteratorMustBeCollection (iStaticListCtrl, diagnostics, context);		
		}
		if ( result || diagnostics != null) {
			result &= validateICtrlList_ListSourceBindingMustBeAssignableToTarget (iStaticListCtrl, diagnostics, context);
		}		
		if ( result || diagnostics != null) {
			result &= validateICtrlList_ListAttributesMustBeValid (iStaticListCtrl, diagnostics, context);
		}		
		if ( result || diagnostics != null) {
			result &= validateICtrlList_ListDisplayAttributesMustBeValid (iStaticListCtrl, diagnostics, context);
		}		
			
		// The result also fails when this call added an error-level diagnostic to a
		// BasicDiagnostic chain; diagnostics already in the chain before this call do not count.
		if ( diagnostics != null && diagnostics instanceof BasicDiagnostic ) {
			List<Diagnostic> children = ((BasicDiagnostic)diagnostics).getChildren();
			// Only the diagnostics added by this call are scanned. For example, if the chain held
			// 2 children before and this call added a warning and an error, children 2 and 3 are
			// scanned and the error makes the result false.
			for ( Diagnostic child : children.subList(childrenBefore, children.size()) ) {
				result &= child.getSeverity() < Diagnostic.ERROR;
			}
		}
		
		return result;
	}

	
	public boolean validateICtrlBool(ICtrlBool iCtrlBool, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlBool, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlBool, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlBool, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlBool, diagnostics, context);
			// Once the iterator resolves, the single-attribute check and the two-value check both
			// run and both report.
			if ( result ) {
				result &=validateICtrlAttrs_AttrNamesMustBeValid(iCtrlBool, diagnostics, context);
				result &=validateICtrlBool_BoolValueExpectTwoValues(iCtrlBool, diagnostics, context);
			}
		}
		return result;
	}
	
	
	public boolean validateICtrlBool_BoolValueExpectTwoValues(ICtrlBool iCtrlBool, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Runs when either feature is requested.
		if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE) &&
			 quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST) ) return true;	 // only if those features are specified, we need to validate
		String[] values = iCtrlBool.getValueList();
		boolean result = true;
		// Fewer than two values is an error. If the first two values are equal, an INFO is added
		// and the result is still false. Only the first two entries are compared: Y, N, Y passes,
		// while Y, Y gets the INFO.
		if ( values.length < 2 ) {
			result = false;
			diagnostics.add(
					createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL" ,
							new Object[] { Messages.ExecutableValidator_bool_expects_2_values},
							new Object[] { new ErrorDescriptor(iCtrlBool, ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST)}, context
							));
		} else if ( values[0].equals(values[1]) ) {
			result = false;
			diagnostics.add(
					createDiagnostic(Diagnostic.INFO, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL" ,
							new Object[] { Messages.ExecutableValidator_bool_expects_2_different_values},
							new Object[] { new ErrorDescriptor(iCtrlBool, ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST)}, context
							));
		}
		return result;
	}
	
	public boolean validateICtrlValue(ICtrlValue iCtrlValue, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iCtrlValue, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlValue, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlValue, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlValue, diagnostics, context);
			// With a chain, the attribute names are checked even when the iterator check failed.
			if ( result || diagnostics != null) {
				result &=validateICtrlValue_AttrNamesMustBeValid(iCtrlValue, diagnostics, context);
			}			
		}		
		return result;
	}
	
	public boolean validateICtrlAttrs_AttrNamesMustBeValid(ICtrlAttrs iCtrlAttrs, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// only validate if the attr names feature is to be validated
		if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) ) return true;	 
	
		// Names are read from the ADF object behind the facade, not from the facade's attribute
		// definitions.
		CtrlAttrs ctrlAttrs = (CtrlAttrs) iCtrlAttrs.getDecoratedObject();
		String [] attrNames = ctrlAttrs.getAttrNames();
		// None is an error. More than one is only a warning that binds the expected count 1 into
		// the message, and the method returns true; for example, names A and B give that warning.
		// Exactly one name is then resolved through the value check.
		if ( attrNames == null || attrNames.length == 0 ) {
			result = false;
			diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
											new Object[] { Messages.ExecutableValidator_attrNameIsNotSet},
											new Object[] { new ErrorDescriptor(iCtrlAttrs, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)}, context
											));
		} else if ( attrNames.length > 1 ) { 
			result = true;
			diagnostics.add(createDiagnostic(Diagnostic.WARNING, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { NLS.bind(Messages.ExecutableValidator_attrNamesCountIncorrect, new Integer(1))},
								new Object[] { new ErrorDescriptor(iCtrlAttrs, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)}, context
								));			
		} else if ( attrNames.length == 1 ){			
			result = validateICtrlValue_AttrNamesMustBeValid (iCtrlAttrs, diagnostics, context);
		}		
		return result;		
	}
	
	
	public boolean validateICtrlValue_AttrNamesMustBeValid(ICtrlValue iCtrlValue, DiagnosticChain diagnostics, Map <Object, Object> context) {
		// only validate if the attr names feature is to be validated
		if ( quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) ) return true;	 
		EList<IDefinition> attributeDefinitions = iCtrlValue.getAttributeDefinitions();
		BasicDiagnostic error = null;
		boolean result = true;
		// Definitions that are not INamedDefinition pass unchecked. Each unresolved named
		// definition adds an error with its short and full name. An empty list adds one error
		// saying no name is set.
		if ( attributeDefinitions.size() > 0 ) {
			for ( IDefinition def : attributeDefinitions ) {				
				if ( def instanceof INamedDefinition && ! ((INamedDefinition)def).isResolved()) {

					error= createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { NLS.bind (Messages.ExecutableValidator_attrNameIsNotFound, ((INamedDefinition)def).getName(), ((INamedDefinition)def).getFullName())},
								new Object[] { new ErrorDescriptor(iCtrlValue,  ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)}, context);
					diagnostics.add(error);
					result = false;
				}
			}			
		} else {	
			result = false;
			diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
					new Object[] { Messages.ExecutableValidator_attrNameIsNotSet },
					new Object[] { new ErrorDescriptor(iCtrlValue, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES)}, context
					));
			
		}
		return result;		
	}

	
	public boolean validateExecutable(Executable executable, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(executable, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(executable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(executable, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			// An executable gets the structural block and the iterator rule only.
			result &= validateIControlBinding_IteratorMustBeValid (executable, diagnostics, context);
		}
				
		return result;
	}
	

	public boolean validateUnsupportedExecutable(UnsupportedExecutable unsupportedExecutable, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(unsupportedExecutable, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(unsupportedExecutable, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(unsupportedExecutable, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			// Unsupported executables get the same checks as supported ones.
			result &= validateIControlBinding_IteratorMustBeValid (unsupportedExecutable, diagnostics, context);
		}

		return result;
	}

	
	public boolean validateDTTaskFlowBinding(DTTaskFlowBinding dtTaskFlowBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(dtTaskFlowBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(dtTaskFlowBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(dtTaskFlowBinding, diagnostics, context);
		}
		
		// Task flow bindings get only structural checks, so in feature-only mode they pass at
		// once.
		return result;
	}
	

	/**
	 * 
	 * @param iteratorBinding
	 * @param diagnostics
	 * @param context
	 * @return validation result
	 */
	public boolean validateIteratorBinding(IteratorBinding iteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			if (!validate_NoCircularContainment(iteratorBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iteratorBinding, diagnostics, context);
			  // The control-binding iterator rule sits inside the structural block, so
			  // feature-only runs skip it.
			  if (result || diagnostics != null) result &= validateIControlBinding_IteratorMustBeValid (iteratorBinding, diagnostics, context);
		}
		// The data control is checked first, and binds only when everything so far passed, because
		// the binds rule reads the iterator's definition. Range size is checked in any case.
		result &= validateIteratorBinding_DataControlMustBeValid(iteratorBinding, diagnostics, context);
		if ( result ) {
			result &= validateIteratorBinding_BindsMustBeValid (  iteratorBinding, diagnostics, context);
		}
		result &= validateIteratorBinding_RangeSizeMustBeValid(iteratorBinding, diagnostics, context);

		return result;
	}
	
		/*
		 * Validate the binds name of the accessor iterator against the definition of its master method iterator
		 */
	public boolean validateIteratorBinding_BindsMustBeValid(
			IAccessorIterator iteratorBinding,
			IMethodIteratorBinding methodIteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {

		// Results apply only when a chain is given; without one this overload returns true without
		// looking.
		boolean result = true;
		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;		

		if (diagnostics != null) {
			String msg = null;
			// A VO name of only spaces counts as unset.
			if ( iteratorBinding.getVOName() == null || iteratorBinding.getVOName().trim().length() == 0 ) {
				msg = Messages.ExecutableValidator_bind_element_must_be_set;				
				result = false;
			} else {
				// validate if binds is valid
				StructureDefinition sdef = ((MethodIteratorBinding)methodIteratorBinding.getDecoratedObject()).getDefinition();
				Definition definition = sdef.getAccessorDefinitions().find(iteratorBinding.getVOName());
				if ( definition == null ) {
					msg = Messages.ExecutableValidator_bind_element_must_be_valid;
					result = false;
				}
			}
			if ( !result ) {
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iteratorBinding, ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME)}, context));
			}
		}		
		return result;
	}
	
	
	/**
	 *
	 * @param iteratorBinding
	 * @param diagnostics
	 * @param context
	 * @return validation result
	 */
	public boolean validateIteratorBinding_BindsMustBeValid(IteratorBinding iteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {

		boolean result = true;

		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;		

		if (diagnostics != null) {
			// The check passes as soon as a definition resolves. Otherwise the message depends on
			// the VO name of the decorated ADF iterator: unset or blank means "must be set", and
			// anything else means "must be valid".
			Object definition = getDefinitionForIterator(iteratorBinding);
			if ( definition == null ) {
				String msg = null;
				oracle.adfdt.model.objects.IteratorBinding iterator = (oracle.adfdt.model.objects.IteratorBinding)iteratorBinding.getDecoratedObject();
				if ( iterator.getVOName() == null || iterator.getVOName().trim().length() == 0 ) {
					msg = Messages.ExecutableValidator_bind_element_must_be_set;					            
				} else {
					msg = Messages.ExecutableValidator_bind_element_must_be_valid;					
				}
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iteratorBinding, ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME)}, context));

			}
		}		
		return result;
	}	

	public boolean validateBinding_BindingDataControlMustBeValid(IControlBinding binding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL;		
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;

		if (diagnostics != null) {
			oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl dc = null;
			// Runtime exceptions thrown while resolving count as an unresolved data control.
			// validateICtrlAction calls this with the action's iterator binding.
			try {
				dc = binding.getDataControl();
			} catch ( RuntimeException e ) {} 
			
			if ( dc == null  ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { NLS.bind (Messages.ExecutableValidator_iteratorIsNotValid_DataControl_issue , binding.getId())},
						new Object[] { new ErrorDescriptor(binding, ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL)}, context));
			}			
		}		
		return result;
	}	
	
	public boolean validateIteratorBinding_DataControlMustBeValid(IteratorBinding iteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		
		boolean result = true;
		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME;		
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;
		
		if (diagnostics != null) {
			String msg = null;
			oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl dc = null;
			String dataControlName = iteratorBinding.getDataControlName();
			// A null or empty name gives the "not set" message. Otherwise resolution is tried,
			// exceptions are swallowed, and a null result gives "not resolved" with the name. For
			// example, a name of "" yields "not set", while a name that cannot be resolved yields
			// "not resolved" naming it.
			if ( dataControlName == null   || dataControlName.length() == 0 ) {
				msg =  Messages.ExecutableValidator_datacontrol_not_set;
			} else {
				try {
					dc = iteratorBinding.getDataControl();
				} catch ( RuntimeException e ) {} 
				if ( dc == null ) {
					msg = NLS.bind (Messages.ExecutableValidator_datacontrol_not_resolved, dataControlName);
				}
			}
			
			// In the unset case dc is still null, so the error is added with the "not set" message
			// chosen above.
			if ( dc == null   ) {
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iteratorBinding, ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME)}, context));
			}
			// Without a chain this block is skipped and result stays true.
			result &= dc!=null;
			
		}		

		return result;
	}

	 private Object getDefinitionForIterator(IteratorBinding iteratorBinding) {
	    	try {
		    	// For method iterators the definition is the structure definition of the decorated
		    	// ADF object; for other iterators it is the facade's named definition.
		    	if ( iteratorBinding.getDecoratedObject() instanceof MethodIteratorBinding ) {
					return ((MethodIteratorBinding)iteratorBinding.getDecoratedObject()).getDefinition();
				} else {
					return iteratorBinding.getNamedDefinition();	    		
				}
	    	} catch ( RuntimeException e ) {
	    		// ignore any RE for now, treat them as null definition
	    	}
	    	return null;
	}

	public boolean validateIteratorBinding_RangeSizeMustBeValid(IteratorBinding iteratorBinding,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE;		
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;
		
		if (diagnostics != null) {
			String msg = null;
			try {
				int range = iteratorBinding.getRangeSize();
				// The range size is accepted within the short range, -32768 to 32767. For example,
				// 40000 gives an error while -1 passes. An exception from getRangeSize gives the
				// same message.
				if ( range < Short.MIN_VALUE || range > Short.MAX_VALUE	) {
					msg = Messages.ExecutableValidator_rangesize_must_be_integer;
				}				
			} catch ( RuntimeException e ) {
				msg = Messages.ExecutableValidator_rangesize_must_be_integer;				
			} 
			
			if ( msg != null ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iteratorBinding, ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE)}, context));
			}
			
		}		

		return result;
	}

	public boolean validateIMethodIteratorBinding(IMethodIteratorBinding iMethodIteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			if (!validate_NoCircularContainment(iMethodIteratorBinding, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iMethodIteratorBinding, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iMethodIteratorBinding, diagnostics, context);		
		}
		// The method action is checked first; data control and range size are checked only if it
		// passes. The binds rule is not run for method iterators.
		result &= validateIMethodIteratorBinding_methodActionMustBeValid(iMethodIteratorBinding, diagnostics, context);
		if ( result ) {
			result &= validateIteratorBinding_DataControlMustBeValid(iMethodIteratorBinding, diagnostics, context);
			result &= validateIteratorBinding_RangeSizeMustBeValid(iMethodIteratorBinding, diagnostics, context);
		}
		
		return result;
	}

	public boolean validateIMethodIteratorBinding_methodActionMustBeValid(IMethodIteratorBinding iMethodIteratorBinding,
	   DiagnosticChain diagnostics, Map<Object, Object> context) {

		boolean result = true;
		// Check feature appropriateness
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION;		
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;
		
		if (diagnostics != null) {
			String msg = null;
			// The VO name carries the binds value here. Null means the method action is not set.
			// Any other value, even empty, requires the method action to resolve.
			String binds = iMethodIteratorBinding.getVOName();
			
			if ( binds == null ) {
				msg = Messages.ExecutableValidator_method_action_not_set;
				
			} else {
             ICtrlAction action = iMethodIteratorBinding.getMethodAction();
             if ( action == null ) {
                 msg = Messages.ExecutableValidator_method_action_is_invalid;
             }
			}  
			
			if ( msg != null ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iMethodIteratorBinding, ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION)}, context));
			}
			
		}		

		return result;
	}
	
	public boolean validateIMethodIteratorBinding_beanClassNameMustBeValid(
			IMethodIteratorBinding iMethodIteratorBinding,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME;		
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;
		
		if (diagnostics != null) {
			String msg = null;
			String bean = iMethodIteratorBinding.getBeanClassName();
			// A null or empty bean class name is the only failure.
			if ( bean == null || bean.length() == 0  ) {
				msg = Messages.ExecutableValidator_bean_class_must_be_set;
			}
			if ( msg != null ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
						new Object[] { msg },
						new Object[] { new ErrorDescriptor(iMethodIteratorBinding, ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION)}, context));
			}
		}			
		return result;
	}

	public boolean validateIActionBindingReference(IActionBindingReference iActionBindingReference, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			if (!validate_NoCircularContainment(iActionBindingReference, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iActionBindingReference, diagnostics, context);		
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iActionBindingReference, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iActionBindingReference, diagnostics, context);		
			}
		if ( result || diagnostics != null) {
			// The binds name is checked first, and the referenced action binding only when the
			// name is set.
			result &= validateIActionBindingReference_BindsNameMustBeValid(iActionBindingReference, diagnostics, context);
			if ( result ) {
				result &= validateIActionBindingReference_ActionBindingMustBeValid(iActionBindingReference, diagnostics, context);
			}
		}
		
		return result;
	}
	
	public boolean validateIActionBindingReference_ActionBindingMustBeValid(IActionBindingReference iActionBindingReference, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING;
		// Runs when either the reference feature or the binds name feature is requested.
		if ( quietlySkip(context, FEATURE_TO_VALIDATE) ) {
			final EAttribute FEATURE_TO_VALIDATE2 = ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME;
			if ( quietlySkip(context, FEATURE_TO_VALIDATE2) ) {
				return true;				
			}
		}
		
		if (diagnostics != null) {			
			ICtrlAction action = iActionBindingReference.getReferenceActionBinding();
			if ( action == null ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { Messages.ExecutableValidator_action_binding_reference_action_binding_not_valid},
								new Object[] { new ErrorDescriptor(iActionBindingReference, ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME)}, context
								));
			}
		}		
		return result;
	}

	public boolean validateIActionBindingReference_BindsNameMustBeValid(IActionBindingReference iActionBindingReference, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;
		
		if (diagnostics != null) {
			String binds = iActionBindingReference.getBindsName();
			// A null or empty binds name fails; the name is not resolved here.
			if ( binds == null || binds.length() == 0  ) {
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { Messages.ExecutableValidator_bind_element_must_be_set},
								new Object[] { new ErrorDescriptor(iActionBindingReference, ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME)}, context
								));
			} 
		}		
		return result;
	}
	
	public boolean validateIVariablesIterator(IVariablesIterator iVariablesIterator, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			if (!validate_NoCircularContainment(iVariablesIterator, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iVariablesIterator, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iVariablesIterator, diagnostics, context);
			  // In feature-only mode this returns true with no checks, the iterator rule included.
			  if (result || diagnostics != null) result &= validateIControlBinding_IteratorMustBeValid (iVariablesIterator, diagnostics, context);
		}
		return result;
	}

	
	public boolean validateIVariable(IVariable iVariable, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// Variables get only default constraints, and those only in full mode.
			result &= validate_EveryDefaultConstraint(iVariable, diagnostics, context);
		}
		return result;
	}

	
	public boolean validateGenericAttr(GenericAttr genericAttr, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			result &= validate_EveryDefaultConstraint(genericAttr, diagnostics, context);
		}
		return result;
	}

	
	public boolean validateDataControl(DataControl dataControl, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Data control facades have no rules here; these classifiers always pass.
		return true;
	}
	

	public boolean validateIDataControlChildObject(IDataControlChildObject iDataControlChildObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	
	public boolean validateIDataControlStructureObject(IDataControlStructureObject iDataControlStructureObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	
	
	public boolean validateComparable(Comparable<?> comparable, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// The Comparable is cast to EObject for the default constraints, so only EObjects can
			// reach this in full mode.
			result = validate_EveryDefaultConstraint((EObject)comparable, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIObject(IObject iObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			return validate_EveryDefaultConstraint((EObject) iObject, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIBindingObject(IBindingObject iBindingObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			result = validate_EveryDefaultConstraint((EObject)iBindingObject, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIBinding(IBinding iBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			result = validate_EveryDefaultConstraint((EObject)iBinding, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIExecutable(IExecutable iExecutable, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			return validate_EveryDefaultConstraint((EObject) iExecutable, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIIteratorBinding(IIteratorBinding iIteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// In full mode only default constraints apply.
			return validate_EveryDefaultConstraint((EObject) iIteratorBinding, diagnostics, context);
		}
		
		// low-level specific validations...
		IteratorBinding iteratorBinding = (IteratorBinding)iIteratorBinding;
		result &= validateIteratorBinding(iteratorBinding, diagnostics, context );
		return result;
	}
	
	public boolean validateIDescriptor(IDescriptor iDescriptor, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			result = validate_EveryDefaultConstraint((EObject)iDescriptor, diagnostics, context);
		}
		return result;
	}
	
	
	public boolean validateIPageDefinition(IPageDefinition iPageDefinition, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			return validate_EveryDefaultConstraint((EObject)iPageDefinition, diagnostics, context);
		}
		return result;
	}


	public boolean validateICtrlAction(ICtrlAction iCtrlAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			if (!validate_NoCircularContainment(iCtrlAction, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlAction, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			result &= validateIControlBinding_IteratorMustBeValid(iCtrlAction, diagnostics, context);
			// Each step runs only after the previous one passes: iterator, then the data control
			// of the action's iterator binding, then the method name, then the action.
			if ( result ) {
				result &= validateBinding_BindingDataControlMustBeValid(iCtrlAction.getIteratorBinding(), diagnostics, context);
				if ( result ) {
					result &= validateICtrlAction_MethodNameMustBeValid(iCtrlAction, diagnostics, context);
					if ( result ) {
						result &= validateICtrlAction_ActionMustBeValid(iCtrlAction, diagnostics, context);
					}
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * Parameters carry no rule; this check always passes.
	 */
	public boolean validateICtrlAction_ParametersMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	public boolean validateICtrlMethodAction_ActionMustBeValid(ICtrlMethodAction iCtrlMethodAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;

		if (diagnostics != null) {
			// The action passes when its target resolves. Otherwise the message depends on the
			// method name read from the ADF CtrlMethodAction: unset, or named as invalid.
			IDataControlObject dco = iCtrlMethodAction.getTargetBinding();
			if ( dco == null ) {
				CtrlMethodAction ctrlMethodAction = (CtrlMethodAction)iCtrlMethodAction.getDecoratedObject();
				String action =ctrlMethodAction.getMethodName();
				String msg= null;

				if ( action == null ) {				
					msg= Messages.ExecutableValidator_method_action_not_set;
					
				} else {
					msg = NLS.bind(Messages.ExecutableValidator_method_name_is_invalid, action);
				}
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { msg },
								new Object[] { new ErrorDescriptor(iCtrlMethodAction, ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING)}, 
								context
								));

			}
		}		
		return result;
	}

	public boolean validateICtrlAction_ActionMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		// Check feature appropriateness
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE)) return true;

		if (diagnostics != null) {
			IDataControlObject dco = iCtrlAction.getTargetBinding();
			if ( dco == null ) {
				CtrlAction ctrlAction = (CtrlAction)iCtrlAction.getDecoratedObject();
				// The message is prefixed with the Action attribute. For example, an attribute
				// "Commit" gives "Commit: " followed by the message, and an unset attribute gives
				// "null: " by string concatenation.
				String action =ctrlAction.getAttribute("Action");				
				String msg= Messages.ExecutableValidator_action_is_invalid;
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { action + ": " + msg },
								new Object[] { new ErrorDescriptor(iCtrlAction, ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING)}, 
								context
								));				

			}
		}		
		return result;
	}
	
	
	public boolean validateICtrlAction_MethodNameMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
		if ( quietlySkip(context, FEATURE_TO_VALIDATE) ) return true;
		
		boolean result = true;
		if (diagnostics != null) {
			IDataControlObject dco = iCtrlAction.getTargetBinding();
			// The same unresolved-target condition as the action rule, but the message only says
			// whether the Action attribute is set.
			if ( dco == null ) {
				CtrlAction ctrlAction = (CtrlAction)iCtrlAction.getDecoratedObject();
				String action =ctrlAction.getAttribute("Action");				
				
				String msg =null;
				if ( action == null ) {
					msg= Messages.ExecutableValidator_action_not_set;
					
				} else {
					msg= Messages.ExecutableValidator_action_is_invalid;
					
				}
				result = false;
				diagnostics.add(createDiagnostic(Diagnostic.ERROR, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
								new Object[] { msg },
								new Object[] { new ErrorDescriptor(iCtrlAction, ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING)}, 
								context
								));				


			}
		}		
		return result;
	}

	
	public boolean validateNamedData(NamedData namedData, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// Named data gets only default constraints, in full mode.
			result = validate_EveryDefaultConstraint(namedData, diagnostics, context);
		}
		return result;
	}

	
	public boolean validateICtrlMethodAction(ICtrlMethodAction iCtrlMethodAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {		
			if (!validate_NoCircularContainment(iCtrlMethodAction, diagnostics, context)) return false;
			  result = validate_EveryMultiplicityConforms(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryDataValueConforms(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryProxyResolves(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_UniqueID(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryKeyUnique(iCtrlMethodAction, diagnostics, context);
			  if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(iCtrlMethodAction, diagnostics, context);
		}
		if ( result || diagnostics != null) {
			// For method actions the only rule beyond structure is that the target method
			// resolves.
			result &= validateICtrlMethodAction_ActionMustBeValid(iCtrlMethodAction, diagnostics, context);
		}
		
		return result;
	}

	

	public boolean validateIDataControl(IDataControl iDataControl, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Data controls, page definitions and data control children have no rules and always pass.
		return true;
	}
	

	public boolean validatePageDefinition(PageDefinition pageDefinition, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	

	public boolean validateIDataControlChild(IDataControlChild iDataControlChild, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}


	/**
	 * Validates the data control object with the structure object validator.
	 * 
	 * @param iDataControlObject
	 * @param diagnostics
	 * @param context
	 * @return true if validation passes - otherwise false, and diagnostics added
	 */
	public boolean validateIDataControlObject(
			IDataControlObject iDataControlObject, DiagnosticChain diagnostics,
			Map<Object, Object> context) {

        // Structure validation is delegated, and both the feature-only flag and the feature list
        // are ignored. Any non-OK status, warnings and INFO included, makes the result false. The
        // status is converted with BasicDiagnostic.toDiagnostic and added to the chain without a
        // null check.
        IStatus status = StructureObjectValidator.INSTANCE.validate(iDataControlObject);
	    if (!status.isOK()) {
	        Diagnostic diagnostic = BasicDiagnostic.toDiagnostic(status);

	        diagnostics.add(diagnostic);
	        return false;
	    }
		return true;
	}
	
	
	public boolean validateIVariableObject(IVariableObject iVariableObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Variable objects get default constraints in every mode.
		return validate_EveryDefaultConstraint((EObject)iVariableObject, diagnostics, context);
	}
	
	
	public boolean validateIStructuredTypeObject(IStructuredTypeObject iStructuredTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = true;
		if ( !isFeatureValidationOnly(context) ) {
			// Structured type objects get default constraints in full mode only.
			result &= validate_EveryDefaultConstraint((EObject)iStructuredTypeObject, diagnostics, context);
		}
		return result;
	}
	

	public boolean validateRefreshOption(RefreshOption refreshOption, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// Enumerations and data types such as options, icons, lists and string arrays have no
		// rules here and always pass.
		return true;
	}


	public boolean validateActionOptions(ActionOptions actionOptions, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	
	
	public boolean validateActivationOptions(ActivationOptions activationOptions, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	public boolean validateIcon(Icon icon, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	
	public boolean validateListOfCtrlHierTypeBinding(ArrayList  listOfCtrlHierTypeBinding, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	
	
	public boolean validateStringArray(String[] stringArray, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	
	public boolean validateBaseIModelElementBaseObject(BaseElementObject baseIModelElementBaseObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}
	
	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return AdfbindEditPlugin.INSTANCE;
	}
	
	
	/**
	 * Returns true when the feature is absent from the context's feature list, so every rule
	 * guarded by it stays silent unless its feature was asked for. A context with no feature
	 * list asks for no feature, so every such rule is skipped.
	 */
	public boolean quietlySkip(Map<Object,Object> context, EStructuralFeature feature) {
		Collection<EStructuralFeature> features = getFeaturesToValidate(context);
		// For example, with a context from
		// createFeatureOnlyValidationContext(ITERATOR_BINDING__RANGE_SIZE, r), the range size rule
		// runs while the VO name rule is skipped.
		return features == null || ! features.contains(feature);
	}

	public Diagnostic checkNodeValid(TreeBindingUtil.NodeInfo node, ICtrlHier tree, Map<Object, Object> context) {
		// A missing node is tested before an invalid one, and each cast relies on the node's flag
		// matching its subclass. Both problems are warnings pinned to the tree's type bindings
		// feature.
		if ( node.isMissing() ) {
			return createDiagnostic(Diagnostic.WARNING, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
					new Object[] { NLS.bind(Messages.ExecutableValidator_node_definition_is_missing, ((TreeBindingUtil.MissingNodeInfo)node).getAccName())},
					new Object[] { new ErrorDescriptor(tree, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS)}, context
					);			
		} 
		
		if ( node.isInvalid() ) {
			return createDiagnostic(Diagnostic.WARNING, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL",
					new Object[] { NLS.bind(Messages.ExecutableValidator_accessor_is_invalid, ((TreeBindingUtil.InvalidNodeInfo)node).getAccessorName())},
					new Object[] { new ErrorDescriptor(tree, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS)}, context
					);			
		}
		
		return Diagnostic.OK_INSTANCE;
	}
	

	/**
	 * Passed as the data of each diagnostic, so a consumer can find the object and feature at
	 * fault; both fields are fixed at construction.
	 */
	public static class ErrorDescriptor {
		
		private final EObject object;
		private final EStructuralFeature feature;
		
		/**
		 * @param eObj
		 * @param feature
		 */
		public ErrorDescriptor(EObject eObj, EStructuralFeature feature) {
			super();
			object = eObj;
			this.feature = feature;
		}		
		
		public EObject getObject() {
			return object;
		}
		
		public EStructuralFeature getFeature() {
			return feature;
		}
	}
	
	/**
	 * At class initialization NLS.initializeMessages fills each public static String field from
	 * the properties bundle named by BUNDLE_NAME, matching keys to field names, so renaming a
	 * field needs a matching key. NLS.bind then substitutes placeholders such as {0} and {1}.
	 */
	public static  class Messages extends NLS {
		
		/**
		 * Bundle base name, resolved through the class loader like a class name, with the file
		 * extension left off.
		 */
		private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator"; //$NON-NLS-1$

		public static String ExecutableValidator_master_binding_has_same_id;
		public static String ExecutableValidator_master_binding_is_invalid;
		public static String ExecutableValidator_method_action_not_set;
		public static String ExecutableValidator_method_action_is_invalid;
        public static String ExecutableValidator_method_name_is_invalid;
		public static String ExecutableValidator_bind_element_must_be_set;			
		public static String ExecutableValidator_bind_element_must_be_valid;
		public static String ExecutableValidator_datacontrol_not_resolved;
		public static String ExecutableValidator_datacontrol_not_set;
		public static String ExecutableValidator_rangesize_must_be_integer;
		public static String ExecutableValidator_bean_class_must_be_set;			
		public static String ExecutableValidator_bean_class_is_not_resolved;
		public static String ExecutableValidator_action_binding_reference_action_binding_not_valid;
		public static String ExecutableValidator_action_not_set;
		public static String ExecutableValidator_action_is_invalid;
		public static String ExecutableValidator_iteratorIsNotFound;
		public static String ExecutableValidator_iteratorIsNotValid;
		public static String ExecutableValidator_iteratorIsNull;
		public static String ExecutableValidator_iteratorIsNotValid_DataControl_issue;
		public static String ExecutableValidator_attrNameIsNotSet;		
		public static String ExecutableValidator_noAttributesSet;
		public static String ExecutableValidator_attrNameIsNotFound;
		public static String ExecutableValidator_attrNamesCountIncorrect;

		
		public static String ExecutableValidator_listIteratorIsNotFound;
		public static String ExecutableValidator_listIteratorMustReferenceACollection;
		public static String ExecutableValidator_listIteratorBindingMustBeAssignableToTarget;
		public static String ExecutableValidator_listAttrNameIsNotFound;
		public static String ExecutableValidator_listDisplayAttrNameIsNotFound;			
		public static String ExecutableValidator_listDisplayAttrNameIsNotSet;
		public static String ExecutableValidator_listAttrNameIsNotSet;
		
		public static String ExecutableValidator_bool_expects_2_values;
		public static String ExecutableValidator_bool_expects_2_different_values;
		public static String ExecutableValidator_attrNames_not_paired;
		public static String ExecutableValidator_listIteratorBindingTargetTypeNotResolved;
		public static String ExecutableValidator_listIteratorBindingTargetSourceReturnTypeNotResolved;

		public static String ExecutableValidator_node_definition_is_missing;
		public static String ExecutableValidator_accessor_is_invalid;
		public static String ExecutableValidator_attr_name_is_not_valid;
		public static String ExecutableValidator_attrNameIsDuplicatedOnNodeDefinition;
		
		static {
			// Initialize resource bundle.
			NLS.initializeMessages(BUNDLE_NAME, Messages.class);
		}

	}
	
	
}
