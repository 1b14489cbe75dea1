/*
 * Reads every contribution to the discoveryModelVisitor extension point once, when the class is
 * loaded, and turns each visitor element into a builder. Each builder gets its class or factory,
 * its optional enablement expression and its optional dependent-technologies value. The builders
 * are kept in an unmodifiable, insertion-ordered set that every participant shares.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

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

public class StructuredModelVisitorExtensionReader {

  /**
   * Extension point ID; findExtensions pairs it with the namespace given there.
   */
  public static final String EXT_PT = "discoveryModelVisitor"; //$NON-NLS-1$

  /**
   * Returns the same set on every call, already filled by the static initializer.
   */
  public static Set<StructuredModelDiscoveryVisitorBuilder> getParticipantBuilders() {
    return sBUILDERS;
  }

  static {
    Set<StructuredModelDiscoveryVisitorBuilder> builders =
      new LinkedHashSet<StructuredModelDiscoveryVisitorBuilder>(5);
    // An exception from any element ends the whole read at these catches; builders added before it
    // are kept.
    try {
      Collection<IExtension> extensions =
        PluginUtil.findExtensions("oracle.eclipse.tools.application.common.services", EXT_PT); //$NON-NLS-1$
      IConfigurationElement[] elems;
      for (IExtension extension : extensions) {
        elems = extension.getConfigurationElements();
        for (IConfigurationElement modelVisitorElem : elems) {
          // The contributor's name becomes the plugin ID, so visitor classes load from the
          // contributing bundle.
          StructuredModelDiscoveryVisitorBuilder builder = new StructuredModelDiscoveryVisitorBuilder(modelVisitorElem.getContributor().getName());
          IConfigurationElement modelVisitorClassElement =
            PluginUtil.findOptionalElement(modelVisitorElem, "model-visitor-class"); //$NON-NLS-1$
          IConfigurationElement modelVisitorFactoryElement = null;
          // When both elements are present the class element is used and the factory element is
          // ignored.
          if (modelVisitorClassElement == null) {
            // no visitor class given, so a visitor factory is required
            modelVisitorFactoryElement = PluginUtil.findOptionalElement(modelVisitorElem, "model-visitor-factory"); //$NON-NLS-1$
            if (modelVisitorFactoryElement == null) {
              PluginUtil.reportInvalildElement(extension, modelVisitorElem);
              // Only this element is skipped; later visitor elements of the same extension are
              // still read.
              continue;
            }
            builder.setModelVisitorFactoryClass(PluginUtil.findRequiredAttribute(modelVisitorFactoryElement,
                                                                                 "factory-class")); //$NON-NLS-1$
          }
          else {
            builder.setModelVisitorClass(PluginUtil.findRequiredAttribute(modelVisitorClassElement,
                                                                          "class-name")); //$NON-NLS-1$
          }
          IConfigurationElement enablementElement =
            PluginUtil.findOptionalElement(modelVisitorElem, "enablement"); //$NON-NLS-1$
          Expression expression = null;
          if (enablementElement != null) {
            // Converts the enablement element into an Expression, which isEnabledFor later
            // evaluates against the project.
            expression = ExpressionConverter.getDefault().perform(enablementElement);
            builder.setEnablementExpression(expression);
          }
          
          IConfigurationElement dependentTechnologiesElement =
            PluginUtil.findOptionalElement(modelVisitorElem, "dependent-technologies"); //$NON-NLS-1$
          if (dependentTechnologiesElement != null) {
            builder.setDependentTechnologies(PluginUtil.findRequiredAttribute(dependentTechnologiesElement,
                                                                              "value")); //$NON-NLS-1$
          }

          builders.add(builder);
        }
      }
    } catch (CoreException ce) {
      LoggingService.logException("oracle.eclipse.tools.application.common.services", ce); //$NON-NLS-1$
    } catch (PluginUtil.InvalidExtensionException ie) {
        LoggingService.logException("oracle.eclipse.tools.application.common.services", ie); //$NON-NLS-1$
    }
    // The read-only wrapper keeps participants from changing the shared builder set.
    sBUILDERS = Collections.unmodifiableSet(builders);
  }

  private static final Set<StructuredModelDiscoveryVisitorBuilder> sBUILDERS;
}
