/*
 * Deferred value binding mediator for observable values, updated with UpdateValueStrategy objects.
 * Its no-argument constructor passes default strategies in both directions.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 *  Deferred value binding mediator for observable values.
 */
public class SimplifiedDeferredValueBindingMediator
                extends
                DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        public SimplifiedDeferredValueBindingMediator(
                        UpdateValueStrategy modelStrategy, UpdateValueStrategy targetStrategy) {
                super(modelStrategy, targetStrategy);
        }

        /**
         * Each direction receives its own new default strategy, so the two sides share no
         * converter or validator.
         */
        public SimplifiedDeferredValueBindingMediator() {
                this(new UpdateValueStrategy(), new UpdateValueStrategy());
        }
}
