package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogOverrideOption;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.SourceKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TargetKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ValRefFilterType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Bind Info Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.BindInfoTypeImpl#getTargetKind <em>Target Kind</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.BindInfoTypeImpl#getSourceKind <em>Source Kind</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.BindInfoTypeImpl#getValuRefFilter <em>Valu Ref Filter</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.BindInfoTypeImpl#getCustomDialogId <em>Custom Dialog Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.BindInfoTypeImpl#getDialogOverrideOption <em>Dialog Override Option</em>}</li>
 * </ul>
 */
public class BindInfoTypeImpl extends EObjectImpl implements BindInfoType {
	/**
	 * The default value of the '{@link #getTargetKind() <em>Target Kind</em>}' attribute.
	 * @see #getTargetKind()
	 */
	protected static final TargetKindType TARGET_KIND_EDEFAULT = TargetKindType.ATTRIBUTE;

	/**
	 * The cached value of the '{@link #getTargetKind() <em>Target Kind</em>}' attribute.
	 * @see #getTargetKind()
	 */
	protected TargetKindType targetKind = TARGET_KIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceKind() <em>Source Kind</em>}' attribute.
	 * @see #getSourceKind()
	 */
	protected static final SourceKindType SOURCE_KIND_EDEFAULT = SourceKindType.ANY;

	/**
	 * The cached value of the '{@link #getSourceKind() <em>Source Kind</em>}' attribute.
	 * @see #getSourceKind()
	 */
	protected SourceKindType sourceKind = SOURCE_KIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getValuRefFilter() <em>Valu Ref Filter</em>}' attribute.
	 * @see #getValuRefFilter()
	 */
	protected static final ValRefFilterType VALU_REF_FILTER_EDEFAULT = ValRefFilterType.STRING;

	/**
	 * The cached value of the '{@link #getValuRefFilter() <em>Valu Ref Filter</em>}' attribute.
	 * @see #getValuRefFilter()
	 */
	protected ValRefFilterType valuRefFilter = VALU_REF_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomDialogId() <em>Custom Dialog Id</em>}' attribute.
	 * @see #getCustomDialogId()
	 */
	protected static final String CUSTOM_DIALOG_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomDialogId() <em>Custom Dialog Id</em>}' attribute.
	 * @see #getCustomDialogId()
	 */
	protected String customDialogId = CUSTOM_DIALOG_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDialogOverrideOption() <em>Dialog Override Option</em>}' attribute.
	 * @see #getDialogOverrideOption()
	 */
	protected static final DialogOverrideOption DIALOG_OVERRIDE_OPTION_EDEFAULT = DialogOverrideOption.DEFAULT;

	/**
	 * The cached value of the '{@link #getDialogOverrideOption() <em>Dialog Override Option</em>}' attribute.
	 * @see #getDialogOverrideOption()
	 */
	protected DialogOverrideOption dialogOverrideOption = DIALOG_OVERRIDE_OPTION_EDEFAULT;

	/**
	 * Instances are created only through the package factory, so the constructor is protected;
	 * every field starts at its declared default.
	 */
	protected BindInfoTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TageditPackage.Literals.BIND_INFO_TYPE;
	}

	@Override
	public TargetKindType getTargetKind() {
		return targetKind;
	}

	@Override
	public void setTargetKind(TargetKindType newTargetKind) {
		TargetKindType oldTargetKind = targetKind;
		// A null argument is stored as the default literal, so the attribute is never null and
		// eIsSet can compare by identity.
		targetKind = newTargetKind == null ? TARGET_KIND_EDEFAULT : newTargetKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.BIND_INFO_TYPE__TARGET_KIND, oldTargetKind, targetKind));
	}

	@Override
	public SourceKindType getSourceKind() {
		return sourceKind;
	}

	@Override
	public void setSourceKind(SourceKindType newSourceKind) {
		SourceKindType oldSourceKind = sourceKind;
		// Null maps to SOURCE_KIND_EDEFAULT, so listeners see the default as the new value, never
		// null.
		sourceKind = newSourceKind == null ? SOURCE_KIND_EDEFAULT : newSourceKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.BIND_INFO_TYPE__SOURCE_KIND, oldSourceKind, sourceKind));
	}

	@Override
	public ValRefFilterType getValuRefFilter() {
		return valuRefFilter;
	}

	@Override
	public void setValuRefFilter(ValRefFilterType newValuRefFilter) {
		ValRefFilterType oldValuRefFilter = valuRefFilter;
		// Null maps to VALU_REF_FILTER_EDEFAULT; the old value is captured first so the
		// notification reports the real transition.
		valuRefFilter = newValuRefFilter == null ? VALU_REF_FILTER_EDEFAULT : newValuRefFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER, oldValuRefFilter, valuRefFilter));
	}

	@Override
	public String getCustomDialogId() {
		return customDialogId;
	}

	@Override
	public void setCustomDialogId(String newCustomDialogId) {
		String oldCustomDialogId = customDialogId;
		// Unlike the enum attributes, null is stored as given here, since the default for this
		// attribute is itself null.
		customDialogId = newCustomDialogId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID, oldCustomDialogId, customDialogId));
	}

	@Override
	public DialogOverrideOption getDialogOverrideOption() {
		return dialogOverrideOption;
	}

	@Override
	public void setDialogOverrideOption(DialogOverrideOption newDialogOverrideOption) {
		DialogOverrideOption oldDialogOverrideOption = dialogOverrideOption;
		// Null maps to DIALOG_OVERRIDE_OPTION_EDEFAULT, keeping the field non-null.
		dialogOverrideOption = newDialogOverrideOption == null ? DIALOG_OVERRIDE_OPTION_EDEFAULT : newDialogOverrideOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION, oldDialogOverrideOption, dialogOverrideOption));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TageditPackage.BIND_INFO_TYPE__TARGET_KIND:
				return getTargetKind();
			case TageditPackage.BIND_INFO_TYPE__SOURCE_KIND:
				return getSourceKind();
			case TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER:
				return getValuRefFilter();
			case TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
				return getCustomDialogId();
			case TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
				return getDialogOverrideOption();
		}
		// Other IDs belong to the superclass; an unknown ID is passed on rather than answered here.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TageditPackage.BIND_INFO_TYPE__TARGET_KIND:
				// A null value passes the cast and reaches the setter, which then stores the
				// default.
				setTargetKind((TargetKindType)newValue);
				return;
			case TageditPackage.BIND_INFO_TYPE__SOURCE_KIND:
				setSourceKind((SourceKindType)newValue);
				return;
			case TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER:
				setValuRefFilter((ValRefFilterType)newValue);
				return;
			case TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
				setCustomDialogId((String)newValue);
				return;
			case TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
				setDialogOverrideOption((DialogOverrideOption)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TageditPackage.BIND_INFO_TYPE__TARGET_KIND:
				// Unsetting writes the default through the setter, so listeners still get a SET
				// notification, and eIsSet then reports false.
				setTargetKind(TARGET_KIND_EDEFAULT);
				return;
			case TageditPackage.BIND_INFO_TYPE__SOURCE_KIND:
				setSourceKind(SOURCE_KIND_EDEFAULT);
				return;
			case TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER:
				setValuRefFilter(VALU_REF_FILTER_EDEFAULT);
				return;
			case TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
				setCustomDialogId(CUSTOM_DIALOG_ID_EDEFAULT);
				return;
			case TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
				setDialogOverrideOption(DIALOG_OVERRIDE_OPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TageditPackage.BIND_INFO_TYPE__TARGET_KIND:
				// Identity comparison is enough because enum literals are singletons and the
				// setter never stores null.
				return targetKind != TARGET_KIND_EDEFAULT;
			case TageditPackage.BIND_INFO_TYPE__SOURCE_KIND:
				return sourceKind != SOURCE_KIND_EDEFAULT;
			case TageditPackage.BIND_INFO_TYPE__VALU_REF_FILTER:
				return valuRefFilter != VALU_REF_FILTER_EDEFAULT;
			case TageditPackage.BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
				// With a null default this reduces to customDialogId != null; an empty string
				// counts as set.
				return CUSTOM_DIALOG_ID_EDEFAULT == null ? customDialogId != null : !CUSTOM_DIALOG_ID_EDEFAULT.equals(customDialogId);
			case TageditPackage.BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
				return dialogOverrideOption != DIALOG_OVERRIDE_OPTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (targetKind: ");
		result.append(targetKind);
		result.append(", sourceKind: ");
		result.append(sourceKind);
		result.append(", valuRefFilter: ");
		result.append(valuRefFilter);
		result.append(", customDialogId: ");
		result.append(customDialogId);
		result.append(", dialogOverrideOption: ");
		result.append(dialogOverrideOption);
		result.append(')');
		return result.toString();
	}

} //BindInfoTypeImpl
