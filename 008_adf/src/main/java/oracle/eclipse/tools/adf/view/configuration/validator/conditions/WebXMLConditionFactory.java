package oracle.eclipse.tools.adf.view.configuration.validator.conditions;

import oracle.eclipse.tools.application.common.services.document.validator.Condition;

import org.eclipse.jst.jsf.core.JSFVersion;

/**
 * Maps a web.xml problem id to the condition that must hold before that problem is checked.
 * ADF-binding ids require the ADF model, and some also depend on whether the project targets
 * Glassfish. Servlet ADF filter ids require the ADF model to be absent, and Facelet context-param
 * ids require JSF 2.0 or later. Unknown ids get null.
 */
public class WebXMLConditionFactory
{
  public Condition getCondition(String problemId)
  {
    Condition cond = null;
    if ("missingADFBindingFilterMapping".equals(problemId) || "missingADFConfigLifecycleCallBack".equals(problemId) || "missingADFBindingFilter".equals(problemId)
        || "shouldNotUseADFConfigLifecycleCallBackWithGlassfish".equals(problemId)
        || "missingADFGlassfishAppConfigLifecycleCallBack".equals(problemId))
    {
      // Base condition for the whole group; the ids not singled out below use it alone, for
      // example "missingADFBindingFilter".
      cond = new ADFBindingCondition(true);
      if ("missingADFConfigLifecycleCallBack".equals(problemId))
      {
        Condition adfBindingCondition = cond;
        // For example, "missingADFConfigLifecycleCallBack" applies only when the ADF model is
        // present and the project has neither Glassfish facet.
        cond = adfBindingCondition.and(new IsGlassfishServerCondition().not());
      }
      else if ("shouldNotUseADFConfigLifecycleCallBackWithGlassfish".equals(problemId))
      {
        Condition adfBindingCondition = cond;
        cond = adfBindingCondition.and(new IsGlassfishServerCondition());
      }
      else if ("missingADFGlassfishAppConfigLifecycleCallBack".equals(problemId))
      {
        Condition adfBindingCondition = cond;
        Condition glassfishServerCondition = adfBindingCondition.and(new IsGlassfishServerCondition());
        cond = adfBindingCondition.and(glassfishServerCondition);
      }
    }
    else if ("missingServletADFFilter".equals(problemId) || "missingServletADFFilterMapping".equals(problemId))
    {
      // Servlet ADF filter problems are checked only when the project lacks the ADF model
      // technology.
      cond = new ADFBindingCondition(false);
    }
    else if ("missingFaceletContextParamJSFFaceletViewMappings".equals(problemId) || "missingFaceletContextParamSkipComments".equals(problemId)
        || "missingFaceletContextParamADFFaceletTagDecorator".equals(problemId) || "missingFaceletContextParamADFFaceletResourceResolver".equals(problemId))
    {
      cond = new IsJSFProject(JSFVersion.V2_0);
    }
    else
    {
      cond = null;
    }
    return cond;
  }
}
