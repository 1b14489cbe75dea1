package oracle.cloud.paas.client.maven;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;

import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

/**
 * A goal that runs one command of the cloud command-line client with the options of the plugin's
 * configuration (&lt;options&gt;&lt;name&gt;value&lt;/name&gt;...&lt;/options&gt;), logging what the command prints.
 */
public abstract class CloudCliBaseMojo extends AbstractMojo {

    /** The command's options, set by Maven from the plugin configuration. */
    private Map<String, String> options = new HashMap<String, String>();

    public abstract CommandLine getCommandLine();

    @Override
    public void execute() throws MojoExecutionException {
        CommandLine command = getCommandLine();
        if (command == null) {
            throw new MojoExecutionException("The cloud client has no command for goal " + getClass().getSimpleName());
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            command.execute(options, new PrintStream(output, true, "UTF-8"));
        } catch (Exception e) {
            throw new MojoExecutionException(command.getName() + ": " + e.getMessage(), e);
        } finally {
            for (String line : new String(output.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
                if (!line.isEmpty()) {
                    getLog().info(line);
                }
            }
        }
    }
}
