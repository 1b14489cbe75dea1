/*
 * Holds the three string attributes of an initial value: the mixed text, a bundle and a key, each
 * starting as null. Each setter stores the new value first. Then, only when eNotificationRequired
 * reports listeners, it sends a SET notification carrying the old and new value under the
 * feature's package ID. The reflective eGet, eSet, eUnset and eIsSet methods route those same
 * feature IDs to the typed accessors, so generic EMF code and direct calls share one storage and
 * one notification path. Feature IDs not listed fall through to the superclass.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A field's initial value: the element text, or a key into a resource bundle.
 */
public class InitialValueTypeImpl extends EObjectImpl implements InitialValueType
{
    /**
     * Null default for mixed; eUnset restores it and eIsSet compares against it.
     */
    protected static final String MIXED_EDEFAULT = null;

    protected String mixed = MIXED_EDEFAULT;

    protected static final String BUNDLE_EDEFAULT = null;

    protected String bundle = BUNDLE_EDEFAULT;

    protected static final String KEY_EDEFAULT = null;

    protected String key = KEY_EDEFAULT;

    protected InitialValueTypeImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return TageditPackage.Literals.INITIAL_VALUE_TYPE;
    }

    public String getMixed()
    {
        return mixed;
    }

    public void setMixed(String newMixed)
    {
        // The old value is captured before the assignment so the notification can report both;
        // changing "a" to "b" sends old "a" and new "b".
        String oldMixed = mixed;
        mixed = newMixed;
        // Skips building the notification object when no adapter is listening.
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.INITIAL_VALUE_TYPE__MIXED, oldMixed, mixed));
        }
    }

    public String getBundle()
    {
        return bundle;
    }

    public void setBundle(String newBundle)
    {
        String oldBundle = bundle;
        bundle = newBundle;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.INITIAL_VALUE_TYPE__BUNDLE, oldBundle, bundle));
        }
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String newKey)
    {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.INITIAL_VALUE_TYPE__KEY, oldKey, key));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
        case TageditPackage.INITIAL_VALUE_TYPE__MIXED:
            return getMixed();
        case TageditPackage.INITIAL_VALUE_TYPE__BUNDLE:
            return getBundle();
        case TageditPackage.INITIAL_VALUE_TYPE__KEY:
            return getKey();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
        case TageditPackage.INITIAL_VALUE_TYPE__MIXED:
            // Null is accepted and clears the value; a non-null value that is not a String fails
            // the cast with ClassCastException.
            setMixed((String)newValue);
            return;
        case TageditPackage.INITIAL_VALUE_TYPE__BUNDLE:
            setBundle((String)newValue);
            return;
        case TageditPackage.INITIAL_VALUE_TYPE__KEY:
            setKey((String)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.INITIAL_VALUE_TYPE__MIXED:
            // Unsetting goes through the setter, so listeners receive a SET notification back to
            // null rather than a separate unset event.
            setMixed(MIXED_EDEFAULT);
            return;
        case TageditPackage.INITIAL_VALUE_TYPE__BUNDLE:
            setBundle(BUNDLE_EDEFAULT);
            return;
        case TageditPackage.INITIAL_VALUE_TYPE__KEY:
            setKey(KEY_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.INITIAL_VALUE_TYPE__MIXED:
            // With a null default this reduces to a null check: an empty string counts as set,
            // null does not.
            return MIXED_EDEFAULT == null ? mixed != null : !MIXED_EDEFAULT.equals(mixed);
        case TageditPackage.INITIAL_VALUE_TYPE__BUNDLE:
            return BUNDLE_EDEFAULT == null ? bundle != null : !BUNDLE_EDEFAULT.equals(bundle);
        case TageditPackage.INITIAL_VALUE_TYPE__KEY:
            return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        // Proxies print only the superclass form, without the attribute values.
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (mixed: ");
        result.append(mixed);
        result.append(", bundle: ");
        result.append(bundle);
        result.append(", key: ");
        result.append(key);
        result.append(')');
        return result.toString();
    }

} // InitialValueTypeImpl
