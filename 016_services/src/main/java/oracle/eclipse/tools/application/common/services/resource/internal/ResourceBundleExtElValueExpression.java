/*
 * Presents an EL variable's resource-bundle data type as an IResourceBundleExt. Keys, values and
 * locale are read from the data type's fields in the stored file-position context on every call,
 * not cached here. Adding keys and refreshing both go to the bundle resource that the data type
 * returns for that context. Listener notification comes from the base class's addKey, which calls
 * doAddKey first. Equality and hashing use only the data type, so instances with different
 * variables or contexts but equal data types compare equal.
 */
package oracle.eclipse.tools.application.common.services.resource.internal;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;

/**
 * Resource bundle backed by a {@link JavaResourceBundleDataType}
 * of an EL value expression variable.
 */
public class ResourceBundleExtElValueExpression extends AbstractResourceBundleExt {

    private final JavaResourceBundleDataType _dataType;
    private final Variable _var;
    private final IFilePositionContext _context;


    /**
     * Enumerates the field names as entry keys
     */
    static private final class FieldsEnumeration implements Enumeration<String> {
        private final List<DataType.Field> _fields;
        /**
         * Cursor into _fields; each nextElement call reads the field at this index and then
         * advances it.
         */
        private int _index = 0;
        
        public FieldsEnumeration(List<DataType.Field> fields) {
            _fields = fields;
        }
        
        /**
         * {@inheritDoc}
         * @see java.util.Enumeration#hasMoreElements()
         */
        public boolean hasMoreElements() {
            if (_index < _fields.size()) {
                return true;
            }
            return false;
        }

        /**
         * {@inheritDoc}
         * @see java.util.Enumeration#nextElement()
         */
        public String nextElement() {
            // Returns the field's name, not its value, so the enumeration yields bundle keys.
            return (_fields.get(_index++)).getName();
        }
    }
    
    /**
     * @param context
     * @param dataType
     * @param var 
     */
    public ResourceBundleExtElValueExpression(
            IFilePositionContext context, JavaResourceBundleDataType dataType, Variable var) {
        Assert.isNotNull(dataType);
        this._dataType = dataType;
        this._var = var;
        this._context = context;
    }

    /**
     * {@inheritDoc}
     */
    public Enumeration<String> getKeys() {
        // The fields are copied into a new list, so the enumeration walks a snapshot taken at this
        // call.
        return new FieldsEnumeration(new ArrayList<DataType.Field>(_dataType.getFields(_context)));
    }

    /**
     * {@inheritDoc}
     */
    public Locale getLocale() {
        return _dataType.getLocale(_context);
    }

    /**
     * {@inheritDoc}
     */
    public String getString(String key) {
        // A null key is rejected before any lookup is made.
        if (key == null) {
            throw new NullPointerException();
        }
        JavaResourceBundleDataType.ResourceBundleField field = _dataType.getField(key, _context);
        if (field != null) {
            return field.getValue();
        }
        // A key with no matching field ends in MissingResourceException carrying this class name
        // and the key, rather than a null return.
        throw new MissingResourceException(Messages.bind(Messages.ResourceBundleExtElValueExpression_MissingResourceException_Msg, 
                getClass().getName(),key), getClass().getName(), key);
    }

    /**
     * {@inheritDoc}
     */
    public String getBaseName() {
        // A null base name becomes "", so the name-building methods below can still run on it.
        String name = _dataType.getBaseName();
        if (name == null) {
            name = ""; //$NON-NLS-1$
        }
        return name;
    }

    /**
     * {@inheritDoc}
     */
    public String getSimpleBaseName() {
        // Keeps the text after the last dot: "app.msgs.Labels" has its last dot at index 8, giving
        // "Labels". A name with no dot gives -1 + 1 = 0 and is returned whole.
        return getBaseName().substring(getBaseName().lastIndexOf('.') + 1); 
    }

    /**
     * {@inheritDoc}
     */
    public String getLocaleSpecificName() {
        // The locale is looked up in the context each time. A null or empty locale leaves the name
        // unchanged, while fr_FR turns "app.msgs.Labels" into "app.msgs.Labels_fr_FR".
        return getLocaleSpecificName(getBaseName(), _dataType.getLocale(_context));
    }

    /**
     * {@inheritDoc}
     */
    public String getSimpleLocaleSpecificName() {
        return getLocaleSpecificName( getSimpleBaseName(), _dataType.getLocale(_context));
    }

    /**
     * {@inheritDoc}
     * @see AbstractResourceBundleExt#doAddKey(String)
     */
    @Override
    public IStatus doAddKey(String key) {
        // A key-only add is stored with an empty value.
        return doAddKey(key, ""); //$NON-NLS-1$
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Variable getVariable() {
        return _var;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshResourceBundle() {
        // The loaded bundle is discarded, since reads here go through the data type rather than a
        // cached bundle.
        _dataType.getBundleResource(_context).loadBundle();
    }
    
    
    /**
     * {@inheritDoc}
     * @see AbstractResourceBundleExt#doAddKey(String, String)
     */
    @Override
    public IStatus doAddKey(String key, String value) {
        // The returned status decides whether the base addKey notifies listeners; only an OK
        // status does.
        return _dataType.getBundleResource(_context).addKey(key, value, null);
    }

    /**
     * {@inheritDoc}
     */
    public IStatus getModificationStatus() {
        // The bundle resource may be null, and checkIsBundleModifiable reports that as an error
        // status.
        IBundleResource bundleResource = _dataType.getBundleResource(_context);
        return checkIsBundleModifiable(bundleResource);
    }

    /**
     * For debugging purposes
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "(" //$NON-NLS-1$//$NON-NLS-2$ 
            + getLocaleSpecificName() + ")"; //$NON-NLS-1$ 
    }
    
    /**
     * {@inheritDoc}	
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof ResourceBundleExtElValueExpression)) return false;
        ResourceBundleExtElValueExpression other = (ResourceBundleExtElValueExpression)obj;
        // Only the data type is compared; _var and _context are ignored.
        return _dataType.equals(other._dataType);
    }
    
    /**
     * {@inheritDoc}	
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Matches equals by hashing the same single field.
        return _dataType.hashCode();
    }
}
