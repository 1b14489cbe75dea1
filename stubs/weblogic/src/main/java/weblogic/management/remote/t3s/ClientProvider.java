/* Stand-in for the WebLogic server library (the t3s JMX client): the t3 client's connections, made to the
 * admin server's SSL listen port, where the stand-in server answers as on its listen port (no encryption here). */
package weblogic.management.remote.t3s;

public class ClientProvider extends weblogic.management.remote.t3.ClientProvider {
}
