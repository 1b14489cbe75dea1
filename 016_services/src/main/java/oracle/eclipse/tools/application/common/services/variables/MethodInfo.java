/*
 * Describes a Java method as a name, a return data type and parameter data types, plus optional
 * parameter names, annotations, modifiers and declaring type. Type names given to the constructors
 * become DataType objects through the introspector when one is set, or else through the project's
 * data type provider, so one of them must be assigned before getDataType runs. The method can be
 * rendered as a JDT method signature, a plain string or a display label, with p0, p1 and so on
 * standing in for parameters that have no names.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.Signature;

/**
 * Container class representing Java method information.
 * 
 */
public class MethodInfo
{
    private String                _name;

    private DataType              _retType;

    private List<DataType>        _paramTypes;

    private List<String>          _paramNames;

    /**
     * When non-null, this takes precedence over _dtProvider in getDataType.
     */
    private IDataTypeIntrospector _introspector;

    private IDatatypeProvider     _dtProvider;
    
    private List<AnnotationInfo> _annotations;

    private Integer               _modifiers;
    
    private DataType              _declaringType;

    /**
     * Name used when a method is built without one; getMethodName also returns it when the name is
     * null.
     */
    public static final String    UNSPECIFIED_METHOD_NAME = "_unspec_";

    public MethodInfo( Project project, String name, String retType, String[] paramTypes )
    {
        // The delegate resolves the types and sets this placeholder name, which is then
        // overwritten.
        this( project, retType, paramTypes );
        _name = name;
    }

    public MethodInfo( IProject project, String name, String retType, String[] paramTypes )
    {
        // The Project adapter result is passed on unchecked, so the Eclipse project must adapt to
        // Project.
        this( project.getAdapter( Project.class ), name, retType, paramTypes );
    }

    public MethodInfo( Project project, String retType, String[] paramTypes )
    {
        // Must run before the type lookups below, because with no introspector getDataType falls
        // back to this provider.
        _dtProvider = project.getAppService( IDatatypeProvider.class );
        _retType = getDataType( retType );
        _paramTypes = getMethodParamTypes( paramTypes );
        _name = UNSPECIFIED_METHOD_NAME;
    }

    /**
     * Simple method information container.
     * 
     * @param introspector
     * @param declaringType
     * @param name
     * @param retType
     * @param paramTypes
     * @param paramNames
     * @param annotations
     * @param modifierFlags
     */
    public MethodInfo( IDataTypeIntrospector introspector, JDTDataType declaringType, String name, String retType,
            String[] paramTypes, String[] paramNames, List<AnnotationInfo> annotations, Integer modifierFlags )
    {
        // Assigned first because getDataType, used by the next lines, consults it.
        _introspector = introspector;
        _retType = getDataType( retType );
        _paramTypes = getMethodParamTypes( paramTypes );
        _paramNames = getMethodParamNames( paramNames );
        _name = name;
        _declaringType = declaringType;
        _modifiers = modifierFlags;
        _annotations = annotations;
    }
    

    /**
     * Copies name, return type and the parameter type and name lists by reference; getParamNames
     * may first create p0, p1 names on the source. Annotations, modifiers, declaring type and the
     * resolvers stay unset.
     */
    public MethodInfo(MethodInfo mi) {
        this._name = mi.getMethodName();
        this._retType = mi.getReturnedType();
        this._paramTypes = mi.getParameterTypes();
        this._paramNames = mi.getParamNames();
    }
    

    /**
     * Create method info backed by JAVA reflection api
     * 
     * @param introspector
     * @param method
     */
    public MethodInfo( IDataTypeIntrospector introspector, Method method )
    {
        this._name = method.getName();
        // Set before the lookups that need it; Class.getName gives names such as int or
        // [Ljava.lang.String; for primitive and array types.
        _introspector = introspector;
        _retType = getDataType( method.getReturnType().getName() );
        _paramTypes = getMethodParamTypes( getParamClassNames( method.getParameterTypes() ) );
    }

    private String[] getParamClassNames( Class<?>[] parameterTypes )
    {
        String[] paramTypeNames = new String[parameterTypes.length];
        for ( int i = 0; i < parameterTypes.length; i++ )
        {
            paramTypeNames[i] = parameterTypes[i].getName();
        }
        return paramTypeNames;
    }

    private DataType getDataType( String name )
    {
        if ( _introspector != null )
        {
            return _introspector.introspect( name, null );
        }
        else
        {
            return _dtProvider.getDataType( name, null );
        }
    }

    /**
     * Names that resolve to null are dropped, so the list can be shorter than the input: three
     * names of which one resolves to null give two entries.
     */
    private List<DataType> getMethodParamTypes( String[] paramTypes )
    {
        List<DataType> ret = new ArrayList<DataType>();
        for ( String param : paramTypes )
        {
            DataType dt = getDataType( param );
            if ( dt != null )
            {
                ret.add( dt );
            }
        }
        return ret;
    }

    private List<String> getMethodParamNames( String[] paramNames )
    {
        List<String> ret = new ArrayList<String>();
        for ( String name : paramNames )
        {
            ret.add( name );
        }
        return ret;
    }

    public String getMethodName()
    {
        return _name != null ? _name : UNSPECIFIED_METHOD_NAME;
    }

    public void setMethodName( String name )
    {
        this._name = name;
    }

    public DataType getReturnedType()
    {
        return _retType;
    }

    public List<DataType> getParameterTypes()
    {
        return _paramTypes;
    }

    /**
     * @param names
     */
    public void setParameterNames( List<String> names )
    {
        // The check runs only with assertions enabled; passing null clears the names so
        // getParamNames generates them again.
        assert names == null || names.size() == getParameterTypes().size();
        _paramNames = names;
    }
    
    public List<String> getParamNames()
    {
        // Generates and caches p0, p1 and so on once, for example [p0, p1] for two parameter
        // types; with no parameters and no names the result stays null.
        if ( _paramNames == null && !_paramTypes.isEmpty() )
        {
            _paramNames = new ArrayList<String>( _paramTypes.size() );
            for ( int i = 0; i < _paramTypes.size(); i++ )
            {
                StringBuilder buf = new StringBuilder( "p" );//$NON-NLS-1$
                buf.append( i );
                _paramNames.add( buf.toString() );
            }
        }
        return _paramNames;
    }

    /**
     * Gets the display signature containing type information and optionally
     * parameter information.
     * 
     * @param parameterInfo
     * @return
     */
    public String getDisplaySignature( boolean parameterInfo )
    {
        StringBuilder buffer = new StringBuilder();

        return buffer.toString();
    }
    
    /**
     * @return the signature of the method
     */
    public String getSignature()
    {
        String returnType = null;
        // A null or unknown return type is written as V, the void signature.
        if (_retType != null && !_retType.isUnknown())
            returnType = safeGetSignature(_retType);
        else
            returnType = "V"; //$NON-NLS-1$

        List<String> argTypes = new ArrayList<String>();
        for (DataType argType: _paramTypes) {
            argTypes.add(safeGetSignature(argType));
        }

        // For example a java.lang.String parameter and an int return give (Ljava.lang.String;)I.
        return Signature.createMethodSignature(argTypes.toArray(new String[0]), returnType);
    }
    
    private String safeGetSignature(DataType dataType)
    {
        String returnType = dataType.getName();
        // A name in which getArrayCount finds array dimensions is kept as it is; any other name
        // becomes a resolved type signature.
        if (Signature.getArrayCount(returnType) == 0)
            returnType = Signature.createTypeSignature(dataType.getName(), true);
        return returnType;
    }
    
    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder( _retType.getName() );
        buf.append( " " ).append( _name ).append( "(" ); //$NON-NLS-1$//$NON-NLS-2$
        int i = 0;
        for ( DataType pType : _paramTypes )
        {
            String pname = pType.getName();
            buf.append( pname ).append( " " ); //$NON-NLS-1$
            // Stored names are used only when their count equals the type count, otherwise p and
            // the index are shown; for example int add(int a,int b).
            if ( _paramNames != null && _paramNames.size() == _paramTypes.size() )
            {
                buf.append( _paramNames.get( i ) );
            }
            else
            {
                buf.append( "p" ).append( i ); //$NON-NLS-1$
            }
            if ( i < _paramTypes.size() - 1 )
            {
                buf.append( "," ); //$NON-NLS-1$
            }
            i++;
        }
        // Replacing the empty range at the end is the same as appending the closing parenthesis.
        buf.replace( buf.length(), buf.length(), ")" ); //$NON-NLS-1$
        return buf.toString();
    }
    
    public String getLabel()
    {
        // Same layout as toString, but every type is written with getDisplayName(true) instead of
        // its name.
        StringBuilder buf = new StringBuilder( _retType.getDisplayName(true));
        buf.append( " " ).append( _name ).append( "(" ); //$NON-NLS-1$//$NON-NLS-2$
        int i = 0;
        for ( DataType pType : _paramTypes )
        {
            String pname = pType.getDisplayName( true );
            buf.append( pname ).append( " " ); //$NON-NLS-1$
            if ( _paramNames != null && _paramNames.size() == _paramTypes.size() )
            {
                buf.append( _paramNames.get( i ) );
            }
            else
            {
                buf.append( "p" ).append( i ); //$NON-NLS-1$
            }
            if ( i < _paramTypes.size() - 1 )
            {
                buf.append( "," ); //$NON-NLS-1$
            }
            i++;
        }
        buf.replace( buf.length(), buf.length(), ")" ); //$NON-NLS-1$
        return buf.toString();
    }
    
    /**
     * @return the modifier flags
     */
    public int getModifiers()
    {
        // Unboxes the stored flags, which only the constructor taking a declaring type sets.
        return _modifiers;
    }
    
    /**
     * @return the declaring type if available, may be <code>null</code>
     */
    public DataType getDeclaringDataType()
    {
        return _declaringType;
    }
    
    /**
     * @return the list of annotations if present. Empty (not null) for no
     *         annotations.
     */
    public List<AnnotationInfo> getAnnotations()
    {
        // A read-only view keeps callers from changing the stored list; it is empty when no
        // annotations were given.
        if (_annotations != null)
            return Collections.unmodifiableList(_annotations);
        else
            return Collections.emptyList();
    }
    
    /**
     * @param annotationClass
     * @return <code>true</code> of an annotation is present with a given class
     */
    public boolean isAnnotationPresent(Class<?> annotationClass)
    {
        for (AnnotationInfo anno: getAnnotations())
        {
            // Compares each annotation's name with the fully qualified name of the class.
            if (anno.getName().equals(annotationClass.getName()))
                return true;
        }
        return false;
    }
    
    /**
     * @param <T>
     * @param annotationClass
     * @return not implemented
     */
    public <T> T getAnnotation(Class<T> annotationClass)
    {
        isAnnotationPresent(annotationClass);
        return null;
    }
}
