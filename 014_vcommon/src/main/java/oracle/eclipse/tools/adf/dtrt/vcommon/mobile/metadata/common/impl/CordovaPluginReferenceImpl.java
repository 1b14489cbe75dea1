package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CordovaPluginReferenceImpl extends PluginReferenceImpl implements ICordovaPluginReference {

    /**
    * The default value of the '{@link #isEnabledAndroid() <em>Enabled Android</em>}' attribute.
    * @see #isEnabledAndroid()
    */
    protected static final boolean ENABLED_ANDROID_EDEFAULT = false;

    /**
    * The cached value of the '{@link #isEnabledAndroid() <em>Enabled Android</em>}' attribute.
    * @see #isEnabledAndroid()
    */
    protected boolean enabledAndroid = ENABLED_ANDROID_EDEFAULT;

    /**
    * This is true if the Enabled Android attribute has been set.
    */
    protected boolean enabledAndroidESet;

    /**
    * The default value of the '{@link #isEnabledIOS() <em>Enabled IOS</em>}' attribute.
    * @see #isEnabledIOS()
    */
    protected static final boolean ENABLED_IOS_EDEFAULT = false;

    /**
    * The cached value of the '{@link #isEnabledIOS() <em>Enabled IOS</em>}' attribute.
    * @see #isEnabledIOS()
    */
    protected boolean enabledIOS = ENABLED_IOS_EDEFAULT;

    /**
    * This is true if the Enabled IOS attribute has been set.
    */
    protected boolean enabledIOSESet;

    /**
    * The default value of the '{@link #isEnabledWindows() <em>Enabled Windows</em>}' attribute.
    * @see #isEnabledWindows()
    */
    protected static final boolean ENABLED_WINDOWS_EDEFAULT = false;

    /**
    * The cached value of the '{@link #isEnabledWindows() <em>Enabled Windows</em>}' attribute.
    * @see #isEnabledWindows()
    */
    protected boolean enabledWindows = ENABLED_WINDOWS_EDEFAULT;

    /**
    * This is true if the Enabled Windows attribute has been set.
    */
    protected boolean enabledWindowsESet;

    protected CordovaPluginReferenceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE;
    }

    @Override
    public boolean isEnabledAndroid() {
        return enabledAndroid;
    }

    @Override
    public void setEnabledAndroid(boolean newEnabledAndroid) {
        // The old value and old set flag are captured before overwriting so the notification can
        // report both; the last argument is true only on the first set, telling listeners the
        // attribute moved from unset to set.
        boolean oldEnabledAndroid = enabledAndroid;
        enabledAndroid = newEnabledAndroid;
        boolean oldEnabledAndroidESet = enabledAndroidESet;
        // Setting always marks the attribute as set, even when the new value equals the default
        // false, so isSetEnabledAndroid and toString can tell an explicit false from an untouched
        // one.
        enabledAndroidESet = true;
        // The notification object is built only when a listener needs it, so plain changes
        // allocate nothing.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID, oldEnabledAndroid, enabledAndroid, !oldEnabledAndroidESet));
    }

    @Override
    public void unsetEnabledAndroid() {
        // Both old values are read before the reset, since the notification must carry the value
        // and set state as they were before the unset.
        boolean oldEnabledAndroid = enabledAndroid;
        boolean oldEnabledAndroidESet = enabledAndroidESet;
        // Unset restores the default false and clears the flag; a later isEnabledAndroid returns
        // false whether or not it was ever set.
        enabledAndroid = ENABLED_ANDROID_EDEFAULT;
        enabledAndroidESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID, oldEnabledAndroid, ENABLED_ANDROID_EDEFAULT, oldEnabledAndroidESet));
    }

    @Override
    public boolean isSetEnabledAndroid() {
        return enabledAndroidESet;
    }

    @Override
    public boolean isEnabledIOS() {
        return enabledIOS;
    }

    @Override
    public void setEnabledIOS(boolean newEnabledIOS) {
        // Same pattern as setEnabledAndroid, using CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS; the final
        // true in the notification marks the first transition from unset to set.
        boolean oldEnabledIOS = enabledIOS;
        enabledIOS = newEnabledIOS;
        boolean oldEnabledIOSESet = enabledIOSESet;
        enabledIOSESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS, oldEnabledIOS, enabledIOS, !oldEnabledIOSESet));
    }

    @Override
    public void unsetEnabledIOS() {
        // Old value and flag are captured first so the unset notification for
        // CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS reports the prior state.
        boolean oldEnabledIOS = enabledIOS;
        boolean oldEnabledIOSESet = enabledIOSESet;
        enabledIOS = ENABLED_IOS_EDEFAULT;
        enabledIOSESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS, oldEnabledIOS, ENABLED_IOS_EDEFAULT, oldEnabledIOSESet));
    }

    @Override
    public boolean isSetEnabledIOS() {
        return enabledIOSESet;
    }

    @Override
    public boolean isEnabledWindows() {
        return enabledWindows;
    }

    @Override
    public void setEnabledWindows(boolean newEnabledWindows) {
        // Same pattern as setEnabledAndroid, using CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS.
        boolean oldEnabledWindows = enabledWindows;
        enabledWindows = newEnabledWindows;
        boolean oldEnabledWindowsESet = enabledWindowsESet;
        enabledWindowsESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS, oldEnabledWindows, enabledWindows, !oldEnabledWindowsESet));
    }

    @Override
    public void unsetEnabledWindows() {
        // Old value and flag are captured first so the unset notification for
        // CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS reports the prior state.
        boolean oldEnabledWindows = enabledWindows;
        boolean oldEnabledWindowsESet = enabledWindowsESet;
        enabledWindows = ENABLED_WINDOWS_EDEFAULT;
        enabledWindowsESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS, oldEnabledWindows, ENABLED_WINDOWS_EDEFAULT, oldEnabledWindowsESet));
    }

    @Override
    public boolean isSetEnabledWindows() {
        return enabledWindowsESet;
    }

    /**
     * Ids CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID to CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS
     * are handled here; every other id goes to PluginReferenceImpl.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                return isEnabledAndroid();
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                return isEnabledIOS();
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                return isEnabledWindows();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * The cast unboxes newValue, so a null value throws NullPointerException and a non-Boolean
     * throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                setEnabledAndroid((Boolean)newValue);
                return;
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                setEnabledIOS((Boolean)newValue);
                return;
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                setEnabledWindows((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unset goes through the unset methods so the set flag is cleared, not merely the value reset.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                unsetEnabledAndroid();
                return;
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                unsetEnabledIOS();
                return;
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                unsetEnabledWindows();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports the explicit set flag rather than comparing against the default, so a value
     * explicitly set to false still counts as set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                return isSetEnabledAndroid();
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                return isSetEnabledIOS();
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                return isSetEnabledWindows();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxies print only the inherited form; otherwise each attribute shows its value or
     * "<unset>", e.g. " (enabledAndroid: true, enabledIOS: <unset>, enabledWindows: false)".
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (enabledAndroid: ");
        if (enabledAndroidESet)
            result.append(enabledAndroid);
        else
            result.append("<unset>");
        result.append(", enabledIOS: ");
        if (enabledIOSESet)
            result.append(enabledIOS);
        else
            result.append("<unset>");
        result.append(", enabledWindows: ");
        if (enabledWindowsESet)
            result.append(enabledWindows);
        else
            result.append("<unset>");
        result.append(')');
        return result.toString();
    }

} //CordovaPluginReferenceImpl
