/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt.xml.editor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * The XML of an editor's source page: read from the page's document and read again when the page's
 * text is edited; the model's edits are written back to the document (so the source page shows
 * them and the editor is dirty), and on save. It adapts to the editor's file (as a workspace file, its
 * project and its location).
 */
public class XmlEditorResourceStore extends XmlResourceStore
{
    private final SapphireEditor editor;
    private final StructuredTextEditor sourceEditor;
    private boolean modelChanged;
    private boolean writing;

    public XmlEditorResourceStore( final SapphireEditor editor, final StructuredTextEditor sourceEditor )
    {
        this.editor = editor;
        this.sourceEditor = sourceEditor;
        try
        {
            final IDocument document = document();
            if( document != null )
            {
                // The page's text is turned into bytes as UTF-8 every time before it is parsed,
                // whatever encoding the file itself declares.
                setDomDocument( parse( document.get().getBytes( "UTF-8" ) ) );
                document.addDocumentListener( new IDocumentListener()
                {
                    @Override
                    public void documentAboutToBeChanged( final DocumentEvent event )
                    {
                    }

                    @Override
                    public void documentChanged( final DocumentEvent event )
                    {
                        if( ! XmlEditorResourceStore.this.writing ) reread( document );
                    }
                } );
            }
            else setDomDocument( parse( fileContents() ) );
        }
        catch( Exception e )
        {
            org.eclipse.sapphire.Sapphire.log( e );
            try
            {
                // A failed first read is only logged, and the store starts over parse(null), so
                // the constructor throws only if that parse fails as well.
                setDomDocument( parse( null ) );
            }
            catch( ResourceStoreException x )
            {
                throw new IllegalStateException( x );
            }
        }
    }

    public SapphireEditor getEditor()
    {
        return this.editor;
    }

    public StructuredTextEditor getXmlEditor()
    {
        return this.sourceEditor;
    }

    private IDocument document()
    {
        final Object source = this.sourceEditor;
        if( source instanceof ITextEditor )
        {
            final ITextEditor text = (ITextEditor) source;
            final IEditorInput input = text.getEditorInput() != null ? text.getEditorInput() : this.editor.getEditorInput();
            return text.getDocumentProvider() == null ? null : text.getDocumentProvider().getDocument( input );
        }
        return null;
    }

    private byte[] fileContents() throws Exception
    {
        final IEditorInput input = this.editor.getEditorInput();
        if( input instanceof IFileEditorInput && ( (IFileEditorInput) input ).getFile().exists() )
        {
            try( InputStream in = ( (IFileEditorInput) input ).getFile().getContents( true ) )
            {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo( out );
                return out.toByteArray();
            }
        }
        return null;
    }

    /** The source page's text, once it parses, is the model's XML from now on. */
    private void reread( final IDocument document )
    {
        try
        {
            setDomDocument( parse( document.get().getBytes( "UTF-8" ) ) );
            this.modelChanged = false;
            this.editor.modelReread();
        }
        catch( Exception e )
        {
            // text being typed that is not well-formed yet: the model keeps the last XML that was
        }
    }

    /** An edit of the model is about to be made: it goes to the source page's document once made. */
    @Override
    public void validateEdit()
    {
        if( ! this.modelChanged && document() != null )
        {
            this.modelChanged = true;
            // The write-back is posted to the SWT display thread, so the document changes after
            // the model edit has finished. The modelChanged flag makes several edits before that
            // run share one write.
            org.eclipse.swt.widgets.Display.getDefault().asyncExec( () ->
            {
                try
                {
                    if( this.modelChanged ) save();
                }
                catch( ResourceStoreException e )
                {
                    org.eclipse.sapphire.Sapphire.log( e );
                }
            } );
        }
    }

    @Override
    public void save() throws ResourceStoreException
    {
        try
        {
            final String text = new String( serialize( getDomDocument() ), "UTF-8" );
            final IDocument document = document();
            if( document != null )
            {
                if( this.modelChanged && ! document.get().equals( text ) )
                {
                    this.writing = true;
                    try
                    {
                        document.set( text );
                    }
                    finally
                    {
                        this.writing = false;
                    }
                }
                this.modelChanged = false;
            }
            else
            {
                final IEditorInput input = this.editor.getEditorInput();
                if( input instanceof IFileEditorInput )
                {
                    final org.eclipse.core.resources.IFile file = ( (IFileEditorInput) input ).getFile();
                    final java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream( text.getBytes( "UTF-8" ) );
                    if( file.exists() ) file.setContents( in, true, true, null );
                    else file.create( in, true, null );
                }
            }
        }
        catch( ResourceStoreException e )
        {
            throw e;
        }
        catch( Exception e )
        {
            throw new ResourceStoreException( e );
        }
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        final A result = super.adapt( adapterType );
        if( result != null ) return result;
        final IEditorInput input = this.editor.getEditorInput();
        if( input instanceof IFileEditorInput )
        {
            final org.eclipse.core.resources.IFile file = ( (IFileEditorInput) input ).getFile();
            if( adapterType.isInstance( file ) ) return adapterType.cast( file );
            if( adapterType.isInstance( file.getProject() ) ) return adapterType.cast( file.getProject() );
            if( adapterType == java.io.File.class && file.getLocation() != null ) return adapterType.cast( file.getLocation().toFile() );
        }
        return null;
    }
}
