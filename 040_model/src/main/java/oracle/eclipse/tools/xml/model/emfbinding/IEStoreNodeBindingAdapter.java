/*
 * Declares feature access for an EObject whose values live in a DOM Node, with each read or write
 * returning a ReadResult that pairs the value with whether it was set and valid. It also keeps
 * keyed data and can find the container EObject for a node. Its nested BindingUtil behaves like
 * the one in IBindingAdapter, flattening FeatureMap or collection text into one string.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.w3c.dom.Node;

public interface IEStoreNodeBindingAdapter 
{
	public ReadResult getFeature( InternalEObject owner, Node boundItem, EStructuralFeature feature, int index );
	
	public ReadResult setFeature( InternalEObject owner, Node boundItem, EStructuralFeature feature, int index, Object newValue );
	
	public void setData(String key, Object data);
	
	public EObject getContainer( final Node object );
	
	public <T> T getData( String key );
	
	public final static BindingUtil UTIL = new BindingUtil();
	
	 /**
	  * Instances come from create or the shared UNSET_RESULT, because the constructor is private;
	  * both fields are final.
	  */
	 static final class ReadResult
	 {
		  public static enum SetStatus { UNSET, SET_VALID, SET_INVALID };
		  
		  /**
		   * Shared result for an unset feature, with a null value; isSet is false and isValid is
		   * true.
		   */
		  public static final ReadResult UNSET_RESULT = new ReadResult( null, SetStatus.UNSET );
		  
		  public static ReadResult create( Object value, SetStatus status )
		  {
		    return new ReadResult( value, status );
		  }
          
		  private ReadResult( Object value, SetStatus status )
		  {
		    _value = value;
		    _setStatus = status;
		  }
		  
		  public Object getValue()
		  {
		    return _value;
		  }
		  
		  /**
		   * Only SET_INVALID counts as invalid, so an unset result is still valid. UNSET gives
		   * isSet false and isValid true, SET_VALID gives true and true, and SET_INVALID gives
		   * true and false.
		   */
		  public boolean isValid()
		  {

		    return _setStatus != SetStatus.SET_INVALID;
		  }

		  public boolean isSet()
		  {

		    return _setStatus != SetStatus.UNSET;
		  }
		
		  private final Object _value;
		  private final SetStatus _setStatus;
	 }
	 
	 static final class BindingUtil
	 {
       private BindingUtil(){
       }

	     //Handles retrieving a text value from a wrapped FeatureMap
	     public String compressTextContent( final EObject owner, 
	                                               final EStructuralFeature wrappingFeature, 
	                                               final EStructuralFeature containedFeature )
	     {
	         Object wrappedValue = owner.eGet(wrappingFeature);
	         return compressTextContent(containedFeature, wrappedValue);
	     }
	     
	     //Handles retrieving a text value from a wrapped FeatureMap
	     public  String compressTextContent( final EStructuralFeature wrappedFeature, Object wrappedValue )
	     {
	       String retValue = null;
	       if ( wrappedValue instanceof FeatureMap )
	       {
	         final FeatureMap fMap = (FeatureMap) wrappedValue;
	         // Proxies are resolved when reading the contained feature; a collection result is
	         // joined, and any other non-null value becomes its toString text.
	         final Object fVal = fMap.get(wrappedFeature, true);
	         if ( fVal instanceof Collection<?> )
	         {
	           retValue = concat((Collection<Object>)fVal);
	         }
	         else if ( fVal != null )
	         {
	           retValue = fVal.toString();
	         }
	       }
	       else if ( wrappedValue instanceof Collection<?> )
	       {
	         retValue = concat((Collection<Object>)wrappedValue);
	       }
	       else if ( wrappedValue != null )
	       {
	         retValue = wrappedValue.toString();
	       }
	       
	       return retValue;
	     }
	      
	     public String concat(Collection<Object> list)
	     {
	       String retValue = null;
	       for ( final Object value : list )
	       {
	         if ( value != null )
	         {
	           // The empty start string is created lazily, so an empty or all-null collection
	           // returns null, while [null, "x"] returns "x".
	           if ( retValue == null )
	             retValue = "";
	           
	           retValue += value;
	         }
	       }
	       
	       return retValue;
	     }
	  }
}
