/*
 * Query matchers that filter variables by resolution time, offered as two shared instances: one
 * accepts variables visible at compile time, the other those visible at run time.
 */
package oracle.eclipse.tools.application.common.services.variables;

public abstract class ResolutionTimeMatcher implements VariableQuery.QueryMatcher {

    public static final ResolutionTimeMatcher COMPILE_TIME_MATCHER = new CompileTimeMatcher();
    public static final ResolutionTimeMatcher RUN_TIME_MATCHER = new RunTimeMatcher();

    private static class CompileTimeMatcher extends ResolutionTimeMatcher {

        @Override
        public boolean matches(Variable variable) {
            ResolutionTime varRT = variable.getResolutionType();

            // PAGE_RUN_OR_COMPILE passes both matchers, while PAGE_RUN and NOT_AVAILABLE fail this
            // one.
            if (varRT != ResolutionTime.PAGE_COMPILE
                    && varRT != ResolutionTime.PAGE_RUN_OR_COMPILE) {
                return false;
            }          

            return true;
        }
    }
    
    private static class RunTimeMatcher extends ResolutionTimeMatcher {

        @Override
        public boolean matches(Variable variable) {
            ResolutionTime varRT = variable.getResolutionType();
            
            // PAGE_COMPILE and NOT_AVAILABLE fail here, so only PAGE_RUN and PAGE_RUN_OR_COMPILE
            // match.
            if (varRT != ResolutionTime.PAGE_RUN
                    && varRT != ResolutionTime.PAGE_RUN_OR_COMPILE) {
                return false;
            }        
            
            return true;
        }
        
    }
}
