/*
 * Wizard page with one labelled FieldsValueReferenceEditor for choosing a bean property. The
 * editor writes the chosen ValueReference into a page-owned observable, which callers read through
 * getBeanPropertyObservable. A binding in the page's data-binding context runs an
 * ObjectSelectedValidator on that value. isPageComplete reads the editor built in createControl,
 * and doDispose releases the binding and the editor.
 */
package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.ui.bindedit.FieldsValueReferenceEditor;
import oracle.eclipse.tools.webtier.ui.tagdrop.AbstractTagDropWizardAdvisor;
import oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages.AbstractTagDropWizardPage;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Allows the user to choose a bean property that can be pre-selected.
 * 
 * 
 */
@SuppressWarnings(
{ "unchecked", "rawtypes" })
public class ChooseBeanPropertyPage extends AbstractTagDropWizardPage
{

    // this is a valueReference observable to allow for comparison against previous object selections.
    private IObservableValue _selectedBeanPropertyObservable = new WritableValue(null,
            ValueReference.class);

    // Built in createControl and null until then, which is why doDispose checks for null.
    private FieldsValueReferenceEditor _beanEditor;

    // Kept only so that doDispose can release it.
    private Binding _validationBinding;

    public ChooseBeanPropertyPage(final AbstractTagDropWizardAdvisor advisor)
    {
        super("ChooseBeanPropertyPage", advisor); //$NON-NLS-1$
    }

    @Override
    protected String getWizardPageTitle()
    {
        return Messages.ChooseBeanPropertyPage_pageTitle;
    }

    @Override
    protected String getWizardPageDescription()
    {
        return Messages.ChooseBeanPropertyPage_pageDesc;
    }

    @Override
    public void createControl(final Composite parent)
    {
        Composite c = getWizardAdvisor().getWidgetAdapter().createComposite(parent, SWT.NONE);
        // there are two columns, a label and the bean editor
        GridLayoutFactory.swtDefaults().numColumns(2).margins(14, 14).applyTo(c);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(c);

        // The label sits at default size in the first column, and the editor fills the second
        // column, growing horizontally only.
        Label l = getWizardAdvisor().getWidgetAdapter().createLabel(c,
                Messages.ChooseBeanPropertyPage_label, SWT.NONE);
        GridDataFactory.swtDefaults().applyTo(l);

        _beanEditor = new FieldsValueReferenceEditor(c, _selectedBeanPropertyObservable,
                getDocument());
        GridDataFactory.fillDefaults().grab(true, false).applyTo(_beanEditor);

        c.pack();
        // Binding is set up after the editor exists and before the composite becomes the page
        // control.
        bindControls();
        setControl(c);
    }

    protected void bindControls()
    {
        // The target is a throwaway WritableValue. POLICY_UPDATE copies each new selection into it
        // through the after-get validator, whose status feeds the binding context. POLICY_NEVER
        // stops the target from ever writing back, so the binding exists only to validate.
        _validationBinding = getDataBindingContext()
                .bindValue(
                        _selectedBeanPropertyObservable,
                        new WritableValue(null, ValueReference.class),
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE)
                                .setAfterGetValidator(new ObjectSelectedValidator(
                                        Messages.ChooseFormBeanAndActionPage_validationMsg,
                                        getInitializationObservable())),
                        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));

    }

    public IObservableValue getBeanPropertyObservable()
    {
        return _selectedBeanPropertyObservable;
    }

    @Override
    protected void doDispose()
    {
        if (_validationBinding != null)
        {
            _validationBinding.dispose();
        }
        if (_beanEditor != null)
        {
            _beanEditor.dispose();
        }
    }

    @Override
    public boolean isPageComplete()
    {
        boolean retval = true;
        // After the editor is disposed, the page always counts as complete. Before that, empty or
        // whitespace-only text such as "  " makes it incomplete. The test reads the typed text,
        // not the observable.
        if (!_beanEditor.isDisposed())
        {
            String text = _beanEditor.getTextEditor().getText();
            if (text.trim().equals(""))
            {
                retval = false;
            }
        }

        return retval;
    }
}
