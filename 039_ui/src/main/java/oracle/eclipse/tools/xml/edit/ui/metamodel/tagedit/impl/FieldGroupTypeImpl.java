/*
 * Implements an EMF model object for a group of form fields. It owns three containment lists of
 * child layout objects (fields, nested groups and radio groups), one optional contained display
 * name, and plain attributes for border, bundle, custom, key and name. Typed setters change the
 * state and send SET notifications when adapters are attached. The reflective eGet, eSet, eUnset
 * and eIsSet methods map feature ids onto those accessors and pass any other id to
 * LayoutObjectImpl. The display name link is kept in step with the child's container by pairing
 * inverse add and remove calls with basicSetDisplayName, whose notifications are gathered in one
 * chain and sent together.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Every feature id not matched in the switch statements below is handled by LayoutObjectImpl.
 */
public class FieldGroupTypeImpl extends LayoutObjectImpl implements FieldGroupType {
    /**
     * Null until the first getField call; eIsSet reads the field directly so that an untouched
     * list is never allocated just to be tested.
     */
    protected EList<FieldType> field;
    /**
     * Null until the first getFieldGroup call, for the same reason as field.
     */
    protected EList<FieldGroupType> fieldGroup;
    /**
     * Null until the first getRadioFieldGroup call.
     */
    protected EList<RadioFieldGroupType> radioFieldGroup;

    /**
     * Default that eUnset restores and that eIsSet compares against to decide whether borderless
     * counts as set.
     */
    protected static final boolean BORDERLESS_EDEFAULT = false;

    protected boolean borderless = BORDERLESS_EDEFAULT;

    /**
     * Null default, so eIsSet treats bundle as set whenever it holds any non-null string.
     */
    protected static final String BUNDLE_EDEFAULT = null;

    protected String bundle = BUNDLE_EDEFAULT;

    protected static final boolean CUSTOM_EDEFAULT = false;

    protected boolean custom = CUSTOM_EDEFAULT;

    protected static final String KEY_EDEFAULT = null;

    protected String key = KEY_EDEFAULT;

    protected static final String NAME_EDEFAULT = null;

    protected String name = NAME_EDEFAULT;

    /**
     * Contained child. Its container link is kept in step by setDisplayName and eInverseRemove,
     * not by basicSetDisplayName.
     */
    protected DisplayNameType displayName;

    /**
     * Used only by eIsSet; no eUnset case restores it.
     */
    protected static final boolean CONTENT_MUTUALLY_EXCLUSIVE_EDEFAULT = false;

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected FieldGroupTypeImpl() {}

    /**
     * Gives EMF's reflective code the metaclass of this object; the FIELD_GROUP_TYPE__ ids used
     * below are features of that class.
     */
    protected EClass eStaticClass() {
        return TageditPackage.Literals.FIELD_GROUP_TYPE;
    }

    /**
     * Created lazily, so it is never null to callers.
     */
    public EList<FieldType> getField() {
        if (field == null) {
            // The list is given this object and the feature id, so adding a FieldType makes this
            // group its container and removing it clears that link.
            field =
                    new EObjectContainmentEList<FieldType>(FieldType.class, this, TageditPackage.FIELD_GROUP_TYPE__FIELD);
        }
        return field;
    }

    /**
     * Lazily created containment list. Adding a group here moves it out of any
     * container it had before.
     */
    public EList<FieldGroupType> getFieldGroup() {
        if (fieldGroup == null) {
            fieldGroup =
                    new EObjectContainmentEList<FieldGroupType>(FieldGroupType.class, this,
                                                                TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP);
        }
        return fieldGroup;
    }

    /**
     * Lazily created containment list.
     */
    public EList<RadioFieldGroupType> getRadioFieldGroup() {
        if (radioFieldGroup == null) {
            radioFieldGroup =
                    new EObjectContainmentEList<RadioFieldGroupType>(RadioFieldGroupType.class, this,
                                                                     TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP);
        }
        return radioFieldGroup;
    }

    public boolean isBorderless() {
        return borderless;
    }

    /**
     * A notification goes out only when adapters are listening. It fires even if the value did not
     * change.
     */
    public void setBorderless(boolean newBorderless) {
        boolean oldBorderless = borderless;
        borderless = newBorderless;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__BORDERLESS, oldBorderless, borderless));
    }

    public String getBundle() {
        return bundle;
    }

    /**
     * Null is accepted and is the unset state as eIsSet sees it. As with setBorderless, a
     * notification goes out even when the value is unchanged.
     */
    public void setBundle(String newBundle) {
        String oldBundle = bundle;
        bundle = newBundle;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__BUNDLE, oldBundle, bundle));
    }

    public boolean isCustom() {
        return custom;
    }

    /**
     * Same notify-on-every-call rule as setBorderless; false is the default that eUnset restores.
     */
    public void setCustom(boolean newCustom) {
        boolean oldCustom = custom;
        custom = newCustom;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__CUSTOM, oldCustom, custom));
    }

    public String getKey() {
        return key;
    }

    /**
     * Null is accepted and makes eIsSet report key as unset.
     */
    public void setKey(String newKey) {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__KEY, oldKey, key));
    }

    public String getName() {
        return name;
    }

    /**
     * Null is accepted and makes eIsSet report name as unset.
     */
    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__NAME, oldName, name));
    }

    public DisplayNameType getDisplayName() {
        return displayName;
    }

    /**
     * Only swaps the field and queues a notification; it does not touch the child's container
     * link, so callers must do that themselves, as setDisplayName does. When msgs is null the new
     * notification starts the chain; otherwise it is appended. The caller is responsible for
     * dispatching the returned chain.
     */
    public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs) {
        DisplayNameType oldDisplayName = displayName;
        displayName = newDisplayName;
        if (eNotificationRequired()) {
            ENotificationImpl notification =
                new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME,
                                      oldDisplayName, newDisplayName);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setDisplayName(DisplayNameType newDisplayName) {
        // Reference comparison, so a different but equal object still goes through the detach and
        // attach path.
        if (newDisplayName != displayName) {
            NotificationChain msgs = null;
            // Uses the opposite feature id of the display name so the child clears its container link
            // without calling back into this setter.
            if (displayName != null)
                msgs =
                        ((InternalEObject)displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME,
                                                                      null, msgs);
            // Attaching the new child after detaching the old one puts both inverse updates in the
            // same chain, ahead of this object's own SET notification.
            if (newDisplayName != null)
                msgs =
                        ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME,
                                                                      null, msgs);
            // The field changes only after both children have been updated, and a single dispatch
            // then delivers every queued notification.
            msgs = basicSetDisplayName(newDisplayName, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                                          TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME, newDisplayName,
                                          newDisplayName));
    }

    /**
     * Builds a new list on every call, with fields first, then field groups, then radio field
     * groups. Example: 2 fields and 1 radio group give a 3-element list with the fields at indexes
     * 0 and 1 and the radio group at index 2. The list is a non-containment list, so copying
     * children into it leaves their container unchanged.
     */
    public EList<LayoutObject> getLayoutObjects() {
        EList<LayoutObject> layoutObjects =
            new EObjectResolvingEList<LayoutObject>(LayoutObject.class, this,
                                                    TageditPackage.FIELD_GROUP_TYPE__LAYOUT_OBJECTS) {
                private static final long serialVersionUID = 1L;

                // Returning false keeps the addAll calls below from sending ADD notifications to
                // this group's adapters.
                @Override
                protected boolean isNotificationRequired() {
                    return false;
                }
            };
        // getField, getFieldGroup and getRadioFieldGroup create their lazy lists here if they do
        // not exist yet.
        layoutObjects.addAll(getField());
        layoutObjects.addAll(getFieldGroup());
        layoutObjects.addAll(getRadioFieldGroup());
        return layoutObjects;
    }

    /**
     * No setter exists, so this stays false unless a subclass writes the protected field. eSet and
     * eUnset have no case for it, so they pass it to the superclass.
     */
    public boolean isContentMutuallyExclusive() {
        return contentMutuallyExclusive;
    }

    /**
     * True when any of the three child lists has an element. Example: no fields, no groups and one
     * radio group give true. Each call allocates the combined list only to test it.
     */
    public boolean hasChildren() {
        return !getLayoutObjects().isEmpty();
    }

    /**
     * Called when a contained child is removed from the other end. The list cases drop the child
     * from its list; the display name case clears the display name without touching the child again.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            return ((InternalEList<?>)getField()).basicRemove(otherEnd, msgs);
        case TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP:
            return ((InternalEList<?>)getFieldGroup()).basicRemove(otherEnd, msgs);
        case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            return ((InternalEList<?>)getRadioFieldGroup()).basicRemove(otherEnd, msgs);
        // The display name is a single reference, so removing it just sets the field to null and
        // queues the SET notification in msgs.
        case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
            return basicSetDisplayName(null, msgs);
        }
        // Feature ids not handled here belong to LayoutObjectImpl.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * The FIELD_GROUP_TYPE feature ids are local to this class; any other id goes to
     * LayoutObjectImpl. Booleans come back autoboxed.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            return getField();
        case TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP:
            return getFieldGroup();
        case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            return getRadioFieldGroup();
        case TageditPackage.FIELD_GROUP_TYPE__BORDERLESS:
            return isBorderless();
        case TageditPackage.FIELD_GROUP_TYPE__BUNDLE:
            return getBundle();
        case TageditPackage.FIELD_GROUP_TYPE__CUSTOM:
            return isCustom();
        case TageditPackage.FIELD_GROUP_TYPE__KEY:
            return getKey();
        case TageditPackage.FIELD_GROUP_TYPE__NAME:
            return getName();
        case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
            return getDisplayName();
        case TageditPackage.FIELD_GROUP_TYPE__LAYOUT_OBJECTS:
            return getLayoutObjects();
        case TageditPackage.FIELD_GROUP_TYPE__CONTENT_MUTUALLY_EXCLUSIVE:
            // The boolean is returned autoboxed, like borderless and custom.
            return isContentMutuallyExclusive();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * newValue must be of the right type. A null Boolean for borderless or custom throws a
     * NullPointerException on unboxing. List features are replaced by clearing and then adding
     * all.
     */
    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            getField().clear();
            getField().addAll((Collection<? extends FieldType>)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP:
            getFieldGroup().clear();
            getFieldGroup().addAll((Collection<? extends FieldGroupType>)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            getRadioFieldGroup().clear();
            getRadioFieldGroup().addAll((Collection<? extends RadioFieldGroupType>)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__BORDERLESS:
            setBorderless((Boolean)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__BUNDLE:
            setBundle((String)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__CUSTOM:
            setCustom((Boolean)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__KEY:
            setKey((String)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__NAME:
            setName((String)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
            // Goes through setDisplayName, so the old child is detached and the new one attached
            // before the notifications are dispatched.
            setDisplayName((DisplayNameType)newValue);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__LAYOUT_OBJECTS:
            getLayoutObjects().clear();
            getLayoutObjects().addAll((Collection<? extends LayoutObject>)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Returns each listed feature to its default: the containment lists are emptied, which also
     * removes this group as their children's container; attributes go back to their EDEFAULT
     * through the notifying setters; and the display name is cleared. Afterwards eIsSet reports
     * false for the attribute and display name features.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
        case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            getField().clear();
            return;
        case TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP:
            getFieldGroup().clear();
            return;
        case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            getRadioFieldGroup().clear();
            return;
        case TageditPackage.FIELD_GROUP_TYPE__BORDERLESS:
            setBorderless(BORDERLESS_EDEFAULT);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__BUNDLE:
            setBundle(BUNDLE_EDEFAULT);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__CUSTOM:
            setCustom(CUSTOM_EDEFAULT);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__KEY:
            setKey(KEY_EDEFAULT);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__NAME:
            setName(NAME_EDEFAULT);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
            // Detaches the current display name through the same inverse-remove path as any other
            // change.
            setDisplayName((DisplayNameType)null);
            return;
        case TageditPackage.FIELD_GROUP_TYPE__LAYOUT_OBJECTS:
            getLayoutObjects().clear();
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Lists count as set only when created and non-empty, so an untouched lazy list reports false
     * without being allocated. The layoutObjects case allocates, because it builds the combined list.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case TageditPackage.FIELD_GROUP_TYPE__FIELD:
            return field != null && !field.isEmpty();
        case TageditPackage.FIELD_GROUP_TYPE__FIELD_GROUP:
            return fieldGroup != null && !fieldGroup.isEmpty();
        case TageditPackage.FIELD_GROUP_TYPE__RADIO_FIELD_GROUP:
            return radioFieldGroup != null && !radioFieldGroup.isEmpty();
        case TageditPackage.FIELD_GROUP_TYPE__BORDERLESS:
            return borderless != BORDERLESS_EDEFAULT;
        case TageditPackage.FIELD_GROUP_TYPE__BUNDLE:
            // With a null default this reduces to bundle != null; the equals branch runs only if
            // the default is non-null. Example: bundle "x" gives true, bundle null gives false.
            return BUNDLE_EDEFAULT == null ? bundle != null : !BUNDLE_EDEFAULT.equals(bundle);
        case TageditPackage.FIELD_GROUP_TYPE__CUSTOM:
            return custom != CUSTOM_EDEFAULT;
        case TageditPackage.FIELD_GROUP_TYPE__KEY:
            // Same rule as bundle: any non-null key counts as set.
            return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
        case TageditPackage.FIELD_GROUP_TYPE__NAME:
            // Same rule as bundle: any non-null name counts as set.
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case TageditPackage.FIELD_GROUP_TYPE__DISPLAY_NAME:
            // Any contained display name counts as set, whatever its content.
            return displayName != null;
        case TageditPackage.FIELD_GROUP_TYPE__LAYOUT_OBJECTS:
            // Builds the combined list, so it is true exactly when at least one of the three child
            // lists is non-empty.
            return !getLayoutObjects().isEmpty();
        case TageditPackage.FIELD_GROUP_TYPE__CONTENT_MUTUALLY_EXCLUSIVE:
            // True only when contentMutuallyExclusive is true, since the default is false.
            return contentMutuallyExclusive != CONTENT_MUTUALLY_EXCLUSIVE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Example result: the superclass text followed by " (borderless: false, bundle: null, custom:
     * true, key: k, name: n, contentMutuallyExclusive: false)". The child lists and the display
     * name are not included.
     */
    public String toString() {
        // An unresolved proxy prints only the superclass text, without any attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (borderless: ");
        result.append(borderless);
        result.append(", bundle: ");
        result.append(bundle);
        result.append(", custom: ");
        result.append(custom);
        result.append(", key: ");
        result.append(key);
        result.append(", name: ");
        result.append(name);
        result.append(", contentMutuallyExclusive: ");
        result.append(contentMutuallyExclusive);
        result.append(')');
        return result.toString();
    }

    /**
     * No setter here writes this field; it is read by isContentMutuallyExclusive, eIsSet and
     * toString.
     */
    protected boolean contentMutuallyExclusive = false;

} // FieldGroupTypeImpl
