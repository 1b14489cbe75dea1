/*
 * Runs an EMF validator over one EObject and splits the outcome into an overall status and
 * per-feature statuses. validate() groups the failing diagnostics by the feature named in their
 * ErrorDescriptor data and writes each group into a per-feature WritableValue that is created
 * lazily. FeatureValidationStatusProvider shows those values as IStatus observables, and
 * CompositeFeatureValidationStatusProvider merges several of them. Validation runs again whenever
 * an EObjectObservableValue in the models list changes, provided its value type is among the
 * features that ExecutableValidator reads from the context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;

import org.apache.commons.collections.Factory;
import org.apache.commons.collections.map.LazyMap;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.Observables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IListChangeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListChangeEvent;
import org.eclipse.core.databinding.observable.list.ListDiffEntry;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EValidator;

/**
 * Validates an EObject with an EMF validator and exposes the resulting status,
 * both as a whole and per structural feature.
 */
public class EditorValidationStore extends ValidationStatusProvider {

    private final EValidator emfValidator;
    /**
     * Holds the last overall IStatus; it is created in the constructor's realm and exposed only
     * through a read-only wrapper.
     */
    private final WritableValue curStatusValue;

   private static class WritableFactory implements Factory {
        public Object create() {
            // Per-feature values are created in Realm.getDefault(), not in the realm given to the
            // constructor, and start as null.
            return new WritableValue(Realm.getDefault(), null, BasicDiagnostic.class);
        }
    }
    /**
     * LazyMap creates and stores a value on a get with a missing key, so a get never returns null
     * and every feature looked up once receives later validate results.
     */
    private final Map<EStructuralFeature, WritableValue> perFeatureCache =
            LazyMap.decorate(new HashMap(), new WritableFactory());

    private final EObject eObject;
    private final Map<Object, Object> context;
    /**
     * This map holds one provider per feature; it is the shared map the composite provider reads
     * from.
     */
    private final Map<EStructuralFeature, FeatureValidationStatusProvider> featureValidationProviders =
        new HashMap();

    public EditorValidationStore(EValidator emfValidator, EObject eObject, Map<Object,Object> context, Realm realm) {
        super();
        this.emfValidator = emfValidator;
        this.eObject = eObject;
        this.context = context;
        this.curStatusValue = new WritableValue(realm);
    }

    /**
     * Returns the validation status provider for the given feature, creating it on first use.
     */
    public ValidationStatusProvider getValidationStatus(EStructuralFeature feature) {
        // The same provider instance is returned on every call for a given feature.
        return (ValidationStatusProvider)getOrCreateValidationStatus(feature);
    }

    private FeatureValidationStatusProvider getOrCreateValidationStatus(EStructuralFeature feature) {
        FeatureValidationStatusProvider featureValidationStatusProvider = featureValidationProviders.get(feature);
        if(featureValidationStatusProvider == null) {
            // This lookup creates the feature's cache entry, which registers the feature for
            // updates from validate.
            WritableValue object = perFeatureCache.get(feature);
            featureValidationStatusProvider = new FeatureValidationStatusProvider(feature, object);
            featureValidationProviders.put(feature, featureValidationStatusProvider);
        }
        return featureValidationStatusProvider;
    }

    /**
     * Returns a composite validation status provider of the given features
     */
    public ValidationStatusProvider getValidationStatus(Collection<? extends EStructuralFeature> features) {
        // The loop's side effect registers each feature's provider in featureValidationProviders,
        // which the composite then reads.
        Map<EStructuralFeature, FeatureValidationStatusProvider> providers = new HashMap();
        for (EStructuralFeature feature : features) {
            providers.put(feature, getOrCreateValidationStatus(feature));
        }
        return new CompositeFeatureValidationStatusProvider(features, featureValidationProviders);
    }

    /**
     * Validates the contents of this validation store by delegating to the EMFValidator
     * for the underlying object.
     * @return the resulting status
     */
    public IStatus validate() {
        BasicDiagnostic diagnostic = new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.v120102", 0, "Multistatus", null);
        // A false result means failure; on success every feature and the overall status are reset
        // to OK, whatever children the diagnostic holds.
        if(!emfValidator.validate(eObject, diagnostic, context)) {
            Map<EStructuralFeature, BasicDiagnostic> newDiags = new HashMap();
            for (Diagnostic diag: diagnostic.getChildren()) {
                // Only the first data element is checked; diagnostics without an ErrorDescriptor
                // there count only toward the overall status.
                if(!diag.getData().isEmpty()) {
                    Object data = diag.getData().get(0);
                    if(data instanceof ExecutableValidator.ErrorDescriptor) {
                      ExecutableValidator.ErrorDescriptor errorDesc = (ExecutableValidator.ErrorDescriptor) data;
                      // For example, two errors on feature A and one on B give an A container with
                      // 2 children and a B container with 1.
                      BasicDiagnostic byFeature = newDiags.get(errorDesc.getFeature());
                      if(byFeature == null) {
                          byFeature = new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.v120102", 0, "This diag is a container", null);
                          newDiags.put(errorDesc.getFeature(), byFeature);
                      }
                      byFeature.add(diag);
                    }
                }
            }
            // Only features already in the cache are updated; a feature with errors that was never
            // requested gets no entry.
            for (Map.Entry<EStructuralFeature, WritableValue> curDiag : perFeatureCache.entrySet()) {
                if(newDiags.containsKey(curDiag.getKey())) {
                    // The key already exists, so this LazyMap get adds nothing and does not change
                    // the map during the iteration.
                    perFeatureCache.get(curDiag.getKey()).setValue(newDiags.get(curDiag.getKey()));
                } else {
                    // Features without errors this time are reset to OK, so errors from an earlier
                    // run disappear.
                    perFeatureCache.get(curDiag.getKey()).setValue(Diagnostic.OK_INSTANCE);
                }
            }
            // The overall status keeps every child, including those that could not be grouped by
            // feature.
            curStatusValue.setValue(BasicDiagnostic.toIStatus(diagnostic));
        } else {
            for (Map.Entry<EStructuralFeature, WritableValue> change : perFeatureCache.entrySet()) {
                change.getValue().setValue(Diagnostic.OK_INSTANCE);
            }
            curStatusValue.setValue(Status.OK_STATUS);
        }
        return (IStatus)this.curStatusValue.getValue();
    }



    public void dispose() {
        super.dispose();
        if(models != null ) {
            models.clear();
            models=null;
        }
        if(targets != null ) {
            targets.clear();
            targets =null;
        }

        // Disposing each provider disposes its decorating observable, which leaves the shared
        // writable value in place.
        if(featureValidationProviders != null) {
            for (Map.Entry<EStructuralFeature, FeatureValidationStatusProvider> featureProviders : featureValidationProviders.entrySet()) {
                featureProviders.getValue().dispose();
            }
        }
        if(perFeatureCache != null) {
            // The underlying writable values are disposed only after the providers that wrap them.
            for (Map.Entry<EStructuralFeature, WritableValue> perFeatureStatus : perFeatureCache.entrySet()) {
                perFeatureStatus.getValue().dispose();
            }
            perFeatureCache.clear();
        }
        if(context != null) {
            // This clears the map instance passed to the constructor, so the caller's own map is
            // emptied.
            context.clear();
        }
    }


    /**
     * Turns the BasicDiagnostic in a shared per-feature writable value into an IStatus whenever
     * the value is read.
     */
    static class FeatureValidationStatusProvider extends ValidationStatusProvider {

        private final WritableValue diagnostic;
        private WritableList models;
        private WritableList targets;
        private DecoratingObservableValue validationStatusObservable;

        public FeatureValidationStatusProvider(EStructuralFeature feature, WritableValue diagnostic) {
            this.diagnostic = diagnostic;
        }

        public IObservableValue getValidationStatus() {
            if(validationStatusObservable == null) {
                // The false argument keeps the shared per-feature value alive when this decorator
                // is disposed.
                validationStatusObservable =
                        new DecoratingObservableValue(diagnostic, false) {
                            public Object getValue() {
                                // getterCalled records the read for observable tracking, as the
                                // data binding library requires.
                                getterCalled();
                                BasicDiagnostic diag = (BasicDiagnostic)super.getValue();
                                // Null, the value before any validation has run, reads as OK.
                                if(diag == null) {
                                    return Status.OK_STATUS;
                                } else {
                                    return BasicDiagnostic.toIStatus(diag);
                                }
                            }

                            public synchronized void addValueChangeListener(IValueChangeListener listener) {
                                ((IObservableValue)getDecorated()).addValueChangeListener(listener);
                            }

                            public synchronized void removeValueChangeListener(IValueChangeListener listener) {
                                // The decorated reference is cleared on disposal, so removal goes
                                // through the held diagnostic value.
                                diagnostic.removeValueChangeListener(listener);
                            }

                            public void setValue(Object value) {
                                // The status only changes through EditorValidationStore.validate.
                                throw new UnsupportedOperationException("Not settable");
                            }

                            public Object getValueType() {
                                return IStatus.class;
                            }
                        };
            }
            return validationStatusObservable;
        }

        public IObservableList getTargets() {
            if(targets == null) {
                targets = new WritableList();
            }
            return targets;
        }

        public IObservableList getModels() {
            if(models == null) {
                models = new WritableList();
            }
            return models;
        }

        public void dispose() {
            if(validationStatusObservable != null) {
                validationStatusObservable.dispose();
                validationStatusObservable = null;
            }
            if(targets != null) {
                targets.clear();
                targets = null;
            }
            if(models != null) {
                models.clear();
                models = null;
            }
            super.dispose();
        }

    }


    private WritableList targets;
    private WritableList models;

    @Override
    public IObservableValue getValidationStatus() {
        // A new unmodifiable wrapper is returned on each call; it always reflects curStatusValue.
        return Observables.unmodifiableObservableValue(curStatusValue);
    }

    @Override
    public IObservableList getTargets() {
        if(targets == null) {
            targets = new WritableList();
        }
        return targets;
    }

    /**
     * Any change to a tracked model value runs the full validation again over the whole EObject.
     */
    private IValueChangeListener modelChangeListener =  new IValueChangeListener() {
        public void handleValueChange(ValueChangeEvent event) {
            validate();
        }
    };
    
    @Override
    public IObservableList getModels() {
        if(models == null) {
            models = new WritableList();
            // The list listener is attached once, when the list is first created.
            models.addListChangeListener(new IListChangeListener() {
                public void handleListChange(ListChangeEvent event) {
                    for (ListDiffEntry diffEntry : event.diff.getDifferences()) {

                        Object element = diffEntry.getElement();
                        // first check if we should handle it

                        if(element instanceof EObjectObservableValue) {

                            // Only observables whose value type is in the context's set of
                            // features to validate are tracked.
                            if(ExecutableValidator.getFeaturesToValidate(context).contains(
                                ((EObjectObservableValue) element).getValueType())) {

                                // Additions attach the revalidation listener and removals detach
                                // it; a replaced element shows up as one removal and one addition.
                                if(diffEntry.isAddition()) {
                                    ((IObservableValue)element).addValueChangeListener(modelChangeListener);
                                } else {
                                    ((IObservableValue)element).removeValueChangeListener(modelChangeListener);
                                }
                            }
                        }
                    }
                }
            });
        }
        return models;
    }
}
