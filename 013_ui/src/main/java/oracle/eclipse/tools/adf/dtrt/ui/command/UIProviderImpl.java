package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A UI provider that is bound to specific renderers and other visual mechanisms.
 * 
 * <p>
 * <b><em>NOTE:</em></b> This implementation of {@link IBindCommandParticipant} is <b>not</b> automatically registered as a
 * {@link ICommandParticipant command participant}.
 */
public final class UIProviderImpl implements IUIProvider, IUIDirtyEditorContextMapProvider {
    /**
     * The shell.
     */
    private final Shell shell;

    /**
     * The dirty {@link IEditorPart editor part} to {@link IOEPEContext context} map.
     */
    private final Map<IEditorPart, IOEPEContext> dirtyEditorContextMap;

    /**
     * Construct an instance of <code>UIProviderImpl</code>.
     */
    public UIProviderImpl() {
        // Every constructor stores the shell and then validates it, so an instance always holds a
        // live, non-disposed shell at creation time.
        shell = DTRTUIUtil.getPlatformShell();
        // Only the workbench part constructor collects dirty editors; the others report an empty
        // map.
        dirtyEditorContextMap = Collections.emptyMap();

        validateShell();
    }

    /**
     * Construct an instance of <code>UIProviderImpl</code>.
     * 
     * @param shell The shell to use.
     */
    public UIProviderImpl(Shell shell) {
        this.shell = shell;
        dirtyEditorContextMap = Collections.emptyMap();

        validateShell();
    }

    /**
     * Construct an instance of <code>UIProviderImpl</code>.
     * 
     * @param shellProvider A shell provider.
     */
    public UIProviderImpl(IShellProvider shellProvider) {
        // A null provider fails here with a NullPointerException before validation.
        shell = shellProvider.getShell();
        dirtyEditorContextMap = Collections.emptyMap();

        validateShell();
    }

    /**
     * Construct an instance of <code>UIProviderImpl</code>.
     * 
     * @param workbenchPart A workbench part.
     */
    public UIProviderImpl(IWorkbenchPart workbenchPart) {
        shell = DTRTUIUtil.getShell(workbenchPart);
        Map<? extends IEditorPart, ? extends IOEPEContext> map = DTRTUIUtil.getDirtyEditorContextMap(workbenchPart.getSite()
                .getPage(), new DTRTUIUtil.EditorContextProvider());
        // A copy is taken so later changes to the editors' state do not alter the map this
        // provider reports.
        dirtyEditorContextMap = new HashMap<IEditorPart, IOEPEContext>(map);

        validateShell();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.command.IUIProvider#getShell()
     */
    @Override
    public Shell getShell() {
        return shell;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.command.IUIDirtyEditorContextMapProvider#getDirtyEditorContextMap()
     */
    @Override
    public Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap() {
        // Callers get a read-only view; the stored map never changes after construction.
        return Collections.unmodifiableMap(dirtyEditorContextMap);
    }

    /**
     * Validate the shell.
     * 
     * @exception IllegalStateException If the shell is undefined or disposed.
     */
    private void validateShell() {
        // Throws IllegalStateException rather than deferring the failure to the first UI call on a
        // null or disposed shell.
        if (shell == null) {
            throw new IllegalStateException("The shell cannot be null");
        }

        if (shell.isDisposed()) {
            throw new IllegalStateException("The shell cannot be disposed");
        }
    }
}
