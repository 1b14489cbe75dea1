/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.List;

import org.eclipse.sapphire.modeling.Status;

/** A model element: made for an element interface by its ElementType, backed by a Resource. */
public interface Element
{
    ElementType type();

    Resource resource();

    Property parent();

    Element root();

    <T> T nearest( Class<T> type );

    /** Older name of root(). */
    Element getModel();

    /** Older name of nearest(type). */
    <T> T findNearestParticle( Class<T> type );

    <A> A adapt( Class<A> adapterType );

    Property property( PropertyDef property );

    Property property( String name );

    <T> Value<T> property( ValueProperty property );

    <T extends Element> ElementList<T> property( ListProperty property );

    <T extends Element> ElementHandle<T> property( ElementProperty property );

    <T> Transient<T> property( TransientProperty property );

    List<Property> properties();

    boolean attach( Listener listener );

    void attach( Listener listener, String path );

    void attach( Listener listener, PropertyDef property );

    void attach( Listener listener, org.eclipse.sapphire.modeling.ModelPath path );

    void detach( Listener listener, org.eclipse.sapphire.modeling.ModelPath path );

    boolean detach( Listener listener );

    void detach( Listener listener, String path );

    void detach( Listener listener, PropertyDef property );

    <S> S service( Class<S> serviceType );

    Status validation();

    void refresh();

    void clear();

    boolean empty();

    void copy( Element source );

    void initialize();

    void dispose();

    boolean disposed();

    boolean enabled( PropertyDef property );

    <T> T read( PropertyDef property );

    void write( ValueProperty property, Object content );

    boolean holds( Element element );
}
