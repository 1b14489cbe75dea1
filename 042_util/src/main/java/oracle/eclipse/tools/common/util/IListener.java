package oracle.eclipse.tools.common.util;

import java.util.Map;

/**
 * A generic change listener; the event map carries optional details and may be null.
 */
public interface IListener
{
    void handleEvent( Map<String, Object> event );
}
