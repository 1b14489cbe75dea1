/*
 * Finds the CommandProvider service registered by the bundle and checks that it is an
 * AdfFrameworkCommandProvider. It then runs _adfv1 with a proxy CommandInterpreter that hands out
 * the arguments "list" and "names" and collects everything printed. The output must be one line
 * per creator info, each with ns and localName parts, followed by a count line that equals the
 * number of lines before it. Two of the expected entries are checked by exact text.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The bundle's activator registers the "adfv1" console command, which lists the binding creator
 * infos of the ADF Faces and DVT patterns and of the project's own ones.
 */
class AdfFrameworkCommandProviderHostTest {
    @Test
    void adfv1ListNamesPrintsTheCreatorInfos() throws Exception {
        BundleContext context = DTRTvBundle.getBundle().getBundleContext();
        CommandProvider provider = null;
        // All CommandProvider services are scanned; the one whose bundle is this bundle is kept,
        // and the last one wins if there are several.
        for (ServiceReference<CommandProvider> reference : context.getServiceReferences(CommandProvider.class, null)) {
            if (reference.getBundle() == DTRTvBundle.getBundle()) {
                provider = context.getService(reference);
            }
        }
        assertTrue(provider instanceof AdfFrameworkCommandProvider, String.valueOf(provider));

        Deque<String> arguments = new ArrayDeque<String>(Arrays.asList("list", "names"));
        StringBuilder out = new StringBuilder();
        CommandInterpreter interpreter = (CommandInterpreter) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { CommandInterpreter.class }, (proxy, method, args) -> {
                if (method.getName().equals("nextArgument")) {
                    // poll gives null once both arguments are used, which ends the argument list.
                    return arguments.poll();
                }
                if (method.getName().startsWith("print")) {
                    // Every print method appends its first argument; println adds a newline, and
                    // println with no arguments adds only the newline.
                    out.append(args != null ? args[0] : "").append(method.getName().equals("println") ? "\n" : "");
                }
                return null;
            });
        ((AdfFrameworkCommandProvider) provider)._adfv1(interpreter);

        // one line per creator info of the pattern sources, then their count
        String[] lines = out.toString().split("\n");
        // The count must equal the number of lines before it; the format keeps a trailing space.
        assertEquals(String.format("Found %d matches ", lines.length - 1), lines[lines.length - 1]);
        for (int i = 0; i < lines.length - 1; i++) {
            assertTrue(lines[i].contains(", ns = ") && lines[i].contains(", localName = "), lines[i]);
        }
        // the creators the project declares itself: its select components and the thematic map
        assertTrue(out.toString().contains("oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice, ns = http://xmlns.oracle.com/adf/faces/rich, localName = selectOneChoice\n"), out.toString());
        assertTrue(out.toString().contains("adf_faces_thematic_map, ns = http://xmlns.oracle.com/dss/adf/faces, localName = thematicMap\n"), out.toString());
        // With 12 matches, the output has 13 lines: 12 creator lines and the count line.
        assertEquals("Found 12 matches ", lines[lines.length - 1]);
    }
}
