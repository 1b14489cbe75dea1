/*
 * Keeps an ordered containment list of Cordova plugin references and exposes it in two ways:
 * through the typed getter, and through EMF's reflective dispatch by feature ID (eGet, eSet,
 * eUnset, eIsSet and eInverseRemove). Every reflective path for the list feature goes through
 * getPluginReference, so the list is created on first use. Any other feature ID is passed on to
 * MinimalEObjectImpl.Container.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CordovaPluginReferencesImpl extends MinimalEObjectImpl.Container implements ICordovaPluginReferences {

    /**
    * The cached value of the '{@link #getPluginReference() <em>Plugin Reference</em>}' containment reference list.
    * @see #getPluginReference()
    */
    protected EList<ICordovaPluginReference> pluginReference;

    protected CordovaPluginReferencesImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCES;
    }

    @Override
    public EList<ICordovaPluginReference> getPluginReference() {
        // The list is created only on first request. It is bound to this object and to the list's
        // feature ID so that each added reference gets this object as its container.
        if (pluginReference == null) {
            pluginReference = new EObjectContainmentEList<ICordovaPluginReference>(ICordovaPluginReference.class, this, IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);
        }
        return pluginReference;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Runs when a contained reference is detached from this list by another operation,
                // for example when it moves into another container. basicRemove takes it out of
                // this list and adds its notification to msgs without starting the inverse step
                // again.
                return ((InternalEList<?>)getPluginReference()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                return getPluginReference();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // The old contents are cleared before the new ones are added, so the call replaces
                // the list rather than appending to it. newValue must be a Collection of
                // ICordovaPluginReference, or the cast on the next line fails.
                getPluginReference().clear();
                getPluginReference().addAll((Collection<? extends ICordovaPluginReference>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                getPluginReference().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Reads the field rather than calling the getter, so a check does not create the
                // list. An empty list counts as unset, which matches eUnset, since that only
                // clears the list.
                return pluginReference != null && !pluginReference.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //CordovaPluginReferencesImpl
