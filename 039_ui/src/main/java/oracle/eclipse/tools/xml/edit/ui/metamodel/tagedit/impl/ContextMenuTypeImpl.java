package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>Context Menu Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.ContextMenuTypeImpl#getActionId <em>Action Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.ContextMenuTypeImpl#getSubmenuId <em>Submenu Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.ContextMenuTypeImpl#getActionsUri <em>Actions Uri</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.ContextMenuTypeImpl#getNewTagFilter <em>New Tag Filter</em>}</li>
 * </ul>
 */
public class ContextMenuTypeImpl extends EObjectImpl implements ContextMenuType {
	/**
	 * The cached value of the '{@link #getActionId() <em>Action Id</em>}' attribute list.
	 * @see #getActionId()
	 */
	protected EList<String> actionId;

	/**
	 * The cached value of the '{@link #getSubmenuId() <em>Submenu Id</em>}' attribute list.
	 * @see #getSubmenuId()
	 */
	protected EList<String> submenuId;

	/**
	 * The cached value of the '{@link #getActionsUri() <em>Actions Uri</em>}' attribute list.
	 * @see #getActionsUri()
	 */
	protected EList<String> actionsUri;

	/**
	 * The default value of the '{@link #getNewTagFilter() <em>New Tag Filter</em>}' attribute.
	 * @see #getNewTagFilter()
	 */
	protected static final String NEW_TAG_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewTagFilter() <em>New Tag Filter</em>}' attribute.
	 * @see #getNewTagFilter()
	 */
	protected String newTagFilter = NEW_TAG_FILTER_EDEFAULT;

	/**
	 * Created only through the package factory; the list fields stay null until first read.
	 */
	protected ContextMenuTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TageditPackage.Literals.CONTEXT_MENU_TYPE;
	}

	@Override
	public EList<String> getActionId() {
		if (actionId == null) {
			// The list is created lazily on first access, so a never-read feature costs nothing;
			// its feature ID is what list change notifications report.
			actionId = new EDataTypeEList<String>(String.class, this, TageditPackage.CONTEXT_MENU_TYPE__ACTION_ID);
		}
		return actionId;
	}

	@Override
	public EList<String> getSubmenuId() {
		if (submenuId == null) {
			submenuId = new EDataTypeEList<String>(String.class, this, TageditPackage.CONTEXT_MENU_TYPE__SUBMENU_ID);
		}
		return submenuId;
	}

	@Override
	public EList<String> getActionsUri() {
		if (actionsUri == null) {
			actionsUri = new EDataTypeEList<String>(String.class, this, TageditPackage.CONTEXT_MENU_TYPE__ACTIONS_URI);
		}
		return actionsUri;
	}

	@Override
	public String getNewTagFilter() {
		return newTagFilter;
	}

	@Override
	public void setNewTagFilter(String newNewTagFilter) {
		String oldNewTagFilter = newTagFilter;
		newTagFilter = newNewTagFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.CONTEXT_MENU_TYPE__NEW_TAG_FILTER, oldNewTagFilter, newTagFilter));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TageditPackage.CONTEXT_MENU_TYPE__ACTION_ID:
				return getActionId();
			case TageditPackage.CONTEXT_MENU_TYPE__SUBMENU_ID:
				return getSubmenuId();
			case TageditPackage.CONTEXT_MENU_TYPE__ACTIONS_URI:
				return getActionsUri();
			case TageditPackage.CONTEXT_MENU_TYPE__NEW_TAG_FILTER:
				return getNewTagFilter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TageditPackage.CONTEXT_MENU_TYPE__ACTION_ID:
				// Setting a list replaces its contents in place: the list object is kept and
				// refilled, so holders of the old reference see the new elements. A null newValue
				// would throw in addAll after the clear.
				getActionId().clear();
				getActionId().addAll((Collection<? extends String>)newValue);
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__SUBMENU_ID:
				getSubmenuId().clear();
				getSubmenuId().addAll((Collection<? extends String>)newValue);
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__ACTIONS_URI:
				getActionsUri().clear();
				getActionsUri().addAll((Collection<? extends String>)newValue);
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__NEW_TAG_FILTER:
				setNewTagFilter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TageditPackage.CONTEXT_MENU_TYPE__ACTION_ID:
				// Unset empties the list instead of nulling it; eIsSet treats empty and
				// never-created lists alike.
				getActionId().clear();
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__SUBMENU_ID:
				getSubmenuId().clear();
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__ACTIONS_URI:
				getActionsUri().clear();
				return;
			case TageditPackage.CONTEXT_MENU_TYPE__NEW_TAG_FILTER:
				setNewTagFilter(NEW_TAG_FILTER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TageditPackage.CONTEXT_MENU_TYPE__ACTION_ID:
				// The field is tested directly rather than via the getter, so checking eIsSet
				// never creates a list.
				return actionId != null && !actionId.isEmpty();
			case TageditPackage.CONTEXT_MENU_TYPE__SUBMENU_ID:
				return submenuId != null && !submenuId.isEmpty();
			case TageditPackage.CONTEXT_MENU_TYPE__ACTIONS_URI:
				return actionsUri != null && !actionsUri.isEmpty();
			case TageditPackage.CONTEXT_MENU_TYPE__NEW_TAG_FILTER:
				// With a null default this is newTagFilter != null; an empty string counts as set.
				return NEW_TAG_FILTER_EDEFAULT == null ? newTagFilter != null : !NEW_TAG_FILTER_EDEFAULT.equals(newTagFilter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (actionId: ");
		// Lists never read are still null and print as "null".
		result.append(actionId);
		result.append(", submenuId: ");
		result.append(submenuId);
		result.append(", actionsUri: ");
		result.append(actionsUri);
		result.append(", newTagFilter: ");
		result.append(newTagFilter);
		result.append(')');
		return result.toString();
	}

} //ContextMenuTypeImpl
