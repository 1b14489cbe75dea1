/*
 * Exposes the six settings of a logging-config XML element as typed model properties: character
 * limit, destination, destination file name, logger name, message format and severity level. Each
 * property keeps a cached Value and a binding that is created on first need. Getters load the
 * cache on first use. Setters normalize the text, write it through the binding and refresh the
 * cache. refreshProperty rebuilds a Value from the binding's text and notifies listeners only on a
 * change. Getters, string setters, refreshProperty and the XML lookups all synchronize on the
 * shared model object, and the destination property uses a binding that reports any stored path as
 * a single file-name choice.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ILoggingConfig;
import oracle.eclipse.tools.coherence.override.LoggingDestination;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public final class LoggingConfig extends ModelElementForXml implements ILoggingConfig
{
    /**
     * Cached Value per property, null until the getter or setter first loads it; refreshProperty
     * leaves a null cache alone unless told to load it.
     */
    private Value<Integer> characterLimit = null;
    /**
     * Binding per property, built lazily by the setter, refreshProperty or getXmlNode, always with
     * the property's ValuePropertyCustomBinding params, and then reused by all three.
     */
    private OverrideValuePropertyCustomBinding characterLimitBinding = null;
    private Value<LoggingDestination> destination = null;
    /**
     * Destination uses the binding subclass, so reads and writes of this property get its
     * file-name and logger-name handling.
     */
    private LoggingDestinationCustomBinding destinationBinding = null;
    private Value<String> destinationFileName = null;
    private OverrideValuePropertyCustomBinding destinationFileNameBinding = null;
    private Value<String> loggerName = null;
    private OverrideValuePropertyCustomBinding loggerNameBinding = null;
    private Value<String> messageFormat = null;
    private OverrideValuePropertyCustomBinding messageFormatBinding = null;
    private Value<Integer> severityLevel = null;
    private OverrideValuePropertyCustomBinding severityLevelBinding = null;

    public LoggingConfig( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty, null );
    }

    @Override
    public Value<Integer> getCharacterLimit()
    {
        // Lazy load: refresh with true reaches refreshProperty's refreshImplied path to build the
        // Value, and later calls return the cached instance, which refreshProperty replaces only
        // when its content changes.
        synchronized( this.model )
        {
            if( this.characterLimit == null )
            {
                refresh(PROP_CHARACTER_LIMIT, true);
            }

            return this.characterLimit;
        }
    }

    @Override
    public void setCharacterLimit( final String value )
    {
        synchronized( this.model )
        {
            // Empty text is treated as null, so "" and null compare and write the same way;
            // decodeKeywords then turns keyword text back into the form that is stored.
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_CHARACTER_LIMIT.decodeKeywords( newValue );

            // Loads the cache first so the comparison below has a Value to read; on a first call
            // without it the field would still be null.
            refresh(PROP_CHARACTER_LIMIT, true);

            // An unchanged value causes no validateEdit, no binding creation, no write and no
            // event.
            if( !equal( this.characterLimit.getText( false ), newValue ) )
            {
                // Checked only when the text actually differs, and before the binding writes
                // anything.
                validateEdit();

                if( this.characterLimitBinding == null )
                {
                    this.characterLimitBinding = new OverrideValuePropertyCustomBinding();
                    this.characterLimitBinding.init(this, PROP_CHARACTER_LIMIT,
                                                    PROP_CHARACTER_LIMIT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                        params());
                }

                this.characterLimitBinding.write(newValue);
                // The cache is non-null now, so refresh with false rebuilds it from the written
                // XML and fires a change event if the content differs.
                refresh(PROP_CHARACTER_LIMIT, false);
            }
        }
    }

    @Override
    public void setCharacterLimit( final Integer value )
    {
        // Typed overload: e.g. 80 is serialized by the element's ValueSerializationService into
        // its text form and then goes through the string setter's compare-and-write; null skips
        // encoding and passes through as null.
        final ValueSerializationService serializationService = service( ValueSerializationService.class );
        setCharacterLimit( value != null ? serializationService.encode( PROP_CHARACTER_LIMIT, value ) : null );
    }

    @Override
    public Value<LoggingDestination> getDestination()
    {
        synchronized( this.model )
        {
            if( this.destination == null )
            {
                // The cached destination text is whatever the destination binding's read returns,
                // so a stored path appears here as the file-name choice.
                refresh(PROP_DESTINATION, true);
            }

            return this.destination;
        }
    }

    @Override
    public void setDestination( final String value )
    {
        synchronized( this.model )
        {
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_DESTINATION.decodeKeywords( newValue );

            refresh(PROP_DESTINATION, true);

            if( !equal( this.destination.getText( false ), newValue ) )
            {
                validateEdit();

                if( this.destinationBinding == null )
                {
                    // The subclass binding is required here; a plain binding would skip the
                    // file-name mapping and the logger-name removal.
                    this.destinationBinding = new LoggingDestinationCustomBinding();
                    this.destinationBinding.init(this, PROP_DESTINATION,
                                                 PROP_DESTINATION.getAnnotation( ValuePropertyCustomBinding.class ).
                                                     params());
                }

                // Besides storing the value, this write can delete the logger-name child of this
                // element's XML.
                this.destinationBinding.write(newValue);
                refresh(PROP_DESTINATION, false);
            }
        }
    }

    @Override
    public void setDestination( final LoggingDestination value )
    {
        final ValueSerializationService serializationService = service( ValueSerializationService.class );
        // Same typed path as the other overloads, serializing the enum constant before the string
        // setter compares it.
        setDestination( value != null ? serializationService.encode( PROP_DESTINATION, value ) : null );
    }

    @Override
    public Value<String> getDestinationFileName()
    {
        synchronized( this.model )
        {
            if( this.destinationFileName == null )
            {
                refresh(PROP_DESTINATION_FILE_NAME, true);
            }

            return this.destinationFileName;
        }
    }

    @Override
    public void setDestinationFileName( final String value )
    {
        synchronized( this.model )
        {
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_DESTINATION_FILE_NAME.decodeKeywords( newValue );

            // Loaded before comparing, as in every string setter, so the first call never compares
            // against a null cache.
            refresh(PROP_DESTINATION_FILE_NAME, true);

            if( !equal( this.destinationFileName.getText( false ), newValue ) )
            {
                validateEdit();

                if( this.destinationFileNameBinding == null )
                {
                    this.destinationFileNameBinding = new OverrideValuePropertyCustomBinding();
                    this.destinationFileNameBinding.init(this, PROP_DESTINATION_FILE_NAME,
                                                         PROP_DESTINATION_FILE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                             params());
                }

                this.destinationFileNameBinding.write(newValue);
                refresh(PROP_DESTINATION_FILE_NAME, false);
            }
        }
    }

    @Override
    public Value<String> getLoggerName()
    {
        synchronized( this.model )
        {
            if( this.loggerName == null )
            {
                // Loaded like the other properties; its XML element can be removed by a
                // destination write without going through this property's setter.
                refresh(PROP_LOGGER_NAME, true);
            }

            return this.loggerName;
        }
    }

    @Override
    public void setLoggerName( final String value )
    {
        synchronized( this.model )
        {
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_LOGGER_NAME.decodeKeywords( newValue );

            refresh(PROP_LOGGER_NAME, true);

            // Same compare-then-write sequence; setting the destination to standard error,
            // standard output or a file may remove what is written here.
            if( !equal( this.loggerName.getText( false ), newValue ) )
            {
                validateEdit();

                if( this.loggerNameBinding == null )
                {
                    this.loggerNameBinding = new OverrideValuePropertyCustomBinding();
                    this.loggerNameBinding.init(this, PROP_LOGGER_NAME,
                                                PROP_LOGGER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                    params());
                }

                this.loggerNameBinding.write(newValue);
                refresh(PROP_LOGGER_NAME, false);
            }
        }
    }

    @Override
    public Value<String> getMessageFormat()
    {
        synchronized( this.model )
        {
            if( this.messageFormat == null )
            {
                refresh(PROP_MESSAGE_FORMAT, true);
            }

            return this.messageFormat;
        }
    }

    @Override
    public void setMessageFormat( final String value )
    {
        synchronized( this.model )
        {
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_MESSAGE_FORMAT.decodeKeywords( newValue );

            refresh(PROP_MESSAGE_FORMAT, true);

            if( !equal( this.messageFormat.getText( false ), newValue ) )
            {
                // Message format text is stored as given, apart from the empty-to-null and keyword
                // conversions above.
                validateEdit();

                if( this.messageFormatBinding == null )
                {
                    this.messageFormatBinding = new OverrideValuePropertyCustomBinding();
                    this.messageFormatBinding.init(this, PROP_MESSAGE_FORMAT,
                                                   PROP_MESSAGE_FORMAT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                       params());
                }

                this.messageFormatBinding.write(newValue);
                refresh(PROP_MESSAGE_FORMAT, false);
            }
        }
    }

    @Override
    public Value<Integer> getSeverityLevel()
    {
        synchronized( this.model )
        {
            if( this.severityLevel == null )
            {
                refresh(PROP_SEVERITY_LEVEL, true);
            }

            return this.severityLevel;
        }
    }

    @Override
    public void setSeverityLevel( final String value )
    {
        synchronized( this.model )
        {
            String newValue = ( value != null && value.equals( "" ) ? null : value );
            newValue = PROP_SEVERITY_LEVEL.decodeKeywords( newValue );

            refresh(PROP_SEVERITY_LEVEL, true);

            // validateEdit and binding creation happen only when the severity text differs from
            // the cached text.
            if( !equal( this.severityLevel.getText( false ), newValue ) )
            {
                validateEdit();

                if( this.severityLevelBinding == null )
                {
                    this.severityLevelBinding = new OverrideValuePropertyCustomBinding();
                    this.severityLevelBinding.init(this, PROP_SEVERITY_LEVEL,
                                                   PROP_SEVERITY_LEVEL.getAnnotation( ValuePropertyCustomBinding.class ).
                                                       params());
                }

                this.severityLevelBinding.write(newValue);
                refresh(PROP_SEVERITY_LEVEL, false);
            }
        }
    }

    @Override
    public void setSeverityLevel( final Integer value )
    {
        final ValueSerializationService serializationService = service( ValueSerializationService.class );
        // Typed overload for the severity level, following the same serialize-then-delegate path
        // as setCharacterLimit(Integer).
        setSeverityLevel( value != null ? serializationService.encode( PROP_SEVERITY_LEVEL, value ) : null );
    }

    /**
     * Reloads one property's cached Value from its binding. With refreshImplied false, only
     * properties already cached are reloaded, so a property that was never read stays unloaded;
     * with true, a missing cache is built. Listeners hear about it only when an earlier Value
     * existed and its content or enabled status changed.
     */
    @Override
    protected void refreshProperty( ModelProperty property,
                                    final boolean refreshImplied )
    {
        synchronized( this.model )
        {
            // Resolves the incoming property against this element before the == checks below
            // against the PROP_ constants.
            property = property.refine( this );

            if( property == PROP_CHARACTER_LIMIT )
            {
                // E.g. getCharacterLimit on a fresh element: the cache is null and refreshImplied
                // is true, so the Value is built, but with oldValue null no event fires.
                if( this.characterLimit != null || refreshImplied )
                {
                    final Value<Integer> oldValue = this.characterLimit;

                    if( this.characterLimitBinding == null )
                    {
                        this.characterLimitBinding = new OverrideValuePropertyCustomBinding();
                        this.characterLimitBinding.init( this, PROP_CHARACTER_LIMIT,
                                                         PROP_CHARACTER_LIMIT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                             params());
                    }

                    String val = this.characterLimitBinding.read();

                    this.characterLimit =
                        new Value<Integer>( this, PROP_CHARACTER_LIMIT, PROP_CHARACTER_LIMIT.encodeKeywords( val ) );

                    this.characterLimit.init();

                    // Enabled status is recomputed on every reload; a change there alone is enough
                    // to notify listeners.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CHARACTER_LIMIT );

                    if( oldValue != null )
                    {
                        // An equal Value keeps the old instance, so holders see the same object
                        // and the identity test below reports no change; e.g. rereading unchanged
                        // text fires nothing unless the enabled status changed.
                        if( this.characterLimit.equals( oldValue ) )
                        {
                            this.characterLimit = oldValue;
                        }

                        if( this.characterLimit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_CHARACTER_LIMIT );
                        }
                    }
                }
            }
            else if( property == PROP_DESTINATION )
            {
                if( this.destination != null || refreshImplied )
                {
                    final Value<LoggingDestination> oldValue = this.destination;

                    if( this.destinationBinding == null )
                    {
                        this.destinationBinding = new LoggingDestinationCustomBinding();
                        this.destinationBinding.init( this, PROP_DESTINATION,
                                                      PROP_DESTINATION.getAnnotation( ValuePropertyCustomBinding.class ).
                                                          params());
                    }

                    // The subclass read already maps any text other than the four named
                    // destinations to the file-name constant.
                    String val = this.destinationBinding.read();

                    this.destination =
                        new Value<LoggingDestination>( this, PROP_DESTINATION, PROP_DESTINATION.encodeKeywords( val ) );

                    this.destination.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_DESTINATION );

                    if( oldValue != null )
                    {
                        if( this.destination.equals( oldValue ) )
                        {
                            this.destination = oldValue;
                        }

                        if( this.destination != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_DESTINATION );
                        }
                    }
                }
            }
            else if( property == PROP_DESTINATION_FILE_NAME )
            {
                // Same reload-and-notify sequence as the character limit branch, applied to the
                // file name.
                if( this.destinationFileName != null || refreshImplied )
                {
                    final Value<String> oldValue = this.destinationFileName;

                    if( this.destinationFileNameBinding == null )
                    {
                        this.destinationFileNameBinding = new OverrideValuePropertyCustomBinding();
                        this.destinationFileNameBinding.init( this, PROP_DESTINATION_FILE_NAME,
                                                              PROP_DESTINATION_FILE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                                  params());
                    }

                    String val = this.destinationFileNameBinding.read();

                    this.destinationFileName =
                        new Value<String>( this, PROP_DESTINATION_FILE_NAME, PROP_DESTINATION_FILE_NAME.encodeKeywords( val ) );

                    this.destinationFileName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_DESTINATION_FILE_NAME );

                    if( oldValue != null )
                    {
                        if( this.destinationFileName.equals( oldValue ) )
                        {
                            this.destinationFileName = oldValue;
                        }

                        if( this.destinationFileName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_DESTINATION_FILE_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_LOGGER_NAME )
            {
                // Same reload sequence; after a destination write removes the XML element, this
                // read is what picks up the change.
                if( this.loggerName != null || refreshImplied )
                {
                    final Value<String> oldValue = this.loggerName;

                    if( this.loggerNameBinding == null )
                    {
                        this.loggerNameBinding = new OverrideValuePropertyCustomBinding();
                        this.loggerNameBinding.init( this, PROP_LOGGER_NAME,
                                                     PROP_LOGGER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                         params());
                    }

                    String val = this.loggerNameBinding.read();

                    this.loggerName = new Value<String>( this, PROP_LOGGER_NAME, PROP_LOGGER_NAME.encodeKeywords( val ) );

                    this.loggerName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LOGGER_NAME );

                    if( oldValue != null )
                    {
                        if( this.loggerName.equals( oldValue ) )
                        {
                            this.loggerName = oldValue;
                        }

                        if( this.loggerName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LOGGER_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_MESSAGE_FORMAT )
            {
                // Message format follows the same sequence: build from the binding, keep the old
                // instance if equal, notify on change.
                if( this.messageFormat != null || refreshImplied )
                {
                    final Value<String> oldValue = this.messageFormat;

                    if( this.messageFormatBinding == null )
                    {
                        this.messageFormatBinding = new OverrideValuePropertyCustomBinding();
                        this.messageFormatBinding.init( this, PROP_MESSAGE_FORMAT,
                                                        PROP_MESSAGE_FORMAT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                            params());
                    }

                    String val = this.messageFormatBinding.read();

                    this.messageFormat = new Value<String>( this, PROP_MESSAGE_FORMAT, PROP_MESSAGE_FORMAT.encodeKeywords( val ) );

                    this.messageFormat.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MESSAGE_FORMAT );

                    if( oldValue != null )
                    {
                        if( this.messageFormat.equals( oldValue ) )
                        {
                            this.messageFormat = oldValue;
                        }

                        if( this.messageFormat != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MESSAGE_FORMAT );
                        }
                    }
                }
            }
            else if( property == PROP_SEVERITY_LEVEL )
            {
                // Last branch; a property that matches none of the branches is ignored without any
                // error.
                if( this.severityLevel != null || refreshImplied )
                {
                    final Value<Integer> oldValue = this.severityLevel;

                    if( this.severityLevelBinding == null )
                    {
                        this.severityLevelBinding = new OverrideValuePropertyCustomBinding();
                        this.severityLevelBinding.init( this, PROP_SEVERITY_LEVEL,
                                                        PROP_SEVERITY_LEVEL.getAnnotation( ValuePropertyCustomBinding.class ).
                                                            params());
                    }

                    String val = this.severityLevelBinding.read();

                    this.severityLevel = new Value<Integer>( this, PROP_SEVERITY_LEVEL, PROP_SEVERITY_LEVEL.encodeKeywords( val ) );

                    this.severityLevel.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SEVERITY_LEVEL );

                    if( oldValue != null )
                    {
                        if( this.severityLevel.equals( oldValue ) )
                        {
                            this.severityLevel = oldValue;
                        }

                        if( this.severityLevel != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SEVERITY_LEVEL );
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds this element's XML by asking the parent for its element and then taking the
     * logging-config child; createIfNecessary goes to both steps, so with false nothing is created
     * and a missing parent element yields null.
     */
    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        synchronized( this.model )
        {
            // The parent must be an XML-backed element; any other parent type fails this cast.
            XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );

            if( root != null )
            {
                root = root.getChildElement( "logging-config", createIfNecessary);
            }

            return root;
        }
    }

    /**
     * Returns the XML node behind one property through its binding, creating the binding with the
     * same params the setters and refreshProperty use.
     */
    @Override
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );

            if( property == PROP_CHARACTER_LIMIT )
            {
                if( this.characterLimitBinding == null )
                {
                    this.characterLimitBinding = new OverrideValuePropertyCustomBinding();
                    this.characterLimitBinding.init( this, PROP_CHARACTER_LIMIT,
                                                     PROP_CHARACTER_LIMIT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                         params());
                }

                return this.characterLimitBinding.getXmlNode();
            }
            else if( property == PROP_DESTINATION )
            {
                if( this.destinationBinding == null )
                {
                    this.destinationBinding = new LoggingDestinationCustomBinding();
                    this.destinationBinding.init( this, PROP_DESTINATION,
                                                  PROP_DESTINATION.getAnnotation( ValuePropertyCustomBinding.class ).
                                                      params());
                }

                return this.destinationBinding.getXmlNode();
            }
            else if( property == PROP_DESTINATION_FILE_NAME )
            {
                if( this.destinationFileNameBinding == null )
                {
                    this.destinationFileNameBinding = new OverrideValuePropertyCustomBinding();
                    this.destinationFileNameBinding.init( this, PROP_DESTINATION_FILE_NAME,
                                                          PROP_DESTINATION_FILE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                              params());
                }

                return this.destinationFileNameBinding.getXmlNode();
            }
            else if( property == PROP_LOGGER_NAME )
            {
                if( this.loggerNameBinding == null )
                {
                    this.loggerNameBinding = new OverrideValuePropertyCustomBinding();
                    this.loggerNameBinding.init( this, PROP_LOGGER_NAME,
                                                 PROP_LOGGER_NAME.getAnnotation( ValuePropertyCustomBinding.class ).
                                                     params());
                }

                return this.loggerNameBinding.getXmlNode();
            }
            else if( property == PROP_MESSAGE_FORMAT )
            {
                if( this.messageFormatBinding == null )
                {
                    this.messageFormatBinding = new OverrideValuePropertyCustomBinding();
                    this.messageFormatBinding.init( this, PROP_MESSAGE_FORMAT,
                                                    PROP_MESSAGE_FORMAT.getAnnotation( ValuePropertyCustomBinding.class ).
                                                        params());
                }

                return this.messageFormatBinding.getXmlNode();
            }
            else if( property == PROP_SEVERITY_LEVEL )
            {
                if( this.severityLevelBinding == null )
                {
                    this.severityLevelBinding = new OverrideValuePropertyCustomBinding();
                    this.severityLevelBinding.init( this, PROP_SEVERITY_LEVEL,
                                                    PROP_SEVERITY_LEVEL.getAnnotation( ValuePropertyCustomBinding.class ).
                                                        params());
                }

                return this.severityLevelBinding.getXmlNode();
            }
        }

        // Reached only for properties that match no branch above, which get null.
        return null;
    }

}
