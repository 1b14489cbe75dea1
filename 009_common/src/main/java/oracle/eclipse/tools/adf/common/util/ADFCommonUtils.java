/*
 * Holds an unmodifiable list of the WebLogic server runtime types that this code accepts. The list
 * is built once from five runtime type ids. Any id not known to the server core at that moment is
 * left out, so the list can have fewer than five entries.
 */
package oracle.eclipse.tools.adf.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;

import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

public class ADFCommonUtils {
    /**
     * This is resolved once, when the class initializes. A runtime type that is installed later
     * will not appear in the list.
     */
    public static final List<? extends IRuntimeType> SUPPORTED_RUNTIME_TYPES = Collections.unmodifiableList(runtimeTypes(
                                                                                                                         IWeblogicServerRuntime.RUNTIME_TYPE_10_3_4,
                                                                                                                         IWeblogicServerRuntime.RUNTIME_TYPE_10_3_5,
                                                                                                                         IWeblogicServerRuntime.RUNTIME_TYPE_10_3_6,
                                                                                                                         IWeblogicServerRuntime.RUNTIME_TYPE_12_1_2,
                                                                                                                         IWeblogicServerRuntime.RUNTIME_TYPE_12_1_3
                                                                                                                         ));

    /**
     * The runtime type ids are looked up in the server core; ids of types not installed are skipped.
     */
    private static List<IRuntimeType> runtimeTypes(String... ids) {
        // The types keep the order of the ids passed in. The result is empty when none of the ids
        // is installed.
        List<IRuntimeType> types = new ArrayList<IRuntimeType>();
        for (String id : ids) {
            IRuntimeType type = ServerCore.findRuntimeType(id);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }
}
