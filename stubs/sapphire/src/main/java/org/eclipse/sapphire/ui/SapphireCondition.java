/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.Collections;
import java.util.List;

import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;

/** A condition that shows or hides parts; evaluate() is asked again when it may have changed. */
public abstract class SapphireCondition
{
    protected ISapphirePart part;
    protected SapphirePartContext context;
    protected String parameter;
    private boolean state;
    private final ListenerContext listeners = new ListenerContext();

    public void init( final SapphirePartContext context, final String parameter )
    {
        this.context = context;
        init( context.getPart(), parameter );
    }

    public void init( final ISapphirePart part, final String parameter )
    {
        if( this.context == null || this.context.getPart() != part ) this.context = new SapphirePartContext( part );
        this.part = part;
        this.parameter = parameter;
        initCondition( part, parameter );
        this.state = evaluate();
    }

    protected void initCondition( final ISapphirePart part, final String parameter )
    {
    }

    public ISapphirePart getPart()
    {
        return this.part;
    }

    public String getParameter()
    {
        return this.parameter;
    }

    public List<String> getDependencies()
    {
        return Collections.emptyList();
    }

    protected abstract boolean evaluate();

    public boolean getConditionState()
    {
        return this.state;
    }

    public final void updateConditionState()
    {
        final boolean state = evaluate();
        if( state != this.state )
        {
            this.state = state;
            this.listeners.broadcast( new Event() );
        }
    }

    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    public void dispose()
    {
    }
}
