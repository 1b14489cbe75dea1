/*
 * Wraps a factory-built PropertyEditor for a forms UI. createControl calls the createEditor hook,
 * which subclasses override with a typed build call. It stores the result for getPropertyEditor
 * and returns the editor's binding control. dispose releases the editor, so getPropertyEditor
 * returns null before createControl and after dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.AbstractPropertyViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A wrapper around any PropertyEditor
 */
public class PropertyEditorViewer<T extends PropertyEditor>
        extends AbstractPropertyViewer
{
    private boolean isRefreshCalled = false;
    private final PropertyEditorFactory factory;
    private T propertyEditor;

    public PropertyEditorViewer(PropertyEditorFactory factory)
    {
        this.factory = factory;
    }

    protected void handleFirstHyperlinkListener(){}

    public Control createControl(FormToolkit toolkit, Composite parent,
                                    boolean supportsBrowse, boolean supportsCreation)
    {
        propertyEditor = createEditor(parent);
        // Layout data goes on the editor's outer control while the binding control is returned,
        // because the two may be different widgets.
        DTRTUIUtil.applyGrabHorizontallyGridData(propertyEditor.getControl());
        return propertyEditor.getBindingControl();
    }

    protected T createEditor(Composite composite)
    {
        // The cast is unchecked, so the factory given to the constructor must build editors of
        // type T.
        return (T)factory.build(composite);
    }

    public void refresh()
    {
        if (!isRefreshCalled)
        {
            isRefreshCalled = true;
        }
    }

    public T getPropertyEditor()
    {
        return propertyEditor;
    }

    protected PropertyEditorFactory getFactory()
    {
        return factory;
    }

    @Override
    public void dispose()
    {
        // The null check lets dispose run before createControl or more than once. Clearing the
        // field makes later getPropertyEditor calls return null.
        super.dispose();

        // UI gadget has been removed
        if (propertyEditor != null)
        {
            propertyEditor.dispose();
            propertyEditor = null;
        }
    }
}
