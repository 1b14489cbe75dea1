/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.Status;

public interface ISapphirePart
{
    ISapphirePart parent();

    ISapphirePart getParentPart();

    <T> T nearest( Class<T> type );

    Element getModelElement();

    Element getLocalModelElement();

    Status validation();

    boolean attach( Listener listener );

    boolean detach( Listener listener );

    void dispose();

    org.eclipse.sapphire.ui.forms.swt.SwtResourceCache getSwtResourceCache();
}
