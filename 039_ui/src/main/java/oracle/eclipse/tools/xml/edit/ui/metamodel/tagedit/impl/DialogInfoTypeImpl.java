/*
 * Model object for a dialog that owns two lazily created containment lists of groups, plain field
 * groups and radio field groups, plus a kind value that never holds null. getTopLevelGroups joins
 * both lists into a new list on every call, with field groups first; nothing stores that list. The
 * reflective eGet, eSet, eUnset and eIsSet methods map each feature ID to the typed accessors and
 * pass any other ID to the superclass. Groups leave the containment lists through eInverseRemove.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogTypeKind;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Dialog Info Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.DialogInfoTypeImpl#getFieldGroup <em>Field Group</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.DialogInfoTypeImpl#getKind <em>Kind</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.DialogInfoTypeImpl#getRadioFieldGroup <em>Radio Field Group</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.DialogInfoTypeImpl#getTopLevelGroups <em>Top Level Groups</em>}</li>
 * </ul>
 */
public class DialogInfoTypeImpl extends EObjectImpl implements DialogInfoType {
	/**
	 * The cached value of the '{@link #getFieldGroup() <em>Field Group</em>}' containment reference list.
	 * @see #getFieldGroup()
	 */
	protected EList<FieldGroupType> fieldGroup;

	/**
	 * The default value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 * @see #getKind()
	 */
	protected static final DialogTypeKind KIND_EDEFAULT = DialogTypeKind.INSERT_MODIFY;

	/**
	 * The cached value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 * @see #getKind()
	 */
	protected DialogTypeKind kind = KIND_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRadioFieldGroup() <em>Radio Field Group</em>}' containment reference list.
	 * @see #getRadioFieldGroup()
	 */
	protected EList<RadioFieldGroupType> radioFieldGroup;

	protected DialogInfoTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TageditPackage.Literals.DIALOG_INFO_TYPE;
	}

	@Override
	public EList<FieldGroupType> getFieldGroup() {
		// The list is built on first access. As a containment list it makes this object the
		// container of each group added, so adding a group held elsewhere moves it here.
		if (fieldGroup == null) {
			fieldGroup = new EObjectContainmentEList<FieldGroupType>(FieldGroupType.class, this, TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP);
		}
		return fieldGroup;
	}

	@Override
	public DialogTypeKind getKind() {
		return kind;
	}

	@Override
	public void setKind(DialogTypeKind newKind) {
		DialogTypeKind oldKind = kind;
		// A null argument falls back to INSERT_MODIFY, so kind is never null and eIsSet can
		// compare it to the default by identity.
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		// The old value is read before the assignment, so a listener receives both the old and the
		// new kind; nothing is built when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.DIALOG_INFO_TYPE__KIND, oldKind, kind));
	}

	@Override
	public EList<RadioFieldGroupType> getRadioFieldGroup() {
		if (radioFieldGroup == null) {
			radioFieldGroup = new EObjectContainmentEList<RadioFieldGroupType>(RadioFieldGroupType.class, this, TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP);
		}
		return radioFieldGroup;
	}

	/**
	 * Returns a newly built list holding the field groups followed by the radio field groups.
	 */
	@Override
	public EList<FieldGroupType> getTopLevelGroups() {
		// A resolving, non-containment list only refers to the groups and does not become their
		// container, so filling it leaves them in fieldGroup and radioFieldGroup.
		EList<FieldGroupType> topLevelGroups = new EObjectResolvingEList<FieldGroupType>(FieldGroupType.class, this, TageditPackage.DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean isNotificationRequired() {
				// With notification off, filling the temporary list sends no ADD events for a
				// feature whose list is never stored.
				return false;
			}
		};
		// Field groups go first and radio field groups after them. With two of each, the result is
		// [f1, f2, r1, r2].
		topLevelGroups.addAll(getFieldGroup());
		topLevelGroups.addAll(getRadioFieldGroup());
		return topLevelGroups;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the two containment features hold groups owned by this object, so only they need an
		// inverse remove; basicRemove drops the group and adds any resulting notification to msgs.
		switch (featureID) {
			case TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP:
				// Called when a contained group is moved or removed from the other side; only the
				// two containment features take part, topLevelGroups does not.
				return ((InternalEList<?>)getFieldGroup()).basicRemove(otherEnd, msgs);
			case TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP:
				return ((InternalEList<?>)getRadioFieldGroup()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP:
				return getFieldGroup();
			case TageditPackage.DIALOG_INFO_TYPE__KIND:
				return getKind();
			case TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP:
				return getRadioFieldGroup();
			case TageditPackage.DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS:
				return getTopLevelGroups();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP:
				// The contents are replaced, not merged: the list is cleared and then refilled.
				// newValue must be a Collection, or the cast fails after the list has already been
				// emptied.
				getFieldGroup().clear();
				getFieldGroup().addAll((Collection<? extends FieldGroupType>)newValue);
				return;
			case TageditPackage.DIALOG_INFO_TYPE__KIND:
				// A null newValue reaches setKind and resets kind to its default.
				setKind((DialogTypeKind)newValue);
				return;
			case TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP:
				getRadioFieldGroup().clear();
				getRadioFieldGroup().addAll((Collection<? extends RadioFieldGroupType>)newValue);
				return;
			case TageditPackage.DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS:
				getTopLevelGroups().clear();
				getTopLevelGroups().addAll((Collection<? extends FieldGroupType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Unsetting empties the list but keeps the list object, so eIsSet then reports false
			// through its isEmpty check.
			case TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP:
				getFieldGroup().clear();
				return;
			case TageditPackage.DIALOG_INFO_TYPE__KIND:
				setKind(KIND_EDEFAULT);
				return;
			case TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP:
				getRadioFieldGroup().clear();
				return;
			case TageditPackage.DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS:
				getTopLevelGroups().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TageditPackage.DIALOG_INFO_TYPE__FIELD_GROUP:
				// The field is read directly, so this check does not create the lazy list; a list
				// that was never created counts as not set.
				return fieldGroup != null && !fieldGroup.isEmpty();
			case TageditPackage.DIALOG_INFO_TYPE__KIND:
				return kind != KIND_EDEFAULT;
			case TageditPackage.DIALOG_INFO_TYPE__RADIO_FIELD_GROUP:
				return radioFieldGroup != null && !radioFieldGroup.isEmpty();
			case TageditPackage.DIALOG_INFO_TYPE__TOP_LEVEL_GROUPS:
				// True when either containment list has at least one group. Each call builds the
				// combined list again.
				return !getTopLevelGroups().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy object prints only the superclass form, without its field values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		// Only kind is printed; the group lists are left out of the text.
		result.append(" (kind: ");
		result.append(kind);
		result.append(')');
		return result.toString();
	}

} //DialogInfoTypeImpl
