/*
 * Backs an ISystemProperty element with an entry in a Coherence model rather than a stored
 * document. The name is held in this resource, and the value is read from and written to the model
 * under that name. Because the value binding reads the name field on each call, renaming through
 * the name binding sends later value reads and writes to a different model key.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

public final class SystemPropertyResource extends Resource {

	private CoherenceModel model;
	private String name;

	public SystemPropertyResource(final CoherenceModel model, final String name) {
		// The resource is created with no parent resource.
		super(null);

		this.model = model;
		this.name = name;
	}

	public CoherenceModel getCoherenceModel() {
		return model;
	}

	@Override
	protected PropertyBinding createBinding(final Property property) {
		final PropertyDef def = property.definition();

		if (def == ISystemProperty.PROP_NAME) {
			return new ValuePropertyBinding() {
				@Override
				public String read() {
					return name;
				}

				@Override
				public void write(final String text) {
					name = text;
				}
			};
		}
		else if (def == ISystemProperty.PROP_VALUE) {
			return new ValuePropertyBinding() {
				@Override
				public String read() {
					return getCoherenceModel().getValue(name);
				}

				@Override
				public void write(final String value) {
					getCoherenceModel().setValue(name, value);
				}
			};
		}
		else {
			// Only the name and value properties are bound; asking for any other property of the
			// element throws IllegalArgumentException.
			throw new IllegalArgumentException();
		}

	}

}
