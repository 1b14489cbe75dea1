/*
 * Reads the "modelVisitor" extension point once, when the class is first loaded. It turns each
 * contributed configuration element into a visitor builder that records a visitor class or a
 * factory class, an optional enablement expression and an optional dependent-technologies string.
 * Builders are kept in contribution order and exposed as an unmodifiable set that the collection
 * participant's factory uses. A CoreException or InvalidExtensionException ends reading. Builders
 * added before that point are kept, and the error is logged.
 */
package oracle.eclipse.tools.application.common.services.collection.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * Reads the modelVisitor extension point.
 */
public class StructuredModelVisitorExtensionReader {
    public static final String EXT_PT = "modelVisitor";

    /**
     * Assigned exactly once at the end of the static block, so it is never null, though it may be
     * empty.
     */
    private final static Set<StructuredModelCollectionVisitorBuilder> sBUILDERS;

    static {
        // LinkedHashSet preserves the order in which extensions are returned. Builders do not
        // override equals, so each element produces a distinct entry.
        final Set<StructuredModelCollectionVisitorBuilder> builders = new LinkedHashSet<>(5);
        try {
            final Collection<IExtension> extensions = PluginUtil.findExtensions("oracle.eclipse.tools.application.common.services", EXT_PT);

            for (final IExtension extension: extensions) {
                for (final IConfigurationElement modelVisitorElem: extension.getConfigurationElements()) {
                    // The visitor class is loaded through the plugin
                    // that contributes this element.
                    final StructuredModelCollectionVisitorBuilder builder = new StructuredModelCollectionVisitorBuilder(modelVisitorElem.getContributor()
                            .getName());

                    // A model-visitor-class child wins. The factory child is looked up only when
                    // no class child exists, so an element with both children uses the class.
                    IConfigurationElement modelVisitorClassElement = PluginUtil.findOptionalElement(modelVisitorElem,
                                                                                                    "model-visitor-class");
                    IConfigurationElement modelVisitorFactoryElement = null;

                    if (modelVisitorClassElement == null) {
                        modelVisitorFactoryElement = PluginUtil.findOptionalElement(modelVisitorElem,
                                                                                    "model-visitor-factory");

                        if (modelVisitorFactoryElement == null) {
                            // An element with neither child is reported as invalid and produces no
                            // builder.
                            PluginUtil.reportInvalildElement(extension, modelVisitorElem);
                            // Having neither child skips only this element; later
                            // modelVisitor elements of that same extension are still read.
                            continue;
                        }
                        // Setting the factory on a fresh builder cannot hit the builder's
                        // mutual-exclusion check, because its class name is still unset.
                        builder.setModelVisitorFactoryClass(PluginUtil.findRequiredAttribute(modelVisitorFactoryElement,
                                "factory-class"));
                    }
                    else {
                        builder.setModelVisitorClass(PluginUtil.findRequiredAttribute(modelVisitorClassElement,
                                                                                      "class-name"));

                    }

                    final IConfigurationElement enablementElement = PluginUtil.findOptionalElement(modelVisitorElem,
                                                                                                   "enablement");
                    Expression expression = null;

                    if (enablementElement != null) {
                        // The enablement child is converted into a core expressions Expression
                        // here. It is evaluated later against the project, through the builder's
                        // isEnabledFor.
                        expression = ExpressionConverter.getDefault().perform(enablementElement);
                        builder.setEnablementExpression(expression);
                    }

                    final IConfigurationElement dependentTechnologiesElement = PluginUtil.findOptionalElement(modelVisitorElem,
                                                                                                   "dependent-technologies");

                    if (dependentTechnologiesElement != null) {
                        // The value is a comma-separated list of required groups, each group
                        // listing alternatives separated by "|". The builder splits the list on
                        // commas when the setter runs.
                        builder.setDependentTechnologies(PluginUtil.findRequiredAttribute(dependentTechnologiesElement,
                                "value"));
                    }

                    builders.add(builder);
                }
            }
        }
        catch (final CoreException ce) {
            // An exception from any element stops the whole loop, so later extensions are not read
            // even if they are valid.
            LoggingService.logException("oracle.eclipse.tools.application.common.services", ce);
        }
        catch (final PluginUtil.InvalidExtensionException e) {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
        }
        // Wrapping the set keeps callers from changing the builder set, which every participant
        // shares.
        sBUILDERS = Collections.unmodifiableSet(builders);
    }

    public static Set<StructuredModelCollectionVisitorBuilder> getParticipantBuilders() {
        return sBUILDERS;
    }
}
