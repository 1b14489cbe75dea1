/*
 * An executable subtype that declares no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface UnsupportedExecutable extends Executable {

}
