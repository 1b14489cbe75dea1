<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt"%>
<html>
  <head><title><fmt:message key="title"/></title></head>
  <body><p><fmt:message key="welcome"/></p></body>
</html>
