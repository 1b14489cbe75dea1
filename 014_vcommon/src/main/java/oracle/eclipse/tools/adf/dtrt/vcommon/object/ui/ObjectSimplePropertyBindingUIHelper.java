/*
 * Binds an object property's observable value to a UI target and adds UI feedback on top of the
 * base binding helper. Model-to-target updates use a lenient strategy that, when the value set is
 * unchanged, refreshes a DTRTViewer target instead. After the base binding is created, its
 * validation status is shown either as a control decoration on the composite around an SWT widget
 * or through a DTRTViewer's validation status provider.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.LenientUpdateValueStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.IObserving;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;

public class ObjectSimplePropertyBindingUIHelper<T extends IObservableValue> extends ObjectSimplePropertyBindingHelper<T> {

    public ObjectSimplePropertyBindingUIHelper(T targetObservableValue, ObjectSimplePropertyObservableValue objectObservableValue) {
        super(targetObservableValue, objectObservableValue);
    }

	@Override
    protected UpdateValueStrategy createModelToTargetUpdateStrategy() {
        return new LenientUpdateValueStrategy() {
            // When the model sets a value equal to the current one, a viewer target is still
            // redrawn and its action enablement recomputed.
            protected void handleDoSetSameValue(IObservableValue observableValue, Object value) {
            	if (observableValue instanceof IObserving) {
        			Object observed = ((IObserving) observableValue).getObserved();
            		if (observed instanceof DTRTViewer) {
                		DTRTViewer viewer = (DTRTViewer) observed;
                		viewer.refresh();
                		viewer.updateActionEnablementState();
            		}
            	}
            }
        };
    }

	@Override
    protected Binding bind(DataBindingContext dataBindingContext, UpdateValueStrategy targetToModelStrategy,
			UpdateValueStrategy modelToTargetStrategy) {
		// The base binding must exist first, since both kinds of validation display take the
		// Binding as their status source.
		Binding binding = super.bind(dataBindingContext, targetToModelStrategy, modelToTargetStrategy);

		Object targetObservableValue = getTargetObservableValue();

		// Create control decoration
		if (targetObservableValue instanceof ISWTObservableValue) {
			Widget widget = ((ISWTObservableValue) targetObservableValue).getWidget();
			Composite composite = ObjectPropertyUIUtil.getCompositeToDecorate(widget);
			// With no composite to decorate, the binding is returned without any visible
			// validation feedback.
			if (composite != null) {
				DTRTUIUtil.createControlDecorationSupport(binding, composite);
			}
		}
		else if (targetObservableValue instanceof IObserving) {
			Object observed = ((IObserving) targetObservableValue).getObserved();
			if (observed instanceof DTRTViewer) {
				((DTRTViewer) observed).setValidationStatusProvider(binding);
			}
		}
		return binding;
	}
}
