/*
 * Merges the validation statuses of several EMF features into one observable IStatus. The
 * constructor picks each feature's provider out of the store's map. getValidationStatus lazily
 * builds an observable whose value is a fresh MultiStatus over every child status, and it forwards
 * child change events to its own listeners. The children get listeners on the first read, not on
 * creation, and dispose detaches them again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator.EditorValidationStore.FeatureValidationStatusProvider;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.DisposeEvent;
import org.eclipse.core.databinding.observable.IDisposeListener;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CompositeFeatureValidationStatusProvider extends ValidationStatusProvider {
    /**
     * Holds the providers in the order the features are iterated; an entry is null if the map has
     * no provider for that feature.
     */
    private final ArrayList<FeatureValidationStatusProvider> statusProviders = new ArrayList<EditorValidationStore.FeatureValidationStatusProvider>();
    private WritableList targets;
    private WritableList models;

    public CompositeFeatureValidationStatusProvider(Collection<? extends EStructuralFeature> featuresToTrack,
                                                    final Map<EStructuralFeature, FeatureValidationStatusProvider> diagnostics) {
        for (Iterator<? extends EStructuralFeature> iterator = featuresToTrack.iterator(); iterator.hasNext(); ) {
            EStructuralFeature featureToTrack = iterator.next();
            // Null features are skipped, so the list can be shorter than the collection passed in.
            if(featureToTrack != null) {
                // This is only a lookup; the caller must create the providers in the map before
                // constructing this object.
                FeatureValidationStatusProvider provider = diagnostics.get(featureToTrack);
                statusProviders.add(provider);
            }
        }
    }

    public void dispose() {
        super.dispose();
        // This provider disposes only its own composite observable; the per-feature providers it
        // holds are shared entries of the store's map and stay alive.
        if (validationStatus != null) {
            validationStatus.dispose();
        }
        statusProviders.clear();
    }

    private IObservableValue validationStatus;

    public IObservableValue getValidationStatus() {
        if(validationStatus == null) {
            // The child observables are captured once, on the first call, and reused for the life
            // of this provider.
            final List<IObservableValue> statusObservables  = new ArrayList(statusProviders.size());

            for (FeatureValidationStatusProvider provider : statusProviders) {
                IObservableValue validationStatus = provider.getValidationStatus();
                statusObservables.add(validationStatus);
            }


            validationStatus = new AbstractObservableValue() {

                // This flag makes sure listeners are added to each child only once, during the
                // first calculation.
                private boolean isListening = false;


                @Override
                public synchronized void addValueChangeListener(IValueChangeListener listener) {
                    super.addValueChangeListener(listener);
                }

                @Override
                public synchronized void removeValueChangeListener(IValueChangeListener listener) {
                    super.removeValueChangeListener(listener);
                }

                // A single listener instance is shared by all children, so one remove call per
                // child detaches it; each child diff is re-fired unchanged as this observable's
                // own change.
                private EventPropagator propagator =  new EventPropagator(new PropagateRunnable() {
                    public void propagate(ValueDiff diff) {
                        fireValueChange(diff);
                    }
                });
                protected Object calculate() {
                    // The container's message is never shown on its own; MultiStatus takes the
                    // highest severity of its children, so one ERROR child and one OK child give
                    // ERROR.
                    MultiStatus multiStatus =
                        new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", 0, "This is container error and should not be seen", null);
                    for (final IObservableValue statusObservable : statusObservables) {
                        // Registration happens inside the first value read, so no change events
                        // are relayed until something has read the value once.
                        if(!isListening) {
                            statusObservable.addValueChangeListener(propagator);
                            // If a child is disposed by its owner, the relay listener is removed
                            // from that child.
                            statusObservable.addDisposeListener(new IDisposeListener() {
                                public void handleDispose(DisposeEvent event) {
                                    statusObservable.removeValueChangeListener(propagator);
                                }
                            });
                        }

                        // Every child value is expected to be an IStatus.
                        IStatus value = (IStatus)statusObservable.getValue();
                        multiStatus.add(value);
                    }
                    // The flag is set after the loop so that every child gets registered during
                    // the same first pass.
                    isListening = true;
                    return multiStatus;
                }
                // Detaches from the shared child status observables and empties the list, so later
                // calculations return an empty MultiStatus.
                @Override
                public synchronized void dispose() {
                    super.dispose();
                    for (IObservableValue statusObservable : statusObservables) {
                        statusObservable.removeValueChangeListener(propagator);
                    }
                    statusObservables.clear();
                }
                public Object getValueType() {
                    return IStatus.class;
                }

                @Override
                protected Object doGetValue() {
                    return calculate();
                }
            };

        }
        return validationStatus;
    }

    /**
     * Lists are created empty on first request and nothing is added to them here.
     */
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


    /**
     * This is the callback the propagator uses to hand a child's diff back to the enclosing
     * observable's fireValueChange.
     */
    private static abstract class PropagateRunnable {
        public abstract void propagate(ValueDiff diff);
    }

    private static class EventPropagator implements IValueChangeListener {
        private final PropagateRunnable runnable;

        public EventPropagator(PropagateRunnable runnable) {
            this.runnable = runnable;
        }

        public void handleValueChange(ValueChangeEvent event) {
            // The event's diff holds the child's old and new values, not composite statuses.
            runnable.propagate(event.diff);
        }
    }
}
