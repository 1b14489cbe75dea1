package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Locale;

import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * An Observable value for the current locale used in the project.
 * Setting the value stores it as the project's current design time locale.
 * 
 */
public class CurrentLocaleObservableValue extends WritableValue
{
    private final IDesignTimeLocaleService _localeSvc;

    /**
     * Constructs an CurrentLocaleObservableValue for a given project.
     * @param project
     */
    public CurrentLocaleObservableValue(Project project)
    {
        // The initial value is the project's current locale. The project must not be null.
        super(project.getAppService(IDesignTimeLocaleService.class).getCurrentLocale(), Locale.class);
        _localeSvc = project.getAppService(IDesignTimeLocaleService.class);
    }
    
    @Override
    public void doSetValue(Object value)
    {
        // value is always type of Locale
        _localeSvc.storeCurrentLocale((Locale) value);
        super.doSetValue(value);
    }

}
