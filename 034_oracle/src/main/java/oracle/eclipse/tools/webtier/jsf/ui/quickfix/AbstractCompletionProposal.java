package oracle.eclipse.tools.webtier.jsf.ui.quickfix;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * A quick assist proposal shown by its text, whose subclasses say what applying it does; it
 * leaves the selection where it is.
 */
public abstract class AbstractCompletionProposal implements ICompletionProposal {

    private final String displayString;

    protected AbstractCompletionProposal(final String displayString) {
        this.displayString = displayString;
    }

    public abstract void apply(IDocument document);

    public String getDisplayString() {
        return displayString;
    }

    public Point getSelection(final IDocument document) {
        return null;
    }

    public String getAdditionalProposalInfo() {
        return null;
    }

    public Image getImage() {
        return null;
    }

    public IContextInformation getContextInformation() {
        return null;
    }
}
