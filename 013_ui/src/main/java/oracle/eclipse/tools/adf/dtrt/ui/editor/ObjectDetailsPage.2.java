package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.swt.widgets.Control;

/**
 * A base class for object details pages such as attribute composites and more.
 *
 * @param <T> The execution context of the underlying DTRT object.
 */
public abstract class ObjectDetailsPage<T extends IOEPEExecutableContext> extends
		BaseDetailPage<T>
{
	protected IUIObjectEditor objectEditor;
	protected Control objectEditorControl;

	/**
	 * The mandatory constructor.
	 *
	 * @param editorPage The mandatory non-null editor page to which <code>this</code> presentation
	 *                   block is associated with.
	 */
    public ObjectDetailsPage(EditorPage<T> editorPage)
    {
        super(editorPage);
    }

    /*
     * Nulls the references to the object editor and the object editor's {@link Control control},
     * and then calls super's dispose.
     */
    @Override
	public void dispose()
	{
		//	Release the references to the object editor and its control
    	objectEditor = null;
    	// Both references are dropped without disposing the control; use disposeObjectEditor when
    	// the control itself has to be disposed.
    	objectEditorControl = null;

		super.dispose();
	}

	/*
	 * Sets the focus on the object editor if it is not null.
	 *
	 * @see org.eclipse.ui.forms.IDetailsPage#setFocus()
	 */
	public final void setFocus()
	{
		if (objectEditor != null)
		{
			objectEditor.setFocus();
		}
	}

	/**
	 * Returns whether the current object editor is stale.
	 *
	 * @return <code>true</code> if an object editor exists and is stale; <code>false</code> otherwise.
	 */
	public final boolean isStale()
	{
		// With no object editor the page is never reported as stale.
		if ((objectEditor != null) && objectEditor.isStale()) {
			return true;
		}
		return false;
	}

	/*
	 * Refreshes the current object editor, if any.
	 *
	 * @see org.eclipse.ui.forms.IDetailsPage#refresh()
	 */
	public final void refresh()
	{
		if (objectEditor != null) {
			// Refresh the current object editor, even if it is stale for now.
			objectEditor.refresh();
		}
	}

	/**
	 * If the specified candidate belongs to the parent chain of the current {@link #objectEditorControl},
	 * returns <code>true</code>. Returns <code>false</code> otherwise.
	 *
	 * @param candidate The non-null Control to check for belonging.
	 *
	 * @return <code>true</code> if the specified candidate belongs to the current {@link #objectEditorControl};
	 *         <code>false</code> otherwise.
	 */
	public final boolean belongsToObjectEditor(Control candidate)
	{
	    // Decides whether a global Delete goes to the object editor; the candidate is tested
	    // against the control set for the current object editor.
	    return DTRTUIUtil.isAncestor(this.objectEditorControl, candidate);
	}

	/*
	 * Returns the current object editor. May be null.
	 */
	public final IUIObjectEditor getObjectEditor()
	{
		return this.objectEditor;
	}

	/**
	 * Sets the object editor for this page.
	 *
	 * @param objectEditor The object editor to set.
	 */
	protected final void setObjectEditor(IUIObjectEditor objectEditor)
	{
		this.objectEditor = objectEditor;
	}

	/**
	 * Returns <code>true</code> if the current object editor exists and edits the given <code>object</code>;
	 * returns <code>false</code> otherwise.
	 *
	 * @param object The object to check.
	 *
	 * @return <code>true</code> if the object is edited by our object editor; <code>false</code> otherwise.
	 */
	protected final boolean isCurrentObject(IObject object)
	{
		// False when there is no object editor, so callers will create one for the given object.
		if ((this.objectEditor != null) && DTRTUtil.equals(this.objectEditor.getObject(), object))
		{
			// The object editor already shows the given object.
			return true;
		}

		return false;
	}

	/**
	 * Disposes current object editor.
	 */
	protected final void disposeObjectEditor()
	{
		// Disposing the control releases the widgets; the editor reference is cleared regardless,
		// so the page ends with no current editor.
		if (this.objectEditorControl != null) {
			this.objectEditorControl.dispose();
			this.objectEditorControl = null;
		}

		this.objectEditor = null;
	}

}
