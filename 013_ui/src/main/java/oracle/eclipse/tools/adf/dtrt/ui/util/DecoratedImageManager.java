/*
 * Caches images built by overlaying decoration descriptors onto a base image, so that repeated
 * requests for the same base image and decoration ids return one shared Image. DecorationHandle
 * names a decoration by an id plus a descriptor and a quadrant. DecoratedImageKey combines the
 * base image reference with the ordered handle ids and serves as the map key. Both decorate
 * overloads look the key up, rebuild the overlay when the cached image is absent or disposed, and
 * store the result. The manager owns every image it creates, and dispose releases them all.
 * decorate must only be called before dispose, because the map is null afterwards.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;

public class DecoratedImageManager
{
    
    /**
     * A handle's identity is its id alone: equals and hashCode ignore the descriptor and the
     * quadrant. The cache key also stores only ids, so two handles with the same id but different
     * images map to the same cached image.
     */
    public static final class DecorationHandle
    {
        
        private final String id;
        private ImageDescriptor imageDescriptor;
        private int quadrant;

        public DecorationHandle( final String id, final ImageDescriptor imageDescriptor,
                final int quadrand )
        {
            super();
            if( id == null ) throw new IllegalArgumentException( "Id cannot be null" ); //$NON-NLS-1$
            if( imageDescriptor == null ) throw new IllegalArgumentException( "ImageDescriptor cannot be null" ); //$NON-NLS-1$
            // The quadrant is later used as an index into a five-slot descriptor array. For that
            // reason only the four IDecoration corner constants and UNDERLAY are accepted, and any
            // other value is rejected here.
            if( quadrand != IDecoration.TOP_RIGHT && quadrand != IDecoration.TOP_LEFT
                    && quadrand != IDecoration.BOTTOM_RIGHT && quadrand != IDecoration.BOTTOM_LEFT
                    && quadrand != IDecoration.UNDERLAY )
            {
                throw new IllegalArgumentException(
                        "Quadrand must be one of the constants specified in IDecoration" ); //$NON-NLS-1$
            }
            this.id = id;
            this.imageDescriptor = imageDescriptor;
            this.quadrant = quadrand;
        }

        /**
         * Drops only the descriptor reference, so getImageDescriptor returns null afterwards. The
         * id and quadrant stay set, and equality keeps working.
         */
        public void dispose()
        {
            imageDescriptor = null;
        }

        public String getId()
        {
            return id;
        }

        public ImageDescriptor getImageDescriptor()
        {
            return imageDescriptor;
        }

        public int getQuadrant()
        {
            return quadrant;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + id.hashCode();
            return result;
        }

        @Override
        public boolean equals( final Object obj )
        {
            if( this == obj )
            {
                return true;
            }
            if( !( obj instanceof DecorationHandle ) )
            {
                return false;
            }
            final DecorationHandle other = (DecorationHandle) obj;
            return id.equals( other.id );
        }

    }
    
    /**
     * Equality compares the base Image by reference and the handle ids in iteration order. The
     * same handles given in a different order therefore form a different key and get a separate
     * cached image. Null handles are skipped when the ids are collected.
     */
    private static final class DecoratedImageKey
    {
        
        private final Image baseImage;
        private final List<String> decorationHandleIds;
        
        /**
         * Hash computed lazily and stored here, with zero meaning "not yet computed". A real hash
         * of zero is simply recomputed on each call, which gives the same value because the fields
         * do not change.
         */
        private int hashCode;
        
        public DecoratedImageKey( final Image image, final Collection<DecorationHandle> decorationHandles )
        {
            super();
            assert image != null;
            assert decorationHandles != null;
            assert !decorationHandles.isEmpty();
            this.baseImage = image;
            final List<String> ids = new ArrayList<String>( decorationHandles.size() );
            for( final DecorationHandle decorationHandle : decorationHandles )
            {
                if( decorationHandle != null )
                {
                    ids.add( decorationHandle.getId() );
                }
            }
            this.decorationHandleIds = ids;
        }

        @Override
        public int hashCode()
        {
            if( hashCode == 0 )
            {
                final int prime = 31;
                int result = 1;
                result = prime
                        * result
                        + ( ( baseImage == null ) ? 0 : baseImage.hashCode() );
                result = prime * result + ( decorationHandleIds.hashCode() );
                this.hashCode = result;

            }
            return hashCode;
        }

        @Override
        public boolean equals( final Object obj )
        {
            if( this == obj )
            {
                return true;
            }
            if( !( obj instanceof DecoratedImageKey ) )
            {
                return false;
            }
            final DecoratedImageKey other = (DecoratedImageKey) obj;
            if( ( baseImage == other.baseImage )
                    && ( decorationHandleIds.equals( other.decorationHandleIds ) ) )
            {
                return true;
            }
            return false;
        }
        
        
    }

    /**
     * Maps each key to the image built for it. The field is set to null by dispose, and isDisposed
     * tests exactly that.
     */
    private Map<DecoratedImageKey, Image> decoratedImageMap = new HashMap<DecoratedImageKey, Image>();

    public DecoratedImageManager()
    {
        super();
    }

    public void dispose()
    {
        if( decoratedImageMap != null )
        {
            for( final Image image : decoratedImageMap.values() )
            {
                // Each image is disposed in its own try block, so one failing dispose does not
                // stop the remaining images from being released.
                try { image.dispose(); } catch( final Exception e ) {}
            }
            decoratedImageMap.clear();
            decoratedImageMap = null;
        }
    }

    public boolean isDisposed()
    {
        return decoratedImageMap == null;
    }

    /**
     * Returns the base image unchanged when either argument is null. The key built from a single
     * handle holds the same one-id list as the key for a one-element collection, so both overloads
     * share that cache entry. A cached image that was disposed elsewhere is rebuilt and replaces
     * the stale entry.
     */
    public Image decorate( final Image baseImage, final DecorationHandle decorationHandle )
    {
        if( ( baseImage == null ) || ( decorationHandle == null ) )
        {
            return baseImage;
        }
        final DecoratedImageKey key = new DecoratedImageKey( baseImage, Collections.singleton(decorationHandle));
        Image decoratedImage = decoratedImageMap.get( key );
        if( ( decoratedImage == null ) || ( decoratedImage.isDisposed() ) )
        {
            final DecorationOverlayIcon decorationIcon = new DecorationOverlayIcon( baseImage,
                    decorationHandle.getImageDescriptor(), decorationHandle.getQuadrant() );
            decoratedImage = decorationIcon.createImage();
            decoratedImageMap.put( key, decoratedImage );
        }
        return decoratedImage;

    }

    public Image decorate( final Image baseImage, final Collection<DecorationHandle> decorationHandles )
    {
        // Null or empty input returns the base image itself, and nothing is cached.
        if( ( baseImage == null ) || ( decorationHandles == null ) || decorationHandles.isEmpty() )
        {
            return baseImage;
        }
        
        final DecoratedImageKey key = new DecoratedImageKey( baseImage, decorationHandles);
        Image decoratedImage = decoratedImageMap.get( key );
        if( ( decoratedImage != null ) && ( !decoratedImage.isDisposed() ) )
        {
            return decoratedImage;
        }
        
        // One slot per quadrant constant, indexed by getQuadrant. When several handles share a
        // quadrant, the first in iteration order wins and the later ones are left out of the
        // image, although their ids stay in the key. Example: handles a and b, both TOP_RIGHT,
        // give an image showing only a.
        final ImageDescriptor[] imageDescriptors = new ImageDescriptor[5];
        for( final DecorationHandle decorationHandle : decorationHandles )
        {
            if( decorationHandle == null )
            {
                continue;
            }
            final int index = decorationHandle.getQuadrant();
            if( imageDescriptors[index] == null )
            {
                imageDescriptors[index] = decorationHandle.getImageDescriptor();
            }
        }
        final DecorationOverlayIcon decorationIcon = new DecorationOverlayIcon( baseImage, imageDescriptors );
        decoratedImage = decorationIcon.createImage();
        decoratedImageMap.put( key, decoratedImage );

        return decoratedImage;

    }

}
