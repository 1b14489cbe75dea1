/*
 * Supplies the framework's pattern registration with creator configuration factories for ADF Faces
 * components. Each call to constructCreatorConfigurationFactories builds one declarative factory
 * per configuration XML path, and both share the configuration passed in.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;

/**
 * Maintains and processes a collection of Registration configuration files for
 * pattern descriptors which apply to ADF Faces.
 */
public class OEPEPatternRegistrationSource extends DatabindingPatternRegistration.Source {
    /**
     * Resource path of the collection-based creator configuration, from which the first factory is
     * built.
     */
    public static final String ADF_FACES_CREATOR_MISC =
        "oracle/adfdtinternal/view/rich/binding/pattern/misc-collection-based-creator-configuration.xml"; //$NON-NLS-1$
    /**
     * Resource path of the advanced-selection creator configuration, read by the second factory.
     */
    public static final String ADF_FACES_CREATOR_ADVANCED_SELECTION =
        "oracle/eclipse/tools/adf/dtrt/vbundle/binding/pattern/advanced-selection-creator-configuration.xml"; //$NON-NLS-1$

    public OEPEPatternRegistrationSource() {
        super("ADF Faces Component Patterns for OEPE"); //$NON-NLS-1$
    }

    @Override
    public List<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration) {
        // A new list is built on every call, so each caller gets its own mutable list.
        ArrayList<CreatorInfoConfigurationFactory> factories = new ArrayList<CreatorInfoConfigurationFactory>();

        // The returned list holds two factories in this order: misc first, then advanced
        // selection.
        factories.add(new DeclarativeCreatorInfoConfigurationFactory(ADF_FACES_CREATOR_MISC, configuration));
        factories.add(new DeclarativeCreatorInfoConfigurationFactory(ADF_FACES_CREATOR_ADVANCED_SELECTION, configuration));

        return factories;
    }
}
