/* Stand-in for the WebLogic server library (ITemplateBean): only what the project's callers use. */
package com.bea.wlw.template;

public interface ITemplateBean {
}
