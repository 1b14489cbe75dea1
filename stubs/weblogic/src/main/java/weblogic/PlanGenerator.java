/* Stand-in for the WebLogic server library (PlanGenerator): the plan generator is a host program; this
 * stand-in reads no descriptors: for "-plan <file> [options] <archive>" it writes a plan that names the
 * application only, and fails when the archive is missing. */
package weblogic;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PlanGenerator {
	public static void main(String[] args) throws Exception {
		File archive = new File(args.length == 0 ? "" : args[args.length - 1]);
		int plan = java.util.Arrays.asList(args).indexOf("-plan");
		if (!archive.exists() || plan < 0 || plan + 1 >= args.length) {
			System.out.println("PlanGenerator: usage -plan <file> [options] <archive>; archive found: " + archive.exists());
			System.exit(1);
		}
		Files.write(new File(args[plan + 1]).toPath(), ("<?xml version='1.0' encoding='UTF-8'?>\n"
				+ "<deployment-plan xmlns=\"http://xmlns.oracle.com/weblogic/deployment-plan\">\n  <application-name>"
				+ archive.getName() + "</application-name>\n</deployment-plan>\n").getBytes(StandardCharsets.UTF_8));
		System.out.println("PlanGenerator stand-in: plan " + args[plan + 1] + " written for " + archive.getName());
	}
}
