/*
 * Keeps a cached list of IDataControl wrappers for the manager's ADF data controls.
 * getDataControls builds the list once by translating every manager data control, and later calls
 * reuse it. Wrappers are matched to manager data controls by a key of reference path and element
 * URI. removeDataControls drops wrappers whose key the manager no longer has, and updateStructure
 * rebinds each wrapper to its updated ADF object. While the list is null (initially, or after
 * dispose or clear), addDataControl, removeDataControls and updateStructure do nothing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;

final class DataControlProviderHelper {

    /**
     * [Disposable Object]
     */
    public void dispose() {
        // Unlike clear, this disposes every wrapper before forgetting the list.
        if (this.dataControls != null) {
            DTRTUtil.dispose(this.dataControls);
            this.dataControls.clear();
            this.dataControls = null;
        }
    }

    /**
     * Forgets the list without disposing the wrappers.
     */
    public void clear() {
        if (this.dataControls != null) {
            this.dataControls.clear();
            this.dataControls = null;
        }
    }

    public void addDataControl(IDTRTManager manager, IObjectTranslator translator, IDataControl dataControl, IProgressMonitor monitor) {
        // Does nothing when the list has not been built yet or the data control is null.
        if (this.dataControls != null && dataControl != null) {
            DataControl adfDataControl = (DataControl)translator.toADFObject(dataControl);

            assert adfDataControl != null : dataControl;

            // A match by reference path alone is not enough; the configuration parent must also be
            // the same instance, otherwise the data control is rejected as unknown.
            DataControl managerDataControl = manager.getDataControlByPath(adfDataControl.getReferencePath());
            if (managerDataControl == null) {
                throw new IllegalArgumentException("Unknown data control: " + dataControl);
            }

            if (adfDataControl.getConfigurationParent() != managerDataControl.getConfigurationParent()) {
                throw new IllegalArgumentException("Unknown data control: " + dataControl);
            }

            // The wrapper that gets stored is translated from the manager's instance, not from the
            // object passed in.
            this.dataControls.add(translator.fromADFObject(managerDataControl, IDataControl.class));
        }
    }

    /**
     * Removes and disposes the data controls that the manager no longer knows.
     */
    public void removeDataControls(IDTRTManager manager, IObjectTranslator translator, IProgressMonitor monitor) {
        if (this.dataControls != null) {
            List<? extends DataControl> adfDataControls = manager.getDataControls();
            // Collects the key of every data control the manager currently has.
            Set<Object> dataControlKeys = new HashSet<Object>(adfDataControls.size());
            for (DataControl adfDataControl : adfDataControls) {
                Object key = computeDataControlKey(manager, adfDataControl);

                assert key != null;

                // The assertion requires that no two manager data controls share a key.
                boolean added = dataControlKeys.add(key);
                assert added : adfDataControl.getReferencePath();
            }

            DataControl adfDataControl;
            for (Iterator<IDataControl> i = this.dataControls.iterator(); i.hasNext();) {
                IDataControl dataControl = i.next();
                adfDataControl = (DataControl)translator.toADFObject(dataControl);
                // Removing the key makes each manager key match at most one wrapper. For example,
                // with manager keys A and B and wrappers A, B and C, only C is removed and
                // disposed; a second wrapper with key A would also go.
                if (!dataControlKeys.remove(computeDataControlKey(manager, adfDataControl))) {
                    i.remove();
                    dataControl.dispose();
                }
            }
        }
    }

    /**
     * Resets the data controls with the manager's updated ones; disposes all of them if one is missing.
     */
    public void updateStructure(IDTRTManager manager) {
        if (this.dataControls != null) {
            List<? extends DataControl> updatedDataControls = manager.getDataControls();
            // Maps each key to the manager's updated data control.
            Map<Object, DataControl> updatedDataControlMap = new HashMap<Object, DataControl>(updatedDataControls.size());

            for (DataControl updatedDataControl : updatedDataControls) {
                Object key = computeDataControlKey(manager, updatedDataControl);
                assert key != null;

                updatedDataControlMap.put(key, updatedDataControl);
            }

            for (IDataControl dataControl : this.dataControls) {
                // Every wrapper is assumed to be a DTRTDataControl; any other type throws
                // ClassCastException.
                DTRTDataControl dtrtDataControl = (DTRTDataControl)dataControl;

                DataControl adfDataControl = dtrtDataControl.getDecoratedObject();

                // Removing the entry means each updated data control is used for one wrapper only.
                DataControl updatedDataControl = updatedDataControlMap.remove(computeDataControlKey(manager, adfDataControl));
                if (updatedDataControl != null) {
                    dtrtDataControl.resetDataControl(updatedDataControl);
                } else {
                    // One wrapper without a match disposes the whole list, including wrappers
                    // already reset earlier in this loop. The list is set to null, so the next
                    // getDataControls rebuilds it from the manager.
                    dispose();
                    return;
                }
            }
        }
    }

    /**
     * Returns a key made of the reference path and the element URI, or <code>null</code> if the data control is
     * not declared in the document of its configuration parent.
     */
    private Object computeDataControlKey(IDTRTManager manager, DataControl adfDataControl) {
        // Two data controls match when their keys are equal. The key is null if the object is not
        // a BaseElementObject, has no element, lacks a configuration parent or its element, or
        // lives in another document.
        return ((adfDataControl instanceof BaseElementObject) && adfDataControl.getElement() != null && adfDataControl.getConfigurationParent() != null && adfDataControl.getConfigurationParent().getElement() != null && DTRTUtil.equals(adfDataControl.getOwnerDocument(), adfDataControl.getConfigurationParent().getDocument())) ? new Pair(adfDataControl.getReferencePath(), manager.getElementURI(adfDataControl)) : null;
    }

    /**
     * Null until getDataControls first builds it; dispose and clear set it back to null.
     */
    private ObjectList<IDataControl> dataControls;

    public List<? extends IDataControl> getDataControls(IDTRTManager manager, IObjectTranslator translator, IProgressMonitor monitor) throws IllegalStateException, InterruptedException {
        // Built only once. Later manager changes reach the list only through the update methods,
        // or through a rebuild after dispose or clear.
        if (this.dataControls == null) {
            List<? extends DataControl> adfDataControls = manager.getDataControls();

            ObjectList<IDataControl> dataControls = new ObjectList<IDataControl>(adfDataControls.size());
            for (DataControl adfDataControl : adfDataControls) {
                dataControls.add(translator.fromADFObject(adfDataControl, IDataControl.class));
            }

            this.dataControls = dataControls;
        }
        // Callers get a read-only view, but this helper's methods still change the list underneath
        // it.
        return this.dataControls.getUnmodifiableView();
    }

    public IDataControlObject getLocalDataControlObject(IDTRTManager manager, IObjectTranslator translator, IDataControlObject dataControlObject) {
        if (dataControlObject != null) {
            // Already one of the local data controls
            if (this.dataControls != null && this.dataControls.contains(dataControlObject)) {
                return dataControlObject;
            }
            try {
                // Looks the object up by URI in the cached list, building the list first with no
                // progress monitor if needed.
                IDataControlObject localDataControlObject = (IDataControlObject)DTRTObjectUtil.find(getDataControls(manager, translator, null),
                                                                                dataControlObject.getURI());

                assert localDataControlObject != null : String.valueOf(dataControlObject.isDisposed()) + " - " + dataControlObject.getURI();
                assert dataControlObject.equals(localDataControlObject);
                return localDataControlObject;
            } catch (InterruptedException e) {
                // An interruption while the list is being built returns null, the same as null
                // input.
                return null;
            }
        }
        return null;
    }
}
