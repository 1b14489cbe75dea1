/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;

/** Does the work of an action; run() is called with the presentation the action came from. */
public abstract class SapphireActionHandler
{
    private SapphireAction action;
    private ActionHandlerDef def;
    private String id;
    private String label;
    private boolean enabled = true;
    private boolean checked;
    private final ListenerContext listeners = new ListenerContext();

    public void init( final SapphireAction action, final ActionHandlerDef def )
    {
        this.action = action;
        this.def = def;
        refreshEnablementState();
    }

    public SapphireAction getAction()
    {
        return this.action;
    }

    public ActionHandlerDef getDefinition()
    {
        return this.def;
    }

    public ISapphirePart getPart()
    {
        return this.action == null ? null : this.action.getPart();
    }

    public Element getModelElement()
    {
        final ISapphirePart part = getPart();
        return part == null ? null : part.getModelElement();
    }

    public String getId()
    {
        return this.id;
    }

    public void setId( final String id )
    {
        this.id = id;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel( final String label )
    {
        this.label = label;
    }

    /** The stand-in shows no images. */
    public void addImage( final org.eclipse.sapphire.ImageData image )
    {
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * This stub only stores the flag, while Sapphire tells attached listeners when enablement
     * changes.
     */
    public void setEnabled( final boolean enabled )
    {
        this.enabled = enabled;
    }

    public boolean isChecked()
    {
        return this.checked;
    }

    /**
     * This stub only stores the flag, while Sapphire tells attached listeners when the checked
     * state changes.
     */
    public void setChecked( final boolean checked )
    {
        this.checked = checked;
    }

    public void refreshEnablementState()
    {
        setEnabled( computeEnablementState() );
    }

    protected boolean computeEnablementState()
    {
        return true;
    }

    public final Object execute( final Presentation context )
    {
        return isEnabled() ? run( context ) : null;
    }

    protected abstract Object run( Presentation context );

    public boolean attach( final Listener listener )
    {
        return this.listeners.attach( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.detach( listener );
    }

    protected void broadcast( final Event event )
    {
        this.listeners.broadcast( event );
    }

    public void dispose()
    {
    }
}
