package oracle.eclipse.tools.application.common.services.variables;

import java.util.EventObject;

/**
 * Instances of this interface can be notified whenever the signature
 * of a java class is modified.
 * 
 */
public interface IDataTypeChangeListener
{

  /**
   * Called when a type the listener added itself to is modified.
   * 
   * @param evt typed change event. never null.
   */
  void typeChanged(final DataTypeChangeEvent evt);
  
  
  /**
   * The event used to indicate that a type has changed.
   */
  public static class DataTypeChangeEvent extends EventObject
  {

    private static final long serialVersionUID = -5273416202937894108L;
    
    
    /**
     * Not checked for null, despite the getter's contract.
     */
    private final String typeName;
    
    /**
     * Create new type change event relating to a particular
     * typename.
     * 
     * @param typeName binary name of type that changed
     * @param source  either a DataType object, or more likely a java project, 
     * or both if possible. Not null. 
     */
    public DataTypeChangeEvent(final String typeName, final Object source)
    {
      // EventObject throws IllegalArgumentException when source is null.
      super(source);
      this.typeName = typeName;
    }
    
    /**
     * Get name of type.
     * 
     * @return name of type. Not null.
     */
    public String getTypeName()
    {
      return typeName;
    }
    
    
    
  }

  

}
