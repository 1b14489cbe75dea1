/*
 * Writes a value into a model property for one structural feature. setProperty tries two special
 * cases in order: first clearing an XML attribute when an empty value arrives, then writing a
 * synthetic reference. Each case is gated by a flag from OepeExtendedMetadata. When a helper
 * returns false, control falls through to a reflective call on the bean write method found by the
 * inherited findDescriptor. The helpers act on eObj, while the reflective write targets object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PropertySetter extends PropertyAccess 
{
	//----------------------------------------------------------------------------------
	// Method: setProperty
	//----------------------------------------------------------------------------------
	public void setProperty(EObject eObj, Object object, EStructuralFeature feature, Object value) 
											throws IllegalArgumentException, IllegalAccessException, InvocationTargetException 
	{
		// handle missing values by clearing XmlAttributes that require it
		if (OepeExtendedMetadata.INSTANCE.isClearXmlAttributOnSetEmpty(feature) && 
				tryClearXmlAttribute(eObj, feature, value))
				return;
		
		// handle vbundle synthetic references
		if (OepeExtendedMetadata.INSTANCE.isSyntheticReference(feature) && 
				trySetSynthetic(eObj, feature, value))
			return;
		
		// set value via property
		PropertyDescriptor propDesc = findDescriptor(object, feature);
		Method writeMethod = propDesc.getWriteMethod();
		// Exceptions thrown by the setter itself arrive wrapped in InvocationTargetException, as
		// the signature declares.
		writeMethod.invoke(object,  value);				

	}

	/**
	 * Returns true only when it performed the write. The casts require value to be a String, Class
	 * or RefreshOption for the matched feature; otherwise a ClassCastException escapes.
	 */
	private boolean trySetSynthetic(EObject eObj, EStructuralFeature feature, Object value) 
	{
		// special handling for NamedData synthetics
		if (eObj instanceof NamedData)
		{
			if (feature == ExecutablePackage.Literals.NAMED_DATA__NAME)
			{
				((NamedData)eObj).setName((String)value);
				return true;
			}
			if (feature == ExecutablePackage.Literals.NAMED_DATA__TYPE)
			{
				((NamedData)eObj).setType((Class<?>)value);
				return true;
			}
			if (feature == ExecutablePackage.Literals.NAMED_DATA__VALUE)
			{
				((NamedData)eObj).setValue(value);
				return true;
			}
			// others known/unexpected - fall through to default...
		}
		if (eObj instanceof Executable && feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM)
		{
			((Executable)eObj).setImplicitRefreshFlagEnum((RefreshOption)value);
			return true;
		}
		
		return false;
	}

	private boolean tryClearXmlAttribute(EObject eObj, EStructuralFeature feature, Object value) 
	{
		// Only null or the empty string count as missing. For example, a range size of "" clears
		// the attribute instead of being written.
		if (value == null || "".equals(value))
		{
			if (eObj instanceof IteratorBinding)
			{
				oracle.adfdt.model.objects.IteratorBinding decObj = 
						(oracle.adfdt.model.objects.IteratorBinding)((IteratorBinding)eObj).getDecoratedObject();
				// Without a decorated object there is nothing to clear, so the normal property
				// write runs instead.
				if (decObj == null)
					return false;
				
				if (feature == ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE)
				{
					// remove the attribute from the decorated object
					decObj.setAttribute("RangeSize", null);
					return true;
				}
				// others - fall through to default...
			}
		}
		
		return false;
	} 
}
