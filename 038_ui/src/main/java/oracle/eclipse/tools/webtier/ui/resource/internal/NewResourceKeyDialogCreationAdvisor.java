/*
 * Builds the dialog for entering a new resource key and its value in one resource bundle. The
 * constructor hands the superclass a title, a read-only prompt that names the bundle's
 * locale-specific name, and three mediators: one for the caller's model, one for an intermediate
 * key/value model, and one for the selection. The first two never push changes on their own.
 * doCreateEditingArea builds two labelled text fields and marks the UI as initialized. It then
 * combines both fields' text into one computed value and installs it as the selection model's
 * state model, where the selection mediator's uniqueness validator applies.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NewResourceKeyDialogCreationAdvisor extends AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {
    public NewResourceKeyDialogCreationAdvisor(
            DataBindingContext context_, ResourceBundleKeyPairObservableValue userModel_, IResourceBundleExt bundleExt_) {
        // bundleExt_ is dereferenced here for the prompt and also given to two mediators, so it
        // must not be null.
        super(context_,
                Messages.NewResourceKeyDialog_Title,
                new ReadOnlyMessageObservable(
                        Messages.bind(Messages.NewResourceKeyDialog_Prompt, bundleExt_.getLocaleSpecificName()) 
                ),
                new UserDataMediator(userModel_), 
                new IntermediateDataMediator(bundleExt_),
                new SelectionDataMediator(bundleExt_)
        );
    }
    
    @Override
    protected Control doCreateEditingArea(Composite parent_) {
        Composite editingArea = new Composite(parent_, SWT.NONE);
        GridData areaLayoutData = new GridData();
        areaLayoutData.grabExcessHorizontalSpace = true;
        areaLayoutData.horizontalAlignment = SWT.FILL;
        // If the parent uses a GridLayout, the editing area keeps at least 550 pixels of width
        // there, even when the dialog is packed smaller.
        areaLayoutData.minimumWidth = 550;
        editingArea.setLayoutData(areaLayoutData);
        // Two columns of unequal width put each label and its text field on one row, with the
        // field taking the extra width.
        GridLayout layout = new GridLayout(2, false);
        editingArea.setLayout(layout);
        
        Label keyLabel = new Label(editingArea, SWT.HORIZONTAL | SWT.WRAP);
        keyLabel.setText(Messages.NewResourceKeyDialog_ResourceKeyLabel + ':');
        GridData keyLabelData = new GridData();
        keyLabelData.horizontalAlignment = SWT.BEGINNING;
        keyLabel.setLayoutData(keyLabelData);
        
        Text keyText = new Text(editingArea, SWT.BORDER | SWT.SINGLE);
        GridData keyTextData = new GridData();
        keyTextData.horizontalAlignment = SWT.FILL;
        keyTextData.grabExcessHorizontalSpace = true;
        keyText.setLayoutData(keyTextData);
        
        
        Label valueLabel = new Label(editingArea, SWT.HORIZONTAL | SWT.WRAP);
        valueLabel.setText(Messages.NewResourceKeyDialog_ResourceValueLabel + ':');
        GridData valueLabelData = new GridData();
        valueLabelData.horizontalAlignment = SWT.BEGINNING;
        valueLabel.setLayoutData(valueLabelData);
        
        Text valueText = new Text(editingArea, SWT.BORDER | SWT.MULTI);
        GridData valueTextData = new GridData();
        // The value field's height is five times its own line height, so it opens showing about
        // five lines whatever font is in use.
        valueTextData.heightHint = 5 * valueText.getLineHeight();
        valueTextData.horizontalAlignment = SWT.FILL;
        valueTextData.grabExcessHorizontalSpace = true;
        valueText.setLayoutData(valueTextData);
        
        // The state is set only after all four widgets exist and before any observable is attached
        // to them.
        this.setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);

        // SWT.Modify makes both observables change on every edit rather than only when focus
        // leaves the field.
        IObservableValue keyObservable = SWTObservables.observeText(keyText, SWT.Modify);
        IObservableValue valueObservable = SWTObservables.observeText(valueText, SWT.Modify);
        
        // The computed value is built from both field observables and becomes the selection
        // model's state model, so the selection mediator works from what the user typed.
        NewResourceKeyComputedValue computedValue = new NewResourceKeyComputedValue(keyObservable, valueObservable);
        this.getSelectionModel().setStateModel(computedValue);
        return editingArea;
    }
    /**
     * Both update strategies are POLICY_NEVER, so the caller's model is never written or read
     * automatically by this binding.
     */
    private static final class UserDataMediator 
        extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        public UserDataMediator(IObservableValue userModel_) {
            super(userModel_,
                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER)
            );
        }
    }
    
    private static final class IntermediateDataMediator 
        extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {
        
        private final IResourceBundleExt _bundleExt;
        public IntermediateDataMediator(IResourceBundleExt bundleExt_) {
            // The intermediate model starts empty. Its first strategy never updates. Its second
            // copies values only when the binding is explicitly asked to update.
            super(new KeyValuePairObservableValue(null),
                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST)
            );
            _bundleExt = bundleExt_;
        }
        
        /**
         * A new converter is made on each call, bound to the same bundle, and it produces the
         * bundle/key pair from the intermediate value.
         */
        @Override
        protected IConverter getTargetUpdateConverter() {
            return new CreateResourceBundleKeyPairConverter(_bundleExt);
        }
    }
    
    /**
     * The model of this deferred mediator is supplied later. Its first strategy never updates, and
     * its second copies each change as it happens.
     */
    public static class SelectionDataMediator 
        extends DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {
        private final IResourceBundleExt _bundleExt;
        
        public SelectionDataMediator(IResourceBundleExt bundle_) {
            super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                  new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
            
            _bundleExt = bundle_;
        }
        
        /**
         * One validator checks that the key is not already in the bundle. It runs at the
         * AfterGetValidator stage.
         */
        @Override
        protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators() {
            return Collections.singletonList(
                    new AbstractValueBindingMediator.ValidatorDescriptor(new NewResourceKeyUniquenessValidator(_bundleExt), 
                            AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
        }
    }
}
