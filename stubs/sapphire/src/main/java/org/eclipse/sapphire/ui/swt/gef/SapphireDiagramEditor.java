/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt.gef;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.diagram.editor.SapphireDiagramEditorPagePart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/** The diagram page of an editor (plain: it names the diagram's nodes). */
public class SapphireDiagramEditor extends EditorPart
{
    private final SapphireEditor editor;
    private final SapphireDiagramEditorPagePart part;

    public SapphireDiagramEditor( final SapphireEditor editor, final SapphireDiagramEditorPagePart part )
    {
        this.editor = editor;
        this.part = part;
    }

    public SapphireEditor getEditor()
    {
        return this.editor;
    }

    public void selectParts( final java.util.List<? extends org.eclipse.sapphire.ui.ISapphirePart> parts )
    {
    }

    public SapphireDiagramEditorPagePart getPart()
    {
        return this.part;
    }

    @Override
    public void init( final IEditorSite site, final IEditorInput input )
    {
        setSite( site );
        setInput( input );
    }

    @Override
    public void createPartControl( final Composite parent )
    {
        new Label( parent, SWT.NONE ).setText( this.part.getNodes().size() + " nodes" );
    }

    @Override
    public void setFocus()
    {
    }

    @Override
    public void doSave( final IProgressMonitor monitor )
    {
    }

    @Override
    public void doSaveAs()
    {
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }
}
