/*
 * Orders this JSTL application localizer against others: it ranks ahead of a null peer or one
 * owned by "jsp", ties with one of the same owner, and ranks behind every other.
 */
package oracle.eclipse.tools.webtier.jstl.locale;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.webapp.Localizer;
import oracle.eclipse.tools.webtier.javawebapp.app.AbstractJavaAppLocalizer;

public class JstlAppLocalizer extends AbstractJavaAppLocalizer
{
    public JstlAppLocalizer(ITechnologyExtensionIdentifier id, Localizer localizer)
    {
        super(id, localizer);
    }


    @Override
    public int compareTo(IAppLocalizer other)
    {
        if ( other == null )
        {
            return useMeBefore();
        }

        // Owner equality is checked before the "jsp" test, so two localizers with the same owner
        // compare as 0.
        if ( this.getOwner().equals(other.getOwner()) )
        {
            return 0;
        }
        if ( "jsp".equals(other.getOwner().getId()) ) //$NON-NLS-1$
        {
            return useMeBefore();
        }

        return  useMeAfter();
    }
}
