package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CoreCordovaPluginReferenceImpl extends PluginReferenceImpl implements ICoreCordovaPluginReference {

    /**
    * The default value of the '{@link #isEnabledAndroid() <em>Enabled Android</em>}' attribute.
    * @see #isEnabledAndroid()
    */
    protected static final boolean ENABLED_ANDROID_EDEFAULT = true;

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
    protected static final boolean ENABLED_IOS_EDEFAULT = true;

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
    protected static final boolean ENABLED_WINDOWS_EDEFAULT = true;

    /**
    * The cached value of the '{@link #isEnabledWindows() <em>Enabled Windows</em>}' attribute.
    * @see #isEnabledWindows()
    */
    protected boolean enabledWindows = ENABLED_WINDOWS_EDEFAULT;

    /**
    * This is true if the Enabled Windows attribute has been set.
    */
    protected boolean enabledWindowsESet;

    protected CoreCordovaPluginReferenceImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCE;
    }

    @Override
    public boolean isEnabledAndroid() {
        return enabledAndroid;
    }

    /**
     * Unlike CordovaPluginReferenceImpl, the default here is true, so an explicit set to true
     * still marks the attribute set while leaving the value unchanged.
     */
    @Override
    public void setEnabledAndroid(boolean newEnabledAndroid) {
        boolean oldEnabledAndroid = enabledAndroid;
        enabledAndroid = newEnabledAndroid;
        boolean oldEnabledAndroidESet = enabledAndroidESet;
        enabledAndroidESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID, oldEnabledAndroid, enabledAndroid, !oldEnabledAndroidESet));
    }

    @Override
    public void unsetEnabledAndroid() {
        // Old value and flag are read before the reset so the notification for
        // CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID reports the prior state.
        boolean oldEnabledAndroid = enabledAndroid;
        boolean oldEnabledAndroidESet = enabledAndroidESet;
        // Unset restores the default true and clears the flag.
        enabledAndroid = ENABLED_ANDROID_EDEFAULT;
        enabledAndroidESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID, oldEnabledAndroid, ENABLED_ANDROID_EDEFAULT, oldEnabledAndroidESet));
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
        // Same pattern as setEnabledAndroid, using CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS and a
        // default of true.
        boolean oldEnabledIOS = enabledIOS;
        enabledIOS = newEnabledIOS;
        boolean oldEnabledIOSESet = enabledIOSESet;
        enabledIOSESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS, oldEnabledIOS, enabledIOS, !oldEnabledIOSESet));
    }

    @Override
    public void unsetEnabledIOS() {
        // Old value and flag are captured first for the CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS
        // unset notification; the value returns to true.
        boolean oldEnabledIOS = enabledIOS;
        boolean oldEnabledIOSESet = enabledIOSESet;
        enabledIOS = ENABLED_IOS_EDEFAULT;
        enabledIOSESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS, oldEnabledIOS, ENABLED_IOS_EDEFAULT, oldEnabledIOSESet));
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
        // Same pattern as setEnabledAndroid, using CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS
        // and a default of true.
        boolean oldEnabledWindows = enabledWindows;
        enabledWindows = newEnabledWindows;
        boolean oldEnabledWindowsESet = enabledWindowsESet;
        enabledWindowsESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS, oldEnabledWindows, enabledWindows, !oldEnabledWindowsESet));
    }

    @Override
    public void unsetEnabledWindows() {
        // Old value and flag are captured first for the
        // CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS unset notification; the value returns to
        // true.
        boolean oldEnabledWindows = enabledWindows;
        boolean oldEnabledWindowsESet = enabledWindowsESet;
        enabledWindows = ENABLED_WINDOWS_EDEFAULT;
        enabledWindowsESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS, oldEnabledWindows, ENABLED_WINDOWS_EDEFAULT, oldEnabledWindowsESet));
    }

    @Override
    public boolean isSetEnabledWindows() {
        return enabledWindowsESet;
    }

    /**
     * Ids CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID to
     * CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS are handled here; every other id goes to
     * PluginReferenceImpl.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                return isEnabledAndroid();
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                return isEnabledIOS();
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                return isEnabledWindows();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * The cast unboxes newValue, so a null value throws NullPointerException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                setEnabledAndroid((Boolean)newValue);
                return;
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                setEnabledIOS((Boolean)newValue);
                return;
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                setEnabledWindows((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                unsetEnabledAndroid();
                return;
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                unsetEnabledIOS();
                return;
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                unsetEnabledWindows();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Uses the set flags, so an attribute explicitly set to its default true still reports as set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID:
                return isSetEnabledAndroid();
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS:
                return isSetEnabledIOS();
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS:
                return isSetEnabledWindows();
        }
        return super.eIsSet(featureID);
    }

    /**
     * An unset attribute prints "<unset>" even though its getter returns true.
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

} //CoreCordovaPluginReferenceImpl
