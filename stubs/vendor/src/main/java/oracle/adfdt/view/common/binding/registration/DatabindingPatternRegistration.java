/* Stand-in for the vendor's ADF design-time library (DatabindingPatternRegistration): registers the creator
 * configuration factories of a pattern source with the creator registry. */
package oracle.adfdt.view.common.binding.registration;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.CreatorInfoRegistry;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;

public final class DatabindingPatternRegistration {
	/** A named set of patterns and the factories that declare them. */
	public abstract static class Source {
		private final String name;

		protected Source(String name) {
			this.name = name;
		}

		public String getName() { return name; }

		public abstract List<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration);
	}

	/** A source of the vendor's own patterns, declared in one configuration resource. */
	public static class DeclarativeSource extends Source {
		private final String resource;

		public DeclarativeSource(String name, String resource) {
			super(name);
			this.resource = resource;
		}

		public List<CreatorInfoConfigurationFactory> constructCreatorConfigurationFactories(RegistrationConfiguration configuration) {
			List<CreatorInfoConfigurationFactory> factories = new ArrayList<>();
			factories.add(new DeclarativeCreatorInfoConfigurationFactory(resource, configuration));
			return factories;
		}
	}

	private final Source source;
	private final RegistrationConfiguration configuration = new RegistrationConfiguration();

	private DatabindingPatternRegistration(Source source) {
		this.source = source;
	}

	public static DatabindingPatternRegistration create(Source source) {
		return new DatabindingPatternRegistration(source);
	}

	public DatabindingPatternRegistration withoutPatternProperties(String... properties) {
		configuration.addExcludedProperties(properties);
		return this;
	}

	/** Registers the source's factories and returns them. */
	public List<CreatorInfoConfigurationFactory> register() {
		List<CreatorInfoConfigurationFactory> factories = source.constructCreatorConfigurationFactories(configuration);
		for (CreatorInfoConfigurationFactory f : factories)
			CreatorInfoRegistry.registerCreatorInfoConfigurationFactory(f);
		return factories;
	}
}
