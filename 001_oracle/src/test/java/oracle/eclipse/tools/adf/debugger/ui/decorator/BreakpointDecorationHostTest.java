/*
 * Sets an action binding breakpoint named Commit on a page definition file. A subclass of
 * ObjectLabelProvider is then asked for the decoration handle ids of two bindings, Commit and
 * Delete. The page definition context and the bindings are dynamic proxies that answer only with
 * the file and the id, so no page definition model is loaded. Commit must carry the
 * before-breakpoint decoration but not the after one, and Delete must not carry the before one.
 * The breakpoint and project are removed in finally.
 */
package oracle.eclipse.tools.adf.debugger.ui.decorator;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ObjectLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

/**
 * In the page definition editor's trees, a binding with a breakpoint before it shows the
 * breakpoint overlay, through the decoration provider the debugger registers.
 */
class BreakpointDecorationHostTest
{
    /**
     * The proxy returns the file from getAccessibleFile and the id from getId. Any other boolean
     * method answers false and any other method answers null.
     */
    private static <T> T proxy(Class<T> type, IFile file, String id)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
            switch (method.getName())
            {
                case "getAccessibleFile": return file;
                case "getId": return id;
                // equals and hashCode follow identity, so each proxy equals only itself and is
                // consistent as a hash key.
                case "equals": return p == args[0];
                case "hashCode": return System.identityHashCode(p);
                default: return method.getReturnType() == boolean.class ? false : null;
            }
        }));
    }

    private static final class Labels extends ObjectLabelProvider
    {
        /**
         * Calls the inherited computeDecorationHandles and keeps only each handle's id, in order.
         */
        List<String> handleIds(IObject object)
        {
            List<String> ids = new ArrayList<String>();
            for (DecoratedImageManager.DecorationHandle handle : computeDecorationHandles(object))
                ids.add(handle.getId());
            return ids;
        }
    }

    @Test
    void bindingWithABreakpointIsDecorated() throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfdebug-decoration");
        if (!project.exists())
            project.create(null);
        project.open(null);
        IFile file = project.getFile("mainPageDef.xml");
        if (!file.exists())
            file.create(new ByteArrayInputStream("<pageDefinition/>".getBytes("UTF-8")), true, null);
        // The breakpoint is created before the label provider exists, so it is already in place
        // when the handles are computed.
        AdfDebugModel.createActionBindingBreakpoint(file, "Commit", true);
        try
        {
            List<?>[] ids = ui(() -> {
                Labels labels = new Labels();
                // The context proxy gets a null id; only its file matters here.
                labels.setContext(proxy(IPageDefinitionContext.class, file, null));
                List<?>[] r = { labels.handleIds(proxy(IBinding.class, file, "Commit")),
                    labels.handleIds(proxy(IBinding.class, file, "Delete")) };
                labels.dispose();
                return r;
            });
            assertTrue(ids[0].contains("beforeBreakpointDecoration"), String.valueOf(ids[0]));
            assertFalse(ids[0].contains("afterBreakpointDecoration"), String.valueOf(ids[0]));
            assertFalse(ids[1].contains("beforeBreakpointDecoration"), String.valueOf(ids[1]));
        }
        finally
        {
            // Removed by the same file, binding name and flag used to create it.
            AdfDebugModel.removeDCBindingBreakpoint(file, "Commit", true);
            project.delete(true, null);
        }
    }
}
