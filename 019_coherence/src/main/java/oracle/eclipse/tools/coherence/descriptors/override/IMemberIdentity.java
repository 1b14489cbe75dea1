/*
 * Models the member-identity block of a Coherence cluster override descriptor as a Sapphire
 * element with seven text properties and one integer property. Each property pairs an
 * OverrideValuePropertyCustomBinding, which is given the child element name it reads and writes,
 * with an OverrideDefaultValueProvider service, which is given the matching
 * cluster-config/member-identity path. Sapphire implements the accessor methods by matching each
 * getter and setter name to the ValueProperty name, so a property and its methods must be renamed
 * together. The properties are independent and can be read or written in any order.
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
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IMemberIdentity extends Element
{

	/**
	 * Every ValueProperty below is built against this type. Interface fields initialise in textual
	 * order, so this field must stay above them or they would receive a null type.
	 */
	ElementType TYPE = new ElementType(IMemberIdentity.class);

	/**
	 * The binding parameter is the XML child element name. The service path ends with that same
	 * element under cluster-config/member-identity. Each property below repeats this pairing with
	 * its own element name.
	 */
	@Label(standard = "cluster name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "cluster-name" })
	@Service(impl = OverrideDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/member-identity/cluster-name"), })
	@Documentation(
		content = "Specifies the name of the cluster. In order to join the cluster all members must specify the same cluster name.[pbr/]" + 
		          "It is strongly suggested that cluster-name be specified for production systems, thus preventing accidental cluster discovery among applications."
	)
	ValueProperty PROP_CLUSTER_NAME       = new ValueProperty(TYPE, "ClusterName");  

	/**
	 * Same pairing as the cluster name, for site-name. No type or range is declared, so any text
	 * is accepted as stored.
	 */
	@Label(standard = "site name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "site-name" })
	@Service(impl = OverrideDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/member-identity/site-name"), })
	@Documentation( 
	  content = "Specifies the name of the geographic site that the member is hosted at. For WAN clustering, this value identifies the datacenter within which the member is located, " +
	     "and can be used as the basis for intelligent routing, load balancing and disaster recovery planning (i.e. the explicit backing up of data on separate geographic sites). " + 
	     "The name is also useful for displaying management information (e.g. JMX) and interpreting log entries. Coherence currently does not make use of this element " + 
	     "in making decisions about data backup location."
	)
	ValueProperty PROP_SITE_NAME          = new ValueProperty(TYPE, "SiteName"); 

	/**
	 * Same pairing, for rack-name. It is an untyped String property like the other names, so
	 * validation here comes only from what the binding and service themselves enforce.
	 */
	@Label(standard = "rack name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "rack-name" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/rack-name") })	
	@Documentation(
		content = "Specifies the name of the location within a geographic site that the member is hosted at. This is often a cage, rack or bladeframe identifier, " +
	      "and can be used as the basis for intelligent routing, load balancing and disaster recovery planning (i.e. the explicit backing up of data on separate bladeframes). " +
	      "The name is also useful for displaying management information (e.g. JMX) and interpreting log entries. Coherence currently does not make use of this element " +
	      "in making decisions about data backup location."
	)
	ValueProperty PROP_RACK_NAME          = new ValueProperty(TYPE, "RackName"); 

	/**
	 * Same pairing, for machine-name.
	 */
	@Label(standard = "machine name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "machine-name" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/machine-name"), })	
	@Documentation(
	  content = "Specifies the name of the physical server that the member is hosted on. This is often the same name as the server identifies itself as " +
	   "(e.g. its HOSTNAME, or its name as it appears in a DNS entry). If provided, the machine-name is used as the basis for creating a machine-id, which in turn is used " +
	   "to guarantee that data are backed up on different physical machines to prevent single points of failure (SPOFs). The name is also useful for displaying management " +
	   "information (e.g. JMX) and interpreting log entries."
	) 
	ValueProperty PROP_MACHINE_NAME       = new ValueProperty(TYPE, "MachineName");

	/**
	 * Same pairing, for process-name.
	 */
	@Label(standard = "process name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "process-name" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/process-name"), })	
	@Documentation(
		content = "Specifies the name of the process (JVM) that the member is hosted on. This name makes it possible to easily differentiate among " +
		 "multiple JVMs running on the same machine. The name is also useful for displaying management information (e.g. JMX) and interpreting log entries."
	) 
	ValueProperty PROP_PROCESS_NAME       = new ValueProperty(TYPE, "ProcessName"); 

	/**
	 * Same pairing, for member-name.
	 */
	@Label(standard = "member name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "member-name" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/member-name"), })	
	@Documentation(
		content = "Specifies the name of the member itself. This name makes it possible to easily differentiate among members, " +
		 "such as when multiple members run on the same machine (or even within the same JVM)." + 
       "The name is also useful for displaying management information (e.g. JMX) and interpreting log entries."
	) 
	ValueProperty PROP_MEMBER_NAME        = new ValueProperty(TYPE, "MemberName");

	/**
	 * Same pairing, for role-name. This is the last of the free-text name properties.
	 */
	@Label(standard = "role name")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "role-name" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/role-name"), })	
	@Documentation(
	 content = "Specifies the name of the member role. This name allows an application to organize members into specialized roles, " +
		 "such as cache servers and cache clients. The name is also useful for displaying management information (e.g. JMX) and interpreting log entries."
	)
	ValueProperty PROP_ROLE_NAME          = new ValueProperty(TYPE, "RoleName"); 

	/**
	 * This is the only typed property here, so getPriority yields Value<Integer>. NumericRange
	 * limits it to 1..10, and values such as 0 or 11 are reported as validation problems rather
	 * than clamped.
	 */
	@Type(base = Integer.class)
	@Label(standard = "priority")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "priority" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/member-identity/priority"), })	
  @NumericRange(min = "1", max = "10")
	@Documentation(
	  content = "Specifies a priority of the corresponding member.[pbr/]The priority is used as the basis for determining " +
		 			"tie-breakers between members. If a condition occurs in which one of two members will be ejected from the cluster, and in the " + 
	    	  "rare case that it is not possible to objectively determine which of the two is at fault and should be ejected, then the member " +
		 			"with the lower priority will be ejected."
	)	
	ValueProperty PROP_PRIORITY           = new ValueProperty(TYPE, "Priority");

	/**
	 * Getters return Sapphire Value wrappers rather than raw strings, so callers can tell text
	 * written in the XML apart from what the default provider service supplies.
	 */
	Value<String> getClusterName();
	
	/**
	 * Writes through the custom binding to the cluster-name element. The remaining string setters
	 * work the same way for their own elements.
	 */
	void setClusterName(String value);
	
	Value<String> getSiteName();
	
	void setSiteName(String value);
	
	Value<String> getRackName();
	
	void setRackName(String value);
	
	Value<String> getMachineName();
	
	void setMachineName(String value);

	Value<String> getProcessName();
	
	void setProcessName(String value);

	Value<String> getMemberName();
	
	void setMemberName(String value);

	Value<String> getRoleName();
	
	void setRoleName(String value);

	Value<Integer> getPriority();
	
	/**
	 * Text overload: the string is kept unparsed and converted to Integer only when read. Input
	 * such as "high" is stored but reads back with null content and a conversion problem.
	 */
	void setPriority(String value);

	/**
	 * Typed overload for callers already holding a number. The value goes through the same binding
	 * and is stored as text.
	 */
	void setPriority(Integer value);
}
