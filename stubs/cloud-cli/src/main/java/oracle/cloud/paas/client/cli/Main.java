// Stand-in for the cloud command-line client: not the vendor's code. Its commands keep the WSS certificates
// and the configuration scripts they are given in a folder that stands in for the cloud service.
package oracle.cloud.paas.client.cli;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

public class Main {

	public static final Map<String, CommandLine> allCommands = new LinkedHashMap<>();

	private static final String WSS = "wss";

	static {
		add(new CommandLine("add-wss-certificates", "certificates") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				for (String file : options.get("certificates").split(",")) {
					Path source = Paths.get(file.trim());
					Files.copy(source, folder(service, WSS).resolve(source.getFileName()), StandardCopyOption.REPLACE_EXISTING);
					out.println("Added WSS certificate " + source.getFileName());
				}
			}
		});
		add(new CommandLine("list-wss-certificates") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				try (Stream<Path> files = Files.list(folder(service, WSS))) {
					files.map(Path::getFileName).sorted().forEach(out::println);
				}
			}
		});
		add(new CommandLine("delete-wss-certificates", "names") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				for (String name : options.get("names").split(",")) {
					if (!Files.deleteIfExists(folder(service, WSS).resolve(name.trim()))) {
						throw new IOException("No WSS certificate " + name.trim());
					}
					out.println("Deleted WSS certificate " + name.trim());
				}
			}
		});
		add(new CommandLine("download-wss-certificates", "names", "destination") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				Path destination = Files.createDirectories(Paths.get(options.get("destination")));
				for (String name : options.get("names").split(",")) {
					Files.copy(folder(service, WSS).resolve(name.trim()), destination.resolve(name.trim()), StandardCopyOption.REPLACE_EXISTING);
					out.println("Downloaded WSS certificate " + name.trim() + " to " + destination);
				}
			}
		});
		add(new CommandLine("reset-wss-certificate-store") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				try (Stream<Path> files = Files.list(folder(service, WSS))) {
					for (Path file : (Iterable<Path>) files::iterator) {
						Files.delete(file);
					}
				}
				out.println("WSS certificate store reset");
			}
		});
		add(new CommandLine("config-shell", "script") {
			@Override
			protected void run(Path service, Map<String, String> options, PrintStream out) throws IOException {
				// the service runs the WLST script against the application's domain; the stand-in keeps it
				Path script = Paths.get(options.get("script"));
				Files.copy(script, folder(service, "config").resolve(script.getFileName()), StandardCopyOption.REPLACE_EXISTING);
				out.println("Submitted configuration script " + script.getFileName());
			}
		});
	}

	private static void add(CommandLine command) {
		allCommands.put(command.getName(), command);
	}
}
