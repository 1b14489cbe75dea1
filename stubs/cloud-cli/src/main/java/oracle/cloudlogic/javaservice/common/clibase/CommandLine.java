// Stand-in for the cloud command-line client's command type: not the vendor's code. A command checks its
// required options and does its work on a folder that stands in for the cloud service.
package oracle.cloudlogic.javaservice.common.clibase;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class CommandLine {

	/** The option that names the stand-in service's folder. */
	public static final String SERVICE = "service";

	private final String name;
	private final List<String> required;

	protected CommandLine(String name, String... required) {
		this.name = name;
		this.required = Arrays.asList(required);
	}

	public String getName() {
		return name;
	}

	/** Checks the required options, then runs the command; messages go to out. */
	public void execute(Map<String, String> options, PrintStream out) throws IOException {
		for (String option : required) {
			String value = options.get(option);
			if (value == null || value.trim().isEmpty()) {
				throw new IllegalArgumentException("Command " + name + " needs the option -" + option);
			}
		}
		String service = options.get(SERVICE);
		if (service == null) {
			throw new IllegalArgumentException("Command " + name + " needs the option -" + SERVICE);
		}
		run(Paths.get(service), options, out);
	}

	protected abstract void run(Path service, Map<String, String> options, PrintStream out) throws IOException;

	protected static Path folder(Path service, String name) throws IOException {
		return Files.createDirectories(service.resolve(name));
	}
}
