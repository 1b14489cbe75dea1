/*
 * Holds the settings of one model-visitor contribution and turns them into a visitor on request. A
 * reader fills it through the chained setters: either a visitor class name or a factory class
 * name, plus an optional enablement expression and a dependent-technology list. build() then
 * creates the visitor, and isEnabledFor() decides for each project whether that visitor should
 * take part in collection. Failures inside build() are logged and yield null rather than throwing;
 * only a builder with neither class name set throws.
 */
package oracle.eclipse.tools.webtier.common.services.collection.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.collection.IStructuredModelCollectionVisitor;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class StructuredModelCollectionVisitorBuilder
{
    /**
     * ID of the contributing plug-in; both the visitor class and the factory class are resolved
     * through it.
     */
    final private String pluginID;

    /**
     * Set by setModelVisitorClass; when non-null, build() instantiates this class directly and
     * ignores the factory path.
     */
    private String modelVisitorClassName = null;
    // Exactly one of modelVisitorClassName / modelVisitorFactoryClassName must be non-null
    private String modelVisitorFactoryClassName = null;

    /**
     * Optional enablement condition; null means the expression check always passes.
     */
    private Expression expression = null;

    /**
     * Entries of the form id or id:version; null means no technology check is made.
     */
    private List <String> dependentTechnologies = null;

    public StructuredModelCollectionVisitorBuilder(final String pluginID)
    {
        this.pluginID = pluginID;
    }

    /**
     * Creates a new visitor on each call. It returns null, after logging the cause, when the class
     * cannot be instantiated or the factory lookup or call fails.
     */
    public IStructuredModelCollectionVisitor build()
    {
        // The setters refuse to set a second kind, so the only remaining bad state is that neither
        // was set.
        if (this.modelVisitorClassName==null && this.modelVisitorFactoryClassName==null)
        {
            throw new IllegalStateException( "Exactly one of model-visitor-class or model-visitor-factory is allowed" );
        }

        IStructuredModelCollectionVisitor smv = null;

        if (this.modelVisitorClassName != null)
        {
            try
            {
                // A thrown InvalidExtensionException and a null result both end in the same log
                // entry below.
                smv = PluginUtil.instantiate ( this.pluginID, this.modelVisitorClassName, IStructuredModelCollectionVisitor.class );
            }
            catch (PluginUtil.InvalidExtensionException e)
            {
                // logged below; the visitor stays null
            }
            if (smv == null)
            {
                LoggingService.logError( "oracle.eclipse.tools.common.services", "Unable to instantiate " + this.modelVisitorClassName
                        + " for plugin " + this.pluginID );
            }
        }
        else
        {
            // When loadClass returns null, nothing is logged here and build() returns null.
            final Class modelVisitorFactoryClass = PluginUtil.loadClass( this.pluginID, this.modelVisitorFactoryClassName );
            if (modelVisitorFactoryClass != null)
            {
                try
                {
                    // The factory exposes a static getModelVisitor() method, which is looked up by reflection
                    final Method getModelVisitorMethod = modelVisitorFactoryClass.getMethod( "getModelVisitor", null );
                    // Invoked with a null receiver, so getModelVisitor must be static; getMethod
                    // only finds a public method with no parameters.
                    final Object modelVisitor = getModelVisitorMethod.invoke( null, null );
                    // instanceof is false for a null return too, so a factory returning null is
                    // logged as the wrong type.
                    if (modelVisitor instanceof IStructuredModelCollectionVisitor)
                    {
                        smv = (IStructuredModelCollectionVisitor) modelVisitor;
                    }
                    else
                    {
                        LoggingService.logError( "oracle.eclipse.tools.common.services", this.modelVisitorFactoryClassName
                                + "#getModelVisitor() did not return an instance of IStructuredModelCollectionVisitor" );
                    }
                }
                catch (NoSuchMethodException e)
                {
                    // Each reflection failure is logged separately and leaves smv null.
                    LoggingService.logException( "oracle.eclipse.tools.common.services", e );
                }
                catch (IllegalAccessException e)
                {
                    LoggingService.logException( "oracle.eclipse.tools.common.services", e );
                }
                catch (InvocationTargetException e)
                {
                    LoggingService.logException( "oracle.eclipse.tools.common.services", e );
                }
            }
        }
        return smv;
    }

    /**
     * Throws if a factory class was already set; calling it again with another class name just
     * replaces the earlier name.
     */
    public StructuredModelCollectionVisitorBuilder setModelVisitorClass(final String modelVisitorClassName)
    {
        if (this.modelVisitorFactoryClassName != null)
        {
            throw new IllegalStateException( "Exactly one of modelVisitor-class or modelVisitor-factory is allowed" );
        }
        this.modelVisitorClassName = modelVisitorClassName;
        return this;
    }

    public StructuredModelCollectionVisitorBuilder setModelVisitorFactoryClass(final String modelVisitorFactoryClassName)
    {
        if (this.modelVisitorClassName != null)
        {
            throw new IllegalStateException( "Exactly one of model-visitor-class or model-visitor-factory is allowed" );
        }
        this.modelVisitorFactoryClassName = modelVisitorFactoryClassName;
        return this;
    }

    public StructuredModelCollectionVisitorBuilder setEnablementExpression(final Expression expression)
    {
        this.expression = expression;
        return this;
    }

    /**
     * Takes a comma-separated list such as "jsf:2.0,jstl"; a later call replaces the earlier list.
     */
    public StructuredModelCollectionVisitorBuilder setDependentTechnologies(final String technologies)
    {
        this.dependentTechnologies = StringUtil.split( technologies, ',' );
        return this;
    }

    /**
     * Returns true only when the expression, if any, evaluates to TRUE and every dependent
     * technology is active and enabled for collection in the project's preferences. A project with
     * no Project adapter is never enabled, even without dependent technologies.
     */
    public boolean isEnabledFor(final IProject project)
            throws CoreException
    {
        boolean isEnabled = true;

        if (this.expression != null)
        {
            // The project is the default variable, so the expression tests it directly.
            final EvaluationContext evalContext = new EvaluationContext( null, project );
            // Let the expression activate the plug-ins it needs
            evalContext.setAllowPluginActivation( true );

            // Both FALSE and NOT_LOADED count as disabled.
            isEnabled = EvaluationResult.TRUE == this.expression.evaluate( evalContext );
        }

        if (!isEnabled)
        {
            return false;
        }

        final Project prj = project.getAdapter( Project.class );
        if (prj == null)
        {
            return false;
        }

        final Set <ITechnologyExtension> activeExtensions = prj.getTechnologyExtensions();
        // Maps each active technology id to all of its active versions, because one id may appear
        // with several versions. The capacity equals the number of extensions and the load factor
        // is 1.0, so the map never rehashes.
        final Map <String, Set <String>> techMap = new HashMap <String, Set <String>>( activeExtensions.size(), 1.0f );
        for (final ITechnologyExtension ite : activeExtensions)
        {
            Set <String> versionSet = techMap.get( ite.getId() );
            if (versionSet == null)
            {
                versionSet = new HashSet <String>();
                techMap.put( ite.getId(), versionSet );
            }
            versionSet.add( ite.getVersion() );
        }

        if (this.dependentTechnologies != null)
        {
            final Preferences prefs = Activator.getDefault().getPreferences().getProjectPreferences( project );

            for (final String technology : this.dependentTechnologies)
            {
                // Splits at the first colon: "jsf:2.0" gives tech jsf and version 2.0, while
                // "jstl" gives tech jstl and no version.
                final int colonIndex = technology.indexOf( ':' );
                String tech = null;
                String version = null;
                if (colonIndex != -1)
                {
                    tech = technology.substring( 0, colonIndex );
                    version = technology.substring( colonIndex + 1 );
                }
                else
                {
                    tech = technology;
                }

                // A technology absent from the project's active extensions disables the visitor at
                // once, whatever version was asked for.
                final Set <String> activeVersions = techMap.get( tech );
                if (activeVersions == null)
                {
                    // The technology is not even active
                    isEnabled = false;
                    break;
                }
                else if (version == null)
                {
                    // Any version will do, find out whether at least one is enabled
                    boolean hasAnyEnabledVersion = false;
                    for (final String activeVersion : activeVersions)
                    {
                        if (prefs.isTechnologyExtensionActiveForCollection( tech, activeVersion ))
                        {
                            hasAnyEnabledVersion = true;
                            break;
                        }
                    }
                    // Example: jsf is active in 1.2 and 2.0, and only 2.0 is enabled for
                    // collection; the entry "jsf" still passes.
                    isEnabled &= hasAnyEnabledVersion;
                }
                else
                {
                    // Example: the entry "jsf:1.2" with active versions {2.0} fails without
                    // consulting the preferences.
                    if (activeVersions.contains( version ))
                    {
                        // The specific version is active, check whether it is enabled for collection
                        isEnabled &= prefs.isTechnologyExtensionActiveForCollection( tech, version );
                    }
                    else
                    {
                        // The specific version is not even active
                        isEnabled = false;
                    }
                }

                // Stops at the first failing entry, since later entries cannot restore enablement.
                if (!isEnabled)
                {
                    break;
                }
            }
        }
        return isEnabled;
    }

    @Override
    public String toString()
    {
        // Names whichever class was configured, or null if neither was set.
        return this.modelVisitorClassName != null ? this.modelVisitorClassName : this.modelVisitorFactoryClassName;
    }
}
