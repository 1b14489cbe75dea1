package oracle.eclipse.tools.adf.dtrt.vbundle.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;

/**
 * Maintains and processes the registration configuration of the pattern descriptors which apply to
 * the DVT components (thematic maps and the graph, gauge and spark chart options of the OEPE
 * designer).
 */
public class OEPEDVTPatternRegistrationSource extends DatabindingPatternRegistration.Source {
    /**
     * Classpath resource path of the declarative creator configuration this source registers.
     */
    public static final String DVT_CREATOR_MISC =
        "oracle/eclipse/tools/adf/dtrt/vbundle/binding/pattern/dvt-creator-configuration.xml"; //$NON-NLS-1$

    public OEPEDVTPatternRegistrationSource() {
        super("DVT Component Patterns for OEPE"); //$NON-NLS-1$
    }

    @Override
    public List<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration) {
        List<CreatorInfoConfigurationFactory> factories = new ArrayList<CreatorInfoConfigurationFactory>();
        factories.add(new DeclarativeCreatorInfoConfigurationFactory(DVT_CREATOR_MISC, configuration));
        return factories;
    }
}
