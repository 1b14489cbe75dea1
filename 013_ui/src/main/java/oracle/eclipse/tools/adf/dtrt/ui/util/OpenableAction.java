/*
 * Wraps IOpenable objects as JFace actions whose text, image and tooltip come from the openable,
 * optionally with the label inserted into the localized "open" template. Running an action hands
 * the openable to DTRTUIUtil.open. The static factory builds one action per array entry.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.jface.action.Action;
import org.eclipse.osgi.util.NLS;

public class OpenableAction extends Action
{
    /**
     * Returns an empty array, never null, for a null or empty input; otherwise the actions follow
     * the same order as openables.
     */
    public static OpenableAction[] createOpenableActions(IOpenable[] openables, boolean useOpenPrefix)
    {
        if (openables != null && openables.length > 0)
        {
            OpenableAction[] actions = new OpenableAction[openables.length];

            for (int i = 0; i < openables.length; i++)
            {
                actions[i] = new OpenableAction(openables[i], useOpenPrefix);
            }

            return actions;
        }

        return new OpenableAction[0];
    }

    private IOpenable openable;

    public OpenableAction(IOpenable openable, boolean useLabelPrefix)
    {
        super();

        this.openable = openable;

        if (useLabelPrefix)
        {
            // The label is bound as argument {0} of the localized template.
            setText(NLS.bind(Messages.openLabelPrefix, DTRTUtil.getLabel(openable)));
        }
        else
        {
            setText(DTRTUtil.getLabel(openable));
        }

        setImageDescriptor(DTRTUIUtil.getImageDescriptor(openable));
        setToolTipText(DTRTUtil.getToolTipText(openable));
        // A null openable still yields an action, but it is disabled.
        setEnabled(openable != null);
    }

    public void run()
    {
        DTRTUIUtil.open(openable);
    }
}
