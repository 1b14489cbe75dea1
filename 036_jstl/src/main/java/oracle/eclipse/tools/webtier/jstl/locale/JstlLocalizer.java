package oracle.eclipse.tools.webtier.jstl.locale;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.webapp.JavaLocalizer;
import oracle.eclipse.tools.webtier.javawebapp.config.WebAppConfigurator;

/**
 * For now, does not contain logic for capturing basenames and locales from 
 * within the project.
 *
 * NOTE: this implementation uses WebAppConfigurator - it should not be referenced from
 *       WebAppConfigurator
 */
public class JstlLocalizer extends JavaLocalizer
{

    private static final String JAVAX_SERVLET_JSP_JSTL_FMT_LOCALIZATION_CONTEXT = "javax.servlet.jsp.jstl.fmt.localizationContext"; //$NON-NLS-1$
    private static final String JAVAX_SERVLET_JSP_JSTL_FMT_LOCALE = "javax.servlet.jsp.jstl.fmt.locale"; //$NON-NLS-1$
    private static final String JAVAX_SERVLET_JSP_JSTL_FMT_FALLBACKLOCALE = "javax.servlet.jsp.jstl.fmt.fallbackLocale"; //$NON-NLS-1$

    public JstlLocalizer(Project project )
    {
        super(project);        
    }

    @Override
    public String getDefaultBaseName()
    {
        WebAppConfigurator config = WebAppConfigurator.getConfigurator(this._project);
        // The localization context parameter from the web app configuration; null when there is no
        // configurator or no parameter.
        return config == null ? null : (config.getContextParam(JAVAX_SERVLET_JSP_JSTL_FMT_LOCALIZATION_CONTEXT));
    }


    @Override
    public Collection<String> getBaseNames()
    {
        String defaultBaseName = getDefaultBaseName();
        Collection<String> baseNames;

        if (defaultBaseName != null)
        {
            // At most one base name: the configured default, or an empty list when none is set.
            baseNames = Collections.singletonList(defaultBaseName);
        }
        else
        {
            baseNames = Collections.emptyList();
        }
        return baseNames;
    }

    /**
     * Resolves the locale to use
     * 
     * @param preferredLocales the locales preferred by the caller
     * @return the Locale that can be used
     */
    @Override
    public Locale resolveLocale(List<Locale> preferredLocales)
    {
        WebAppConfigurator config = WebAppConfigurator.getConfigurator(_project);

        // try for the javax.servlet.jsp.jstl.fmt.locale
        Locale localeByConfig = findLocaleByConfig(config, JAVAX_SERVLET_JSP_JSTL_FMT_LOCALE);
        if( localeByConfig != null)
        {
            return localeByConfig;
        }
        
        // now try the preferredLocales
        if ( !preferredLocales.isEmpty() )
        {
            return preferredLocales.get(0);
        }
        
        // now try for the  javax.servlet.jsp.jstl.fmt.fallbackLocale
        Locale fallbackLocale = findLocaleByConfig(config, JAVAX_SERVLET_JSP_JSTL_FMT_FALLBACKLOCALE);
        if( fallbackLocale != null )
        {
            return fallbackLocale;
        }
        
        // now just use the default
        return Locale.getDefault();
    }


    /**
     * @param config the web app configuration
     * @param key the context parameter holding the locale
     * @return Locale formed from the context parameter otherwise null;
     */
    private Locale findLocaleByConfig(WebAppConfigurator config, String key)
    {
        if (config == null)
        {
            return null;
        }
        String localeSetting = config.getContextParam(key);
        if (localeSetting != null)
        {
            // A setting the parser cannot turn into a locale yields null, so the next option in
            // the resolve order applies.
            Locale applicationLocale = parse(localeSetting);
            if (applicationLocale != null)
            {
                return applicationLocale;
            }
        }
        return null;
    }

}
