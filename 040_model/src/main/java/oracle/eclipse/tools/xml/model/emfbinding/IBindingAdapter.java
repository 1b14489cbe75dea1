/*
 * Declares the EMF adapter that ties an EObject to an underlying bound item, reading and writing
 * its feature values, reporting invalid raw values and holding keyed data. The nested BindingUtil,
 * reached through the shared UTIL constant, flattens text held in FeatureMaps or collections into
 * one string.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface IBindingAdapter extends Adapter
{
	public void setFeature( EStructuralFeature feature, Object value );
	
	public Object getFeature( EStructuralFeature feature );
	
	public Object getBoundItem();
	
	public void dispose( boolean recursive );
	
	public boolean isSetInvalid( EStructuralFeature field );
	
	public Collection<String> getRawInvalidValue( EStructuralFeature field );
	
	public <T> T getData(String key);
	
	public void setData(String key, Object data);
	
	/**
	 * Shared stateless helper; the private BindingUtil constructor keeps other code from creating
	 * more.
	 */
	public final static BindingUtil UTIL = new BindingUtil();

	static final class BindingUtil
	{
      private BindingUtil(){
      }

	    //Handles retrieving a text value from a wrapped FeatureMap
	    public String compressTextContent( final EObject owner, 
	                                              final EStructuralFeature wrappingFeature, 
	                                              final EStructuralFeature containedFeature )
	    {
	        // Reads the wrapping feature's value from the owner, then extracts the contained
	        // feature from that value.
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
	        // Proxies are resolved; a multi-valued result is joined with concat, and a single
	        // value is turned into text with toString.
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
	          // Starts from the empty string only at the first non-null element, so ["a", null,
	          // "b"] gives "ab", while an empty or all-null collection gives null.
	          if ( retValue == null )
	            retValue = "";
	          
	          retValue += value;
	        }
	      }
	      
	      return retValue;
	    }
	}
}
