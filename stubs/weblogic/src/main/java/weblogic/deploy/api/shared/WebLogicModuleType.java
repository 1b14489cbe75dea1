/* Stand-in for the WebLogic server library (WebLogicModuleType): the module types of the deployment API and the server's own. */
package weblogic.deploy.api.shared;

import javax.enterprise.deploy.shared.ModuleType;

public class WebLogicModuleType extends ModuleType {
	private static final String[] NAMES = { "unknown", "jms", "jdbc", "config" };
	public static final WebLogicModuleType UNKNOWN = new WebLogicModuleType(5), JMS = new WebLogicModuleType(6),
			JDBC = new WebLogicModuleType(7), CONFIG = new WebLogicModuleType(8);
	private static final ModuleType[] TABLE = { EAR, EJB, CAR, RAR, WAR, UNKNOWN, JMS, JDBC, CONFIG };

	protected WebLogicModuleType(int value) { super(value); }

	public ModuleType[] getEnumValueTable() { return TABLE.clone(); }

	public String toString() { return getValue() < 5 ? super.toString() : NAMES[getValue() - 5]; }
}
