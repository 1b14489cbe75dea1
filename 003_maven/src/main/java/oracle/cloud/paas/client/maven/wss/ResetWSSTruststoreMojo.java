/*
 * Wraps the command registered as "reset-wss-certificate-store" in Main.allCommands as a Maven
 * mojo; this subclass only overrides the command lookup.
 */
package oracle.cloud.paas.client.maven.wss;

import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.maven.CloudCliBaseMojo;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

public class ResetWSSTruststoreMojo extends CloudCliBaseMojo {
    public ResetWSSTruststoreMojo() {
        super();
    }

    @Override
    public CommandLine getCommandLine() {
        // The key "reset-wss-certificate-store" differs from the class name, so renaming either
        // one will not update the other.
        return Main.allCommands.get("reset-wss-certificate-store");
    }
}
