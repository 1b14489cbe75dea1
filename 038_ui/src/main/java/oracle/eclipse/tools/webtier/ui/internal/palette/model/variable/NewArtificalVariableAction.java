/*
 * Action offered on a page variables group. run opens an ArtificialVariableWizard over a fresh
 * ArtificialVarBean for the editor file's project. When the wizard ends with OK, the static
 * declare inserts a comment declaration into the editor's structured document, just before the
 * root element. ArtificialVarBean fires a property change for each name or type set, which lets
 * bound observers follow the wizard's edits. declare does nothing when the model, the name or the
 * type is null.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.internal.wizard.ArtificialVariableWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Declares a design-time (artificial) page variable: asks for its name and type, then writes the
 * declaration comment the variable discovery reads, &lt;!-- &lt;oepe:var name="..." type="..."/&gt; --&gt;,
 * in front of the page's root element.
 */
@SuppressWarnings("restriction")
public class NewArtificalVariableAction extends Action
{
    /**
     * The name and type the wizard edits, bound properties that the wizard's bean observables listen to.
     */
    public static class ArtificialVarBean
    {
        /**
         * This bean is the source of every event it fires.
         */
        private final PropertyChangeSupport _support = new PropertyChangeSupport(this);

        private String _name;

        private String _type;

        public void addPropertyChangeListener(final PropertyChangeListener listener)
        {
            _support.addPropertyChangeListener(listener);
        }

        public void removePropertyChangeListener(final PropertyChangeListener listener)
        {
            _support.removePropertyChangeListener(listener);
        }

        public String getName()
        {
            return _name;
        }

        public void setName(final String name)
        {
            // The old value is kept so listeners get the old and new name; PropertyChangeSupport
            // fires nothing when both are equal and non-null.
            final String old = _name;
            _name = name;
            _support.firePropertyChange("name", old, name); //$NON-NLS-1$
        }

        public String getType()
        {
            return _type;
        }

        public void setType(final String type)
        {
            // Same pattern as setName, for the type property.
            final String old = _type;
            _type = type;
            _support.firePropertyChange("type", old, type); //$NON-NLS-1$
        }
    }

    /**
     * The page variables group the action was offered on (a variable group of either palette model).
     */
    private final Object _group;

    private final HTMLEditor _editor;

    public NewArtificalVariableAction(final Object group, final HTMLEditor editor)
    {
        // The action's label comes from the shared UI message bundle.
        super(Messages.NewArtificalVariableAction_text);
        _group = group;
        _editor = editor;
    }

    public Object getVariableGroup()
    {
        return _group;
    }

    @Override
    public void run()
    {
        // The editor input must be a file input, since the wizard needs the file's project.
        final IFile file = ((IFileEditorInput) _editor.getEditorInput()).getFile();
        final ArtificialVarBean var = new ArtificialVarBean();
        final ArtificialVariableWizard wizard = new ArtificialVariableWizard(var, file.getProject());
        // The wizard is initialized with no selection.
        wizard.init(PlatformUI.getWorkbench(), null);
        final WizardDialog dialog = new WizardDialog(_editor.getSite().getShell(), wizard);
        // The page is changed only when the wizard ends with OK; Cancel leaves it untouched.
        if (dialog.open() == Window.OK)
        {
            declare(_editor.getModel(), var);
        }
    }

    /**
     * Writes the declaration of the variable into the page model.
     */
    public static void declare(final IDOMModel model, final ArtificialVarBean var)
    {
        // Without a model or with either value missing, nothing is written.
        if (model == null || var.getName() == null || var.getType() == null)
        {
            return;
        }
        final IDocument document = model.getStructuredDocument();
        final IDOMNode root = (IDOMNode) model.getDocument().getDocumentElement();
        // With no root element the declaration goes at offset 0, otherwise at the start of the
        // root's tag. For example, name "bean" and type "a.Bean" insert <!-- <oepe:var name="bean"
        // type="a.Bean"/> --> followed by the line separator.
        final int offset = root == null ? 0 : root.getStartOffset();
        final String decl = "<!-- <oepe:var name=\"" + var.getName() + "\" type=\"" + var.getType() //$NON-NLS-1$ //$NON-NLS-2$
            + "\"/> -->" + System.getProperty("line.separator"); //$NON-NLS-1$ //$NON-NLS-2$
        try
        {
            // Replacing zero characters at the offset is a pure insertion into the document.
            document.replace(offset, 0, decl);
        }
        catch (BadLocationException e)
        {
            // An invalid offset is logged, not reported to the caller.
            LoggingService.logException(Activator.getDefault(), e);
        }
    }
}
