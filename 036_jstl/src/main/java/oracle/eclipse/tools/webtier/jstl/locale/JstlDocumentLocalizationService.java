/*
 * Gives JSTL pages a document localization context that sorts against other contexts the same way
 * the JSTL application localizer does, and picks the implicit resource bundle for a document
 * offset.
 */
package oracle.eclipse.tools.webtier.jstl.locale;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.javawebapp.document.AbstractJavaAppDocumentLocalizationContext;

public class JstlDocumentLocalizationService extends AbstractJavaAppDocumentLocalizationContext
{
    public JstlDocumentLocalizationService(IDocument doc, ITechnologyExtensionIdentifier id, IAppLocalizer localizer)
    {
        super(doc, id, localizer);
    }


    @Override
    public int compareTo(IDocumentLocalizationContext other)
    {
        if ( other == null )
        {
            return useMeBefore();
        }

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


    @Override
    public String getImplicitBundleName(int offset)
    {
        // The bundle recorded for the range covering the offset takes precedence; a range value
        // equal to the override value yields null, and a missing range value falls back to the
        // default bundle name. For example, range value "msgs" with override "msgs" gives null,
        // while no range value gives getDefaultBundleName().
        String bundle = this._bundleStore.getRangeValue(offset);
        if (bundle != null)
        {
            if (bundle.equals(this._bundleStore.getOverrideValue()))
            {
                bundle = null;
            }
        }
        else
        {
            bundle = getDefaultBundleName();
        }
        return bundle;
    }

}
