/*
 * Presents a resource bundle described by a JavaResourceBundleDataType, viewed from a file
 * position context, through the IResourceBundleExt operations. Keys, values and locale are asked
 * of the data type on every call, always with the stored context, so no bundle content is cached
 * here. Adding keys and reloading go to the IBundleResource that the data type returns for that
 * context. Listener notification after a successful add comes from the base class's addKey.
 * Equality and hash depend only on the data type, so instances with different variables or
 * contexts but equal data types are equal.
 */
package oracle.eclipse.tools.webtier.common.services.resource.internal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.common.services.Messages;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.variables.DataType;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;

public class ResourceBundleExtElValueExpression extends AbstractResourceBundleExt
{
    /**
     * Enumerates field names from a list by index, one name per nextElement call.
     */
    private static final class FieldsEnumeration implements Enumeration<String>
    {
        private final List<DataType.Field> _fields;
        private int _index = 0;
        
        public FieldsEnumeration(List<DataType.Field> fields)
        {
            super();
            _fields = fields;
        }
        
        /* (non-Javadoc)
         * @see java.util.Enumeration#hasMoreElements()
         */
        public boolean hasMoreElements()
        {
            if (_index < _fields.size())
                return true;
            
            return false;
        }

        /* (non-Javadoc)
         * @see java.util.Enumeration#nextElement()
         */
        public String nextElement()
        {
            // Post-increment returns the name at the current index and then advances it; with
            // _index 0 it returns the first field's name and leaves _index at 1.
            return _fields.get(_index++).getName();
        }
    }

    private final JavaResourceBundleDataType _dataType;
    /**
     * Only returned by getVariable; no other method reads it.
     */
    private final Variable _var;
    /**
     * Passed to every data type query, so all answers are for this one position.
     */
    private final IFilePositionContext _context;

    public ResourceBundleExtElValueExpression(IFilePositionContext context, JavaResourceBundleDataType dataType, Variable var)
    {
        // Only the data type is required; the variable and context are not checked.
        Assert.isNotNull(dataType);
        _dataType = dataType;
        _var = var;
        _context = context;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getKeys()
     */
    public Enumeration<String> getKeys()
    {
        // The fields are copied into a new list, so the enumeration walks its own copy rather than
        // the list the data type returned.
        return new FieldsEnumeration(new ArrayList<DataType.Field>(_dataType.getFields(_context)));
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getLocale()
     */
    public Locale getLocale()
    {
        return _dataType.getLocale(_context);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getString(java.lang.String)
     */
    public String getString(String key)
    {
        // A null key throws NullPointerException, as java.util.ResourceBundle.getString does.
        if (key == null)
            throw new NullPointerException();
        
        JavaResourceBundleDataType.ResourceBundleField field = _dataType.getField(key, _context);
        // An unknown key throws MissingResourceException carrying this class name and the key,
        // following the ResourceBundle contract.
        if (field == null)
            throw new MissingResourceException(
                    Messages.bind(
                            Messages.ResourceBundleExtElValueExpression_MissingResourceException_Msg, 
                            getClass().getName(), 
                            key), 
                    getClass().getName(), 
                    key);
        
        return field.getValue();
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getBaseName()
     */
    public String getBaseName()
    {
        String base = _dataType.getBaseName();
        // A null base name becomes empty, so the name-building methods below never receive null.
        if (base == null)
            base = ""; //$NON-NLS-1$
        return base;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getSimpleBaseName()
     */
    public String getSimpleBaseName()
    {
        // Keeps the text after the last dot: "com.acme.Messages" gives "Messages"; with no dot
        // lastIndexOf returns -1, so the substring starts at 0 and the whole name is kept.
        return getBaseName().substring(getBaseName().lastIndexOf('.') + 1);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getLocaleSpecificName()
     */
    public String getLocaleSpecificName()
    {
        // For base "com.acme.Messages" and locale fr_FR this yields "com.acme.Messages_fr_FR"; a
        // null locale or one whose string is empty leaves just the base name.
        return getLocaleSpecificName(getBaseName(), _dataType.getLocale(_context));
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundle#getSimpleLocaleSpecificName()
     */
    public String getSimpleLocaleSpecificName()
    {
        return getLocaleSpecificName(getSimpleBaseName(), _dataType.getLocale(_context));
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#doAddKey(java.lang.String)
     */
    public IStatus doAddKey(String key)
    {
        // A key added without a value gets an empty value.
        return doAddKey(key, ""); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#getVariable()
     */
    public Variable getVariable()
    {
        return _var;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#refreshResourceBundle()
     */
    @Override
    public void refreshResourceBundle()
    {
        // The loaded bundle is not kept; later reads go through the data type again.
        _dataType.getBundleResource(_context).loadBundle();
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.internal.AbstractResourceBundleExt#doAddKey(java.lang.String, java.lang.String)
     */
    public IStatus doAddKey(String key, String value)
    {
        return _dataType.getBundleResource(_context).addKey(key, value, null);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt#getModificationStatus()
     */
    public IStatus getModificationStatus()
    {
        // The base-class check turns a null bundle resource into an error status.
        IBundleResource bundleResource = _dataType.getBundleResource(_context);
        return checkIsBundleModifiable(bundleResource);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) //$NON-NLS-1$
                +"(" + getLocaleSpecificName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
       
        if ( !( obj instanceof ResourceBundleExtElValueExpression ) )
        {
            return false;
        } 
        ResourceBundleExtElValueExpression other = 
            (ResourceBundleExtElValueExpression)obj;
        // Only the data types are compared; the variable and context play no part.
        if ( _dataType.equals( other._dataType ) )
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() 
    {
        // Uses the same field as equals, so equal instances share a hash code.
        return _dataType.hashCode();
    }
}
