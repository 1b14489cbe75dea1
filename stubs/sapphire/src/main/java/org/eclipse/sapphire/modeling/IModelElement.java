/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.core.resources.IProject;

public interface IModelElement extends IModelParticle
{
    <T extends org.eclipse.sapphire.ElementType> T getModelElementType();

    ModelProperty getParentProperty();

    Object read( ModelProperty property );

    void refresh();

    void refresh( boolean force );

    void refresh( ModelProperty property );

    void refresh( ModelProperty property, boolean force );

    void addListener( ModelPropertyListener listener );

    void addListener( ModelPropertyListener listener, String path );

    void removeListener( ModelPropertyListener listener );

    void removeListener( ModelPropertyListener listener, String path );

    boolean isPropertyEnabled( ModelProperty property );

    Status validate();

    <S> S service( Class<S> serviceType );

    <A> A adapt( Class<A> adapterType );

    IProject getEclipseProject();

    void dispose();
}
