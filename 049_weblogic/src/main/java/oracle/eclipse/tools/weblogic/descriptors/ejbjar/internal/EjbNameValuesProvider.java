/*
 * Gathers bean names by parsing the ejb-jar.xml in the same folder as a model element's descriptor
 * file, taking the first ejb-name inside each session, entity and message-driven element in any
 * namespace. The editor's suggestions use every name found. The public one-argument lookup also
 * drops the names the module descriptor already configures, so it yields only beans that still
 * have no settings. Results are sorted and free of duplicates.
 */
package oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal;

import java.io.InputStream;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.weblogic.descriptors.IWebLogicEjbModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.ejbjar.IWeblogicEnterpriseBean;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.w3c.dom.NodeList;

/**
 * The names of the beans the module's ejb-jar.xml (beside the WebLogic descriptor) declares.
 */
public final class EjbNameValuesProvider extends PossibleValuesService
{
    /**
     * Any element with one of these local names counts as a bean, whatever its namespace or
     * nesting.
     */
    private static final String[] BEAN_TAGS = { "session", "entity", "message-driven" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    @Override
    protected void compute( final Set<String> values )
    {
        final Element element = context( Element.class );
        if( element != null )
        {
            // Configured names stay in, so the name an entry already holds is still offered.
            values.addAll( getValues( element, false ) );
        }
    }

    public static Collection<String> getValues( final Object element )
    {
        return getValues( element, true );
    }

    /**
     * @param excludeConfigured leave out beans the WebLogic descriptor already configures
     */
    public static Collection<String> getValues( final Object element, final boolean excludeConfigured )
    {
        final Set<String> names = new TreeSet<String>();
        // Model elements are adapted to their file, and other adaptable objects are asked for one.
        // Anything else, or a missing file or sibling ejb-jar.xml, leaves the set empty.
        final IFile descriptor = element instanceof Element ? ( (Element) element ).adapt( IFile.class )
            : element instanceof IAdaptable ? ( (IAdaptable) element ).getAdapter( IFile.class ) : null;
        final IResource ejbJar = descriptor == null ? null : descriptor.getParent().findMember( "ejb-jar.xml" ); //$NON-NLS-1$
        if( ejbJar instanceof IFile )
        {
            try( InputStream in = ( (IFile) ejbJar ).getContents( true ) )
            {
                final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                // Namespace awareness is needed, or the wildcard namespace lookups below match no
                // elements at all.
                f.setNamespaceAware( true );
                final org.w3c.dom.Document doc = f.newDocumentBuilder().parse( in );
                for( String tag : BEAN_TAGS )
                {
                    final NodeList beans = doc.getElementsByTagNameNS( "*", tag ); //$NON-NLS-1$
                    for( int i = 0; i < beans.getLength(); i++ )
                    {
                        final NodeList n = ( (org.w3c.dom.Element) beans.item( i ) ).getElementsByTagNameNS( "*", "ejb-name" ); //$NON-NLS-1$ //$NON-NLS-2$
                        if( n.getLength() > 0 )
                        {
                            // Example: a session whose ejb-name reads ' Cart ' adds Cart; a bean
                            // whose first ejb-name is blank adds the empty string.
                            names.add( n.item( 0 ).getTextContent().trim() );
                        }
                    }
                }
            }
            catch( Exception e )
            {
                // an unreadable ejb-jar.xml offers no names
            }
        }
        if( excludeConfigured && element instanceof IWebLogicEjbModuleDescriptor )
        {
            for( IWeblogicEnterpriseBean bean : ( (IWebLogicEjbModuleDescriptor) element ).getWeblogicEnterpriseBeans() )
            {
                names.remove( bean.getEjbName().text() );
            }
        }
        return names;
    }

    /**
     * The element type for a bean of the given name; all beans share one type.
     */
    public static ElementType getElementType( final Object element, final String ejbName )
    {
        return IWeblogicEnterpriseBean.TYPE;
    }

    public static ModelElementType getModelElementType( final Object element, final String ejbName )
    {
        return new ModelElementType( IWeblogicEnterpriseBean.class );
    }
}
