/*
 * Offers method signatures for a method element by chaining three lookups. The descriptor file and
 * the element's EJB name find the bean's ejb-class in the sibling ejb-jar.xml, the project's Java
 * model finds that class, and each method the class declares is rendered as its name with readable
 * parameter types. Any missing link, an unreadable file or a Java model failure ends in an empty
 * list, so no choices appear rather than an error.
 */
package oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IMethod;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.sapphire.PossibleValuesService;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Method choices for a method element: the methods of the class of the bean it names (the
 * ejb-class the module's ejb-jar.xml gives that ejb-name), each as "name(ParamType, ...)".
 */
public final class MethodValuesProvider extends PossibleValuesService
{
    @Override
    protected void compute( final Set<String> values )
    {
        final IMethod method = context( IMethod.class );
        if( method != null )
        {
            for( org.eclipse.jdt.core.IMethod m : getAllMethods( method ) )
            {
                // Values form a set, so two methods that render to the same text appear once.
                values.add( getMethodString( m ) );
            }
        }
    }

    public static List<org.eclipse.jdt.core.IMethod> getAllMethods( final IMethod method )
    {
        final List<org.eclipse.jdt.core.IMethod> result = new ArrayList<org.eclipse.jdt.core.IMethod>();
        final IFile descriptor = method.adapt( IFile.class );
        final String ejbName = method.getEjbName().text();
        final String ejbClass = descriptor == null || ejbName == null ? null : findEjbClass( descriptor, ejbName );
        if( ejbClass != null )
        {
            try
            {
                // Only the descriptor's own project is searched for the class.
                final IJavaProject jp = JavaCore.create( descriptor.getProject() );
                final IType type = jp == null ? null : jp.findType( ejbClass );
                if( type != null )
                {
                    // getMethods lists the methods the type itself declares, not inherited ones.
                    result.addAll( Arrays.asList( type.getMethods() ) );
                }
            }
            catch( JavaModelException e )
            {
                // no methods to offer
            }
        }
        return result;
    }

    private static String findEjbClass( final IFile descriptor, final String ejbName )
    {
        final IResource ejbJar = descriptor.getParent().findMember( "ejb-jar.xml" ); //$NON-NLS-1$
        if( !( ejbJar instanceof IFile ) )
        {
            return null;
        }
        try( InputStream in = ( (IFile) ejbJar ).getContents( true ) )
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware( true );
            final NodeList names = f.newDocumentBuilder().parse( in ).getElementsByTagNameNS( "*", "ejb-name" ); //$NON-NLS-1$ //$NON-NLS-2$
            for( int i = 0; i < names.getLength(); i++ )
            {
                // The first ejb-name anywhere in the file whose trimmed text equals the name
                // decides. Its parent element is then searched for an ejb-class, and when that
                // parent has none the result is null, without trying later matches.
                if( ejbName.equals( names.item( i ).getTextContent().trim() ) )
                {
                    final NodeList cls = ( (Element) names.item( i ).getParentNode() ).getElementsByTagNameNS( "*", "ejb-class" ); //$NON-NLS-1$ //$NON-NLS-2$
                    return cls.getLength() == 0 ? null : cls.item( 0 ).getTextContent().trim();
                }
            }
        }
        catch( Exception e )
        {
            // an unreadable ejb-jar.xml names no class
        }
        return null;
    }

    public static String getMethodString( final org.eclipse.jdt.core.IMethod method )
    {
        final StringBuilder sb = new StringBuilder( method.getElementName() ).append( '(' );
        final String[] params = method.getParameterTypes();
        for( int i = 0; i < params.length; i++ )
        {
            sb.append( i == 0 ? "" : ", " ).append( Signature.toString( params[ i ] ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sb.append( ')' ).toString();
    }
}
