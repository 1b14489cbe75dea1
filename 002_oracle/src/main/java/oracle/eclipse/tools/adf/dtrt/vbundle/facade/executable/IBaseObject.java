package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

/**
 * Common base for facade objects. It combines the parent link from IObject, labelling from
 * IDescriptor and DecoratingObject.
 */
public interface IBaseObject extends IObject, IDescriptor, DecoratingObject
{
    
	/**
	 * Keys naming properties of an object that may be cached.
	 */
	public static enum CachedProperty
	{
	    PARENT,
	    CHILDREN,
	    DATA_CONTROL_OBJECT,
	    BINDINGS,
	    EXECUTABLES,
	    DATA_CONTROL_OBJECTS,
	    VARIABLES,
	    TYPE_BINDINGS;
	}

	// Notification to container of an event that may have served to change properties of this object
	void handlePropertyChange(Object ... args);
    
    String getXMLElementTag();
    void setXMLElementTag( String value );

    String getId();
    void setId( String value );

    /**
     * The element tag and the def element tag are separate properties, each with its own setter.
     */
    public String getDefXMLElementTag();
    void setDefXMLElementTag( String value );

    // whether or not this is a new instance
    public boolean isNewInstance();
    void setNewInstance(boolean isNewInstance);
	
	/**
	 * The current and default def class names are separate properties, each with its own setter.
	 */
	String getDefClassName();
	void setDefClassName( String value );

	String getDefaultDefClassName();
	void setDefaultDefClassName( String value );

	String getHelpTopicId();
	void setHelpTopicId( String value );

	String getNameSpaceUrl();
	void setNameSpaceUrl( String value );
	
	// for the IObject interface:
    @Override
    IObject getParent();
    void setParent(IObject parent);
    
	// for the IDescriptor interface:
    @Override
    public String getLabel();      
    public IDescriptor getTypeDescriptor();
    @Override
    public IDescriptor getDescriptor();    
    
    // basic property utility functions:
    public boolean isSameDefinition(Object other);
    public boolean hasCustomDialog();

} // IBaseObject
