/*
 * Value binding mediator that wraps an observable state model and updates it with
 * UpdateValueStrategy objects. The type parameter lets getObservable return the concrete
 * observable type without a cast at the caller. The intermediate factories build a mediator whose
 * model strategy can validate before a value is set. Its target strategy copies only when asked.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;

/**
 *  The simplified value binding mediator.
 *
 */
public class SimplifiedValueBindingMediator<OBSERVABLE extends IObservableValue> extends
                DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        /**
         * The state model is a new WritableValue, so the value lives only inside the mediator.
         */
        public static SimplifiedValueBindingMediator<WritableValue> intermediate() {
                return intermediate(new WritableValue());
        }

        /**
         * Same as the full factory with no validator, so the model strategy sets values without a
         * before-set check.
         */
        public static <T extends IObservableValue> SimplifiedValueBindingMediator<T> intermediate(
                        T stateModel) {
                return intermediate(stateModel, null);
        }

        /**
         * Creates a mediator whose target side is only updated on request.
         */
        public static <T extends IObservableValue> SimplifiedValueBindingMediator<T> intermediate(
                        T stateModel, IValidator validator) {
                // The validator, when given, runs before a value is set on the model side, and the
                // target side is updated only on request.
                return new SimplifiedValueBindingMediator<T>(stateModel,
                                new UpdateValueStrategy().setBeforeSetValidator(validator),
                                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }

        public SimplifiedValueBindingMediator(IObservableValue stateModel,
                        UpdateValueStrategy modelStrategy, UpdateValueStrategy targetStrategy) {
                super(stateModel, modelStrategy, targetStrategy);
        }

        public SimplifiedValueBindingMediator(IObservableValue stateModel) {
                // Both directions use default strategies, so changes are copied right away with no
                // extra validation.
                this(stateModel, new UpdateValueStrategy(), new UpdateValueStrategy());
        }

        /**
         * The cast is unchecked, and it holds only when the state model given to the constructor
         * is of type OBSERVABLE, as the intermediate factories ensure.
         */
        @SuppressWarnings("unchecked")
        public OBSERVABLE getObservable() {
                return (OBSERVABLE) getStateModel();
        }
}
