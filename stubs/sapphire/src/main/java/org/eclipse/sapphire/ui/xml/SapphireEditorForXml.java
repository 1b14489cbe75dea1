/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.xml;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/** The older editor of an XML file: its model is an older-style model over the file; pages are the design and the source. */
public abstract class SapphireEditorForXml extends SapphireEditor
{
    private IModel model;
    private StructuredTextEditor sourceEditor;

    public SapphireEditorForXml( final String pluginId )
    {
        super( pluginId );
    }

    /** The stand-in's design page reads no definition. */
    public void setEditorDefinitionPath( final String path )
    {
    }

    protected abstract IModel createModel( ModelStore modelStore );

    public IModel getModel()
    {
        if( this.model == null )
        {
            final IFile file = getFile();
            if( file != null ) this.model = createModel( new ModelStoreForXml<ModelStore>( file ) );
        }
        return this.model;
    }

    @Override
    protected Element createModel()
    {
        return null;
    }

    @Override
    protected void createEditorPages() throws PartInitException
    {
        getModel();
        addDeferredPage( "Design", "main" );
        this.sourceEditor = new StructuredTextEditor();
        final Object source = this.sourceEditor;
        if( source instanceof IEditorPart ) setPageText( addPage( (IEditorPart) source, getEditorInput() ), "Source" );
    }

    @Override
    public void doSave( final org.eclipse.core.runtime.IProgressMonitor monitor )
    {
        super.doSave( monitor );
        try
        {
            if( this.model != null ) this.model.save();
        }
        catch( Exception e )
        {
            org.eclipse.sapphire.Sapphire.log( e );
        }
    }
}
