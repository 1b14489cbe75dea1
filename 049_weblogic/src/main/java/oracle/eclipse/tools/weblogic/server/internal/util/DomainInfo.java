package oracle.eclipse.tools.weblogic.server.internal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates a domain was created from and extended with (its init-info/domain-info.xml).
 */
public final class DomainInfo
{
    public final List<TemplateInfo> domainTemplates = new ArrayList<TemplateInfo>();
    public final List<TemplateInfo> extensionTemplates = new ArrayList<TemplateInfo>();
}
