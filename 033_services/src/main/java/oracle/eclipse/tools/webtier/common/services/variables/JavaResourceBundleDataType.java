package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.webtier.common.services.util.LocalizeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Specialization of a DataType to represent a Java ResourceBundle. Represents a
 * java.util.Map type with fields corresponding to and named by the ResourceBundle's keys. The
 * generic value type for the Map is java.lang.String.
 */
public final class JavaResourceBundleDataType extends JavaDataType implements Serializable
{
    private static final long   serialVersionUID = 1L;

    /** base name of the ResourceBundle */
    private final String        _baseName;

    /** The value type of the fields for this bundle. */
    private final transient DataType _type;

    /**
     * Construct a new type instance with the given base name, hosted in the given project. Note
     * that this type is a "virtual" Java DataType whose base name corresponds to
     * a ResourceBundle.
     * 
     * @param baseName
     *            base name of the corresponding ResourceBundle
     * @param project
     *            the project in which this type is hosted
     */
    public JavaResourceBundleDataType(IDataTypeIntrospector introspector, final Project project, final String baseName)
    {
        // The type name is always java.util.Map; the bundle identity lives only in _baseName.
        super("java.util.Map", project);
        // The value type of every field is String, introspected once here and again after
        // deserialization, since the field is transient.
        this._type = introspector.introspect("java.lang.String",
                Collections.EMPTY_SET);
        this._baseName = baseName;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public DataType getComponentType()
    {
        return this._type;
    }

    /**
     * Get a field for a given name.
     * 
     * @param fieldName
     *            name of the field
     * @return the field
     */
    @Override
    public ResourceBundleField getField(final String fieldName,
            final IModelContext modelContext)
    {
        // Fields are rebuilt from the bundle on every call, so a lookup costs a full bundle load.
        // Returns null if the key is absent.
        final List<DataType.Field> fields = getFields(modelContext);
        for (int i = 0, n = fields.size(); i < n; i++)
        {
            final DataType.Field field = fields.get(i);
            if (field instanceof ResourceBundleField && field.getName().equals(fieldName))
            {
                return (ResourceBundleField) field;
            }
        }
        return null;
    }

    @Override
    public void setLoaded(final boolean loaded)
    {
        // Overridden only to delegate; loading does not add fields to this type.
        super.setLoaded(loaded);
    }

    /**
     * This operation is not supported since fields are derived from the underlying ResourceBundle.
     * This operation should never be called. To force the Java Data Type loading framework to
     * introspect this Data Type and add synthetic fields into it, invoke
     * {@link JavaDataType#setLoaded(boolean)} with true.
     */
    @Override
    public void addField(final DataType.Field field)
    {
        throw new UnsupportedOperationException(
                "This method is not supported in Java Resource Bundle DataTypes.");
    }

    /**
     * Builds the fields from the keys and values of the bundle resolved for the given context.
     * Returns an empty list if no bundle resource is found.
     */
    @Override
    public List<DataType.Field> getFields(final IModelContext modelContext)
    {
        final List<DataType.Field> fields = new ArrayList<DataType.Field>();
        final IBundleResource bundleResource = this.getBundleResource(modelContext);
        
        if ( bundleResource != null )
        {
            final ResourceBundle bundle = bundleResource.loadBundle();            
            if ( bundle != null )
            {
                final Enumeration<String> keyIt = bundle.getKeys();
                while (keyIt.hasMoreElements()) 
                {
                    final String keyName = keyIt.nextElement();
                    // getString throws ClassCastException if a bundle value is not a String.
                    final String value = bundle.getString(keyName);
                    fields.add(new ResourceBundleField(keyName,
                                                      this._type, 
                                                      value));
                }
            }                
            // A resource whose bundle fails to load still returns an empty, unmodifiable list.
            return Collections.unmodifiableList(fields);
        }        
        return Collections.EMPTY_LIST;
    }

    /**
     * Return the key->value field map for this DataType. There will be as many keys in the
     * ResourceBundle as there are fields.
     * 
     * @return the fields of this type projected as a Map of 'key'->'value'.
     */
    public Map<String, String> getFieldsAsMap(final IModelContext context)
    {
        // With duplicate field names, the later field's value wins.
        final Map<String, String> map = new HashMap<String, String>();
        for (final DataType.Field field: this.getFields(context))
        {
            map.put(field.getName(), 
                    ((ResourceBundleField) field).getValue());
        }
        return map;
    }

    /**
     * Returns null when there is no bundle resource or the bundle fails to load.
     */
    public Locale getLocale(final IModelContext modelContext)
    {
        final IBundleResource bundleResource = this.getBundleResource(modelContext);
        if ( bundleResource != null )
        {
            final ResourceBundle bundle = bundleResource.loadBundle();
            if ( bundle != null )
            {
                return bundle.getLocale();
            }             
        }
     
        return null;
    }

    /**
     * A getter for the base name of the resource.
     * 
     * @return the base name of the resource.
     */
    public String getBaseName()
    {
        return this._baseName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof JavaResourceBundleDataType))
        {
            return false;
        }
        final JavaResourceBundleDataType thatType = (JavaResourceBundleDataType) obj;
        if (!ObjectUtil.equalObjects(this.getBaseName(), thatType.getBaseName()))
        {
            return false;
        }
        // Fields are compared under the null model context. That context normally has no file
        // position, so both lists are empty and equality effectively rests on the base name.
        if ( !( this.getFields(DataType.NullModelContext.getInstance())).equals( thatType.getFields(DataType.NullModelContext.getInstance()) ) )
        {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Hashes the same values that equals compares.
        final HashCodeUtil hcu = HashCodeUtil.newInstance();
        final String baseName = this.getBaseName();
        hcu.hash(baseName);
        hcu.hash(this.getFields(DataType.NullModelContext.getInstance()));
        return hcu.getHashCode();
    }

    /**
     * Only the project reference and the base name are written; _type is rebuilt on read.
     */
    private void writeObject(final java.io.ObjectOutputStream out) throws IOException
    {
        final SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(this.getProject().getEclipseProject());
        out.writeObject(this._baseName);
    }

    private void readObject(final java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
    {
        final SerializationUtil su = SerializationUtil.forInput(in);
        final IProject iProject = su.readProject();
        // The read order must match writeObject: the project first, then the base name.
        su.readFinalFieldFromStream(this, "_baseName", String.class);
        if (iProject == null)
        {
            throw new IllegalStateException("Stream refers to null project.");
        }
        final Project project = iProject.getAdapter(Project.class);
        if (project == null)
        {
            throw new IllegalStateException("Unknown project reference in stream.");
        }
        final IDatatypeProvider dtp = project
           .getAppService(IDatatypeProvider.class);
        if (dtp == null)
        {
            throw new IllegalStateException("Unable to adapt project to data type provider.");
        }
        final IDataTypeIntrospector introspector = dtp.getIntrospector();
        if (introspector == null)
        {
            throw new IllegalStateException("Unable to data type information.");
        }
        
        // The final transient _type is restored by reflection because readObject cannot assign
        // final fields directly.
        su.setFinalField(this, "_type", DataType.class, introspector.introspect("java.lang.String", null));
    }

    /**
     * Specialized Field class for ResourceBundle field :
     * <ul>
     * <li>name de field is the key of the bundle resource</li>
     * <li>type is the generic message type (String)</li>
     * <li>'value' is a String constant representing the value of this field within the context of
     * the 'null' bundle resource.</li>
     * </ul>
     */
    public final static class ResourceBundleField extends JavaField
    {
        private static final long serialVersionUID = -6815821327064533749L;

        private final String _value;

        public ResourceBundleField(final String name, final DataType type, final String value)
        {
            super(name, type, null, null);
            this._value = value;
        }

        /**
         * This operation is not supported in this class, since resource bundle fields have no read
         * or write method.
         */
        @Override
        public String getReadMethodName()
        {
            // can't be read, since it already has a value...
            throw new UnsupportedOperationException("bundle fields have no read methods");
        }

        public final String getValue()
        {
            return this._value;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean equals(final Object other)
        {

            if (other instanceof ResourceBundleField)
            {
                final ResourceBundleField otherField = (ResourceBundleField)other;
                final String name = this.getName();
                final DataType type = this.getType();
                if ((name == null ? otherField.getName() == null : name.equals(otherField
                        .getName()))
                        && (this._value == null ? otherField._value == null : this._value
                                .equals(otherField._value))
                        && (type == null ? otherField.getType() == null : type
                                .equals(otherField.getType())))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int hashCode()
        {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(this.getName());
            hcu.hash(this.getType());
            hcu.hash(this._value);
            return hcu.getHashCode();
        }
    };
    
    
    /**
     * The bundle is located from the document position, so a context with no IFilePositionContext
     * adapter gives null.
     */
    public IBundleResource getBundleResource(final IModelContext modelContext)
    {
        final IFilePositionContext docContext = modelContext.getAdapter(IFilePositionContext.class);
        if ( docContext != null )
        {
            return LocalizeUtil.INSTANCE.getBundleResource(docContext, this._baseName);            
        }
           
        return null;
    }    
}
