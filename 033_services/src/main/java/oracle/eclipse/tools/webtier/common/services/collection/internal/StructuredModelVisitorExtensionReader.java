/*
 * Reads every contribution to the modelVisitor extension point once, when the class is
 * initialized, and turns each configuration element into a
 * StructuredModelCollectionVisitorBuilder. Each element names either a visitor class or a factory
 * class, with optional enablement and dependent-technologies children. The builders are exposed
 * through getParticipantBuilders() as a fixed set kept in reading order. A CoreException or
 * InvalidExtensionException raised while reading is logged, not thrown.
 */
package oracle.eclipse.tools.webtier.common.services.collection.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public class StructuredModelVisitorExtensionReader
{
    /**
     * Simple ID of the extension point, looked up under the webtier services plug-in.
     */
    public final static String EXT_PT = "modelVisitor"; //$NON-NLS-1$

    /**
     * Filled once in the static block below and never changed afterwards; every caller shares this
     * one instance.
     */
    final private static Set <StructuredModelCollectionVisitorBuilder> sBUILDERS;
    static
    {
        // LinkedHashSet keeps the builders in extension and element order.
        final Set <StructuredModelCollectionVisitorBuilder> builders = new LinkedHashSet <StructuredModelCollectionVisitorBuilder>( 5 );
        try
        {
            final Collection <IExtension> extensions = PluginUtil.findExtensions( "oracle.eclipse.tools.webtier.common.services", EXT_PT ); //$NON-NLS-1$
            for (final IExtension extension : extensions)
            {
                final IConfigurationElement[] elems = extension.getConfigurationElements();
                con: for (final IConfigurationElement modelVisitorElem : elems)
                {
                    // The contributor's name becomes the plug-in ID used later to load the visitor
                    // or factory class.
                    final StructuredModelCollectionVisitorBuilder builder = new StructuredModelCollectionVisitorBuilder(
                                                                                                                         modelVisitorElem.getContributor().getName() );
                    // A model-visitor-class child takes precedence. model-visitor-factory is
                    // looked up only when it is missing, so a builder never receives both and its
                    // setters cannot throw here.
                    final IConfigurationElement modelVisitorClassElement = PluginUtil.findOptionalElement(
                            modelVisitorElem, "model-visitor-class" ); //$NON-NLS-1$
                    IConfigurationElement modelVisitorFactoryElement = null;
                    if (modelVisitorClassElement == null)
                    {
                        modelVisitorFactoryElement = PluginUtil.findOptionalElement( modelVisitorElem,
                                                                                     "model-visitor-factory" ); //$NON-NLS-1$
                        if (modelVisitorFactoryElement == null)
                        {
                            // An element with neither child is reported as invalid.
                            PluginUtil.reportInvalildElement( extension, modelVisitorElem );
                            // Only this element is skipped; later elements of the same extension
                            // are still read.
                            continue con;
                        }
                        builder.setModelVisitorFactoryClass( PluginUtil.findRequiredAttribute(
                                                                                              modelVisitorFactoryElement,
                                                                                              "factory-class" ) ); //$NON-NLS-1$
                    }
                    else
                    {
                        builder.setModelVisitorClass( PluginUtil.findRequiredAttribute( modelVisitorClassElement,
                                                                                        "class-name" ) ); //$NON-NLS-1$
                    }
                    final IConfigurationElement enablementElement = PluginUtil.findOptionalElement( modelVisitorElem,
                                                                                                    "enablement" ); //$NON-NLS-1$
                    Expression expression = null;
                    if (enablementElement != null)
                    {
                        // The enablement child is converted into a core expression, which
                        // isEnabledFor evaluates later for each project.
                        expression = ExpressionConverter.getDefault().perform( enablementElement );
                        builder.setEnablementExpression( expression );
                    }

                    final IConfigurationElement dependentTechnologiesElement = PluginUtil.findOptionalElement(
                            modelVisitorElem, "dependent-technologies" ); //$NON-NLS-1$
                    if (dependentTechnologiesElement != null)
                    {
                        builder.setDependentTechnologies( PluginUtil.findRequiredAttribute(
                                                                                           dependentTechnologiesElement,
                                                                                           "value" ) ); //$NON-NLS-1$
                    }

                    // The builder is added only after all its parts were read, so a failure
                    // partway through leaves this element out.
                    builders.add( builder );
                }
            }
        }
        catch (final CoreException ce)
        {
            // An exception here ends the whole reading loop; builders added before it are kept and
            // still published below.
            LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", ce ); //$NON-NLS-1$
        }
        catch (PluginUtil.InvalidExtensionException e)
        {
            LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", e ); //$NON-NLS-1$
        }
        // Runs after either path, so the field is always assigned, possibly with an empty set.
        sBUILDERS = Collections.unmodifiableSet( builders );
    }

    /**
     * Returns the same unmodifiable set on every call; build() must still be called on each
     * builder to get a visitor.
     */
    public static Set <StructuredModelCollectionVisitorBuilder> getParticipantBuilders()
    {
        return sBUILDERS;
    }
}
