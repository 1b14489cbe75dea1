package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

/**
 * An observable value holding a string read-only value displayed in dialog editors.
 */
public class ReadOnlyMessageObservable extends AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue
{

    /**
     * Constructor.
     */
    public ReadOnlyMessageObservable(final String message)
    {
        super(message);
    }

    /**
     * None-settable message.
     */
    @Override
    public final void doSetValue(final Object value)
    {
        // Nothing.
    }

}
