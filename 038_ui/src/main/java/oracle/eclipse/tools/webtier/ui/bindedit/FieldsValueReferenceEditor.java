/*
 * Provides a value-reference editor that lets the user choose only values with fields. Its advisor
 * override builds the bean chooser dialog with the HAS_FIELDS filter. Because that filter is not
 * ENUMERABLE, the advisor checks the selection with FieldsValueReferenceValidator, which accepts a
 * type only when its field count is nonzero and it is not enumerable.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.widgets.Composite;

public class FieldsValueReferenceEditor extends AbstractValueReferenceEditor
{

    public FieldsValueReferenceEditor(Composite parent,
                                      IObservableValue valueReferenceObservable,
                                      IDocument document)
    {
        super(parent,
              valueReferenceObservable,
              document);
    }
    
    /**
     * A new DataBindingContext is made per advisor, and the model observable is passed through
     * unchanged as the user model. Only the filter constant, title and message differ from the
     * enumerable editor's advisor, so the two editors stay parallel.
     */
    @Override
    protected ChooseBeanBeanPropertyDialogCreationAdvisor getAdvisor(IObservableValue modelObservable, IDocument document)
    {
        IObservableValue userModelObservable = modelObservable;

        return new ChooseBeanBeanPropertyDialogCreationAdvisor(new DataBindingContext(),
                                                               Messages.FieldsValueReferenceEditordialogTitle,
                                                               new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(Messages.FieldsValueReferenceEditordialogText),
                                                               userModelObservable,
                                                               document,
                                                               VariablesViewFilter.ValueReferenceFilterType.HAS_FIELDS);
    }


    /**
     * The tooltip comes from the Messages bundle, alongside this editor's dialog title and text.
     */
    @Override
    protected String getChooseBeanTooltip()
    {
        return Messages.FieldsValueReferenceEditor_tooltip;
    }
}
