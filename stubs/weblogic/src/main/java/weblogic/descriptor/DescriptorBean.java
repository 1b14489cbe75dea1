/* Stand-in for the WebLogic server library (DescriptorBean): the root of a parsed deployment descriptor. */
package weblogic.descriptor;

public interface DescriptorBean {
}
