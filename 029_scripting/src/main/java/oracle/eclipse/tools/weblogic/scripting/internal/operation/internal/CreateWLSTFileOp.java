/*
 * Keeps the settings of a WLST file creation operation (file name, folder, overwrite flag and
 * template name) as child element text in an XML-backed Sapphire model whose root element is
 * "operation". Each property is cached in a Value field that stays null until its getter first
 * asks for it; the getter then forces refreshProperty to read the text from XML. Setters normalise
 * and compare the new text against that cache, write the XML only when it differs, and then
 * refresh again so the cache is rebuilt and listeners are notified. Every accessor locks the
 * shared model object, and execute and getFileHandle hand this instance to helper classes under
 * that same lock.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.descriptors.operations.internal.CreateFileOpMethods;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.CreateWLSTFileOpMethods;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.RootElementController;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * 
 * @category L4
 * @description implement create wlst operation interface.
 * 
 */
public final class CreateWLSTFileOp extends ModelForXml implements
        ICreateWLSTFileOp
{
    /**
     * Lets getXmlNode find the child element path for a property; it is filled once in the static
     * block below, and any property without an entry makes getXmlNode return null.
     */
    private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH
                                                             = new HashMap<ModelProperty, XmlPath>();
    /**
     * Static fields are initialised in textual order, so this resolver must stay declared above
     * the XmlPath constants that take it as an argument, or they would receive null.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER
                             = new StandardXmlNamespaceResolver( TYPE );
    private static final XmlPath PATH_FILE_NAME
                    = new XmlPath( "FileName", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_FOLDER
                    = new XmlPath( "Folder", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_OVERWRITE_EXISTING_FILE
                    = new XmlPath( "OverwriteExistingFile", NAMESPACE_RESOLVER );
    private static final XmlPath PATH_TEMPLATE_NAME
                    = new XmlPath( "TemplateName", NAMESPACE_RESOLVER );

    /**
     * Runs after every static field above has been assigned, so none of the paths put into the map
     * is null.
     */
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_FILE_NAME, PATH_FILE_NAME );
        MAP_PROP_TO_XML_PATH.put( PROP_FOLDER, PATH_FOLDER );
        MAP_PROP_TO_XML_PATH.put( PROP_OVERWRITE_EXISTING_FILE,
                                  PATH_OVERWRITE_EXISTING_FILE );
        MAP_PROP_TO_XML_PATH.put( PROP_TEMPLATE_NAME, PATH_TEMPLATE_NAME );
    }

    /**
     * A null cache means the value has never been read; refreshProperty only reloads a field that
     * is already cached unless it is forced.
     */
    private Value<String> fileName = null;
    
    private Value<IPath> folder = null;
    
    private Value<Boolean> overwriteExistingFile = null;

    private Value<String> templateName = null;
    
    /**
     * Creates a new model element from the given model element store.
     */
    public CreateWLSTFileOp( final ModelStoreForXml store )
    {
        // Registers this element as the root model element of the store passed in.
        super( TYPE, store );
        ( (ModelStoreForXml) getModel().getModelStore() ).registerRootModelElement( this );
    }
    
    /**
     * Returns the root element controller, which uses "operation" as the
     * name of the document's root element.
     */   
    protected RootElementController createRootElementController()
    {
        // Only the root element name is given; the other three arguments are left null.
        return new StandardRootElementController
                   (
                        null,
                        null,
                        null,
                        "operation"
                   );
    }
    

    public Value<String> getFileName()
    {
        synchronized ( this.model )
        {
            // On first access the forced refresh builds the Value from the XML, so the getter
            // never returns null even when no element exists yet.
            if (this.fileName == null)
            {
                refresh( PROP_FILE_NAME, true );
            }
            return this.fileName;
        }
    }

    
    /**
     * @category L4
     * @description set file name
     * 
     * @param value - file name
     */
    public void setFileName( String value )
    {
        synchronized ( this.model )
        {
            // Turns an empty string into null so that both mean the same absent value when
            // compared and written below.
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }
            value = PROP_FILE_NAME.decodeKeywords( value );
            // A forced refresh guarantees the cache is non-null and matches the current XML before
            // getText is called on it.
            refresh( PROP_FILE_NAME, true );
            // Compares the raw stored text with the decoded input; when they match nothing is
            // written and no listener is notified, so setting the same name twice has no effect.
            if( !equal( this.fileName.getText( false ), value ) )
            {
                // Called before the XML is modified.
                validateEdit();
                // Passing true creates the element if it does not exist yet, so the first setter
                // call on an empty document still has a parent to write into.
                getXmlElement( true ).setChildNodeText( PATH_FILE_NAME, value, true );
                // The cache is non-null at this point, so an unforced refresh is enough to reread
                // the new text and notify listeners.
                refresh( PROP_FILE_NAME, false );
            }
        }
    }

    
    public Value<IPath> getFolder()
    {
        synchronized ( this.model )
        {
            if (this.folder == null)
            {
                refresh( PROP_FOLDER, true );
            }
            return this.folder;
        }
    }

    
    /**
     * @category L4
     * @description set folder, to which WLST file will be created
     * 
     * @param value - folder, as string
     */
    public void setFolder( String value )
    {
        synchronized ( this.model )
        {
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }
            value = PROP_FOLDER.decodeKeywords( value );
            refresh( PROP_FOLDER, true );
            if( !equal( this.folder.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_FOLDER, value, true );
                refresh( PROP_FOLDER, false );
            }
        }
    }

    /**
     * @category L4
     * @description set folder, to which WLST file will be created
     * 
     * @param value - folder, as IPath object
     */
    public void setFolder( IPath value )
    {
        // Turns the path into text through the serialization service and reuses the string setter,
        // so empty-string handling, comparison and notification stay in one place; null passes
        // through as null.
        setFolder( value == null ? null : service( ValueSerializationService.class ).encode( PROP_FOLDER, value ) );
    }
    

    public Value<Boolean> getOverwriteExistingFile()
    {
        synchronized ( this.model )
        {
            if (this.overwriteExistingFile == null)
            {
                refresh( PROP_OVERWRITE_EXISTING_FILE, true );
            }
            return this.overwriteExistingFile;
        }
    }

    
    /**
     * @category L4
     * @description set overwrite existing file flag
     * 
     * @param value - overwrite existing file, as string
     */
    public void setOverwriteExistingFile( String value )
    {
        synchronized ( this.model )
        {
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }
            value = PROP_OVERWRITE_EXISTING_FILE.decodeKeywords( value );
            refresh( PROP_OVERWRITE_EXISTING_FILE, true );
            if( !equal( this.overwriteExistingFile.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_OVERWRITE_EXISTING_FILE, value, true );
                refresh( PROP_OVERWRITE_EXISTING_FILE, false );
            }
        }
    }

    /**
     * @category L4
     * @description set overwrite existing file flag
     * 
     * @param value - overwrite existing file, as boolean object
     */
    public void setOverwriteExistingFile( Boolean value )
    {
        // Same route as the path overload: the Boolean is serialised to text and then goes through
        // the string setter.
        setOverwriteExistingFile( value == null ? null : service( ValueSerializationService.class ).encode( PROP_OVERWRITE_EXISTING_FILE, value ) );
    }

    
    public Value<String> getTemplateName()
    {
        synchronized ( this.model )
        {
            if (this.templateName == null)
            {
                refresh( PROP_TEMPLATE_NAME, true );
            }
            return this.templateName;
        }
    }

    
    /**
     * @category L4
     * @description set template name, which will be used for generating the WLST file
     * 
     * @param value - template name, as string
     */
    public void setTemplateName( String value )
    {
        synchronized ( this.model )
        {
            if ( value != null && value.equals( "" ) )
            {
                value = null;
            }
            value = PROP_TEMPLATE_NAME.decodeKeywords( value );
            refresh( PROP_TEMPLATE_NAME, true );
            if( !equal( this.templateName.getText( false ), value ) )
            {
                validateEdit();
                getXmlElement( true ).setChildNodeText( PATH_TEMPLATE_NAME, value, true );
                refresh( PROP_TEMPLATE_NAME, false );
            }
        }
    }

    /**
     * @category L4
     * @description get handle of the WLST file
     * 
     * @return handle of the WLST file
     */
    public IFile getFileHandle()
    {
        synchronized (model)
        {
            // Hands this model to the shared file-handle helper while the model lock is held, so
            // the properties it reads cannot change part way through.
            return CreateFileOpMethods.getFileHandle(this);  
        }
    }

    
    /**
     * @category L4
     * @description execute create WLST file operation
     * 
     * @param monitor - progress monitor used for reporting progress
     * @return status of the operation
     */
    public IStatus execute( final IProgressMonitor monitor )
    {
        synchronized (model)
        {
            // The lock is held for the whole run of the helper, so any other thread that calls an
            // accessor on this model waits until execute returns.
            return CreateWLSTFileOpMethods.execute( this, monitor );  
        }
    }
    
    /**
     * Notifies the element that the value of the specified property should be
     * retrieved from the underlying model store.
     */
    protected void refreshProperty( ModelProperty property,
                                    final boolean force )
    {
        synchronized (model)
        {
            // Refining first gives the property that applies to this element, which the identity
            // comparisons below depend on.
            property = property.refine( this );
            if( property == PROP_FILE_NAME )
            {
                // When the field has never been loaded and the call is not forced, nothing is
                // read; the value is left to be loaded lazily by its getter.
                if( this.fileName != null || force )
                {
                    final Value<String> oldValue = this.fileName;
                    final XmlElement element = getXmlElement( false );
                    // A missing element yields null text rather than an error, so the Value is
                    // built with no content.
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_FILE_NAME, false ) );
                    this.fileName
                        = new Value<String>( this, PROP_FILE_NAME, PROP_FILE_NAME.encodeKeywords( val ) );
                    this.fileName.init();
                    // The enabled status is rechecked on every reload, and a change in it alone is
                    // enough to notify listeners.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FILE_NAME );
                    // A null old value means this was the first load, so there is no earlier state
                    // to compare against and no notification is sent.
                    if (oldValue != null)
                    {
                        if ( this.fileName.equals(oldValue) )
                        {
                            // Keeping the old instance when the contents are equal makes the
                            // identity test below detect real changes only; for example, if the
                            // XML still holds the same text, the old Value is kept and listeners
                            // hear nothing unless the enabled status changed.
                            this.fileName = oldValue; 
                        }
                        if ( this.fileName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( PROP_FILE_NAME );
                        }                        
                    }
                    
                }
            }
            else if( property == PROP_FOLDER )
            {
                // Follows the same reload, compare and notify steps as the file name branch, with
                // an IPath value.
                if( this.folder != null || force )
                {
                    final Value<IPath> oldValue = this.folder;
                    final XmlElement element = getXmlElement( false );
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_FOLDER, false ) );
                    this.folder
                        = new Value<IPath>( this, PROP_FOLDER, PROP_FOLDER.encodeKeywords( val ) );
                    this.folder.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FOLDER );
                    if (oldValue != null)
                    {
                        if ( this.folder.equals(oldValue) )
                        {
                            this.folder = oldValue; 
                        }
                        if ( this.folder != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( PROP_FOLDER );
                        }                        
                    }
                    
                }
            }
            else if( property == PROP_OVERWRITE_EXISTING_FILE )
            {
                // Same reload steps as above; the flag is read from the XML as text like the other
                // properties.
                if( this.overwriteExistingFile != null || force )
                {
                    final Value<Boolean> oldValue = this.overwriteExistingFile;
                    final XmlElement element = getXmlElement( false );
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_OVERWRITE_EXISTING_FILE, false ) );
                    this.overwriteExistingFile
                        = new Value<Boolean>( this, PROP_OVERWRITE_EXISTING_FILE, PROP_OVERWRITE_EXISTING_FILE.encodeKeywords( val ) );
                    this.overwriteExistingFile.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_OVERWRITE_EXISTING_FILE );
                    if (oldValue != null)
                    {
                        if ( this.overwriteExistingFile.equals(oldValue) )
                        {
                            this.overwriteExistingFile = oldValue; 
                        }
                        if ( this.overwriteExistingFile != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( PROP_OVERWRITE_EXISTING_FILE );
                        }                        
                    }
                }
            }
            else if( property == PROP_TEMPLATE_NAME )
            {
                // Same reload steps again, for the template name.
                if( this.templateName != null || force )
                {
                    final Value<String> oldValue = this.templateName;
                    final XmlElement element = getXmlElement( false );
                    final String val = ( element == null ? null : element.getChildNodeText( PATH_TEMPLATE_NAME, false ) );
                    this.templateName
                        = new Value<String>( this, PROP_TEMPLATE_NAME, PROP_TEMPLATE_NAME.encodeKeywords( val ) );
                    this.templateName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TEMPLATE_NAME );
                    if (oldValue != null)
                    {
                        if ( this.templateName.equals(oldValue) )
                        {
                            this.templateName = oldValue; 
                        }
                        if ( this.templateName != oldValue || propertyEnabledStatusChanged)
                        {
                            notifyPropertyChangeListeners( PROP_TEMPLATE_NAME );
                        }                        
                    }
                    
                }
            }
        }
    }

    
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized ( this.model )
        {
            property = property.refine( this );
            // Passing false looks up the element without creating it, so asking for a node never
            // adds content to the document.
            final XmlElement el = getXmlElement(false);

            if (el != null)
            {
                final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );

                if( path != null )
                {
                    // Again false, so a child that is absent gives null instead of being created.
                    return el.getChildNode( path, false );
                }
            }

            // Reached when the element does not exist or the property has no path in the map.
            return null;
        }
    }
}
