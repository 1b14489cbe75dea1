<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<f:view>
  <f:loadBundle basename="resources.application" var="msg"/>
  <tr:document title="#{msg.title}">
    <tr:form>
      <tr:outputText value="#{msg.welcome}"/>
    </tr:form>
  </tr:document>
</f:view>
