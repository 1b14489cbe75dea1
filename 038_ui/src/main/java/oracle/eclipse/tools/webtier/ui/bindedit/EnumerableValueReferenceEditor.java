/*
 * Provides a value-reference editor that lets the user choose only enumerable values. Its advisor
 * override builds the bean chooser dialog with the ENUMERABLE filter. That filter limits what the
 * variables tree shows, and it also makes the dialog check the selection with
 * EnumerableValueReferenceValidator, which gives an error status for any non-enumerable type.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.widgets.Composite;

public class EnumerableValueReferenceEditor extends AbstractValueReferenceEditor
{

    public EnumerableValueReferenceEditor(Composite parent,
                                          IObservableValue valueReferenceObservable,
                                          IDocument document)
    {
        super(parent,
              valueReferenceObservable,
              document);
    }
   
    /**
     * Each call creates a new DataBindingContext, so advisors never share bindings. The model
     * observable is passed unchanged as the user model. The document gives the file that both the
     * tree input and the position context used for filtering are built from.
     */
    @Override
    protected ChooseBeanBeanPropertyDialogCreationAdvisor getAdvisor(IObservableValue modelObservable, IDocument document)
    {
        IObservableValue userModelObservable = modelObservable;

        return new ChooseBeanBeanPropertyDialogCreationAdvisor(new DataBindingContext(),
                                                               Messages.EnumerableValueReferenceEditor_dialogTitle,
                                                               new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(Messages.EnumerableValueReferenceEditor_dialogText),
                                                               userModelObservable,
                                                               document,
                                                               VariablesViewFilter.ValueReferenceFilterType.ENUMERABLE);
    }

    /**
     * The tooltip text comes from the same Messages bundle that supplies this dialog's title and
     * info text.
     */
    @Override
    protected String getChooseBeanTooltip()
    {
        return Messages.EnumerableValueReferenceEditor_tooltip;
    }

}
