/*
 * Supplies the allowed values for a method-name property. It finds the class named by the model
 * element's factory-class value in the element's Eclipse Java project and lists the methods
 * declared on that type. It keeps only the methods whose return type resolves to a type in the
 * project that satisfies every base type in the @JavaTypeConstraints annotation on the element's
 * class-name property. fillPossibleValues loads those base types into validBaseTypes before
 * calling validate, because validateRequiredType reads that field. getInvalidValueMessage repeats
 * the lookup to explain why a value was rejected.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import oracle.eclipse.tools.coherence.override.IInstance;
import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.coherence.override.IMbeanFilter;
import oracle.eclipse.tools.coherence.override.ISerializer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProviderImpl;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;

public final class MethodValuesProvider extends PossibleValuesProviderImpl
{
    /**
     * Fully qualified base-type names read from the class-name property's constraints. It is
     * reloaded before each validation pass, and a null or empty list lets any existing return type
     * pass.
     */
    private List<String> validBaseTypes;

    @Override
    protected void fillPossibleValues(SortedSet<String> values)
    {
        // Null when there is no factory class name, the project is not an existing Java project,
        // the type is missing or anonymous, or the lookup throws; in each of these cases no values
        // are added.
        IMethod[] methods = getAllMethods(); 
        
        if ( methods != null )
        {
            final IModel descriptor = getModelElement().getModel();
            // Must be assigned before validate runs, because validateRequiredType reads this field
            // rather than taking the list as a parameter.
            this.validBaseTypes = getReturnTypes();

            for ( IMethod method : methods )
            {
                try
                {
                    // Signature.toString turns the JDT signature into source form, e.g. "QString;"
                    // becomes "String"; unresolved simple names are resolved against the declaring
                    // type so that findType receives a fully qualified name.
                    final String returnType = resolveReturnType( method );
                    
                    // A method whose return type cannot be found in the project is dropped, since
                    // validate returns false for a missing type.
                    if (validate( returnType, descriptor.getEclipseProject()) )
                    {
                        // The set is sorted, so overloads that share a name collapse into one
                        // entry.
                        values.add( method.getElementName() );
                    }
                }
                catch ( JavaModelException e ) { }
            }
        }
    }

    /**
     * Returns a dotted type name for findType. Source methods report unresolved signatures:
     * "QList<QString;>;" has its arguments erased to "QList;", which becomes "List" and is
     * resolved against the declaring type, giving "java.util.List" when the first match is
     * ["java.util", "List"]. Binary methods report resolved signatures such as
     * "Ljava.lang.String;", which go straight to Signature.toString as "java.lang.String".
     */
    private static String resolveReturnType( final IMethod method ) throws JavaModelException
    {
        final String signature = method.getReturnType();

        // The length check keeps charAt from failing on an empty signature.
        if ( signature.length() > 0 && signature.charAt( 0 ) == Signature.C_UNRESOLVED )
        {
            final String simpleName = Signature.toString( Signature.getTypeErasure( signature ) );
            final String[][] resolved = method.getDeclaringType().resolveType( simpleName );

            if ( resolved != null && resolved.length > 0 )
            {
                final String pkg = resolved[ 0 ][ 0 ];
                // A match in the default package has an empty package part, so no leading dot is
                // added; getType would reject a name that starts with a dot.
                return ( pkg == null || pkg.length() == 0 ) ? resolved[ 0 ][ 1 ] : pkg + "." + resolved[ 0 ][ 1 ];
            }
        }

        // Reached for resolved signatures, and also for unresolved names that resolveType could
        // not match; those come back as the bare simple name.
        return Signature.toString( signature );
    }

    /**
     * Reads the element's factory-class text without its default. The result is null for any
     * element type not tested here, which makes getAllMethods return null.
     */
    private String getClassName()
    {
        String className = null;

        IModelElement elem = getModelElement();
        
        if(elem instanceof IInstance)
        {
            className = ( (IInstance) elem ).getClassFactoryName().getText( false );
        }
        else if(elem instanceof ISerializer)
        {
            className = ( (ISerializer) elem ).getClassFactoryName().getText( false );
        }
        else if(elem instanceof IMbeanFilter)
        {
            className = ( (IMbeanFilter) elem ).getClassFactoryName().getText( false );        
        }
        else if(elem instanceof IMBean)
        {
            // MBean elements have no branch in getReturnTypes, so their constraint list is empty
            // and any method whose return type exists is offered.
            className = ( (IMBean) elem).getMbeanFactory().getText(false);
        }

        return className;
    }

    private IMethod[] getAllMethods()
    {
        String className = getClassName();

        if ( className != null && className.length() > 0 )
        {
            final IModel descriptor = getModelElement().getModel();
            final IJavaProject javaProject = JavaCore.create( descriptor.getEclipseProject() );

            if ( javaProject != null && javaProject.exists() )
            {
                IType type = null;

                try
                {
                    type = javaProject.findType( className );

                    // A missing or anonymous type is treated as not found.
                    if ( type != null && ( ! type.exists() || type.isAnonymous() ) )
                    {
                        type = null;
                    }
                    
                    if ( type == null )
                    {
                        return null;
                    }
                    
                    // Lists only members declared on this type, with constructors included by JDT;
                    // inherited methods are not offered.
                    return type.getMethods();
                }
                catch ( JavaModelException e ) {}
            }
        }

        return null;
    }

    private List<String> getReturnTypes()
    {
        final List<String> types = new ArrayList<String>();

        IModelElement elem = getModelElement();
        
        ValueProperty property = null;
        
        if ( elem instanceof IInstance )
        {
            property = ( ( IInstance ) elem ).getClassName().getProperty();
        }
        else if ( elem instanceof ISerializer )
        {
            property = ( ( ISerializer ) elem ).getClassName().getProperty();
        }
        else if ( elem instanceof IMbeanFilter )
        {
            property = ( (IMbeanFilter) elem).getClassName().getProperty();
        }

        if ( property != null )
        {
            final JavaTypeConstraints javaTypeConstraintsAnnotation 
                = property.getAnnotation( JavaTypeConstraints.class );

            // Every listed name must later be satisfied, because validateRequiredType rejects the
            // type on the first base type it cannot find.
            for ( String type : javaTypeConstraintsAnnotation.type() )
            {
                types.add( type );
            }
        }
        
        return types;
    }

    /**
     * Accepts when the input or project is null, and also when a CoreException occurs. Since every
     * flag below is a true constant, the only rejections are a missing type or a class, interface
     * or enum that fails the base-type check.
     */
    public boolean validate( String val, IProject project )
    {
        final boolean typeMustExist = true;
        final boolean isAbstractClassOk = true;
        final boolean isClassOk = true;
        final boolean isAnnotationOk = true;
        final boolean isInterfaceOk = true;
        final boolean isEnumOk = true;
        
        if( val == null || project == null )
        {
            return true;
        }

        try
        {
            final IType type = getType( val, project );

            if( type == null || !type.exists() )
            {
                return typeMustExist ? false : true;
            }
            else if( type.isClass() )
            {
                final boolean isAbstract = Flags.isAbstract( type.getFlags() );

                if( isAbstract )
                {
                    if( !isAbstractClassOk )
                    {
                        return false;
                    }
                }
                else
                {
                    if( !isClassOk )
                    {
                        return false;
                    }
                }
                boolean st =  validateRequiredType( type, val );
                if(!st)
                	return st;
            }
            else if( type.isAnnotation() )
            {
                // Annotation types pass without the base-type check.
                if( !isAnnotationOk )
                {
                    return false;
                }
            }
            else if( type.isInterface() )
            {
                if( !isInterfaceOk )
                {
                    return false;
                }
                boolean st =  validateRequiredType( type, val );
                if(!st)
                	return st;
            }
            else if( type.isEnum() )
            {
                if( !isEnumOk )
                {
                    return false;
                }
                boolean st =  validateRequiredType( type, val );
                if(!st)
                	return st;
            }
        }
        catch( final CoreException e )
        {
        	// A lookup error accepts the value rather than rejecting it.
        	return true;
        }

        return true;
    }
    
    @SuppressWarnings( "unused" )
    private boolean validateRequiredType( final IType type, final String typeName )

        throws JavaModelException
    {
        // No constraints means no requirement.
        if ( this.validBaseTypes == null || this.validBaseTypes.size() <= 0 )
        {
            return true;
        }

        final ITypeHierarchy typeHierarchy = type.newSupertypeHierarchy( null );

        for ( String baseType : this.validBaseTypes )
        {
            boolean hasSuperType = false;

            // An exact name match satisfies this base type, so the type's own supertypes do not
            // need to contain it.
            if ( type.getFullyQualifiedName().equals( baseType ) )
            {
                // Don't search through the supertypes if the type itself matches the base type
                continue;
            }

            for ( IType t : typeHierarchy.getAllSupertypes( type ) )
            {
                if ( t.getFullyQualifiedName().equals( baseType ) )
                {
                    hasSuperType = true;
                    break;
                }
            }

            if ( ! hasSuperType )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null for a blank name or one with a leading or trailing dot, before querying the
     * project. It also returns null when the type is missing or anonymous, or when the lookup
     * throws.
     */
    private static IType getType( final String fullyQualifiedType, final IProject project )
    {
        if( fullyQualifiedType.trim().length() == 0 || fullyQualifiedType.startsWith( "." ) || fullyQualifiedType.endsWith( "." ) )
        {
            return null;
        }

        IType type = null;
        final IJavaProject javaProject = JavaCore.create( project );
        if( javaProject == null || !javaProject.exists() )
        {
            return null;
        }

        try
        {
            type = javaProject.findType( fullyQualifiedType );
            if( type != null && ( !type.exists() || type.isAnonymous() ) )
            {
                type = null;
            }
        }
        catch( final JavaModelException e )
        {
        }

        return type;
    }

    public String getInvalidValueMessage( final String invalidValue )
    {
        final String className = getClassName();
        
        IMethod[] methods = getAllMethods();

        if ( methods != null )
        {
            for ( IMethod method : methods )
            {
                if ( invalidValue.equals( method.getElementName() ) )
                {
                    try
                    {
                        // Reloaded here because the message can be requested without
                        // fillPossibleValues having run first.
                        this.validBaseTypes = getReturnTypes();
                        
                        if ( this.validBaseTypes != null && this.validBaseTypes.size() > 0 )
                        {
                            // Uses the raw signature without resolveReturnType, so source methods
                            // show simple names such as "String" for "QString;". Only the first
                            // base type is named.
                            String returnType = Signature.toString( method.getReturnType() );
                            return Resources.bind( Resources.invalidReturnTypeMessage, returnType,
                                    this.validBaseTypes.get( 0 ) );
                        }
                       
                    }
                    catch ( JavaModelException e ) { }
                }
            }
        }
        
        // Fallback when no declared method has this name or there are no constraints; className
        // may be null here.
        return Resources.bind( Resources.invalidValueMessage, invalidValue, className );
    }

    /**
     * NLS fills these static fields from the message bundle whose base name is
     * MethodValuesProvider's class name.
     */
    private static final class Resources extends NLS
    {
        public static String invalidValueMessage;
        public static String invalidReturnTypeMessage;

        static
        {
            initializeMessages( MethodValuesProvider.class.getName(), Resources.class );
        }
    }
}
