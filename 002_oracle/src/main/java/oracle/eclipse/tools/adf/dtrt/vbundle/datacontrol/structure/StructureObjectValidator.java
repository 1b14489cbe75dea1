/*
 * Checks structure objects, their customizations and their LOV settings, and reports each broken
 * rule as a status with code STRUCTURE_OBJECT_ISSUE, CUSTOMIZATION_ISSUE or LOV_ISSUE. The public
 * validate methods run gate checks first, then gather issues from private validate overloads into
 * a MultiStatus, which they return only when it is not OK. Every issue goes through
 * createErrorStatus, whose severity follows the reduce-errors-to-warnings preference. The single
 * INSTANCE listens for preference changes and rereads that flag through reset.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.osgi.util.NLS;

/**
 * Validator for {@link IStructureObject} instances.
 */
public final class StructureObjectValidator implements IEclipsePreferences.IPreferenceChangeListener {

	/**
	 * <code>int</code> value indicating an error related to an {@link IStructureObject}.
	 * 
	 * <p>Value is <code>{@value}</code>.</p>
	 */
	public static final int STRUCTURE_OBJECT_ISSUE = 200;
	
	/**
	 * <code>int</code> value indicating an error related to an {@link StructureObjectCustomization}.
	 * 
	 * <p>Value is <code>{@value}</code>.</p>
	 */
	public static final int CUSTOMIZATION_ISSUE = 201;
	
	/**
	 * <code>int</code> value indicating an error related to an {@link StructureObjectCustomization.LOV}.
	 * 
	 * <p>Value is <code>{@value}</code>.</p>
	 */
	public static final int LOV_ISSUE = 202;
	
	/**
	 * NLS fills each public static String field from the message bundle named after the validator
	 * class when this class is first loaded, so a field needs a matching key in that bundle.
	 */
	private static class Messages extends NLS {
		public static String structureObjectBeingValidated;
		public static String lovBeingValidated;
		public static String structureObjectIsDisposed;
		public static String structureObjectEmptyId;
		public static String structureObjectNullURI;
		public static String structureObjectEmptyLabel;
		public static String structureObjectEmptyType;
		public static String structureObjectCannotBeCustomizedButIs;
		public static String structureObjectIsCustomizedButHasNoCustomizationObject;
		public static String structureChildNullKind;
		public static String structureChildNotInStructure;
		public static String customizationIsDisposed;
		public static String customizationNullStructureChildKind;
		public static String customizationNullStructureObjectType;
		public static String customizationIsNotEmptyButHasNoFiles;
		public static String lovEmptyName;
		public static String lovEmptyViewAccessorName;
		public static String lovInvalidViewInstanceName;
		public static String lovInvalidViewInstanceScheme;
		public static String lovNoDisplayAttsForAccessor;
		public static String lovNullControlType;
		
		static {
			NLS.initializeMessages(StructureObjectValidator.class.getName(), Messages.class);
		}
	}
	
	/**
	 * <code>StructureObjectValidator</code> instance.
	 */
	public static final StructureObjectValidator INSTANCE = new StructureObjectValidator();
	
	/**
	 * Read by createErrorStatus for every new issue; reset sets it from the preferences, so
	 * statuses made before a change keep their old severity.
	 */
	private static boolean reduceErrorsToWarnings;
	
	/**
	 * Created on first use by getValidationPreferencesHelper, which reset already calls during
	 * construction.
	 */
	private ValidationPreferencesHelper preferenceStore;
	
	/**
	 * reset runs before the listener is registered, so the flag holds the current preference
	 * before any change event can arrive.
	 */
	private StructureObjectValidator() {
		reset();
		getValidationPreferencesHelper().getValidationPreferences().addPreferenceChangeListener(this);
	}

	/**
	 * Resets this validator.
	 */
	public void reset() {
		reduceErrorsToWarnings = getValidationPreferencesHelper().isReduceErrorsToWarnings();
	}

	/**
	 * Validates an {@link IDataControlObject}. Performs the same validation as
	 * {@link #validate(IStructureObject)} using the dataControlObject's
	 * {@link IDataControlObject#getStructureObject() structureObject}.
	 * 
	 * @param dataControlObject the <code>IDataControlObject</code> instance
	 * @return an <code>IStatus</code> instance indicating the result of the validation; never <code>null</code>
	 */
	public IStatus validate(IDataControlObject dataControlObject) {
		// A null data control counts as nothing to check and yields OK_STATUS.
		return dataControlObject != null ? validate(dataControlObject.getStructureObject()) : Status.OK_STATUS;
	}
	
	/**
	 * Validates an {@link IStructureObject}.
	 * 
	 * @param structureObject the <code>IStructureObject</code> instance
	 * @return an <code>IStatus</code> instance indicating the result of the validation; never <code>null</code>
	 */
	public IStatus validate(IStructureObject structureObject) {

		if (structureObject != null) {

			// A disposed object or an empty id stops validation with that single status, because
			// the later checks put the id into their messages and assert that it is not empty.
			IStatus status = basicValidate(structureObject);

			if (!status.isOK()) {
				return status;
			}

			// The MultiStatus starts with OK severity, and each added child raises it to the
			// highest child severity. With warnings enabled, one failed check makes it WARNING, so
			// isOK is false and it is still returned.
			MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", 0, //$NON-NLS-1$
					NLS.bind(Messages.structureObjectBeingValidated, structureObject.getId()), null);

			validate(multiStatus, structureObject);

			if (structureObject.isCustomized()) {
				// This can be null while isCustomized is true; that case is reported by the
				// structure-object checks, and the customization and LOV checks are skipped.
				StructureObjectCustomization customization = StructureUtil.getCustomization(structureObject);
				if (customization != null) {
					validate(multiStatus, customization);
					StructureObjectCustomization.LOV lov = customization.getLOV();
					if (lov != null) {
						// Passing a null customization makes the LOV checks look the customization
						// up again from the structure object.
						validate(multiStatus, structureObject, null, lov);
					}
				}
			}

			if (!multiStatus.isOK()) {
				return multiStatus;
			}
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Validates an {@link StructureObjectCustomization.LOV}.
	 * 
	 * <p>The {@link IStructureObject} is used to look up its customization
	 * and its structure object type to validate the displayed attributes.</p>
	 * 
	 * @param structureObject the <code>IStructureObject</code> to which
	 * 			this <code>LOV</code> (customization) is associated
	 * @param lov the <code>LOV</code> instance
	 * @return an <code>IStatus</code> instance indicating the result of the validation; never <code>null</code>
	 */
	public IStatus validate(IStructureObject structureObject, StructureObjectCustomization.LOV lov) {
		
		if (lov != null) {
			if (structureObject == null || structureObject.isDisposed()) {
				// A missing or disposed owner gives CANCEL_STATUS instead of an issue list, so
				// callers can tell an LOV that was not checked apart from a valid one.
				return Status.CANCEL_STATUS;
			}

			MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", 0, //$NON-NLS-1$
					Messages.lovBeingValidated, null);

			validate(multiStatus, structureObject, null, lov);

			if (!multiStatus.isOK()) {
				return multiStatus;
			}
		}

		return Status.OK_STATUS;
	}
	
	/**
	 * Used when only a customization is at hand: the LOV checks take the name check and the
	 * structure object type from this customization instead of from a structure object.
	 */
	IStatus validate(StructureObjectCustomization tempCustomization, StructureObjectCustomization.LOV lov) {
		
		if (lov != null) {
			if (tempCustomization == null || tempCustomization.isDisposed()) {
				return Status.CANCEL_STATUS;
			}

			MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", 0, //$NON-NLS-1$
					Messages.lovBeingValidated, null);

			validate(multiStatus, null, tempCustomization, lov);

			if (!multiStatus.isOK()) {
				return multiStatus;
			}
		}

		return Status.OK_STATUS;
	}

	private IStatus basicValidate(IStructureObject structureObject) {
		
		if (structureObject.isDisposed()) {
			return createErrorStatus(STRUCTURE_OBJECT_ISSUE, Messages.structureObjectIsDisposed);
		}
		if (DTRTUtil.isEmpty(structureObject.getId())) {
			return createErrorStatus(STRUCTURE_OBJECT_ISSUE, Messages.structureObjectEmptyId);
		}

		return Status.OK_STATUS;
	}
	
	/**
	 * Each check adds at most one issue, and all checks run even after a failure, so a single
	 * result can list several problems for the same id.
	 */
	private void validate(MultiStatus multiStatus, IStructureObject structureObject) {
		
		assert multiStatus != null;
		
		String id = structureObject.getId();
		
		assert !DTRTUtil.isEmpty(id);
		
		validate(multiStatus, structureObject.getURI() != null, 
				STRUCTURE_OBJECT_ISSUE, Messages.structureObjectNullURI, id);
		
		validate(multiStatus, !DTRTUtil.isEmpty(DTRTUtil.getLabel(structureObject)), 
				STRUCTURE_OBJECT_ISSUE, Messages.structureObjectEmptyLabel, id);
		
		validate(multiStatus, !DTRTUtil.isEmpty(DTRTUtil.getLabel(structureObject.getTypeDescriptor())), 
				STRUCTURE_OBJECT_ISSUE, Messages.structureObjectEmptyType, id);
		
		// An object that cannot be customized passes only if it is not flagged customized, has no
		// customization object and hasCustomization reports none; any of the three adds one shared
		// issue.
		if (!structureObject.canCustomize()) {
			validate(multiStatus, !structureObject.isCustomized() &&
								   StructureUtil.getCustomization(structureObject) == null && 
								   !StructureObjectCustomization.hasCustomization(structureObject), 
					STRUCTURE_OBJECT_ISSUE, Messages.structureObjectCannotBeCustomizedButIs, id);
		}
		
		// The reverse rule: a customized object must have a customization object.
		validate(multiStatus, !structureObject.isCustomized() || StructureUtil.getCustomization(structureObject) != null, 
				STRUCTURE_OBJECT_ISSUE, Messages.structureObjectIsCustomizedButHasNoCustomizationObject, id);
		
		// Structure children must also have a kind and a parent structure found by DTRTObjectUtil.
		if (structureObject instanceof IStructureChild) {
			IStructureChild structureChild = (IStructureChild) structureObject;
			validate(multiStatus, structureChild.getKind() != null,
					STRUCTURE_OBJECT_ISSUE, Messages.structureChildNullKind, id);
			validate(multiStatus, DTRTObjectUtil.getStructure(structureChild) != null, 
					STRUCTURE_OBJECT_ISSUE, Messages.structureChildNotInStructure, id);
		}
	}

	private void validate(MultiStatus multiStatus, StructureObjectCustomization customization) {
		
		assert multiStatus != null;
		
		validate(multiStatus, 
				!customization.isDisposed(), CUSTOMIZATION_ISSUE, Messages.customizationIsDisposed);
		
		validate(multiStatus, customization.getStructureChildKind() != null, 
				CUSTOMIZATION_ISSUE, Messages.customizationNullStructureChildKind);
		
		StructureObjectType structureObjectType = customization.getStructureObjectType();
		validate(multiStatus, structureObjectType != null, 
				CUSTOMIZATION_ISSUE, Messages.customizationNullStructureObjectType);

		// An empty customization passes whatever its files; a non-empty one needs at least one
		// customization file.
		validate(multiStatus, 
				customization.isEmpty() || !customization.getCustomizationFiles().isEmpty(), 
						CUSTOMIZATION_ISSUE, Messages.customizationIsNotEmptyButHasNoFiles);
	}
	
	private void validate(MultiStatus multiStatus, IStructureObject structureObject, 
											StructureObjectCustomization customization, StructureObjectCustomization.LOV lov) {

		assert multiStatus != null;
		
		String lovName = lov.getName();
		
		// A null name records the empty-name issue and skips every remaining LOV check.
		validate(multiStatus, 
				!DTRTUtil.isEmpty(lovName), LOV_ISSUE, Messages.lovEmptyName);
		if (lovName != null) {
			if (customization == null) {
				customization = StructureUtil.getCustomization(structureObject);
			}
			if (customization != null) {
				// The name rules come from the customization itself, and its status is added
				// unchanged, so its severity does not follow the warnings flag.
				IStatus status = customization.isValidLOVName(lovName);
				if (!status.isOK()) {
					multiStatus.add(status);
				}
			}
			
			validate(multiStatus, 
					!DTRTUtil.isEmpty(lov.getViewAccessorName()), 
					LOV_ISSUE, Messages.lovEmptyViewAccessorName, lovName);
			
			String viewInstanceName = lov.getViewInstanceName(); 
			validate(multiStatus, 
					StructureObjectCustomization.LOV.isValidViewInstanceName(viewInstanceName), 
					LOV_ISSUE, Messages.lovInvalidViewInstanceName, viewInstanceName, lovName);
			
			// A null result means the scheme is valid; otherwise the returned string becomes the
			// third message argument, after the view instance name and the LOV name.
			String validScheme = StructureObjectCustomization.LOV.isValidViewInstanceNameScheme(viewInstanceName);
			validate(multiStatus, 
					validScheme == null, LOV_ISSUE, Messages.lovInvalidViewInstanceScheme, 
					lov.getViewInstanceName(), lovName, validScheme);
			
			validate(multiStatus, 
					lov.getControlType() != null, LOV_ISSUE, Messages.lovNullControlType, lovName);
			
			// The structure object is preferred as the source of the type; with neither source the
			// type is null and the accessor check below passes.
			StructureObjectType structureObjectType = 
						structureObject != null ? StructureObjectType.getStructureObjectType(structureObject) : 
										customization != null ? customization.getStructureObjectType() : null;
			// Only ACCESSOR types require display attribute names; every other type passes this
			// check.
			validate(multiStatus, 
					structureObjectType != StructureObjectType.ACCESSOR || 
							!lov.getDisplayAttributeNames().isEmpty(), 
					LOV_ISSUE, Messages.lovNoDisplayAttsForAccessor, lovName);
		}
	}

	/**
	 * nlsBindings fill the message placeholders in order, for example {0} with the id in the
	 * structure-object checks.
	 */
	private void validate(MultiStatus multiStatus, boolean condition, int code, String message, String... nlsBindings) {
		
		if (!condition) {
			multiStatus.add(createErrorStatus(code, message, nlsBindings));
		}
	}

	private IStatus createErrorStatus(int code, String message, String... nlsBindings) {
		// Reports WARNING instead of ERROR while reduceErrorsToWarnings is set; the code stays one
		// of the three issue constants.
		return new Status(reduceErrorsToWarnings ?
				IStatus.WARNING : IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", code, //$NON-NLS-1$
				NLS.bind(message, nlsBindings), null);
	}
	
	/**
	 * Handles calls to 
	 * {@link IEclipsePreferences.IPreferenceChangeListener#preferenceChange(org.eclipse.core.runtime.preferences.IEclipsePreferences.PreferenceChangeEvent)}.
	 */
	@Override
	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
		// The severity of the statuses made from now on follows the changed preference.
		reset();
	}
	
	/**
	 * Not synchronized: it is first reached from the constructor of INSTANCE, which creates the
	 * helper.
	 */
	private ValidationPreferencesHelper getValidationPreferencesHelper() {
		if (preferenceStore == null) {
			preferenceStore = ValidationPreferencesHelper.createValidationPreferencesHelper();
		}
		return preferenceStore;
	}
}
