/*
 * Models the license-config element as two enum-typed value properties: the edition name and the
 * license mode. Each one binds through OverrideValuePropertyCustomBinding with a path relative to
 * this element. Each one also registers an OverrideDefaultValueProvider with a path rooted at
 * license-config, not at cluster-config.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Represents a license-config element type.
 * 
 */
public interface ILicenseConfig extends Element {
	// *** type ***
	ElementType TYPE = new ElementType(ILicenseConfig.class);

	// *** editionName ***
	@Type(base = EditionName.class)
	@Label(standard="edition")	
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "edition-name" })
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="license-config/edition-name")
	)
	@Documentation(content = "Specifies the product edition that the member will utilize. This allows multiple product editions to be used within the same cluster, with each member specifying the edition that it will be using.[pbr/]Valid values are: \"GE\" (Grid Edition), \"EE\" (Enterprise Edition), \"SE\" (Standard Edition), \"RTC\" (Real-Time Client), \"DC\" (Data Client).")

	ValueProperty PROP_EDITION_NAME = new ValueProperty(TYPE, "EditionName");

	/**
	 * Returns the edition as a Value of the EditionName enum bound to edition-name. The
	 * documentation string lists the accepted codes GE, EE, SE, RTC and DC, which the editor can
	 * show to the user.
	 */
	Value<EditionName> getEditionName();
	void setEditionName(String value);
	void setEditionName(EditionName value);

	// *** licenseMode ***
	@Type(base = LicenseMode.class)
	@Label(standard="license mode")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "license-mode" })
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="license-config/license-mode")
	)
	@Documentation(content = "Specifies whether the product is being used in an development or production mode.[pbr/]Valid values are \"prod\" (Production), and \"dev\" (Development).[pbr/]Note: This value cannot be overridden in tangosol-coherence-override.xml. It must be specified in tangosol-coherence.xml or (preferably) supplied as system property tangosol.coherence.mode on the java command line.")

	ValueProperty PROP_LICENSE_MODE = new ValueProperty(TYPE, "LicenseMode");

	/**
	 * Returns the mode as a LicenseMode Value bound to license-mode. The documentation text says
	 * this setting can't take effect from the override descriptor, yet the property is still bound
	 * and editable here, so treat that text as guidance for users.
	 */
	Value<LicenseMode> getLicenseMode();
	void setLicenseMode(String value);
	void setLicenseMode(LicenseMode value);
}
