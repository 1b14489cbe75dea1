/*
 * Holds an ordered containment list of core Cordova plugin references and serves it both through
 * the typed getter and through EMF's reflective calls keyed by feature ID. Every reflective path
 * for CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE reads or changes the list through
 * getPluginReference, so the list exists after any such call except eIsSet. Any other feature ID
 * is passed on to MinimalEObjectImpl.Container.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CoreCordovaPluginReferencesImpl extends MinimalEObjectImpl.Container implements ICoreCordovaPluginReferences {

    /**
    * The cached value of the '{@link #getPluginReference() <em>Plugin Reference</em>}' containment reference list.
    * @see #getPluginReference()
    */
    protected EList<ICoreCordovaPluginReference> pluginReference;

    protected CoreCordovaPluginReferencesImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return IOEPEMafCommonPackage.Literals.CORE_CORDOVA_PLUGIN_REFERENCES;
    }

    /**
     * The list is created lazily; it is a containment list, so an added reference moves here
     * from any previous container.
     */
    @Override
    public EList<ICoreCordovaPluginReference> getPluginReference() {
        if (pluginReference == null) {
            // Passing this object and the feature ID lets EMF record which feature of this
            // container each child sits in. eInverseRemove relies on that ID when a child leaves.
            pluginReference = new EObjectContainmentEList<ICoreCordovaPluginReference>(ICoreCordovaPluginReference.class, this, IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);
        }
        return pluginReference;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Runs when a contained core reference is detached from this list by another
                // operation, for example a move into another container. basicRemove drops it from
                // this list and chains its notification onto msgs without calling back into the
                // child.
                return ((InternalEList<?>)getPluginReference()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Returns the live list itself, not a copy, so changes made through the returned
                // value change this object directly.
                return getPluginReference();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // The list is cleared first, so the call replaces its contents. newValue must be a
                // Collection of ICoreCordovaPluginReference, or the cast on the next line fails.
                getPluginReference().clear();
                getPluginReference().addAll((Collection<? extends ICoreCordovaPluginReference>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Unsetting empties the list but keeps the list object. After this, eIsSet reports
                // false because the list is empty.
                getPluginReference().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE:
                // Uses the field directly so that a check does not create the list. A list that is
                // missing or empty both count as not set.
                return pluginReference != null && !pluginReference.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //CoreCordovaPluginReferencesImpl
