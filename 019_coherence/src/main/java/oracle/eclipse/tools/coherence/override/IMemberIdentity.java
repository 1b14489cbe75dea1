/*
 * Models the member-identity element under cluster-config, which gives a cluster member its
 * identifying names and a priority. OverrideValuePropertyCustomBinding maps each property to a
 * child element. OverrideDefaultValueProvider supplies defaults from the matching path under
 * cluster-config/member-identity. Seven properties are plain Strings with one String setter each.
 * Priority alone is typed as Integer and also takes an Integer setter.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * Model for the member-identity element.
 */
@GenerateXmlBinding (elementPath="member-identity")
public interface IMemberIdentity extends IModelElementForXml {
	
	// Declared before every property constant, because each constructor below reads it and
	// interface fields initialize in textual order.
	ModelElementType TYPE = new ModelElementType
		(IMemberIdentity.class);

	// The binding parameter cluster-name is relative to member-identity. The default path starts
	// at cluster-config, and both must name the same element.
	@Label(standard = "cluster name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "cluster-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/cluster-name")
	ValueProperty PROP_CLUSTER_NAME = new ValueProperty(
		TYPE, "ClusterName");
	Value<String> getClusterName();
	void setClusterName(String value);
		
	// Site, rack, machine and process names follow the same pattern: a relative binding path and
	// an absolute default path ending in the same element name.
	@Label(standard = "site name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "site-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/site-name")
	ValueProperty PROP_SITE_NAME = new ValueProperty(
		TYPE, "SiteName");	
	Value<String> getSiteName();
	void setSiteName(String value);
	
	@Label(standard = "rack name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "rack-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/rack-name")	
	ValueProperty PROP_RACK_NAME = new ValueProperty(
		TYPE, "RackName");	
	Value<String> getRackName();
	void setRackName(String value);
	
	@Label(standard = "machine name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "machine-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/machine-name")	
	ValueProperty PROP_MACHINE_NAME = new ValueProperty(
		TYPE, "MachineName");	
	Value<String> getMachineName();
	void setMachineName(String value);
	
	@Label(standard = "process name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "process-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/process-name")	
	ValueProperty PROP_PROCESS_NAME = new ValueProperty(
		TYPE, "ProcessName");	
	Value<String> getProcessName();
	void setProcessName(String value);
	

	// Maps to member-name. As with the others, renaming the element means editing both the binding
	// parameter and the default path.
	@Label(standard = "member name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "member-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/member-name")	
	ValueProperty PROP_MEMBER_NAME = new ValueProperty(
		TYPE, "MemberName");	
	Value<String> getMemberName();
	void setMemberName(String value);
	
	// Maps to role-name, the last of the String-typed identity names.
	@Label(standard = "role name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "role-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/role-name")	
	ValueProperty PROP_ROLE_NAME = new ValueProperty(
		TYPE, "RoleName");	
	Value<String> getRoleName();
	void setRoleName(String value);
		
	/**
	 * Priority of the override document, limited to the range 1 to 10.
	 */
	@Type(base = Integer.class)
	@Label(standard = "priority")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "priority")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="cluster-config/member-identity/priority")		
	@NumericRange(min = "1", max = "10")	
	ValueProperty PROP_PRIORITY = new ValueProperty(
		TYPE, "Priority");	
	// Values such as 0 or 11 fall outside the declared @NumericRange.
	Value<Integer> getPriority();
	// The String overload takes raw text such as "5", which Sapphire converts to Integer. The
	// Integer overload sets the number directly.
	void setPriority(String value);
	void setPriority(Integer value);
	
	
}
