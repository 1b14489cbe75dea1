/*
 * Wraps the command registered as "delete-wss-certificates" in Main.allCommands as a Maven mojo;
 * this subclass only overrides the command lookup.
 */
package oracle.cloud.paas.client.maven.wss;

import oracle.cloud.paas.client.cli.Main;
import oracle.cloud.paas.client.maven.CloudCliBaseMojo;
import oracle.cloudlogic.javaservice.common.clibase.CommandLine;

public class DeleteWSSCertificatesMojo extends CloudCliBaseMojo {
    public DeleteWSSCertificatesMojo() {
        super();
    }

    @Override
    public CommandLine getCommandLine() {
        // The key must match the command's registered name exactly, and the lookup runs on every
        // call rather than once at construction.
        return Main.allCommands.get("delete-wss-certificates");
    }
}
