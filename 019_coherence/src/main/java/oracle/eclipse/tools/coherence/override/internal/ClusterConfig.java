/*
 * Maps a cluster-config XML element onto a model element whose value, child-element and list
 * properties are each loaded lazily on first access. Getters lock the shared model object, and
 * when their field is still null they refresh the property with force set, which lets
 * refreshProperty build the field. Value properties go through a per-property
 * OverrideValuePropertyCustomBinding that reads, writes and locates the text. Setters write only
 * when the new text differs and then refresh without force so listeners are notified.
 * getXmlElement finds or creates cluster-config under the parent's element, and getXmlNode
 * resolves properties through their binding or a static path table.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.IClusterConfigAdvanced;
import oracle.eclipse.tools.coherence.override.IFilter;
import oracle.eclipse.tools.coherence.override.IMemberIdentity;
import oracle.eclipse.tools.coherence.override.IMulticastListener;
import oracle.eclipse.tools.coherence.override.ISerializer;
import oracle.eclipse.tools.coherence.override.IService;
import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.coherence.override.IUnicastListener;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Every public accessor and refreshProperty synchronize on the model object from the base class,
 * so lazy creation, reads and writes on any element of the same model run one at a time.
 */
public final class ClusterConfig extends ModelElementForXml implements IClusterConfig
{
    /**
     * Property-to-path table used only by the fallback branch of getXmlNode; the static block
     * registers just the socket-providers list, so any other property that has no binding resolves
     * to null there.
     */
    private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();

    /**
     * Built from the model TYPE and used to resolve names in XmlPath; it is declared before
     * PATH_SOCKET_PROVIDERS because static fields initialize in textual order and the path
     * constructor needs it non-null.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );

    /**
     * Relative path of the wrapper element that holds the socket-provider children; the static
     * table, the list controller and getXmlNode all share it so they address the same node.
     */
    private static final XmlPath PATH_SOCKET_PROVIDERS = new XmlPath( "socket-providers", NAMESPACE_RESOLVER );

    /**
     * Runs after the three static fields above have been initialized, so both the map and the path
     * exist when the entry is added.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_SOCKET_PROVIDERS, PATH_SOCKET_PROVIDERS );
    }

    /**
     * Each property field stays null until first requested; null means not loaded yet, not absent,
     * and refreshProperty relies on that to decide whether an unforced refresh has anything to
     * update.
     */
    private IClusterConfigAdvanced clusterConfigAdvanced = null;
    private Value<String> clusterName = null;
    /**
     * Each binding field is created on first need by whichever of the setter, refreshProperty or
     * getXmlNode reaches it first, always initialized with the params of the property's
     * ValuePropertyCustomBinding annotation, and then reused by all three.
     */
    private OverrideValuePropertyCustomBinding clusterNameBinding = null;
    private ModelElementList<IFilter> filters = null;
    private Value<String> machineName = null;
    private OverrideValuePropertyCustomBinding machineNameBinding = null;
    private IMemberIdentity memberIdentity = null;
    private Value<String> memberName = null;
    private OverrideValuePropertyCustomBinding memberNameBinding = null;
    private IMulticastListener multicastListener = null;
    private Value<Integer> priority = null;
    private OverrideValuePropertyCustomBinding priorityBinding = null;
    private Value<String> processName = null;
    private OverrideValuePropertyCustomBinding processNameBinding = null;
    private Value<String> rackName = null;
    private OverrideValuePropertyCustomBinding rackNameBinding = null;
    private Value<String> roleName = null;
    private OverrideValuePropertyCustomBinding roleNameBinding = null;
    private ModelElementList<ISerializer> serializers = null;
    private ModelElementList<IService> services = null;
    private Value<String> siteName = null;
    private OverrideValuePropertyCustomBinding siteNameBinding = null;
    private ModelElementList<ISocketProvider> socketProviders = null;
    private IUnicastListener unicastListener = null;

    /**
     * Attaches this element to its parent under the given property; no property is read here,
     * since every field is built later by its getter.
     */
    public ClusterConfig( final IModelParticle parent,
                          final ModelProperty parentProperty )
    {
        // TYPE is the model element type declared on IClusterConfig and also feeds the namespace
        // resolver above.
        super( TYPE, parent, parentProperty, ( String[] ) null );
    }

    public IClusterConfigAdvanced getClusterConfigAdvanced()
    {
        // Locking the model keeps the null check and the lazy creation from interleaving with a
        // refresh of the same property from another thread.
        synchronized( this.model )
        {
            if( this.clusterConfigAdvanced == null )
            {
                // refreshProperty creates a child element only when force is true, so passing true
                // guarantees the field is set before it is returned; later calls skip the refresh
                // and return the same instance.
                refresh( PROP_CLUSTER_CONFIG_ADVANCED, true );
            }

            return this.clusterConfigAdvanced;
        }
    }

    public Value<String> getClusterName()
    {
        synchronized( this.model )
        {
            // The first call reads the text through the binding; later calls return the cached
            // Value until a refresh replaces it with a new one.
            if( this.clusterName == null )
            {
                refresh( PROP_CLUSTER_NAME, true );
            }

            return this.clusterName;
        }
    }

    /**
     * Writes a new cluster name through the custom binding only when it differs from the stored
     * text, then re-reads it so listeners see the change.
     */
    public void setClusterName( String value )
    {
        synchronized( this.model )
        {
            // An empty string is folded into null so clearing the field and passing null have the
            // same effect; setClusterName("") on a stored name removes it rather than writing an
            // empty value.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            // Keywords are decoded before the comparison so the string compared with the stored
            // text is the same string that gets written.
            value = PROP_CLUSTER_NAME.decodeKeywords( value );

            // Forcing the load is needed because on a first call clusterName may still be null,
            // and the getText call below dereferences it.
            refresh( PROP_CLUSTER_NAME, true );

            // Matching text means no edit: validateEdit, the write and the notification are all
            // skipped, so setting "east" over a stored "east" leaves the model untouched.
            if( ! equal( this.clusterName.getText( false ), value ) )
            {
                // validateEdit runs before the binding is touched, so if it throws, nothing has
                // been written.
                validateEdit();

                // The property must carry the ValuePropertyCustomBinding annotation, since anno is
                // dereferenced without a check.
                if( this.clusterNameBinding == null )
                {
                    this.clusterNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, anno.params() );
                }

                this.clusterNameBinding.write( value );

                // Refresh without force re-reads the written text; because clusterName is already
                // loaded it is rebuilt, compared with the old Value and listeners are notified
                // when the contents changed.
                refresh( PROP_CLUSTER_NAME, false );
            }
        }
    }

    public ModelElementList<IFilter> getFilters()
    {
        synchronized( this.model )
        {
            // The first call builds the list and its controller in refreshProperty; afterwards the
            // same ModelElementList instance is returned and later refreshes update it in place.
            if( this.filters == null )
            {
                refresh( PROP_FILTERS, true );
            }

            return this.filters;
        }
    }

    public Value<String> getMachineName()
    {
        synchronized( this.model )
        {
            // Lazy load of the machine name, the same pattern as the cluster name with its own
            // field and binding.
            if( this.machineName == null )
            {
                refresh( PROP_MACHINE_NAME, true );
            }

            return this.machineName;
        }
    }

    /**
     * Same steps as setClusterName, applied to the machine name field and binding.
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

            // The forced refresh ensures machineName is non-null before getText is called on it
            // below.
            refresh( PROP_MACHINE_NAME, true );

            if( ! equal( this.machineName.getText( false ), value ) )
            {
                validateEdit();

                if( this.machineNameBinding == null )
                {
                    this.machineNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.machineNameBinding.init( this, PROP_MACHINE_NAME, anno.params() );
                }

                // The write goes through the same binding instance that refreshProperty later
                // reads from, so the reload sees exactly what was written.
                this.machineNameBinding.write( value );

                refresh( PROP_MACHINE_NAME, false );
            }
        }
    }

    public IMemberIdentity getMemberIdentity()
    {
        synchronized( this.model )
        {
            // The nested member identity element is created once on the first call and is never
            // replaced by later refreshes.
            if( this.memberIdentity == null )
            {
                refresh( PROP_MEMBER_IDENTITY, true );
            }

            return this.memberIdentity;
        }
    }

    public Value<String> getMemberName()
    {
        synchronized( this.model )
        {
            // Lazy load of the member name Value through its binding.
            if( this.memberName == null )
            {
                refresh( PROP_MEMBER_NAME, true );
            }

            return this.memberName;
        }
    }

    /**
     * The order normalize, decode, load, compare, validate, write, reload must be kept: the
     * comparison needs the loaded value and the reload needs the written one.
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

            // Only a real change reaches validateEdit and the binding, so repeated sets with the
            // same text produce no events.
            if( ! equal( this.memberName.getText( false ), value ) )
            {
                validateEdit();

                if( this.memberNameBinding == null )
                {
                    this.memberNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.memberNameBinding.init( this, PROP_MEMBER_NAME, anno.params() );
                }

                this.memberNameBinding.write( value );

                refresh( PROP_MEMBER_NAME, false );
            }
        }
    }

    public IMulticastListener getMulticastListener()
    {
        synchronized( this.model )
        {
            // The multicast listener child is built once on the forced refresh and then returned
            // as is.
            if( this.multicastListener == null )
            {
                refresh( PROP_MULTICAST_LISTENER, true );
            }

            return this.multicastListener;
        }
    }

    public Value<Integer> getPriority()
    {
        synchronized( this.model )
        {
            // The Value is typed Integer, but the binding reads and writes strings and the Value
            // wraps that text.
            if( this.priority == null )
            {
                refresh( PROP_PRIORITY, true );
            }

            return this.priority;
        }
    }

    /**
     * Text form of the priority setter; the Integer overload below funnels into it so both share
     * one compare-and-write path.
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

            // Forcing the load guarantees priority is non-null before its text is compared.
            refresh( PROP_PRIORITY, true );

            if( ! equal( this.priority.getText( false ), value ) )
            {
                validateEdit();

                if( this.priorityBinding == null )
                {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class );

                    this.priorityBinding.init( this, PROP_PRIORITY, anno.params() );
                }

                // The text is written exactly as it arrived after empty-to-null folding and
                // keyword decoding.
                this.priorityBinding.write( value );

                refresh( PROP_PRIORITY, false );
            }
        }
    }

    /**
     * Converts the Integer to text through the model's ValueSerializationService and delegates to
     * the String overload; a null argument stays null there and clears the priority.
     */
    public void setPriority( final Integer value )
    {
        setPriority( value != null ? service( ValueSerializationService.class ).encode(
            PROP_PRIORITY, value ) : null );
    }

    public Value<String> getProcessName()
    {
        synchronized( this.model )
        {
            // Lazy load of the process name Value through its binding.
            if( this.processName == null )
            {
                refresh( PROP_PROCESS_NAME, true );
            }

            return this.processName;
        }
    }

    /**
     * Same flow as setClusterName for the process name: empty becomes null, unchanged text is
     * ignored, changed text is validated, written and reloaded.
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

                    final ValuePropertyCustomBinding anno =
                        PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.processNameBinding.init( this, PROP_PROCESS_NAME, anno.params() );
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
            // Lazy load of the rack name Value through its binding.
            if( this.rackName == null )
            {
                refresh( PROP_RACK_NAME, true );
            }

            return this.rackName;
        }
    }

    /**
     * Same compare-then-write flow as the other name setters, applied to the rack name.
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

                    final ValuePropertyCustomBinding anno =
                        PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.rackNameBinding.init( this, PROP_RACK_NAME, anno.params() );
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
            // Lazy load of the role name Value through its binding.
            if( this.roleName == null )
            {
                refresh( PROP_ROLE_NAME, true );
            }

            return this.roleName;
        }
    }

    /**
     * Same compare-then-write flow as the other name setters, applied to the role name.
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

                    final ValuePropertyCustomBinding anno =
                        PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.roleNameBinding.init( this, PROP_ROLE_NAME, anno.params() );
                }

                this.roleNameBinding.write( value );

                refresh( PROP_ROLE_NAME, false );
            }
        }
    }

    public ModelElementList<ISerializer> getSerializers()
    {
        synchronized( this.model )
        {
            // The serializers list is created with its SerializersListController on the first
            // forced refresh and reused afterwards.
            if( this.serializers == null )
            {
                refresh( PROP_SERIALIZERS, true );
            }

            return this.serializers;
        }
    }

    public ModelElementList<IService> getServices()
    {
        synchronized( this.model )
        {
            // The services list is created with its ServicesListController on the first forced
            // refresh and reused afterwards.
            if( this.services == null )
            {
                refresh( PROP_SERVICES, true );
            }

            return this.services;
        }
    }

    public Value<String> getSiteName()
    {
        synchronized( this.model )
        {
            // Lazy load of the site name Value through its binding.
            if( this.siteName == null )
            {
                refresh( PROP_SITE_NAME, true );
            }

            return this.siteName;
        }
    }

    /**
     * Same compare-then-write flow as the other name setters, applied to the site name.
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

                    final ValuePropertyCustomBinding anno =
                        PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.siteNameBinding.init( this, PROP_SITE_NAME, anno.params() );
                }

                this.siteNameBinding.write( value );

                refresh( PROP_SITE_NAME, false );
            }
        }
    }

    public ModelElementList<ISocketProvider> getSocketProviders()
    {
        synchronized( this.model )
        {
            // The socket providers list uses the inline XML controller built in refreshProperty,
            // not an annotation-driven one.
            if( this.socketProviders == null )
            {
                refresh( PROP_SOCKET_PROVIDERS, true );
            }

            return this.socketProviders;
        }
    }

    public IUnicastListener getUnicastListener()
    {
        synchronized( this.model )
        {
            // The unicast listener child is built once on the forced refresh and then returned as
            // is.
            if( this.unicastListener == null )
            {
                refresh( PROP_UNICAST_LISTENER, true );
            }

            return this.unicastListener;
        }
    }

    /**
     * Rebuilds or updates one property's field and fires change events; force decides whether a
     * property that has not been loaded yet gets created.
     */
    protected void refreshProperty( ModelProperty property,
                                    final boolean force )
    {
        synchronized( this.model )
        {
            // Refining first maps the incoming property to the variant for this element, so the
            // identity comparisons against the PROP_ constants below can match; a property
            // matching no branch is ignored.
            property = property.refine( this );

            if( property == PROP_CLUSTER_CONFIG_ADVANCED )
            {
                // Child elements are created once and only on a forced refresh; after that only
                // their enabled status is rechecked.
                if( this.clusterConfigAdvanced == null && force )
                {
                    this.clusterConfigAdvanced = new ClusterConfigAdvanced( this, PROP_CLUSTER_CONFIG_ADVANCED );
                }

                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLUSTER_CONFIG_ADVANCED );

                // Since the child instance never changes, listeners hear about it only when its
                // enabled status flipped.
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_CLUSTER_CONFIG_ADVANCED );
                }
            }
            else if( property == PROP_CLUSTER_NAME )
            {
                // An unforced refresh of a value nobody has read yet does nothing, so the binding
                // is not consulted until the first getter or setter call.
                if( this.clusterName != null || force )
                {
                    // The previous Value is kept so the freshly read one can be compared with it
                    // and, when equal, replaced by it.
                    final Value<String> oldValue = this.clusterName;

                    if( this.clusterNameBinding == null )
                    {
                        this.clusterNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, anno.params() );
                    }

                    final String val = this.clusterNameBinding.read();
                    // The raw text from the binding passes through encodeKeywords before being
                    // wrapped, the reverse of the decodeKeywords step in the setter.
                    this.clusterName = new Value<String>( this, PROP_CLUSTER_NAME, PROP_CLUSTER_NAME.encodeKeywords( val ) );
                    this.clusterName.init();

                    // The enabled status is refreshed after the value so both outcomes can be
                    // combined into a single notification.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLUSTER_NAME );

                    // No event on the first load: with oldValue null there was no earlier value
                    // for listeners to have seen.
                    if( oldValue != null )
                    {
                        // Reusing the old instance when the contents match keeps identity stable
                        // for holders of the previous Value and makes the != test below mean a
                        // real change.
                        if( this.clusterName.equals( oldValue ) )
                        {
                            this.clusterName = oldValue;
                        }

                        // Re-reading "east" when "east" was cached restores the old instance and
                        // fires nothing unless the enabled status changed; reading "west" keeps
                        // the new instance and fires one event.
                        if( this.clusterName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CLUSTER_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_FILTERS )
            {
                // For lists the enabled status is computed first, and the list's own refresh
                // result then decides whether an extra event is needed.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FILTERS );

                // Controller and list refer to each other: the controller is initialized with the
                // list, then the list with the controller, once on the first forced refresh.
                if( this.filters == null && force )
                {
                    this.filters = new ModelElementList<IFilter>( this, PROP_FILTERS );

                    final ModelElementListController<IFilter> controller = new FiltersListController();

                    final ListPropertyCustomBinding anno =
                        PROP_FILTERS.getAnnotation( ListPropertyCustomBinding.class );

                    controller.init( this, PROP_FILTERS, this.filters, anno.params() );

                    this.filters.init( controller );
                }

                if( this.filters != null )
                {
                    // refresh reports whether it already notified listeners; an event is added
                    // only when it did not and the enabled status changed, so one refresh never
                    // sends two events for the same list.
                    final boolean notified = this.filters.refresh();

                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_FILTERS );
                    }
                }
            }
            else if( property == PROP_MACHINE_NAME )
            {
                // Same reload pattern as the cluster name branch, using the machine name field and
                // binding.
                if( this.machineName != null || force )
                {
                    final Value<String> oldValue = this.machineName;

                    if( this.machineNameBinding == null )
                    {
                        this.machineNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.machineNameBinding.init( this, PROP_MACHINE_NAME, anno.params() );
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
            else if( property == PROP_MEMBER_IDENTITY )
            {
                // Created once on a forced refresh; an unforced refresh before any getter call
                // only rechecks enabled status.
                if( this.memberIdentity == null && force )
                {
                    this.memberIdentity = new MemberIdentity( this, PROP_MEMBER_IDENTITY );
                }

                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MEMBER_IDENTITY );

                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_MEMBER_IDENTITY );
                }
            }
            else if( property == PROP_MEMBER_NAME )
            {
                // Same reload pattern as the cluster name branch, using the member name field and
                // binding.
                if( this.memberName != null || force )
                {
                    final Value<String> oldValue = this.memberName;

                    if( this.memberNameBinding == null )
                    {
                        this.memberNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.memberNameBinding.init( this, PROP_MEMBER_NAME, anno.params() );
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
            else if( property == PROP_MULTICAST_LISTENER )
            {
                // Created once on a forced refresh and never rebuilt here.
                if( this.multicastListener == null && force )
                {
                    this.multicastListener = new MulticastListener( this, PROP_MULTICAST_LISTENER );
                }

                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MULTICAST_LISTENER );

                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_MULTICAST_LISTENER );
                }
            }
            else if( property == PROP_PRIORITY )
            {
                // Same reload pattern as the cluster name branch; the text read is wrapped in a
                // Value<Integer>.
                if( this.priority != null || force )
                {
                    final Value<Integer> oldValue = this.priority;

                    if( this.priorityBinding == null )
                    {
                        this.priorityBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class );

                        this.priorityBinding.init( this, PROP_PRIORITY, anno.params() );
                    }

                    final String val = this.priorityBinding.read();
                    this.priority = new Value<Integer>( this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords( val ) );
                    this.priority.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PRIORITY );

                    if( oldValue != null )
                    {
                        // Equal contents restore the old Value, so a reload of unchanged priority
                        // text sends no event by itself.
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
                // Same reload pattern as the cluster name branch, using the process name field and
                // binding.
                if( this.processName != null || force )
                {
                    final Value<String> oldValue = this.processName;

                    if( this.processNameBinding == null )
                    {
                        this.processNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.processNameBinding.init( this, PROP_PROCESS_NAME, anno.params() );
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
                // Same reload pattern as the cluster name branch, using the rack name field and
                // binding.
                if( this.rackName != null || force )
                {
                    final Value<String> oldValue = this.rackName;

                    if( this.rackNameBinding == null )
                    {
                        this.rackNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.rackNameBinding.init( this, PROP_RACK_NAME, anno.params() );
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
                // Same reload pattern as the cluster name branch, using the role name field and
                // binding.
                if( this.roleName != null || force )
                {
                    final Value<String> oldValue = this.roleName;

                    if( this.roleNameBinding == null )
                    {
                        this.roleNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.roleNameBinding.init( this, PROP_ROLE_NAME, anno.params() );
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
            else if( property == PROP_SERIALIZERS )
            {
                // Same list handling as filters: status first, lazy creation on force, then an
                // in-place refresh.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERIALIZERS );

                if( this.serializers == null && force )
                {
                    this.serializers = new ModelElementList<ISerializer>( this, PROP_SERIALIZERS );

                    final ModelElementListController<ISerializer> controller = new SerializersListController();

                    final ListPropertyCustomBinding anno =
                        PROP_SERIALIZERS.getAnnotation( ListPropertyCustomBinding.class );

                    controller.init( this, PROP_SERIALIZERS, this.serializers, anno.params() );

                    this.serializers.init( controller );
                }

                if( this.serializers != null )
                {
                    // An extra event is sent only when the list refresh did not already notify and
                    // the enabled status changed.
                    final boolean notified = this.serializers.refresh();

                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_SERIALIZERS );
                    }
                }
            }
            else if( property == PROP_SERVICES )
            {
                // Same list handling as filters, with ServicesListController as the controller.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICES );

                if( this.services == null && force )
                {
                    this.services = new ModelElementList<IService>( this, PROP_SERVICES );

                    final ModelElementListController<IService> controller = new ServicesListController();

                    final ListPropertyCustomBinding anno =
                        PROP_SERVICES.getAnnotation( ListPropertyCustomBinding.class );

                    controller.init( this, PROP_SERVICES, this.services, anno.params() );

                    this.services.init( controller );
                }

                if( this.services != null )
                {
                    final boolean notified = this.services.refresh();

                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_SERVICES );
                    }
                }
            }
            else if( property == PROP_SITE_NAME )
            {
                // Same reload pattern as the cluster name branch, using the site name field and
                // binding.
                if( this.siteName != null || force )
                {
                    final Value<String> oldValue = this.siteName;

                    if( this.siteNameBinding == null )
                    {
                        this.siteNameBinding = new OverrideValuePropertyCustomBinding();

                        final ValuePropertyCustomBinding anno =
                            PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                        this.siteNameBinding.init( this, PROP_SITE_NAME, anno.params() );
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
            else if( property == PROP_SOCKET_PROVIDERS )
            {
                // Same event rule as the other lists, but the controller is built inline because
                // its elements sit inside a wrapper element.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_PROVIDERS );

                if( this.socketProviders == null && force )
                {
                    this.socketProviders = new ModelElementList<ISocketProvider>( this, PROP_SOCKET_PROVIDERS );

                    // The single entry maps the socket provider type to the socket-provider
                    // element name; its values tell the controller which child names make up the
                    // list, and createNewElement looks names up by type.
                    final Map<ModelElementType, String> typeToElementName =
                        Collections.<ModelElementType, String>singletonMap( ISocketProvider.TYPE, "socket-provider" );

                    // Overrides the controller so list children are read from and added under the
                    // socket-providers wrapper rather than directly under cluster-config.
                    final ModelElementListControllerForXml<ISocketProvider> controller =
                        new ModelElementListControllerForXml<ISocketProvider>( typeToElementName.values() )
                        {
                            @Override
                            protected ISocketProvider wrap( final XmlElement element )
                            {
                                // Each XML child the controller hands back becomes a
                                // SocketProvider bound to this list and property.
                                return new SocketProvider( getList(), PROP_SOCKET_PROVIDERS, element );
                            }

                            @Override
                            public ISocketProvider createNewElement( final ModelElementType type )
                            {
                                // validateEdit runs before any XML is created, so a refused edit
                                // leaves the document unchanged.
                                validateEdit();
                                final String elementName = typeToElementName.get( type );
                                // Passing true asks for cluster-config and the socket-providers
                                // wrapper to be created when missing, so the new socket-provider
                                // child has a parent to attach to.
                                return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
                            }

                            protected XmlElement getParentXmlElement( final boolean createIfNecessary )
                            {
                                // Starts from this element's own cluster-config node, so the
                                // wrapper is looked up relative to it.
                                XmlElement parent = ClusterConfig.this.getXmlElement( createIfNecessary );

                                if( parent != null )
                                {
                                    // Without createIfNecessary a missing wrapper yields null,
                                    // which tells the caller there are no children to read.
                                    parent = (XmlElement) parent.getChildNode( PATH_SOCKET_PROVIDERS, createIfNecessary );
                                }

                                return parent;
                            }

                            // Removes the socket-providers wrapper element once its last child is gone.
                            public void handleElementRemovedEvent()
                            {
                                // Looks up the nodes without creating any, so handling a removal
                                // never adds XML.
                                final XmlElement base = ClusterConfig.this.getXmlElement( false );

                                if( base != null )
                                {
                                    final XmlElement parent =
                                        (XmlElement) base.getChildNode( PATH_SOCKET_PROVIDERS, false );

                                    if( parent != null && parent.isEmpty() )
                                    {
                                        base.removeChildNode( PATH_SOCKET_PROVIDERS );
                                    }
                                }
                            }
                        };

                    // An empty params array is passed, unlike the annotated lists that pass their
                    // annotation's params.
                    controller.init( this, PROP_SOCKET_PROVIDERS, this.socketProviders, new String[ 0 ] );

                    this.socketProviders.init( controller );
                }

                // The list may still be null after an unforced refresh before first access; then
                // there is nothing to update or notify.
                if( this.socketProviders != null )
                {
                    final boolean notified = this.socketProviders.refresh();

                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_SOCKET_PROVIDERS );
                    }
                }
            }
            else if( property == PROP_UNICAST_LISTENER )
            {
                // Created once on a forced refresh; later refreshes only recheck enabled status.
                if( this.unicastListener == null && force )
                {
                    this.unicastListener = new UnicastListener( this, PROP_UNICAST_LISTENER );
                }

                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_UNICAST_LISTENER );

                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_UNICAST_LISTENER );
                }
            }
        }
    }

    /**
     * Returns the cluster-config element under the parent's element, creating the chain when
     * create is true.
     */
    public XmlElement getXmlElement( final boolean create )
    {
        synchronized( this.model )
        {
            // The parent must be an IModelElementForXml, since the cast is unchecked; create is
            // passed up so a create request builds the chain from the parent down.
            XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( create );

            if( root != null )
            {
                // Null results when the parent has no element or when cluster-config is absent and
                // create is false.
                root = root.getChildElement( "cluster-config", create );
            }

            return root;
        }
    }

    /**
     * Resolves the XML node behind a property, without creating any XML in the fallback path.
     */
    public XmlNode getXmlNode( final ModelProperty property )
    {
        synchronized( this.model )
        {
            // Refined for the same reason as in refreshProperty, so the identity checks below
            // match this element's property constants.
            final ModelProperty refinedProperty = property.refine( this );

            // Value properties resolve their node through their binding, created here if no getter
            // or setter has made it yet.
            if( refinedProperty == PROP_CLUSTER_NAME )
            {
                if( this.clusterNameBinding == null )
                {
                    this.clusterNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_CLUSTER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.clusterNameBinding.init( this, PROP_CLUSTER_NAME, anno.params() );
                }

                return this.clusterNameBinding.getXmlNode();
            }

            if( refinedProperty == PROP_MACHINE_NAME )
            {
                if( this.machineNameBinding == null )
                {
                    this.machineNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_MACHINE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.machineNameBinding.init( this, PROP_MACHINE_NAME, anno.params() );
                }

                return this.machineNameBinding.getXmlNode();
            }

            if( refinedProperty == PROP_MEMBER_NAME )
            {
                if( this.memberNameBinding == null )
                {
                    this.memberNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_MEMBER_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.memberNameBinding.init( this, PROP_MEMBER_NAME, anno.params() );
                }

                return this.memberNameBinding.getXmlNode();
            }

            // The priority node comes from its binding like the text properties, even though its
            // Value is typed Integer.
            if( refinedProperty == PROP_PRIORITY )
            {
                if( this.priorityBinding == null )
                {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class );

                    this.priorityBinding.init( this, PROP_PRIORITY, anno.params() );
                }

                return this.priorityBinding.getXmlNode();
            }

            if( refinedProperty == PROP_PROCESS_NAME )
            {
                if( this.processNameBinding == null )
                {
                    this.processNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_PROCESS_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.processNameBinding.init( this, PROP_PROCESS_NAME, anno.params() );
                }

                return this.processNameBinding.getXmlNode();
            }

            if( refinedProperty == PROP_RACK_NAME )
            {
                if( this.rackNameBinding == null )
                {
                    this.rackNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_RACK_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.rackNameBinding.init( this, PROP_RACK_NAME, anno.params() );
                }

                return this.rackNameBinding.getXmlNode();
            }

            if( refinedProperty == PROP_ROLE_NAME )
            {
                if( this.roleNameBinding == null )
                {
                    this.roleNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_ROLE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.roleNameBinding.init( this, PROP_ROLE_NAME, anno.params() );
                }

                return this.roleNameBinding.getXmlNode();
            }

            // The site name is the last property handled by a binding; anything else falls through
            // to the path table.
            if( refinedProperty == PROP_SITE_NAME )
            {
                if( this.siteNameBinding == null )
                {
                    this.siteNameBinding = new OverrideValuePropertyCustomBinding();

                    final ValuePropertyCustomBinding anno =
                        PROP_SITE_NAME.getAnnotation( ValuePropertyCustomBinding.class );

                    this.siteNameBinding.init( this, PROP_SITE_NAME, anno.params() );
                }

                return this.siteNameBinding.getXmlNode();
            }

            // Fallback for every other property: no XML is created, and the node is found only
            // through the static path table.
            final XmlElement el = getXmlElement( false );

            if( el != null )
            {
                // Only PROP_SOCKET_PROVIDERS has a path, so filters, serializers, services and the
                // child elements end here with null.
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( refinedProperty );

                if( path != null )
                {
                    return el.getChildNode( path, false );
                }
            }

            // Null also results when cluster-config does not exist yet, regardless of the
            // property.
            return null;
        }
    }

}
