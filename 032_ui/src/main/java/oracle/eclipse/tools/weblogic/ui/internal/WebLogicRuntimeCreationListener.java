/*
 * Keeps a most-recently-used list of runtime names in the J2EE UI plug-in's dialog settings and
 * updates it whenever a WebLogic runtime is added.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jst.j2ee.internal.plugin.J2EEUIPlugin;
import org.eclipse.wst.server.core.IRuntime;

public final class WebLogicRuntimeCreationListener implements WlsRuntimeSpy.IListener {
    private static String MRU_RUNTIME_STORE = "MRU_RUNTIME_STORE";

    @Override
    public void handleEvent(IRuntime runtime, WlsRuntimeSpy.EventType type) {
        if (type != WlsRuntimeSpy.EventType.ADDED) {
            return;
        }
        
        IDialogSettings settings = J2EEUIPlugin.getDefault().getDialogSettings();
        String[] mruRuntimeArray = settings.getArray(MRU_RUNTIME_STORE);
        List<String> mruRuntimes = new ArrayList<String>();
        // getArray returns null when nothing has been stored yet, so the list then starts empty.
        if (mruRuntimeArray != null) {
            mruRuntimes.addAll(Arrays.asList(mruRuntimeArray));            
        }
        
        String rname = RuntimeBridgeUtil.bridge(runtime).getName();
        // Removing the name before adding it at the front keeps names unique; the list is then cut
        // to five entries, so adding a sixth distinct name drops the oldest.
        mruRuntimes.remove(rname);
        mruRuntimes.add(0, rname);
        while(mruRuntimes.size() > 5) {
            mruRuntimes.remove(5);
        }
        mruRuntimeArray = mruRuntimes.toArray(new String[mruRuntimes.size()]);
        // The whole array is written back and replaces the previous value.
        settings.put(MRU_RUNTIME_STORE, mruRuntimeArray);
    }

}
