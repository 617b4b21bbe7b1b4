// Stand-in for the widget library's table script: table links post the table's form with the
// chosen call (page, select, ...) in the table's action field.
function doTbl(formName, name, call, dest, fieldName, whName, waName) {
  var form = document.forms[formName];
  if (!form || !form.elements[fieldName]) return true; // no form on the page: follow the link
  form.elements[fieldName].value = call;
  if (form.elements[whName]) form.elements[whName].value = name;
  if (dest) form.action = form.action.split('#')[0] + '#' + dest;
  form.submit();
  return false;
}
// Check boxes and radio buttons of the selection column keep their state until the form is posted.
function doTgl(box) { return true; }
function doRTgl(radio) { return true; }
