/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.ByteArrayModelStore;
import org.eclipse.sapphire.modeling.EclipseFileModelStore;
import org.eclipse.sapphire.modeling.IEclipseFileModelStore;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Holds an older-style model's DOM, read from a base store and written back to it on save. */
public class ModelStoreForXml<S extends ModelStore> extends ModelStore implements IEclipseFileModelStore
{
    private final S base;
    private Document document;
    private final Map<Node,IModelElement> elements = new WeakHashMap<Node,IModelElement>();

    public ModelStoreForXml( final S base )
    {
        this.base = base;
        try
        {
            base.open();
            this.document = XmlResourceStore.parse( base.getContents() );
        }
        catch( ResourceStoreException e )
        {
            throw new IllegalStateException( e );
        }
    }

    @SuppressWarnings( "unchecked" )
    public ModelStoreForXml( final IFile file )
    {
        this( (S) new EclipseFileModelStore( file ) );
    }

    @SuppressWarnings( "unchecked" )
    public ModelStoreForXml( final java.io.File file )
    {
        this( (S) new org.eclipse.sapphire.modeling.FileModelStore( file ) );
    }

    @SuppressWarnings( "unchecked" )
    public ModelStoreForXml( final byte[] contents )
    {
        this( (S) new ByteArrayModelStore( contents ) );
    }

    public Document getDomDocument()
    {
        return this.document;
    }

    @Override
    public byte[] getContents()
    {
        try
        {
            return XmlResourceStore.serialize( this.document );
        }
        catch( ResourceStoreException e )
        {
            throw new IllegalStateException( e );
        }
    }

    @Override
    public void setContents( final byte[] contents )
    {
        try
        {
            this.document = XmlResourceStore.parse( contents );
        }
        catch( ResourceStoreException e )
        {
            throw new IllegalStateException( e );
        }
    }

    @Override
    public void save() throws ResourceStoreException
    {
        this.base.setContents( XmlResourceStore.serialize( this.document ) );
        this.base.save();
    }

    @Override
    public void validateEdit()
    {
        this.base.validateEdit();
    }

    @Override
    public IFile getEclipseFile()
    {
        return this.base instanceof IEclipseFileModelStore ? ( (IEclipseFileModelStore) this.base ).getEclipseFile() : null;
    }

    @Override
    public IProject getEclipseProject()
    {
        return this.base.getEclipseProject();
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        final A result = super.adapt( adapterType );
        return result != null ? result : this.base.adapt( adapterType );
    }

    public void registerModelElement( final Node node, final IModelElement element )
    {
        this.elements.put( node, element );
    }

    /** The stand-in keeps no root element. */
    public void registerRootModelElement( final IModelElement element )
    {
    }

    public IModelElement getModelElement( final Node node )
    {
        return this.elements.get( node );
    }
}
