/*
 * Maps eight member-identity settings to XML through a member-identity element and exposes each
 * one as a cached Value object. Each getter loads its cache on first use through a forced refresh.
 * Each setter normalises its input, writes through a lazily built
 * OverrideValuePropertyCustomBinding and then refreshes. refreshProperty is the one place that
 * reads a binding, rebuilds the Value and notifies listeners. Getters, setters, refreshProperty
 * and both XML lookups synchronize on the shared model object, so they touch the cache and binding
 * fields only under that lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMemberIdentity;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Every property of the class follows one fixed pattern: a Value cache field and a binding field,
 * both null until something first needs them.
 */
@SuppressWarnings( "unused" )

public final class MemberIdentity extends ModelElementForXml implements IMemberIdentity
{
    /**
     * Cached Value for the cluster name. Null means it has not been loaded yet, and
     * refreshProperty then skips unforced refreshes, so a property nobody has read is not pulled
     * from XML.
     */
    private Value<String> clusterName = null;
    /**
     * Binding that reads and writes the cluster name text. Whichever of the setter,
     * refreshProperty or getXmlNode needs it first creates it, and all three use the same init
     * call with the property's ValuePropertyCustomBinding params.
     */
    private OverrideValuePropertyCustomBinding clusterNameBinding = null;
    /**
     * The remaining pairs repeat the cluster-name rule: the Value stays null until loaded, and the
     * binding is created on first demand by any of the three sites.
     */
    private Value<String> machineName = null;
    private OverrideValuePropertyCustomBinding machineNameBinding = null;
    private Value<String> memberName = null;
    private OverrideValuePropertyCustomBinding memberNameBinding = null;
    /**
     * Held as Value<Integer>, but its binding reads and writes plain text like the others.
     * Integers are turned into text only in the Integer overload of setPriority.
     */
    private Value<Integer> priority = null;
    private OverrideValuePropertyCustomBinding priorityBinding = null;
    private Value<String> processName = null;
    private OverrideValuePropertyCustomBinding processNameBinding = null;
    private Value<String> rackName = null;
    private OverrideValuePropertyCustomBinding rackNameBinding = null;
    private Value<String> roleName = null;
    private OverrideValuePropertyCustomBinding roleNameBinding = null;
    private Value<String> siteName = null;
    private OverrideValuePropertyCustomBinding siteNameBinding = null;

    public MemberIdentity( final IModelParticle parent, final ModelProperty property )
    {
        // Passes the TYPE constant, the parent and the owning property to the base class. This
        // constructor loads no field and creates no binding itself.
        super( TYPE, parent, property, null );
    }

    public Value<String> getClusterName()
    {
        // Takes the same model lock as the setters and refreshProperty, so a first load cannot
        // interleave with a write of the same property.
        synchronized( this.model )
        {
            // Only the first call, or a call after the field is still null, runs the forced
            // refresh. It relies on that refresh to assign the field, which refreshProperty's
            // cluster-name branch does. Later calls return the cached instance.
            if( this.clusterName == null )
            {
                refresh( PROP_CLUSTER_NAME, true );
            }

            return this.clusterName;
        }
    }

    /**
     * Writes the cluster name only when it differs from the stored text. Empty input becomes null,
     * keywords are decoded, the current value is reloaded, and only a real change is validated,
     * written and published.
     */
    public void setClusterName( String value )
    {
        synchronized( this.model )
        {
            // An empty string is treated as null, so setClusterName("") and setClusterName(null)
            // take the same path and are compared against the stored text the same way.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            // Decoding happens before both the comparison and the write, so the binding receives
            // the decoded form. refreshProperty applies encodeKeywords when it reads the text
            // back.
            value = PROP_CLUSTER_NAME.decodeKeywords( value );

            // The refresh is forced so the cache field is filled and reflects the XML now, even if
            // the getter was never called. The comparison below dereferences that field.
            refresh( PROP_CLUSTER_NAME, true );

            // Input that is unchanged stops here: no validateEdit, no write and no listener
            // notification.
            if( ! equal( this.clusterName.getText( false ), value ) )
            {
                // Called only on a real change, and always ahead of any write through the binding.
                validateEdit();

                // The forced refresh above has usually built the binding already; this check lets
                // the setter work either way.
                if( this.clusterNameBinding == null )
                {
                    this.clusterNameBinding = new OverrideValuePropertyCustomBinding();
                    this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                // Writes the normalised text, which may be null, through the binding.
                this.clusterNameBinding.write( value );

                // An unforced refresh is enough here because the cache field is non-null.
                // refreshProperty rereads the new text, sees that the rebuilt Value differs from
                // the old one, and notifies listeners once.
                refresh( PROP_CLUSTER_NAME, false );
            }
        }
    }

    public Value<String> getMachineName()
    {
        synchronized( this.model )
        {
            // Same lazy load as getClusterName; the machine-name branch of refreshProperty fills
            // the field.
            if( this.machineName == null )
            {
                refresh( PROP_MACHINE_NAME, true );
            }

            return this.machineName;
        }
    }

    /**
     * Same sequence as setClusterName. Example: if the stored text is "m1", setMachineName("m1")
     * ends at the comparison, while setMachineName("m2") validates, writes "m2" and refreshes, so
     * listeners hear of one change.
     */
    public void setMachineName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MACHINE_NAME.decodeKeywords( value );

            refresh( PROP_MACHINE_NAME, true );

            // getText(false) on the freshly refreshed cache supplies the stored text for this
            // comparison.
            if( ! equal( this.machineName.getText( false ), value ) )
            {
                validateEdit();

                if( this.machineNameBinding == null )
                {
                    this.machineNameBinding = new OverrideValuePropertyCustomBinding();
                    this.machineNameBinding.init( this, PROP_MACHINE_NAME, PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.machineNameBinding.write( value );

                refresh( PROP_MACHINE_NAME, false );
            }
        }
    }

    public Value<String> getMemberName()
    {
        synchronized( this.model )
        {
            // The loaded Value is kept across refreshes while its content stays equal, so callers
            // may hold on to it.
            if( this.memberName == null )
            {
                refresh( PROP_MEMBER_NAME, true );
            }

            return this.memberName;
        }
    }

    /**
     * Same sequence as setClusterName. Example: if no member name is stored, setMemberName("")
     * becomes null, matches the stored text, and nothing is written.
     */
    public void setMemberName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MEMBER_NAME.decodeKeywords( value );

            refresh( PROP_MEMBER_NAME, true );

            if( ! equal( this.memberName.getText( false ), value ) )
            {
                validateEdit();

                if( this.memberNameBinding == null )
                {
                    this.memberNameBinding = new OverrideValuePropertyCustomBinding();
                    this.memberNameBinding.init( this, PROP_MEMBER_NAME, PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                // The write goes through the binding, never to the XML element directly.
                this.memberNameBinding.write( value );

                refresh( PROP_MEMBER_NAME, false );
            }
        }
    }

    public Value<Integer> getPriority()
    {
        synchronized( this.model )
        {
            // The cache holds a Value<Integer> built from the text the binding reads.
            if( this.priority == null )
            {
                refresh( PROP_PRIORITY, true );
            }

            return this.priority;
        }
    }

    /**
     * Takes the priority as text. The Integer overload below funnels into this method, so both
     * forms share one empty check, one decode and one change check.
     */
    public void setPriority( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_PRIORITY.decodeKeywords( value );

            refresh( PROP_PRIORITY, true );

            // Compares text with text, not Integer with Integer, so the stored text and the new
            // text must match exactly to count as unchanged.
            if( ! equal( this.priority.getText( false ), value ) )
            {
                validateEdit();

                if( this.priorityBinding == null )
                {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();
                    this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.priorityBinding.write( value );

                refresh( PROP_PRIORITY, false );
            }
        }
    }

    /**
     * Null is passed on unchanged and clears the priority through the text setter. Any other
     * Integer is first encoded to text by the element's ValueSerializationService for
     * PROP_PRIORITY.
     */
    public void setPriority( final Integer value )
    {
        setPriority( value != null ? service( ValueSerializationService.class ).encode( PROP_PRIORITY, value ) : null );
    }

    public Value<String> getProcessName()
    {
        synchronized( this.model )
        {
            // Lazy load of the process name, filled by its branch in refreshProperty.
            if( this.processName == null )
            {
                refresh( PROP_PROCESS_NAME, true );
            }

            return this.processName;
        }
    }

    /**
     * Same sequence as setClusterName. Example: setProcessName(null) when a process name is stored
     * differs from it, so the null is validated, written through the binding and then published by
     * the refresh.
     */
    public void setProcessName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_PROCESS_NAME.decodeKeywords( value );

            refresh( PROP_PROCESS_NAME, true );

            if( ! equal( this.processName.getText( false ), value ) )
            {
                validateEdit();

                if( this.processNameBinding == null )
                {
                    this.processNameBinding = new OverrideValuePropertyCustomBinding();
                    this.processNameBinding.init( this, PROP_PROCESS_NAME, PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.processNameBinding.write( value );

                refresh( PROP_PROCESS_NAME, false );
            }
        }
    }

    public Value<String> getRackName()
    {
        synchronized( this.model )
        {
            // Lazy load of the rack name under the model lock.
            if( this.rackName == null )
            {
                refresh( PROP_RACK_NAME, true );
            }

            return this.rackName;
        }
    }

    /**
     * Same sequence as setClusterName for the rack name. A second identical call after a
     * successful write stops at the comparison.
     */
    public void setRackName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_RACK_NAME.decodeKeywords( value );

            refresh( PROP_RACK_NAME, true );

            if( ! equal( this.rackName.getText( false ), value ) )
            {
                validateEdit();

                if( this.rackNameBinding == null )
                {
                    this.rackNameBinding = new OverrideValuePropertyCustomBinding();
                    this.rackNameBinding.init( this, PROP_RACK_NAME, PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.rackNameBinding.write( value );

                refresh( PROP_RACK_NAME, false );
            }
        }
    }

    public Value<String> getRoleName()
    {
        synchronized( this.model )
        {
            // Lazy load of the role name under the model lock.
            if( this.roleName == null )
            {
                refresh( PROP_ROLE_NAME, true );
            }

            return this.roleName;
        }
    }

    /**
     * Same sequence as setClusterName for the role name, including the forced refresh before the
     * compare and the unforced refresh after the write.
     */
    public void setRoleName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_ROLE_NAME.decodeKeywords( value );

            refresh( PROP_ROLE_NAME, true );

            if( ! equal( this.roleName.getText( false ), value ) )
            {
                validateEdit();

                if( this.roleNameBinding == null )
                {
                    this.roleNameBinding = new OverrideValuePropertyCustomBinding();
                    this.roleNameBinding.init( this, PROP_ROLE_NAME, PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.roleNameBinding.write( value );

                refresh( PROP_ROLE_NAME, false );
            }
        }
    }

    public Value<String> getSiteName()
    {
        synchronized( this.model )
        {
            // Lazy load of the site name under the model lock.
            if( this.siteName == null )
            {
                refresh( PROP_SITE_NAME, true );
            }

            return this.siteName;
        }
    }

    /**
     * Same sequence as setClusterName for the site name.
     */
    public void setSiteName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_SITE_NAME.decodeKeywords( value );

            refresh( PROP_SITE_NAME, true );

            if( ! equal( this.siteName.getText( false ), value ) )
            {
                validateEdit();

                if( this.siteNameBinding == null )
                {
                    this.siteNameBinding = new OverrideValuePropertyCustomBinding();
                    this.siteNameBinding.init( this, PROP_SITE_NAME, PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                this.siteNameBinding.write( value );

                refresh( PROP_SITE_NAME, false );
            }
        }
    }

    /**
     * Reloads one property from its binding, rebuilds its Value and notifies listeners only when
     * something observable changed. The setters call refresh with force false after writing, and
     * the getters call it with force true to load.
     */
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // The property is refined against this element first, because the branches test
            // identity with == rather than equals. A property that matches no branch falls
            // through, and nothing happens.
            property = property.refine( this );

            if( property == PROP_CLUSTER_NAME )
            {
                // Skipped when the property was never loaded and the refresh is not forced, so a
                // broad refresh does not read values nobody has asked for.
                if( this.clusterName != null || force )
                {
                    // The old instance is kept so the steps below can decide whether anything
                    // changed.
                    final Value<String> oldValue = this.clusterName;

                    if( this.clusterNameBinding == null )
                    {
                        this.clusterNameBinding = new OverrideValuePropertyCustomBinding();
                        this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    // The binding supplies the raw text, which encodeKeywords turns into the
                    // stored form. The new Value is then initialised before it is compared or
                    // handed out.
                    final String val = this.clusterNameBinding.read();
                    this.clusterName = new Value<String>( this, PROP_CLUSTER_NAME, PROP_CLUSTER_NAME.encodeKeywords( val ) );
                    this.clusterName.init();

                    // The enabled status is refreshed even on a first load, where its result does
                    // not lead to a notification.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLUSTER_NAME );

                    // A first load, with no old value, never notifies; only later refreshes of a
                    // loaded property can.
                    if( oldValue != null )
                    {
                        // When the rebuilt Value equals the old one, the old instance is kept, so
                        // holders see a stable object and the identity test below reads as
                        // unchanged.
                        if( this.clusterName.equals( oldValue ) )
                        {
                            this.clusterName = oldValue;
                        }

                        // Notifies when the value changed or when only the enabled status changed.
                        // Example: old text "a" and new text "b" fail equals, the new instance
                        // stays, and listeners are told. Old "a" and new "a" with a flipped
                        // enabled status keep the old instance but still notify.
                        if( this.clusterName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLUSTER_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_MACHINE_NAME )
            {
                // Same load, compare and notify steps as the cluster-name branch, for the machine
                // name.
                if( this.machineName != null || force )
                {
                    final Value<String> oldValue = this.machineName;

                    if( this.machineNameBinding == null )
                    {
                        this.machineNameBinding = new OverrideValuePropertyCustomBinding();
                        this.machineNameBinding.init( this, PROP_MACHINE_NAME, PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.machineNameBinding.read();
                    this.machineName = new Value<String>( this, PROP_MACHINE_NAME, PROP_MACHINE_NAME.encodeKeywords( val ) );
                    this.machineName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MACHINE_NAME );

                    if( oldValue != null )
                    {
                        if( this.machineName.equals( oldValue ) )
                        {
                            this.machineName = oldValue;
                        }

                        if( this.machineName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MACHINE_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_MEMBER_NAME )
            {
                // Same steps for the member name; an unforced call while the field is null leaves
                // it null.
                if( this.memberName != null || force )
                {
                    final Value<String> oldValue = this.memberName;

                    if( this.memberNameBinding == null )
                    {
                        this.memberNameBinding = new OverrideValuePropertyCustomBinding();
                        this.memberNameBinding.init( this, PROP_MEMBER_NAME, PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.memberNameBinding.read();
                    this.memberName = new Value<String>( this, PROP_MEMBER_NAME, PROP_MEMBER_NAME.encodeKeywords( val ) );
                    this.memberName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MEMBER_NAME );

                    if( oldValue != null )
                    {
                        if( this.memberName.equals( oldValue ) )
                        {
                            this.memberName = oldValue;
                        }

                        if( this.memberName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MEMBER_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_PRIORITY )
            {
                // Same steps, but the text is wrapped in a Value<Integer>, so the equality check
                // decides on that Value rather than on the binding's text alone.
                if( this.priority != null || force )
                {
                    final Value<Integer> oldValue = this.priority;

                    if( this.priorityBinding == null )
                    {
                        this.priorityBinding = new OverrideValuePropertyCustomBinding();
                        this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.priorityBinding.read();
                    this.priority = new Value<Integer>( this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords( val ) );
                    this.priority.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PRIORITY );

                    if( oldValue != null )
                    {
                        if( this.priority.equals( oldValue ) )
                        {
                            this.priority = oldValue;
                        }

                        if( this.priority != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PRIORITY );
                        }
                    }
                }
            }
            else if( property == PROP_PROCESS_NAME )
            {
                // Same steps for the process name.
                if( this.processName != null || force )
                {
                    final Value<String> oldValue = this.processName;

                    if( this.processNameBinding == null )
                    {
                        this.processNameBinding = new OverrideValuePropertyCustomBinding();
                        this.processNameBinding.init( this, PROP_PROCESS_NAME, PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.processNameBinding.read();
                    this.processName = new Value<String>( this, PROP_PROCESS_NAME, PROP_PROCESS_NAME.encodeKeywords( val ) );
                    this.processName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PROCESS_NAME );

                    if( oldValue != null )
                    {
                        if( this.processName.equals( oldValue ) )
                        {
                            this.processName = oldValue;
                        }

                        if( this.processName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PROCESS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_RACK_NAME )
            {
                // Same steps for the rack name.
                if( this.rackName != null || force )
                {
                    final Value<String> oldValue = this.rackName;

                    if( this.rackNameBinding == null )
                    {
                        this.rackNameBinding = new OverrideValuePropertyCustomBinding();
                        this.rackNameBinding.init( this, PROP_RACK_NAME, PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.rackNameBinding.read();
                    this.rackName = new Value<String>( this, PROP_RACK_NAME, PROP_RACK_NAME.encodeKeywords( val ) );
                    this.rackName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_RACK_NAME );

                    if( oldValue != null )
                    {
                        if( this.rackName.equals( oldValue ) )
                        {
                            this.rackName = oldValue;
                        }

                        if( this.rackName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_RACK_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_ROLE_NAME )
            {
                // Same steps for the role name.
                if( this.roleName != null || force )
                {
                    final Value<String> oldValue = this.roleName;

                    if( this.roleNameBinding == null )
                    {
                        this.roleNameBinding = new OverrideValuePropertyCustomBinding();
                        this.roleNameBinding.init( this, PROP_ROLE_NAME, PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.roleNameBinding.read();
                    this.roleName = new Value<String>( this, PROP_ROLE_NAME, PROP_ROLE_NAME.encodeKeywords( val ) );
                    this.roleName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ROLE_NAME );

                    if( oldValue != null )
                    {
                        if( this.roleName.equals( oldValue ) )
                        {
                            this.roleName = oldValue;
                        }

                        if( this.roleName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ROLE_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_SITE_NAME )
            {
                // Same steps for the site name, the last recognised property.
                if( this.siteName != null || force )
                {
                    final Value<String> oldValue = this.siteName;

                    if( this.siteNameBinding == null )
                    {
                        this.siteNameBinding = new OverrideValuePropertyCustomBinding();
                        this.siteNameBinding.init( this, PROP_SITE_NAME, PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                    }

                    final String val = this.siteNameBinding.read();
                    this.siteName = new Value<String>( this, PROP_SITE_NAME, PROP_SITE_NAME.encodeKeywords( val ) );
                    this.siteName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SITE_NAME );

                    if( oldValue != null )
                    {
                        if( this.siteName.equals( oldValue ) )
                        {
                            this.siteName = oldValue;
                        }

                        if( this.siteName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SITE_NAME );
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the member-identity child of the parent's element, creating it only when
     * createIfNecessary is true. The parent must implement IModelElementForXml, or the cast throws
     * ClassCastException.
     */
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            XmlElement element = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );

            // The parent may return null when its element is absent and creation was not
            // requested; that null is returned without looking for a child.
            if( element != null )
            {
                // Here the same createIfNecessary flag controls whether the child element is
                // created.
                element = element.getChildElement( "member-identity", createIfNecessary );
            }

            return element;
        }
    }

    /**
     * Returns the XML node a property's binding maps to and creates the binding if needed. Unlike
     * the getters, it never loads or caches the Value.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            // The property is refined first so that the identity tests below match the constants
            // exactly.
            property = property.refine( this );

            if( property == PROP_CLUSTER_NAME )
            {
                if( this.clusterNameBinding == null )
                {
                    this.clusterNameBinding = new OverrideValuePropertyCustomBinding();
                    this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                // The node comes from the binding, which the setters and refreshProperty also use,
                // so all three see the same mapping.
                return this.clusterNameBinding.getXmlNode();
            }
            else if( property == PROP_MACHINE_NAME )
            {
                if( this.machineNameBinding == null )
                {
                    this.machineNameBinding = new OverrideValuePropertyCustomBinding();
                    this.machineNameBinding.init( this, PROP_MACHINE_NAME, PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.machineNameBinding.getXmlNode();
            }
            else if( property == PROP_MEMBER_NAME )
            {
                if( this.memberNameBinding == null )
                {
                    this.memberNameBinding = new OverrideValuePropertyCustomBinding();
                    this.memberNameBinding.init( this, PROP_MEMBER_NAME, PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.memberNameBinding.getXmlNode();
            }
            else if( property == PROP_PRIORITY )
            {
                if( this.priorityBinding == null )
                {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();
                    this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                // The priority node is looked up the same way as the text properties.
                return this.priorityBinding.getXmlNode();
            }
            else if( property == PROP_PROCESS_NAME )
            {
                if( this.processNameBinding == null )
                {
                    this.processNameBinding = new OverrideValuePropertyCustomBinding();
                    this.processNameBinding.init( this, PROP_PROCESS_NAME, PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.processNameBinding.getXmlNode();
            }
            else if( property == PROP_RACK_NAME )
            {
                if( this.rackNameBinding == null )
                {
                    this.rackNameBinding = new OverrideValuePropertyCustomBinding();
                    this.rackNameBinding.init( this, PROP_RACK_NAME, PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.rackNameBinding.getXmlNode();
            }
            else if( property == PROP_ROLE_NAME )
            {
                if( this.roleNameBinding == null )
                {
                    this.roleNameBinding = new OverrideValuePropertyCustomBinding();
                    this.roleNameBinding.init( this, PROP_ROLE_NAME, PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.roleNameBinding.getXmlNode();
            }
            else if( property == PROP_SITE_NAME )
            {
                if( this.siteNameBinding == null )
                {
                    this.siteNameBinding = new OverrideValuePropertyCustomBinding();
                    this.siteNameBinding.init( this, PROP_SITE_NAME, PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }

                return this.siteNameBinding.getXmlNode();
            }

            // Any property outside the eight handled here yields null.
            return null;
        }
    }
}
