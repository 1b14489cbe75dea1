/*
 * Base for dialog advisors that create values through IObservableValue and UpdateValueStrategy
 * bindings; it passes the binding context, the type label and the message, user, intermediate and
 * selection models to the superclass, then adds a page definition, a help id and a sorter for
 * subclasses and the dialog to read.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.viewers.ViewerComparator;

public abstract class AbstractBindingSelectionValueCreationAdvisor
        extends
        AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy>
{
    /**
     * Page definition the selection works against; protected so subclasses read it directly.
     */
    protected final IPageDefinition pageDef;

    /**
     * Stored as given, including null, and returned by getHelpId.
     */
    private final String helpId;

    private final DTRTViewerComparator viewerComparator;

    public AbstractBindingSelectionValueCreationAdvisor(DataBindingContext context,
            String objectTypeString, AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageModel,
            AbstractBindingMediator userModel, AbstractBindingMediator intermediateModel,
            AbstractBindingMediator selectionModel, IPageDefinition pageDef, String helpId)
    {
        super(context, objectTypeString, messageModel, userModel, intermediateModel, selectionModel);
        this.pageDef = pageDef;
        this.helpId = helpId;
        // One comparator is built per advisor, so every call to getViewerComparator returns the
        // same instance.
        this.viewerComparator = new DTRTViewerComparator();
    }

    public String getHelpId()
    {
        return helpId;
    }
    
    public ViewerComparator getViewerComparator()
    {
        return this.viewerComparator;
    }


}
