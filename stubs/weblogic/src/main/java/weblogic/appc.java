/* Stand-in for the WebLogic server library (appc): the application compiler is a host program; this stand-in
 * compiles nothing: it reports what it was asked and fails only when the archive it names is missing. */
package weblogic;

import java.io.File;

public class appc {
	public static void main(String[] args) {
		String archive = args.length == 0 ? null : args[args.length - 1];
		if (archive == null || !new File(archive).exists()) {
			System.out.println("appc: archive not found: " + archive);
			System.exit(1);
		}
		System.out.println("appc stand-in: asked " + String.join(" ", args) + "; nothing compiled");
	}
}
