package oracle.eclipse.tools.common.templating.template.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import com.bea.wlw.template.ITemplateBean;

/**
 * Generates text from the templates of the template extension point
 * ({@code <template id="..." path="templates/x.vm"/>}, the path inside the contributing bundle).
 * The bean is available to the template as $bean, and its properties also directly ($name for
 * getName()).
 */
public final class TemplateService
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.common.templating"; //$NON-NLS-1$
    public static final String EXTENSION_POINT = "template"; //$NON-NLS-1$

    private TemplateService()
    {
    }

    /** The generated text, or null when there is no such template or it cannot be read. */
    public static String generate( final String templateId, final ITemplateBean bean )
    {
        final String template = readTemplate( EXTENSION_POINT, templateId );
        if( template == null )
        {
            LoggingService.logError( PLUGIN_ID, "No template " + templateId ); //$NON-NLS-1$
            return null;
        }
        return TemplateEngine.evaluate( template, beanContext( bean ) );
    }

    static Map<String, Object> beanContext( final Object bean )
    {
        final Map<String, Object> ctx = new HashMap<String, Object>();
        if( bean != null )
        {
            for( java.lang.reflect.Method m : bean.getClass().getMethods() )
            {
                final String n = m.getName();
                if( m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class )
                {
                    final String prop = n.startsWith( "get" ) && n.length() > 3 ? n.substring( 3 ) : n.startsWith( "is" ) && n.length() > 2 ? n.substring( 2 ) : null; //$NON-NLS-1$ //$NON-NLS-2$
                    if( prop != null )
                    {
                        try
                        {
                            ctx.put( Character.toLowerCase( prop.charAt( 0 ) ) + prop.substring( 1 ), m.invoke( bean ) );
                        }
                        catch( ReflectiveOperationException | RuntimeException e )
                        {
                            // a property that cannot be read stays undefined
                        }
                    }
                }
            }
            ctx.put( "bean", bean ); //$NON-NLS-1$
        }
        return ctx;
    }

    /** The text of the template with the id declared at the extension point, or null. */
    public static String readTemplate( final String extensionPoint, final String id )
    {
        final IConfigurationElement el = findTemplate( extensionPoint, id );
        if( el == null )
        {
            return null;
        }
        final Bundle bundle = Platform.getBundle( el.getContributor().getName() );
        final URL url = bundle == null ? null : bundle.getEntry( el.getAttribute( "path" ) ); //$NON-NLS-1$
        if( url == null )
        {
            return null;
        }
        try( InputStream in = url.openStream() )
        {
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo( buf );
            return new String( buf.toByteArray(), StandardCharsets.UTF_8 );
        }
        catch( IOException e )
        {
            LoggingService.logException( PLUGIN_ID, e );
            return null;
        }
    }

    public static IConfigurationElement findTemplate( final String extensionPoint, final String id )
    {
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( PLUGIN_ID, extensionPoint ) )
        {
            if( id.equals( el.getAttribute( "id" ) ) ) //$NON-NLS-1$
            {
                return el;
            }
        }
        return null;
    }
}
