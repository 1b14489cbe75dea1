package oracle.eclipse.tools.common.services.ui.dependency.editor.property;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import oracle.eclipse.tools.common.services.ui.Activator;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Base class for a standard java bean property source.  There
 * is really just one override required by subclasses (the constructor).  The
 * rest of the implementation delegates to Java Beans properties.
 *
 */
public abstract class BeanPropertySource implements IPropertySource
{

	/**
	 * Only the properties listed here are shown, even when the bean has more readable properties.
	 */
	private List<? extends IPropertyDescriptor> properties;
	private Object value;

	/**
	 * Constructs a new BeanPropertySource with a delegate.  
	 * 
	 * @param value the base value of this property source
	 * @param properties the list of properties that this property source exposes.
	 */
	public BeanPropertySource(Object value, List<? extends IPropertyDescriptor> properties) 
	{
		this.value = value;
		this.properties = properties;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) 
	{	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id)
	{	
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id)
	{	
		return false;
	}

	/**
	 * Reads the bean property whose name equals the given id from the
	 * delegate bean, or returns null if there is none.
	 * Subclasses should not override
	 */
	public Object getPropertyValue(Object id) 
	{
		// value must not be null; a null delegate makes every property lookup throw a
		// NullPointerException here.
		final Class<?> clazz = value.getClass();
		try
		{
			// Introspection runs again on every call, so each property lookup pays for a full scan
			// of the bean's descriptors.
			final BeanInfo beanInfo = Introspector.getBeanInfo(clazz);
			for(PropertyDescriptor desc : beanInfo.getPropertyDescriptors())
			{
				// The id is matched against the Java Beans property name, so a descriptor id such
				// as "name" needs a matching getName() or isName() getter on the delegate.
				if (desc.getName().equals(id))
				{
					Method readMethod = desc.getReadMethod();
					// A property with no getter (write-only) is passed over, and the call ends up
					// returning null.
					if (readMethod != null) {
						Object value2 = readMethod.invoke(value);
						return value2;
					}
				}
			}
		}
		catch (IntrospectionException e)
		{
			// TODO i18n
			Activator.log("Trying to introspect bean", e); //$NON-NLS-1$
		}
		catch (IllegalArgumentException e)
		{
			// TODO i18n
			Activator.log("Trying to introspect bean", e); //$NON-NLS-1$
		}
		catch (IllegalAccessException e)
		{
			// TODO i18n
			Activator.log("Trying to introspect bean", e); //$NON-NLS-1$
		}
		catch (InvocationTargetException e)
		{
			// TODO i18n
			Activator.log("Trying to introspect bean", e); //$NON-NLS-1$
		}
		// Reached when no readable property matches the id or a reflection failure has been
		// logged; the view then shows an empty value.
		return null;
	}

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		// A new array is built on every call, so callers cannot change the stored list through the
		// result.
		return properties.toArray(new IPropertyDescriptor[0]);
	}

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
     */
	public Object getEditableValue()
	{
		// Returning null marks this source as read-only, which fits with setPropertyValue and
		// resetPropertyValue doing nothing.
		return null;
	}		
}
