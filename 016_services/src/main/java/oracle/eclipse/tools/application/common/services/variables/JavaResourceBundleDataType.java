/*
 * Models a resource bundle as a Java data type declared as java.util.Map, whose fields are the
 * bundle's keys, each typed as String and carrying the bundle's value. Fields are never stored.
 * Each getFields call resolves the bundle from the model context's file position and the base
 * name, loads it, and builds a fresh list, so results depend on the context passed in. Equality
 * and hashing combine the base name with the fields resolved under the null model context. Custom
 * serialization writes only the project and base name, and rebuilds the transient String component
 * type on read.
 */
package oracle.eclipse.tools.application.common.services.variables;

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

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.util.LocalizeUtil;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Data type representing Java resource bundle data. The bundle entries are
 * exposed as Fields with String values.
 * 
 */
public final class JavaResourceBundleDataType extends JavaDataType implements Serializable, IFieldNameWithDots
{

    private static final long serialVersionUID           = 1L;

    /**
     * Key used with LocalizeUtil to find the bundle; it is final, so readObject restores it with
     * SerializationUtil.readFinalFieldFromStream instead of by assignment.
     */
    private final String _baseName;

    /**
     * String data type shared by every field this type builds; it is transient, so readObject must
     * rebuild it through the project's introspector or it would be null after deserialization.
     */
    private final transient DataType _type;

    public JavaResourceBundleDataType( IDataTypeIntrospector introspector, Project project, String baseName )
    {
        // The component type is introspected once here and handed to every ResourceBundleField
        // that getFields creates.
        super( "java.util.Map", project );
        this._type = introspector.introspect( "java.lang.String", Collections.EMPTY_SET );
        this._baseName = baseName;
    }

    public DataType getComponentType()
    {
        return this._type;
    }

    /**
     * Linear search over a freshly built field list, so each call reloads the bundle; returns null
     * when the context resolves no bundle or no key has this exact name.
     */
    public ResourceBundleField getField( String fieldName, IModelContext modelCtx )
    {
        List<DataType.Field> fields = this.getFields( modelCtx );
        for ( int i = 0, n = fields.size(); i < n; i++ )
        {
            DataType.Field field = fields.get( i );
            if ( field instanceof ResourceBundleField && field.getName().equals( fieldName ) )
            {
                return (ResourceBundleField) field;
            }
        }
        return null;
    }

    @Override
    public void setLoaded( boolean loaded )
    {
        super.setLoaded( loaded );
    }

    @Override
    public void addField( Field field )
    {
        // Fields come only from the bundle's keys, so adding one by hand is refused.
        throw new UnsupportedOperationException( "This method is not supported in Java Resource Bundle DataTypes." );
    }

    @Override
    public List<Field> getFields( IModelContext modelCtx )
    {
        List<Field> fields = new ArrayList<Field>();
        // A null context, or one without a file position adapter, gives a null bundle resource and
        // so the shared empty list below.
        IBundleResource bundleResource = this.getBundleResource( modelCtx );

        if ( bundleResource != null )
        {
            ResourceBundle bundle = bundleResource.loadBundle();

            // Convert the bundle's key set into fields.
            if ( bundle != null )
            {
                // ResourceBundle.getKeys also yields keys from parent bundles, and getString
                // throws ClassCastException for a value that is not a String.
                for ( Enumeration<String> keyIt = bundle.getKeys(); keyIt.hasMoreElements(); )
                {
                    String keyName = keyIt.nextElement();
                    String value = bundle.getString( keyName );

                    fields.add( new ResourceBundleField( keyName, this._type, value ) );
                }
            }
            // Callers get a read-only list; when loadBundle returns null it is simply empty.
            return Collections.unmodifiableList( fields );
        }

        return Collections.emptyList();
    }

    /**
     * Flattens the fields into key-to-value pairs; the cast holds because getFields builds only
     * ResourceBundleField instances. The map is empty when no bundle resolves.
     */
    public Map<String, String> getFieldsAsMap( IModelContext mctx )
    {
        Map<String, String> map = new HashMap<String, String>();
        for ( Field field : this.getFields( mctx ) )
        {
            map.put( field.getName(), ( (ResourceBundleField) field ).getValue() );
        }
        return map;
    }

    public Locale getLocale( IModelContext modelCtx )
    {
        // Loads the bundle again just to read its locale; null when either the bundle resource or
        // the loaded bundle is missing.
        IBundleResource bundleResource = this.getBundleResource( modelCtx );

        if ( bundleResource != null )
        {
            ResourceBundle bundle = bundleResource.loadBundle();

            if ( bundle != null )
            {
                return bundle.getLocale();
            }
        }
        return null;
    }

    /**
     * @return the base name for the resource bundle
     */
    public String getBaseName()
    {
        return this._baseName;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( ! ( obj instanceof JavaResourceBundleDataType ) )
        {
            return false;
        }
        JavaResourceBundleDataType thatType = (JavaResourceBundleDataType) obj;
        if ( ! ObjectUtil.equalObjects( this.getBaseName(), thatType.getBaseName() ) )
        {
            return false;
        }
        // Both sides are resolved under the null model context, not a document's, and hashCode
        // uses the same context so equal objects hash alike.
        if ( ! this.getFields( NullModelContext.getInstance() ).equals( thatType.getFields( NullModelContext
                .getInstance() ) ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        HashCodeUtil hcu = HashCodeUtil.newInstance();
        String baseName = this.getBaseName();

        hcu.hash( baseName );
        hcu.hash( this.getFields( NullModelContext.getInstance() ) );

        return hcu.getHashCode();
    }

    /**
     * Only the Eclipse project and base name go into the stream; fields are rebuilt from the
     * bundle on demand and the String type is recomputed on read.
     */
    private void writeObject( ObjectOutputStream out ) throws IOException
    {
        final SerializationUtil su = SerializationUtil.forOutput( out );
        su.writeResource( this.getProject().getEclipseProject() );
        out.writeObject( this._baseName );
    }

    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException
    {
        final SerializationUtil su = SerializationUtil.forInput( in );

        // Project and base name are read in the order writeObject wrote them, before any check, so
        // both values are consumed even when a later check throws.
        IProject iProject = su.readProject();
        su.readFinalFieldFromStream( this, "_baseName", String.class );

        if ( iProject == null )
        {
            throw new IllegalStateException( "Stream refers to null project." );
        }

        // Each step from IProject to Project adapter, data type provider and introspector must
        // yield a value; a null at any step aborts deserialization with IllegalStateException.
        final Project project = iProject.getAdapter( Project.class );
        if ( project == null )
        {
            throw new IllegalStateException( "Unknown project reference in stream." );
        }

        final IDatatypeProvider dtp = project.getAppService( IDatatypeProvider.class );
        if ( dtp == null )
        {
            throw new IllegalStateException( "Unable to adapt project to data type provider." );
        }

        final IDataTypeIntrospector introspector = dtp.getIntrospector();
        if ( introspector == null )
        {
            throw new IllegalStateException( "Unable to data type information." );
        }

        // The helper sets the final transient field, which plain assignment cannot do outside a
        // constructor.
        su.setFinalField( this, "_type", DataType.class, introspector.introspect( "java.lang.String", null ) );
    }

    /**
     * Looks up the bundle through LocalizeUtil from the document position the context adapts to;
     * null for a null context or one without IFilePositionContext.
     */
    public IBundleResource getBundleResource( IModelContext modelCtx )
    {
        if ( modelCtx != null )
        {
            IFilePositionContext docCtx = modelCtx.getAdapter( IFilePositionContext.class );
            if ( docCtx != null )
            {
                return LocalizeUtil.INSTANCE.getBundleResource( docCtx, this._baseName );
            }
        }
        return null;
    }

    // === Inner classes ===

    public final static class ResourceBundleField extends JavaField
    {

        private static final long serialVersionUID = -6815821327064533749L;
        private final String      _value;

        /**
         * Stores the bundle value alongside the key name and the String type.
         */
        public ResourceBundleField( String name, DataType type, String value )
        {
            super( name, type, null, null );
            this._value = value;
        }

        @Override
        public String getReadMethodName()
        {
            // Bundle entries are read by key, not through an accessor method, so there is no
            // method name to give.
            throw new UnsupportedOperationException( "bundle fields have no read methods" );
        }

        public final String getValue()
        {
            return this._value;
        }

        @Override
        public boolean equals( Object other )
        {
            if ( other instanceof ResourceBundleField )
            {
                ResourceBundleField otherField = (ResourceBundleField) other;

                String name = this.getName();
                DataType type = this.getType();

                // Name, value and type are compared null-safely, the same three values hashed
                // below, so two equal keys with equal values and types are equal even if they come
                // from different bundles.
                return ( name == null ? otherField.getName() == null : name.equals( otherField.getName() ) )

                        && ( this._value == null ? otherField._value == null : this._value.equals( otherField._value ) )

                        && ( type == null ? otherField.getType() == null : type.equals( otherField.getType() ) );
            }
            
            return false;

        }

        @Override
        public int hashCode()
        {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash( this.getName() );
            hcu.hash( this.getType() );
            hcu.hash( this._value );

            return hcu.getHashCode();
        }

    }
}
